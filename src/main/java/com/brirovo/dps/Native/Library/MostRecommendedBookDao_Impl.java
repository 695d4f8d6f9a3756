/*
 * Stores and reads MostRecommendedBookEntity rows through Room's SQLite layer. The constructor
 * builds one insertion adapter that holds the INSERT OR REPLACE statement and the order in which
 * values are bound to it. insert runs that adapter over a whole list inside one transaction.
 * getMostRecommendedBook runs a SELECT for one student_nid and turns each cursor row back into an
 * entity. Both methods use the RoomDatabase passed to the constructor, and both call
 * assertNotSuspendingTransaction first, so neither may run inside a suspending transaction.
 */
package com.brirovo.dps.Native.Library;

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

public final class MostRecommendedBookDao_Impl implements MostRecommendedBookDao {
    private final RoomDatabase __db;
    /**
     * Built once and reused by every insert call; it binds each entity of a list into the prepared
     * statement in turn.
     */
    private final EntityInsertionAdapter<MostRecommendedBookEntity> __insertionAdapterOfMostRecommendedBookEntity;

    public MostRecommendedBookDao_Impl(RoomDatabase __db) {
        this.__db = __db;

        this.__insertionAdapterOfMostRecommendedBookEntity = new EntityInsertionAdapter<MostRecommendedBookEntity>(
                __db) {

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh id; any other
                // id is kept and, through OR REPLACE, overwrites the row with that id. Example: an
                // entity straight from the constructor has id 0 and is added as a new row, while
                // one read back with id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `MostRecommendedBookEntity` (`id`,`student_nid`,`book_number`,`title`,`avg_rating`,`review_count`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MostRecommendedBookEntity value) {
                // Placeholders are numbered from 1 in the same order as the column list above;
                // moving one index without changing the SQL would store values in the wrong
                // columns.
                stmt.bindLong(1, value.getId());
                // Each String field is checked for null, so a missing value is stored as SQL NULL
                // instead of being handed to bindString.
                if (value.getStudent_nid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStudent_nid());
                }
                if (value.getBook_number() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBook_number());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }

                if (value.getAvg_rating() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAvg_rating());
                }

                if (value.getReview_count() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getReview_count());
                }

                if (value.getTimeStamp() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTimeStamp());
                }

            }
        };
    }

    @Override
    public void insert(List<MostRecommendedBookEntity> mostRecommendedBookEntity) {
        // The transaction makes the list all-or-nothing: if any row fails, endTransaction runs
        // without setTransactionSuccessful and the earlier rows roll back. An empty list commits
        // with no rows written.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMostRecommendedBookEntity.insert(mostRecommendedBookEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<MostRecommendedBookEntity> getMostRecommendedBook(String student_nid) {
        // A null student_nid binds NULL, and student_nid = NULL is never true in SQL, so the
        // result is then an empty list rather than the rows whose student_nid is NULL.
        final String _sql = "SELECT * FROM MostRecommendedBookEntity WHERE student_nid=?";
        // Takes a pooled statement with one argument slot; it goes back to the pool through
        // release in the finally block, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if(student_nid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, student_nid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name because SELECT * fixes no order; a missing column
            // throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
            final int _cursorIndexOfBookNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "book_number");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfAvgRating = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_rating");
            final int _cursorIndexOfReviewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "review_count");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");

            final List<MostRecommendedBookEntity> _result = new ArrayList<MostRecommendedBookEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MostRecommendedBookEntity _item;
                final String _tmpStudentNid;
                if (_cursor.isNull(_cursorIndexOfStudentNid)) {
                    _tmpStudentNid = null;
                } else {
                    _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
                }
                final String _tmpBookNumber;
                if (_cursor.isNull(_cursorIndexOfBookNumber)) {
                    _tmpBookNumber = null;
                } else {
                    _tmpBookNumber = _cursor.getString(_cursorIndexOfBookNumber);
                }
                final String _tmpTitle;
                if(_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpAvgRating;
                if (_cursor.isNull(_cursorIndexOfAvgRating)) {
                    _tmpAvgRating = null;
                } else {
                    _tmpAvgRating = _cursor.getString(_cursorIndexOfAvgRating);
                }
                final String _tmpReview_count;
                if(_cursor.isNull(_cursorIndexOfReviewCount)) {
                    _tmpReview_count = null;
                } else {
                    _tmpReview_count = _cursor.getString(_cursorIndexOfReviewCount);
                }
                final String _tmpTimeStamp;
                if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                    _tmpTimeStamp = null;
                } else {
                    _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                }
                // The constructor has no id parameter, so the id is read separately and set after
                // the object is built.
                _item = new MostRecommendedBookEntity(_tmpStudentNid, _tmpBookNumber, _tmpTitle, _tmpAvgRating, _tmpReview_count, _tmpTimeStamp);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on failure, so the cursor and the pooled statement are freed
            // even if a row fails to map.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list: every column maps to an int or a String, so no type converters take
     * part.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
