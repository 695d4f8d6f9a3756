/*
 * Persists newsletter rows and reads them back for a single child. The insertion adapter is built
 * once in the constructor and reused by every call to insertNewsLetter, which writes a whole list
 * inside one transaction. The two queries share the same steps: bind the child id, run a cursor,
 * resolve the column indexes once, then build a NewsLetterEntity from the eight text columns and
 * set the id on it afterwards. Every query closes its cursor and releases its pooled statement in
 * a finally block, so neither leaks when a column lookup or a read throws.
 */
package com.brirovo.dps.Native.NewsLetter;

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
public final class NewsLetterDao_Impl implements NewsLetterDao {
  // Shared by the adapter and both queries; all reads and writes go through this one database.
  private final RoomDatabase __db;

  // Created once per DAO and reused for each insert call, so the INSERT statement text is built
  // only once.
  private final EntityInsertionAdapter<NewsLetterEntity> __insertionAdapterOfNewsLetterEntity;

  public NewsLetterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsLetterEntity = new EntityInsertionAdapter<NewsLetterEntity>(__db) {
      @Override
      public String createQuery() {
        // The key is wrapped in nullif, so an id of 0 is stored as NULL and SQLite assigns a new
        // row id. A non-zero id that already exists replaces that row instead. For example, an
        // entity with id 0 becomes a new row, and one with id 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `News_Letter` (`id`,`ni_nid`,`nl_title`,`posted_on`,`nl_body`,`attachment`,`attachment_type`,`timestamp`,`child_nid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsLetterEntity value) {
        // The id is always bound as a number. A fresh entity still holds the int default of 0,
        // which the nullif in the query turns into an auto-assigned key.
        stmt.bindLong(1, value.getId());
        // Positions 2 to 9 must follow the column order of the INSERT above. Each String is bound
        // as SQL NULL when it is null and as text otherwise.
        if (value.getNi_nid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNi_nid());
        }
        if (value.getNl_title() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNl_title());
        }
        if (value.getPosted_on() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPosted_on());
        }
        if (value.getNl_body() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNl_body());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachment());
        }
        if (value.getAttachment_type() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAttachment_type());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTimestamp());
        }
        if (value.getChild_nid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChild_nid());
        }
      }
    };
  }

  @Override
  public void insertNewsLetter(List<NewsLetterEntity> newsLetterEntities) {
    // Room raises an error here if the call is made inside a suspending transaction, before any
    // work is started.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so a failure part-way through leaves none of
    // its rows saved.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsLetterEntity.insert(newsLetterEntities);
      __db.setTransactionSuccessful();
    } finally {
      // The transaction commits only if setTransactionSuccessful was reached. If insert throws,
      // that call is skipped and every row from this call is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public List<NewsLetterEntity> getNewsLetter(String child_nid) {
    // The timestamp is held as text, so the sort compares strings. For example, "9" sorts above
    // "10" in descending order.
    final String _sql = "SELECT * FROM News_Letter WHERE child_nid=? ORDER BY timestamp DESC";
    // The statement is taken from a shared pool sized for one argument and must be released once
    // the query ends, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and the comparison child_nid = NULL is never true, so a null
    // argument returns an empty list.
    if (child_nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, child_nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop. A missing column throws here rather
      // than on a row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNiNid = CursorUtil.getColumnIndexOrThrow(_cursor, "ni_nid");
      final int _cursorIndexOfNlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "nl_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfNlBody = CursorUtil.getColumnIndexOrThrow(_cursor, "nl_body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      // The list is sized from the cursor's row count so that it does not grow while the rows are
      // added.
      final List<NewsLetterEntity> _result = new ArrayList<NewsLetterEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsLetterEntity _item;
        final String _tmpNi_nid;
        if (_cursor.isNull(_cursorIndexOfNiNid)) {
          _tmpNi_nid = null;
        } else {
          _tmpNi_nid = _cursor.getString(_cursorIndexOfNiNid);
        }
        final String _tmpNl_title;
        if (_cursor.isNull(_cursorIndexOfNlTitle)) {
          _tmpNl_title = null;
        } else {
          _tmpNl_title = _cursor.getString(_cursorIndexOfNlTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpNl_body;
        if (_cursor.isNull(_cursorIndexOfNlBody)) {
          _tmpNl_body = null;
        } else {
          _tmpNl_body = _cursor.getString(_cursorIndexOfNlBody);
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
        // The constructor takes no id, so the key is read separately and set with setId after the
        // object is built.
        _item = new NewsLetterEntity(_tmpNi_nid,_tmpNl_title,_tmpPosted_on,_tmpNl_body,_tmpAttachment,_tmpAttachment_type,_tmpTimestamp,_tmpChild_nid);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps run even when
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NewsLetterEntity getTimeStamp(String child_nid) {
    // Same filter and order as getNewsLetter, but it keeps only the first row, which is the entity
    // with the greatest timestamp text for the child.
    final String _sql = "SELECT * FROM News_Letter WHERE child_nid=? ORDER BY timestamp DESC LIMIT 1 ";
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
      final int _cursorIndexOfNiNid = CursorUtil.getColumnIndexOrThrow(_cursor, "ni_nid");
      final int _cursorIndexOfNlTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "nl_title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_on");
      final int _cursorIndexOfNlBody = CursorUtil.getColumnIndexOrThrow(_cursor, "nl_body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "child_nid");
      final NewsLetterEntity _result;
      // With no matching rows, moveToFirst returns false and the method returns null, so callers
      // must check for null.
      if(_cursor.moveToFirst()) {
        final String _tmpNi_nid;
        if (_cursor.isNull(_cursorIndexOfNiNid)) {
          _tmpNi_nid = null;
        } else {
          _tmpNi_nid = _cursor.getString(_cursorIndexOfNiNid);
        }
        final String _tmpNl_title;
        if (_cursor.isNull(_cursorIndexOfNlTitle)) {
          _tmpNl_title = null;
        } else {
          _tmpNl_title = _cursor.getString(_cursorIndexOfNlTitle);
        }
        final String _tmpPosted_on;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPosted_on = null;
        } else {
          _tmpPosted_on = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpNl_body;
        if (_cursor.isNull(_cursorIndexOfNlBody)) {
          _tmpNl_body = null;
        } else {
          _tmpNl_body = _cursor.getString(_cursorIndexOfNlBody);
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
        _result = new NewsLetterEntity(_tmpNi_nid,_tmpNl_title,_tmpPosted_on,_tmpNl_body,_tmpAttachment,_tmpAttachment_type,_tmpTimestamp,_tmpChild_nid);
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

  // Every column maps directly to String or int, so no type converters are needed and the list is
  // empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
