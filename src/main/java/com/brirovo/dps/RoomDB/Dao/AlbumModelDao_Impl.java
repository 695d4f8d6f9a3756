/*
 * Implements AlbumModelDao against a RoomDatabase by binding arguments into SQL and mapping cursor
 * rows back into AlbumModel objects. The constructor builds one insertion adapter and one shared
 * delete statement, and every later call reuses them. Writes run inside a transaction that commits
 * only if setTransactionSuccessful is reached. Reads open a cursor, copy the columns by name into
 * new objects, then close the cursor and release the pooled query in a finally block. Both read
 * methods map the same eight columns, and getTimeStamp maps only the first row.
 */
package com.brirovo.dps.RoomDB.Dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirovo.dps.Native.gallery.AlbumModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumModelDao_Impl implements AlbumModelDao {
  // Database that every statement and transaction in this class runs against.
  private final RoomDatabase __db;

  // Supplies the INSERT OR REPLACE text and binds one AlbumModel per row when insertAlbumModel is
  // called.
  private final EntityInsertionAdapter<AlbumModel> __insertionAdapterOfAlbumModel;

  // Cached DELETE statement that is handed out by acquire and must be given back with release
  // after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlbumModel;

  public AlbumModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlbumModel = new EntityInsertionAdapter<AlbumModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of 0 in id, so an unset id of 0 is never written as a
        // literal key. A nonzero id such as 7 is written as 7, and OR REPLACE then overwrites any
        // row that conflicts with it on a unique column.
        return "INSERT OR REPLACE INTO `Album_Model` (`mm_tittle`,`mm_date`,`mm_body`,`cover_thumbnail`,`album_nid`,`student_nid`,`timestamp`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlbumModel value) {
        // Each nullable String is bound with bindNull when it is null, because bindString does not
        // accept null. Positions 1 to 7 follow the column order in createQuery.
        if (value.getMm_tittle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMm_tittle());
        }
        if (value.getMm_date() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMm_date());
        }
        if (value.getMm_body() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMm_body());
        }
        if (value.getCover_thumbnail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover_thumbnail());
        }
        if (value.getAlbum_nid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlbum_nid());
        }
        if (value.getStudent_nid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStudent_nid());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        // id is a primitive field read directly and bound at position 8, the nullif placeholder.
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfDeleteAlbumModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the student id, and every row for that student is removed.
        final String _query = "DELETE FROM Album_Model WHERE student_nid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAlbumModel(List<AlbumModel> mList) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any row throws, endTransaction rolls
      // back every row. An empty list commits without writing anything.
      __insertionAdapterOfAlbumModel.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      // In finally so that a failure before setTransactionSuccessful ends the transaction as a
      // rollback instead of leaving it open.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAlbumModel(String studentNid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlbumModel.acquire();
    int _argIndex = 1;
    // A null studentNid binds NULL, and because "= NULL" is never true in SQL, nothing is deleted.
    if (studentNid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, studentNid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when the delete throws, so the shared statement can be
      // acquired again.
      __preparedStmtOfDeleteAlbumModel.release(_stmt);
    }
  }

  @Override
  public List<AlbumModel> getAlbumModel(String studentNid) {
    // timestamp is bound and read as text, so DESC compares strings, not numbers. For example, "9"
    // sorts above "10".
    final String _sql = "SELECT * FROM Album_Model WHERE student_nid = ? ORDER BY timestamp DESC";
    // Pooled query sized for one bound argument. It is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null student id binds NULL, matches no row, and yields an empty list.
    if (studentNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studentNid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. A missing column throws
      // instead of reading the wrong data.
      final int _cursorIndexOfMmTittle = CursorUtil.getColumnIndexOrThrow(_cursor, "mm_tittle");
      final int _cursorIndexOfMmDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mm_date");
      final int _cursorIndexOfMmBody = CursorUtil.getColumnIndexOrThrow(_cursor, "mm_body");
      final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_thumbnail");
      final int _cursorIndexOfAlbumNid = CursorUtil.getColumnIndexOrThrow(_cursor, "album_nid");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Capacity is taken from the row count, so the list never has to grow while it is filled.
      final List<AlbumModel> _result = new ArrayList<AlbumModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AlbumModel _item;
        _item = new AlbumModel();
        final String _tmpMm_tittle;
        // Every text column is checked with isNull first, so SQL NULL becomes a Java null on the
        // model.
        if (_cursor.isNull(_cursorIndexOfMmTittle)) {
          _tmpMm_tittle = null;
        } else {
          _tmpMm_tittle = _cursor.getString(_cursorIndexOfMmTittle);
        }
        _item.setMm_tittle(_tmpMm_tittle);
        final String _tmpMm_date;
        if (_cursor.isNull(_cursorIndexOfMmDate)) {
          _tmpMm_date = null;
        } else {
          _tmpMm_date = _cursor.getString(_cursorIndexOfMmDate);
        }
        _item.setMm_date(_tmpMm_date);
        final String _tmpMm_body;
        if (_cursor.isNull(_cursorIndexOfMmBody)) {
          _tmpMm_body = null;
        } else {
          _tmpMm_body = _cursor.getString(_cursorIndexOfMmBody);
        }
        _item.setMm_body(_tmpMm_body);
        final String _tmpCover_thumbnail;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
          _tmpCover_thumbnail = null;
        } else {
          _tmpCover_thumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
        }
        _item.setCover_thumbnail(_tmpCover_thumbnail);
        final String _tmpAlbum_nid;
        if (_cursor.isNull(_cursorIndexOfAlbumNid)) {
          _tmpAlbum_nid = null;
        } else {
          _tmpAlbum_nid = _cursor.getString(_cursorIndexOfAlbumNid);
        }
        _item.setAlbum_nid(_tmpAlbum_nid);
        final String _tmpStudent_nid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudent_nid = null;
        } else {
          _tmpStudent_nid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        _item.setStudent_nid(_tmpStudent_nid);
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        _item.setTimestamp(_tmpTimestamp);
        // id is assigned straight to the public field rather than through a setter.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      // No matching rows give an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AlbumModel getTimeStamp(String studentNid) {
    // Same filter and ordering as getAlbumModel, cut to one row: the largest timestamp by text
    // comparison.
    final String _sql = "SELECT * FROM Album_Model WHERE student_nid = ? ORDER BY timestamp DESC LIMIT 1";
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
      final int _cursorIndexOfMmTittle = CursorUtil.getColumnIndexOrThrow(_cursor, "mm_tittle");
      final int _cursorIndexOfMmDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mm_date");
      final int _cursorIndexOfMmBody = CursorUtil.getColumnIndexOrThrow(_cursor, "mm_body");
      final int _cursorIndexOfCoverThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_thumbnail");
      final int _cursorIndexOfAlbumNid = CursorUtil.getColumnIndexOrThrow(_cursor, "album_nid");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AlbumModel _result;
      // When moveToFirst finds no row for this student, the method returns null, so callers must
      // check for null.
      if(_cursor.moveToFirst()) {
        _result = new AlbumModel();
        final String _tmpMm_tittle;
        if (_cursor.isNull(_cursorIndexOfMmTittle)) {
          _tmpMm_tittle = null;
        } else {
          _tmpMm_tittle = _cursor.getString(_cursorIndexOfMmTittle);
        }
        _result.setMm_tittle(_tmpMm_tittle);
        final String _tmpMm_date;
        if (_cursor.isNull(_cursorIndexOfMmDate)) {
          _tmpMm_date = null;
        } else {
          _tmpMm_date = _cursor.getString(_cursorIndexOfMmDate);
        }
        _result.setMm_date(_tmpMm_date);
        final String _tmpMm_body;
        if (_cursor.isNull(_cursorIndexOfMmBody)) {
          _tmpMm_body = null;
        } else {
          _tmpMm_body = _cursor.getString(_cursorIndexOfMmBody);
        }
        _result.setMm_body(_tmpMm_body);
        final String _tmpCover_thumbnail;
        if (_cursor.isNull(_cursorIndexOfCoverThumbnail)) {
          _tmpCover_thumbnail = null;
        } else {
          _tmpCover_thumbnail = _cursor.getString(_cursorIndexOfCoverThumbnail);
        }
        _result.setCover_thumbnail(_tmpCover_thumbnail);
        final String _tmpAlbum_nid;
        if (_cursor.isNull(_cursorIndexOfAlbumNid)) {
          _tmpAlbum_nid = null;
        } else {
          _tmpAlbum_nid = _cursor.getString(_cursorIndexOfAlbumNid);
        }
        _result.setAlbum_nid(_tmpAlbum_nid);
        final String _tmpStudent_nid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudent_nid = null;
        } else {
          _tmpStudent_nid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        _result.setStudent_nid(_tmpStudent_nid);
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        _result.setTimestamp(_tmpTimestamp);
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every mapped column is read as a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
