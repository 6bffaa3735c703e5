/*
 * Builds the ChurchApi service from NetworkModule and a Retrofit client, pulling the client from
 * its provider only when get runs.
 */
package org.elvario.thealliance.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import org.elvario.thealliance.churchesNearby.ChurchApi;

public final class ChurchApiFactory implements Factory<ChurchApi> {
    private final NetworkModule module;
    private final Provider<Retrofit> clientProvider;

    public ChurchApiFactory(NetworkModule networkModule, Provider<Retrofit> provider) {
        this.module = networkModule;
        this.clientProvider = provider;
    }

    public static ChurchApi provideChurchApi(NetworkModule networkModule, Retrofit client) {

        // Throws a NullPointerException with this message if the module returns null. The client
        // argument comes from a DoubleCheck provider in DaggerAppComponent, so every API service
        // shares the same Retrofit.
        return Preconditions.checkNotNull(networkModule.provideChurchWebApi(
                client), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ChurchApiFactory create(NetworkModule networkModule, Provider<Retrofit> provider) {
        return new ChurchApiFactory(networkModule, provider);
    }

    @Override
    public ChurchApi get() {
        return provideChurchApi(this.module, this.clientProvider.get());
    }
}
