/*
 * Stores Gif objects in the gif table and reads them back, mapping each of its eight columns by
 * hand. Writes go through one EntityInsertionAdapter built in the constructor. Its INSERT OR
 * REPLACE statement is bound column by column, and null strings are stored as SQL NULL. Reads are
 * wrapped in a Room Flow keyed to the gif table, so each change to the table re-runs the full
 * SELECT and maps every row into a new Gif. Both paths share the RoomDatabase passed to the
 * constructor.
 */
package app.obsatec;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.Gif;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class GifDaoImpl implements GifDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Gif> __insertionAdapterOfGif;

  public GifDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Room binds each Gif in turn to this statement. A row that clashes with an existing key
    // replaces that row instead of failing the insert.
    this.__insertionAdapterOfGif = new EntityInsertionAdapter<Gif>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `gif` (`image`,`nanoGif`,`isPublic`,`size`,`gif`,`type`,`viewType`,`tags`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gif value) {
        // Indexes follow the column order in the INSERT above.
        bindText(stmt, 1, value.getImage());
        bindText(stmt, 2, value.getNanoGif());
        bindText(stmt, 3, value.getIsPublic());
        bindText(stmt, 4, value.getSize());
        bindText(stmt, 5, value.getGif());
        bindText(stmt, 6, value.getType());
        // viewType is bound as a long with no null check, and getGifs reads it back with getInt.
        stmt.bindLong(7, value.getViewType());
        bindText(stmt, 8, value.getTags());
      }
    };
  }

  /**
   * Null values go through bindNull, so the column holds SQL NULL and reads back as null in
   * getGifs.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void saveGifs(List<? extends Gif> gifs) {
    // This is a blocking insert, and Room rejects it inside a suspending transaction. The rows
    // commit together or not at all: an exception skips setTransactionSuccessful, so
    // endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGif.insert(gifs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each emission runs the query afresh; a new one follows every change to the gif table.
   */
  @Override
  public Flow<List<Gif>> getGifs() {
    // The false argument runs the query outside a transaction. The tables array tells Room's
    // invalidation tracker to re-emit after writes to gif, including those made by saveGifs.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"gif"}, new Callable<List<Gif>>() {
      @Override
      public List<Gif> call() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM gif", 0);
        // No cancellation signal is passed. The finally block closes the cursor and returns the
        // statement to Room's pool even when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once per query by name, so the column order of SELECT *
          // does not matter. A missing column throws.
          final int _image = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _nanoGif = CursorUtil.getColumnIndexOrThrow(_cursor, "nanoGif");
          final int _isPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          final int _size = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _gif = CursorUtil.getColumnIndexOrThrow(_cursor, "gif");
          final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _viewType = CursorUtil.getColumnIndexOrThrow(_cursor, "viewType");
          final int _tags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          // The list is sized from the cursor count. An empty table yields an empty list, not
          // null.
          final List<Gif> _result = new ArrayList<Gif>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Gif _item = new Gif();
            _item.setImage(_cursor.isNull(_image) ? null : _cursor.getString(_image));
            _item.setNanoGif(_cursor.isNull(_nanoGif) ? null : _cursor.getString(_nanoGif));
            _item.setIsPublic(_cursor.isNull(_isPublic) ? null : _cursor.getString(_isPublic));
            _item.setSize(_cursor.isNull(_size) ? null : _cursor.getString(_size));
            _item.setGif(_cursor.isNull(_gif) ? null : _cursor.getString(_gif));
            _item.setType(_cursor.isNull(_type) ? null : _cursor.getString(_type));
            _item.setViewType(_cursor.getInt(_viewType));
            _item.setTags(_cursor.isNull(_tags) ? null : _cursor.getString(_tags));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    });
  }

  /**
   * No type converters are listed because every mapped field is a string or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
