package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A simple model loader for loading data using the image model directly.
 *
 * @param <Model> the type of the model representing the image that will be loaded
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {

  /**
   * One shared instance serves every Model type, since the loader keeps no state.
   */
  public static final IdentityModelLoader<?> instance = new IdentityModelLoader<>();

  @Deprecated
  public IdentityModelLoader() {}

  @Override
  public boolean handles(Model model) {
    // Accepts every model, so this loader never declines one.
    return true;
  }

  @Override
  public LoadData<Model> buildLoadData(Model model, int width, int height, Options options) {
    // The model itself is both the key input and the data handed back.
    return new LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
  }

  public static class IdentityDataFetcher<Model> implements DataFetcher<Model> {
    public final Model model;

    public IdentityDataFetcher(Model model) {
      this.model = model;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Model> callback) {
      // Delivers the model at once, so there is nothing to clean up or cancel.
      callback.onDataReady(model);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public Class<Model> getDataClass() {
      @SuppressWarnings("unchecked")
      // safe because the class will always match the type of the Model as long as we have one
      // generic type
      Class<Model> result = (Class<Model>) model.getClass();
      return result;
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  /** Factory for loading data using the image model directly. */
  public static class IdentityModelLoaderFactory<Model>
      implements ModelLoaderFactory<Model, Model> {

    public static final IdentityModelLoaderFactory<?> instance =
        new IdentityModelLoaderFactory<>();

    @Deprecated
    public IdentityModelLoaderFactory() {}

    @Override
    public ModelLoader<Model, Model> build(MultiModelLoaderFactory unused) {
      // Unchecked cast of the shared instance; erasure leaves a single runtime class.
      return (ModelLoader<Model, Model>) IdentityModelLoader.instance;
    }
  }
}
