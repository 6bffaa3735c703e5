/*
 * Room database backing MyAppDatabase, with three tables: site_check_data, site_check_data_is_new
 * and devotion_tozer. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and
 * validates these tables at schema version 2, then hands it to the configuration's
 * sqliteOpenHelperFactory. createInvalidationTracker watches the same three table names. Each
 * column list appears twice, in the CREATE statements and in the validation maps, and the two
 * copies must change together. Each DAO accessor builds its implementation once, lazily, with
 * double-checked locking on a volatile field, and passes this database to it.
 */
package org.elvario.thealliance._abstractsAndInterfaces;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.elvario.thealliance.devotions.tozer.TozerDao;
import org.elvario.thealliance.devotions.tozer.TozerDaoImpl;
import org.elvario.thealliance.siteCheck.ContentSyncer;
import org.elvario.thealliance.siteCheck.SiteCheckDao;
import org.elvario.thealliance.siteCheck.SiteCheckDaoImpl;
import org.elvario.thealliance.siteCheck.ContentSyncerImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyAppDatabase_Impl extends MyAppDatabase {
    // Null until tozerDao() first runs; it is volatile so that a thread taking the unlocked fast
    // path sees a fully constructed TozerDaoImpl published inside the synchronized block.
    private volatile TozerDao tozerDao;

    // Same lazy, volatile pattern as tozerDao, filled by siteCheckDao().
    private volatile SiteCheckDao siteCheckDao;

    // Filled by siteCheckDataDao() under the same pattern.
    private volatile ContentSyncer siteCheckDataDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These are the observed tables; each name must match a CREATE TABLE name below.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "site_check_data","site_check_data_is_new","devotion_tozer");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // Version 2 is the schema version RoomOpenHelper checks against the file. The two hash
        // strings passed after the delegate are compared with the hash stored in room_master_table
        // to spot a schema that differs from this code.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The hyphenated column names only work because every identifier is
                // backtick-quoted. Each column and type here must match the map built in
                // onValidateSchema, or validation reports a mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `site_check_data` (`id` INTEGER NOT NULL, `tozerMaxId` INTEGER NOT NULL, `tozerTodayId` INTEGER NOT NULL, `latestVersion` TEXT NOT NULL, `videos-featuredhash` TEXT NOT NULL, `videos-featuredurl` TEXT NOT NULL, `videos-genreshash` TEXT NOT NULL, `videos-genresurl` TEXT NOT NULL, `videos-locationshash` TEXT NOT NULL, `videos-locationsurl` TEXT NOT NULL, `videos-ourPickshash` TEXT NOT NULL, `videos-ourPicksurl` TEXT NOT NULL, `stories-recenthash` TEXT NOT NULL, `stories-recenturl` TEXT NOT NULL, `videos-recenthash` TEXT NOT NULL, `videos-recenturl` TEXT NOT NULL, `videos-serieshash` TEXT NOT NULL, `videos-seriesurl` TEXT NOT NULL, `videos-allhash` TEXT NOT NULL, `videos-allurl` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // All columns are NOT NULL, with id as the only primary key; this column set must
                // match the ten entries validated below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `site_check_data_is_new` (`id` INTEGER NOT NULL, `tozer_today_id` INTEGER NOT NULL, `videos_featured` INTEGER NOT NULL, `videos_genre` INTEGER NOT NULL, `videos_location` INTEGER NOT NULL, `videos_our_picks` INTEGER NOT NULL, `videos_recent` INTEGER NOT NULL, `videos_series` INTEGER NOT NULL, `videos_all` INTEGER NOT NULL, `stories_recent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Listing id mid-table is harmless, because validation compares maps keyed by
                // column name, so column order does not matter.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `devotion_tozer` (`book` TEXT NOT NULL, `bookslug` TEXT NOT NULL, `chapter` TEXT NOT NULL, `chapternum` TEXT NOT NULL, `date` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `devotion` TEXT NOT NULL, `id` INTEGER NOT NULL, `prayer` TEXT NOT NULL, `reference` TEXT NOT NULL, `thought` TEXT NOT NULL, `title` TEXT NOT NULL, `verse` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash into a single fixed-id row; INSERT OR REPLACE keeps one
                // row however often this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '111cc4318b37b8f9f128299a92a11903')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets the drop succeed even when a table was never created.
                _db.execSQL("DROP TABLE IF EXISTS `site_check_data`");
                _db.execSQL("DROP TABLE IF EXISTS `site_check_data_is_new`");
                _db.execSQL("DROP TABLE IF EXISTS `devotion_tozer`");
                // mCallbacks is null when no database callbacks were registered, so each loop is
                // guarded. Callbacks hear about the destructive migration only after all three
                // tables are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // The tables already exist from createAllTables; this step only notifies
                // registered callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first, so internalInitInvalidationTracker and the callbacks below all work
                // on this connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
			}

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers left after migrating; none of the three tables
                // here is an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected TableInfo for each table, compares it with TableInfo.read
                // from the live file, and returns an invalid result with Expected and Found text
                // at the first mismatch. In each Column, true means NOT NULL, the fourth argument
                // is the primary-key position (1 for id, 0 for every other column), and null means
                // no default value.
                final HashMap<String, TableInfo.Column> _columnsSiteCheckData = new HashMap<String, TableInfo.Column>(20);
                _columnsSiteCheckData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSiteCheckData.put("tozerMaxId", new TableInfo.Column("tozerMaxId", "INTEGER", true, 0, null, 1));
                _columnsSiteCheckData.put("tozerTodayId", new TableInfo.Column("tozerTodayId", "INTEGER", true, 0, null, 1));
                _columnsSiteCheckData.put("latestVersion", new TableInfo.Column("latestVersion", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-featuredhash", new TableInfo.Column("videos-featuredhash", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-featuredurl", new TableInfo.Column("videos-featuredurl", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-genreshash", new TableInfo.Column("videos-genreshash", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-genresurl", new TableInfo.Column("videos-genresurl", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-locationshash", new TableInfo.Column("videos-locationshash", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-locationsurl", new TableInfo.Column("videos-locationsurl", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-ourPickshash", new TableInfo.Column("videos-ourPickshash", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-ourPicksurl", new TableInfo.Column("videos-ourPicksurl", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("stories-recenthash", new TableInfo.Column("stories-recenthash", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("stories-recenturl", new TableInfo.Column("stories-recenturl", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-recenthash", new TableInfo.Column("videos-recenthash", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-recenturl", new TableInfo.Column("videos-recenturl", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-serieshash", new TableInfo.Column("videos-serieshash", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-seriesurl", new TableInfo.Column("videos-seriesurl", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-allhash", new TableInfo.Column("videos-allhash", "TEXT", true, 0, null, 1));
                _columnsSiteCheckData.put("videos-allurl", new TableInfo.Column("videos-allurl", "TEXT", true, 0, null, 1));
                // The foreign-key and index sets are empty, so a table in the file that gained an
                // index or a foreign key would no longer compare equal.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSiteCheckData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSiteCheckData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSiteCheckData = new TableInfo("site_check_data", _columnsSiteCheckData, _foreignKeysSiteCheckData, _indicesSiteCheckData);
                final TableInfo _existingSiteCheckData = TableInfo.read(_db, "site_check_data");
                // A mismatch here stops validation before the other two tables are read.
                if (! _infoSiteCheckData.equals(_existingSiteCheckData)) {
                    // The message names the table and the entity class it maps to, then prints
                    // both schemas.
                    return new RoomOpenHelper.ValidationResult(false, "site_check_data(org.elvario.thealliance.siteCheck.SiteCheckData).\n"
                            + " Expected:\n" + _infoSiteCheckData + "\n"
                            + " Found:\n" + _existingSiteCheckData);
                }
                // The same check for site_check_data_is_new, where every column is INTEGER and NOT
                // NULL.
                final HashMap<String, TableInfo.Column> _columnsSiteCheckDataIsNew = new HashMap<String, TableInfo.Column>(10);
                _columnsSiteCheckDataIsNew.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSiteCheckDataIsNew.put("tozer_today_id", new TableInfo.Column("tozer_today_id", "INTEGER", true, 0, null, 1));
                _columnsSiteCheckDataIsNew.put("videos_featured", new TableInfo.Column("videos_featured", "INTEGER", true, 0, null, 1));
                _columnsSiteCheckDataIsNew.put("videos_genre", new TableInfo.Column("videos_genre", "INTEGER", true, 0, null, 1));
                _columnsSiteCheckDataIsNew.put("videos_location", new TableInfo.Column("videos_location", "INTEGER", true, 0, null, 1));
                _columnsSiteCheckDataIsNew.put("videos_our_picks", new TableInfo.Column("videos_our_picks", "INTEGER", true, 0, null, 1));
                _columnsSiteCheckDataIsNew.put("videos_recent", new TableInfo.Column("videos_recent", "INTEGER", true, 0, null, 1));
                _columnsSiteCheckDataIsNew.put("videos_series", new TableInfo.Column("videos_series", "INTEGER", true, 0, null, 1));
                _columnsSiteCheckDataIsNew.put("videos_all", new TableInfo.Column("videos_all", "INTEGER", true, 0, null, 1));
                _columnsSiteCheckDataIsNew.put("stories_recent", new TableInfo.Column("stories_recent", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSiteCheckDataIsNew = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSiteCheckDataIsNew = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSiteCheckDataIsNew = new TableInfo("site_check_data_is_new", _columnsSiteCheckDataIsNew, _foreignKeysSiteCheckDataIsNew, _indicesSiteCheckDataIsNew);
                final TableInfo _existingSiteCheckDataIsNew = TableInfo.read(_db, "site_check_data_is_new");
                if (! _infoSiteCheckDataIsNew.equals(_existingSiteCheckDataIsNew)) {
                    return new RoomOpenHelper.ValidationResult(false, "site_check_data_is_new(org.elvario.thealliance.siteCheck.SiteCheckDataIsNew).\n"
                            + " Expected:\n" + _infoSiteCheckDataIsNew + "\n"
                            + " Found:\n" + _existingSiteCheckDataIsNew);
                }
                // In devotion_tozer, eleven of the thirteen columns are TEXT; dateTime and id are
                // INTEGER, and id is the primary key.
                final HashMap<String, TableInfo.Column> _columnsTozer = new HashMap<String, TableInfo.Column>(13);
                _columnsTozer.put("book", new TableInfo.Column("book", "TEXT", true, 0, null, 1));
                _columnsTozer.put("bookslug", new TableInfo.Column("bookslug", "TEXT", true, 0, null, 1));
                _columnsTozer.put("chapter", new TableInfo.Column("chapter", "TEXT", true, 0, null, 1));
                _columnsTozer.put("chapternum", new TableInfo.Column("chapternum", "TEXT", true, 0, null, 1));
                _columnsTozer.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                _columnsTozer.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1));
                _columnsTozer.put("devotion", new TableInfo.Column("devotion", "TEXT", true, 0, null, 1));
                _columnsTozer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTozer.put("prayer", new TableInfo.Column("prayer", "TEXT", true, 0, null, 1));
                _columnsTozer.put("reference", new TableInfo.Column("reference", "TEXT", true, 0, null, 1));
                _columnsTozer.put("thought", new TableInfo.Column("thought", "TEXT", true, 0, null, 1));
                _columnsTozer.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsTozer.put("verse", new TableInfo.Column("verse", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTozer = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTozer = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTozer = new TableInfo("devotion_tozer", _columnsTozer, _foreignKeysTozer, _indicesTozer);
                final TableInfo _existingTozer = TableInfo.read(_db, "devotion_tozer");
                if (! _infoTozer.equals(_existingTozer)) {
                    return new RoomOpenHelper.ValidationResult(false, "devotion_tozer(org.elvario.thealliance.devotions.tozer.Tozer).\n"
                            + " Expected:\n" + _infoTozer + "\n"
                            + " Found:\n" + _existingTozer);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "111cc4318b37b8f9f128299a92a11903", "86e7b2a8d02944863264e9601c5e5b41");
        // Opens the database under the configured name and routes its create, upgrade and open
        // events to _openHelper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
                .name(_configuration.name)
                .callback(_openHelper)
                .build();
        // The configuration supplies the factory, so the concrete SQLite helper is chosen outside
        // this class.
        final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public TozerDao tozerDao() {
        // The fast path reads the volatile field without locking once the DAO exists. If two
        // threads both see null, they enter the lock in turn: the first creates TozerDaoImpl, and
        // the second finds it non-null at the re-check and returns the same instance.
        if (tozerDao != null) {
            return tozerDao;
        } else {
            synchronized(this) {
                // The re-check is required: without it, a thread that waited on the lock would
                // build a second TozerDaoImpl.
                if(tozerDao == null) {
                    tozerDao = new TozerDaoImpl(this);
                }
                return tozerDao;
            }
        }
    }

    @Override
    public SiteCheckDao siteCheckDao() {
        // Same double-checked pattern, so there is at most one SiteCheckDaoImpl per database
        // instance.
        if (siteCheckDao != null) {
            return siteCheckDao;
        } else {
            synchronized(this) {
                if(siteCheckDao == null) {
                    siteCheckDao = new SiteCheckDaoImpl(this);
                }
                return siteCheckDao;
            }
        }
    }

    // Typed as ContentSyncer but backed by ContentSyncerImpl, a separate instance from
    // siteCheckDao().
    @Override
    public ContentSyncer siteCheckDataDao() {
        // Same pattern, locking on this like the other accessors, so all three share one lock.
        if (siteCheckDataDao != null) {
            return siteCheckDataDao;
        } else {
            synchronized(this) {
                if(siteCheckDataDao == null) {
                    siteCheckDataDao = new ContentSyncerImpl(this);
                }
                return siteCheckDataDao;
            }
        }
    }
}
