/*
 * Stores and reads diary rows of Diary_Table in Room's SQLite database. Each row maps to a
 * DiaryEntity with one int id and eleven string columns. Writes go through one insertion adapter
 * that binds an entity's fields to an INSERT OR REPLACE statement, and insertDiary wraps a whole
 * list of them in a single transaction. The three reads share one pattern: acquire a pooled query,
 * bind childNid, run it, resolve the column indexes once, copy each row into a new entity, then
 * close the cursor and release the query in a finally block. Every read filters on childNid and
 * puts the greatest timestamp first.
 */
package com.brirovo.dps.Native.Diary;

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
 * Every method here runs on the calling thread and blocks it until SQLite returns; nothing in this
 * class switches threads.
 */
public final class DiaryDao_Impl implements DiaryDao {
  /**
   * The database that every query and transaction runs against; the insertion adapter is built on
   * the same instance, so its writes join the transactions opened in insertDiary.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insertDiary call.
   */
  private final EntityInsertionAdapter<DiaryEntity> __insertionAdapterOfDiaryEntity;

  public DiaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiaryEntity = new EntityInsertionAdapter<DiaryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh id, while a nonzero
        // id targets that exact row; with OR REPLACE, a row that already has that id is deleted
        // and rewritten instead of the insert failing. Example: an entity with id 0 is stored
        // under a new id, one with id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `Diary_Table` (`id`,`diaryNid`,`diaryTitle`,`diaryBody`,`postedOn`,`dueDate`,`attachment`,`attachmentType`,`response`,`responseOptions`,`timestamp`,`childNid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiaryEntity value) {
        stmt.bindLong(1, value.getId());
        // A null field is bound as SQL NULL and read back as null, which differs from both the
        // empty string and the text "null" that the list adapter checks for.
        if (value.getDiaryNid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDiaryNid());
        }
        if (value.getDiaryTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDiaryTitle());
        }
        if (value.getDiaryBody() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDiaryBody());
        }
        if (value.getPostedOn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostedOn());
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDueDate());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAttachment());
        }
        if (value.getAttachmentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAttachmentType());
        }
        if (value.getResponse() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResponse());
        }
        if (value.getResponseOptions() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getResponseOptions());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTimestamp());
        }
        if (value.getChildNid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getChildNid());
        }
      }
    };
  }

  /**
   * All entities go in one transaction: if any insert throws, setTransactionSuccessful is skipped
   * and endTransaction rolls back the whole list, so a list is never partly written; an empty list
   * commits with no changes.
   */
  @Override
  public void insertDiary(List<DiaryEntity> feed) {
    // Room's guard against running this blocking transaction inside one of its suspending
    // transactions; it throws in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiaryEntity.insert(feed);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw, so the transaction is always closed; it commits only
      // if setTransactionSuccessful was reached first.
      __db.endTransaction();
    }
  }

  /**
   * Returns at most limit rows for one child, greatest timestamp first.
   */
  @Override
  public List<DiaryEntity> getDiaryFromDatabase(String childNid, int limit) {
    // In SQLite a negative LIMIT means no upper bound and LIMIT 0 returns no rows, so a limit of
    // -1 behaves like the overload without a limit.
    final String _sql = "SELECT * FROM Diary_Table WHERE childNid=? ORDER By timestamp DESC LIMIT?";
    // The pooled query object is sized for the two placeholders and must be released in the
    // finally block so it can go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null childNid is bound as NULL, and childNid=NULL is never true in SQL, so the result is
    // an empty list rather than the rows whose childNid is null.
    if (childNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childNid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once per query instead of once per row; each lookup throws if the
      // result has no column of that name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDiaryNid = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryNid");
      final int _cursorIndexOfDiaryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryTitle");
      final int _cursorIndexOfDiaryBody = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryBody");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "responseOptions");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      // Sized to the row count up front; an empty result gives an empty list, never null.
      final List<DiaryEntity> _result = new ArrayList<DiaryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpDiaryNid;
        // Each column is tested with isNull before reading, so SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfDiaryNid)) {
          _tmpDiaryNid = null;
        } else {
          _tmpDiaryNid = _cursor.getString(_cursorIndexOfDiaryNid);
        }
        final String _tmpDiaryTitle;
        if (_cursor.isNull(_cursorIndexOfDiaryTitle)) {
          _tmpDiaryTitle = null;
        } else {
          _tmpDiaryTitle = _cursor.getString(_cursorIndexOfDiaryTitle);
        }
        final String _tmpDiaryBody;
        if (_cursor.isNull(_cursorIndexOfDiaryBody)) {
          _tmpDiaryBody = null;
        } else {
          _tmpDiaryBody = _cursor.getString(_cursorIndexOfDiaryBody);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpDueDate;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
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
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final String _tmpResponseOptions;
        if (_cursor.isNull(_cursorIndexOfResponseOptions)) {
          _tmpResponseOptions = null;
        } else {
          _tmpResponseOptions = _cursor.getString(_cursorIndexOfResponseOptions);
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
        // The constructor takes no id, so the id is read separately and set afterwards. Without
        // setId each entity would keep id 0, and writing it back through insertDiary would add a
        // new row instead of replacing the old one.
        final DiaryEntity _item = new DiaryEntity(_tmpDiaryNid,_tmpDiaryTitle,_tmpDiaryBody,_tmpPostedOn,_tmpDueDate,_tmpAttachment,_tmpAttachmentType,_tmpResponse,_tmpResponseOptions,_tmpTimestamp,_tmpChildNid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even if mapping throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same query and mapping as the limited overload but with no LIMIT, so every row for the child
   * is loaded into the list at once.
   */
  @Override
  public List<DiaryEntity> getDiaryFromDatabase(String childNid) {
    final String _sql = "SELECT * FROM Diary_Table WHERE childNid=? ORDER By timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the limited overload, a null childNid matches no rows.
    if (childNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childNid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDiaryNid = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryNid");
      final int _cursorIndexOfDiaryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryTitle");
      final int _cursorIndexOfDiaryBody = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryBody");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "responseOptions");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final List<DiaryEntity> _result = new ArrayList<DiaryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpDiaryNid;
        if (_cursor.isNull(_cursorIndexOfDiaryNid)) {
          _tmpDiaryNid = null;
        } else {
          _tmpDiaryNid = _cursor.getString(_cursorIndexOfDiaryNid);
        }
        final String _tmpDiaryTitle;
        if (_cursor.isNull(_cursorIndexOfDiaryTitle)) {
          _tmpDiaryTitle = null;
        } else {
          _tmpDiaryTitle = _cursor.getString(_cursorIndexOfDiaryTitle);
        }
        final String _tmpDiaryBody;
        if (_cursor.isNull(_cursorIndexOfDiaryBody)) {
          _tmpDiaryBody = null;
        } else {
          _tmpDiaryBody = _cursor.getString(_cursorIndexOfDiaryBody);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpDueDate;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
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
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final String _tmpResponseOptions;
        if (_cursor.isNull(_cursorIndexOfResponseOptions)) {
          _tmpResponseOptions = null;
        } else {
          _tmpResponseOptions = _cursor.getString(_cursorIndexOfResponseOptions);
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
        // The id is set after construction for the same reason as in the limited overload.
        final DiaryEntity _item = new DiaryEntity(_tmpDiaryNid,_tmpDiaryTitle,_tmpDiaryBody,_tmpPostedOn,_tmpDueDate,_tmpAttachment,_tmpAttachmentType,_tmpResponse,_tmpResponseOptions,_tmpTimestamp,_tmpChildNid);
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

  /**
   * Fetches the single row with the greatest timestamp for this child as a full entity; returns
   * null when the child has no rows or childNid is null.
   */
  @Override
  public DiaryEntity getTimeStamp(String childNid) {
    // ORDER BY has no second key, so when several rows share the greatest timestamp this query
    // does not fix which of them is returned.
    final String _sql = "SELECT * FROM Diary_Table WHERE childNid=? ORDER BY timestamp DESC LIMIT 1";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDiaryNid = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryNid");
      final int _cursorIndexOfDiaryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryTitle");
      final int _cursorIndexOfDiaryBody = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryBody");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "responseOptions");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final DiaryEntity _result;
      // moveToFirst is false on an empty result, which is the only path to a null return.
      if(_cursor.moveToFirst()) {
        final String _tmpDiaryNid;
        if (_cursor.isNull(_cursorIndexOfDiaryNid)) {
          _tmpDiaryNid = null;
        } else {
          _tmpDiaryNid = _cursor.getString(_cursorIndexOfDiaryNid);
        }
        final String _tmpDiaryTitle;
        if (_cursor.isNull(_cursorIndexOfDiaryTitle)) {
          _tmpDiaryTitle = null;
        } else {
          _tmpDiaryTitle = _cursor.getString(_cursorIndexOfDiaryTitle);
        }
        final String _tmpDiaryBody;
        if (_cursor.isNull(_cursorIndexOfDiaryBody)) {
          _tmpDiaryBody = null;
        } else {
          _tmpDiaryBody = _cursor.getString(_cursorIndexOfDiaryBody);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpDueDate;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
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
        final String _tmpResponse;
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _tmpResponse = null;
        } else {
          _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
        }
        final String _tmpResponseOptions;
        if (_cursor.isNull(_cursorIndexOfResponseOptions)) {
          _tmpResponseOptions = null;
        } else {
          _tmpResponseOptions = _cursor.getString(_cursorIndexOfResponseOptions);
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
        _result = new DiaryEntity(_tmpDiaryNid,_tmpDiaryTitle,_tmpDiaryBody,_tmpPostedOn,_tmpDueDate,_tmpAttachment,_tmpAttachmentType,_tmpResponse,_tmpResponseOptions,_tmpTimestamp,_tmpChildNid);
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
   * Lists the type converter classes this DAO needs; it is empty because every column is a String
   * or an int that SQLite stores directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
