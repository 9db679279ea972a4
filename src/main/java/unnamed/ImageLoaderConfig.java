/*
 * Builds an immutable image-loader configuration for the Universal Image Loader library.
 * createDefault makes a Builder from an application context, fills each component left null
 * (executors, disk and memory caches, downloader, decoder, display options) with a default, then
 * hands the builder to the private constructor. The constructor copies the builder's fields and
 * wraps the downloader twice, once to refuse network URIs and once to buffer network streams,
 * using the two nested downloader classes.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FlushedInputStream;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

public final class ImageLoaderConfig {
  public final Resources resources;

  public final int maxImageWidthForMemoryCache;
  public final int maxImageHeightForMemoryCache;

  public final int maxImageWidthForDiskCache;
  public final int maxImageHeightForDiskCache;

  public BitmapTransformer bitmapTransformer;

  public final Executor taskExecutor;
  public final Executor taskExecutorForCachedImages;
  /**
   * True only when the builder already carried an executor when createDefault ran.
   */
  public final boolean customExecutor;
  public final boolean customExecutorForCachedImages;

  public final int threadPoolSize;
  public final int threadPriority;
  public final QueueProcessingType tasksProcessingType;

  public final MemoryCache memoryCache;
  public final DiskCache diskCache;
  public final ImageDownloader downloader;
  public final ImageDecoder decoder;
  /**
   * Delegates to downloader but throws IllegalStateException for HTTP and HTTPS URIs.
   */
  public final ImageDownloader networkDeniedDownloader;
  /**
   * Delegates to downloader and wraps HTTP and HTTPS streams in FlushedInputStream.
   */
  public final ImageDownloader slowNetworkDownloader;
  public final DisplayImageOptions defaultDisplayImageOptions;

  /**
   * Private, so instances come only from createDefault, which fills the builder's null components
   * before this copies them.
   */
  private ImageLoaderConfig(final Builder builder) {
    resources = builder.context.getResources();
    maxImageWidthForMemoryCache = builder.maxImageWidthForMemoryCache;
    maxImageHeightForMemoryCache = builder.maxImageHeightForMemoryCache;
    maxImageWidthForDiskCache = builder.maxImageWidthForDiskCache;
    maxImageHeightForDiskCache = builder.maxImageHeightForDiskCache;
    BitmapTransformer transformer = builder.bitmapTransformer;
    taskExecutor = builder.taskExecutor;
    taskExecutorForCachedImages = builder.taskExecutorForCachedImages;
    threadPoolSize = builder.threadPoolSize;
    threadPriority = builder.threadPriority;
    tasksProcessingType = builder.tasksProcessingType;
    diskCache = builder.diskCache;
    memoryCache = builder.memoryCache;
    defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
    downloader = builder.downloader;
    decoder = builder.decoder;

    customExecutor = builder.customExecutor;
    customExecutorForCachedImages = builder.customExecutorForCachedImages;

    // Both wrappers share the same underlying downloader, so all three see the same source of
    // streams.
    networkDeniedDownloader = new NoNetworkDownloader(downloader);
    slowNetworkDownloader = new FlushedStreamDownloader(downloader);

    L.writeLogs(builder.writeLogs);
  }

  /**
   * Each component is built only when its builder field is null; a non-null executor instead sets
   * the matching custom flag.
   */
  public static ImageLoaderConfig createDefault(Context context) {
    Builder builder = new Builder(context);

    if (builder.taskExecutor == null) {
      // Created separately from the cached-image executor below, though both use the builder's
      // pool size 3, priority 3 and FIFO queue by default.
      builder.taskExecutor = DefaultConfigurationFactory.createExecutor(builder.threadPoolSize, builder.threadPriority, builder.tasksProcessingType);
    } else {
      builder.customExecutor = true;
    }
    if (builder.taskExecutorForCachedImages == null) {
      builder.taskExecutorForCachedImages =
          DefaultConfigurationFactory.createExecutor(builder.threadPoolSize, builder.threadPriority, builder.tasksProcessingType);
    } else {
      builder.customExecutorForCachedImages = true;
    }
    if (builder.diskCache == null) {
      if (builder.diskCacheFileNameGenerator == null) {
        builder.diskCacheFileNameGenerator = new Md5FileNameGenerator();
      }

      Context appContext = builder.context;
      Md5FileNameGenerator diskCacheFileNameGenerator = builder.diskCacheFileNameGenerator;
      long diskCacheSize = builder.diskCacheSize;
      int diskCacheFileCount = builder.diskCacheFileCount;

      // The reserve directory is the app cache directory, with false asking not to prefer external
      // storage, narrowed to a uil-images subfolder when that folder exists or can be created; if
      // mkdir fails the parent is used.
      File reserveCacheDir = StorageUtils.getCacheDirectory(appContext, false);
      File individualCacheDir = new File(reserveCacheDir, "uil-images");
      if (individualCacheDir.exists() || individualCacheDir.mkdir()) {
        reserveCacheDir = individualCacheDir;
      }
      DiskCache diskCache;
      // A size or file-count limit selects the LRU cache; with the builder defaults of 0 and 0 the
      // unlimited cache is used.
      if (diskCacheSize > 0 || diskCacheFileCount > 0) {
        File individualDir = StorageUtils.getIndividualCacheDirectory(appContext);
        File cacheDir = individualDir;
        final File imagesDir = new File(cacheDir, "uil-images");
        if (imagesDir.exists() || imagesDir.mkdir()) {
          cacheDir = imagesDir;
        }
        try {
          diskCache =
              new LruDiskCache(cacheDir, reserveCacheDir, diskCacheFileNameGenerator, diskCacheSize, diskCacheFileCount);
        } catch (IOException e) {
          // If the LRU cache cannot be opened, it falls back to an unlimited cache in the
          // individual cache directory itself, without the uil-images subfolder.
          L.e(e);
          File fallbackDir = StorageUtils.getIndividualCacheDirectory(appContext);
          diskCache = new UnlimitedDiskCache(fallbackDir, reserveCacheDir, diskCacheFileNameGenerator);
        }
      } else {
        File individualDir = StorageUtils.getIndividualCacheDirectory(appContext);
        diskCache = new UnlimitedDiskCache(individualDir, reserveCacheDir, diskCacheFileNameGenerator);
      }
      builder.diskCache = diskCache;
    }
    if (builder.memoryCache == null) {
      Context appContext = builder.context;
      int memoryCacheSize = builder.memoryCacheSize;
      // Zero means size from the heap limit: one eighth of the per-app memory class in megabytes,
      // converted to bytes. Example: memory class 64 gives 1024*1024*64/8 = 8,388,608 bytes.
      if (memoryCacheSize == 0) {
        ActivityManager am = ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE));
        int memoryClass = am.getMemoryClass();
        boolean largeHeap = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        // Apps that request a large heap on API 11 and later use the large memory class instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && largeHeap) {
          memoryClass = am.getLargeMemoryClass();
        }
        memoryCacheSize = 1024 * 1024 * memoryClass / 8;
      }
      builder.memoryCache = new LruMemoryCache(memoryCacheSize);
    }
    // Applied after the cache is chosen, so whichever cache is in place gets wrapped; storing an
    // image replaces entries the fuzzy comparator deems the same image at another size.
    if (builder.denyCacheImageMultipleSizesInMemory) {
      builder.memoryCache = new FuzzyKeyMemoryCache(builder.memoryCache, MemoryCacheUtils.createFuzzyKeyComparator());
    }
    if (builder.downloader == null) {
      builder.downloader = new BaseImageDownloader(builder.context);
    }
    if (builder.decoder == null) {
      // The decoder receives writeLogs, false by default.
      builder.decoder = new BaseImageDecoder(builder.writeLogs);
    }
    if (builder.defaultDisplayImageOptions == null) {
      builder.defaultDisplayImageOptions = new DisplayImageOptions.Builder().build();
    }

    return new ImageLoaderConfig(builder);
  }

  /**
   * Mutable holder for configuration choices; fields left null or 0 are filled or interpreted by
   * createDefault.
   */
  public static class Builder {
    public static final QueueProcessingType DEFAULT_TASK_PROCESSING_TYPE = QueueProcessingType.FIFO;
    public Context context;

    public int maxImageWidthForMemoryCache = 0;
    public int maxImageHeightForMemoryCache = 0;
    public int maxImageWidthForDiskCache = 0;
    public int maxImageHeightForDiskCache = 0;
    public BitmapTransformer bitmapTransformer;
    public int threadPriority = 3;
    public int threadPoolSize = 3;
    public int memoryCacheSize = 0;
    public long diskCacheSize = 0;
    public Executor taskExecutor;
    public Executor taskExecutorForCachedImages;
    public boolean customExecutor;
    public boolean customExecutorForCachedImages;
    public boolean denyCacheImageMultipleSizesInMemory = Boolean.FALSE;
    public QueueProcessingType tasksProcessingType = DEFAULT_TASK_PROCESSING_TYPE;
    public int diskCacheFileCount = 0;
    public MemoryCache memoryCache;
    public DiskCache diskCache;
    public Md5FileNameGenerator diskCacheFileNameGenerator;
    public ImageDownloader downloader;
    public ImageDecoder decoder;
    public DisplayImageOptions defaultDisplayImageOptions;
    public boolean writeLogs = Boolean.FALSE;

    public Builder(Context context) {
      // Stores the application context rather than the given one, so the configuration keeps no
      // reference to the passed component.
      this.context = context.getApplicationContext();
    }
  }

  /**
   * Wraps another downloader; for HTTP and HTTPS URIs the returned stream is a FlushedInputStream,
   * while other schemes pass through unchanged.
   */
  public static class FlushedStreamDownloader implements ImageDownloader {
    public final ImageDownloader wrappedDownloader;

    public FlushedStreamDownloader(ImageDownloader wrappedDownloader) {
      this.wrappedDownloader = wrappedDownloader;
    }

    @Override public InputStream getStream(String uri, Object cookie) throws IOException {
      // The stream is opened before the scheme check, so every URI reaches the wrapped downloader.
      InputStream stream = wrappedDownloader.getStream(uri, cookie);

      switch (Scheme.ofUri(uri)) {
        case HTTP:
        case HTTPS:
          return new FlushedInputStream(stream);
        default:
          return stream;
      }
    }
  }

  /**
   * Refuses network schemes: HTTP and HTTPS URIs throw IllegalStateException without touching the
   * wrapped downloader, and all others are delegated.
   */
  public static class NoNetworkDownloader implements ImageDownloader {
    public final ImageDownloader wrappedDownloader;

    public NoNetworkDownloader(ImageDownloader wrappedDownloader) {
      this.wrappedDownloader = wrappedDownloader;
    }

    @Override public InputStream getStream(String uri, Object cookie) throws IOException {
      switch (Scheme.ofUri(uri)) {
        case HTTP:
        case HTTPS:
          throw new IllegalStateException();
        default:
          return wrappedDownloader.getStream(uri, cookie);
      }
    }
  }
}
