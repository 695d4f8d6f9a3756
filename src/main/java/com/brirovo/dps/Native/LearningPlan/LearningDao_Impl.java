/*
 * Stores and reads learning-plan rows in the Learning_Plan table through a RoomDatabase, with
 * reads scoped to one child. The constructor builds one reusable INSERT OR ABORT statement, which
 * insertLearningPlan runs for each entity inside a single transaction. Both read methods bind the
 * child id as the only query argument and map cursor rows into LearningEntity objects by column
 * name. They close the cursor and release the query in a finally block, whether mapping succeeds
 * or throws. Every call blocks the calling thread.
 */
package com.brirovo.dps.Native.LearningPlan;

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
public final class LearningDao_Impl implements LearningDao {
  private final RoomDatabase __db;

  /**
   * Compiled once in the constructor and reused for each entity of every batch insert.
   */
  private final EntityInsertionAdapter<LearningEntity> __insertionAdapterOfLearningEntity;

  public LearningDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLearningEntity = new EntityInsertionAdapter<LearningEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite assigns the next row id. A nonzero id
        // that already exists violates the primary key, and OR ABORT makes that statement throw
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `Learning_Plan` (`id`,`nid`,`lp_define_value`,`lp_title`,`posted_on`,`topic_title`,`topic_body`,`attachment`,`attachment_type`,`timestamp`,`child_nid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LearningEntity value) {
        // Parameters follow the column order of the INSERT: id first, then the ten text fields
        // from nid to child_nid, each bound as SQL NULL when its getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getNid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNid());
        }
        if (value.getLp_define_value() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLp_define_value());
        }
        if (value.getLp_title() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLp_title());
        }
        if (value.getPosted_on() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPosted_on());
        }
        if (value.getTopic_title() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopic_title());
        }
        if (value.getTopic_body() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTopic_body());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAttachment());
        }
        if (value.getAttachment_type() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachment_type());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimestamp());
        }
        // child_nid is the value the read queries filter on. A row stored with NULL here is never
        // returned by them, because child_nid=? is not true for NULL.
        if (value.getChild_nid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChild_nid());
        }
      }
    };
  }

  @Override
  public void insertLearningPlan(final List<LearningEntity> learningPlanData) {
    // assertNotSuspendingTransaction throws if the caller is inside a suspending Room transaction,
    // which this blocking path cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If one entity hits an id conflict, the exception leaves setTransactionSuccessful
      // unreached, and endTransaction rolls back the whole batch. For example, with three entities
      // where the second reuses an existing id, none of the three is kept.
      __insertionAdapterOfLearningEntity.insert(learningPlanData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LearningEntity> getLearningPlan(String childID) {
    final String _sql = "SELECT * FROM Learning_Plan WHERE child_nid=? ORDER BY timestamp DESC";
    // The second argument reserves one bind slot for the single ? in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null childID is bound as SQL NULL. Since child_nid=NULL is never true in SQL, that call
    // returns an empty list rather than the rows whose child_nid is NULL.
    if (childID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childID);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is passed. It must be closed, which the
    // finally block does along with releasing the pooled query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once before the loop; a column missing from the result throws
      // immediately instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfLpDefineValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_define_value");
      final int _cursorIndexOfLpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfTopicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_title");
      final int _cursorIndexOfTopicBody = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      // No matching rows give an empty list, not null; otherwise the rows keep the query's order,
      // newest timestamp string first.
      final List<LearningEntity> _result = new ArrayList<LearningEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LearningEntity _item;
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final String _tmpLp_define_value;
        if (_cursor.isNull(_cursorIndexOfLpDefineValue)) {
          _tmpLp_define_value = null;
        } else {
          _tmpLp_define_value = _cursor.getString(_cursorIndexOfLpDefineValue);
        }
        final String _tmpLp_title;
        if (_cursor.isNull(_cursorIndexOfLpTitle)) {
          _tmpLp_title = null;
        } else {
          _tmpLp_title = _cursor.getString(_cursorIndexOfLpTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpTopic_title;
        if (_cursor.isNull(_cursorIndexOfTopicTitle)) {
          _tmpTopic_title = null;
        } else {
          _tmpTopic_title = _cursor.getString(_cursorIndexOfTopicTitle);
        }
        final String _tmpTopic_body;
        if (_cursor.isNull(_cursorIndexOfTopicBody)) {
          _tmpTopic_body = null;
        } else {
          _tmpTopic_body = _cursor.getString(_cursorIndexOfTopicBody);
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
        // The constructor takes the ten text fields in table order but not the id, so the id is
        // read separately and applied with setId. All ten arguments are Strings, so passing the
        // temporaries in another order would compile and silently swap fields.
        _item = new LearningEntity(_tmpNid,_tmpLp_define_value,_tmpLp_title,_tmpPosted_on,_tmpTopic_title,_tmpTopic_body,_tmpAttachment,_tmpAttachment_type,_tmpTimestamp,_tmpChild_nid);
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
  public LearningEntity getTimeStamp(String childID) {
    // Uses the same filter and ordering as getLearningPlan, cut to the first row. Timestamps are
    // compared as text, so "9" sorts above "10" unless the values share a fixed-width format.
    final String _sql = "SELECT * FROM Learning_Plan WHERE child_nid=? ORDER BY timestamp DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (childID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfLpDefineValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_define_value");
      final int _cursorIndexOfLpTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lp_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfTopicTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_title");
      final int _cursorIndexOfTopicBody = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final LearningEntity _result;
      // When the child has no rows, or childID is null, moveToFirst fails and the method returns
      // null, which callers have to handle.
      if(_cursor.moveToFirst()) {
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final String _tmpLp_define_value;
        if (_cursor.isNull(_cursorIndexOfLpDefineValue)) {
          _tmpLp_define_value = null;
        } else {
          _tmpLp_define_value = _cursor.getString(_cursorIndexOfLpDefineValue);
        }
        final String _tmpLp_title;
        if (_cursor.isNull(_cursorIndexOfLpTitle)) {
          _tmpLp_title = null;
        } else {
          _tmpLp_title = _cursor.getString(_cursorIndexOfLpTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpTopic_title;
        if (_cursor.isNull(_cursorIndexOfTopicTitle)) {
          _tmpTopic_title = null;
        } else {
          _tmpTopic_title = _cursor.getString(_cursorIndexOfTopicTitle);
        }
        final String _tmpTopic_body;
        if (_cursor.isNull(_cursorIndexOfTopicBody)) {
          _tmpTopic_body = null;
        } else {
          _tmpTopic_body = _cursor.getString(_cursorIndexOfTopicBody);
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
        _result = new LearningEntity(_tmpNid,_tmpLp_define_value,_tmpLp_title,_tmpPosted_on,_tmpTopic_title,_tmpTopic_body,_tmpAttachment,_tmpAttachment_type,_tmpTimestamp,_tmpChild_nid);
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
   * Empty because every mapped field is an int or a String, which needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
