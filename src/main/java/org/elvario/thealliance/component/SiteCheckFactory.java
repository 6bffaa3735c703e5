package org.elvario.thealliance.component;

import o.u;
import org.elvario.thealliance.siteCheck.SiteCheckApi;

/**
 * Each get() asks sourceProvider for a fresh u and hands it to the module. The static method lets
 * callers build the service without a factory instance.
 */
public final class SiteCheckFactory implements h.a.b<SiteCheckApi> {
  private final NetworkModule module;

  private final j.a.a<u> sourceProvider;

  public SiteCheckFactory(NetworkModule module, j.a.a<u> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static SiteCheckFactory create(NetworkModule module, j.a.a<u> sourceProvider) {
    return new SiteCheckFactory(module, sourceProvider);
  }

  public static SiteCheckApi provideSiteCheckService(NetworkModule instance, u source) {
    SiteCheckApi siteCheckApi = instance.provideSiteCheckService(source);
    h.a.d.c(siteCheckApi, "Cannot return null from a non-@Nullable @Provides method");
    return siteCheckApi;
  }

  @Override
  public SiteCheckApi get() {
    return provideSiteCheckService(module, sourceProvider.get());
  }
}
