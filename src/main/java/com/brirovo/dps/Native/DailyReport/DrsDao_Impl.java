/*
 * Implements DrsDao on top of a RoomDatabase, storing daily reports in the Daily_Report table and
 * food menus in the Food_Menu table. Each write hands a whole list to an insertion adapter that
 * runs INSERT OR REPLACE inside one transaction. Each read binds one studentNid to a pooled
 * RoomSQLiteQuery and runs it through DBUtil.query. It then maps every cursor row to an entity by
 * column name, setting the id after construction. The cursor is closed and the statement released
 * in a finally block, so they are freed even if the mapping throws.
 */
package com.brirovo.dps.Native.DailyReport;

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
public final class DrsDao_Impl implements DrsDao {
  // Shared by both insertion adapters and all three queries, so every read and write here goes
  // through this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DailyReportEntity> __insertionAdapterOfDailyReportEntity;

  private final EntityInsertionAdapter<DrsFoodMenuEntity> __insertionAdapterOfDrsFoodMenuEntity;

  public DrsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes DailyReportEntity rows; the insert methods below reuse its compiled statement for
    // each element of the list they are given.
    this.__insertionAdapterOfDailyReportEntity = new EntityInsertionAdapter<DailyReportEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; any other id
        // conflicts with the existing key and OR REPLACE overwrites that row. For example, an
        // entity with id 0 adds a new row, while one with id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `Daily_Report` (`id`,`drs_nid`,`drs_title`,`posted_on`,`drs_body`,`foodmenu`,`timestamp`,`child_nid`,`studentNid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyReportEntity value) {
        // Parameter positions 1 to 9 follow the column list in createQuery, so a new column must
        // be added to both at the same place. Null strings are bound as SQL NULL rather than
        // skipped, which keeps every later position fixed.
        stmt.bindLong(1, value.getId());
        if (value.getDrs_nid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDrs_nid());
        }
        if (value.getDrs_title() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDrs_title());
        }
        if (value.getPosted_on() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPosted_on());
        }
        if (value.getDrs_body() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDrs_body());
        }
        if (value.getFoodmenu() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFoodmenu());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        if (value.getChild_nid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChild_nid());
        }
        if (value.getStudentNid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStudentNid());
        }
      }
    };
    // Same key rule as the Daily_Report adapter: id 0 inserts a new Food_Menu row, and a non-zero
    // id replaces the row with that id.
    this.__insertionAdapterOfDrsFoodMenuEntity = new EntityInsertionAdapter<DrsFoodMenuEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Food_Menu` (`id`,`foodMenu`,`studentNid`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrsFoodMenuEntity value) {
        // Positions 1 to 3 match `id`, `foodMenu` and `studentNid` in that order.
        stmt.bindLong(1, value.getId());
        if (value.getFoodMenu() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFoodMenu());
        }
        if (value.getStudentNid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudentNid());
        }
      }
    };
  }

  @Override
  public void insertDrs(final List<DailyReportEntity> dailyReportEntities) {
    // Fails fast when called from inside a suspending transaction, where this blocking write is
    // not allowed.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls back the entire batch. An empty list
    // commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyReportEntity.insert(dailyReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDrsFoodMenu(final List<DrsFoodMenuEntity> drsFoodMenuEntities) {
    // Same all-or-nothing batch write as insertDrs, applied to Food_Menu rows.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrsFoodMenuEntity.insert(drsFoodMenuEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DailyReportEntity> getDrs(final String studentNid) {
    final String _sql = "SELECT * FROM Daily_Report WHERE studentNid=?";
    // Takes a statement with one argument slot from Room's pool; the finally block must release it
    // so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null studentNid binds SQL NULL, and studentNid=NULL is never true in SQL, so a null
    // argument always yields no rows.
    if (studentNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentNid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once, before the loop. A column missing from the table makes
      // getColumnIndexOrThrow throw instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDrsNid = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_nid");
      final int _cursorIndexOfDrsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfDrsBody = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_body");
      final int _cursorIndexOfFoodmenu = CursorUtil.getColumnIndexOrThrow(_cursor, "foodmenu");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNid");
      // Sized from the cursor's row count so the list does not grow while rows are added.
      final List<DailyReportEntity> _result = new ArrayList<DailyReportEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DailyReportEntity _item;
        final String _tmpDrs_nid;
        if (_cursor.isNull(_cursorIndexOfDrsNid)) {
          _tmpDrs_nid = null;
        } else {
          _tmpDrs_nid = _cursor.getString(_cursorIndexOfDrsNid);
        }
        final String _tmpDrs_title;
        if (_cursor.isNull(_cursorIndexOfDrsTitle)) {
          _tmpDrs_title = null;
        } else {
          _tmpDrs_title = _cursor.getString(_cursorIndexOfDrsTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpDrs_body;
        if (_cursor.isNull(_cursorIndexOfDrsBody)) {
          _tmpDrs_body = null;
        } else {
          _tmpDrs_body = _cursor.getString(_cursorIndexOfDrsBody);
        }
        final String _tmpFoodmenu;
        if (_cursor.isNull(_cursorIndexOfFoodmenu)) {
          _tmpFoodmenu = null;
        } else {
          _tmpFoodmenu = _cursor.getString(_cursorIndexOfFoodmenu);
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
        final String _tmpStudentNid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        _item = new DailyReportEntity(_tmpDrs_nid,_tmpDrs_title,_tmpPosted_on,_tmpDrs_body,_tmpFoodmenu,_tmpTimestamp,_tmpChild_nid,_tmpStudentNid);
        // The entity constructor takes no id, so the stored row id is set afterwards. Without this
        // step, items read back would carry id 0 and be inserted as new rows if written again.
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DailyReportEntity getDrsTimestamp(final String studentNid) {
    final String _sql = "SELECT * FROM Daily_Report WHERE studentNid=? ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (studentNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentNid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDrsNid = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_nid");
      final int _cursorIndexOfDrsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfDrsBody = CursorUtil.getColumnIndexOrThrow(_cursor, "drs_body");
      final int _cursorIndexOfFoodmenu = CursorUtil.getColumnIndexOrThrow(_cursor, "foodmenu");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNid");
      final DailyReportEntity _result;
      // LIMIT 1 means at most one row comes back. A false result from moveToFirst means no match,
      // which is the only case that returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpDrs_nid;
        if (_cursor.isNull(_cursorIndexOfDrsNid)) {
          _tmpDrs_nid = null;
        } else {
          _tmpDrs_nid = _cursor.getString(_cursorIndexOfDrsNid);
        }
        final String _tmpDrs_title;
        if (_cursor.isNull(_cursorIndexOfDrsTitle)) {
          _tmpDrs_title = null;
        } else {
          _tmpDrs_title = _cursor.getString(_cursorIndexOfDrsTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpDrs_body;
        if (_cursor.isNull(_cursorIndexOfDrsBody)) {
          _tmpDrs_body = null;
        } else {
          _tmpDrs_body = _cursor.getString(_cursorIndexOfDrsBody);
        }
        final String _tmpFoodmenu;
        if (_cursor.isNull(_cursorIndexOfFoodmenu)) {
          _tmpFoodmenu = null;
        } else {
          _tmpFoodmenu = _cursor.getString(_cursorIndexOfFoodmenu);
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
        final String _tmpStudentNid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        _result = new DailyReportEntity(_tmpDrs_nid,_tmpDrs_title,_tmpPosted_on,_tmpDrs_body,_tmpFoodmenu,_tmpTimestamp,_tmpChild_nid,_tmpStudentNid);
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

  @Override
  public List<DrsFoodMenuEntity> getDrsFoodMenu(final String studentNid) {
    final String _sql = "SELECT * FROM Food_Menu WHERE studentNid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (studentNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentNid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFoodMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "foodMenu");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNid");
      final List<DrsFoodMenuEntity> _result = new ArrayList<DrsFoodMenuEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DrsFoodMenuEntity _item;
        final String _tmpFoodMenu;
        if (_cursor.isNull(_cursorIndexOfFoodMenu)) {
          _tmpFoodMenu = null;
        } else {
          _tmpFoodMenu = _cursor.getString(_cursorIndexOfFoodMenu);
        }
        final String _tmpStudentNid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        // The id is again applied after construction, because DrsFoodMenuEntity's constructor
        // takes only the menu text and student id.
        _item = new DrsFoodMenuEntity(_tmpFoodMenu,_tmpStudentNid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column here is read and written directly as a String or
  // int, so no type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
