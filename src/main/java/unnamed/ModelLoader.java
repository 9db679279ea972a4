/*
 * A loader contract. handles tells whether a model is accepted, and buildLoadData turns a model, a
 * target size and options into LoadData, which holds the cache key and the fetcher that reads the
 * data.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;

public interface ModelLoader<Model, Data> {
    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean handles(Model model);

    class LoadData<Data> {
        public final Key sourceKey;
        public final List<Key> alternateKeys;
        public final DataFetcher<Data> fetcher;

        public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
            // Alternate keys are always an empty list here, so sourceKey alone identifies the
            // data. Each field passes through ContextUtil.requireNonNull before it is assigned.
            List<Key> alternateKeys = Collections.emptyList();
            ContextUtil.requireNonNull(sourceKey, "Argument must not be null");
            this.sourceKey = sourceKey;
            ContextUtil.requireNonNull(alternateKeys, "Argument must not be null");
            this.alternateKeys = alternateKeys;
            ContextUtil.requireNonNull(fetcher, "Argument must not be null");
            this.fetcher = fetcher;
        }
    }
}
