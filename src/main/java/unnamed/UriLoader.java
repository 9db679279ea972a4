/*
 * Glide model loader for local URIs with the file, android.resource or content scheme. handles
 * accepts only those schemes. buildLoadData keys the load by the URI alone and asks the injected
 * fetcher factory for a fetcher. Each of the three nested classes is both Glide's loader factory
 * and the fetcher factory. build wraps the factory in a new UriLoader, and buildFetcher reads the
 * URI through the ContentResolver as an AssetFileDescriptor, ParcelFileDescriptor or InputStream.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class UriLoader<Data> implements ModelLoader<Uri, Data> {

    /**
     * The set cannot be modified, so a scheme can be added only by editing this list.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(
                    ContentResolver.SCHEME_FILE,
                    ContentResolver.SCHEME_ANDROID_RESOURCE,
                    ContentResolver.SCHEME_CONTENT)));
    public final FetcherFactory<Data> factory;

    public interface FetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(Uri uri);
    }

    @Override
    public LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {

        Uri uri = model;
        return new LoadData<>(
                new ObjectKey(uri),
                factory.buildFetcher(uri));
    }

    @Override
    public boolean handles(Uri uri) {

        // A URI without a scheme gives null, which the set does not contain, so it is rejected.
        return SCHEMES.contains(uri.getScheme());
    }

    public UriLoader(FetcherFactory<Data> factory) {
        this.factory = factory;
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri,
            AssetFileDescriptor>, FetcherFactory <AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            // The fetcher opens the descriptor only when Glide asks it for data, not at
            // construction.
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Each call returns a new loader that shares this factory and its ContentResolver.
            return new UriLoader<>(this);
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri,
            ParcelFileDescriptor>, FetcherFactory <ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // Produces ParcelFileDescriptor data for decoders that read from a file descriptor.
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader<>(this);
        }
    }

    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, FetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            // Produces an InputStream for stream-based decoders.
            return new StreamLocalUriFetcher(contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The new loader shares this factory and its ContentResolver.
            return new UriLoader<>(this);
        }
    }
}
