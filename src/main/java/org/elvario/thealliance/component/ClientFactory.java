/*
 * Assembles the Retrofit client from three collaborators held as providers: the Moshi serializer,
 * the OkHttpClient and the coroutine call adapter factory. Nothing is resolved at construction;
 * get resolves all three and passes them, together with the module, to provideRetrofit. In
 * DaggerAppComponent each of the three providers, and this factory itself, is wrapped in
 * DoubleCheck, so the client is built once per subcomponent.
 */
package org.elvario.thealliance.component;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ClientFactory implements Factory<Retrofit> {

    private final NetworkModule module;
    private final Provider<Moshi> moshiProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<CoroutineCallAdapterFactory> callAdapterFactoryProvider;

    public ClientFactory(NetworkModule networkModule, Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<CoroutineCallAdapterFactory> callAdapterFactoryProvider) {
        this.module = networkModule;
        this.moshiProvider = moshiProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    }

    public static ClientFactory create(NetworkModule networkModule, Provider<Moshi> moshiProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<CoroutineCallAdapterFactory> callAdapterFactoryProvider) {
        return new ClientFactory(networkModule, moshiProvider, okHttpClientProvider, callAdapterFactoryProvider);
    }

    /**
     * The arguments go to provideRetrofit in the order serializer, OkHttpClient instance, then the value from
     * ApiClientFactory. A null result throws NullPointerException with the message below.
     */
    public static Retrofit provideRetrofit(NetworkModule networkModule, Moshi moshi, OkHttpClient okHttpClient, CoroutineCallAdapterFactory callAdapterFactory) {
        Retrofit provideRetrofit = networkModule.provideRetrofit(moshi, okHttpClient, callAdapterFactory);
        Preconditions.checkNotNull(provideRetrofit, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetrofit;
    }

    @Override // javax.inject.Provider
    public Retrofit get() {
        // Arguments are evaluated left to right: the Moshi provider is asked first, then
        // OkHttpClient, then the call adapter. If any of these providers throws, the build stops
        // before the module is called.
        return provideRetrofit(this.module, this.moshiProvider.get(), this.okHttpClientProvider.get(), this.callAdapterFactoryProvider.get());
    }
}
