/*
 * Produces the OkHttpClient, not a Retrofit, by calling NetworkModule.provideOkHttpClient on each
 * get and rejecting a null result with a NullPointerException.
 */
package org.elvario.thealliance.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class RetrofitFactory implements Factory<OkHttpClient> {

    private final NetworkModule module;

    public RetrofitFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static RetrofitFactory create(NetworkModule networkModule) {
        return new RetrofitFactory(networkModule);
    }

    /**
     * Static form that takes the module directly. ClientFactory later consumes the resulting
     * client as one of its three Retrofit inputs.
     */
    public static OkHttpClient provideOkHttpClient(NetworkModule networkModule) {
        OkHttpClient provideOkHttpClient = networkModule.provideOkHttpClient();
        Preconditions.checkNotNull(provideOkHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return provideOkHttpClient;
    }

    @Override // javax.inject.Provider
    public OkHttpClient get() {
        return provideOkHttpClient(this.module);
    }
}
