/*
 * Yields the TozerDao from the app database through DatabaseModule.provideTozerDao, reading the
 * database provider only inside get. Its simple name matches a class in the repository package, so
 * DaggerAppComponent writes that other class fully qualified.
 */
package org.elvario.thealliance.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.elvario.thealliance._abstractsAndInterfaces.MyAppDatabase;
import org.elvario.thealliance.devotions.tozer.TozerDao;

/**
 * Creates {@link org.elvario.thealliance.devotions.tozer.TozerDao} providers by providing a {@link MyAppDatabase} to this factory
 */
public final class TozerRepositoryFactory implements Factory<TozerDao> {

    private final DatabaseModule module;
    private final Provider<MyAppDatabase> databaseProvider;

    public TozerRepositoryFactory(DatabaseModule databaseModule, Provider<MyAppDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static TozerRepositoryFactory create(DatabaseModule databaseModule, Provider<MyAppDatabase> provider) {
        return new TozerRepositoryFactory(databaseModule, provider);
    }

    /**
     * Throws a NullPointerException with the fixed message when the module returns null, so
     * consumers never hold a null TozerDao from here.
     */
    public static TozerDao provideTozerDao(DatabaseModule databaseModule, MyAppDatabase myAppDatabase) {
        TozerDao provideTozerDao = databaseModule.provideTozerDao(myAppDatabase);
        Preconditions.checkNotNull(provideTozerDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideTozerDao;
    }

    @Override // javax.inject.Provider
    public TozerDao get() {
        // Cached with DoubleCheck in DaggerAppComponent. That one TozerDao feeds the
        // repository-package TozerRepositoryFactory, the site-check repository factory and
        // createSiteCheckService.
        return provideTozerDao(this.module, this.databaseProvider.get());
    }
}
