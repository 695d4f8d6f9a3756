/*
 * Keeps fee-card data in a local Room/SQLite database and reads it back, along with student
 * profile rows and the newest notice. A FeeCardModel row stores a program name plus its whole
 * component list, which ConverterClass packs into one string column. Components can also be stored
 * as separate FeeCardComponent rows. Writes go through two insertion adapters and two shared
 * delete statements built once in the constructor, and each write method runs its single operation
 * inside its own transaction. Reads acquire a pooled query, walk a cursor column by column with a
 * null check on each value, and close the cursor and release the query in a finally block.
 */
package com.brirovo.dps.Native.FeeCard;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirovo.dps.Native.Notice.NoticeEntity;
import com.brirovo.dps.RoomDB.ConverterClass;
import com.brirovo.dps.RoomDB.Entity.StudentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeeCardDao_Impl implements FeeCardDao {
  // Database that every statement and transaction below runs against. Each public method first
  // calls assertNotSuspendingTransaction on it, so all work here is meant to run outside a
  // suspending transaction.
  private final RoomDatabase __db;

  // Writes whole FeeCardModel objects into FeeCardTable. Its insert calls go through bind below,
  // once per object.
  private final EntityInsertionAdapter<FeeCardModel> __insertionAdapterOfFeeCardModel;

  // Writes FeeCardComponent objects into their own table, one column per field, separate from the
  // packed list inside FeeCardTable.
  private final EntityInsertionAdapter<FeeCardComponent> __insertionAdapterOfFeeCardComponent;

  // Reusable statement that clears FeeCardTable. It is handed out by acquire and must be given
  // back by release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFeeCardData;

  // Reusable statement that clears the FeeCardComponent table, with the same acquire and release
  // rule as the FeeCardTable delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFeeCardComponent;

  // Converter instance shared by the FeeCardModel insert adapter and getFeeCardDataFromLocal, so a
  // component list is written and read with the same string format.
  private final ConverterClass __converterClass = new ConverterClass();

  // Builds both insertion adapters and both delete statements once, so every later DAO call reuses
  // them. Each anonymous class supplies its SQL through createQuery, and the insert adapters also
  // map object fields to placeholders in bind.
  public FeeCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeeCardModel = new EntityInsertionAdapter<FeeCardModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches SQLite: id 0 is stored as
        // NULL, while id 7 stays 7. OR REPLACE means a row that clashes on a unique key is
        // overwritten instead of making the insert fail.
        return "INSERT OR REPLACE INTO `FeeCardTable` (`id`,`program`,`feeCardComponentList`) VALUES (nullif(?, 0),?,?)";
      }

      // Placeholders are numbered from 1 and must follow the column order in createQuery: id is 1,
      // program is 2 and the serialized list is 3.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeeCardModel value) {
        // The int id is widened to long for binding. The nullif in the SQL decides whether that
        // value is kept or becomes NULL.
        stmt.bindLong(1, value.id);
        // A null program is bound as SQL NULL. Binding the string directly is only done for
        // non-null values.
        if (value.program == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.program);
        }
        // The component list becomes one string through the converter. If the converter returns
        // null, column 3 is stored as NULL, and the read path hands that null back to the
        // converter.
        final String _tmp = __converterClass.formFeeCardComponentList(value.feeCardComponentList);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfFeeCardComponent = new EntityInsertionAdapter<FeeCardComponent>(__db) {
      @Override
      public String createQuery() {
        // Uses the same nullif id rule as FeeCardTable. The six placeholders follow the column
        // list exactly, with programName last.
        return "INSERT OR REPLACE INTO `FeeCardComponent` (`id`,`componentName`,`dueDate`,`paid`,`balance`,`programName`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // programName is bound last, at index 6, even though the FeeCardComponent constructor used
      // when reading takes the program name first. Any column change must keep this bind order,
      // the SQL column list and the read-side mapping in step.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeeCardComponent value) {
        stmt.bindLong(1, value.id);
        // Each optional text field is bound as NULL when its getter returns null, so a missing
        // value never reaches the statement as an unset placeholder.
        if (value.getComponentName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComponentName());
        }
        if (value.getDueDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDueDate());
        }
        if (value.getPaid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPaid());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBalance());
        }
        if (value.getProgramName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProgramName());
        }
      }
    };
    // A DELETE with no WHERE clause, so it removes every row in FeeCardTable. It does not touch
    // the FeeCardComponent table.
    this.__preparedStmtOfDeleteFeeCardData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FeeCardTable";
        return _query;
      }
    };
    // Removes every row in the FeeCardComponent table. FeeCardTable rows, and the component lists
    // packed inside them, stay as they are.
    this.__preparedStmtOfDeleteFeeCardComponent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FeeCardComponent";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any row throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back the rows already written in this call. An empty list
  // commits a transaction that changes nothing.
  @Override
  public void insertFeeCardData(List<FeeCardModel> fee_cards) {
    // Guard check: it fails fast if called from inside a suspending transaction, before any
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the list and binds and executes one insert per element, all inside
      // the transaction opened above.
      __insertionAdapterOfFeeCardModel.insert(fee_cards);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed. It commits only when
      // setTransactionSuccessful was reached, and rolls back otherwise.
      __db.endTransaction();
    }
  }

  // Single-object insert. It does the same work as the other insertFeeCardData overload that takes
  // one FeeCardModel, using the same adapter, transaction and replace rule.
  @Override
  public void insertFeeCardDatObject(FeeCardModel fee_cards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeeCardModel.insert(fee_cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overload of insertFeeCardData for one model. Its body matches insertFeeCardDatObject, so
  // either name gives the same stored row.
  @Override
  public void insertFeeCardData(FeeCardModel data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeeCardModel.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces each component as its own row in one transaction, with the same
  // all-or-nothing behaviour as the model list insert.
  @Override
  public void insertFeeCardComponent(List<FeeCardComponent> component) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeeCardComponent.insert(component);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears FeeCardTable. The shared statement is acquired before the transaction starts and
  // released in finally after endTransaction, so it returns to the pool even if the delete throws.
  @Override
  public void deleteFeeCardData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeeCardData.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the count is ignored here.
      // Clearing an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeeCardData.release(_stmt);
    }
  }

  // Clears the FeeCardComponent table in the same acquire, transaction and release order as
  // deleteFeeCardData. To clear both tables, call both methods; each runs in its own transaction.
  @Override
  public void deleteFeeCardComponent() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFeeCardComponent.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFeeCardComponent.release(_stmt);
    }
  }

  // Reads every FeeCardTable row into a FeeCardModel, unpacking each stored list with the shared
  // converter. An empty table gives an empty list, not null.
  @Override
  public List<FeeCardModel> getFeeCardDataFromLocal() {
    final String _sql = "SELECT * FROM FeeCardTable";
    // Takes a pooled query with zero bind arguments. It goes back to the pool through release in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not first copied into memory, and null means no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If a column is missing,
      // getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProgram = CursorUtil.getColumnIndexOrThrow(_cursor, "program");
      final int _cursorIndexOfFeeCardComponentList = CursorUtil.getColumnIndexOrThrow(_cursor, "feeCardComponentList");
      // The list is sized from the cursor's row count, so adding rows does not need to grow it.
      final List<FeeCardModel> _result = new ArrayList<FeeCardModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpProgram;
        // SQL NULL is kept as Java null by checking isNull first, rather than relying on what
        // getString returns for a NULL column.
        if (_cursor.isNull(_cursorIndexOfProgram)) {
          _tmpProgram = null;
        } else {
          _tmpProgram = _cursor.getString(_cursorIndexOfProgram);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFeeCardComponentList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFeeCardComponentList);
        }
        final List<FeeCardComponent> _tmpFeeCardComponentList;
        // The stored string is parsed back into components. A NULL column reaches the converter as
        // null, and the result depends on how the converter handles that.
        _tmpFeeCardComponentList = __converterClass.toFeeCardComponentList(_tmp);
        final FeeCardModel _item;
        // The constructor takes only the program and the list. The row id is set on the next line.
        _item = new FeeCardModel(_tmpProgram,_tmpFeeCardComponentList);
        // The id is read with getInt, so the key is handled as a Java int.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, even if a column lookup or
      // the converter throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every Student_Profile_Table row whose studentId equals the argument, or an empty list
  // when none match. A null argument binds NULL, and in SQL "studentId = NULL" is never true, so a
  // null id also gives an empty list.
  @Override
  public List<StudentEntity> getStudentById(String nid) {
    final String _sql = "SELECT * FROM Student_Profile_Table WHERE studentId  = ?";
    // The 1 reserves one bind slot, which is the single ? in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, matching the first ? in the query.
    int _argIndex = 1;
    if (nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // About fifty column positions are resolved by name once, before the loop. Renaming any
      // column in the table without changing the matching string here makes this method throw.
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
      final int _cursorIndexOfGuardian1Address = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_1_address");
      final int _cursorIndexOfGuardian2Name = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Name");
      final int _cursorIndexOfGuardian2Phone = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Phone");
      final int _cursorIndexOfGuardian2Email = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Email");
      final int _cursorIndexOfGuardian2Relation = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_Relation");
      final int _cursorIndexOfGuardian2Address = CursorUtil.getColumnIndexOrThrow(_cursor, "guardian_2_address");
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
      final int _cursorIndexOfStudentNid = CursorUtil.getColumnIndexOrThrow(_cursor, "studentNid");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCaste = CursorUtil.getColumnIndexOrThrow(_cursor, "caste");
      final int _cursorIndexOfNationality = CursorUtil.getColumnIndexOrThrow(_cursor, "nationality");
      final int _cursorIndexOfReligion = CursorUtil.getColumnIndexOrThrow(_cursor, "religion");
      final List<StudentEntity> _result = new ArrayList<StudentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The image column is read as raw bytes with getBlob. It is the only non-text field in the
        // row besides id.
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
        final String _tmpGuardian1Name;
        if (_cursor.isNull(_cursorIndexOfGuardian1Name)) {
          _tmpGuardian1Name = null;
        } else {
          _tmpGuardian1Name = _cursor.getString(_cursorIndexOfGuardian1Name);
        }
        final String _tmpGuardian1Phone;
        if (_cursor.isNull(_cursorIndexOfGuardian1Phone)) {
          _tmpGuardian1Phone = null;
        } else {
          _tmpGuardian1Phone = _cursor.getString(_cursorIndexOfGuardian1Phone);
        }
        final String _tmpGuardian1Email;
        if (_cursor.isNull(_cursorIndexOfGuardian1Email)) {
          _tmpGuardian1Email = null;
        } else {
          _tmpGuardian1Email = _cursor.getString(_cursorIndexOfGuardian1Email);
        }
        final String _tmpGuardian1Relation;
        if (_cursor.isNull(_cursorIndexOfGuardian1Relation)) {
          _tmpGuardian1Relation = null;
        } else {
          _tmpGuardian1Relation = _cursor.getString(_cursorIndexOfGuardian1Relation);
        }
        final String _tmpGuardian1Address;
        if (_cursor.isNull(_cursorIndexOfGuardian1Address)) {
          _tmpGuardian1Address = null;
        } else {
          _tmpGuardian1Address = _cursor.getString(_cursorIndexOfGuardian1Address);
        }
        final String _tmpGuardian2Name;
        if (_cursor.isNull(_cursorIndexOfGuardian2Name)) {
          _tmpGuardian2Name = null;
        } else {
          _tmpGuardian2Name = _cursor.getString(_cursorIndexOfGuardian2Name);
        }
        final String _tmpGuardian2Phone;
        if (_cursor.isNull(_cursorIndexOfGuardian2Phone)) {
          _tmpGuardian2Phone = null;
        } else {
          _tmpGuardian2Phone = _cursor.getString(_cursorIndexOfGuardian2Phone);
        }
        final String _tmpGuardian2Email;
        if (_cursor.isNull(_cursorIndexOfGuardian2Email)) {
          _tmpGuardian2Email = null;
        } else {
          _tmpGuardian2Email = _cursor.getString(_cursorIndexOfGuardian2Email);
        }
        final String _tmpGuardian2Relation;
        if (_cursor.isNull(_cursorIndexOfGuardian2Relation)) {
          _tmpGuardian2Relation = null;
        } else {
          _tmpGuardian2Relation = _cursor.getString(_cursorIndexOfGuardian2Relation);
        }
        final String _tmpGuardian2Address;
        if (_cursor.isNull(_cursorIndexOfGuardian2Address)) {
          _tmpGuardian2Address = null;
        } else {
          _tmpGuardian2Address = _cursor.getString(_cursorIndexOfGuardian2Address);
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
        if (_cursor.isNull(_cursorIndexOfStudentNid)) {
          _tmpStudentNid = null;
        } else {
          _tmpStudentNid = _cursor.getString(_cursorIndexOfStudentNid);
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
        final StudentEntity _item;
        // Arguments are passed in constructor order, not column order: the image bytes come after
        // dropGpsLink and before studentNid. Adding or moving a field means changing this list to
        // match the StudentEntity constructor exactly.
        _item = new StudentEntity(_tmpStudentName,_tmpClassAssign,_tmpStudentId,_tmpStudentDob,_tmpStudentGender,_tmpBloodGgroup,_tmpStudentHouse,_tmpStudentGroupShown,_tmpStudentFirstLanguage,_tmpStudentSecondLanguage,_tmpStudentThirdLanguage,_tmpStudentDocSub,_tmpStudentDocNotSub,_tmpFatherTitle,_tmpFatherPhone,_tmpFatherEmail,_tmpMotherTitle,_tmpMotherPhone,_tmpMotherEmail,_tmpGuardian1Name,_tmpGuardian1Phone,_tmpGuardian1Email,_tmpGuardian1Relation,_tmpGuardian1Address,_tmpGuardian2Name,_tmpGuardian2Phone,_tmpGuardian2Email,_tmpGuardian2Relation,_tmpGuardian2Address,_tmpPickupRoute,_tmpPickupRoutePointName,_tmpPickupTime,_tmpPickupDriverName,_tmpPickupDriverPhone,_tmpPickupMaidName,_tmpPickupMaidPhone,_tmpPickupGpsLink,_tmpDropRoute,_tmpDropRoutePointName,_tmpDropTime,_tmpDropDriverName,_tmpDropDriverPhone,_tmpDropMaidName,_tmpDropMaidPhone,_tmpDropGpsLink,_tmpImage,_tmpStudentNid,_tmpAddress,_tmpCaste,_tmpNationality,_tmpReligion);
        // The id is not a constructor argument, so it is assigned after the object is built.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every FeeCardComponent row back as an object, using the same index lookup, null handling
  // and cleanup as the fee card read. An empty table returns an empty list.
  @Override
  public List<FeeCardComponent> getFeeCardComponentFromLocal() {
    final String _sql = "SELECT * FROM FeeCardComponent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved once by name. SELECT * means the cursor's column order does not
      // matter here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComponentName = CursorUtil.getColumnIndexOrThrow(_cursor, "componentName");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "programName");
      // The list is pre-sized to the row count. Each loop pass below adds exactly one component.
      final List<FeeCardComponent> _result = new ArrayList<FeeCardComponent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpComponentName;
        if (_cursor.isNull(_cursorIndexOfComponentName)) {
          _tmpComponentName = null;
        } else {
          _tmpComponentName = _cursor.getString(_cursorIndexOfComponentName);
        }
        final String _tmpDueDate;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
        }
        final String _tmpPaid;
        if (_cursor.isNull(_cursorIndexOfPaid)) {
          _tmpPaid = null;
        } else {
          _tmpPaid = _cursor.getString(_cursorIndexOfPaid);
        }
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        final String _tmpProgramName;
        if (_cursor.isNull(_cursorIndexOfProgramName)) {
          _tmpProgramName = null;
        } else {
          _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
        }
        final FeeCardComponent _item;
        // The constructor takes programName first and then the four other text fields. This
        // differs from both the column order and the bind order used when inserting.
        _item = new FeeCardComponent(_tmpProgramName,_tmpComponentName,_tmpDueDate,_tmpPaid,_tmpBalance);
        // The stored row id is copied onto the object after construction, so a later insert of
        // this object with OR REPLACE targets the same row.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the single Notice row that sorts first by timestamp in descending order, or null when
  // the table is empty. Ordering follows SQLite comparison of the stored values: text compares
  // character by character, so "9" ranks above "10".
  @Override
  public NoticeEntity getTimeStamp() {
    // LIMIT 1 stops the query after the top row, so at most one row reaches the cursor.
    final String _sql = "SELECT * FROM Notice ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column positions are resolved before moveToFirst. A missing column therefore throws
      // even when the table has no rows.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPostedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "postedOn");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfChildNid = CursorUtil.getColumnIndexOrThrow(_cursor, "childNid");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final NoticeEntity _result;
      // moveToFirst returns false when there are no rows, and that case gives a null result
      // instead of an empty object.
      if(_cursor.moveToFirst()) {
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPostedOn;
        if (_cursor.isNull(_cursorIndexOfPostedOn)) {
          _tmpPostedOn = null;
        } else {
          _tmpPostedOn = _cursor.getString(_cursorIndexOfPostedOn);
        }
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        final String _tmpAttachmentType;
        if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
          _tmpAttachmentType = null;
        } else {
          _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
        }
        // The timestamp is read back as a string, the same type the NoticeEntity constructor
        // receives.
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpChildNid;
        if (_cursor.isNull(_cursorIndexOfChildNid)) {
          _tmpChildNid = null;
        } else {
          _tmpChildNid = _cursor.getString(_cursorIndexOfChildNid);
        }
        final String _tmpDay;
        if (_cursor.isNull(_cursorIndexOfDay)) {
          _tmpDay = null;
        } else {
          _tmpDay = _cursor.getString(_cursorIndexOfDay);
        }
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmpYear;
        if (_cursor.isNull(_cursorIndexOfYear)) {
          _tmpYear = null;
        } else {
          _tmpYear = _cursor.getString(_cursorIndexOfYear);
        }
        final String _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getString(_cursorIndexOfNid);
        }
        // The NoticeEntity constructor takes nid first and then the remaining text fields in its
        // own order, which is not the order the column indices were looked up.
        _result = new NoticeEntity(_tmpNid,_tmpTitle,_tmpPostedOn,_tmpBody,_tmpAttachment,_tmpAttachmentType,_tmpTimestamp,_tmpChildNid,_tmpDay,_tmpMonth,_tmpYear);
        // The id is assigned after construction, the same way as for the other entities read in
        // this class.
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether a row was found, none was found, or
      // reading threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter instance has to be supplied from outside. The
  // ConverterClass used here is created by this class's own field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
