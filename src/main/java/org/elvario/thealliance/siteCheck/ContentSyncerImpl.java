/*
 * Sets single boolean flags in the site_check_data_is_new table through Room, one column per
 * method, and picks the row by its id. The constructor prepares one reusable UPDATE statement per
 * column. Each update method passes a Callable to CoroutinesRoom.execute, which runs it as a
 * suspending call. Inside it the method acquires its statement, binds the flag as 1 or 0 and then
 * the id, and executes it in a transaction. A statement is acquired and released within the same
 * call, so no state is carried from one call to the next.
 */
package org.elvario.thealliance.siteCheck;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContentSyncerImpl implements ContentSyncer {
  /**
   * The one database that every statement is bound to and whose transactions wrap every update.
   */
  private final RoomDatabase __db;

  /**
   * Each of these statements compiles its UPDATE once, is lent out by acquire and is taken back by
   * release; while one is still on loan, acquire hands out a separate new statement instead.
   */
  private final SharedSQLiteStatement updateTozerTodayIdStatement;

  private final SharedSQLiteStatement updateVideosFeaturedStatement;

  private final SharedSQLiteStatement updateVideosGenreStatement;

  private final SharedSQLiteStatement updateVideosLocationStatement;

  private final SharedSQLiteStatement updateVideosOurPicksStatement;

  private final SharedSQLiteStatement updateVideosRecentStatement;

  private final SharedSQLiteStatement updateVideosSeriesStatement;

  private final SharedSQLiteStatement updateVideosAllStatement;

  private final SharedSQLiteStatement updateStoriesRecentStatement;

  /**
   * Builds every statement up front; each statement compiles its SQL only on its first acquire.
   */
  public ContentSyncerImpl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion and deletion adapters are created but not kept; only the column updates are used.
    new EntityInsertionAdapter<SiteCheckDataIsNew>(__db) {
      @Override
      public String createQuery() {
        // Columns are listed in the same order as the bind indexes below, and OR REPLACE swaps out
        // any row that already has the same id.
        return "INSERT OR REPLACE INTO `site_check_data_is_new` (`id`,`tozer_today_id`,`videos_featured`,`videos_genre`,`videos_location`,`videos_our_picks`,`videos_recent`,`videos_series`,`videos_all`,`stories_recent`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteCheckDataIsNew value) {
        stmt.bindLong(1, value.getId());
        // Booleans are stored as integers, with true as 1 and false as 0, which is also how every
        // update method writes its flag.
        stmt.bindLong(2, value.getTozerTodayId() ? 1L : 0L);
        stmt.bindLong(3, value.getVideosFeatured() ? 1L : 0L);
        stmt.bindLong(4, value.getVideosGenre() ? 1L : 0L);
        stmt.bindLong(5, value.getVideosLocation() ? 1L : 0L);
        stmt.bindLong(6, value.getVideosOurPicks() ? 1L : 0L);
        stmt.bindLong(7, value.getVideosRecent() ? 1L : 0L);
        stmt.bindLong(8, value.getVideosSeries() ? 1L : 0L);
        stmt.bindLong(9, value.getVideosAll() ? 1L : 0L);
        stmt.bindLong(10, value.getStoriesRecent() ? 1L : 0L);
      }
    };
    new EntityDeletionOrUpdateAdapter<SiteCheckDataIsNew>(__db) {
      @Override
      public String createQuery() {
        // Rows are deleted by id alone; the other fields of the passed value play no part.
        return "DELETE FROM `site_check_data_is_new` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteCheckDataIsNew value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateTozerTodayIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new flag and placeholder 2 is the row id; every update method binds
        // them in that order.
        final String _query = "UPDATE site_check_data_is_new SET tozer_today_id = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateVideosFeaturedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE site_check_data_is_new SET videos_featured = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateVideosGenreStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE site_check_data_is_new SET videos_genre = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateVideosLocationStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE site_check_data_is_new SET videos_location = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateVideosOurPicksStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE site_check_data_is_new SET videos_our_picks = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateVideosRecentStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE site_check_data_is_new SET videos_recent = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateVideosSeriesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE site_check_data_is_new SET videos_series = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateVideosAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE site_check_data_is_new SET videos_all = ? WHERE id = ?";
        return _query;
      }
    };
    this.updateStoriesRecentStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE site_check_data_is_new SET stories_recent = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Sets videos_all for the row with the given id; the other update methods follow the same
   * acquire, bind, transaction and release steps.
   */
  @Override
  public Object updateVideosAll(final int id, final boolean allVideos,
      Continuation<? super Unit> continuation) {
    // Passing true makes Room run the Callable inside a transaction on its transaction dispatcher;
    // the returned Object is the suspend result, either Unit or the marker that the call has
    // suspended.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            // The finally block must release what acquire lends out; if it did not, the statement
            // would stay locked and every later call would compile a new one.
            final SupportSQLiteStatement _stmt = updateVideosAllStatement.acquire();
            int _argIndex = 1;
            // For example, allVideos = true and id = 3 run UPDATE site_check_data_is_new SET
            // videos_all = 1 WHERE id = 3.
            _stmt.bindLong(_argIndex, allVideos ? 1L : 0L);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            // The transaction is begun only after binding, so a failed bind leaves no transaction
            // open.
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              // Marking success is what lets endTransaction commit; if executeUpdateDelete throws,
              // this line is skipped and endTransaction rolls the update back.
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              // Ending the transaction and releasing the statement both happen even when the
              // update throws, and the exception still reaches the caller through the coroutine.
              __db.endTransaction();
              updateVideosAllStatement.release(_stmt);
            }
          }
        }, continuation);
  }

  /**
   * Sets videos_genre for the row with the given id, in the same steps as updateVideosAll.
   */
  @Override
  public Object updateVideosGenre(final int id, final boolean genre,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = updateVideosGenreStatement.acquire();
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, genre ? 1L : 0L);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            __db.beginTransaction();
            try {
              // The count of changed rows is not read, so an id with no row changes nothing and
              // raises no error.
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
              updateVideosGenreStatement.release(_stmt);
            }
          }
        }, continuation);
  }

  /**
   * Sets stories_recent for the row with the given id, in the same steps as updateVideosAll.
   */
  @Override
  public Object updateStoriesRecent(final int id, final boolean storiesRecent,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = updateStoriesRecentStatement.acquire();
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, storiesRecent ? 1L : 0L);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
              updateStoriesRecentStatement.release(_stmt);
            }
          }
        }, continuation);
  }

  /**
   * Sets videos_recent for the row with the given id, in the same steps as updateVideosAll.
   */
  @Override
  public Object updateVideosRecent(final int id, final boolean recent,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = updateVideosRecentStatement.acquire();
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, recent ? 1L : 0L);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
              updateVideosRecentStatement.release(_stmt);
            }
          }
        }, continuation);
  }

  /**
   * Sets videos_series for the row with the given id, in the same steps as updateVideosAll.
   */
  @Override
  public Object updateVideosSeries(final int id, final boolean series,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = updateVideosSeriesStatement.acquire();
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, series ? 1L : 0L);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
              updateVideosSeriesStatement.release(_stmt);
            }
          }
        }, continuation);
  }

  /**
   * Sets videos_featured for the row with the given id, in the same steps as updateVideosAll.
   */
  @Override
  public Object updateVideosFeatured(final int id, final boolean featured,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = updateVideosFeaturedStatement.acquire();
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, featured ? 1L : 0L);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
              updateVideosFeaturedStatement.release(_stmt);
            }
          }
        }, continuation);
  }

  /**
   * Sets videos_our_picks for the row with the given id, in the same steps as updateVideosAll.
   */
  @Override
  public Object updateVideosOurPicks(final int id, final boolean ourPicks,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = updateVideosOurPicksStatement.acquire();
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, ourPicks ? 1L : 0L);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
              updateVideosOurPicksStatement.release(_stmt);
            }
          }
        }, continuation);
  }

  /**
   * Sets tozer_today_id for the row with the given id; todayId is a boolean and is stored as 1 or
   * 0 like every other flag.
   */
  @Override
  public Object updateTozerTodayId(final int id, final boolean todayId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = updateTozerTodayIdStatement.acquire();
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, todayId ? 1L : 0L);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
              updateTozerTodayIdStatement.release(_stmt);
            }
          }
        }, continuation);
  }

  /**
   * Sets videos_location for the row with the given id, in the same steps as updateVideosAll.
   */
  @Override
  public Object updateVideosLocation(final int id, final boolean location,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = updateVideosLocationStatement.acquire();
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, location ? 1L : 0L);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            __db.beginTransaction();
            try {
              _stmt.executeUpdateDelete();
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
              updateVideosLocationStatement.release(_stmt);
            }
          }
        }, continuation);
  }
}
