/*
 * Builds SiteCheckRepository objects for dependency injection from five providers. On every call,
 * get asks each provider for a value and passes the values through newInstance, so each call
 * yields a new repository. create is the static way to build the factory itself.
 */
package org.elvario.thealliance.siteCheck;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.elvario.thealliance.devotions.tozer.TozerDao;

public final class SiteCheckFactory implements Factory<SiteCheckRepository> {
  private final Provider<SiteCheckDao> dataSourceProvider;

  private final Provider<ContentSyncer> daoProvider;

  private final Provider<TozerDao> tozerProvider;

  private final Provider<SiteCheckApi> apiProvider;

  private final Provider<SiteCheckTag> tagProvider;

  public SiteCheckFactory(Provider<SiteCheckDao> dataSourceProvider,
      Provider<ContentSyncer> daoProvider, Provider<TozerDao> tozerProvider,
      Provider<SiteCheckApi> apiProvider, Provider<SiteCheckTag> tagProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.daoProvider = daoProvider;
    this.tozerProvider = tozerProvider;
    this.apiProvider = apiProvider;
    this.tagProvider = tagProvider;
  }

  @Override
  public SiteCheckRepository get() {
    // Arguments go in the repository constructor's order: dataSource, dao, tozer, api, tag.
    return newInstance(dataSourceProvider.get(), daoProvider.get(), tozerProvider.get(), apiProvider.get(), tagProvider.get());
  }

  public static SiteCheckFactory create(Provider<SiteCheckDao> dataSourceProvider,
      Provider<ContentSyncer> daoProvider, Provider<TozerDao> tozerProvider,
      Provider<SiteCheckApi> apiProvider, Provider<SiteCheckTag> tagProvider) {
    return new SiteCheckFactory(dataSourceProvider, daoProvider, tozerProvider, apiProvider, tagProvider);
  }

  public static SiteCheckRepository newInstance(SiteCheckDao dataSource, ContentSyncer dao,
      TozerDao tozer, SiteCheckApi api, SiteCheckTag tag) {
    return new SiteCheckRepository(dataSource, dao, tozer, api, tag);
  }
}
