/*
 * Stores and reads time-table entries in Time_Table through Room's SQLite helpers, all on the one
 * database handle given to the constructor. A list insert runs inside one transaction. It writes
 * each entity through a reusable INSERT OR REPLACE statement bound from the entity's getters. Both
 * reads bind a child nid and run the same query, then rebuild entities column by column from the
 * cursor. Each read closes its cursor and returns its pooled statement before it returns, even
 * when mapping throws.
 */
package com.brirovo.dps.Native.TimeTable;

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

/**
 * TimeTableDao against the real table `Time_Table`.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeTableDao_Impl implements TimeTableDao {
  // Every insert and query runs against this database, and the insertion adapter is tied to it
  // too.
  private final RoomDatabase __db;

  // Created once in the constructor and reused for every entity of every inserted list.
  private final EntityInsertionAdapter<TimeTableEntity> __insertionAdapterOfTimeTableEntity;

  public TimeTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeTableEntity = new EntityInsertionAdapter<TimeTableEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0, which is what a new entity holds, into NULL so SQLite
        // numbers the row itself; a nonzero id is kept, and OR REPLACE then overwrites the row
        // that has that id. Example: id 0 adds a new row, id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `Time_Table` (`id`,`tt_nid`,`tt_title`,`posted_on`,`tt_body`,`timestamp`,`child_nid`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeTableEntity value) {
        // Parameter indexes start at 1 and follow the column order of the INSERT text, so
        // reordering those columns means renumbering every bind here.
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound through bindNull when absent, because bindString does not
        // accept null.
        if (value.getTt_nid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTt_nid());
        }
        if (value.getTt_title() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTt_title());
        }
        if (value.getPosted_on() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPosted_on());
        }
        if (value.getTt_body() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTt_body());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimestamp());
        }
        if (value.getChild_nid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChild_nid());
        }
      }
    };
  }

  @Override
  public void insertTimeTable(List<TimeTableEntity> timeTableEntityList) {
    // Room check that throws if this is called from inside one of its suspending transactions.
    __db.assertNotSuspendingTransaction();
    // The whole list commits together: if any row throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back every row written so far.
    __db.beginTransaction();
    try {
      // An empty list writes nothing and commits an empty transaction.
      __insertionAdapterOfTimeTableEntity.insert(timeTableEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TimeTableEntity> getTimeTable(String student_nid) {
    // Rows match on child_nid alone, with no ORDER BY, so they come back in SQLite's order; a null
    // argument binds NULL, which equals nothing in SQL, so the result is then empty.
    final String _sql = "SELECT * FROM Time_Table WHERE child_nid = ?";
    // Takes a one-slot statement from Room's pool; the finally block must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (student_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTtNid = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_nid");
      final int _cursorIndexOfTtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfTtBody = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_body");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      // Presized from getCount; no matching rows gives an empty list, not null.
      final List<TimeTableEntity> _result = new ArrayList<TimeTableEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimeTableEntity _item;
        final String _tmpTt_nid;
        if (_cursor.isNull(_cursorIndexOfTtNid)) {
          _tmpTt_nid = null;
        } else {
          _tmpTt_nid = _cursor.getString(_cursorIndexOfTtNid);
        }
        final String _tmpTt_title;
        if (_cursor.isNull(_cursorIndexOfTtTitle)) {
          _tmpTt_title = null;
        } else {
          _tmpTt_title = _cursor.getString(_cursorIndexOfTtTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpTt_body;
        if (_cursor.isNull(_cursorIndexOfTtBody)) {
          _tmpTt_body = null;
        } else {
          _tmpTt_body = _cursor.getString(_cursorIndexOfTtBody);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpChild_nid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChild_nid = null;
        } else {
          _tmpChild_nid = _cursor.getString(_cursorIndexOfChildNid);
        }
        // The constructor has no id parameter, so the row's id is read and set just after.
        _item = new TimeTableEntity(_tmpTt_nid,_tmpTt_title,_tmpPosted_on,_tmpTt_body,_tmpTimestamp,_tmpChild_nid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the statement goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TimeTableEntity getTimeStamp(String student_nid) {
    // Same query as getTimeTable, but only the first row the cursor yields is turned into an
    // entity, and any later rows for the child are ignored.
    final String _sql = "SELECT * FROM Time_Table WHERE child_nid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (student_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTtNid = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_nid");
      final int _cursorIndexOfTtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfTtBody = CursorUtil.getColumnIndexOrThrow(_cursor, "tt_body");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final TimeTableEntity _result;
      // With no matching row the method returns null, so callers must check before reading a
      // field.
      if(_cursor.moveToFirst()) {
        final String _tmpTt_nid;
        if (_cursor.isNull(_cursorIndexOfTtNid)) {
          _tmpTt_nid = null;
        } else {
          _tmpTt_nid = _cursor.getString(_cursorIndexOfTtNid);
        }
        final String _tmpTt_title;
        if (_cursor.isNull(_cursorIndexOfTtTitle)) {
          _tmpTt_title = null;
        } else {
          _tmpTt_title = _cursor.getString(_cursorIndexOfTtTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpTt_body;
        if (_cursor.isNull(_cursorIndexOfTtBody)) {
          _tmpTt_body = null;
        } else {
          _tmpTt_body = _cursor.getString(_cursorIndexOfTtBody);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpChild_nid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChild_nid = null;
        } else {
          _tmpChild_nid = _cursor.getString(_cursorIndexOfChildNid);
        }
        // Mapping matches getTimeTable field for field; a new column has to be added in both.
        _result = new TimeTableEntity(_tmpTt_nid,_tmpTt_title,_tmpPosted_on,_tmpTt_body,_tmpTimestamp,_tmpChild_nid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column is a plain String or int and needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
