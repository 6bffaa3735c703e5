/*
 * Produces ChurchesNearbyRepository objects, resolving the ChurchApi and ChurchesNearbyPath
 * providers lazily inside get.
 */
package org.elvario.thealliance.churchesNearby;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link ChurchesNearbyRepository} instances from a {@link ChurchApi} and a {@link ChurchesNearbyPath}.
 */
public final class ChurchesNearbyRepositoryFactory implements Factory<ChurchesNearbyRepository> {

    private final Provider<ChurchApi> api;
    private final Provider<ChurchesNearbyPath> path;

    public ChurchesNearbyRepositoryFactory(Provider<ChurchApi> apiProvider, Provider<ChurchesNearbyPath> pathProvider) {
        this.api = apiProvider;
        this.path = pathProvider;
    }

    public static ChurchesNearbyRepositoryFactory create(Provider<ChurchApi> apiProvider, Provider<ChurchesNearbyPath> pathProvider) {
        return new ChurchesNearbyRepositoryFactory(apiProvider, pathProvider);
    }

    /**
     * Static entry point usable without a factory instance. It performs no null checks and always
     * constructs a new repository.
     */
    public static ChurchesNearbyRepository newChurchesNearbyRepository(ChurchApi churchApi, ChurchesNearbyPath churchesNearbyPath) {
        return new ChurchesNearbyRepository(churchApi, churchesNearbyPath);
    }

    @Override // javax.inject.Provider
    public ChurchesNearbyRepository get() {
        // In DaggerAppComponent the api provider is DoubleCheck-wrapped, so every repository built
        // here shares one ChurchApi. The path provider gives a fresh path each time.
        return newChurchesNearbyRepository(this.api.get(), this.path.get());
    }
}
