package org.elvario.thealliance.devotions.tozer;

import org.elvario.thealliance.siteCheck.SiteCheckRepository;

/**
 * get() reads the provider on every call and always constructs a new TozerViewModel. newInstance
 * skips the provider entirely.
 */
public final class TozerViewModelFactory implements h.a.b<TozerViewModel> {
  private final j.a.a<SiteCheckRepository> repositoryProvider;

  public TozerViewModelFactory(j.a.a<SiteCheckRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TozerViewModelFactory create(j.a.a<SiteCheckRepository> repositoryProvider) {
    return new TozerViewModelFactory(repositoryProvider);
  }

  public static TozerViewModel newInstance(SiteCheckRepository repositoryProvider) {
    return new TozerViewModel(repositoryProvider);
  }

  @Override
  public TozerViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
