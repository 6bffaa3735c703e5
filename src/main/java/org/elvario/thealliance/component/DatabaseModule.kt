package org.elvario.thealliance.component

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.elvario.thealliance._abstractsAndInterfaces.MyAppDatabase
import org.elvario.thealliance.devotions.tozer.TozerDao
import org.elvario.thealliance.siteCheck.ContentSyncer
import org.elvario.thealliance.siteCheck.SiteCheckDao

@Module
class DatabaseModule {
    /**
     * Build the app's Room database.
     *
     * @param applicationContext Get a reference or instance to the app's context
     * @return Get reference to the singleton Room database object
     */
    @Provides
    @Singleton
    fun provideDatabase(applicationContext: Context): MyAppDatabase {
        // The name is the on-disk database file; changing it makes Room open a new, empty database
        // instead of the existing one.
        return Room.databaseBuilder(
            applicationContext,
            MyAppDatabase::class.java,
            "alliance-database"
        ).fallbackToDestructiveMigration().build()
    }

    /**
     * The DAOs are not scoped, but each comes from the single database instance, so all read and
     * write the same data.
     */
    @Provides
    fun provideTozerDao(db: MyAppDatabase): TozerDao {
        return db.tozerDao()
    }

    @Provides
    fun provideSiteCheckDao(db: MyAppDatabase): SiteCheckDao {
        return db.siteCheckDao()
    }

    @Provides
    fun provideSiteCheckStatusDao(db: MyAppDatabase): ContentSyncer {
        return db.siteCheckDataDao()
    }
}
