/*
 * Writes and reads rows of the Notice table through one RoomDatabase. Inserts bind twelve values
 * per entity and run the whole batch in one transaction. The delete empties the table through a
 * pooled shared statement. The two reads map cursor rows into NoticeEntity, using the constructor
 * for the text columns and setting id afterwards. Every pooled statement and cursor is released in
 * a finally block, so a failing call does not leak it. The callers must not be inside a suspending
 * transaction.
 */
package com.brirovo.dps.Native.Notice;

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

/**
 * NoticeDao against the real table `Notice` and its columns childNid/postedOn (the interface's
 * query texts name notice_table, child_nid and posted_on, which do not exist).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoticeDao_Impl implements NoticeDao {
  // Owns the transactions and runs every statement below. All methods of this DAO share it.
  private final RoomDatabase __db;

  // Builds the insert text once and binds one entity per execution. It is reused for every element
  // of a batch.
  private final EntityInsertionAdapter<NoticeEntity> __insertionAdapterOfNoticeEntity;

  // One pooled DELETE statement. Each call must acquire it and then release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotice;

  public NoticeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeEntity = new EntityInsertionAdapter<NoticeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key collides overwrite the stored one. nullif(?, 0) turns
        // an id of 0 into NULL, so SQLite picks the key. For example, a new entity with id 0 gets
        // the next free key, while one read back with id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `Notice` (`title`,`postedOn`,`body`,`attachment`,`attachmentType`,`timestamp`,`childNid`,`day`,`month`,`year`,`nid`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoticeEntity value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getPostedOn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostedOn());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAttachment());
        }
        if (value.getAttachmentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttachmentType());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimestamp());
        }
        if (value.getChildNid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChildNid());
        }
        if (value.getDay() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDay());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMonth());
        }
        if (value.getYear() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getYear());
        }
        if (value.getNid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNid());
        }
        // id is a primitive int, so it is always bound. A value of 0 becomes NULL in the insert
        // text.
        stmt.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfDeleteNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this removes the notices of every child, not just one.
        final String _query = "DELETE FROM Notice";
        return _query;
      }
    };
  }

  @Override
  public void insertNotice(List<NoticeEntity> noticeEntityList) {
    // The batch runs in one transaction: if any insert throws, nothing from the list is kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are written in list order. A later element with the same key replaces an earlier
      // one from the same list.
      __insertionAdapterOfNoticeEntity.insert(noticeEntityList);
      // Without this flag, endTransaction rolls the batch back. So it must come after the insert
      // and before the finally block.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotice() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the pool before the transaction and given back in the finally
    // block after endTransaction. This holds even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotice.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotice.release(_stmt);
    }
  }

  @Override
  public List<NoticeEntity> getNoticeByStudentNid(String student_nid) {
    // Sorts by postedOn ascending and, within equal postedOn, by nid descending. Both are text
    // columns, so the order is by string comparison. For example, nid "9" comes before "10" in the
    // descending part.
    final String _sql = "SELECT * FROM Notice WHERE childNid=? ORDER BY postedOn, nid DESC";
    // Takes a pooled query with one argument slot. It is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null child binds NULL. childNid = NULL is never true in SQL, so the result is then an
    // empty list.
    if (student_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, student_nid);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first. null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop. A missing column throws here,
      // before any row is read.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The row count only sizes the list. An empty result gives an empty list, never null.
      final List<NoticeEntity> _result = new ArrayList<NoticeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoticeEntity _item;
        final String _tmpTitle;
        // Each text column is checked with isNull, so a NULL cell stays null in the entity.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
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
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        // The constructor takes nid first, unlike the column order used by the insert.
        _item = new NoticeEntity(_tmpNid,_tmpTitle,_tmpPostedOn,_tmpBody,_tmpAttachment,_tmpAttachmentType,_tmpTimestamp,_tmpChildNid,_tmpDay,_tmpMonth,_tmpYear);
        // id is not a constructor parameter, so it is set on the public field after construction.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NoticeEntity getTimeStamp(String child_nid) {
    // timestamp is text, so the top row is decided by string order. For example, "99" ranks above
    // "100".
    final String _sql = "SELECT * FROM Notice WHERE childNid=? ORDER BY timestamp DESC limit 1";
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
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final NoticeEntity _result;
      // Only the first row is read. When there are no rows, the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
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
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        _result = new NoticeEntity(_tmpNid,_tmpTitle,_tmpPostedOn,_tmpBody,_tmpAttachment,_tmpAttachmentType,_tmpTimestamp,_tmpChildNid,_tmpDay,_tmpMonth,_tmpYear);
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        // The caller must handle null when the child has no stored notice.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to String or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
