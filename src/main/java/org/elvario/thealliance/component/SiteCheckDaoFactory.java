/*
 * Obtains the ContentSyncer from the app database through
 * DatabaseModule.provideSiteCheckStatusDao, resolving the database provider only when get runs.
 */
package org.elvario.thealliance.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.elvario.thealliance._abstractsAndInterfaces.MyAppDatabase;
import org.elvario.thealliance.siteCheck.ContentSyncer;

/**
 * Creates {@link org.elvario.thealliance.siteCheck.ContentSyncer} providers by providing a {@link MyAppDatabase} to this factory
 */
public final class SiteCheckDaoFactory implements Factory<ContentSyncer> {

    private final DatabaseModule module;
    private final Provider<MyAppDatabase> databaseProvider;

    public SiteCheckDaoFactory(DatabaseModule databaseModule, Provider<MyAppDatabase> provider) {
        this.module = databaseModule;
        this.databaseProvider = provider;
    }

    public static SiteCheckDaoFactory create(DatabaseModule databaseModule, Provider<MyAppDatabase> provider) {
        return new SiteCheckDaoFactory(databaseModule, provider);
    }

    /**
     * Static form for callers that already hold both the module and the database. A null return
     * from the module becomes a NullPointerException with the fixed message, never a null
     * ContentSyncer.
     */
    public static ContentSyncer provideSiteCheckStatusDao(DatabaseModule databaseModule, MyAppDatabase myAppDatabase) {
        ContentSyncer provideSiteCheckStatusDao = databaseModule.provideSiteCheckStatusDao(myAppDatabase);
        Preconditions.checkNotNull(provideSiteCheckStatusDao, "Cannot return null from a non-@Nullable @Provides method");
        return provideSiteCheckStatusDao;
    }

    @Override // javax.inject.Provider
    public ContentSyncer get() {
        // Each get asks the module again. DaggerAppComponent wraps this factory in DoubleCheck, so
        // one ContentSyncer over one database is reused there.
        return provideSiteCheckStatusDao(this.module, this.databaseProvider.get());
    }
}
