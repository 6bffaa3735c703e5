/*
 * Wraps NetworkModule.provideCoroutineCallAdapterFactory as a Dagger Factory. get calls the module
 * every time, so the value is cached only where DaggerAppComponent wraps this factory in
 * DoubleCheck.
 */
package org.elvario.thealliance.component;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory<CoroutineCallAdapterFactory> {

    private final NetworkModule module;

    public ApiClientFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static ApiClientFactory create(NetworkModule networkModule) {
        return new ApiClientFactory(networkModule);
    }

    public static CoroutineCallAdapterFactory provideCoroutineCallAdapterFactory(NetworkModule networkModule) {
        CoroutineCallAdapterFactory provideCoroutineCallAdapterFactory = networkModule.provideCoroutineCallAdapterFactory();
        // A null from the module is rejected with a NullPointerException carrying this message, so
        // consumers such as ClientFactory never receive null here.
        Preconditions.checkNotNull(provideCoroutineCallAdapterFactory, "Cannot return null from a non-@Nullable @Provides method");
        return provideCoroutineCallAdapterFactory;
    }

    @Override // javax.inject.Provider
    public CoroutineCallAdapterFactory get() {
        return provideCoroutineCallAdapterFactory(this.module);
    }
}
