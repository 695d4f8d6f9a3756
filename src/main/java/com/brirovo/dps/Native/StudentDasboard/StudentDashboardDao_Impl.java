/*
 * Implements StudentDashboardDao on a RoomDatabase using fixed SQL strings. The constructor
 * prepares one insertion adapter and two reusable delete statements. Each write binds its
 * arguments and runs inside a transaction, and each read maps cursor rows back to entities. A
 * write commits only if setTransactionSuccessful is reached before endTransaction, so an exception
 * leaves nothing applied. A null argument is bound as SQL NULL, and because childNid = NULL is
 * never true, such calls delete or return nothing.
 */
package com.brirovo.dps.Native.StudentDasboard;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentDashboardDao_Impl implements StudentDashboardDao {
  private final RoomDatabase __db;

  // Turns one StudentDashboardEntity into a bound INSERT and is reused for every item of a list.
  private final EntityInsertionAdapter<StudentDashboardEntity> __insertionAdapterOfStudentDashboardEntity;

  // Compiled once and shared. Each acquire must be matched by a release so the next call can reuse
  // the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStudentDashboard;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOtherSetting;

  public StudentDashboardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentDashboardEntity = new EntityInsertionAdapter<StudentDashboardEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity whose id is still 0 gets a row
        // id from SQLite. A nonzero id is inserted as given, and a clash on an existing id aborts
        // the insert.
        return "INSERT OR ABORT INTO `Student_Dashboard` (`id`,`childNid`,`tabName`,`tabValue`,`tabColor`,`tabOrder`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentDashboardEntity value) {
        // Placeholders are 1-based and follow the column order of the INSERT. Each null String
        // field is bound as SQL NULL instead of through bindString.
        stmt.bindLong(1, value.getId());
        if (value.getChildNid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChildNid());
        }
        if (value.getTabName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTabName());
        }
        if (value.getTabValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTabValue());
        }
        if (value.getTabColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTabColor());
        }
        if (value.getTabOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTabOrder());
        }
      }
    };
    this.__preparedStmtOfDeleteStudentDashboard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Student_Dashboard WHERE childNid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOtherSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Other_Setting WHERE childNid=?";
        return _query;
      }
    };
  }

  @Override
  public void insertStudentDashboard(List<StudentDashboardEntity> studentDashboardEntity) {
    // Throws if the caller is inside a suspending (coroutine) transaction, which this blocking
    // call does not support.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If, say, the third of five rows aborts, the
    // exception skips setTransactionSuccessful and endTransaction rolls back the first two as
    // well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentDashboardEntity.insert(studentDashboardEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStudentDashboard(String childNid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, which is handed back in the finally block even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStudentDashboard.acquire();
    int _argIndex = 1;
    if (childNid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, childNid);
    }
    __db.beginTransaction();
    try {
      // Removes every Student_Dashboard row for this child. No matching row is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is free for the next call.
      __preparedStmtOfDeleteStudentDashboard.release(_stmt);
    }
  }

  @Override
  public void deleteOtherSetting(String childNid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtherSetting.acquire();
    int _argIndex = 1;
    if (childNid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, childNid);
    }
    __db.beginTransaction();
    try {
      // Same steps as deleteStudentDashboard, but this clears rows from Other_Setting.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOtherSetting.release(_stmt);
    }
  }

  @Override
  public List<StudentDashboardEntity> getStudentDashboard(String childNid) {
    final String _sql = "SELECT * FROM Student_Dashboard WHERE childNid=?";
    // Borrows a pooled query object sized for one argument. The release in the finally block
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (childNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childNid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "tabName");
      final int _cursorIndexOfTabValue = CursorUtil.getColumnIndexOrThrow(_cursor, "tabValue");
      final int _cursorIndexOfTabColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tabColor");
      final int _cursorIndexOfTabOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "tabOrder");
      // The list is presized to the row count. The query has no ORDER BY, so rows arrive in
      // whatever order SQLite returns them, and an unknown child yields an empty list rather than
      // null.
      final List<StudentDashboardEntity> _result = new ArrayList<StudentDashboardEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentDashboardEntity _item;
        final String _tmpChildNid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChildNid = null;
        } else {
          _tmpChildNid = _cursor.getString(_cursorIndexOfChildNid);
        }
        final String _tmpTabName;
        if (_cursor.isNull(_cursorIndexOfTabName)) {
          _tmpTabName = null;
        } else {
          _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        }
        final String _tmpTabValue;
        if (_cursor.isNull(_cursorIndexOfTabValue)) {
          _tmpTabValue = null;
        } else {
          _tmpTabValue = _cursor.getString(_cursorIndexOfTabValue);
        }
        final String _tmpTabColor;
        if (_cursor.isNull(_cursorIndexOfTabColor)) {
          _tmpTabColor = null;
        } else {
          _tmpTabColor = _cursor.getString(_cursorIndexOfTabColor);
        }
        final String _tmpTabOrder;
        if (_cursor.isNull(_cursorIndexOfTabOrder)) {
          _tmpTabOrder = null;
        } else {
          _tmpTabOrder = _cursor.getString(_cursorIndexOfTabOrder);
        }
        // The constructor has no id parameter, so the row id is read separately and applied
        // through setId.
        _item = new StudentDashboardEntity(_tmpChildNid,_tmpTabName,_tmpTabValue,_tmpTabColor,_tmpTabOrder);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getDiaryClassifications(String childNid, String tabName) {
    final String _sql = "SELECT tabValue FROM Student_Dashboard WHERE childNid=? AND tabName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (childNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childNid);
    }
    _argIndex = 2;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read. If several rows share this childNid and tabName, SQLite's
      // first one wins, and the result is null when no row matches or its tabValue is NULL.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to a String or an int, which Room stores without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
