/*
 * Identifies a decoded, possibly transformed resource in Glide's caches. updateDiskCacheKey feeds
 * signature, source key, packed dimensions, transformation, options and resource class name into a
 * digest, while equals and hashCode compare the same fields. The key field serves only as a pool
 * for the temporary dimension array.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

/**
 * A composite {@link Key} based on the full set of signature and dimensions
 * used to load a resource.
 */
public final class ResourceCacheKey implements Key {
  /**
   * Caches the encoded names of up to 50 resource classes so repeated digests skip getName and
   * encoding.
   */
  public static final LruCache<Class<?>, byte[]> RESOURCE_CLASS_BYTES = new LruCache<>(50L);

  public final DataKey key;
  public final Key sourceKey;
  public final Key signature;
  public final int width;
  public final int height;
  public final Class<?> decodedResourceClass;
  public final Options options;

  public final Transformation<?> transformation;

  public ResourceCacheKey(
      DataKey key,
      Key sourceKey,
      Key signature,
      int width,
      int height,
      Transformation<?> transformation,
      Class<?> decodedResourceClass,
      Options options) {
    this.key = key;
    this.sourceKey = sourceKey;
    this.signature = signature;
    this.width = width;
    this.height = height;
    this.transformation = transformation;
    this.decodedResourceClass = decodedResourceClass;
    this.options = options;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest digest) {
    // Borrows an 8-byte array from the pool and fills it with width then height as big-endian
    // ints, e.g. 100 by 50 gives 00 00 00 64 00 00 00 32.
    byte[] dimensions = (byte[]) ((SizedArrayPool) key).getArray(8, byte[].class);
    ByteBuffer buffer = ByteBuffer.wrap(dimensions);
    buffer.putInt(width).putInt(height).array();

    // The order of updates defines the digest; reordering them changes every key and leaves
    // existing disk entries unreachable.
    signature.updateDiskCacheKey(digest);
    sourceKey.updateDiskCacheKey(digest);
    digest.update(dimensions);

    // A null transformation contributes nothing, matching equals, which treats two nulls as equal.
    if (transformation != null) {
      transformation.updateDiskCacheKey(digest);
    }

    options.updateDiskCacheKey(digest);

    byte[] resourceClassBytes = RESOURCE_CLASS_BYTES.get(decodedResourceClass);
    if (resourceClassBytes == null) {
      resourceClassBytes = decodedResourceClass.getName().getBytes(CHARSET);
      RESOURCE_CLASS_BYTES.put(decodedResourceClass, resourceClassBytes);
    }
    digest.update(resourceClassBytes);

    ((SizedArrayPool) key).putArray(dimensions);
  }

  @Override
  public boolean equals(Object o) {
    // The key field is left out of equality and the hash, so keys differing only in their pool
    // still match.
    if (!(o instanceof ResourceCacheKey)) {
      return false;
    }
    ResourceCacheKey other = (ResourceCacheKey) o;
    return height == other.height
        && width == other.width
        && Util.bothNullOrEqual(transformation, other.transformation)
        && decodedResourceClass.equals(other.decodedResourceClass)
        && sourceKey.equals(other.sourceKey)
        && signature.equals(other.signature)
        && options.equals(other.options);
  }

  @Override
  public int hashCode() {
    int result = sourceKey.hashCode();
    result = 31 * result + signature.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    if (transformation != null) {
      result = 31 * result + transformation.hashCode();
    }
    result = 31 * result + decodedResourceClass.hashCode();
    result = 31 * result + options.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ResourceCacheKey{"
        + "sourceKey="
        + sourceKey
        + ", signature="
        + signature
        + ", width="
        + width
        + ", height="
        + height
        + ", decodedResourceClass="
        + decodedResourceClass
        + ", transformation='"
        + transformation
        + '\''
        + ", options="
        + options
        + '}';
  }
}
