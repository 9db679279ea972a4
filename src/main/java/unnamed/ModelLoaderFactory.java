package unnamed;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Builds a {@link ModelLoader}; the loaders in this package are built through it. */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);
}
