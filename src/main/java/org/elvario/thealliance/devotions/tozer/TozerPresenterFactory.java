package org.elvario.thealliance.devotions.tozer;

import org.elvario.thealliance.injection.HtmlStripper;
import org.elvario.thealliance.repository.DevotionsRepository;

/**
 * Each get() reads both providers again and always builds a new TozerCardViewModel.
 * preferencesProvider supplies the HtmlStripper, which is passed as the second constructor
 * argument. newInstance builds one without providers.
 */
public final class TozerPresenterFactory implements h.a.b<TozerCardViewModel> {
  private final j.a.a<DevotionsRepository> repositoryProvider;

  private final j.a.a<HtmlStripper> preferencesProvider;

  public TozerPresenterFactory(j.a.a<DevotionsRepository> repositoryProvider, j.a.a<HtmlStripper> preferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static TozerPresenterFactory create(j.a.a<DevotionsRepository> repositoryProvider, j.a.a<HtmlStripper> preferencesProvider) {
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
