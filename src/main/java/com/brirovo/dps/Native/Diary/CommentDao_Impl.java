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

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDao_Impl implements CommentDao {
  // Database that every statement runs against; shared by the insertion adapter and both queries.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it holds the INSERT OR REPLACE text
  // and the entity-to-placeholder binding.
  private final EntityInsertionAdapter<CommentEntity> __insertionAdapterOfCommentEntity;

  public CommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentEntity = new EntityInsertionAdapter<CommentEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid. An entity that
        // never had setId called (id 0) becomes a new row, while one read back with, say, id 7
        // replaces row 7.
        return "INSERT OR REPLACE INTO `Diary_Comment` (`id`,`diaryNid`,`diaryCid`,`body`,`postedOn`,`pCommentId`,`timestamp`,`file`,`filename`,`author`,`childNid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentEntity value) {
        // id is bound as a long even when it is 0; the nullif in the query decides between adding
        // a new row and replacing one.
        stmt.bindLong(1, value.getId());
        // Every nullable string follows this pattern: a null field is bound with bindNull instead
        // of bindString, at the placeholder position that matches its column in the list above.
        if (value.getDiaryNid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDiaryNid());
        }
        if (value.getDiaryCid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDiaryCid());
        }
        if (value.getBody() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBody());
        }
        if (value.getPostedOn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPostedOn());
        }
        if (value.pCommentId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pCommentId);
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimestamp());
        }
        if (value.getFile() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFile());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFilename());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAuthor());
        }
        if (value.getChildNid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChildNid());
        }
      }
    };
  }

  // Inserts the whole list in one transaction, so if any row throws, every row of this call is
  // rolled back; an empty list runs no statements.
  @Override
  public void insertDiaryComment(List<CommentEntity> commentEntityList) {
    // Room throws here if the current thread holds a suspending transaction, because this method
    // opens a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentEntity.insert(commentEntityList);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction: it commits if it was marked successful and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  // Returns every comment whose diaryNid and childNid both equal the arguments, in whatever order
  // SQLite yields, since the query has no ORDER BY; no match gives an empty list, not null.
  @Override
  public List<CommentEntity> getDiaryComment(String diaryNid, String childId) {
    final String _sql = "SELECT * FROM Diary_Comment WHERE diaryNid =? AND childNid=?";
    // Takes a statement from Room's shared pool, sized for two arguments; it must be released in
    // finally so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and diaryNid = NULL is never true, so a null diaryNid or
    // childId returns an empty list rather than rows with null columns.
    if (diaryNid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, diaryNid);
    }
    _argIndex = 2;
    if (childId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means no cancellation signal; this method
    // must close the cursor itself.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a table missing any of these
      // columns makes this throw instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDiaryNid = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryNid");
      final int _cursorIndexOfDiaryCid = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryCid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
      final int _cursorIndexOfPCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "pCommentId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final List<CommentEntity> _result = new ArrayList<CommentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpDiaryNid;
        if (_cursor.isNull(_cursorIndexOfDiaryNid)) {
          _tmpDiaryNid = null;
        } else {
          _tmpDiaryNid = _cursor.getString(_cursorIndexOfDiaryNid);
        }
        final String _tmpDiaryCid;
        if (_cursor.isNull(_cursorIndexOfDiaryCid)) {
          _tmpDiaryCid = null;
        } else {
          _tmpDiaryCid = _cursor.getString(_cursorIndexOfDiaryCid);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpPCommentId;
        if (_cursor.isNull(_cursorIndexOfPCommentId)) {
          _tmpPCommentId = null;
        } else {
          _tmpPCommentId = _cursor.getString(_cursorIndexOfPCommentId);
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
        final String _tmpChildNid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChildNid = null;
        } else {
          _tmpChildNid = _cursor.getString(_cursorIndexOfChildNid);
        }
        // The constructor order differs from the column order: childNid comes first, then diaryNid
        // through author.
        final CommentEntity _item = new CommentEntity(_tmpChildNid,_tmpDiaryNid,_tmpDiaryCid,_tmpBody,_tmpPostedOn,_tmpPCommentId,_tmpTimestamp,_tmpFile,_tmpFilename,_tmpAuthor);
        // id is not a constructor parameter, so it is set afterwards; keeping it lets a later
        // insert of this entity replace the same row instead of adding a new one.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the statement to the pool whether the mapping succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the child's comment with the greatest timestamp, or null if the child has none.
  @Override
  public CommentEntity getTimeStamp(String childId) {
    // timestamp is a String field stored as text, so DESC compares the values as strings rather
    // than as numbers; LIMIT 1 keeps only the top row.
    final String _sql = "SELECT * FROM Diary_Comment WHERE childNid=? ORDER BY timestamp DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (childId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDiaryNid = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryNid");
      final int _cursorIndexOfDiaryCid = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryCid");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
      final int _cursorIndexOfPCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "pCommentId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final CommentEntity _result;
      // moveToFirst is false on an empty result, which is the only path to a null return.
      if(_cursor.moveToFirst()) {
        final String _tmpDiaryNid;
        if (_cursor.isNull(_cursorIndexOfDiaryNid)) {
          _tmpDiaryNid = null;
        } else {
          _tmpDiaryNid = _cursor.getString(_cursorIndexOfDiaryNid);
        }
        final String _tmpDiaryCid;
        if (_cursor.isNull(_cursorIndexOfDiaryCid)) {
          _tmpDiaryCid = null;
        } else {
          _tmpDiaryCid = _cursor.getString(_cursorIndexOfDiaryCid);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpPCommentId;
        if (_cursor.isNull(_cursorIndexOfPCommentId)) {
          _tmpPCommentId = null;
        } else {
          _tmpPCommentId = _cursor.getString(_cursorIndexOfPCommentId);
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
        final String _tmpChildNid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChildNid = null;
        } else {
          _tmpChildNid = _cursor.getString(_cursorIndexOfChildNid);
        }
        _result = new CommentEntity(_tmpChildNid,_tmpDiaryNid,_tmpDiaryCid,_tmpBody,_tmpPostedOn,_tmpPCommentId,_tmpTimestamp,_tmpFile,_tmpFilename,_tmpAuthor);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column is an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
