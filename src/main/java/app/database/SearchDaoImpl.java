/*
 * Stores and reads Search rows in the search table of a Room database. insertSearch writes a
 * Search's query and time inside a transaction, and getLastSearch reads back the row with the
 * highest searchTime. Both methods use the database handle passed to the constructor, and inserts
 * go through the one insertion adapter built there.
 */
package app.database;

import android.database.Cursor;

import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.Search;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class SearchDaoImpl implements SearchDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused. Its INSERT OR REPLACE makes a row that clashes with a unique
   * constraint of the table replace the old row instead of failing.
   */
  private final EntityInsertionAdapter<Search> __insertionAdapterOfSearch;

  public SearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearch = new EntityInsertionAdapter<Search>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search` (`query`,`searchTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Search value) {
        // A null query is stored as SQL NULL, while searchTime is a primitive long and is always
        // bound.
        if (value.getQuery() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getQuery());
        }
        stmt.bindLong(2, value.getSearchTime());
      }
    };
  }

  @Override
  public void insertSearch(Search search) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The finally block always calls __db.endTransaction(), even when the insert throws.
    try {
      __insertionAdapterOfSearch.insert(search);
      // Marked successful only after the insert returns, so an exception makes endTransaction roll
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Search getLastSearch() {
    final String _sql = "SELECT * FROM search ORDER BY searchTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
      final Search _result;
      // An empty table leaves no first row, so the method returns null. When two rows share the
      // newest searchTime, the query does not fix which of them comes back.
      if(_cursor.moveToFirst()) {
        final String _tmpQuery;
        if (_cursor.isNull(_cursorIndexOfQuery)) {
          _tmpQuery = null;
        } else {
          _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        }
        final long _tmpSearchTime;
        _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
        _result = new Search(_tmpQuery,_tmpSearchTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
