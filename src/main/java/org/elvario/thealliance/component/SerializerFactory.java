/*
 * Supplies the Moshi instance from NetworkModule.provideMoshi, throwing a NullPointerException if
 * the module returns null. Each get asks the module again.
 */
package org.elvario.thealliance.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public final class SerializerFactory implements Factory<Moshi> {

    private final NetworkModule module;

    public SerializerFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static SerializerFactory create(NetworkModule networkModule) {
        return new SerializerFactory(networkModule);
    }

    public static Moshi provideMoshi(NetworkModule networkModule) {
        Moshi provideMoshi = networkModule.provideMoshi();
        Preconditions.checkNotNull(provideMoshi, "Cannot return null from a non-@Nullable @Provides method");
        return provideMoshi;
    }

    @Override // javax.inject.Provider
    public Moshi get() {
        // DaggerAppComponent caches this through DoubleCheck, and that single Moshi becomes
        // ClientFactory's first Retrofit argument.
        return provideMoshi(this.module);
    }
}
