/*
 * Persists and reads SiteCheckData rows in the Room table site_check_data. A write goes through
 * insert, which runs the single insertion adapter inside a transaction as a suspending call. A
 * read goes through observeLatest, whose LiveData re-runs a query when the table changes and maps
 * the row with the highest id back to objects. Each row flattens into twenty columns: id, two
 * Tozer ids, latestVersion, then a hash and url pair for each of the eight ApiDetail entries in
 * the nested Apis. Both paths share one RoomDatabase, and the column names in the insert and the
 * reader must stay identical.
 */
package org.elvario.thealliance.siteCheck;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SiteCheckDaoImpl implements SiteCheckDao {
    /**
     * The database given at construction; insert uses it for the transaction, and observeLatest
     * uses it for the invalidation tracker and the query.
     */
    private final RoomDatabase __db;
    /**
     * Created once in the constructor and reused for every insert. It compiles the statement from
     * createQuery and fills its twenty placeholders through bind.
     */
    private final EntityInsertionAdapter<SiteCheckData> __insertionAdapterOfSiteCheckData;

    public SiteCheckDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter's createQuery and bind together define the write format, so bind
        // must set exactly the positions that createQuery's placeholders declare.
        this.__insertionAdapterOfSiteCheckData = new EntityInsertionAdapter<SiteCheckData>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind positions used in bind: id is 1 and
                // videos-allurl is 20. The pairs run featured, genres, locations, ourPicks, then
                // stories-recent, before videos-recent, series and all. This is neither
                // alphabetical nor grouped by section, so a new column must be added to this list
                // and to bind at matching positions. Backticks are needed because the names contain
                // hyphens. OR REPLACE means a row with an existing id overwrites that row instead
                // of failing.
                return "INSERT OR REPLACE INTO `site_check_data` (`id`,`tozerMaxId`,`tozerTodayId`,`latestVersion`,`videos-featuredhash`,`videos-featuredurl`,`videos-genreshash`,`videos-genresurl`,`videos-locationshash`,`videos-locationsurl`,`videos-ourPickshash`,`videos-ourPicksurl`,`stories-recenthash`,`stories-recenturl`,`videos-recenthash`,`videos-recenturl`,`videos-serieshash`,`videos-seriesurl`,`videos-allhash`,`videos-allurl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds each field of the row; a missing Apis or ApiDetail binds its columns as NULL.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final SiteCheckData value) {
                // The three numeric fields are bound as long and never as NULL; observeLatest
                // reads them back with getInt.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTozerMaxId());
                stmt.bindLong(3, value.getTozerTodayId());
                // latestVersion may be null, so it is bound as SQL NULL instead of being passed to
                // bindString.
                if (value.getLatestVersion() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLatestVersion());
                }
                // Each ApiDetail owns a fixed pair of positions, hash first and url second, from 5
                // and 6 for featured up to 19 and 20 for all. For example, featured with hash "h"
                // and a null url, and genres null, binds 5="h", 6=NULL, 7=NULL and 8=NULL.
                final Apis _tmpApis = value.getApis();
                if (_tmpApis != null) {
                    final ApiDetail _tmpAFeatured = _tmpApis.getVideosFeatured();
                    if (_tmpAFeatured != null) {
                        if (_tmpAFeatured.getHash() == null) {
                            stmt.bindNull(5);
                        } else {
                            stmt.bindString(5, _tmpAFeatured.getHash());
                        }
                        // The url check is written the opposite way to the hash check but behaves
                        // the same: a null url binds NULL.
                        if (_tmpAFeatured.getUrl() != null) {
                            stmt.bindString(6, _tmpAFeatured.getUrl());
                        } else {
                            stmt.bindNull(6);
                        }
                    } else {
                        // A missing detail still binds both of its positions, so every one of the
                        // twenty placeholders gets a value on every path through bind.
                        stmt.bindNull(5);
                        stmt.bindNull(6);
                    }
                    // Every block below repeats the featured pattern with positions shifted by
                    // two. A block's getter, its two positions and its two column names must
                    // change together.
                    final ApiDetail _tmpAGenres = _tmpApis.getVideosGenres();
                    if (_tmpAGenres != null) {
                        if (_tmpAGenres.getHash() == null) {
                            stmt.bindNull(7);
                        } else {
                            stmt.bindString(7, _tmpAGenres.getHash());
                        }
                        if (_tmpAGenres.getUrl() != null) {
                            stmt.bindString(8, _tmpAGenres.getUrl());
                        } else {
                            stmt.bindNull(8);
                        }
                    } else {
                        stmt.bindNull(7);
                        stmt.bindNull(8);
                    }
                    final ApiDetail _tmpALocations = _tmpApis.getVideosLocations();
                    if (_tmpALocations != null) {
                        if (_tmpALocations.getHash() == null) {
                            stmt.bindNull(9);
                        } else {
                            stmt.bindString(9, _tmpALocations.getHash());
                        }
                        if (_tmpALocations.getUrl() != null) {
                            stmt.bindString(10, _tmpALocations.getUrl());
                        } else {
                            stmt.bindNull(10);
                        }
                    } else {
                        stmt.bindNull(9);
                        stmt.bindNull(10);
                    }
                    final ApiDetail _tmpAOurPicks = _tmpApis.getVideosOurPicks();
                    if (_tmpAOurPicks != null) {
                        if (_tmpAOurPicks.getHash() == null) {
                            stmt.bindNull(11);
                        } else {
                            stmt.bindString(11, _tmpAOurPicks.getHash());
                        }
                        if (_tmpAOurPicks.getUrl() != null) {
                            stmt.bindString(12, _tmpAOurPicks.getUrl());
                        } else {
                            stmt.bindNull(12);
                        }
                    } else {
                        stmt.bindNull(11);
                        stmt.bindNull(12);
                    }
                    // Positions 13 and 14 take getStoriesRecent, not a videos getter. This block
                    // sits between ourPicks and videos-recent because the column list does, and
                    // moving it would store story data in video columns.
                    final ApiDetail _tmpAStoriesRecent = _tmpApis.getStoriesRecent();
                    if (_tmpAStoriesRecent != null) {
                        if (_tmpAStoriesRecent.getHash() == null) {
                            stmt.bindNull(13);
                        } else {
                            stmt.bindString(13, _tmpAStoriesRecent.getHash());
                        }
                        if (_tmpAStoriesRecent.getUrl() != null) {
                            stmt.bindString(14, _tmpAStoriesRecent.getUrl());
                        } else {
                            stmt.bindNull(14);
                        }
                    } else {
                        stmt.bindNull(13);
                        stmt.bindNull(14);
                    }
                    final ApiDetail _tmpAVideosRecent = _tmpApis.getVideosRecent();
                    if (_tmpAVideosRecent != null) {
                        if (_tmpAVideosRecent.getHash() == null) {
                            stmt.bindNull(15);
                        } else {
                            stmt.bindString(15, _tmpAVideosRecent.getHash());
                        }
                        if (_tmpAVideosRecent.getUrl() != null) {
                            stmt.bindString(16, _tmpAVideosRecent.getUrl());
                        } else {
                            stmt.bindNull(16);
                        }
                    } else {
                        stmt.bindNull(15);
                        stmt.bindNull(16);
                    }
                    final ApiDetail _tmpASeries = _tmpApis.getVideosSeries();
                    if (_tmpASeries != null) {
                        if (_tmpASeries.getHash() == null) {
                            stmt.bindNull(17);
                        } else {
                            stmt.bindString(17, _tmpASeries.getHash());
                        }
                        if (_tmpASeries.getUrl() != null) {
                            stmt.bindString(18, _tmpASeries.getUrl());
                        } else {
                            stmt.bindNull(18);
                        }
                    } else {
                        stmt.bindNull(17);
                        stmt.bindNull(18);
                    }
                    // The last pair, 19 and 20, matches the final two names in createQuery; a new
                    // pair would need positions 21 and 22 and two more placeholders.
                    final ApiDetail _tmpAAll = _tmpApis.getVideosAll();
                    if (_tmpAAll != null) {
                        if (_tmpAAll.getHash() == null) {
                            stmt.bindNull(19);
                        } else {
                            stmt.bindString(19, _tmpAAll.getHash());
                        }
                        if (_tmpAAll.getUrl() != null) {
                            stmt.bindString(20, _tmpAAll.getUrl());
                        } else {
                            stmt.bindNull(20);
                        }
                    } else {
                        stmt.bindNull(19);
                        stmt.bindNull(20);
                    }
                } else {
                    // With no Apis, all sixteen embedded positions from 5 to 20 become NULL, which
                    // observeLatest turns back into a null Apis.
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                }
            }
        };
    }

    /**
     * Suspending insert: CoroutinesRoom.execute hands the callable to Room's coroutine support,
     * which resumes the continuation with Unit or with the exception the callable threw. The true
     * flag marks the work as transactional for Room's dispatcher choice, and the callable still
     * opens its own transaction.
     */
    @Override
    public Object insert(final SiteCheckData siteCheckData,
                         final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The order is fixed. setTransactionSuccessful() is reached only if insert() returned without
                // throwing. The finally block makes endTransaction() run on every path, including when insert() throws.
                __db.beginTransaction();
                // The adapter's insert is the only statement in the transaction. When the
                // transaction ends, Room's invalidation tracker checks for changes, which is what
                // lets observeLatest re-query.
                try {
                    // Writing an existing id leaves a single row for that id. observeLatest
                    // follows the highest id, not the latest write: inserting id 3 after id 5
                    // still shows id 5.
                    __insertionAdapterOfSiteCheckData.insert(siteCheckData);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<SiteCheckData> observeLatest() {
        // ORDER BY id DESC LIMIT 1 yields at most one row: with ids 2, 7 and 4 stored, the row
        // with id 7 is returned.
        final String _sql = "SELECT * FROM site_check_data ORDER BY id DESC LIMIT 1";
        // Acquired once with zero arguments, since the SQL has no placeholders, and reused by
        // every re-run of the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag keeps the callable outside a transaction; the table array tells the
        // invalidation tracker which changes trigger a re-query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"site_check_data"}, false, new Callable<SiteCheckData>() {
            @Override
            public SiteCheckData call() {
                // There is no cursor copy and no cancellation signal. Rows are read straight from
                // this cursor, which the finally block closes on every path, including a column
                // lookup that throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name, so the column order of SELECT * does not
                    // matter, but each name must equal one in createQuery. A missing column throws
                    // IllegalArgumentException instead of reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTozerMaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "tozerMaxId");
                    final int _cursorIndexOfTozerTodayId = CursorUtil.getColumnIndexOrThrow(_cursor, "tozerTodayId");
                    final int _cursorIndexOfLatestVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "latestVersion");
                    final int _cursorIndexOfVideosFeaturedhash = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-featuredhash");
                    final int _cursorIndexOfVideosFeaturedurl = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-featuredurl");
                    final int _cursorIndexOfVideosGenreshash = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-genreshash");
                    final int _cursorIndexOfVideosGenresurl = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-genresurl");
                    final int _cursorIndexOfVideosLocationshash = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-locationshash");
                    final int _cursorIndexOfVideosLocationsurl = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-locationsurl");
                    final int _cursorIndexOfVideosOurPickshash = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-ourPickshash");
                    final int _cursorIndexOfVideosOurPicksurl = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-ourPicksurl");
                    final int _cursorIndexOfStoriesRecenthash = CursorUtil.getColumnIndexOrThrow(_cursor, "stories-recenthash");
                    final int _cursorIndexOfStoriesRecenturl = CursorUtil.getColumnIndexOrThrow(_cursor, "stories-recenturl");
                    final int _cursorIndexOfVideosRecenthash = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-recenthash");
                    final int _cursorIndexOfVideosRecenturl = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-recenturl");
                    final int _cursorIndexOfVideosSerieshash = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-serieshash");
                    final int _cursorIndexOfVideosSeriesurl = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-seriesurl");
                    final int _cursorIndexOfVideosAllhash = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-allhash");
                    final int _cursorIndexOfVideosAllurl = CursorUtil.getColumnIndexOrThrow(_cursor, "videos-allurl");
                    final SiteCheckData _result;
                    // moveToFirst fails on an empty table, giving a null result; otherwise only
                    // the single highest-id row is read.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpTozerMaxId;
                        _tmpTozerMaxId = _cursor.getInt(_cursorIndexOfTozerMaxId);
                        final int _tmpTozerTodayId;
                        _tmpTozerTodayId = _cursor.getInt(_cursorIndexOfTozerTodayId);
                        final String _tmpLatestVersion;
                        // getString returns null for a NULL column, matching the bindNull used for
                        // a null latestVersion.
                        _tmpLatestVersion = _cursor.getString(_cursorIndexOfLatestVersion);
                        final Apis _tmpApis;
                        // Apis stays null only when every embedded column is NULL.
                        if (!(_cursor.isNull(_cursorIndexOfVideosFeaturedhash) && _cursor.isNull(_cursorIndexOfVideosFeaturedurl) && _cursor.isNull(_cursorIndexOfVideosGenreshash) && _cursor.isNull(_cursorIndexOfVideosGenresurl) && _cursor.isNull(_cursorIndexOfVideosLocationshash) && _cursor.isNull(_cursorIndexOfVideosLocationsurl) && _cursor.isNull(_cursorIndexOfVideosOurPickshash) && _cursor.isNull(_cursorIndexOfVideosOurPicksurl) && _cursor.isNull(_cursorIndexOfStoriesRecenthash) && _cursor.isNull(_cursorIndexOfStoriesRecenturl) && _cursor.isNull(_cursorIndexOfVideosRecenthash) && _cursor.isNull(_cursorIndexOfVideosRecenturl) && _cursor.isNull(_cursorIndexOfVideosSerieshash) && _cursor.isNull(_cursorIndexOfVideosSeriesurl) && _cursor.isNull(_cursorIndexOfVideosAllhash) && _cursor.isNull(_cursorIndexOfVideosAllurl))) {
                            final ApiDetail _tmpVideosFeatured;
                            // An ApiDetail is rebuilt when at least one of its two columns is
                            // non-NULL, and a NULL partner passes through as null: hash "h" with a
                            // NULL url gives ApiDetail("h", null).
                            if (!_cursor.isNull(_cursorIndexOfVideosFeaturedhash) || !_cursor.isNull(_cursorIndexOfVideosFeaturedurl)) {
                                final String _tmpHash;
                                _tmpHash = _cursor.getString(_cursorIndexOfVideosFeaturedhash);
                                final String _tmpUrl;
                                _tmpUrl = _cursor.getString(_cursorIndexOfVideosFeaturedurl);
                                _tmpVideosFeatured = new ApiDetail(_tmpHash,_tmpUrl);
                            } else {
                                // An ApiDetail written with both fields null was stored as two
                                // NULLs, so it reads back here as a null entry rather than an
                                // empty ApiDetail.
                                _tmpVideosFeatured = null;
                            }
                            final ApiDetail _tmpVideosGenres;
                            // Each entry is decided on its own columns. For example, a row with
                            // featured set and both genres columns NULL yields an Apis whose
                            // genres argument is null.
                            if (!_cursor.isNull(_cursorIndexOfVideosGenreshash) || !_cursor.isNull(_cursorIndexOfVideosGenresurl)) {
                                final String _tmpHash_1;
                                _tmpHash_1 = _cursor.getString(_cursorIndexOfVideosGenreshash);
                                final String _tmpUrl_1;
                                _tmpUrl_1 = _cursor.getString(_cursorIndexOfVideosGenresurl);
                                _tmpVideosGenres = new ApiDetail(_tmpHash_1,_tmpUrl_1);
                            } else {
                                _tmpVideosGenres = null;
                            }
                            final ApiDetail _tmpVideosLocations;
                            if (!_cursor.isNull(_cursorIndexOfVideosLocationshash) || !_cursor.isNull(_cursorIndexOfVideosLocationsurl)) {
                                final String _tmpHash_2;
                                _tmpHash_2 = _cursor.getString(_cursorIndexOfVideosLocationshash);
                                final String _tmpUrl_2;
                                _tmpUrl_2 = _cursor.getString(_cursorIndexOfVideosLocationsurl);
                                _tmpVideosLocations = new ApiDetail(_tmpHash_2,_tmpUrl_2);
                            } else {
                                _tmpVideosLocations = null;
                            }
                            final ApiDetail _tmpVideosOurPicks;
                            if (!_cursor.isNull(_cursorIndexOfVideosOurPickshash) || !_cursor.isNull(_cursorIndexOfVideosOurPicksurl)) {
                                final String _tmpHash_3;
                                _tmpHash_3 = _cursor.getString(_cursorIndexOfVideosOurPickshash);
                                final String _tmpUrl_3;
                                _tmpUrl_3 = _cursor.getString(_cursorIndexOfVideosOurPicksurl);
                                _tmpVideosOurPicks = new ApiDetail(_tmpHash_3,_tmpUrl_3);
                            } else {
                                _tmpVideosOurPicks = null;
                            }
                            final ApiDetail _tmpStoriesRecent;
                            if (!_cursor.isNull(_cursorIndexOfStoriesRecenthash) || !_cursor.isNull(_cursorIndexOfStoriesRecenturl)) {
                                final String _tmpHash_4;
                                _tmpHash_4 = _cursor.getString(_cursorIndexOfStoriesRecenthash);
                                final String _tmpUrl_4;
                                _tmpUrl_4 = _cursor.getString(_cursorIndexOfStoriesRecenturl);
                                _tmpStoriesRecent = new ApiDetail(_tmpHash_4,_tmpUrl_4);
                            } else {
                                _tmpStoriesRecent = null;
                            }
                            final ApiDetail _tmpVideosRecent;
                            if (!_cursor.isNull(_cursorIndexOfVideosRecenthash) || !_cursor.isNull(_cursorIndexOfVideosRecenturl)) {
                                final String _tmpHash_5;
                                _tmpHash_5 = _cursor.getString(_cursorIndexOfVideosRecenthash);
                                final String _tmpUrl_5;
                                _tmpUrl_5 = _cursor.getString(_cursorIndexOfVideosRecenturl);
                                _tmpVideosRecent = new ApiDetail(_tmpHash_5,_tmpUrl_5);
                            } else {
                                _tmpVideosRecent = null;
                            }
                            final ApiDetail _tmpVideosSeries;
                            if (!_cursor.isNull(_cursorIndexOfVideosSerieshash) || !_cursor.isNull(_cursorIndexOfVideosSeriesurl)) {
                                final String _tmpHash_6;
                                _tmpHash_6 = _cursor.getString(_cursorIndexOfVideosSerieshash);
                                final String _tmpUrl_6;
                                _tmpUrl_6 = _cursor.getString(_cursorIndexOfVideosSeriesurl);
                                _tmpVideosSeries = new ApiDetail(_tmpHash_6,_tmpUrl_6);
                            } else {
                                _tmpVideosSeries = null;
                            }
                            final ApiDetail _tmpVideosAll;
                            if (!_cursor.isNull(_cursorIndexOfVideosAllhash) || !_cursor.isNull(_cursorIndexOfVideosAllurl)) {
                                final String _tmpHash_7;
                                _tmpHash_7 = _cursor.getString(_cursorIndexOfVideosAllhash);
                                final String _tmpUrl_7;
                                _tmpUrl_7 = _cursor.getString(_cursorIndexOfVideosAllurl);
                                _tmpVideosAll = new ApiDetail(_tmpHash_7,_tmpUrl_7);
                            } else {
                                _tmpVideosAll = null;
                            }
                            // Arguments go in column-pair order: featured, genres, locations,
                            // ourPicks, stories-recent, videos-recent, series, all. Because all
                            // eight share the ApiDetail type, swapping two would mix their data
                            // without any error.
                            _tmpApis = new Apis(_tmpVideosFeatured,_tmpVideosGenres,_tmpVideosLocations,_tmpVideosOurPicks,_tmpStoriesRecent,_tmpVideosRecent,_tmpVideosSeries,_tmpVideosAll);
                        } else {
                            // In the same way, an Apis whose eight entries were all null comes
                            // back as null, not as an Apis full of nulls.
                            _tmpApis = null;
                        }
                        // A SiteCheckData is built whenever a row exists; only the embedded Apis
                        // part can be absent.
                        _result = new SiteCheckData(_tmpId,_tmpTozerMaxId,_tmpTozerTodayId,_tmpLatestVersion,_tmpApis);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays acquired for the next
                    // re-run of the callable.
                    _cursor.close();
                }
            }

            // Releases the pooled query once the LiveData's callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
