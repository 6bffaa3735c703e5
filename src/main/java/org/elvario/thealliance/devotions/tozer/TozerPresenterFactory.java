package org.elvario.thealliance.devotions.tozer;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.elvario.thealliance.injection.HtmlStripper;
import org.elvario.thealliance.repository.DevotionsRepository;

/**
 * Each get() reads both providers again and always builds a new TozerCardViewModel.
 * preferencesProvider supplies the HtmlStripper, which is passed as the second constructor
 * argument. newInstance builds one without providers.
 */
public final class TozerPresenterFactory implements Factory<TozerCardViewModel> {
  private final Provider<DevotionsRepository> repositoryProvider;

  private final Provider<HtmlStripper> preferencesProvider;

  public TozerPresenterFactory(Provider<DevotionsRepository> repositoryProvider, Provider<HtmlStripper> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static TozerPresenterFactory create(Provider<DevotionsRepository> repositoryProvider, Provider<HtmlStripper> preferencesProvider) {
    return new TozerPresenterFactory(repositoryProvider, preferencesProvider);
  }

  public static TozerCardViewModel newInstance(DevotionsRepository repositoryProvider, HtmlStripper preferencesProvider) {
    return new TozerCardViewModel(repositoryProvider, preferencesProvider);
  }

  @Override
  public TozerCardViewModel get() {
    return newInstance(repositoryProvider.get(), preferencesProvider.get());
  }
}
