/*
 * Implements RepeatedBookDao over a RoomDatabase. insert writes a list of RepeatBookEntity in one
 * transaction, and the two getRepeatBookEntity overloads run a SELECT, with or without a
 * student_nid filter, then map each cursor row to an entity. Both read methods follow the same
 * steps: acquire a pooled statement, bind any argument, query, find columns by name, build
 * entities and set the id afterwards, then close the cursor and release the statement, in that
 * order. All three methods refuse to run inside a suspending transaction.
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

public final class RepeatedBookDao_Impl implements RepeatedBookDao {
    private final RoomDatabase __db;

    /**
     * Created once and reused by every insert call; createQuery and bind together define how one
     * entity becomes one row.
     */
    private final EntityInsertionAdapter<RepeatBookEntity> __insertionAdapterOfRepeatBookEntity;

    public RepeatedBookDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRepeatBookEntity = new EntityInsertionAdapter<RepeatBookEntity>(
                __db) {

            @Override
            public String createQuery() {
                // nullif(?, 0) makes an id of 0 insert as NULL, letting SQLite pick a fresh id; a
                // non-zero id keeps its value, and OR REPLACE overwrites that row. Because the
                // constructor leaves id at 0, inserting the same list of newly built objects twice
                // stores every entity twice.
                return "INSERT OR REPLACE INTO `RepeatBookEntity` (`id`,`student_nid`,`book_name`,`student_name`,`count`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RepeatBookEntity value) {
                // Indices 1 to 6 follow the column order in the SQL above, so the two must change
                // together.
                stmt.bindLong(1, value.getId());
                // Null Strings become SQL NULL instead of being handed to bindString.
                if (value.getStudent_nid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStudent_nid());
                }
                if (value.getBook_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBook_name());
                }
                if (value.getStudent_name() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getStudent_name());
                }
                if(value.getCount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCount());
                }
                if(value.getTimeStamp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTimeStamp());
                }
            }
        };

    }

    @Override
    public void insert(List<RepeatBookEntity> repeatBookEntity) {
        // Fails fast inside a suspending transaction. The begin, mark-successful and end steps
        // wrap the batch, so a failure on any entity also rolls back the ones before it;
        // endTransaction sits in finally so the transaction is always closed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRepeatBookEntity.insert(repeatBookEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<RepeatBookEntity> getRepeatBookEntity(String student_nid) {
        // With a null student_nid, the bound NULL makes student_nid = NULL false for every row, so
        // the result is empty; rows with a NULL student_nid appear only through the unfiltered
        // overload.
        final String _sql = "SELECT * FROM RepeatBookEntity WHERE student_nid=?";
        // Has one argument slot; the statement is handed back with release after the cursor
        // closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (student_nid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, student_nid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are found by column name; an absent column throws before any row is mapped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
            final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");

            final List<RepeatBookEntity> _result = new ArrayList<RepeatBookEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RepeatBookEntity _item;
                final String _tmpStudentNid;
                if (_cursor.isNull(_cursorIndexOfStudentNid)) {
                    _tmpStudentNid = null;
                } else {
                    _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
                }
                final String _tmpBookName;
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _tmpBookName = null;
                } else {
                    _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                }
                final String _tmpStudentName;
                if(_cursor.isNull(_cursorIndexOfStudentName)) {
                    _tmpStudentName = null;
                } else {
                    _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
                }
                // _tmpTitle holds the count column and is passed as the constructor's fourth
                // argument, count.
                final String _tmpTitle;
                if(_cursor.isNull(_cursorIndexOfCount)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfCount);
                }
                final String _tmpTimeStamp;
                if(_cursor.isNull(_cursorIndexOfTimeStamp)) {
                    _tmpTimeStamp = null;
                } else {
                    _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                }
                // id is outside the constructor, so it is read and set after the object is built.
                _item = new RepeatBookEntity(_tmpStudentNid, _tmpBookName, _tmpStudentName, _tmpTitle, _tmpTimeStamp);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Done in finally, so a failure while mapping still closes the cursor and returns the
            // statement to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RepeatBookEntity> getRepeatBookEntity() {
        final String _sql = "SELECT * FROM RepeatBookEntity";
        // Has zero argument slots: this overload binds nothing and returns every row in the table,
        // or an empty list if there are none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "student_nid");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
            final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "student_name");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");

            final List<RepeatBookEntity> _result = new ArrayList<RepeatBookEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RepeatBookEntity _item;
                final String _tmpStudentNid;
                if (_cursor.isNull(_cursorIndexOfStudentNid)) {
                    _tmpStudentNid = null;
                } else {
                    _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
                }
                final String _tmpBookName;
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _tmpBookName = null;
                } else {
                    _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
                }
                final String _tmpStudentName;
                if(_cursor.isNull(_cursorIndexOfStudentName)) {
                    _tmpStudentName = null;
                } else {
                    _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
                }
                // As in the filtered query, _tmpTitle carries the count value.
                final String _tmpTitle;
                if(_cursor.isNull(_cursorIndexOfCount)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfCount);
                }
                final String _tmpTimeStamp;
                if(_cursor.isNull(_cursorIndexOfTimeStamp)) {
                    _tmpTimeStamp = null;
                } else {
                    _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                }
                _item = new RepeatBookEntity(_tmpStudentNid, _tmpBookName, _tmpStudentName, _tmpTitle, _tmpTimeStamp);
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
     * No type converters are needed, because each column is an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }
}
