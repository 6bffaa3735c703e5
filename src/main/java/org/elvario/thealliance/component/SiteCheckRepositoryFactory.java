/*
 * Obtains the SiteCheckDao from the app database through DatabaseModule.provideSiteCheckDao; the
 * database comes from its provider at get time.
 */
package org.elvario.thealliance.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.elvario.thealliance._abstractsAndInterfaces.MyAppDatabase;
import org.elvario.thealliance.siteCheck.SiteCheckDao;

/**
 * Creates {@link org.elvario.thealliance.siteCheck.SiteCheckDao} providers by providing a {@link MyAppDatabase} to this factory
 */
public final class SiteCheckRepositoryFactory implements Factory<SiteCheckDao> {

    private final DatabaseModule module;
    private final Provider<MyAppDatabase> databaseProvider;

    public SiteCheckRepositoryFactory(DatabaseModule databaseModule, Provider<MyAppDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static SiteCheckRepositoryFactory create(DatabaseModule databaseModule, Provider<MyAppDatabase> provider) {
        return new SiteCheckRepositoryFactory(databaseModule, provider);
    }

    /**
     * A null from the module is rejected with a NullPointerException and this message, so
     * SiteCheckRepository's first constructor argument is never null when it comes from here.
     */
    public static SiteCheckDao provideSiteCheckDao(DatabaseModule databaseModule, MyAppDatabase myAppDatabase) {
        SiteCheckDao provideSiteCheckDao = databaseModule.provideSiteCheckDao(myAppDatabase);
        Preconditions.checkNotNull(provideSiteCheckDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideSiteCheckDao;
    }

    @Override // javax.inject.Provider
    public SiteCheckDao get() {
        // DaggerAppComponent wraps this factory in DoubleCheck, so every SiteCheckRepository built
        // in a subcomponent shares one SiteCheckDao.
        return provideSiteCheckDao(this.module, this.databaseProvider.get());
    }
}
