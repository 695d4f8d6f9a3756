/*
 * Stores and reads student profile rows in Student_Profile_Table through one RoomDatabase, mapping
 * each StudentEntity to and from 52 columns. The constructor prepares two reusable helpers on that
 * database: an insertion adapter whose bind step writes entity values in the same order as its
 * INSERT column list, and a shared DELETE statement keyed on studentNid. insertOptions and
 * deleteStudentProfile wrap their writes in a transaction that commits only if the write returns
 * normally. The two read methods run a SELECT *, resolve every column index by name once, then
 * build one entity per row. Every method blocks and runs on the caller's thread.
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

import com.brirovo.dps.RoomDB.Entity.StudentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silences unchecked and deprecation warnings for the whole class; it has no effect on behaviour
 * at runtime.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentDao_Impl implements StudentDao {
  // Every statement, query and transaction in this class goes through this one database. The
  // insertion adapter and the delete statement are built on this same instance, so their work
  // joins the transactions opened on it in insertOptions and deleteStudentProfile.
  private final RoomDatabase __db;

  // Wraps the INSERT statement together with its bind routine. insertOptions hands it a whole
  // list, and the adapter binds and executes the one prepared statement once per entity, so the
  // SQL text is compiled once per call rather than once per row.
  private final EntityInsertionAdapter<StudentEntity> __insertionAdapterOfStudentEntity;

  // One DELETE statement reused across calls. A caller must acquire it, bind its single argument,
  // execute it and release it; release has to happen even when the delete throws, or the statement
  // stays checked out.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStudentProfile;

  // Builds only the two statement helpers and stores the database. No SQL runs here: each
  // createQuery is called only when its statement is first acquired, so a wrong column name in
  // that SQL shows up on the first insert or delete, not at construction.
  public StudentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is bound to the same database as every other member, so its inserts take part in
    // the transaction that insertOptions opens.
    this.__insertionAdapterOfStudentEntity = new EntityInsertionAdapter<StudentEntity>(__db) {
      @Override
      public String createQuery() {
        // Lists all 52 columns with 52 placeholders, and bind below fills them strictly by
        // position. nullif(?, 0) turns an id of 0 into NULL, so a fresh entity whose id is still 0
        // is written with a NULL id and not a literal 0 (if the column is an INTEGER PRIMARY KEY,
        // SQLite then assigns the key itself); an id of 7 is written as 7. OR IGNORE makes a row
        // that breaks a key or uniqueness constraint get skipped silently instead of throwing.
        return "INSERT OR IGNORE INTO `Student_Profile_Table` (`id`,`image`,`studentName`,`classAssign`,`studentId`,`studentDob`,`studentGender`,`bloodGgroup`,`studentHouse`,`studentGroupShown`,`studentFirstLanguage`,`studentSecondLanguage`,`studentThirdLanguage`,`studentDocSub`,`studentDocNotSub`,`fatherTitle`,`fatherPhone`,`fatherEmail`,`motherTitle`,`motherPhone`,`motherEmail`,`guardian_1_Name`,`guardian_1_Phone`,`guardian_1_Email`,`guardian_1_Relation`,`guardian_1_address`,`guardian_2_Name`,`guardian_2_Phone`,`guardian_2_Email`,`guardian_2_Relation`,`guardian_2_address`,`pickupRoute`,`pickupRoutePointName`,`pickupTime`,`pickupDriverName`,`pickupDriverPhone`,`pickupMaidName`,`pickupMaidPhone`,`pickupGpsLink`,`dropRoute`,`dropRoutePointName`,`dropTime`,`dropDriverName`,`dropDriverPhone`,`dropMaidName`,`dropMaidPhone`,`dropGpsLink`,`studentNid`,`address`,`caste`,`nationality`,`religion`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity with the shared statement. Placeholder indexes start at 1, and each
      // index must match the column at the same position in createQuery; moving a column in one
      // place but not the other puts values into the wrong columns without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, StudentEntity value) {
        // The id field is read directly and widened to long. It is the one value never bound as
        // NULL from here, because the nullif in the SQL already maps 0 to NULL.
        stmt.bindLong(1, value.id);
        // The image byte array goes into column 2 as a BLOB. Android's SQLite binding rejects null
        // passed to bindBlob or bindString, so every nullable value checks for null first and
        // writes an explicit NULL.
        if (value.image == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.image);
        }
        // From here to index 52 every field is text and follows the same pattern: a null getter
        // result becomes SQL NULL, anything else is bound as a string. An empty string is stored
        // as an empty string, not as NULL.
        if (value.getStudentName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStudentName());
        }
        if (value.getClassAssign() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClassAssign());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStudentId());
        }
        if (value.getStudentDob() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStudentDob());
        }
        if (value.getStudentGender() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStudentGender());
        }
        if (value.getBloodGgroup() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBloodGgroup());
        }
        if (value.getStudentHouse() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStudentHouse());
        }
        if (value.getStudentGroupShown() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStudentGroupShown());
        }
        if (value.getStudentFirstLanguage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStudentFirstLanguage());
        }
        if (value.getStudentSecondLanguage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStudentSecondLanguage());
        }
        if (value.getStudentThirdLanguage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStudentThirdLanguage());
        }
        if (value.getStudentDocSub() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStudentDocSub());
        }
        if (value.getStudentDocNotSub() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStudentDocNotSub());
        }
        // Indexes 16 to 21 hold the father and mother contact fields, in the same title, phone,
        // email order for each parent as the column list.
        if (value.getFatherTitle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFatherTitle());
        }
        if (value.getFatherPhone() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFatherPhone());
        }
        if (value.getFatherEmail() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFatherEmail());
        }
        if (value.getMotherTitle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMotherTitle());
        }
        if (value.getMotherPhone() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMotherPhone());
        }
        if (value.getMotherEmail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMotherEmail());
        }
        // Indexes 22 to 26 and 27 to 31 hold the two guardian blocks, each in name, phone, email,
        // relation, address order. The getters keep the underscore spelling of the column names.
        if (value.getGuardian_1_Name() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getGuardian_1_Name());
        }
        if (value.getGuardian_1_Phone() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGuardian_1_Phone());
        }
        if (value.getGuardian_1_Email() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getGuardian_1_Email());
        }
        if (value.getGuardian_1_Relation() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGuardian_1_Relation());
        }
        if (value.getGuardian_1_address() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getGuardian_1_address());
        }
        if (value.getGuardian_2_Name() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getGuardian_2_Name());
        }
        if (value.getGuardian_2_Phone() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getGuardian_2_Phone());
        }
        if (value.getGuardian_2_Email() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getGuardian_2_Email());
        }
        if (value.getGuardian_2_Relation() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getGuardian_2_Relation());
        }
        if (value.getGuardian_2_address() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getGuardian_2_address());
        }
        // Indexes 32 to 39 are the pickup block and 40 to 47 the drop block, each with eight
        // fields in the same order, so the drop index is always the pickup index plus 8
        // (pickupTime 34, dropTime 42).
        if (value.getPickupRoute() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPickupRoute());
        }
        if (value.getPickupRoutePointName() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPickupRoutePointName());
        }
        if (value.getPickupTime() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPickupTime());
        }
        if (value.getPickupDriverName() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPickupDriverName());
        }
        if (value.getPickupDriverPhone() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getPickupDriverPhone());
        }
        if (value.getPickupMaidName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPickupMaidName());
        }
        if (value.getPickupMaidPhone() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getPickupMaidPhone());
        }
        if (value.getPickupGpsLink() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getPickupGpsLink());
        }
        if (value.getDropRoute() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDropRoute());
        }
        if (value.getDropRoutePointName() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getDropRoutePointName());
        }
        if (value.getDropTime() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getDropTime());
        }
        if (value.getDropDriverName() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getDropDriverName());
        }
        if (value.getDropDriverPhone() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getDropDriverPhone());
        }
        if (value.getDropMaidName() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getDropMaidName());
        }
        if (value.getDropMaidPhone() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getDropMaidPhone());
        }
        if (value.getDropGpsLink() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getDropGpsLink());
        }
        // studentNid is the value deleteStudentProfile and getStudentProfileFromLocal filter on,
        // so a row inserted with a NULL here can never be found or deleted by either method,
        // because studentNid = NULL never matches in SQL.
        if (value.getStudentNid() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getStudentNid());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getAddress());
        }
        if (value.getCaste() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getCaste());
        }
        if (value.getNationality() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getNationality());
        }
        // Religion is index 52, the last placeholder. Adding a column means adding a name and a
        // placeholder to createQuery and a bind at index 53 here, with matching reads in both
        // query methods.
        if (value.getReligion() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getReligion());
        }
      }
    };
    // Built once and shared: acquire hands out the compiled statement, and release returns it so
    // the next delete can reuse it without recompiling the SQL.
    this.__preparedStmtOfDeleteStudentProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose studentNid equals the bound value, so two rows sharing one
        // studentNid are both deleted in a single call.
        final String _query = "DELETE FROM Student_Profile_Table WHERE studentNid = ?";
        return _query;
      }
    };
  }

  // Writes all entities in the list as one unit. With three entities where the second breaks a key
  // or uniqueness constraint, OR IGNORE skips only the second and the other two commit. If an
  // insert throws for another reason, nothing in the list is kept. An empty list opens and commits
  // a transaction that writes nothing.
  @Override
  public void insertOptions(List<StudentEntity> option) {
    // Room's check that this blocking call is not made while a suspending transaction is open on
    // the database; it fails before any write starts.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before inserting makes all the row inserts commit together, instead
    // of each one committing on its own.
    __db.beginTransaction();
    try {
      // The adapter loops over the list, binding and executing the INSERT once per entity in list
      // order.
      __insertionAdapterOfStudentEntity.insert(option);
      // Reached only if every insert returned normally; an exception jumps straight to finally
      // with the transaction not marked successful, so endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, committing when setTransactionSuccessful was reached and rolling back
      // otherwise, so the transaction is closed even on failure.
      __db.endTransaction();
    }
  }

  // Deletes by studentNid, not by id or studentId. A null argument binds SQL NULL, which matches
  // no row, so the call runs and deletes nothing.
  @Override
  public void deleteStudentProfile(final String studentNId) {
    // Same guard as in insertOptions, and it runs before the shared statement is acquired, so a
    // failed check leaves no statement checked out.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts, and every path after this point
    // reaches the release in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStudentProfile.acquire();
    // The DELETE has exactly one placeholder, so the only index used is 1.
    int _argIndex = 1;
    // bindString does not take null, so a null id takes the bindNull branch and the delete then
    // matches no row.
    if (studentNId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, studentNId);
    }
    // Running the delete in a transaction makes it commit only when it finishes without throwing.
    __db.beginTransaction();
    try {
      // Returns how many rows were removed (2 when two rows share the studentNid, 0 when none
      // match), but the count is discarded, so callers cannot tell whether anything was deleted.
      _stmt.executeUpdateDelete();
      // Marking success here, after the delete, means an exception from executeUpdateDelete leads
      // to a rollback in finally.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction first, then hands the statement back; both run whether or not the
      // delete threw.
      __db.endTransaction();
      // Returning the statement lets the next call reuse it; without this release the shared
      // statement would stay held after this call.
      __preparedStmtOfDeleteStudentProfile.release(_stmt);
    }
  }

  // Returns every row whose studentNid equals nId, as a list that may be empty but is never null.
  // A null nId binds SQL NULL, which never matches, so the result is an empty list.
  @Override
  public List<StudentEntity> getStudentProfileFromLocal(String nId) {
    // SELECT * means the column set comes from the table at run time, so each column is found by
    // name below and never by a fixed position.
    final String _sql = "SELECT * FROM Student_Profile_Table WHERE studentNid = ?";
    // Takes a query object with room for one argument from a shared pool; it has to be given back
    // with release once the cursor is finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter is bound as SQL NULL, not as the text "null", so it matches no row.
    if (nId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nId);
    }
    // The guard runs after binding but before the query, so a failed check throws with the pooled
    // query still acquired and never released.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database; false asks for no copied cursor and null means no
    // cancellation signal, so the rows are read from the live cursor inside the try block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, before the row loop, and reused for every row.
      // getColumnIndexOrThrow throws if a name is absent from the result, so a renamed or dropped
      // column fails here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "studentName");
      final int _cursorIndexOfClassAssign = CursorUtil.getColumnIndexOrThrow(_cursor, "classAssign");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfStudentDob = CursorUtil.getColumnIndexOrThrow(_cursor, "studentDob");
      final int _cursorIndexOfStudentGender = CursorUtil.getColumnIndexOrThrow(_cursor, "studentGender");
      final int _cursorIndexOfBloodGgroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodGgroup");
      final int _cursorIndexOfStudentHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "studentHouse");
      final int _cursorIndexOfStudentGroupShown = CursorUtil.getColumnIndexOrThrow(_cursor, "studentGroupShown");
      final int _cursorIndexOfStudentFirstLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "studentFirstLanguage");
      final int _cursorIndexOfStudentSecondLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "studentSecondLanguage");
      final int _cursorIndexOfStudentThirdLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "studentThirdLanguage");
      final int _cursorIndexOfStudentDocSub = CursorUtil.getColumnIndexOrThrow(_cursor, "studentDocSub");
      final int _cursorIndexOfStudentDocNotSub = CursorUtil.getColumnIndexOrThrow(_cursor, "studentDocNotSub");
      final int _cursorIndexOfFatherTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherTitle");
      final int _cursorIndexOfFatherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherPhone");
      final int _cursorIndexOfFatherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherEmail");
      final int _cursorIndexOfMotherTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "motherTitle");
      final int _cursorIndexOfMotherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "motherPhone");
      final int _cursorIndexOfMotherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "motherEmail");
      final int _cursorIndexOfGuardian1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_1_Name");
      final int _cursorIndexOfGuardian1Phone = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_1_Phone");
      final int _cursorIndexOfGuardian1Email = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_1_Email");
      final int _cursorIndexOfGuardian1Relation = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_1_Relation");
      final int _cursorIndexOfGuardian1address = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_1_address");
      final int _cursorIndexOfGuardian2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Name");
      final int _cursorIndexOfGuardian2Phone = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Phone");
      final int _cursorIndexOfGuardian2Email = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Email");
      final int _cursorIndexOfGuardian2Relation = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Relation");
      final int _cursorIndexOfGuardian2address = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_address");
      final int _cursorIndexOfPickupRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupRoute");
      final int _cursorIndexOfPickupRoutePointName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupRoutePointName");
      final int _cursorIndexOfPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTime");
      final int _cursorIndexOfPickupDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDriverName");
      final int _cursorIndexOfPickupDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDriverPhone");
      final int _cursorIndexOfPickupMaidName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupMaidName");
      final int _cursorIndexOfPickupMaidPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupMaidPhone");
      final int _cursorIndexOfPickupGpsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupGpsLink");
      final int _cursorIndexOfDropRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "dropRoute");
      final int _cursorIndexOfDropRoutePointName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropRoutePointName");
      final int _cursorIndexOfDropTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTime");
      final int _cursorIndexOfDropDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDriverName");
      final int _cursorIndexOfDropDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDriverPhone");
      final int _cursorIndexOfDropMaidName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropMaidName");
      final int _cursorIndexOfDropMaidPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "dropMaidPhone");
      final int _cursorIndexOfDropGpsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "dropGpsLink");
      // The local name spells NId, but the column it looks up is studentNid, the same column the
      // WHERE clause filters on.
      final int _cursorIndexOfStudentNId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNid");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCaste = CursorUtil.getColumnIndexOrThrow(_cursor, "caste");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
      // Presizing to the cursor's row count means a result of 3 rows fills a list of capacity 3
      // with no regrowth; a result of 0 rows gives an empty list that is returned as is.
      final List<StudentEntity> _result = new ArrayList<StudentEntity>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so the body runs
      // exactly once per matching row, and not at all for an empty result.
      while(_cursor.moveToNext()) {
        // Each column is tested with isNull before it is read, so a NULL image comes back as a
        // null array rather than an empty one.
        final byte[] _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        }
        // Every text column from here on uses the same null test, so a stored NULL reaches the
        // entity as null while an empty string stays an empty string.
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpClassAssign;
        if (_cursor.isNull(_cursorIndexOfClassAssign)) {
          _tmpClassAssign = null;
        } else {
          _tmpClassAssign = _cursor.getString(_cursorIndexOfClassAssign);
        }
        final String _tmpStudentId;
        if (_cursor.isNull(_cursorIndexOfStudentId)) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        }
        final String _tmpStudentDob;
        if (_cursor.isNull(_cursorIndexOfStudentDob)) {
          _tmpStudentDob = null;
        } else {
          _tmpStudentDob = _cursor.getString(_cursorIndexOfStudentDob);
        }
        final String _tmpStudentGender;
        if (_cursor.isNull(_cursorIndexOfStudentGender)) {
          _tmpStudentGender = null;
        } else {
          _tmpStudentGender = _cursor.getString(_cursorIndexOfStudentGender);
        }
        final String _tmpBloodGgroup;
        if (_cursor.isNull(_cursorIndexOfBloodGgroup)) {
          _tmpBloodGgroup = null;
        } else {
          _tmpBloodGgroup = _cursor.getString(_cursorIndexOfBloodGgroup);
        }
        final String _tmpStudentHouse;
        if (_cursor.isNull(_cursorIndexOfStudentHouse)) {
          _tmpStudentHouse = null;
        } else {
          _tmpStudentHouse = _cursor.getString(_cursorIndexOfStudentHouse);
        }
        final String _tmpStudentGroupShown;
        if (_cursor.isNull(_cursorIndexOfStudentGroupShown)) {
          _tmpStudentGroupShown = null;
        } else {
          _tmpStudentGroupShown = _cursor.getString(_cursorIndexOfStudentGroupShown);
        }
        final String _tmpStudentFirstLanguage;
        if (_cursor.isNull(_cursorIndexOfStudentFirstLanguage)) {
          _tmpStudentFirstLanguage = null;
        } else {
          _tmpStudentFirstLanguage = _cursor.getString(_cursorIndexOfStudentFirstLanguage);
        }
        final String _tmpStudentSecondLanguage;
        if (_cursor.isNull(_cursorIndexOfStudentSecondLanguage)) {
          _tmpStudentSecondLanguage = null;
        } else {
          _tmpStudentSecondLanguage = _cursor.getString(_cursorIndexOfStudentSecondLanguage);
        }
        final String _tmpStudentThirdLanguage;
        if (_cursor.isNull(_cursorIndexOfStudentThirdLanguage)) {
          _tmpStudentThirdLanguage = null;
        } else {
          _tmpStudentThirdLanguage = _cursor.getString(_cursorIndexOfStudentThirdLanguage);
        }
        final String _tmpStudentDocSub;
        if (_cursor.isNull(_cursorIndexOfStudentDocSub)) {
          _tmpStudentDocSub = null;
        } else {
          _tmpStudentDocSub = _cursor.getString(_cursorIndexOfStudentDocSub);
        }
        final String _tmpStudentDocNotSub;
        if (_cursor.isNull(_cursorIndexOfStudentDocNotSub)) {
          _tmpStudentDocNotSub = null;
        } else {
          _tmpStudentDocNotSub = _cursor.getString(_cursorIndexOfStudentDocNotSub);
        }
        final String _tmpFatherTitle;
        if (_cursor.isNull(_cursorIndexOfFatherTitle)) {
          _tmpFatherTitle = null;
        } else {
          _tmpFatherTitle = _cursor.getString(_cursorIndexOfFatherTitle);
        }
        final String _tmpFatherPhone;
        if (_cursor.isNull(_cursorIndexOfFatherPhone)) {
          _tmpFatherPhone = null;
        } else {
          _tmpFatherPhone = _cursor.getString(_cursorIndexOfFatherPhone);
        }
        final String _tmpFatherEmail;
        if (_cursor.isNull(_cursorIndexOfFatherEmail)) {
          _tmpFatherEmail = null;
        } else {
          _tmpFatherEmail = _cursor.getString(_cursorIndexOfFatherEmail);
        }
        final String _tmpMotherTitle;
        if (_cursor.isNull(_cursorIndexOfMotherTitle)) {
          _tmpMotherTitle = null;
        } else {
          _tmpMotherTitle = _cursor.getString(_cursorIndexOfMotherTitle);
        }
        final String _tmpMotherPhone;
        if (_cursor.isNull(_cursorIndexOfMotherPhone)) {
          _tmpMotherPhone = null;
        } else {
          _tmpMotherPhone = _cursor.getString(_cursorIndexOfMotherPhone);
        }
        final String _tmpMotherEmail;
        if (_cursor.isNull(_cursorIndexOfMotherEmail)) {
          _tmpMotherEmail = null;
        } else {
          _tmpMotherEmail = _cursor.getString(_cursorIndexOfMotherEmail);
        }
        final String _tmpGuardian_1_Name;
        if (_cursor.isNull(_cursorIndexOfGuardian1Name)) {
          _tmpGuardian_1_Name = null;
        } else {
          _tmpGuardian_1_Name = _cursor.getString(_cursorIndexOfGuardian1Name);
        }
        final String _tmpGuardian_1_Phone;
        if (_cursor.isNull(_cursorIndexOfGuardian1Phone)) {
          _tmpGuardian_1_Phone = null;
        } else {
          _tmpGuardian_1_Phone = _cursor.getString(_cursorIndexOfGuardian1Phone);
        }
        final String _tmpGuardian_1_Email;
        if (_cursor.isNull(_cursorIndexOfGuardian1Email)) {
          _tmpGuardian_1_Email = null;
        } else {
          _tmpGuardian_1_Email = _cursor.getString(_cursorIndexOfGuardian1Email);
        }
        final String _tmpGuardian_1_Relation;
        if (_cursor.isNull(_cursorIndexOfGuardian1Relation)) {
          _tmpGuardian_1_Relation = null;
        } else {
          _tmpGuardian_1_Relation = _cursor.getString(_cursorIndexOfGuardian1Relation);
        }
        final String _tmpGuardian_1_address;
        if (_cursor.isNull(_cursorIndexOfGuardian1address)) {
          _tmpGuardian_1_address = null;
        } else {
          _tmpGuardian_1_address = _cursor.getString(_cursorIndexOfGuardian1address);
        }
        final String _tmpGuardian_2_Name;
        if (_cursor.isNull(_cursorIndexOfGuardian2Name)) {
          _tmpGuardian_2_Name = null;
        } else {
          _tmpGuardian_2_Name = _cursor.getString(_cursorIndexOfGuardian2Name);
        }
        final String _tmpGuardian_2_Phone;
        if (_cursor.isNull(_cursorIndexOfGuardian2Phone)) {
          _tmpGuardian_2_Phone = null;
        } else {
          _tmpGuardian_2_Phone = _cursor.getString(_cursorIndexOfGuardian2Phone);
        }
        final String _tmpGuardian_2_Email;
        if (_cursor.isNull(_cursorIndexOfGuardian2Email)) {
          _tmpGuardian_2_Email = null;
        } else {
          _tmpGuardian_2_Email = _cursor.getString(_cursorIndexOfGuardian2Email);
        }
        final String _tmpGuardian_2_Relation;
        if (_cursor.isNull(_cursorIndexOfGuardian2Relation)) {
          _tmpGuardian_2_Relation = null;
        } else {
          _tmpGuardian_2_Relation = _cursor.getString(_cursorIndexOfGuardian2Relation);
        }
        final String _tmpGuardian_2_address;
        if (_cursor.isNull(_cursorIndexOfGuardian2address)) {
          _tmpGuardian_2_address = null;
        } else {
          _tmpGuardian_2_address = _cursor.getString(_cursorIndexOfGuardian2address);
        }
        final String _tmpPickupRoute;
        if (_cursor.isNull(_cursorIndexOfPickupRoute)) {
          _tmpPickupRoute = null;
        } else {
          _tmpPickupRoute = _cursor.getString(_cursorIndexOfPickupRoute);
        }
        final String _tmpPickupRoutePointName;
        if (_cursor.isNull(_cursorIndexOfPickupRoutePointName)) {
          _tmpPickupRoutePointName = null;
        } else {
          _tmpPickupRoutePointName = _cursor.getString(_cursorIndexOfPickupRoutePointName);
        }
        final String _tmpPickupTime;
        if (_cursor.isNull(_cursorIndexOfPickupTime)) {
          _tmpPickupTime = null;
        } else {
          _tmpPickupTime = _cursor.getString(_cursorIndexOfPickupTime);
        }
        final String _tmpPickupDriverName;
        if (_cursor.isNull(_cursorIndexOfPickupDriverName)) {
          _tmpPickupDriverName = null;
        } else {
          _tmpPickupDriverName = _cursor.getString(_cursorIndexOfPickupDriverName);
        }
        final String _tmpPickupDriverPhone;
        if (_cursor.isNull(_cursorIndexOfPickupDriverPhone)) {
          _tmpPickupDriverPhone = null;
        } else {
          _tmpPickupDriverPhone = _cursor.getString(_cursorIndexOfPickupDriverPhone);
        }
        final String _tmpPickupMaidName;
        if (_cursor.isNull(_cursorIndexOfPickupMaidName)) {
          _tmpPickupMaidName = null;
        } else {
          _tmpPickupMaidName = _cursor.getString(_cursorIndexOfPickupMaidName);
        }
        final String _tmpPickupMaidPhone;
        if (_cursor.isNull(_cursorIndexOfPickupMaidPhone)) {
          _tmpPickupMaidPhone = null;
        } else {
          _tmpPickupMaidPhone = _cursor.getString(_cursorIndexOfPickupMaidPhone);
        }
        final String _tmpPickupGpsLink;
        if (_cursor.isNull(_cursorIndexOfPickupGpsLink)) {
          _tmpPickupGpsLink = null;
        } else {
          _tmpPickupGpsLink = _cursor.getString(_cursorIndexOfPickupGpsLink);
        }
        final String _tmpDropRoute;
        if (_cursor.isNull(_cursorIndexOfDropRoute)) {
          _tmpDropRoute = null;
        } else {
          _tmpDropRoute = _cursor.getString(_cursorIndexOfDropRoute);
        }
        final String _tmpDropRoutePointName;
        if (_cursor.isNull(_cursorIndexOfDropRoutePointName)) {
          _tmpDropRoutePointName = null;
        } else {
          _tmpDropRoutePointName = _cursor.getString(_cursorIndexOfDropRoutePointName);
        }
        final String _tmpDropTime;
        if (_cursor.isNull(_cursorIndexOfDropTime)) {
          _tmpDropTime = null;
        } else {
          _tmpDropTime = _cursor.getString(_cursorIndexOfDropTime);
        }
        final String _tmpDropDriverName;
        if (_cursor.isNull(_cursorIndexOfDropDriverName)) {
          _tmpDropDriverName = null;
        } else {
          _tmpDropDriverName = _cursor.getString(_cursorIndexOfDropDriverName);
        }
        final String _tmpDropDriverPhone;
        if (_cursor.isNull(_cursorIndexOfDropDriverPhone)) {
          _tmpDropDriverPhone = null;
        } else {
          _tmpDropDriverPhone = _cursor.getString(_cursorIndexOfDropDriverPhone);
        }
        final String _tmpDropMaidName;
        if (_cursor.isNull(_cursorIndexOfDropMaidName)) {
          _tmpDropMaidName = null;
        } else {
          _tmpDropMaidName = _cursor.getString(_cursorIndexOfDropMaidName);
        }
        final String _tmpDropMaidPhone;
        if (_cursor.isNull(_cursorIndexOfDropMaidPhone)) {
          _tmpDropMaidPhone = null;
        } else {
          _tmpDropMaidPhone = _cursor.getString(_cursorIndexOfDropMaidPhone);
        }
        final String _tmpDropGpsLink;
        if (_cursor.isNull(_cursorIndexOfDropGpsLink)) {
          _tmpDropGpsLink = null;
        } else {
          _tmpDropGpsLink = _cursor.getString(_cursorIndexOfDropGpsLink);
        }
        // studentNid is read back like any other column, so each returned entity carries the same
        // value that was used to select it.
        final String _tmpStudentNid;
        if (_cursor.isNull(_cursorIndexOfStudentNId)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNId);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpCaste;
        if (_cursor.isNull(_cursorIndexOfCaste)) {
          _tmpCaste = null;
        } else {
          _tmpCaste = _cursor.getString(_cursorIndexOfCaste);
        }
        final String _tmpNationality;
        if (_cursor.isNull(_cursorIndexOfNationality)) {
          _tmpNationality = null;
        } else {
          _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        }
        final String _tmpReligion;
        if (_cursor.isNull(_cursorIndexOfReligion)) {
          _tmpReligion = null;
        } else {
          _tmpReligion = _cursor.getString(_cursorIndexOfReligion);
        }
        // The constructor's argument order differs from the column order: image comes after the
        // drop fields and before studentNid, and id is not an argument at all. Changing
        // StudentEntity's constructor means changing this call in both query methods.
        final StudentEntity _item = new StudentEntity(_tmpStudentName,_tmpClassAssign,_tmpStudentId,_tmpStudentDob,_tmpStudentGender,_tmpBloodGgroup,_tmpStudentHouse,_tmpStudentGroupShown,_tmpStudentFirstLanguage,_tmpStudentSecondLanguage,_tmpStudentThirdLanguage,_tmpStudentDocSub,_tmpStudentDocNotSub,_tmpFatherTitle,_tmpFatherPhone,_tmpFatherEmail,_tmpMotherTitle,_tmpMotherPhone,_tmpMotherEmail,_tmpGuardian_1_Name,_tmpGuardian_1_Phone,_tmpGuardian_1_Email,_tmpGuardian_1_Relation,_tmpGuardian_1_address,_tmpGuardian_2_Name,_tmpGuardian_2_Phone,_tmpGuardian_2_Email,_tmpGuardian_2_Relation,_tmpGuardian_2_address,_tmpPickupRoute,_tmpPickupRoutePointName,_tmpPickupTime,_tmpPickupDriverName,_tmpPickupDriverPhone,_tmpPickupMaidName,_tmpPickupMaidPhone,_tmpPickupGpsLink,_tmpDropRoute,_tmpDropRoutePointName,_tmpDropTime,_tmpDropDriverName,_tmpDropDriverPhone,_tmpDropMaidName,_tmpDropMaidPhone,_tmpDropGpsLink,_tmpImage,_tmpStudentNid,_tmpAddress,_tmpCaste,_tmpNationality,_tmpReligion);
        // id is set after construction because the constructor has no parameter for it; it is read
        // as an int even though the insert binds it as a long.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Rows are added in the order the cursor returns them; the query has no ORDER BY, so that
        // order is not fixed by the SQL.
        _result.add(_item);
      }
      // The list is complete before the return, and the finally block still runs afterwards, so
      // the cursor never stays open once the caller has the result.
      return _result;
    } finally {
      // Closing the cursor frees the query's result even when building an entity throws partway
      // through the rows.
      _cursor.close();
      // Returns the one-argument query object to the pool; it comes after the close so the pooled
      // object is never reused while its cursor is still open.
      _statement.release();
    }
  }

  // Same read path as getStudentProfileFromLocal, but it filters on studentId instead of
  // studentNid. The result is a list because nothing in this query limits a studentId to a single
  // row; if several rows match, all of them come back.
  @Override
  public List<StudentEntity> getStudentById(String id) {
    // The doubled space before the equals sign has no effect on the SQL; the single placeholder is
    // still index 1.
    final String _sql = "SELECT * FROM Student_Profile_Table WHERE studentId  = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, so the comparison never matches and the method returns an empty
    // list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // As in the other query, the guard runs after the pooled query is bound and before the query
    // runs.
    __db.assertNotSuspendingTransaction();
    // The cursor comes straight from the database with no copy and no cancellation, and it is
    // closed in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same 52 name lookups as the other query, done once before the loop; a missing column
      // throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "studentName");
      final int _cursorIndexOfClassAssign = CursorUtil.getColumnIndexOrThrow(_cursor, "classAssign");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfStudentDob = CursorUtil.getColumnIndexOrThrow(_cursor, "studentDob");
      final int _cursorIndexOfStudentGender = CursorUtil.getColumnIndexOrThrow(_cursor, "studentGender");
      final int _cursorIndexOfBloodGgroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bloodGgroup");
      final int _cursorIndexOfStudentHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "studentHouse");
      final int _cursorIndexOfStudentGroupShown = CursorUtil.getColumnIndexOrThrow(_cursor, "studentGroupShown");
      final int _cursorIndexOfStudentFirstLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "studentFirstLanguage");
      final int _cursorIndexOfStudentSecondLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "studentSecondLanguage");
      final int _cursorIndexOfStudentThirdLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "studentThirdLanguage");
      final int _cursorIndexOfStudentDocSub = CursorUtil.getColumnIndexOrThrow(_cursor, "studentDocSub");
      final int _cursorIndexOfStudentDocNotSub = CursorUtil.getColumnIndexOrThrow(_cursor, "studentDocNotSub");
      final int _cursorIndexOfFatherTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherTitle");
      final int _cursorIndexOfFatherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherPhone");
      final int _cursorIndexOfFatherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherEmail");
      final int _cursorIndexOfMotherTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "motherTitle");
      final int _cursorIndexOfMotherPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "motherPhone");
      final int _cursorIndexOfMotherEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "motherEmail");
      final int _cursorIndexOfGuardian1Name = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_1_Name");
      final int _cursorIndexOfGuardian1Phone = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_1_Phone");
      final int _cursorIndexOfGuardian1Email = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_1_Email");
      final int _cursorIndexOfGuardian1Relation = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_1_Relation");
      final int _cursorIndexOfGuardian1address = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_1_address");
      final int _cursorIndexOfGuardian2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Name");
      final int _cursorIndexOfGuardian2Phone = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Phone");
      final int _cursorIndexOfGuardian2Email = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Email");
      final int _cursorIndexOfGuardian2Relation = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Relation");
      final int _cursorIndexOfGuardian2address = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_address");
      final int _cursorIndexOfPickupRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupRoute");
      final int _cursorIndexOfPickupRoutePointName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupRoutePointName");
      final int _cursorIndexOfPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTime");
      final int _cursorIndexOfPickupDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDriverName");
      final int _cursorIndexOfPickupDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupDriverPhone");
      final int _cursorIndexOfPickupMaidName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupMaidName");
      final int _cursorIndexOfPickupMaidPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupMaidPhone");
      final int _cursorIndexOfPickupGpsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupGpsLink");
      final int _cursorIndexOfDropRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "dropRoute");
      final int _cursorIndexOfDropRoutePointName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropRoutePointName");
      final int _cursorIndexOfDropTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dropTime");
      final int _cursorIndexOfDropDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDriverName");
      final int _cursorIndexOfDropDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDriverPhone");
      final int _cursorIndexOfDropMaidName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropMaidName");
      final int _cursorIndexOfDropMaidPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "dropMaidPhone");
      final int _cursorIndexOfDropGpsLink = CursorUtil.getColumnIndexOrThrow(_cursor, "dropGpsLink");
      final int _cursorIndexOfStudentNId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNid");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCaste = CursorUtil.getColumnIndexOrThrow(_cursor, "caste");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
      // Sized from the row count, so zero matches yields an empty list rather than null.
      final List<StudentEntity> _result = new ArrayList<StudentEntity>(_cursor.getCount());
      // One entity per matching row, with every column read through the same null test as in
      // getStudentProfileFromLocal.
      while(_cursor.moveToNext()) {
        final byte[] _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
        }
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        final String _tmpClassAssign;
        if (_cursor.isNull(_cursorIndexOfClassAssign)) {
          _tmpClassAssign = null;
        } else {
          _tmpClassAssign = _cursor.getString(_cursorIndexOfClassAssign);
        }
        final String _tmpStudentId;
        if (_cursor.isNull(_cursorIndexOfStudentId)) {
          _tmpStudentId = null;
        } else {
          _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
        }
        final String _tmpStudentDob;
        if (_cursor.isNull(_cursorIndexOfStudentDob)) {
          _tmpStudentDob = null;
        } else {
          _tmpStudentDob = _cursor.getString(_cursorIndexOfStudentDob);
        }
        final String _tmpStudentGender;
        if (_cursor.isNull(_cursorIndexOfStudentGender)) {
          _tmpStudentGender = null;
        } else {
          _tmpStudentGender = _cursor.getString(_cursorIndexOfStudentGender);
        }
        final String _tmpBloodGgroup;
        if (_cursor.isNull(_cursorIndexOfBloodGgroup)) {
          _tmpBloodGgroup = null;
        } else {
          _tmpBloodGgroup = _cursor.getString(_cursorIndexOfBloodGgroup);
        }
        final String _tmpStudentHouse;
        if (_cursor.isNull(_cursorIndexOfStudentHouse)) {
          _tmpStudentHouse = null;
        } else {
          _tmpStudentHouse = _cursor.getString(_cursorIndexOfStudentHouse);
        }
        final String _tmpStudentGroupShown;
        if (_cursor.isNull(_cursorIndexOfStudentGroupShown)) {
          _tmpStudentGroupShown = null;
        } else {
          _tmpStudentGroupShown = _cursor.getString(_cursorIndexOfStudentGroupShown);
        }
        final String _tmpStudentFirstLanguage;
        if (_cursor.isNull(_cursorIndexOfStudentFirstLanguage)) {
          _tmpStudentFirstLanguage = null;
        } else {
          _tmpStudentFirstLanguage = _cursor.getString(_cursorIndexOfStudentFirstLanguage);
        }
        final String _tmpStudentSecondLanguage;
        if (_cursor.isNull(_cursorIndexOfStudentSecondLanguage)) {
          _tmpStudentSecondLanguage = null;
        } else {
          _tmpStudentSecondLanguage = _cursor.getString(_cursorIndexOfStudentSecondLanguage);
        }
        final String _tmpStudentThirdLanguage;
        if (_cursor.isNull(_cursorIndexOfStudentThirdLanguage)) {
          _tmpStudentThirdLanguage = null;
        } else {
          _tmpStudentThirdLanguage = _cursor.getString(_cursorIndexOfStudentThirdLanguage);
        }
        final String _tmpStudentDocSub;
        if (_cursor.isNull(_cursorIndexOfStudentDocSub)) {
          _tmpStudentDocSub = null;
        } else {
          _tmpStudentDocSub = _cursor.getString(_cursorIndexOfStudentDocSub);
        }
        final String _tmpStudentDocNotSub;
        if (_cursor.isNull(_cursorIndexOfStudentDocNotSub)) {
          _tmpStudentDocNotSub = null;
        } else {
          _tmpStudentDocNotSub = _cursor.getString(_cursorIndexOfStudentDocNotSub);
        }
        final String _tmpFatherTitle;
        if (_cursor.isNull(_cursorIndexOfFatherTitle)) {
          _tmpFatherTitle = null;
        } else {
          _tmpFatherTitle = _cursor.getString(_cursorIndexOfFatherTitle);
        }
        final String _tmpFatherPhone;
        if (_cursor.isNull(_cursorIndexOfFatherPhone)) {
          _tmpFatherPhone = null;
        } else {
          _tmpFatherPhone = _cursor.getString(_cursorIndexOfFatherPhone);
        }
        final String _tmpFatherEmail;
        if (_cursor.isNull(_cursorIndexOfFatherEmail)) {
          _tmpFatherEmail = null;
        } else {
          _tmpFatherEmail = _cursor.getString(_cursorIndexOfFatherEmail);
        }
        final String _tmpMotherTitle;
        if (_cursor.isNull(_cursorIndexOfMotherTitle)) {
          _tmpMotherTitle = null;
        } else {
          _tmpMotherTitle = _cursor.getString(_cursorIndexOfMotherTitle);
        }
        final String _tmpMotherPhone;
        if (_cursor.isNull(_cursorIndexOfMotherPhone)) {
          _tmpMotherPhone = null;
        } else {
          _tmpMotherPhone = _cursor.getString(_cursorIndexOfMotherPhone);
        }
        final String _tmpMotherEmail;
        if (_cursor.isNull(_cursorIndexOfMotherEmail)) {
          _tmpMotherEmail = null;
        } else {
          _tmpMotherEmail = _cursor.getString(_cursorIndexOfMotherEmail);
        }
        final String _tmpGuardian_1_Name;
        if (_cursor.isNull(_cursorIndexOfGuardian1Name)) {
          _tmpGuardian_1_Name = null;
        } else {
          _tmpGuardian_1_Name = _cursor.getString(_cursorIndexOfGuardian1Name);
        }
        final String _tmpGuardian_1_Phone;
        if (_cursor.isNull(_cursorIndexOfGuardian1Phone)) {
          _tmpGuardian_1_Phone = null;
        } else {
          _tmpGuardian_1_Phone = _cursor.getString(_cursorIndexOfGuardian1Phone);
        }
        final String _tmpGuardian_1_Email;
        if (_cursor.isNull(_cursorIndexOfGuardian1Email)) {
          _tmpGuardian_1_Email = null;
        } else {
          _tmpGuardian_1_Email = _cursor.getString(_cursorIndexOfGuardian1Email);
        }
        final String _tmpGuardian_1_Relation;
        if (_cursor.isNull(_cursorIndexOfGuardian1Relation)) {
          _tmpGuardian_1_Relation = null;
        } else {
          _tmpGuardian_1_Relation = _cursor.getString(_cursorIndexOfGuardian1Relation);
        }
        final String _tmpGuardian_1_address;
        if (_cursor.isNull(_cursorIndexOfGuardian1address)) {
          _tmpGuardian_1_address = null;
        } else {
          _tmpGuardian_1_address = _cursor.getString(_cursorIndexOfGuardian1address);
        }
        final String _tmpGuardian_2_Name;
        if (_cursor.isNull(_cursorIndexOfGuardian2Name)) {
          _tmpGuardian_2_Name = null;
        } else {
          _tmpGuardian_2_Name = _cursor.getString(_cursorIndexOfGuardian2Name);
        }
        final String _tmpGuardian_2_Phone;
        if (_cursor.isNull(_cursorIndexOfGuardian2Phone)) {
          _tmpGuardian_2_Phone = null;
        } else {
          _tmpGuardian_2_Phone = _cursor.getString(_cursorIndexOfGuardian2Phone);
        }
        final String _tmpGuardian_2_Email;
        if (_cursor.isNull(_cursorIndexOfGuardian2Email)) {
          _tmpGuardian_2_Email = null;
        } else {
          _tmpGuardian_2_Email = _cursor.getString(_cursorIndexOfGuardian2Email);
        }
        final String _tmpGuardian_2_Relation;
        if (_cursor.isNull(_cursorIndexOfGuardian2Relation)) {
          _tmpGuardian_2_Relation = null;
        } else {
          _tmpGuardian_2_Relation = _cursor.getString(_cursorIndexOfGuardian2Relation);
        }
        final String _tmpGuardian_2_address;
        if (_cursor.isNull(_cursorIndexOfGuardian2address)) {
          _tmpGuardian_2_address = null;
        } else {
          _tmpGuardian_2_address = _cursor.getString(_cursorIndexOfGuardian2address);
        }
        final String _tmpPickupRoute;
        if (_cursor.isNull(_cursorIndexOfPickupRoute)) {
          _tmpPickupRoute = null;
        } else {
          _tmpPickupRoute = _cursor.getString(_cursorIndexOfPickupRoute);
        }
        final String _tmpPickupRoutePointName;
        if (_cursor.isNull(_cursorIndexOfPickupRoutePointName)) {
          _tmpPickupRoutePointName = null;
        } else {
          _tmpPickupRoutePointName = _cursor.getString(_cursorIndexOfPickupRoutePointName);
        }
        final String _tmpPickupTime;
        if (_cursor.isNull(_cursorIndexOfPickupTime)) {
          _tmpPickupTime = null;
        } else {
          _tmpPickupTime = _cursor.getString(_cursorIndexOfPickupTime);
        }
        final String _tmpPickupDriverName;
        if (_cursor.isNull(_cursorIndexOfPickupDriverName)) {
          _tmpPickupDriverName = null;
        } else {
          _tmpPickupDriverName = _cursor.getString(_cursorIndexOfPickupDriverName);
        }
        final String _tmpPickupDriverPhone;
        if (_cursor.isNull(_cursorIndexOfPickupDriverPhone)) {
          _tmpPickupDriverPhone = null;
        } else {
          _tmpPickupDriverPhone = _cursor.getString(_cursorIndexOfPickupDriverPhone);
        }
        final String _tmpPickupMaidName;
        if (_cursor.isNull(_cursorIndexOfPickupMaidName)) {
          _tmpPickupMaidName = null;
        } else {
          _tmpPickupMaidName = _cursor.getString(_cursorIndexOfPickupMaidName);
        }
        final String _tmpPickupMaidPhone;
        if (_cursor.isNull(_cursorIndexOfPickupMaidPhone)) {
          _tmpPickupMaidPhone = null;
        } else {
          _tmpPickupMaidPhone = _cursor.getString(_cursorIndexOfPickupMaidPhone);
        }
        final String _tmpPickupGpsLink;
        if (_cursor.isNull(_cursorIndexOfPickupGpsLink)) {
          _tmpPickupGpsLink = null;
        } else {
          _tmpPickupGpsLink = _cursor.getString(_cursorIndexOfPickupGpsLink);
        }
        final String _tmpDropRoute;
        if (_cursor.isNull(_cursorIndexOfDropRoute)) {
          _tmpDropRoute = null;
        } else {
          _tmpDropRoute = _cursor.getString(_cursorIndexOfDropRoute);
        }
        final String _tmpDropRoutePointName;
        if (_cursor.isNull(_cursorIndexOfDropRoutePointName)) {
          _tmpDropRoutePointName = null;
        } else {
          _tmpDropRoutePointName = _cursor.getString(_cursorIndexOfDropRoutePointName);
        }
        final String _tmpDropTime;
        if (_cursor.isNull(_cursorIndexOfDropTime)) {
          _tmpDropTime = null;
        } else {
          _tmpDropTime = _cursor.getString(_cursorIndexOfDropTime);
        }
        final String _tmpDropDriverName;
        if (_cursor.isNull(_cursorIndexOfDropDriverName)) {
          _tmpDropDriverName = null;
        } else {
          _tmpDropDriverName = _cursor.getString(_cursorIndexOfDropDriverName);
        }
        final String _tmpDropDriverPhone;
        if (_cursor.isNull(_cursorIndexOfDropDriverPhone)) {
          _tmpDropDriverPhone = null;
        } else {
          _tmpDropDriverPhone = _cursor.getString(_cursorIndexOfDropDriverPhone);
        }
        final String _tmpDropMaidName;
        if (_cursor.isNull(_cursorIndexOfDropMaidName)) {
          _tmpDropMaidName = null;
        } else {
          _tmpDropMaidName = _cursor.getString(_cursorIndexOfDropMaidName);
        }
        final String _tmpDropMaidPhone;
        if (_cursor.isNull(_cursorIndexOfDropMaidPhone)) {
          _tmpDropMaidPhone = null;
        } else {
          _tmpDropMaidPhone = _cursor.getString(_cursorIndexOfDropMaidPhone);
        }
        final String _tmpDropGpsLink;
        if (_cursor.isNull(_cursorIndexOfDropGpsLink)) {
          _tmpDropGpsLink = null;
        } else {
          _tmpDropGpsLink = _cursor.getString(_cursorIndexOfDropGpsLink);
        }
        final String _tmpStudentNid;
        if (_cursor.isNull(_cursorIndexOfStudentNId)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNId);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpCaste;
        if (_cursor.isNull(_cursorIndexOfCaste)) {
          _tmpCaste = null;
        } else {
          _tmpCaste = _cursor.getString(_cursorIndexOfCaste);
        }
        final String _tmpNationality;
        if (_cursor.isNull(_cursorIndexOfNationality)) {
          _tmpNationality = null;
        } else {
          _tmpNationality = _cursor.getString(_cursorIndexOfNationality);
        }
        final String _tmpReligion;
        if (_cursor.isNull(_cursorIndexOfReligion)) {
          _tmpReligion = null;
        } else {
          _tmpReligion = _cursor.getString(_cursorIndexOfReligion);
        }
        // Uses the same argument order as the other query: image after the drop fields, then
        // studentNid, address, caste, nationality and religion.
        final StudentEntity _item = new StudentEntity(_tmpStudentName,_tmpClassAssign,_tmpStudentId,_tmpStudentDob,_tmpStudentGender,_tmpBloodGgroup,_tmpStudentHouse,_tmpStudentGroupShown,_tmpStudentFirstLanguage,_tmpStudentSecondLanguage,_tmpStudentThirdLanguage,_tmpStudentDocSub,_tmpStudentDocNotSub,_tmpFatherTitle,_tmpFatherPhone,_tmpFatherEmail,_tmpMotherTitle,_tmpMotherPhone,_tmpMotherEmail,_tmpGuardian_1_Name,_tmpGuardian_1_Phone,_tmpGuardian_1_Email,_tmpGuardian_1_Relation,_tmpGuardian_1_address,_tmpGuardian_2_Name,_tmpGuardian_2_Phone,_tmpGuardian_2_Email,_tmpGuardian_2_Relation,_tmpGuardian_2_address,_tmpPickupRoute,_tmpPickupRoutePointName,_tmpPickupTime,_tmpPickupDriverName,_tmpPickupDriverPhone,_tmpPickupMaidName,_tmpPickupMaidPhone,_tmpPickupGpsLink,_tmpDropRoute,_tmpDropRoutePointName,_tmpDropTime,_tmpDropDriverName,_tmpDropDriverPhone,_tmpDropMaidName,_tmpDropMaidPhone,_tmpDropGpsLink,_tmpImage,_tmpStudentNid,_tmpAddress,_tmpCaste,_tmpNationality,_tmpReligion);
        // id is assigned separately from the id column, since the constructor does not take it.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      // The returned list is a new ArrayList filled here, so changing it has no effect on the
      // database.
      return _result;
    } finally {
      // The cursor is closed on both the normal and the throwing path.
      _cursor.close();
      // The pooled query goes back to the pool after the cursor is closed, in the same order as
      // the other query method.
      _statement.release();
    }
  }

  // Returns an empty list because every column here is read and written directly as a long, a blob
  // or a string, so no type converters take part in the mapping.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
