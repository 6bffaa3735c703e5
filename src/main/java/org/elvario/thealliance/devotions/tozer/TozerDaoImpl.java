/*
 * Maps Tozer objects to and from rows of the devotion_tozer table through Room's RoomDatabase.
 * insert binds a Tozer's thirteen fields into insertionAdapter's INSERT OR REPLACE inside a
 * transaction. getLatest and getById each run a one-row SELECT, copy the row into a new Tozer, and
 * return null when no row matches. trimTo reuses the shared deleteStatement to drop all but the
 * newest rows by dateTime. Each public method calls assertNotSuspendingTransaction before touching
 * the database, and every cursor and query statement it borrows is handed back in a finally block.
 */
package org.elvario.thealliance.devotions.tozer;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TozerDaoImpl implements TozerDao {
  private final RoomDatabase database;

  /**
   * Room reuses the INSERT text from createQuery and calls bind once for each object passed to
   * insert.
   */
  private final EntityInsertionAdapter<Tozer> insertionAdapter;

  /**
   * One DELETE statement shared across trimTo calls; each acquire must be matched by a release, as
   * trimTo does in finally.
   */
  private final SharedSQLiteStatement deleteStatement;

  public TozerDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Tozer>(database) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indices used below, from book at 1 to verse at 13, so
        // adding or reordering a column means renumbering bind. OR REPLACE makes a row that
        // clashes with an existing key overwrite the old one instead of failing.
        return "INSERT OR REPLACE INTO `devotion_tozer` (`book`,`bookslug`,`chapter`,`chapternum`,`date`,`dateTime`,`devotion`,`id`,`prayer`,`reference`,`thought`,`title`,`verse`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Tozer value) {
        // Each String field is bound as SQL NULL when it is null instead of being passed to
        // bindString; the same pattern repeats for indices 2 to 5, 7 and 9 to 13.
        if (value.getBook() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getBook());
        }

        if (value.getBookslug() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBookslug());
        }

        if (value.getChapter() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getChapter());
        }

        if (value.getChapternum() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getChapternum());
        }

        if (value.getDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDate());
        }

        // dateTime and id are primitives, so they are bound with bindLong and no null check;
        // dateTime is the sort key for getLatest and for trimTo's delete.
        statement.bindLong(6, value.getDateTime());

        if (value.getDevotion() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getDevotion());
        }

        // The int id widens to long for binding.
        statement.bindLong(8, value.getId());

        if (value.getPrayer() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getPrayer());
        }

        if (value.getReference() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getReference());
        }

        if (value.getThought() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getThought());
        }

        if (value.getTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getTitle());
        }

        if (value.getVerse() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getVerse());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes every row whose id is outside the `retain` newest rows by dateTime. For
        // example, with 10 rows, retain 7 deletes the 3 oldest. A retain of 0 empties the table. A negative
        // LIMIT means no limit in SQLite, so nothing is deleted. Rows with equal dateTime are kept
        // or dropped in no fixed order.
        final String _query = "DELETE FROM devotion_tozer WHERE id NOT IN(SELECT id FROM devotion_tozer ORDER BY dateTime DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Tozer getLatest() {
    // Ordering by dateTime descending and taking one row yields the newest entry; when several
    // rows share the top dateTime, which one comes back is not fixed.
    final String _sql = "SELECT * FROM devotion_tozer ORDER BY dateTime DESC LIMIT 1";
    // The second argument is the count of bound arguments, zero here; the query object is borrowed
    // and given back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal, so the live
    // cursor must be closed, which finally does.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name, so the order in which SELECT * returns columns
      // does not matter; a missing column throws before any row is read.
      final int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "book");
      final int _cursorIndexOfBookslug = CursorUtil.getColumnIndexOrThrow(_cursor, "bookslug");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfChapternum = CursorUtil.getColumnIndexOrThrow(_cursor, "chapternum");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfDevotion = CursorUtil.getColumnIndexOrThrow(_cursor, "devotion");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrayer = CursorUtil.getColumnIndexOrThrow(_cursor, "prayer");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfThought = CursorUtil.getColumnIndexOrThrow(_cursor, "thought");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
      final Tozer _result;
      // An empty table makes moveToFirst false, so the method returns null rather than throwing;
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        final String _tmpBook;
        // Text columns read back as null where bind stored NULL.
        _tmpBook = _cursor.getString(_cursorIndexOfBook);
        final String _tmpBookslug;
        _tmpBookslug = _cursor.getString(_cursorIndexOfBookslug);
        final String _tmpChapter;
        _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
        final String _tmpChapternum;
        _tmpChapternum = _cursor.getString(_cursorIndexOfChapternum);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        final String _tmpDevotion;
        _tmpDevotion = _cursor.getString(_cursorIndexOfDevotion);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPrayer;
        _tmpPrayer = _cursor.getString(_cursorIndexOfPrayer);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final String _tmpThought;
        _tmpThought = _cursor.getString(_cursorIndexOfThought);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpVerse;
        _tmpVerse = _cursor.getString(_cursorIndexOfVerse);
        // The arguments follow the same column order as the INSERT and must match the Tozer
        // constructor's parameter order.
        _result = new Tozer(_tmpBook,_tmpBookslug,_tmpChapter,_tmpChapternum,_tmpDate,_tmpDateTime,_tmpDevotion,_tmpId,_tmpPrayer,_tmpReference,_tmpThought,_tmpTitle,_tmpVerse);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally frees both even if reading
      // a column threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The write sits between beginTransaction() and endTransaction(). setTransactionSuccessful() is
   * reached only if insert() returns normally, and endTransaction() runs in finally even when insert() throws.
   */
  @Override
  public void insert(final Tozer tozer) {
    // This check runs before beginTransaction, so a call from a disallowed context fails without
    // opening a transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(tozer);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Tozer getById(final int id) {
    // With an integer bound to the placeholder, IS behaves like =, so an id with no row simply
    // yields an empty cursor and a null result.
    final String _sql = "SELECT * FROM devotion_tozer WHERE id IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 is the single placeholder; acquire was told there is one argument.
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfBook = CursorUtil.getColumnIndexOrThrow(_cursor, "book");
      final int _cursorIndexOfBookslug = CursorUtil.getColumnIndexOrThrow(_cursor, "bookslug");
      final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
      final int _cursorIndexOfChapternum = CursorUtil.getColumnIndexOrThrow(_cursor, "chapternum");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfDevotion = CursorUtil.getColumnIndexOrThrow(_cursor, "devotion");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPrayer = CursorUtil.getColumnIndexOrThrow(_cursor, "prayer");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfThought = CursorUtil.getColumnIndexOrThrow(_cursor, "thought");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVerse = CursorUtil.getColumnIndexOrThrow(_cursor, "verse");
      final Tozer _result;
      // No row with that id leads to a null return.
      if(_cursor.moveToFirst()) {
        final String _tmpBook;
        _tmpBook = _cursor.getString(_cursorIndexOfBook);
        final String _tmpBookslug;
        _tmpBookslug = _cursor.getString(_cursorIndexOfBookslug);
        final String _tmpChapter;
        _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
        final String _tmpChapternum;
        _tmpChapternum = _cursor.getString(_cursorIndexOfChapternum);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        final String _tmpDevotion;
        _tmpDevotion = _cursor.getString(_cursorIndexOfDevotion);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpPrayer;
        _tmpPrayer = _cursor.getString(_cursorIndexOfPrayer);
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final String _tmpThought;
        _tmpThought = _cursor.getString(_cursorIndexOfThought);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpVerse;
        _tmpVerse = _cursor.getString(_cursorIndexOfVerse);
        _result = new Tozer(_tmpBook,_tmpBookslug,_tmpChapter,_tmpChapternum,_tmpDate,_tmpDateTime,_tmpDevotion,_tmpId,_tmpPrayer,_tmpReference,_tmpThought,_tmpTitle,_tmpVerse);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The argument is bound before beginTransaction(). release() returns the statement after endTransaction() in finally, so it is
   * handed back even when the delete throws.
   */
  @Override
  public void trimTo(final int retain) {
    database.assertNotSuspendingTransaction();
    // The statement is shared, so the bind below overwrites the retain value left from any earlier
    // call.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    // retain becomes the subquery's LIMIT; for example trimTo(5) on 8 rows deletes the 3 with the
    // oldest dateTime.
    _stmt.bindLong(_argIndex, retain);
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; if the delete threw,
      // it is rolled back.
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }
}
