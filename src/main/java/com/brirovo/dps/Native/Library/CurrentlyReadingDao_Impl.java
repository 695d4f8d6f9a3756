/*
 * Runs CurrentlyReadingDao's two operations as hand-bound SQL on a RoomDatabase. insert passes the
 * whole list to one reusable insertion adapter inside a single transaction, so the batch commits
 * together or not at all. getCurrentlyReadingBooks binds the student id into a pooled statement,
 * walks the cursor, and rebuilds each row through the entity constructor and then setId.
 * LibraryActivity calls insert from a worker thread in insertAllLibraryDataThreadSafe.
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
public final class CurrentlyReadingDao_Impl implements CurrentlyReadingDao {
  // Every statement runs against this database, and it also owns the transaction that insert opens
  // and closes.
  private final RoomDatabase __db;

  // The adapter is built once in the constructor and reused on every insert call. It holds both
  // the SQL text and the code that binds one entity to it.
  private final EntityInsertionAdapter<CurrentlyReadingEntity> __insertionAdapterOfCurrentlyReadingEntity;

  public CurrentlyReadingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentlyReadingEntity = new EntityInsertionAdapter<CurrentlyReadingEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. An entity
        // built from JSON never had setId called, so its id is 0 and it always becomes a new row.
        // A nonzero id replaces the row that already has that id.
        return "INSERT OR REPLACE INTO `CurrentlyReadingEntity` (`id`,`student_nid`,`student_name`,`book_issue_date`,`book_name`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CurrentlyReadingEntity value) {
        // Parameter positions follow the column list in createQuery: 1 id, 2 student_nid, 3
        // student_name, 4 book_issue_date, 5 book_name, 6 timeStamp. Null strings are bound as SQL
        // NULL instead of being passed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getStudent_nid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudent_nid());
        }
        if (value.getStudent_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudent_name());
        }
        if (value.getBook_issue_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBook_issue_date());
        }
        if (value.getBook_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBook_name());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimeStamp());
        }
      }
    };
  }

  @Override
  public void insert(final List<CurrentlyReadingEntity> currentlyReadingEntityList) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, endTransaction runs without setTransactionSuccessful, and every row
    // of the batch is rolled back. An empty list opens and commits a transaction that writes
    // nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrentlyReadingEntity.insert(currentlyReadingEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CurrentlyReadingEntity> getCurrentlyReadingBooks(final String student_nid) {
    final String _sql = "SELECT * FROM CurrentlyReadingEntity WHERE student_nid=?";
    // acquire hands out a pooled statement sized for one argument. The finally block must call
    // release so the statement goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and student_nid = NULL is never true in SQL. So a null argument
    // returns an empty list, not the rows that have no student.
    if (student_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If a column is missing, the
      // lookup throws here instead of reading the wrong field on each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
      final int _cursorIndexOfBookIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "book_issue_date");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // The list is sized by the row count up front. With no rows the loop is skipped and an empty
      // list is returned, never null.
      final List<CurrentlyReadingEntity> _result = new ArrayList<CurrentlyReadingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CurrentlyReadingEntity _item;
        final String _tmpStudent_nid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudent_nid = null;
        } else {
          _tmpStudent_nid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        final String _tmpStudent_name;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudent_name = null;
        } else {
          _tmpStudent_name = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpBook_issue_date;
        if (_cursor.isNull(_cursorIndexOfBookIssueDate)) {
          _tmpBook_issue_date = null;
        } else {
          _tmpBook_issue_date = _cursor.getString(_cursorIndexOfBookIssueDate);
        }
        final String _tmpBook_name;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBook_name = null;
        } else {
          _tmpBook_name = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        // id is not a constructor parameter, so it is read separately and assigned after
        // construction.
        _item = new CurrentlyReadingEntity(_tmpStudent_nid,_tmpStudent_name,_tmpBook_issue_date,_tmpBook_name,_tmpTimeStamp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Because this is in a finally block, the cursor is closed and the statement released even
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column maps directly to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
