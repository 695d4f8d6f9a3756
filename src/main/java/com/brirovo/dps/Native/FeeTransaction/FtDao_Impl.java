/*
 * Stores and reads fee transaction rows in the Fee_Transaction table through a RoomDatabase,
 * implementing FtDao. The constructor prepares two reusable writers, a batch upsert adapter and a
 * delete-all statement. The insert and delete methods run these inside their own transactions. The
 * two readers build one-off queries filtered by child_nid and map each cursor row back into an
 * FtEntity. Every public method first asserts it is not inside a suspending transaction, then runs
 * synchronously on the calling thread. Timestamps are bound as strings, so ORDER BY timestamp
 * compares text; for example '9' sorts after '10'.
 */
package com.brirovo.dps.Native.FeeTransaction;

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
public final class FtDao_Impl implements FtDao {
  /**
   * Database that every query and transaction runs on; set once by the constructor and never
   * replaced.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every batch insert; its statement text and bind order are fixed in the constructor.
   */
  private final EntityInsertionAdapter<FtEntity> __insertionAdapterOfFtEntity;

  /**
   * Single DELETE statement shared between calls; acquire and release in deleteFeeTransaction hand
   * it out and take it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFeeTransaction;

  public FtDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFtEntity = new EntityInsertionAdapter<FtEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh id, while any other id
        // makes OR REPLACE overwrite the row with that id. For example, a new entity with id 0
        // gets the next id, and one read back with id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `Fee_Transaction` (`id`,`ft_id`,`ft_title`,`ft_body`,`attachment`,`attachment_type`,`timestamp`,`child_nid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FtEntity value) {
        // Placeholders are 1-based and follow the column list in the query, so adding or
        // reordering a column means changing both together. The primitive id is always bound as a
        // number, and every String column is bound as NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getFt_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFt_id());
        }
        if (value.getFt_title() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFt_title());
        }
        if (value.getFt_body() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFt_body());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttachment());
        }
        if (value.getAttachment_type() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachment_type());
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
      }
    };
    this.__preparedStmtOfDeleteFeeTransaction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for all children, not just one child's rows.
        final String _query = "DELETE FROM Fee_Transaction";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction: if any row throws, setTransactionSuccessful is
   * never reached and endTransaction rolls back, so none of the rows are kept.
   */
  @Override
  public void insertFeeTransaction(final List<FtEntity> fee) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFtEntity.insert(fee);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFeeTransaction() {
    // release sits in the finally block, so the shared statement goes back for reuse even when the
    // delete throws and the transaction rolls back.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeeTransaction.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeeTransaction.release(_stmt);
    }
  }

  /**
   * Returns all rows for one child, newest timestamp text first, as a new list that is empty when
   * nothing matches. A null childNid is bound as NULL, and child_nid = NULL is never true in SQL,
   * so that also yields an empty list.
   */
  @Override
  public List<FtEntity> getFeeTransaction(final String childNid) {
    final String _sql = "SELECT * FROM Fee_Transaction WHERE child_nid=? ORDER BY timestamp DESC";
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
      // Column positions are looked up once by name rather than per row; a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFtId = CursorUtil.getColumnIndexOrThrow(_cursor, "ft_id");
      final int _cursorIndexOfFtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ft_title");
      final int _cursorIndexOfFtBody = CursorUtil.getColumnIndexOrThrow(_cursor, "ft_body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      // Presized to the row count so the list does not grow while filling.
      final List<FtEntity> _result = new ArrayList<FtEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpFt_id;
        if (_cursor.isNull(_cursorIndexOfFtId)) {
          _tmpFt_id = null;
        } else {
          _tmpFt_id = _cursor.getString(_cursorIndexOfFtId);
        }
        final String _tmpFt_title;
        if (_cursor.isNull(_cursorIndexOfFtTitle)) {
          _tmpFt_title = null;
        } else {
          _tmpFt_title = _cursor.getString(_cursorIndexOfFtTitle);
        }
        final String _tmpFt_body;
        if (_cursor.isNull(_cursorIndexOfFtBody)) {
          _tmpFt_body = null;
        } else {
          _tmpFt_body = _cursor.getString(_cursorIndexOfFtBody);
        }
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        final String _tmpAttachment_type;
        if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
          _tmpAttachment_type = null;
        } else {
          _tmpAttachment_type = _cursor.getString(_cursorIndexOfAttachmentType);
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
        // The constructor takes no id, so the id is read separately and set afterwards. Without
        // setId every returned entity would carry id 0, and inserting it again would add a new row
        // instead of replacing the old one.
        final FtEntity _item = new FtEntity(_tmpFt_id,_tmpFt_title,_tmpFt_body,_tmpAttachment,_tmpAttachment_type,_tmpTimestamp,_tmpChild_nid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to Room's pool even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter and order as getFeeTransaction but with LIMIT 1, so it returns the whole entity
   * with the greatest timestamp text for the child, or null when the child has no rows.
   */
  @Override
  public FtEntity getTimeStamp(final String childNid) {
    final String _sql = "SELECT * FROM Fee_Transaction WHERE child_nid=? ORDER BY timestamp DESC LIMIT 1";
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
      final int _cursorIndexOfFtId = CursorUtil.getColumnIndexOrThrow(_cursor, "ft_id");
      final int _cursorIndexOfFtTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "ft_title");
      final int _cursorIndexOfFtBody = CursorUtil.getColumnIndexOrThrow(_cursor, "ft_body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final FtEntity _result;
      // moveToFirst is false on an empty result, and that is the only path to a null return.
      if(_cursor.moveToFirst()) {
        final String _tmpFt_id;
        if (_cursor.isNull(_cursorIndexOfFtId)) {
          _tmpFt_id = null;
        } else {
          _tmpFt_id = _cursor.getString(_cursorIndexOfFtId);
        }
        final String _tmpFt_title;
        if (_cursor.isNull(_cursorIndexOfFtTitle)) {
          _tmpFt_title = null;
        } else {
          _tmpFt_title = _cursor.getString(_cursorIndexOfFtTitle);
        }
        final String _tmpFt_body;
        if (_cursor.isNull(_cursorIndexOfFtBody)) {
          _tmpFt_body = null;
        } else {
          _tmpFt_body = _cursor.getString(_cursorIndexOfFtBody);
        }
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        final String _tmpAttachment_type;
        if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
          _tmpAttachment_type = null;
        } else {
          _tmpAttachment_type = _cursor.getString(_cursorIndexOfAttachmentType);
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
        _result = new FtEntity(_tmpFt_id,_tmpFt_title,_tmpFt_body,_tmpAttachment,_tmpAttachment_type,_tmpTimestamp,_tmpChild_nid);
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
   * Empty because every stored field is an int or a String, and neither needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
