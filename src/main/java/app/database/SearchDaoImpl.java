package app.database;

import android.database.Cursor;

import com.zentaza.animatedgiflivewallpapers.downlaoder.pixelVideo.videosapp.dataClasses.Search;

import java.util.Collections;
import java.util.List;

import app.executor.j_2;
import app.executor.l0_2;
import app.executor.o0_2;

import v0.k_2;

import t0.a_2;
import t0.b_2;

public final class SearchDaoImpl implements SearchDao {
  private final l0_2 __db;

  private final j_2<Search> __insertionAdapterOfSearch;

  public SearchDaoImpl(l0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearch = new j_2<Search>(__db) {
      @Override
      public String e() {
        // OR REPLACE overwrites a conflicting row instead of failing the insert.
        return "INSERT OR REPLACE INTO `search` (`query`,`searchTime`) VALUES (?,?)";
      }

      @Override
      public void i(k_2 stmt, Search value) {
        // Parameter indexes 1 and 2 follow the column order in the INSERT; a null query is bound
        // apart from a non-null one.
        if (value.getQuery() == null) {
          stmt.u0(1);
        } else {
          stmt.y(1, value.getQuery());
        }
        stmt.V(2, value.getSearchTime());
      }
    };
  }

  @Override
  public void insertSearch(Search search) {
    __db.d();
    __db.e();
    // The finally block always calls __db.i(), even when the insert throws.
    try {
      __insertionAdapterOfSearch.k(search);
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public Search getLastSearch() {
    // Newest row by searchTime; LIMIT 1 returns at most one row.
    final String _sql = "SELECT * FROM search ORDER BY searchTime DESC LIMIT 1";
    final o0_2 _statement = o0_2.l(_sql, 0);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQuery = a_2.e(_cursor, "query");
      final int _cursorIndexOfSearchTime = a_2.e(_cursor, "searchTime");
      final Search _result;
      // An empty table yields null, so callers must handle a null result.
      if(_cursor.moveToFirst()) {
        final String _tmpQuery;
        // A NULL query column is read back as a null string.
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
      // The cursor is closed even if reading a column throws.
      _cursor.close();
      _statement.P();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
