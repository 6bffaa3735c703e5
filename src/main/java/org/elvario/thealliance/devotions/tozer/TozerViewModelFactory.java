/*
 * Builds TozerViewModel instances from a SiteCheckRepository. The constructor and create only
 * store the provider; get() asks it for a repository on every call and passes that to newInstance,
 * so each call yields a new view model.
 */
package org.elvario.thealliance.devotions.tozer;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.elvario.thealliance.siteCheck.SiteCheckRepository;

public final class TozerViewModelFactory implements Factory<TozerViewModel> {
  private final Provider<SiteCheckRepository> repositoryProvider;

  public TozerViewModelFactory(Provider<SiteCheckRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static TozerViewModelFactory create(Provider<SiteCheckRepository> repositoryProvider) {
    return new TozerViewModelFactory(repositoryProvider);
  }

  /**
   * Lets callers skip the provider; the parameter named repositoryProvider is a
   * SiteCheckRepository itself.
   */
  public static TozerViewModel newInstance(SiteCheckRepository repositoryProvider) {
    return new TozerViewModel(repositoryProvider);
  }

  @Override
  public TozerViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
