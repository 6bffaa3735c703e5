package org.elvario.thealliance.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Depends only on the module, so ClientFactory can consume it without ordering constraints among
 * the three leaf factories.
 */
public final class ApiClientFactory implements Factory<g.b.a.a.a.a.a> {

    private final NetworkModule module;

    public ApiClientFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static ApiClientFactory create(NetworkModule networkModule) {
        return new ApiClientFactory(networkModule);
    }

    public static g.b.a.a.a.a.a provideInterceptor(NetworkModule networkModule) {
        g.b.a.a.a.a.a provideCoroutineCallAdapterFactory = networkModule.provideCoroutineCallAdapterFactory();
        // Throws NullPointerException with this message if the module returns null, so
        // ClientFactory never receives null.
        Preconditions.checkNotNull(provideCoroutineCallAdapterFactory, "Cannot return null from a non-@Nullable @Provides method");
        return provideCoroutineCallAdapterFactory;
    }

    @Override // javax.inject.Provider
    public g.b.a.a.a.a.a get() {
        return provideInterceptor(this.module);
    }
}
