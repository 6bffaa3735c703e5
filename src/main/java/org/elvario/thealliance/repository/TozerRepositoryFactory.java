/*
 * Builds a DevotionsRepository from a TozerDao, a TozerService and a TozerConfig as a Dagger
 * Factory. The constructor only stores the three providers, and nothing is resolved until get().
 * Each get() asks every provider for a value and passes the results to newInstance, so each call
 * yields a new repository. newInstance can also be called directly when the three dependencies are
 * already at hand.
 */
package org.elvario.thealliance.repository;

import org.elvario.thealliance.devotions.tozer.TozerDao;
import org.elvario.thealliance.devotions.tozer.TozerService;

public final class TozerRepositoryFactory implements dagger.internal.Factory<DevotionsRepository> {
    private final javax.inject.Provider<TozerDao> tozerDaoProvider;
    private final javax.inject.Provider<TozerService> tozerServiceProvider;
    private final javax.inject.Provider<TozerConfig> configProvider;

    public TozerRepositoryFactory(javax.inject.Provider<TozerDao> tozerDaoProvider, javax.inject.Provider<TozerService> tozerServiceProvider, javax.inject.Provider<TozerConfig> configProvider) {
        this.tozerDaoProvider = tozerDaoProvider;
        this.tozerServiceProvider = tozerServiceProvider;
        this.configProvider = configProvider;
    }

    public static TozerRepositoryFactory create(javax.inject.Provider<TozerDao> tozerDaoProvider, javax.inject.Provider<TozerService> tozerServiceProvider, javax.inject.Provider<TozerConfig> configProvider) {
        return new TozerRepositoryFactory(tozerDaoProvider, tozerServiceProvider, configProvider);
    }

    public static DevotionsRepository newInstance(TozerDao tozerDao, TozerService tozerService, TozerConfig config) {
        return new DevotionsRepository(tozerDao, tozerService, config);
    }

    @Override
    public DevotionsRepository get() {
        // All three providers are queried before construction begins, so if any provider throws,
        // no repository is built.
        return TozerRepositoryFactory.newInstance(tozerDaoProvider.get(), tozerServiceProvider.get(), configProvider.get());
    }
}
