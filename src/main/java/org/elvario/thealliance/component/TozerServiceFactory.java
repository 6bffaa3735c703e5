package org.elvario.thealliance.component;

import retrofit2.Retrofit;
import org.elvario.thealliance.devotions.tozer.TozerService;

/**
 * Each get() asks sourceProvider for a fresh Retrofit and hands it to the module. The static method lets
 * callers build the service without a factory instance.
 */
public final class TozerServiceFactory implements dagger.internal.Factory<TozerService> {
  private final NetworkModule module;

  private final javax.inject.Provider<Retrofit> sourceProvider;

  public TozerServiceFactory(NetworkModule module, javax.inject.Provider<Retrofit> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static TozerServiceFactory create(NetworkModule module, javax.inject.Provider<Retrofit> sourceProvider) {
    return new TozerServiceFactory(module, sourceProvider);
  }

  public static TozerService provideTozerService(NetworkModule instance, Retrofit source) {
    TozerService tozerService = instance.provideTozerWebApi(source);
    dagger.internal.Preconditions.checkNotNull(tozerService, "Cannot return null from a non-@Nullable @Provides method");
    return tozerService;
  }

  @Override
  public TozerService get() {
    return provideTozerService(module, sourceProvider.get());
  }
}
