/*
 * Stores classwork records in an SQLite table through Room and rebuilds them as ClassworkEntity
 * objects. Writes go through an insertion adapter that inserts or replaces a whole list in one
 * transaction, plus two reusable statements: one sets submitStatus on rows with a given cw_nid,
 * and one empties the table. Reads select rows by child_nid, newest timestamp first, and return
 * either every match or only the first one. Each read finds all 29 columns by name and turns the
 * comment-list column back into objects with the same converter instance that serialised it on
 * insert. Every public operation runs on the calling thread, and the statements and queries it
 * acquires are released in finally blocks.
 */
package com.brirovo.dps.Native.Classwork;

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
 * Implements ClassworkDao. The column lists in the insert SQL, the bind calls and the cursor reads
 * must all follow one schema, so adding or renaming a column means changing all three places.
 */
public final class ClassworkDao_Impl implements ClassworkDao {
  /**
   * The database that every operation runs against. It supplies the transactions and the statement
   * pools used by the adapter and the shared statements.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert. It owns the INSERT OR REPLACE text
   * and the mapping from entity fields to the 29 placeholders.
   */
  private final EntityInsertionAdapter<ClassworkEntity> __insertionAdapterOfClassworkEntity;

  /**
   * One converter instance, shared by insert and the two reads. Insert turns the comment list into
   * a string for the commentModelList column, and the reads turn that string back into a List of
   * CommentModel.
   */
  private final ClasworkConvertor __classworkConvertor = new ClasworkConvertor();

  /**
   * Reusable compiled UPDATE for submitStatus. Only one caller at a time may hold it, between an
   * acquire and a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Reusable compiled DELETE that clears the whole table. It is acquired and released in the same
   * way as the update statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllClasswork;

  /**
   * Builds the three statement holders against the given database. None of them compiles its SQL
   * here; each supplies its text through createQuery when a statement is first needed.
   */
  public ClassworkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassworkEntity = new EntityInsertionAdapter<ClassworkEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 29 placeholders must stay in step with the bind indexes below.
        // The id is wrapped in nullif(?, 0), so an id of 0 is sent as NULL and any other id is
        // sent as itself. For example, 0 becomes NULL and 7 stays 7. Because of OR REPLACE, a row
        // that clashes with an existing one on a uniqueness constraint replaces the old row
        // instead of making the insert fail.
        return "INSERT OR REPLACE INTO `Classwork_Table` (`id`,`cw_nid`,`title`,`subject`,`assignmentType`,`posted_on`,`body`,`details`,`submission`,`attachment`,`attachment_type`,`child_nid`,`timestamp`,`status`,`postedByNid`,`commentValue`,`assessment_attachment`,`assessment_attachment_type`,`submitStatus`,`resubmitDueDate`,`submitAttachment`,`submitAttachmentType`,`returnAttachment`,`returnAttachmentType`,`answerKeyAttachment`,`answerKeyAttachmentType`,`uid`,`student_nid`,`commentModelList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassworkEntity value) {
        // The id is bound as a number with no null check, so it always reaches the nullif above. A
        // fresh entity whose id is still 0 is therefore stored with a NULL id.
        stmt.bindLong(1, value.id);
        // Every string field follows the same pattern: a null value binds SQL NULL and anything
        // else binds as text. A null field therefore stays NULL in the row, and the reads below
        // turn it back into null.
        if (value.getCw_nid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCw_nid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject());
        }
        if (value.getAssignmentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssignmentType());
        }
        if (value.getPosted_on() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPosted_on());
        }
        if (value.getBody() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBody());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDetails());
        }
        if (value.getSubmission() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubmission());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAttachment());
        }
        if (value.getAttachment_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAttachment_type());
        }
        if (value.getChild_nid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getChild_nid());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTimestamp());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatus());
        }
        if (value.getPostedByNid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPostedByNid());
        }
        if (value.getCommentValue() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCommentValue());
        }
        if (value.getAssessment_attachment() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAssessment_attachment());
        }
        if (value.getAssessment_attachment_type() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAssessment_attachment_type());
        }
        if (value.getSubmitStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSubmitStatus());
        }
        if (value.getResubmitDueDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getResubmitDueDate());
        }
        if (value.getSubmitAttachment() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSubmitAttachment());
        }
        if (value.getSubmitAttachmentType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubmitAttachmentType());
        }
        if (value.getReturnAttachment() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReturnAttachment());
        }
        if (value.getReturnAttachmentType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReturnAttachmentType());
        }
        if (value.getAnswerKeyAttachment() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAnswerKeyAttachment());
        }
        if (value.getAnswerKeyAttachmentType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAnswerKeyAttachmentType());
        }
        if (value.getUid() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUid());
        }
        if (value.getStudent_nid() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getStudent_nid());
        }
        // The comment list is serialised by the shared converter before binding. If the converter
        // returns null, the column gets NULL, and on read that NULL is passed back to the
        // converter as a null string.
        final String _tmp = ClassworkDao_Impl.this.__classworkConvertor.formFeeCardComponentList(value.getCommentModelList());
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp);
        }
      }
    };
    // Placeholder 1 is the new submitStatus and placeholder 2 is the cw_nid to match, which is the
    // order updateStatus binds them in. Every row with that cw_nid is updated, whatever its
    // child_nid.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Classwork_Table SET submitStatus=? WHERE cw_nid=?";
        return _query;
      }
    };
    // Has no WHERE clause, so it removes the rows of every child_nid at once.
    this.__preparedStmtOfDeleteAllClasswork = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Classwork_Table";
        return _query;
      }
    };
  }

  @Override
  public void insertClassworkData(List<ClassworkEntity> classwork) {
    // Room checks that this blocking call is not made inside a suspending transaction before any
    // work begins.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row throws, setTransactionSuccessful is
    // never reached and endTransaction rolls back every row from this call. A list of three where
    // the third fails leaves none of the three stored. An empty list commits a transaction that
    // writes nothing.
    __db.beginTransaction();
    try {
      // The adapter binds each entity in list order with the bind method above. A later entity
      // that clashes with an earlier one from the same list replaces it, so the last of them wins.
      __insertionAdapterOfClassworkEntity.insert(classwork);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path. On success it commits, and after an exception it rolls
      // back before the exception continues to the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(String status, String cwNid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled UPDATE. It must be handed back through release in the finally
    // block below, or later callers will not get the cached statement back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // A null status binds NULL, so the matching rows end up with submitStatus set to NULL rather
    // than being left unchanged.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    // A null cwNid binds NULL, and cw_nid=NULL is never true in SQL. The update then touches no
    // rows and still commits without error.
    if (cwNid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cwNid);
    }
    // The single UPDATE runs in its own transaction. The number of changed rows that
    // executeUpdateDelete returns is discarded, so a call that matches nothing cannot be told
    // apart from one that succeeds.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the update throws, so the shared statement
      // is free for the next call.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  @Override
  public void deleteAllClasswork() {
    // Follows the same pattern as updateStatus: the same thread check, then acquire, a
    // transaction, and release in finally. There is nothing to bind.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllClasswork.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. The reads below then return an empty list or null until the next
      // insert.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllClasswork.release(_stmt);
    }
  }

  @Override
  public List<ClassworkEntity> getAllClassworkList(String child_nid) {
    // Returns every row for one child_nid, newest timestamp first. Rows whose timestamp values are
    // equal come back in no order that the query defines.
    final String _sql = "SELECT * FROM Classwork_Table WHERE child_nid=? ORDER By timestamp DESC";
    // Takes a pooled query sized for one argument. It goes back to the pool through release in the
    // finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null child_nid binds NULL, and child_nid=NULL matches nothing, so the result is an empty
    // list rather than an error.
    if (child_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, child_nid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal. The cursor stays
    // open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If any of the 29 columns is
      // missing, getColumnIndexOrThrow throws before a single row is read, and the finally block
      // still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCwNid = CursorUtil.getColumnIndexOrThrow(_cursor, "cw_nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfAssignmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentType");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPostedByNid = CursorUtil.getColumnIndexOrThrow(_cursor, "postedByNid");
      final int _cursorIndexOfCommentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "commentValue");
      final int _cursorIndexOfAssessmentAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "assessment_attachment");
      final int _cursorIndexOfAssessmentAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "assessment_attachment_type");
      final int _cursorIndexOfSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submitStatus");
      final int _cursorIndexOfResubmitDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resubmitDueDate");
      final int _cursorIndexOfSubmitAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "submitAttachment");
      final int _cursorIndexOfSubmitAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "submitAttachmentType");
      final int _cursorIndexOfReturnAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "returnAttachment");
      final int _cursorIndexOfReturnAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "returnAttachmentType");
      final int _cursorIndexOfAnswerKeyAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "answerKeyAttachment");
      final int _cursorIndexOfAnswerKeyAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "answerKeyAttachmentType");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      final int _cursorIndexOfCommentModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentModelList");
      // The list is sized from the row count up front. No matching rows gives an empty list, never
      // null.
      final List<ClassworkEntity> _result = new ArrayList<ClassworkEntity>(_cursor.getCount());
      // Each pass turns the current row into one entity. The loop stops after moveToNext moves
      // past the last row.
      while(_cursor.moveToNext()) {
        final String _tmpCw_nid;
        if (_cursor.isNull(_cursorIndexOfCwNid)) {
          _tmpCw_nid = null;
        } else {
          _tmpCw_nid = _cursor.getString(_cursorIndexOfCwNid);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpAssignmentType;
        if (_cursor.isNull(_cursorIndexOfAssignmentType)) {
          _tmpAssignmentType = null;
        } else {
          _tmpAssignmentType = _cursor.getString(_cursorIndexOfAssignmentType);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final String _tmpSubmission;
        if (_cursor.isNull(_cursorIndexOfSubmission)) {
          _tmpSubmission = null;
        } else {
          _tmpSubmission = _cursor.getString(_cursorIndexOfSubmission);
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
        final String _tmpChild_nid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChild_nid = null;
        } else {
          _tmpChild_nid = _cursor.getString(_cursorIndexOfChildNid);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpSubmitStatus;
        if (_cursor.isNull(_cursorIndexOfSubmitStatus)) {
          _tmpSubmitStatus = null;
        } else {
          _tmpSubmitStatus = _cursor.getString(_cursorIndexOfSubmitStatus);
        }
        final String _tmpResubmitDueDate;
        if (_cursor.isNull(_cursorIndexOfResubmitDueDate)) {
          _tmpResubmitDueDate = null;
        } else {
          _tmpResubmitDueDate = _cursor.getString(_cursorIndexOfResubmitDueDate);
        }
        final String _tmpSubmitAttachment;
        if (_cursor.isNull(_cursorIndexOfSubmitAttachment)) {
          _tmpSubmitAttachment = null;
        } else {
          _tmpSubmitAttachment = _cursor.getString(_cursorIndexOfSubmitAttachment);
        }
        final String _tmpSubmitAttachmentType;
        if (_cursor.isNull(_cursorIndexOfSubmitAttachmentType)) {
          _tmpSubmitAttachmentType = null;
        } else {
          _tmpSubmitAttachmentType = _cursor.getString(_cursorIndexOfSubmitAttachmentType);
        }
        final String _tmpReturnAttachment;
        if (_cursor.isNull(_cursorIndexOfReturnAttachment)) {
          _tmpReturnAttachment = null;
        } else {
          _tmpReturnAttachment = _cursor.getString(_cursorIndexOfReturnAttachment);
        }
        final String _tmpReturnAttachmentType;
        if (_cursor.isNull(_cursorIndexOfReturnAttachmentType)) {
          _tmpReturnAttachmentType = null;
        } else {
          _tmpReturnAttachmentType = _cursor.getString(_cursorIndexOfReturnAttachmentType);
        }
        final String _tmpAnswerKeyAttachment;
        if (_cursor.isNull(_cursorIndexOfAnswerKeyAttachment)) {
          _tmpAnswerKeyAttachment = null;
        } else {
          _tmpAnswerKeyAttachment = _cursor.getString(_cursorIndexOfAnswerKeyAttachment);
        }
        final String _tmpAnswerKeyAttachmentType;
        if (_cursor.isNull(_cursorIndexOfAnswerKeyAttachmentType)) {
          _tmpAnswerKeyAttachmentType = null;
        } else {
          _tmpAnswerKeyAttachmentType = _cursor.getString(_cursorIndexOfAnswerKeyAttachmentType);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpStudent_nid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudent_nid = null;
        } else {
          _tmpStudent_nid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        // The raw text of the comment-list column is read first, with NULL kept as null, and then
        // converted to a list.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCommentModelList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCommentModelList);
        }
        final List<CommentModel> _tmpCommentModelList;
        // The same converter that serialised the list on insert turns the stored string back into
        // CommentModel objects.
        _tmpCommentModelList = this.__classworkConvertor.toFeeCardComponentList(_tmp);
        // This constructor takes 24 values in its own order, which is not the column order. uid
        // and student_nid come first, the comment list is second to last, and submitAttachmentType
        // comes last. Apart from the comment list, every argument is a String, so swapping two of
        // them still compiles but puts data in the wrong field.
        final ClassworkEntity _item = new ClassworkEntity(_tmpUid,_tmpStudent_nid,_tmpCw_nid,_tmpTitle,_tmpSubject,_tmpAssignmentType,_tmpPosted_on,_tmpBody,_tmpDetails,_tmpSubmission,_tmpAttachment,_tmpAttachment_type,_tmpChild_nid,_tmpTimestamp,_tmpStatus,_tmpSubmitStatus,_tmpResubmitDueDate,_tmpSubmitAttachment,_tmpReturnAttachment,_tmpReturnAttachmentType,_tmpAnswerKeyAttachment,_tmpAnswerKeyAttachmentType,_tmpCommentModelList,_tmpSubmitAttachmentType);
        // Five columns are not passed to the constructor: id, postedByNid, commentValue,
        // assessment_attachment and assessment_attachment_type. Together with the 24 constructor
        // arguments they cover all 29 columns. They are set on the new object afterwards. The id
        // is assigned to the field directly and the others go through setters.
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id=_tmpId;
        // Set after construction, because the constructor has no parameter for postedByNid.
        final String _tmpPostedByNid;
        if (_cursor.isNull(_cursorIndexOfPostedByNid)) {
          _tmpPostedByNid = null;
        } else {
          _tmpPostedByNid = _cursor.getString(_cursorIndexOfPostedByNid);
        }
        _item.setPostedByNid(_tmpPostedByNid);
        final String _tmpCommentValue;
        if (_cursor.isNull(_cursorIndexOfCommentValue)) {
          _tmpCommentValue = null;
        } else {
          _tmpCommentValue = _cursor.getString(_cursorIndexOfCommentValue);
        }
        _item.setCommentValue(_tmpCommentValue);
        final String _tmpAssessment_attachment;
        if (_cursor.isNull(_cursorIndexOfAssessmentAttachment)) {
          _tmpAssessment_attachment = null;
        } else {
          _tmpAssessment_attachment = _cursor.getString(_cursorIndexOfAssessmentAttachment);
        }
        _item.setAssessment_attachment(_tmpAssessment_attachment);
        final String _tmpAssessment_attachment_type;
        if (_cursor.isNull(_cursorIndexOfAssessmentAttachmentType)) {
          _tmpAssessment_attachment_type = null;
        } else {
          _tmpAssessment_attachment_type = _cursor.getString(_cursorIndexOfAssessmentAttachmentType);
        }
        _item.setAssessment_attachment_type(_tmpAssessment_attachment_type);
        // Rows are added in cursor order, so the list keeps the newest-first order of the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool on every path, including when a
      // column lookup or a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ClassworkEntity getTimeStamp(String child_nid) {
    // Returns the single row with the greatest timestamp for this child as a full entity, not only
    // its timestamp. SQLite compares table names without regard to case, so CLASSWORK_TABLE is the
    // same table the other methods use.
    final String _sql = "SELECT * FROM CLASSWORK_TABLE WHERE child_nid=? ORDER BY timestamp DESC LIMIT 1";
    // Binds one argument exactly as getAllClassworkList does. A null child_nid therefore matches
    // nothing and the method returns null.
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
      final int _cursorIndexOfCwNid = CursorUtil.getColumnIndexOrThrow(_cursor, "cw_nid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfAssignmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentType");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPostedByNid = CursorUtil.getColumnIndexOrThrow(_cursor, "postedByNid");
      final int _cursorIndexOfCommentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "commentValue");
      final int _cursorIndexOfAssessmentAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "assessment_attachment");
      final int _cursorIndexOfAssessmentAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "assessment_attachment_type");
      final int _cursorIndexOfSubmitStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "submitStatus");
      final int _cursorIndexOfResubmitDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "resubmitDueDate");
      final int _cursorIndexOfSubmitAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "submitAttachment");
      final int _cursorIndexOfSubmitAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "submitAttachmentType");
      final int _cursorIndexOfReturnAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "returnAttachment");
      final int _cursorIndexOfReturnAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "returnAttachmentType");
      final int _cursorIndexOfAnswerKeyAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "answerKeyAttachment");
      final int _cursorIndexOfAnswerKeyAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "answerKeyAttachmentType");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
      final int _cursorIndexOfCommentModelList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentModelList");
      final ClassworkEntity _result;
      // Only the first row is mapped, and LIMIT 1 means there is at most one. The mapping below is
      // the same as in the loop of getAllClassworkList, so a change to one must be repeated in the
      // other.
      if (_cursor.moveToFirst()) {
        final String _tmpCw_nid;
        if (_cursor.isNull(_cursorIndexOfCwNid)) {
          _tmpCw_nid = null;
        } else {
          _tmpCw_nid = _cursor.getString(_cursorIndexOfCwNid);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpAssignmentType;
        if (_cursor.isNull(_cursorIndexOfAssignmentType)) {
          _tmpAssignmentType = null;
        } else {
          _tmpAssignmentType = _cursor.getString(_cursorIndexOfAssignmentType);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpDetails;
        if (_cursor.isNull(_cursorIndexOfDetails)) {
          _tmpDetails = null;
        } else {
          _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        }
        final String _tmpSubmission;
        if (_cursor.isNull(_cursorIndexOfSubmission)) {
          _tmpSubmission = null;
        } else {
          _tmpSubmission = _cursor.getString(_cursorIndexOfSubmission);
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
        final String _tmpChild_nid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChild_nid = null;
        } else {
          _tmpChild_nid = _cursor.getString(_cursorIndexOfChildNid);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpSubmitStatus;
        if (_cursor.isNull(_cursorIndexOfSubmitStatus)) {
          _tmpSubmitStatus = null;
        } else {
          _tmpSubmitStatus = _cursor.getString(_cursorIndexOfSubmitStatus);
        }
        final String _tmpResubmitDueDate;
        if (_cursor.isNull(_cursorIndexOfResubmitDueDate)) {
          _tmpResubmitDueDate = null;
        } else {
          _tmpResubmitDueDate = _cursor.getString(_cursorIndexOfResubmitDueDate);
        }
        final String _tmpSubmitAttachment;
        if (_cursor.isNull(_cursorIndexOfSubmitAttachment)) {
          _tmpSubmitAttachment = null;
        } else {
          _tmpSubmitAttachment = _cursor.getString(_cursorIndexOfSubmitAttachment);
        }
        final String _tmpSubmitAttachmentType;
        if (_cursor.isNull(_cursorIndexOfSubmitAttachmentType)) {
          _tmpSubmitAttachmentType = null;
        } else {
          _tmpSubmitAttachmentType = _cursor.getString(_cursorIndexOfSubmitAttachmentType);
        }
        final String _tmpReturnAttachment;
        if (_cursor.isNull(_cursorIndexOfReturnAttachment)) {
          _tmpReturnAttachment = null;
        } else {
          _tmpReturnAttachment = _cursor.getString(_cursorIndexOfReturnAttachment);
        }
        final String _tmpReturnAttachmentType;
        if (_cursor.isNull(_cursorIndexOfReturnAttachmentType)) {
          _tmpReturnAttachmentType = null;
        } else {
          _tmpReturnAttachmentType = _cursor.getString(_cursorIndexOfReturnAttachmentType);
        }
        final String _tmpAnswerKeyAttachment;
        if (_cursor.isNull(_cursorIndexOfAnswerKeyAttachment)) {
          _tmpAnswerKeyAttachment = null;
        } else {
          _tmpAnswerKeyAttachment = _cursor.getString(_cursorIndexOfAnswerKeyAttachment);
        }
        final String _tmpAnswerKeyAttachmentType;
        if (_cursor.isNull(_cursorIndexOfAnswerKeyAttachmentType)) {
          _tmpAnswerKeyAttachmentType = null;
        } else {
          _tmpAnswerKeyAttachmentType = _cursor.getString(_cursorIndexOfAnswerKeyAttachmentType);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpStudent_nid;
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudent_nid = null;
        } else {
          _tmpStudent_nid = _cursor.getString(_cursorIndexOfStudentNid);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCommentModelList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCommentModelList);
        }
        final List<CommentModel> _tmpCommentModelList;
        _tmpCommentModelList = this.__classworkConvertor.toFeeCardComponentList(_tmp);
        // Uses the same 24-argument constructor order as getAllClassworkList. The remaining five
        // columns are filled in afterwards.
        _result = new ClassworkEntity(_tmpUid,_tmpStudent_nid,_tmpCw_nid,_tmpTitle,_tmpSubject,_tmpAssignmentType,_tmpPosted_on,_tmpBody,_tmpDetails,_tmpSubmission,_tmpAttachment,_tmpAttachment_type,_tmpChild_nid,_tmpTimestamp,_tmpStatus,_tmpSubmitStatus,_tmpResubmitDueDate,_tmpSubmitAttachment,_tmpReturnAttachment,_tmpReturnAttachmentType,_tmpAnswerKeyAttachment,_tmpAnswerKeyAttachmentType,_tmpCommentModelList,_tmpSubmitAttachmentType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id=_tmpId;
        final String _tmpPostedByNid;
        if (_cursor.isNull(_cursorIndexOfPostedByNid)) {
          _tmpPostedByNid = null;
        } else {
          _tmpPostedByNid = _cursor.getString(_cursorIndexOfPostedByNid);
        }
        _result.setPostedByNid(_tmpPostedByNid);
        final String _tmpCommentValue;
        if (_cursor.isNull(_cursorIndexOfCommentValue)) {
          _tmpCommentValue = null;
        } else {
          _tmpCommentValue = _cursor.getString(_cursorIndexOfCommentValue);
        }
        _result.setCommentValue(_tmpCommentValue);
        final String _tmpAssessment_attachment;
        if (_cursor.isNull(_cursorIndexOfAssessmentAttachment)) {
          _tmpAssessment_attachment = null;
        } else {
          _tmpAssessment_attachment = _cursor.getString(_cursorIndexOfAssessmentAttachment);
        }
        _result.setAssessment_attachment(_tmpAssessment_attachment);
        final String _tmpAssessment_attachment_type;
        if (_cursor.isNull(_cursorIndexOfAssessmentAttachmentType)) {
          _tmpAssessment_attachment_type = null;
        } else {
          _tmpAssessment_attachment_type = _cursor.getString(_cursorIndexOfAssessmentAttachmentType);
        }
        _result.setAssessment_attachment_type(_tmpAssessment_attachment_type);
      } else {
        // When no row matches, the method returns null instead of throwing, so callers must check
        // the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this DAO builds its own converter in a field initializer, so
   * nothing has to be supplied when the database is built.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
