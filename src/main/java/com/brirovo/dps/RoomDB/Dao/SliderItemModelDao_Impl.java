/*
 * Implements SliderItemModelDao on a RoomDatabase in the same way as the album DAO. The
 * constructor builds an insertion adapter and a shared delete statement that later calls reuse,
 * writes run inside transactions, and reads map cursor columns by name into SliderItemModel
 * objects. Deletes are scoped by both mm_id and student_nid, but the read filters by mm_id alone.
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

import com.brirovo.dps.Native.gallery.SliderItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SliderItemModelDao_Impl implements SliderItemModelDao {
  private final RoomDatabase __db;

  // Supplies the INSERT OR REPLACE text and binds each SliderItemModel for insertSliderItemModel.
  private final EntityInsertionAdapter<SliderItemModel> __insertionAdapterOfSliderItemModel;

  // Cached two-argument DELETE statement, acquired and released on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSliderItemModel;

  public SliderItemModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSliderItemModel = new EntityInsertionAdapter<SliderItemModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL rather than 0 into id. For example, an id of 0 stores NULL and
        // an id of 5 stores 5, which OR REPLACE uses to overwrite a conflicting row.
        return "INSERT OR REPLACE INTO `Slider_Item_Model` (`description`,`imageUrl`,`mm_id`,`student_nid`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SliderItemModel value) {
        // Null strings go through bindNull because bindString does not accept null. Positions 1 to
        // 4 match the column list above.
        if (value.getDescription() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageUrl());
        }
        if (value.getMm_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMm_id());
        }
        if (value.getStudent_nid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStudent_nid());
        }
        // The primitive id fills the nullif placeholder at position 5.
        stmt.bindLong(5, value.id);
      }
    };
    this.__preparedStmtOfDeleteSliderItemModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Slider_Item_Model WHERE mm_id = ? AND student_nid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSliderItemModel(List<SliderItemModel> sliderItemModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are written in one transaction and roll back together if any insert throws.
      __insertionAdapterOfSliderItemModel.insert(sliderItemModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSliderItemModel(String mm_id, String student_nid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSliderItemModel.acquire();
    // mm_id binds at 1 and student_nid at 2, matching placeholder order. A null in either one
    // binds NULL and the delete matches no row.
    int _argIndex = 1;
    if (mm_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mm_id);
    }
    _argIndex = 2;
    if (student_nid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, student_nid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even on failure, so the shared statement is free for the
      // next call.
      __preparedStmtOfDeleteSliderItemModel.release(_stmt);
    }
  }

  @Override
  public List<SliderItemModel> getAllSliderItemModel(String mm_id) {
    // The table name is written in upper case, but SQLite table names are case-insensitive, so
    // this reads Slider_Item_Model. With no ORDER BY, the row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM SLIDER_ITEM_MODEL WHERE mm_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mm_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mm_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name. A missing column throws instead of mapping the
      // wrong value.
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfMmId = CursorUtil.getColumnIndexOrThrow(_cursor, "mm_id");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<SliderItemModel> _result = new ArrayList<SliderItemModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SliderItemModel _item;
        _item = new SliderItemModel();
        final String _tmpDescription;
        // isNull guards each text column so SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpMm_id;
        if (_cursor.isNull(_cursorIndexOfMmId)) {
          _tmpMm_id = null;
        } else {
          _tmpMm_id = _cursor.getString(_cursorIndexOfMmId);
        }
        _item.setMm_id(_tmpMm_id);
        final String _tmpStudent_nid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudent_nid = null;
        } else {
          _tmpStudent_nid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        _item.setStudent_nid(_tmpStudent_nid);
        // id is set on the public field directly.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      // No matching rows give an empty list, not null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed since every column maps to a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
