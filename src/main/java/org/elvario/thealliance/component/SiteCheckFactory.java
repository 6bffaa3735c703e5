package org.elvario.thealliance.component;

import retrofit2.Retrofit;
import org.elvario.thealliance.siteCheck.SiteCheckApi;

/**
 * Each get() asks sourceProvider for a fresh Retrofit and hands it to the module. The static method lets
 * callers build the service without a factory instance.
 */
public final class SiteCheckFactory implements dagger.internal.Factory<SiteCheckApi> {
  private final NetworkModule module;

  private final javax.inject.Provider<Retrofit> sourceProvider;

  public SiteCheckFactory(NetworkModule module, javax.inject.Provider<Retrofit> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SiteCheckFactory create(NetworkModule module, javax.inject.Provider<Retrofit> sourceProvider) {
    return new SiteCheckFactory(module, sourceProvider);
  }

  public static SiteCheckApi provideSiteCheckService(NetworkModule instance, Retrofit source) {
    SiteCheckApi siteCheckApi = instance.provideSiteCheckWebApi(source);
    dagger.internal.Preconditions.checkNotNull(siteCheckApi, "Cannot return null from a non-@Nullable @Provides method");
    return siteCheckApi;
  }

  @Override
  public SiteCheckApi get() {
    return provideSiteCheckService(module, sourceProvider.get());
  }
}
