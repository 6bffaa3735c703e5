package org.elvario.thealliance.component;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the shared client from three injected parts. The subcomponent scopes this factory and
 * each of its inputs separately.
 */
public final class ClientFactory implements Factory<Retrofit> {

    private final NetworkModule module;
    private final Provider<Moshi> gsonProvider;
    private final Provider<OkHttpClient> retrofitProvider;
    private final Provider<CoroutineCallAdapterFactory> interceptorProvider;

    public ClientFactory(NetworkModule networkModule, Provider<Moshi> provider, Provider<OkHttpClient> provider2, Provider<CoroutineCallAdapterFactory> provider3) {
        this.module = networkModule;
        this.gsonProvider = provider;
        this.retrofitProvider = provider2;
        this.interceptorProvider = provider3;
    }

    public static ClientFactory create(NetworkModule networkModule, Provider<Moshi> provider, Provider<OkHttpClient> provider2, Provider<CoroutineCallAdapterFactory> provider3) {
        return new ClientFactory(networkModule, provider, provider2, provider3);
    }

    /**
     * The arguments go to provideRetrofit in the order serializer, OkHttpClient instance, then the value from
     * ApiClientFactory. A null result throws NullPointerException with the message below.
     */
    public static Retrofit provideClient(NetworkModule networkModule, Moshi gson, OkHttpClient retrofit, CoroutineCallAdapterFactory interceptor) {
        Retrofit provideRetrofit = networkModule.provideRetrofit(gson, retrofit, interceptor);
        Preconditions.checkNotNull(provideRetrofit, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetrofit;
    }

    /**
     * All three providers are resolved on every call. Because they are DoubleCheck-scoped in
     * DaggerAppComponent, repeated calls reuse the same parts.
     */
    @Override // javax.inject.Provider
    public Retrofit get() {
        return provideClient(this.module, this.gsonProvider.get(), this.retrofitProvider.get(), this.interceptorProvider.get());
    }
}
