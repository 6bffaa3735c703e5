/*
 * Builds a ChurchesNearbyViewModel on demand from a repository and a location. Both are pulled
 * from their providers at get time, not at construction, so what each call receives depends on
 * those providers' own caching.
 */
package org.elvario.thealliance.churchesNearby;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ChurchesNearbyViewModel} instances from a {@link ChurchesNearbyRepository}
 * and a {@link ChurchesNearbyLocation}.
 */
public final class ChurchesNearbyPresenterFactory implements Factory<ChurchesNearbyViewModel> {

    private final Provider<ChurchesNearbyRepository> repository;
    private final Provider<ChurchesNearbyLocation> location;

    public ChurchesNearbyPresenterFactory(Provider<ChurchesNearbyRepository> repositoryProvider, Provider<ChurchesNearbyLocation> locationProvider) {
        this.repository = repositoryProvider;
        this.location = locationProvider;
    }

    public static ChurchesNearbyPresenterFactory create(Provider<ChurchesNearbyRepository> repositoryProvider, Provider<ChurchesNearbyLocation> locationProvider) {
        return new ChurchesNearbyPresenterFactory(repositoryProvider, locationProvider);
    }

    public static ChurchesNearbyViewModel newChurchesNearbyPresenter(ChurchesNearbyRepository churchesNearbyRepository, ChurchesNearbyLocation churchesNearbyLocation) {
        return new ChurchesNearbyViewModel(churchesNearbyRepository, churchesNearbyLocation);
    }

    @Override // javax.inject.Provider
    public ChurchesNearbyViewModel get() {
        // Asks the repository provider first, then the location provider. As wired in
        // DaggerAppComponent, both yield new objects on each call, so every get returns a distinct
        // view model over a distinct repository.
        return newChurchesNearbyPresenter(this.repository.get(), this.location.get());
    }
}
