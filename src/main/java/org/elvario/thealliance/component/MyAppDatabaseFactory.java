/*
 * Dagger factory for the app database. get takes the Context from its provider, passes it to
 * DatabaseModule.provideDatabase, and turns a null result into an exception.
 */
package org.elvario.thealliance.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.elvario.thealliance._abstractsAndInterfaces.MyAppDatabase;

/**
 * Creates {@link MyAppDatabase} instances through the {@link DatabaseModule}
 */
public final class MyAppDatabaseFactory implements Factory<MyAppDatabase> {

    private final DatabaseModule module;
    private final Provider<Context> contextProvider;

    public MyAppDatabaseFactory(DatabaseModule databaseModule, Provider<Context> provider) {
        this.module = databaseModule;
        this.contextProvider = provider;
    }

    public static MyAppDatabaseFactory create(DatabaseModule databaseModule, Provider<Context> provider) {
        return new MyAppDatabaseFactory(databaseModule, provider);
    }

    public static MyAppDatabase provideDatabase(DatabaseModule databaseModule, Context context) {
        MyAppDatabase provideDatabase = databaseModule.provideDatabase(context);
        // Throws a NullPointerException with this message if the module returns null, so the DAO
        // factories fed from this provider never receive a null database.
        Preconditions.checkNotNull(provideDatabase, "Cannot return null from a non-@Nullable @Provides method");
        return provideDatabase;
    }

    @Override // javax.inject.Provider
    public MyAppDatabase get() {
        // Each get reaches the module again. DaggerAppComponent wraps this factory in DoubleCheck
        // so that only one database exists per subcomponent.
        return provideDatabase(this.module, this.contextProvider.get());
    }
}
