/*
 * Reads and writes the locally stored login data, with parent accounts in Login_Table and
 * per-child rows in Only_Child_Entity, all on one database handle. Each insert method wraps its
 * whole list in one transaction. It writes the rows through a reusable INSERT OR REPLACE statement
 * bound from the entity's getters. Each query takes a pooled statement and maps the cursor by
 * column name into new entities. It then closes the cursor and releases the statement in a finally
 * block, so nothing leaks when mapping throws. Writes and reads meet only through the shared
 * tables; no state is kept between calls.
 */
package com.brirovo.dps.Native.UserAuthentication;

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

/**
 * LoginDao against the real tables `Login_Table` and `Only_Child_Entity` (the interface's query
 * texts name login_entity and single_age_child, which do not exist). Every caller of
 * getLoginDetails(String) and getChildDetails(String) passes a child's nid, so both look the
 * child up by nid in Only_Child_Entity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginDao_Impl implements LoginDao {
  // Shared by both insertion adapters and every query.
  private final RoomDatabase __db;

  // Writes Login_Table rows; created once in the constructor and reused for every parent inserted.
  private final EntityInsertionAdapter<LoginEntityParent> __insertionAdapterOfLoginEntityParent;

  // Writes Only_Child_Entity rows; likewise created once and reused.
  private final EntityInsertionAdapter<OnlyChildEntity> __insertionAdapterOfOnlyChildEntity;

  // The child list is one TEXT column of Gson JSON; both directions go through this converter.
  private final LoginConverter __loginConverter = new LoginConverter();

  public LoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginEntityParent = new EntityInsertionAdapter<LoginEntityParent>(__db) {
      @Override
      public String createQuery() {
        // Unlike the child table, no column passes through nullif, so each parent row is written
        // as given. OR REPLACE overwrites whichever stored row clashes with it on a primary or
        // unique key. The column order fixes the bind indexes: nid is 9 and the child list is 10.
        return "INSERT OR REPLACE INTO `Login_Table` (`status`,`session_id`,`session_name`,`uid`,`username`,`password`,`email`,`role`,`nid`,`loginEntityChildList`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginEntityParent value) {
        // Each nullable string is bound through bindNull when absent, because bindString does not
        // accept null.
        if (value.getStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStatus());
        }
        if (value.getSession_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSession_id());
        }
        if (value.getSession_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSession_name());
        }
        if (value.getUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUid());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getRole() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRole());
        }
        if (value.getNid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNid());
        }
        // The child list is first turned into its stored string by the converter, and a null
        // result is written as NULL.
        final String _tmp = __loginConverter.formFeeCardComponentList(value.loginEntityChildList);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
      }
    };
    this.__insertionAdapterOfOnlyChildEntity = new EntityInsertionAdapter<OnlyChildEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes an id of 0 insert as a new auto-numbered row, while a nonzero id
        // replaces the row with that id. Example: a child read back with id 3 and inserted again
        // overwrites row 3 instead of adding a copy.
        return "INSERT OR REPLACE INTO `Only_Child_Entity` (`id`,`uid`,`nid`,`name`,`gender`,`photo`,`schoolName`,`school_profile_cover`,`studentClass`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlyChildEntity value) {
        // id is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(1, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getNid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNid());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGender());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoto());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSchoolName());
        }
        if (value.getSchool_profile_cover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSchool_profile_cover());
        }
        if (value.getStudentClass() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStudentClass());
        }
      }
    };
  }

  @Override
  public void insertLoginDetails(List<LoginEntityParent> form) {
    // Room check that throws if this is called from inside one of its suspending transactions.
    __db.assertNotSuspendingTransaction();
    // The whole list commits together: a row that throws skips setTransactionSuccessful, and
    // endTransaction rolls back every row already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginEntityParent.insert(form);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertChildDetails(List<OnlyChildEntity> childDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as insertLoginDetails; an empty list commits an empty
      // transaction.
      __insertionAdapterOfOnlyChildEntity.insert(childDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LoginEntityParent> getLoginDetails() {
    // Every stored parent, in SQLite's order; an empty table gives an empty list.
    final String _sql = "SELECT * FROM Login_Table";
    // Zero argument slots, but the statement still comes from the pool and is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved by name once, before the loop; a column missing from the table
      // throws IllegalArgumentException.
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "session_name");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfLoginEntityChildList = CursorUtil.getColumnIndexOrThrow(_cursor, "loginEntityChildList");
      // Presized from getCount, the number of parent rows.
      final List<LoginEntityParent> _result = new ArrayList<LoginEntityParent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoginEntityParent _item;
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpSession_id;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSession_id = null;
        } else {
          _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpSession_name;
        if (_cursor.isNull(_cursorIndexOfSessionName)) {
          _tmpSession_name = null;
        } else {
          _tmpSession_name = _cursor.getString(_cursorIndexOfSessionName);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final List<LoginEntityChild> _tmpLoginEntityChildList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLoginEntityChildList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLoginEntityChildList);
        }
        // The stored string, or null for a NULL column, is turned back into the child list before
        // the parent is built.
        _tmpLoginEntityChildList = __loginConverter.toFeeCardComponentList(_tmp);
        // The constructor takes the child list before nid, the reverse of their column order, so
        // these arguments follow the constructor and not the SELECT.
        _item = new LoginEntityParent(_tmpStatus,_tmpSession_id,_tmpSession_name,_tmpUid,_tmpUsername,_tmpPassword,_tmpEmail,_tmpRole,_tmpLoginEntityChildList,_tmpNid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor is closed and the pooled statement is
      // returned for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // uid is a child's nid here: the parent(s) that child belongs to.
  @Override
  public List<LoginEntityParent> getLoginDetails(String uid) {
    // The subquery collects the uid of each child row with this nid, and the outer query returns
    // the parents holding those uids. Example: child rows (uid A, nid 7) and (uid B, nid 7) make
    // the argument "7" return parents A and B. IN lists each parent row once even if several child
    // rows repeat its uid. A null argument matches nothing.
    final String _sql = "SELECT * FROM Login_Table WHERE uid IN (SELECT uid FROM Only_Child_Entity WHERE nid = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapping below repeats getLoginDetails() field for field, so a column change must be
      // made in both places.
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSessionName = CursorUtil.getColumnIndexOrThrow(_cursor, "session_name");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfLoginEntityChildList = CursorUtil.getColumnIndexOrThrow(_cursor, "loginEntityChildList");
      final List<LoginEntityParent> _result = new ArrayList<LoginEntityParent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoginEntityParent _item;
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpSession_id;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSession_id = null;
        } else {
          _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
        }
        final String _tmpSession_name;
        if (_cursor.isNull(_cursorIndexOfSessionName)) {
          _tmpSession_name = null;
        } else {
          _tmpSession_name = _cursor.getString(_cursorIndexOfSessionName);
        }
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpRole;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmpRole = null;
        } else {
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
        }
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final List<LoginEntityChild> _tmpLoginEntityChildList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLoginEntityChildList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLoginEntityChildList);
        }
        // Same conversion of the stored child string as in getLoginDetails().
        _tmpLoginEntityChildList = __loginConverter.toFeeCardComponentList(_tmp);
        _item = new LoginEntityParent(_tmpStatus,_tmpSession_id,_tmpSession_name,_tmpUid,_tmpUsername,_tmpPassword,_tmpEmail,_tmpRole,_tmpLoginEntityChildList,_tmpNid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The children of every stored parent, flattened from each row's JSON list in row order.
  @Override
  public List<LoginEntityChild> getLoginChildDetails() {
    // Same query as getLoginDetails(), but only the child list column is read and converted.
    final String _sql = "SELECT * FROM Login_Table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLoginEntityChildList = CursorUtil.getColumnIndexOrThrow(_cursor, "loginEntityChildList");
      // Not presized, because the final size is the sum of every row's list length and is only
      // known after the last row.
      final List<LoginEntityChild> _result = new ArrayList<LoginEntityChild>();
      while(_cursor.moveToNext()) {
        final List<LoginEntityChild> _tmpLoginEntityChildList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLoginEntityChildList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLoginEntityChildList);
        }
        _tmpLoginEntityChildList = __loginConverter.toFeeCardComponentList(_tmp);
        // A row whose column is NULL, or converts to null, adds nothing; without this check addAll
        // would throw NullPointerException.
        if (_tmpLoginEntityChildList != null) {
          _result.addAll(_tmpLoginEntityChildList);
        }
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // uid is a child's nid here: that child's rows.
  @Override
  public List<OnlyChildEntity> getChildDetails(String uid) {
    // Matches on nid alone. Several rows can share a nid, and all of them are returned in SQLite's
    // order; a null argument matches nothing.
    final String _sql = "SELECT * FROM Only_Child_Entity WHERE nid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // id is read as well, since the constructor leaves it out and it is set separately.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfSchoolProfileCover = CursorUtil.getColumnIndexOrThrow(_cursor, "school_profile_cover");
      final int _cursorIndexOfStudentClass = CursorUtil.getColumnIndexOrThrow(_cursor, "studentClass");
      final List<OnlyChildEntity> _result = new ArrayList<OnlyChildEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OnlyChildEntity _item;
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpPhoto;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmpPhoto = null;
        } else {
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        }
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        final String _tmpSchool_profile_cover;
        if (_cursor.isNull(_cursorIndexOfSchoolProfileCover)) {
          _tmpSchool_profile_cover = null;
        } else {
          _tmpSchool_profile_cover = _cursor.getString(_cursorIndexOfSchoolProfileCover);
        }
        final String _tmpStudentClass;
        if (_cursor.isNull(_cursorIndexOfStudentClass)) {
          _tmpStudentClass = null;
        } else {
          _tmpStudentClass = _cursor.getString(_cursorIndexOfStudentClass);
        }
        // The constructor takes no id, so it is set right after from the cursor. A row read here
        // and inserted again therefore keeps its nonzero id and replaces itself.
        _item = new OnlyChildEntity(_tmpUid,_tmpNid,_tmpName,_tmpGender,_tmpPhoto,_tmpSchoolName,_tmpSchool_profile_cover,_tmpStudentClass);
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

  // The empty list means no converter has to be supplied from outside; LoginConverter is created
  // directly as a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
