/*
 * Implements DrsCommentDao over a RoomDatabase. One insertion adapter writes lists of comment
 * entities inside a transaction, and two read methods bind their string arguments, run the SELECT
 * and copy cursor rows into new DrsCommentEntity objects. Columns are found by name and every
 * value is read as a nullable string, so SQL NULL becomes a null field. Each read closes its
 * cursor and releases its pooled query object in finally, even when mapping throws.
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

@SuppressWarnings("unchecked")
public final class DrsCommentDao_Impl implements DrsCommentDao {
  /**
   * Database that every method runs against, supplied once through the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call. It takes its SQL from
   * createQuery and fills one entity at a time through bind.
   */
  private final EntityInsertionAdapter<DrsCommentEntity> __insertionAdapterOfDrsCommentEntity;

  public DrsCommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrsCommentEntity = new EntityInsertionAdapter<DrsCommentEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, when a row conflicts with an existing key or unique value,
        // SQLite deletes the old row and inserts this one. The ten columns are bound by position
        // in bind below.
        return "INSERT OR REPLACE INTO `Drs_Comment_Entity` (`nid`,`cid`,`body`,`postedon`,`pcommid`,`timestamp`,`file`,`filename`,`author`,`studentNid`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrsCommentEntity value) {
        if (value.getNid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNid());
        }
        if (value.getCid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCid());
        }
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
        if (value.getPostedon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPostedon());
        }
        if (value.getPcommid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPcommid());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimestamp());
        }
        if (value.getFile() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFile());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFilename());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAuthor());
        }
        if (value.getStudentNid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStudentNid());
        }
      }
    };
  }

  @Override
  public void insertDrsComment(List<DrsCommentEntity> cal_list) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // rather than run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and still commits.
      __insertionAdapterOfDrsCommentEntity.insert(cal_list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DrsCommentEntity> getDrsComment(String studentNid, String nid) {
    // The argument count of 2 must match the placeholders. The pooled query object is taken here
    // and given back in finally.
    final String _sql = "SELECT * FROM Drs_Comment_Entity WHERE studentNid=? AND nid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds SQL NULL, and since studentNid = NULL is never true in SQL, that call
    // returns an empty list rather than failing.
    if (studentNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentNid);
    }
    _argIndex = 2;
    if (nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nid);
    }
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, and the false flag means the cursor is not copied into
    // memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, for example when the entity and the table no longer match.
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfPostedon = CursorUtil.getColumnIndexOrThrow(_cursor, "postedon");
      final int _cursorIndexOfPcommid = CursorUtil.getColumnIndexOrThrow(_cursor, "pcommid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNid");
      // Sized to the row count, so an empty cursor gives an empty list, never null.
      final List<DrsCommentEntity> _result = new ArrayList<DrsCommentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DrsCommentEntity _item;
        final String _tmpNid;
        // Every column follows this pattern: isNull is checked first, because Cursor leaves
        // getString on a NULL value to the implementation. Here NULL always maps to a null field.
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpPostedon;
        if (_cursor.isNull(_cursorIndexOfPostedon)) {
          _tmpPostedon = null;
        } else {
          _tmpPostedon = _cursor.getString(_cursorIndexOfPostedon);
        }
        final String _tmpPcommid;
        if (_cursor.isNull(_cursorIndexOfPcommid)) {
          _tmpPcommid = null;
        } else {
          _tmpPcommid = _cursor.getString(_cursorIndexOfPcommid);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpStudentNid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        // Values go into the ten-argument constructor in column order. Swapping two of these
        // String arguments would still compile but silently swap fields.
        _item = new DrsCommentEntity(_tmpNid,_tmpCid,_tmpBody,_tmpPostedon,_tmpPcommid,_tmpTimestamp,_tmpFile,_tmpFilename,_tmpAuthor,_tmpStudentNid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement here returns the query object to Room's
      // pool even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DrsCommentEntity getDrsTimestamp(String studentNid) {
    // Same filter without the report id, so rows from every report of that student qualify; only
    // the first row the query yields is used.
    final String _sql = "SELECT * FROM Drs_Comment_Entity WHERE studentNid=?";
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
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfPostedon = CursorUtil.getColumnIndexOrThrow(_cursor, "postedon");
      final int _cursorIndexOfPcommid = CursorUtil.getColumnIndexOrThrow(_cursor, "pcommid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNid");
      final DrsCommentEntity _result;
      // moveToFirst reads at most one row; with no matching row, the method returns null, which
      // the caller must check.
      if(_cursor.moveToFirst()) {
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpPostedon;
        if (_cursor.isNull(_cursorIndexOfPostedon)) {
          _tmpPostedon = null;
        } else {
          _tmpPostedon = _cursor.getString(_cursorIndexOfPostedon);
        }
        final String _tmpPcommid;
        if (_cursor.isNull(_cursorIndexOfPcommid)) {
          _tmpPcommid = null;
        } else {
          _tmpPcommid = _cursor.getString(_cursorIndexOfPcommid);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpFile;
        if (_cursor.isNull(_cursorIndexOfFile)) {
          _tmpFile = null;
        } else {
          _tmpFile = _cursor.getString(_cursorIndexOfFile);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpStudentNid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        _result = new DrsCommentEntity(_tmpNid,_tmpCid,_tmpBody,_tmpPostedon,_tmpPcommid,_tmpTimestamp,_tmpFile,_tmpFilename,_tmpAuthor,_tmpStudentNid);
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
   * No type converters are needed because every mapped column is a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
