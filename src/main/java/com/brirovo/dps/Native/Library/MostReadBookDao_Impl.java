/*
 * Backs MostReadBookDao with explicit SQL on a RoomDatabase. insert sends the whole list through
 * one reusable insertion adapter inside a transaction. getMostReadBook binds the student id into a
 * pooled statement, reads every matching row, and rebuilds each entity through its constructor and
 * then setId. LibraryActivity calls both methods from worker threads.
 */
package com.brirovo.dps.Native.Library;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MostReadBookDao_Impl implements MostReadBookDao {
  private final RoomDatabase __db;

  // The adapter is created once per DAO instance. It pairs the INSERT OR REPLACE text with the
  // per-entity binding below.
  private final EntityInsertionAdapter<MostReadBookEntity> __insertionAdapterOfMostReadBookEntity;

  public MostReadBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMostReadBookEntity = new EntityInsertionAdapter<MostReadBookEntity>(__db) {
      @Override
      public String createQuery() {
        // When the bound id is 0, nullif makes it NULL and SQLite assigns a new rowid. Rows parsed
        // from the API response always have id 0, so each insert adds rows instead of replacing
        // them.
        return "INSERT OR REPLACE INTO `MostReadBookEntity` (`id`,`student_nid`,`title`,`no_of_time_issued`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MostReadBookEntity value) {
        // The bind order must match the column list above: 1 id, 2 student_nid, 3 title, 4
        // no_of_time_issued, 5 timeStamp. Null strings become SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getStudent_nid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudent_nid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getNo_of_time_issued() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNo_of_time_issued());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimeStamp());
        }
      }
    };
  }

  @Override
  public void insert(final List<MostReadBookEntity> mostReadBookEntityList) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, the transaction ends without being marked successful, so none of the
    // list's rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMostReadBookEntity.insert(mostReadBookEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MostReadBookEntity> getMostReadBook(final String student_nid) {
    final String _sql = "SELECT * FROM MostReadBookEntity WHERE student_nid=?";
    // The statement comes from a pool with room for one argument. release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQL comparison with NULL never matches, so a null student_nid gives an empty result.
    if (student_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here, once, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNoOfTimeIssued = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_time_issued");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // The result is never null. With no matching rows, this empty list is returned, and
      // LibraryActivity treats that as the cue to call the API.
      final List<MostReadBookEntity> _result = new ArrayList<MostReadBookEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MostReadBookEntity _item;
        final String _tmpStudent_nid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudent_nid = null;
        } else {
          _tmpStudent_nid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpNo_of_time_issued;
        if (_cursor.isNull(_cursorIndexOfNoOfTimeIssued)) {
          _tmpNo_of_time_issued = null;
        } else {
          _tmpNo_of_time_issued = _cursor.getString(_cursorIndexOfNoOfTimeIssued);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        // id is set after construction because the constructor does not take it.
        _item = new MostReadBookEntity(_tmpStudent_nid,_tmpTitle,_tmpNo_of_time_issued,_tmpTimeStamp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even when reading fails part-way.
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is an int or a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
