/*
 * Declares the Room database over three entity tables at schema version 2, with one abstract
 * getter for each data access type. clearAllTables deletes rows table by table using literal
 * names, so a renamed table or a new entity must also be added to that list.
 */
package org.elvario.thealliance._abstractsAndInterfaces

import androidx.room.Database
import androidx.room.RoomDatabase
import org.elvario.thealliance.devotions.tozer.Tozer
import org.elvario.thealliance.devotions.tozer.TozerDao
import org.elvario.thealliance.siteCheck.ContentSyncer
import org.elvario.thealliance.siteCheck.SiteCheckDao
import org.elvario.thealliance.siteCheck.SiteCheckData
import org.elvario.thealliance.siteCheck.SiteCheckDataIsNew

/**
 * The app's Room database; MyAppDatabase_Impl builds its tables and DAOs.
 */
@Database(entities = [SiteCheckData::class, SiteCheckDataIsNew::class, Tozer::class], version = 2)
abstract class MyAppDatabase : RoomDatabase() {
    abstract fun tozerDao(): TozerDao

    abstract fun siteCheckDao(): SiteCheckDao

    abstract fun siteCheckDataDao(): ContentSyncer

    // Room's generated _Impl normally holds this; MyAppDatabase_Impl does not.
    override fun clearAllTables() = listOf("site_check_data", "site_check_data_is_new", "devotion_tozer")
        .forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }
}
