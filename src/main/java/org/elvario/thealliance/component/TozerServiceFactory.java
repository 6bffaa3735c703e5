package org.elvario.thealliance.component;

import o.u;
import org.elvario.thealliance.devotions.tozer.TozerService;

/**
 * Each get() asks sourceProvider for a fresh u and hands it to the module. The static method lets
 * callers build the service without a factory instance.
 */
public final class TozerServiceFactory implements h.a.b<TozerService> {
  private final NetworkModule module;

  private final j.a.a<u> sourceProvider;

  public TozerServiceFactory(NetworkModule module, j.a.a<u> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static TozerServiceFactory create(NetworkModule module, j.a.a<u> sourceProvider) {
    return new TozerServiceFactory(module, sourceProvider);
  }

  public static TozerService provideTozerService(NetworkModule instance, u source) {
    TozerService tozerService = instance.provideTozerService(source);
    h.a.d.c(tozerService, "Cannot return null from a non-@Nullable @Provides method");
    return tozerService;
  }

  @Override
  public TozerService get() {
    return provideTozerService(module, sourceProvider.get());
  }
}
