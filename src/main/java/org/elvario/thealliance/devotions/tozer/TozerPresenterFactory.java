package org.elvario.thealliance.devotions.tozer;

import dagger.internal.Factory;
import javax.inject.Provider;
import org.elvario.thealliance.injection.HtmlStripper;
import org.elvario.thealliance.repository.DevotionsRepository;

/**
 * Each get() reads both providers again and always builds a new TozerCardViewModel.
 * htmlStripperProvider supplies the HtmlStripper, which is passed as the second constructor
 * argument. newInstance builds one without providers.
 */
public final class TozerPresenterFactory implements Factory<TozerCardViewModel> {
  private final Provider<DevotionsRepository> repositoryProvider;

  private final Provider<HtmlStripper> htmlStripperProvider;

  public TozerPresenterFactory(Provider<DevotionsRepository> repositoryProvider, Provider<HtmlStripper> htmlStripperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.htmlStripperProvider = htmlStripperProvider;
  }

  public static TozerPresenterFactory create(Provider<DevotionsRepository> repositoryProvider, Provider<HtmlStripper> htmlStripperProvider) {
    return new TozerPresenterFactory(repositoryProvider, htmlStripperProvider);
  }

  public static TozerCardViewModel newInstance(DevotionsRepository repository, HtmlStripper htmlStripper) {
    return new TozerCardViewModel(repository, htmlStripper);
  }

  @Override
  public TozerCardViewModel get() {
    return newInstance(repositoryProvider.get(), htmlStripperProvider.get());
  }
}
