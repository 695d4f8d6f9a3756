/*
 * Stores and reads handbook attachment rows in the Handbook_Entity table through a RoomDatabase.
 * The constructor builds two reusable statements: an insert-or-replace and a delete-all. The write
 * methods run these inside their own transactions. The two read methods each build a one-off
 * query, map cursor rows into HandbookEntity objects, and close the cursor and release the query
 * in a finally block. Every call blocks the calling thread, and no state is kept between calls
 * beyond the two prepared statements.
 */
package com.brirovo.dps.Native.HandBook;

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

@SuppressWarnings("unchecked")
public final class HandbookDao_Impl implements HandbookDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HandbookEntity> __insertionAdapterOfHandbookEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHandbook;

  public HandbookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHandbookEntity = new EntityInsertionAdapter<HandbookEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id, for example
        // for an entity whose id field was never set. Any other id is kept as given, and OR
        // REPLACE then overwrites the existing row with that id instead of failing.
        return "INSERT OR REPLACE INTO `Handbook_Entity` (`id`,`attachment`,`attachmentType`,`attachmentName`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HandbookEntity value) {
        stmt.bindLong(1, value.getId());
        // Each nullable string is bound as SQL NULL rather than passed to bindString, so a missing
        // field is stored as NULL and comes back as null from the read methods.
        if (value.getAttachment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAttachment());
        }
        if (value.getAttachmentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttachmentType());
        }
        if (value.getAttachmentName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAttachmentName());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimeStamp());
        }
      }
    };
    // The DELETE statement is compiled once and lent out by acquire, so each use must hand it back
    // with release.
    this.__preparedStmtOfDeleteHandbook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Handbook_Entity";
        return _query;
      }
    };
  }

  @Override
  public void insertHandbookData(final List<HandbookEntity> handbookData) {
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row already inserted by this call. An empty list
    // commits with no change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHandbookEntity.insert(handbookData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHandbook() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only in the finally
    // block after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHandbook.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHandbook.release(_stmt);
    }
  }

  @Override
  public List<HandbookEntity> getHandBook() {
    final String _sql = "SELECT * FROM Handbook_Entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. Column indexes
    // are then resolved by name once, before the loop, and getColumnIndexOrThrow fails at once if
    // a column is missing from the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentName");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // Capacity is preset to the row count; an empty table yields an empty list, never null.
      final List<HandbookEntity> _result = new ArrayList<HandbookEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HandbookEntity _item;
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        final String _tmpAttachmentType;
        if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
          _tmpAttachmentType = null;
        } else {
          _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
        }
        final String _tmpAttachmentName;
        if (_cursor.isNull(_cursorIndexOfAttachmentName)) {
          _tmpAttachmentName = null;
        } else {
          _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentName);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        // The constructor takes only the four text fields, so the id is read separately and
        // applied with setId.
        _item = new HandbookEntity(_tmpAttachment,_tmpAttachmentType,_tmpAttachmentName,_tmpTimeStamp);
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
  public HandbookEntity getTimestamp() {
    // Picks the row with the greatest timeStamp value; SQLite matches column names
    // case-insensitively, so timestamp finds the timeStamp column. The values are bound as strings
    // and compared as text, so "9" ranks above "10".
    final String _sql = "SELECT * FROM Handbook_Entity ORDER BY timestamp DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfAttachmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentName");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final HandbookEntity _result;
      // An empty table leaves the cursor with no first row, so the method returns null and callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        final String _tmpAttachmentType;
        if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
          _tmpAttachmentType = null;
        } else {
          _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
        }
        final String _tmpAttachmentName;
        if (_cursor.isNull(_cursorIndexOfAttachmentName)) {
          _tmpAttachmentName = null;
        } else {
          _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentName);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _result = new HandbookEntity(_tmpAttachment,_tmpAttachmentType,_tmpAttachmentName,_tmpTimeStamp);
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

  /**
   * Empty because every mapped column is an int or a String, which needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
