package org.elvario.thealliance.repository;

import org.elvario.thealliance.devotions.tozer.TozerDao;
import org.elvario.thealliance.devotions.tozer.TozerService;

public final class TozerRepositoryFactory implements dagger.internal.Factory<DevotionsRepository> {
    private final javax.inject.Provider<TozerDao> devotionsApiProvider;
    private final javax.inject.Provider<TozerService> mediaApiProvider;
    private final javax.inject.Provider<TozerConfig> configProvider;

    public TozerRepositoryFactory(javax.inject.Provider<TozerDao> devotionsApiProvider, javax.inject.Provider<TozerService> mediaApiProvider, javax.inject.Provider<TozerConfig> configProvider) {
        this.devotionsApiProvider = devotionsApiProvider;
        this.mediaApiProvider = mediaApiProvider;
        this.configProvider = configProvider;
    }

    public static TozerRepositoryFactory create(javax.inject.Provider<TozerDao> devotionsApiProvider, javax.inject.Provider<TozerService> mediaApiProvider, javax.inject.Provider<TozerConfig> configProvider) {
        return new TozerRepositoryFactory(devotionsApiProvider, mediaApiProvider, configProvider);
    }

    public static DevotionsRepository newInstance(TozerDao devotionsApi, TozerService mediaApi, TozerConfig config) {
        return new DevotionsRepository(devotionsApi, mediaApi, config);
    }

    @Override
    public DevotionsRepository get() {
        // Each call asks all three providers again and builds a new DevotionsRepository from the
        // results, so this factory caches nothing. The providers are queried in the order dao,
        // service, config.
        return TozerRepositoryFactory.newInstance(devotionsApiProvider.get(), mediaApiProvider.get(), configProvider.get());
    }
}
