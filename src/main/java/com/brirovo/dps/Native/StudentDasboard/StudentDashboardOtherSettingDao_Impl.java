/*
 * Implements the settings DAO for the Room table Other_Setting, which holds one row of fifteen
 * text columns per child, keyed by childNid. Writes go through two prepared statements built once
 * in the constructor: an INSERT OR REPLACE adapter that upserts a whole list, and a shared DELETE
 * keyed by childNid. Each write runs inside its own begin/setTransactionSuccessful/end
 * transaction. Reads bind the child id into a pooled query, run it through DBUtil, and either
 * rebuild full entities or return one column's string. Every method runs synchronously on the
 * calling thread and frees its cursor and statement in a finally block.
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

public final class StudentDashboardOtherSettingDao_Impl implements StudentDashboardOtherSettingDao {
  /**
   * Database that every statement, transaction and query in this class runs against; the insertion
   * adapter and the delete statement are built on it too.
   */
  private final RoomDatabase __db;

  /**
   * Turns each entity into one execution of the upsert statement, binding its fifteen getters by
   * position.
   */
  private final EntityInsertionAdapter<StudentDashboardOtherSettingEntity> __insertionAdapterOfStudentDashboardOtherSettingEntity;

  /**
   * Reusable compiled DELETE; acquire hands out the shared statement and release must give it
   * back, otherwise later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOtherSetting;

  public StudentDashboardOtherSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentDashboardOtherSettingEntity = new EntityInsertionAdapter<StudentDashboardOtherSettingEntity>(__db) {
      @Override
      public String createQuery() {
        // Because childNid is both the primary key and uniquely indexed, inserting a childNid that
        // already exists replaces the old row instead of failing. The fifteen column names here
        // must stay in the same order as the bind indices 1 to 15 below.
        return "INSERT OR REPLACE INTO `Other_Setting` (`childNid`,`writeToDiary`,`transportDetails`,`diaryClassifications`,`commentDiary_attachment`,`updateStudentImage`,`updateParentImage`,`updateGuardianDetails`,`updateDocument`,`commentAttachment`,`schoolWebsiteUrl`,`core_food_menu`,`show_curriculum_activities`,`show_montessory_presentations`,`show_extended_daycare`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          StudentDashboardOtherSettingEntity entity) {
        // Each field is bound by position, and a null value goes through bindNull because
        // bindString on Android rejects null. For example, childNid "c1" with writeToDiary null
        // binds "c1" at index 1 and SQL NULL at index 2.
        if (entity.getChildNid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getChildNid());
        }
        if (entity.getWriteToDiary() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getWriteToDiary());
        }
        if (entity.getTransportDetails() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTransportDetails());
        }
        if (entity.getDiaryClassifications() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getDiaryClassifications());
        }
        if (entity.getCommentDiary_attachment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getCommentDiary_attachment());
        }
        if (entity.getUpdateStudentImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUpdateStudentImage());
        }
        if (entity.getUpdateParentImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getUpdateParentImage());
        }
        if (entity.getUpdateGuardianDetails() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getUpdateGuardianDetails());
        }
        if (entity.getUpdateDocument() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getUpdateDocument());
        }
        if (entity.getCommentAttachment() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getCommentAttachment());
        }
        if (entity.getSchoolWebsiteUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getSchoolWebsiteUrl());
        }
        if (entity.getCore_food_menu() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getCore_food_menu());
        }
        if (entity.getShow_curriculum_activities() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getShow_curriculum_activities());
        }
        if (entity.getShow_montessory_presentations() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getShow_montessory_presentations());
        }
        if (entity.getShow_extended_daycare() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getShow_extended_daycare());
        }
      }
    };
    this.__preparedStmtOfDeleteOtherSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With the unique key, this removes at most one row.
        final String _query = "DELETE FROM Other_Setting WHERE childNid=?";
        return _query;
      }
    };
  }

  @Override
  public void studentDashboardOtherSetting(List<StudentDashboardOtherSettingEntity> list) {
    // Fails fast if called from inside a suspending transaction, where this blocking call would
    // not be allowed.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so it is written all or nothing: if any insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls the batch back. An
    // empty list commits an empty transaction and changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudentDashboardOtherSettingEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOtherSetting(String child_nid) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens and is released only in the
    // finally block after it ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOtherSetting.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and "childNid=NULL" is never true, so nothing is deleted.
    if (child_nid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, child_nid);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows that this returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even when the delete throws, so the shared statement always
      // goes back for reuse.
      __preparedStmtOfDeleteOtherSetting.release(_stmt);
    }
  }

  @Override
  public List<StudentDashboardOtherSettingEntity> getAllSettings(String child_nid) {
    // Returns an empty list when no row matches, including when child_nid is null, since an
    // equality test against NULL never matches. The unique key means the list holds at most one
    // entity.
    final String _sql = "SELECT * FROM Other_Setting WHERE childNid=?";
    // Takes a pooled query object sized for one argument; it must be released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (child_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, child_nid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks a column, so a column rename shows up here rather than as wrong data.
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final int _cursorIndexOfWriteToDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "writeToDiary");
      final int _cursorIndexOfTransportDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "transportDetails");
      final int _cursorIndexOfDiaryClassifications = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryClassifications");
      final int _cursorIndexOfCommentDiaryAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "commentDiary_attachment");
      final int _cursorIndexOfUpdateStudentImage = CursorUtil.getColumnIndexOrThrow(_cursor, "updateStudentImage");
      final int _cursorIndexOfUpdateParentImage = CursorUtil.getColumnIndexOrThrow(_cursor, "updateParentImage");
      final int _cursorIndexOfUpdateGuardianDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "updateGuardianDetails");
      final int _cursorIndexOfUpdateDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDocument");
      final int _cursorIndexOfCommentAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "commentAttachment");
      final int _cursorIndexOfSchoolWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolWebsiteUrl");
      final int _cursorIndexOfCoreFoodMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "core_food_menu");
      final int _cursorIndexOfShowCurriculumActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "show_curriculum_activities");
      final int _cursorIndexOfShowMontessoryPresentations = CursorUtil.getColumnIndexOrThrow(_cursor, "show_montessory_presentations");
      final int _cursorIndexOfShowExtendedDaycare = CursorUtil.getColumnIndexOrThrow(_cursor, "show_extended_daycare");
      // Sized to the row count so the list does not grow while it is filled.
      final List<StudentDashboardOtherSettingEntity> _result = new ArrayList<StudentDashboardOtherSettingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentDashboardOtherSettingEntity _item;
        final String _tmpChildNid;
        // Each column is checked with isNull before getString, so a SQL NULL becomes a Java null
        // in the entity.
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChildNid = null;
        } else {
          _tmpChildNid = _cursor.getString(_cursorIndexOfChildNid);
        }
        final String _tmpWriteToDiary;
        if (_cursor.isNull(_cursorIndexOfWriteToDiary)) {
          _tmpWriteToDiary = null;
        } else {
          _tmpWriteToDiary = _cursor.getString(_cursorIndexOfWriteToDiary);
        }
        final String _tmpTransportDetails;
        if (_cursor.isNull(_cursorIndexOfTransportDetails)) {
          _tmpTransportDetails = null;
        } else {
          _tmpTransportDetails = _cursor.getString(_cursorIndexOfTransportDetails);
        }
        final String _tmpDiaryClassifications;
        if (_cursor.isNull(_cursorIndexOfDiaryClassifications)) {
          _tmpDiaryClassifications = null;
        } else {
          _tmpDiaryClassifications = _cursor.getString(_cursorIndexOfDiaryClassifications);
        }
        final String _tmpCommentDiary_attachment;
        if (_cursor.isNull(_cursorIndexOfCommentDiaryAttachment)) {
          _tmpCommentDiary_attachment = null;
        } else {
          _tmpCommentDiary_attachment = _cursor.getString(_cursorIndexOfCommentDiaryAttachment);
        }
        final String _tmpUpdateStudentImage;
        if (_cursor.isNull(_cursorIndexOfUpdateStudentImage)) {
          _tmpUpdateStudentImage = null;
        } else {
          _tmpUpdateStudentImage = _cursor.getString(_cursorIndexOfUpdateStudentImage);
        }
        final String _tmpUpdateParentImage;
        if (_cursor.isNull(_cursorIndexOfUpdateParentImage)) {
          _tmpUpdateParentImage = null;
        } else {
          _tmpUpdateParentImage = _cursor.getString(_cursorIndexOfUpdateParentImage);
        }
        final String _tmpUpdateGuardianDetails;
        if (_cursor.isNull(_cursorIndexOfUpdateGuardianDetails)) {
          _tmpUpdateGuardianDetails = null;
        } else {
          _tmpUpdateGuardianDetails = _cursor.getString(_cursorIndexOfUpdateGuardianDetails);
        }
        final String _tmpUpdateDocument;
        if (_cursor.isNull(_cursorIndexOfUpdateDocument)) {
          _tmpUpdateDocument = null;
        } else {
          _tmpUpdateDocument = _cursor.getString(_cursorIndexOfUpdateDocument);
        }
        final String _tmpCommentAttachment;
        if (_cursor.isNull(_cursorIndexOfCommentAttachment)) {
          _tmpCommentAttachment = null;
        } else {
          _tmpCommentAttachment = _cursor.getString(_cursorIndexOfCommentAttachment);
        }
        final String _tmpSchoolWebsiteUrl;
        if (_cursor.isNull(_cursorIndexOfSchoolWebsiteUrl)) {
          _tmpSchoolWebsiteUrl = null;
        } else {
          _tmpSchoolWebsiteUrl = _cursor.getString(_cursorIndexOfSchoolWebsiteUrl);
        }
        final String _tmpCore_food_menu;
        if (_cursor.isNull(_cursorIndexOfCoreFoodMenu)) {
          _tmpCore_food_menu = null;
        } else {
          _tmpCore_food_menu = _cursor.getString(_cursorIndexOfCoreFoodMenu);
        }
        final String _tmpShow_curriculum_activities;
        if (_cursor.isNull(_cursorIndexOfShowCurriculumActivities)) {
          _tmpShow_curriculum_activities = null;
        } else {
          _tmpShow_curriculum_activities = _cursor.getString(_cursorIndexOfShowCurriculumActivities);
        }
        final String _tmpShow_montessory_presentations;
        if (_cursor.isNull(_cursorIndexOfShowMontessoryPresentations)) {
          _tmpShow_montessory_presentations = null;
        } else {
          _tmpShow_montessory_presentations = _cursor.getString(_cursorIndexOfShowMontessoryPresentations);
        }
        final String _tmpShow_extended_daycare;
        if (_cursor.isNull(_cursorIndexOfShowExtendedDaycare)) {
          _tmpShow_extended_daycare = null;
        } else {
          _tmpShow_extended_daycare = _cursor.getString(_cursorIndexOfShowExtendedDaycare);
        }
        // Arguments follow the entity constructor's order, which matches the table's column order;
        // swapping two of them would silently mix up settings.
        _item = new StudentDashboardOtherSettingEntity(_tmpChildNid,_tmpWriteToDiary,_tmpTransportDetails,_tmpDiaryClassifications,_tmpCommentDiary_attachment,_tmpUpdateStudentImage,_tmpUpdateParentImage,_tmpUpdateGuardianDetails,_tmpUpdateDocument,_tmpCommentAttachment,_tmpSchoolWebsiteUrl,_tmpCore_food_menu,_tmpShow_curriculum_activities,_tmpShow_montessory_presentations,_tmpShow_extended_daycare);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query here frees both even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads one column of the child's row. It returns null both when no row exists and when the
   * column holds NULL, and callers cannot tell the two apart. For example, an unknown id "c9"
   * makes moveToFirst return false, so the result is null.
   */
  @Override
  public String getDiaryClassifications(String childNid) {
    final String _sql = "SELECT diaryClassifications FROM Other_Setting WHERE childNid=? ";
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
      final String _result;
      // Only the first row is read, at index 0, because the SELECT names a single column.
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

  /**
   * Same lookup pattern as getDiaryClassifications, applied to the commentDiary_attachment column,
   * with the same null result for a missing row or a NULL value.
   */
  @Override
  public String getDiaryCommentAttachmentSetting(String childNid) {
    final String _sql = "SELECT commentDiary_attachment FROM Other_Setting WHERE childNid=? ";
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
      final String _result;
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

  /**
   * Returns the schoolWebsiteUrl column for the child, or null if there is no row or the value is
   * NULL.
   */
  @Override
  public String getSchoolWebsiteUrl(String childNid) {
    final String _sql = "SELECT schoolWebsiteUrl FROM Other_Setting WHERE childNid=?";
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
      final String _result;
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

  /**
   * Returns the writeToDiary column for the child, or null if there is no row or the value is
   * NULL.
   */
  @Override
  public String getWriteToDiary(String childNid) {
    final String _sql = "SELECT writeToDiary FROM Other_Setting WHERE childNid=?";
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
      final String _result;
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

  /**
   * Returns the core_food_menu column for the child, or null if there is no row or the value is
   * NULL.
   */
  @Override
  public String getCoreFoodMenuSetting(String childNid) {
    final String _sql = "SELECT core_food_menu FROM Other_Setting WHERE childNid=?";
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
      final String _result;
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

  /**
   * Returns the transportDetails column for the child, or null if there is no row or the value is
   * NULL.
   */
  @Override
  public String getTransportDetailSetting(String childNid) {
    final String _sql = "SELECT transportDetails FROM Other_Setting WHERE childNid=?";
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
      final String _result;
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

  /**
   * Every column is a plain String, so no type converters are needed and the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
