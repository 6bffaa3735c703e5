package org.elvario.thealliance.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import g.c.a.s;

import javax.inject.Provider;

import l.z;

import o.u;

/**
 * Builds the shared client from three injected parts. The subcomponent scopes this factory and
 * each of its inputs separately.
 */
public final class ClientFactory implements Factory<u> {

    private final NetworkModule module;
    private final Provider<s> gsonProvider;
    private final Provider<z> retrofitProvider;
    private final Provider<g.b.a.a.a.a.a> interceptorProvider;

    public ClientFactory(NetworkModule networkModule, Provider<s> provider, Provider<z> provider2, Provider<g.b.a.a.a.a.a> provider3) {
        this.module = networkModule;
        this.gsonProvider = provider;
        this.retrofitProvider = provider2;
        this.interceptorProvider = provider3;
    }

    public static ClientFactory create(NetworkModule networkModule, Provider<s> provider, Provider<z> provider2, Provider<g.b.a.a.a.a.a> provider3) {
        return new ClientFactory(networkModule, provider, provider2, provider3);
    }

    /**
     * The arguments go to provideRetrofit in the order serializer, z instance, then the value from
     * ApiClientFactory. A null result throws NullPointerException with the message below.
     */
    public static u provideClient(NetworkModule networkModule, s gson, z retrofit, g.b.a.a.a.a.a interceptor) {
        u provideRetrofit = networkModule.provideRetrofit(gson, retrofit, interceptor);
        Preconditions.checkNotNull(provideRetrofit, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetrofit;
    }

    /**
     * All three providers are resolved on every call. Because they are DoubleCheck-scoped in
     * DaggerAppComponent, repeated calls reuse the same parts.
     */
    @Override // javax.inject.Provider
    public u get() {
        return provideClient(this.module, this.gsonProvider.get(), this.retrofitProvider.get(), this.interceptorProvider.get());
    }
}
