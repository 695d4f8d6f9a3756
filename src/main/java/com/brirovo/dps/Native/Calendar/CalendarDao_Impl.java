/*
 * Room DAO implementation for calendar events. insertCalendar writes a list in one transaction
 * with INSERT OR REPLACE, and the two queries fetch one child's events: either all of them, or
 * only the one with the greatest startDate. Each query acquires a pooled statement, binds the
 * child id, reads columns by name, and in a finally block closes the cursor and releases the
 * statement. Rows become CalendarEntity objects through an eight-argument constructor, with id and
 * isSelected set afterwards through setters.
 */
package com.brirovo.dps.Native.Calendar;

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
 * CalendarDao against the real table `Calendar_Table`. startDate and endDate are NOT NULL there,
 * so an entity without dates fails to insert; isSelected is stored as 0/1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarDao_Impl implements CalendarDao {
  // All calls go through this database, and it owns the transaction opened in insertCalendar.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it prepares createQuery's SQL and
  // calls bind once per entity.
  private final EntityInsertionAdapter<CalendarEntity> __insertionAdapterOfCalendarEntity;

  public CalendarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarEntity = new EntityInsertionAdapter<CalendarEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL so the table can assign the key. A nonzero id that
        // clashes with an existing row's key makes SQLite delete that row and insert this one in
        // its place.
        return "INSERT OR REPLACE INTO `Calendar_Table` (`id`,`eventId`,`title`,`startDate`,`description`,`endDate`,`timestamp`,`childNid`,`colorCode`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarEntity value) {
        // Placeholder numbers 1 to 10 follow the column list in createQuery. Adding a column means
        // adding its placeholder and its bind call in the same position.
        stmt.bindLong(1, value.getId());
        // Each nullable string binds SQL NULL when its getter returns null, so bindString is never
        // given a null.
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndDate());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        if (value.getChildNid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChildNid());
        }
        if (value.getColorCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getColorCode());
        }
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
  }

  @Override
  public void insertCalendar(List<CalendarEntity> calendarEntityList) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All rows commit together: if any insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the whole list back. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarEntity.insert(calendarEntityList);
      // Must come after every insert and before endTransaction; without it the transaction ends
      // rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CalendarEntity> getCalendarList(String child_nid) {
    // Sorted descending by the stored startDate value, so the order is chronological only as far
    // as the stored strings sort that way.
    final String _sql = "SELECT * FROM Calendar_Table WHERE childNid = ? ORDER BY startDate DESC";
    // Borrows a pooled query with room for one argument; it must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and childNid = NULL is never true in SQL, so a null id yields an empty
    // list.
    if (child_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, child_nid);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop; a missing column throws at once
      // rather than reading a wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // Sized to the row count; no matching rows give an empty list, never null.
      final List<CalendarEntity> _result = new ArrayList<CalendarEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalendarEntity _item;
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpChildNid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChildNid = null;
        } else {
          _tmpChildNid = _cursor.getString(_cursorIndexOfChildNid);
        }
        final String _tmpColorCode;
        if (_cursor.isNull(_cursorIndexOfColorCode)) {
          _tmpColorCode = null;
        } else {
          _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        }
        // The constructor takes eight fields; id and isSelected are filled in afterwards through
        // their setters.
        _item = new CalendarEntity(_tmpEventId,_tmpTitle,_tmpStartDate,_tmpDescription,_tmpEndDate,_tmpTimestamp,_tmpChildNid,_tmpColorCode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // Any nonzero stored value reads as true.
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading throws, so neither is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CalendarEntity getTimeStamp(String child_nid) {
    // Same filter and order as getCalendarList, limited to the first row: the event with the
    // greatest startDate, returned whole.
    final String _sql = "SELECT * FROM Calendar_Table WHERE childNid = ? ORDER BY startDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (child_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, child_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final CalendarEntity _result;
      // No matching row, including the case of a null child id, gives null instead of an entity.
      if(_cursor.moveToFirst()) {
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpChildNid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChildNid = null;
        } else {
          _tmpChildNid = _cursor.getString(_cursorIndexOfChildNid);
        }
        final String _tmpColorCode;
        if (_cursor.isNull(_cursorIndexOfColorCode)) {
          _tmpColorCode = null;
        } else {
          _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
        }
        _result = new CalendarEntity(_tmpEventId,_tmpTitle,_tmpStartDate,_tmpDescription,_tmpEndDate,_tmpTimestamp,_tmpChildNid,_tmpColorCode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _result.setSelected(_tmpIsSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because the entity's columns need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
