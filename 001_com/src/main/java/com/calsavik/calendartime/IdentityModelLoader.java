package com.calsavik.calendartime;

import androidx.annotation.NonNull;

/**
 * Passes each model through unchanged as its own data. It holds no state, so one shared instance
 * serves every model type.
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
  public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

  /** Factory for the {@link IdentityModelLoader}. */
  public static class IdentityLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
    /** Shared instance of {@link IdentityLoaderFactory}. */
    public static final IdentityLoaderFactory<?> INSTANCE = new IdentityLoaderFactory<>();

    /** @deprecated use {@link #getInstance()} */
    @Deprecated
    public IdentityLoaderFactory() {
      // Do nothing.
    }

    @SuppressWarnings("unchecked")
    public static <T> IdentityLoaderFactory<T> getInstance() {
      // The unchecked cast holds because the factory keeps no state tied to Model, so the single
      // instance can stand for any type parameter.
      return (IdentityLoaderFactory<T>) INSTANCE;
    }

    @NonNull
    @Override
    public ModelLoader<Model, Model> build(ModelRegistry multiFactory) {
      // Returns the shared loader. The registry argument is not used and nothing is created per
      // build.
      return IdentityModelLoader.getInstance();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /** An implementation of {@link DataFetcher} that trivially loads the given model. */
  public static class IdentityDataFetcher<Model> implements DataFetcher<Model> {
    public final Model model;

    public IdentityDataFetcher(Model model) {
      this.model = model;
    }

    /**
     * Calls the {@link DataCallback#onDataReady(Object)} method with the model and do nothing else.
     *
     */
    @Override
    public void loadData(
        @NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
      // Delivers the model on the calling thread before loadData returns, which is why cleanup and
      // cancel have nothing to do.
      callback.onDataReady(model);
    }

    /** Do nothing. */
    @Override
    public void cleanup() {
      // Do nothing.
    }

    /** Do nothing. */
    @Override
    public void cancel() {
      // Do nothing.
    }

    /** Returns the class of the model. */
    @NonNull
    @Override
    public Class<Model> getDataClass() {
      // Returns the runtime class, which may be a subclass of Model. A null model throws
      // NullPointerException here.
      return (Class<Model>) model.getClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  /**
   * Singleton constructor, use {@link #getInstance()}.
   *
   * @deprecated use {@link #getInstance()}
   */
  @Deprecated
  public IdentityModelLoader() {
    // Do nothing.
  }

  @SuppressWarnings("unchecked")
  public static <T> IdentityModelLoader<T> getInstance() {
    return (IdentityModelLoader<T>) INSTANCE;
  }

  /** Handles every model. */
  @Override
  public boolean handles(@NonNull Model model) {
    return true;
  }

  /**
   * Returns a new {@link LoadData} keyed by the given model, with an {@link
   * IdentityDataFetcher} as the data fetcher.
   *
   */

  @Override
  public LoadData<Model> buildLoadData(
      @NonNull Model model, int width, int height, @NonNull LoadOptions options) {
    return new LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
  }
}
