package org.elvario.thealliance.repository;

import org.elvario.thealliance.devotions.tozer.TozerDao;
import org.elvario.thealliance.devotions.tozer.TozerService;

public final class TozerRepositoryFactory implements h.a.b<DevotionsRepository> {
    private final j.a.a<TozerDao> devotionsApiProvider;
    private final j.a.a<TozerService> mediaApiProvider;
    private final j.a.a<TozerConfig> configProvider;

    public TozerRepositoryFactory(j.a.a<TozerDao> devotionsApiProvider, j.a.a<TozerService> mediaApiProvider, j.a.a<TozerConfig> configProvider) {
        this.devotionsApiProvider = devotionsApiProvider;
        this.mediaApiProvider = mediaApiProvider;
        this.configProvider = configProvider;
    }

    public static TozerRepositoryFactory create(j.a.a<TozerDao> devotionsApiProvider, j.a.a<TozerService> mediaApiProvider, j.a.a<TozerConfig> configProvider) {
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
