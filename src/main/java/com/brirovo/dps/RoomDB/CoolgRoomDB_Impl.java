/*
 * Runs the app's Room database over 26 SQLite tables: it creates, drops, checks and empties them,
 * and hands out one DAO object per DAO type. Room calls createOpenHelper while it sets up the
 * database. The RoomOpenHelper delegate it builds runs createAllTables on a new file,
 * dropAllTables on a destructive migration, and onValidateSchema to compare each live table with
 * the expected layout. onOpen stores the connection and binds the invalidation tracker, which
 * watches the same 26 tables named in createInvalidationTracker. The DAO accessors create their
 * objects lazily under this instance's lock, and each DAO is built with this database passed to
 * its constructor.
 */
package com.brirovo.dps.RoomDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brirovo.dps.Native.Calendar.CalendarDao;
import com.brirovo.dps.Native.Calendar.CalendarDao_Impl;
import com.brirovo.dps.Native.Classwork.ClassworkDao;
import com.brirovo.dps.Native.Classwork.ClassworkDao_Impl;
import com.brirovo.dps.Native.DailyReport.DrsCommentDao;
import com.brirovo.dps.Native.DailyReport.DrsCommentDao_Impl;
import com.brirovo.dps.Native.DailyReport.DrsDao;
import com.brirovo.dps.Native.DailyReport.DrsDao_Impl;
import com.brirovo.dps.Native.Diary.CommentDao;
import com.brirovo.dps.Native.Diary.CommentDao_Impl;
import com.brirovo.dps.Native.Diary.DiaryDao;
import com.brirovo.dps.Native.Diary.DiaryDao_Impl;
import com.brirovo.dps.Native.FeeCard.FeeCardDao;
import com.brirovo.dps.Native.FeeCard.FeeCardDao_Impl;
import com.brirovo.dps.Native.FeeTransaction.FtDao;
import com.brirovo.dps.Native.FeeTransaction.FtDao_Impl;
import com.brirovo.dps.Native.HandBook.HandbookDao;
import com.brirovo.dps.Native.HandBook.HandbookDao_Impl;
import com.brirovo.dps.Native.LearningPlan.LearningDao;
import com.brirovo.dps.Native.LearningPlan.LearningDao_Impl;
import com.brirovo.dps.Native.Library.CurrentlyReadingDao;
import com.brirovo.dps.Native.Library.CurrentlyReadingDao_Impl;
import com.brirovo.dps.Native.Library.MostReadBookDao;
import com.brirovo.dps.Native.Library.MostReadBookDao_Impl;
import com.brirovo.dps.Native.Library.MostRecommendedBookDao;
import com.brirovo.dps.Native.Library.MostRecommendedBookDao_Impl;
import com.brirovo.dps.Native.Library.RepeatedBookDao;
import com.brirovo.dps.Native.Library.RepeatedBookDao_Impl;
import com.brirovo.dps.Native.NewsLetter.NewsLetterDao;
import com.brirovo.dps.Native.NewsLetter.NewsLetterDao_Impl;
import com.brirovo.dps.Native.Notice.NoticeDao;
import com.brirovo.dps.Native.Notice.NoticeDao_Impl;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardDao;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardDao_Impl;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardOtherSettingDao;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardOtherSettingDao_Impl;
import com.brirovo.dps.Native.TimeTable.TimeTableDao;
import com.brirovo.dps.Native.TimeTable.TimeTableDao_Impl;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginDao_Impl;
import com.brirovo.dps.RoomDB.Dao.AlbumModelDao;
import com.brirovo.dps.RoomDB.Dao.AlbumModelDao_Impl;
import com.brirovo.dps.RoomDB.Dao.SliderItemModelDao;
import com.brirovo.dps.RoomDB.Dao.SliderItemModelDao_Impl;
import com.brirovo.dps.RoomDB.Dao.StudentDao;
import com.brirovo.dps.RoomDB.Dao.StudentDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Warnings for unchecked casts and deprecated calls are suppressed for the whole class. It extends
 * CoolgRoomDB, which declares the DAO accessors overridden near the end of this class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoolgRoomDB_Impl extends CoolgRoomDB {
  // Each DAO field starts null and is written at most once, inside its accessor's synchronized
  // block. Because the field is volatile, a thread that reads it without taking the lock sees
  // either null or a fully constructed DAO, never a partly built one.
  private volatile LoginDao _loginDao;

  // This DAO type comes from the RoomDB.Dao package, as do the album and slider DAO types below.
  // Most of the other DAO types come from the Native subpackages.
  private volatile StudentDao _studentDao;

  private volatile FeeCardDao _feeCardDao;

  private volatile AlbumModelDao _albumModelDao;

  private volatile SliderItemModelDao _sliderItemModelDao;

  private volatile NoticeDao _noticeDao;

  private volatile ClassworkDao _classworkDao;

  private volatile LearningDao _learningDao;

  private volatile StudentDashboardDao _studentDashboardDao;

  private volatile DiaryDao _diaryDao;

  // Backs settingDao(). That is the only accessor whose method name does not follow its field and
  // interface name, so search for settingDao rather than studentDashboardOtherSettingDao when
  // tracing callers.
  private volatile StudentDashboardOtherSettingDao _studentDashboardOtherSettingDao;

  private volatile CommentDao _commentDao;

  private volatile FtDao _ftDao;

  private volatile CalendarDao _calendarDao;

  private volatile DrsDao _drsDao;

  private volatile NewsLetterDao _newsLetterDao;

  private volatile TimeTableDao _timeTableDao;

  private volatile DrsCommentDao _drsCommentDao;

  private volatile HandbookDao _handbookDao;

  private volatile MostReadBookDao _mostReadBookDao;

  private volatile RepeatedBookDao _repeatedBookDao;

  private volatile CurrentlyReadingDao _currentlyReadingDao;

  private volatile MostRecommendedBookDao _mostRecommendedBookDao;

  // Builds the open helper that Room uses for every connection. The schema work lives in the
  // RoomOpenHelper delegate below, and the helper object itself comes from the factory held in the
  // configuration, so this method never opens the file itself.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) declares schema version 3. The first string passed after the delegate is the
    // identity hash that RoomOpenHelper compares with the row in room_master_table, and it must
    // equal the value createAllTables writes. The second string is an older-format hash that is
    // accepted as a fallback. If the stored hash matches neither, opening fails with an error
    // instead of using tables of an unknown layout.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Login_Table is keyed by the text uid, not by an AUTOINCREMENT id. uid is NOT NULL
        // because it is the primary key. Inserting a second row with an existing uid violates the
        // key, and the calling DAO's conflict strategy decides whether that row replaces the old
        // one, is ignored, or fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Login_Table` (`status` TEXT, `session_id` TEXT, `session_name` TEXT, `uid` TEXT NOT NULL, `username` TEXT, `password` TEXT, `email` TEXT, `role` TEXT, `nid` TEXT, `loginEntityChildList` TEXT, PRIMARY KEY(`uid`))");
        // The unique index rejects a second row with the same non-null nid. SQLite treats NULLs as
        // distinct, so any number of rows may leave nid NULL without a conflict.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Login_Table_nid` ON `Login_Table` (`nid`)");
        // Student_Profile_Table has an AUTOINCREMENT id and 52 columns in all. image is the only
        // BLOB column in the whole schema, so any image bytes are stored inside the row itself
        // rather than in a separate table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Student_Profile_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` BLOB, `studentName` TEXT, `classAssign` TEXT, `studentId` TEXT, `studentDob` TEXT, `studentGender` TEXT, `bloodGgroup` TEXT, `studentHouse` TEXT, `studentGroupShown` TEXT, `studentFirstLanguage` TEXT, `studentSecondLanguage` TEXT, `studentThirdLanguage` TEXT, `studentDocSub` TEXT, `studentDocNotSub` TEXT, `fatherTitle` TEXT, `fatherPhone` TEXT, `fatherEmail` TEXT, `motherTitle` TEXT, `motherPhone` TEXT, `motherEmail` TEXT, `guardian_1_Name` TEXT, `guardian_1_Phone` TEXT, `guardian_1_Email` TEXT, `guardian_1_Relation` TEXT, `guardian_1_address` TEXT, `guardian_2_Name` TEXT, `guardian_2_Phone` TEXT, `guardian_2_Email` TEXT, `guardian_2_Relation` TEXT, `guardian_2_address` TEXT, `pickupRoute` TEXT, `pickupRoutePointName` TEXT, `pickupTime` TEXT, `pickupDriverName` TEXT, `pickupDriverPhone` TEXT, `pickupMaidName` TEXT, `pickupMaidPhone` TEXT, `pickupGpsLink` TEXT, `dropRoute` TEXT, `dropRoutePointName` TEXT, `dropTime` TEXT, `dropDriverName` TEXT, `dropDriverPhone` TEXT, `dropMaidName` TEXT, `dropMaidPhone` TEXT, `dropGpsLink` TEXT, `studentNid` TEXT, `address` TEXT, `caste` TEXT, `nationality` TEXT, `religion` TEXT)");
        // Unique on studentNid, with the same NULL rule as the login index: at most one row per
        // non-null studentNid, while id still grows with every successful insert.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Student_Profile_Table_studentNid` ON `Student_Profile_Table` (`studentNid`)");
        // FeeCardTable declares no index and no foreign key. Any link between a card row and
        // FeeCardComponent rows depends on the values the DAO writes, not on an SQLite constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeeCardTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `program` TEXT, `feeCardComponentList` TEXT)");
        // FeeCardComponent keeps dueDate, paid and balance as TEXT. SQLite therefore sorts and
        // compares them as strings unless a query casts them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeeCardComponent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `componentName` TEXT, `dueDate` TEXT, `paid` TEXT, `balance` TEXT, `programName` TEXT)");
        // Album_Model lists its AUTOINCREMENT id last. Column order does not matter to
        // onValidateSchema, which compares columns by name through a map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Album_Model` (`mm_tittle` TEXT, `mm_date` TEXT, `mm_body` TEXT, `cover_thumbnail` TEXT, `album_nid` TEXT, `student_nid` TEXT, `timestamp` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Unique on album_nid. A repeated non-null album_nid conflicts, which is how one row per
        // album value is kept.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Album_Model_album_nid` ON `Album_Model` (`album_nid`)");
        // Slider_Item_Model has no index. The same mm_id and student_nid pair can appear in many
        // rows unless the DAO deletes old rows first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Slider_Item_Model` (`description` TEXT, `imageUrl` TEXT, `mm_id` TEXT, `student_nid` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Notice keeps day, month and year as TEXT. Any ORDER BY on them compares strings
        // character by character, so for example '10' sorts before '9'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notice` (`title` TEXT, `postedOn` TEXT, `body` TEXT, `attachment` TEXT, `attachmentType` TEXT, `timestamp` TEXT, `childNid` TEXT, `day` TEXT, `month` TEXT, `year` TEXT, `nid` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Classwork_Table has 29 columns and no index on cw_nid. Inserting the same cw_nid twice
        // adds a second row with a new id instead of conflicting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Classwork_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cw_nid` TEXT, `title` TEXT, `subject` TEXT, `assignmentType` TEXT, `posted_on` TEXT, `body` TEXT, `details` TEXT, `submission` TEXT, `attachment` TEXT, `attachment_type` TEXT, `child_nid` TEXT, `timestamp` TEXT, `status` TEXT, `postedByNid` TEXT, `commentValue` TEXT, `assessment_attachment` TEXT, `assessment_attachment_type` TEXT, `submitStatus` TEXT, `resubmitDueDate` TEXT, `submitAttachment` TEXT, `submitAttachmentType` TEXT, `returnAttachment` TEXT, `returnAttachmentType` TEXT, `answerKeyAttachment` TEXT, `answerKeyAttachmentType` TEXT, `uid` TEXT, `student_nid` TEXT, `commentModelList` TEXT)");
        // Learning_Plan has no unique column apart from id. Repeated nid values are stored as
        // separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Learning_Plan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nid` TEXT, `lp_define_value` TEXT, `lp_title` TEXT, `posted_on` TEXT, `topic_title` TEXT, `topic_body` TEXT, `attachment` TEXT, `attachment_type` TEXT, `timestamp` TEXT, `child_nid` TEXT)");
        // Student_Dashboard stores tabOrder as TEXT. A sort on it is lexical, so an order of '10'
        // comes before '2'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Student_Dashboard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `childNid` TEXT, `tabName` TEXT, `tabValue` TEXT, `tabColor` TEXT, `tabOrder` TEXT)");
        // Diary_Table stores response and responseOptions as single TEXT values next to the diary
        // fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Diary_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `diaryNid` TEXT, `diaryTitle` TEXT, `diaryBody` TEXT, `postedOn` TEXT, `dueDate` TEXT, `attachment` TEXT, `attachmentType` TEXT, `response` TEXT, `responseOptions` TEXT, `timestamp` TEXT, `childNid` TEXT)");
        // Unique on diaryNid. At most one diary row per non-null diaryNid, with NULLs exempt.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Diary_Table_diaryNid` ON `Diary_Table` (`diaryNid`)");
        // Other_Setting is keyed by childNid, which is NOT NULL and has no id column. There is one
        // settings row per child value, and writing the same childNid again conflicts on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Other_Setting` (`childNid` TEXT NOT NULL, `writeToDiary` TEXT, `transportDetails` TEXT, `diaryClassifications` TEXT, `commentDiary_attachment` TEXT, `updateStudentImage` TEXT, `updateParentImage` TEXT, `updateGuardianDetails` TEXT, `updateDocument` TEXT, `commentAttachment` TEXT, `schoolWebsiteUrl` TEXT, `core_food_menu` TEXT, `show_curriculum_activities` TEXT, `show_montessory_presentations` TEXT, `show_extended_daycare` TEXT, PRIMARY KEY(`childNid`))");
        // Diary_Comment has no index on diaryNid. Looking up comments by diary value scans the
        // whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Diary_Comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `diaryNid` TEXT, `diaryCid` TEXT, `body` TEXT, `postedOn` TEXT, `pCommentId` TEXT, `timestamp` TEXT, `file` TEXT, `filename` TEXT, `author` TEXT, `childNid` TEXT)");
        // Unique on diaryCid. Each non-null comment value can be stored only once.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Diary_Comment_diaryCid` ON `Diary_Comment` (`diaryCid`)");
        // Fee_Transaction combines an AUTOINCREMENT id with a separate text key, ft_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Fee_Transaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ft_id` TEXT, `ft_title` TEXT, `ft_body` TEXT, `attachment` TEXT, `attachment_type` TEXT, `timestamp` TEXT, `child_nid` TEXT)");
        // Unique on ft_id. At most one transaction row per non-null ft_id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Fee_Transaction_ft_id` ON `Fee_Transaction` (`ft_id`)");
        // In Calendar_Table, startDate and endDate are NOT NULL, and isSelected is an INTEGER NOT
        // NULL. Inserting a row with a null start or end date fails on the constraint rather than
        // storing NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Calendar_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT, `title` TEXT, `startDate` TEXT NOT NULL, `description` TEXT, `endDate` TEXT NOT NULL, `timestamp` TEXT, `childNid` TEXT, `colorCode` TEXT, `isSelected` INTEGER NOT NULL)");
        // Daily_Report carries both child_nid and studentNid as separate nullable TEXT columns.
        // Neither is indexed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Daily_Report` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `drs_nid` TEXT, `drs_title` TEXT, `posted_on` TEXT, `drs_body` TEXT, `foodmenu` TEXT, `timestamp` TEXT, `child_nid` TEXT, `studentNid` TEXT)");
        // The column is spelled ni_nid here and in the validation map. Both spellings must stay
        // identical or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `News_Letter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ni_nid` TEXT, `nl_title` TEXT, `posted_on` TEXT, `nl_body` TEXT, `attachment` TEXT, `attachment_type` TEXT, `timestamp` TEXT, `child_nid` TEXT)");
        // Time_Table has no unique column apart from id, so the same tt_nid can appear in many
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Time_Table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tt_nid` TEXT, `tt_title` TEXT, `posted_on` TEXT, `tt_body` TEXT, `timestamp` TEXT, `child_nid` TEXT)");
        // Drs_Comment_Entity is keyed by the text cid, which is NOT NULL as the primary key.
        // Writing the same cid again conflicts instead of adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Drs_Comment_Entity` (`nid` TEXT, `cid` TEXT NOT NULL, `body` TEXT, `postedon` TEXT, `pcommid` TEXT, `timestamp` TEXT, `file` TEXT, `filename` TEXT, `author` TEXT, `studentNid` TEXT, PRIMARY KEY(`cid`))");
        // Food_Menu holds only an id, a TEXT foodMenu value and a studentNid. It is created,
        // validated, tracked and cleared like the other tables in this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Food_Menu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `foodMenu` TEXT, `studentNid` TEXT)");
        // Handbook_Entity has no student or child column. Its rows are not split per student at
        // the SQLite level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Handbook_Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attachment` TEXT, `attachmentType` TEXT, `attachmentName` TEXT, `timeStamp` TEXT)");
        // Only_Child_Entity has an AUTOINCREMENT id. Its uid and nid columns are plain nullable
        // TEXT with no index or uniqueness.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Only_Child_Entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `nid` TEXT, `name` TEXT, `gender` TEXT, `photo` TEXT, `schoolName` TEXT, `school_profile_cover` TEXT, `studentClass` TEXT)");
        // The library tables store counts as TEXT here (no_of_time_issued), and likewise count,
        // avg_rating and review_count below. Numeric sorting needs a CAST in the query.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MostReadBookEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `student_nid` TEXT, `title` TEXT, `no_of_time_issued` TEXT, `timeStamp` TEXT)");
        // RepeatBookEntity has no index. Rows for the same book_name and student_nid can repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RepeatBookEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `student_nid` TEXT, `book_name` TEXT, `student_name` TEXT, `count` TEXT, `timeStamp` TEXT)");
        // CurrentlyReadingEntity keeps book_issue_date as TEXT, so date ordering depends on the
        // string format the data arrives in.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentlyReadingEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `student_nid` TEXT, `student_name` TEXT, `book_issue_date` TEXT, `book_name` TEXT, `timeStamp` TEXT)");
        // MostRecommendedBookEntity stores avg_rating as TEXT. A value read back needs parsing
        // before any arithmetic.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MostRecommendedBookEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `student_nid` TEXT, `book_number` TEXT, `title` TEXT, `avg_rating` TEXT, `review_count` TEXT, `timeStamp` TEXT)");
        // room_master_table is not an entity table. It appears in none of the drop, clear or
        // tracker lists, so its row survives both dropAllTables and clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row. Running creation again
        // overwrites the stored hash instead of adding a second row. The written value must equal
        // the identity string passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '428197a0621d3efb887fad12f6f1808e')");
      }

      // Drops the 26 entity tables but leaves room_master_table in place. After a destructive
      // migration, RoomOpenHelper calls createAllTables, whose INSERT OR REPLACE rewrites the hash
      // row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order does not matter, because onValidateSchema expects an empty foreign-key set
        // for every table, so no table depends on another.
        _db.execSQL("DROP TABLE IF EXISTS `Login_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `Student_Profile_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `FeeCardTable`");
        _db.execSQL("DROP TABLE IF EXISTS `FeeCardComponent`");
        _db.execSQL("DROP TABLE IF EXISTS `Album_Model`");
        _db.execSQL("DROP TABLE IF EXISTS `Slider_Item_Model`");
        _db.execSQL("DROP TABLE IF EXISTS `Notice`");
        _db.execSQL("DROP TABLE IF EXISTS `Classwork_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `Learning_Plan`");
        _db.execSQL("DROP TABLE IF EXISTS `Student_Dashboard`");
        _db.execSQL("DROP TABLE IF EXISTS `Diary_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `Other_Setting`");
        _db.execSQL("DROP TABLE IF EXISTS `Diary_Comment`");
        _db.execSQL("DROP TABLE IF EXISTS `Fee_Transaction`");
        _db.execSQL("DROP TABLE IF EXISTS `Calendar_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `Daily_Report`");
        _db.execSQL("DROP TABLE IF EXISTS `News_Letter`");
        _db.execSQL("DROP TABLE IF EXISTS `Time_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `Drs_Comment_Entity`");
        _db.execSQL("DROP TABLE IF EXISTS `Food_Menu`");
        _db.execSQL("DROP TABLE IF EXISTS `Handbook_Entity`");
        _db.execSQL("DROP TABLE IF EXISTS `Only_Child_Entity`");
        _db.execSQL("DROP TABLE IF EXISTS `MostReadBookEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `RepeatBookEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrentlyReadingEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MostRecommendedBookEntity`");
        // Callbacks run only after every drop has finished, so an onDestructiveMigration handler
        // sees a database with none of the entity tables. The null check covers a database built
        // without any callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a newly created file. It only forwards the event to
      // registered callbacks and inserts no data of its own.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called on every open, including the first. It must finish before DAOs can rely on the
      // connection or on change notifications.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the inherited mDatabase field, which RoomDatabase checks to
        // report whether the database is open.
        mDatabase = _db;
        // Attaches the invalidation tracker to this connection before user callbacks run. Changes
        // those callbacks make are then recorded for observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration runs, this removes the triggers Room uses to keep FTS content tables
      // in sync. No table in this schema is declared as FTS.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty. No triggers are rebuilt after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the 26 tables in the same order createAllTables makes them and returns at the first
      // difference, so later tables are not examined. A false result carries the table name, the
      // entity class, and both layouts, and RoomOpenHelper turns it into an error instead of
      // opening the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count (10 for Login_Table). It only sizes the map
        // and does not limit it.
        final HashMap<String, TableInfo.Column> _columnsLoginTable = new HashMap<String, TableInfo.Column>(10);
        // The Column arguments are name, declared type, NOT NULL flag, position in the primary key
        // (0 means not part of it), default value, and where the description came from. A nullable
        // TEXT column outside the key therefore reads "TEXT", false, 0, null.
        _columnsLoginTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginTable.put("session_id", new TableInfo.Column("session_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginTable.put("session_name", new TableInfo.Column("session_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uid is the only Login_Table column with NOT NULL set and key position 1, matching
        // PRIMARY KEY(`uid`). A live table missing either would fail the equals check.
        _columnsLoginTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginTable.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginTable.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginTable.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginTable.put("nid", new TableInfo.Column("nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginTable.put("loginEntityChildList", new TableInfo.Column("loginEntityChildList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty foreign-key set means the live table must also have no foreign keys, or equals
        // fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginTable = new HashSet<TableInfo.Index>(1);
        // The name, uniqueness and column list must all match index_Login_Table_nid as created in
        // createAllTables. Changing the index in only one place makes every open fail validation.
        _indicesLoginTable.add(new TableInfo.Index("index_Login_Table_nid", true, Arrays.asList("nid")));
        final TableInfo _infoLoginTable = new TableInfo("Login_Table", _columnsLoginTable, _foreignKeysLoginTable, _indicesLoginTable);
        final TableInfo _existingLoginTable = TableInfo.read(_db, "Login_Table");
        // Equality covers the table name, the column map, the foreign keys, and the index set. A
        // single changed NOT NULL flag is enough to fail.
        if (!_infoLoginTable.equals(_existingLoginTable)) {
          // The message puts the expected and found layouts on separate lines, so a failed open
          // shows exactly which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "Login_Table(com.brirovo.dps.Native.UserAuthentication.LoginEntityParent).\n"
                  + " Expected:\n" + _infoLoginTable + "\n"
                  + " Found:\n" + _existingLoginTable);
        }
        // The 52-entry map must list the same columns, types and flags as the CREATE statement for
        // Student_Profile_Table. If the two disagree, even a newly created file fails this check,
        // because the file was built from the statement.
        final HashMap<String, TableInfo.Column> _columnsStudentProfileTable = new HashMap<String, TableInfo.Column>(52);
        // AUTOINCREMENT is not part of the comparison. id is described only as INTEGER, NOT NULL,
        // and key position 1.
        _columnsStudentProfileTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // image is expected with type BLOB. Types are compared by SQLite affinity, so a live
        // column with a different affinity fails.
        _columnsStudentProfileTable.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentName", new TableInfo.Column("studentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("classAssign", new TableInfo.Column("classAssign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentId", new TableInfo.Column("studentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentDob", new TableInfo.Column("studentDob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentGender", new TableInfo.Column("studentGender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("bloodGgroup", new TableInfo.Column("bloodGgroup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentHouse", new TableInfo.Column("studentHouse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentGroupShown", new TableInfo.Column("studentGroupShown", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentFirstLanguage", new TableInfo.Column("studentFirstLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentSecondLanguage", new TableInfo.Column("studentSecondLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentThirdLanguage", new TableInfo.Column("studentThirdLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentDocSub", new TableInfo.Column("studentDocSub", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentDocNotSub", new TableInfo.Column("studentDocNotSub", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("fatherTitle", new TableInfo.Column("fatherTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("fatherPhone", new TableInfo.Column("fatherPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("fatherEmail", new TableInfo.Column("fatherEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("motherTitle", new TableInfo.Column("motherTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("motherPhone", new TableInfo.Column("motherPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("motherEmail", new TableInfo.Column("motherEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("guardian_1_Name", new TableInfo.Column("guardian_1_Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("guardian_1_Phone", new TableInfo.Column("guardian_1_Phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("guardian_1_Email", new TableInfo.Column("guardian_1_Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("guardian_1_Relation", new TableInfo.Column("guardian_1_Relation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("guardian_1_address", new TableInfo.Column("guardian_1_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("guardian_2_Name", new TableInfo.Column("guardian_2_Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("guardian_2_Phone", new TableInfo.Column("guardian_2_Phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("guardian_2_Email", new TableInfo.Column("guardian_2_Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("guardian_2_Relation", new TableInfo.Column("guardian_2_Relation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("guardian_2_address", new TableInfo.Column("guardian_2_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("pickupRoute", new TableInfo.Column("pickupRoute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("pickupRoutePointName", new TableInfo.Column("pickupRoutePointName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("pickupTime", new TableInfo.Column("pickupTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("pickupDriverName", new TableInfo.Column("pickupDriverName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("pickupDriverPhone", new TableInfo.Column("pickupDriverPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("pickupMaidName", new TableInfo.Column("pickupMaidName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("pickupMaidPhone", new TableInfo.Column("pickupMaidPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("pickupGpsLink", new TableInfo.Column("pickupGpsLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("dropRoute", new TableInfo.Column("dropRoute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("dropRoutePointName", new TableInfo.Column("dropRoutePointName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("dropTime", new TableInfo.Column("dropTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("dropDriverName", new TableInfo.Column("dropDriverName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("dropDriverPhone", new TableInfo.Column("dropDriverPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("dropMaidName", new TableInfo.Column("dropMaidName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("dropMaidPhone", new TableInfo.Column("dropMaidPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("dropGpsLink", new TableInfo.Column("dropGpsLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("studentNid", new TableInfo.Column("studentNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("caste", new TableInfo.Column("caste", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("nationality", new TableInfo.Column("nationality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentProfileTable.put("religion", new TableInfo.Column("religion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentProfileTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentProfileTable = new HashSet<TableInfo.Index>(1);
        // Unique and on the single column studentNid. A non-unique index with the same name would
        // not match.
        _indicesStudentProfileTable.add(new TableInfo.Index("index_Student_Profile_Table_studentNid", true, Arrays.asList("studentNid")));
        final TableInfo _infoStudentProfileTable = new TableInfo("Student_Profile_Table", _columnsStudentProfileTable, _foreignKeysStudentProfileTable, _indicesStudentProfileTable);
        final TableInfo _existingStudentProfileTable = TableInfo.read(_db, "Student_Profile_Table");
        if (!_infoStudentProfileTable.equals(_existingStudentProfileTable)) {
          return new RoomOpenHelper.ValidationResult(false, "Student_Profile_Table(com.brirovo.dps.RoomDB.Entity.StudentEntity).\n"
                  + " Expected:\n" + _infoStudentProfileTable + "\n"
                  + " Found:\n" + _existingStudentProfileTable);
        }
        // FeeCardTable is expected to have three columns and no indices. An index added to the
        // live table without adding it here fails validation.
        final HashMap<String, TableInfo.Column> _columnsFeeCardTable = new HashMap<String, TableInfo.Column>(3);
        _columnsFeeCardTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeCardTable.put("program", new TableInfo.Column("program", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeCardTable.put("feeCardComponentList", new TableInfo.Column("feeCardComponentList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeeCardTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeeCardTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeeCardTable = new TableInfo("FeeCardTable", _columnsFeeCardTable, _foreignKeysFeeCardTable, _indicesFeeCardTable);
        final TableInfo _existingFeeCardTable = TableInfo.read(_db, "FeeCardTable");
        if (!_infoFeeCardTable.equals(_existingFeeCardTable)) {
          return new RoomOpenHelper.ValidationResult(false, "FeeCardTable(com.brirovo.dps.Native.FeeCard.FeeCardModel).\n"
                  + " Expected:\n" + _infoFeeCardTable + "\n"
                  + " Found:\n" + _existingFeeCardTable);
        }
        // FeeCardComponent is expected to have six columns, all nullable TEXT except the INTEGER
        // key id.
        final HashMap<String, TableInfo.Column> _columnsFeeCardComponent = new HashMap<String, TableInfo.Column>(6);
        _columnsFeeCardComponent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeCardComponent.put("componentName", new TableInfo.Column("componentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeCardComponent.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeCardComponent.put("paid", new TableInfo.Column("paid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeCardComponent.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeCardComponent.put("programName", new TableInfo.Column("programName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeeCardComponent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeeCardComponent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeeCardComponent = new TableInfo("FeeCardComponent", _columnsFeeCardComponent, _foreignKeysFeeCardComponent, _indicesFeeCardComponent);
        final TableInfo _existingFeeCardComponent = TableInfo.read(_db, "FeeCardComponent");
        if (!_infoFeeCardComponent.equals(_existingFeeCardComponent)) {
          return new RoomOpenHelper.ValidationResult(false, "FeeCardComponent(com.brirovo.dps.Native.FeeCard.FeeCardComponent).\n"
                  + " Expected:\n" + _infoFeeCardComponent + "\n"
                  + " Found:\n" + _existingFeeCardComponent);
        }
        // The expected map is filled in a different order from the CREATE columns, with id last.
        // Both sides are keyed by name, so only the names and attributes must agree.
        final HashMap<String, TableInfo.Column> _columnsAlbumModel = new HashMap<String, TableInfo.Column>(8);
        _columnsAlbumModel.put("mm_tittle", new TableInfo.Column("mm_tittle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbumModel.put("mm_date", new TableInfo.Column("mm_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbumModel.put("mm_body", new TableInfo.Column("mm_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbumModel.put("cover_thumbnail", new TableInfo.Column("cover_thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbumModel.put("album_nid", new TableInfo.Column("album_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbumModel.put("student_nid", new TableInfo.Column("student_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbumModel.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbumModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlbumModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlbumModel = new HashSet<TableInfo.Index>(1);
        // Unique on album_nid, matching index_Album_Model_album_nid in createAllTables.
        _indicesAlbumModel.add(new TableInfo.Index("index_Album_Model_album_nid", true, Arrays.asList("album_nid")));
        final TableInfo _infoAlbumModel = new TableInfo("Album_Model", _columnsAlbumModel, _foreignKeysAlbumModel, _indicesAlbumModel);
        final TableInfo _existingAlbumModel = TableInfo.read(_db, "Album_Model");
        if (!_infoAlbumModel.equals(_existingAlbumModel)) {
          return new RoomOpenHelper.ValidationResult(false, "Album_Model(com.brirovo.dps.Native.gallery.AlbumModel).\n"
                  + " Expected:\n" + _infoAlbumModel + "\n"
                  + " Found:\n" + _existingAlbumModel);
        }
        // Slider_Item_Model is expected to have five columns and an empty index set.
        final HashMap<String, TableInfo.Column> _columnsSliderItemModel = new HashMap<String, TableInfo.Column>(5);
        _columnsSliderItemModel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSliderItemModel.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSliderItemModel.put("mm_id", new TableInfo.Column("mm_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSliderItemModel.put("student_nid", new TableInfo.Column("student_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSliderItemModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSliderItemModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSliderItemModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSliderItemModel = new TableInfo("Slider_Item_Model", _columnsSliderItemModel, _foreignKeysSliderItemModel, _indicesSliderItemModel);
        final TableInfo _existingSliderItemModel = TableInfo.read(_db, "Slider_Item_Model");
        if (!_infoSliderItemModel.equals(_existingSliderItemModel)) {
          return new RoomOpenHelper.ValidationResult(false, "Slider_Item_Model(com.brirovo.dps.Native.gallery.SliderItemModel).\n"
                  + " Expected:\n" + _infoSliderItemModel + "\n"
                  + " Found:\n" + _existingSliderItemModel);
        }
        // Notice is expected to have twelve columns, with id the only one marked NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNotice = new HashMap<String, TableInfo.Column>(12);
        _columnsNotice.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("postedOn", new TableInfo.Column("postedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("attachmentType", new TableInfo.Column("attachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("childNid", new TableInfo.Column("childNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("month", new TableInfo.Column("month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("nid", new TableInfo.Column("nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotice = new TableInfo("Notice", _columnsNotice, _foreignKeysNotice, _indicesNotice);
        final TableInfo _existingNotice = TableInfo.read(_db, "Notice");
        if (!_infoNotice.equals(_existingNotice)) {
          return new RoomOpenHelper.ValidationResult(false, "Notice(com.brirovo.dps.Native.Notice.NoticeEntity).\n"
                  + " Expected:\n" + _infoNotice + "\n"
                  + " Found:\n" + _existingNotice);
        }
        // Classwork_Table is expected to have 29 columns with no index. A unique index on cw_nid
        // would change the expected set here as well as the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsClassworkTable = new HashMap<String, TableInfo.Column>(29);
        _columnsClassworkTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("cw_nid", new TableInfo.Column("cw_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("assignmentType", new TableInfo.Column("assignmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("submission", new TableInfo.Column("submission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("child_nid", new TableInfo.Column("child_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("postedByNid", new TableInfo.Column("postedByNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("commentValue", new TableInfo.Column("commentValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("assessment_attachment", new TableInfo.Column("assessment_attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("assessment_attachment_type", new TableInfo.Column("assessment_attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("submitStatus", new TableInfo.Column("submitStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("resubmitDueDate", new TableInfo.Column("resubmitDueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("submitAttachment", new TableInfo.Column("submitAttachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("submitAttachmentType", new TableInfo.Column("submitAttachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("returnAttachment", new TableInfo.Column("returnAttachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("returnAttachmentType", new TableInfo.Column("returnAttachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("answerKeyAttachment", new TableInfo.Column("answerKeyAttachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("answerKeyAttachmentType", new TableInfo.Column("answerKeyAttachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("student_nid", new TableInfo.Column("student_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassworkTable.put("commentModelList", new TableInfo.Column("commentModelList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassworkTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassworkTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassworkTable = new TableInfo("Classwork_Table", _columnsClassworkTable, _foreignKeysClassworkTable, _indicesClassworkTable);
        final TableInfo _existingClassworkTable = TableInfo.read(_db, "Classwork_Table");
        if (!_infoClassworkTable.equals(_existingClassworkTable)) {
          return new RoomOpenHelper.ValidationResult(false, "Classwork_Table(com.brirovo.dps.Native.Classwork.ClassworkEntity).\n"
                  + " Expected:\n" + _infoClassworkTable + "\n"
                  + " Found:\n" + _existingClassworkTable);
        }
        // Learning_Plan is expected to have eleven columns, including both nid and child_nid as
        // nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsLearningPlan = new HashMap<String, TableInfo.Column>(11);
        _columnsLearningPlan.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningPlan.put("nid", new TableInfo.Column("nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningPlan.put("lp_define_value", new TableInfo.Column("lp_define_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningPlan.put("lp_title", new TableInfo.Column("lp_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningPlan.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningPlan.put("topic_title", new TableInfo.Column("topic_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningPlan.put("topic_body", new TableInfo.Column("topic_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningPlan.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningPlan.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningPlan.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningPlan.put("child_nid", new TableInfo.Column("child_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearningPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearningPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearningPlan = new TableInfo("Learning_Plan", _columnsLearningPlan, _foreignKeysLearningPlan, _indicesLearningPlan);
        final TableInfo _existingLearningPlan = TableInfo.read(_db, "Learning_Plan");
        if (!_infoLearningPlan.equals(_existingLearningPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "Learning_Plan(com.brirovo.dps.Native.LearningPlan.LearningEntity).\n"
                  + " Expected:\n" + _infoLearningPlan + "\n"
                  + " Found:\n" + _existingLearningPlan);
        }
        // Student_Dashboard is expected to have six columns and no index.
        final HashMap<String, TableInfo.Column> _columnsStudentDashboard = new HashMap<String, TableInfo.Column>(6);
        _columnsStudentDashboard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentDashboard.put("childNid", new TableInfo.Column("childNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentDashboard.put("tabName", new TableInfo.Column("tabName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentDashboard.put("tabValue", new TableInfo.Column("tabValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentDashboard.put("tabColor", new TableInfo.Column("tabColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentDashboard.put("tabOrder", new TableInfo.Column("tabOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentDashboard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentDashboard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentDashboard = new TableInfo("Student_Dashboard", _columnsStudentDashboard, _foreignKeysStudentDashboard, _indicesStudentDashboard);
        final TableInfo _existingStudentDashboard = TableInfo.read(_db, "Student_Dashboard");
        if (!_infoStudentDashboard.equals(_existingStudentDashboard)) {
          return new RoomOpenHelper.ValidationResult(false, "Student_Dashboard(com.brirovo.dps.Native.StudentDasboard.StudentDashboardEntity).\n"
                  + " Expected:\n" + _infoStudentDashboard + "\n"
                  + " Found:\n" + _existingStudentDashboard);
        }
        // Diary_Table is expected to have twelve columns and one unique index on diaryNid.
        final HashMap<String, TableInfo.Column> _columnsDiaryTable = new HashMap<String, TableInfo.Column>(12);
        _columnsDiaryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("diaryNid", new TableInfo.Column("diaryNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("diaryTitle", new TableInfo.Column("diaryTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("diaryBody", new TableInfo.Column("diaryBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("postedOn", new TableInfo.Column("postedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("attachmentType", new TableInfo.Column("attachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("responseOptions", new TableInfo.Column("responseOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTable.put("childNid", new TableInfo.Column("childNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaryTable = new HashSet<TableInfo.Index>(1);
        _indicesDiaryTable.add(new TableInfo.Index("index_Diary_Table_diaryNid", true, Arrays.asList("diaryNid")));
        final TableInfo _infoDiaryTable = new TableInfo("Diary_Table", _columnsDiaryTable, _foreignKeysDiaryTable, _indicesDiaryTable);
        final TableInfo _existingDiaryTable = TableInfo.read(_db, "Diary_Table");
        if (!_infoDiaryTable.equals(_existingDiaryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "Diary_Table(com.brirovo.dps.Native.Diary.DiaryEntity).\n"
                  + " Expected:\n" + _infoDiaryTable + "\n"
                  + " Found:\n" + _existingDiaryTable);
        }
        // childNid is the primary key, so it is NOT NULL with key position 1. No id column is
        // expected.
        final HashMap<String, TableInfo.Column> _columnsOtherSetting = new HashMap<String, TableInfo.Column>(15);
        _columnsOtherSetting.put("childNid", new TableInfo.Column("childNid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("writeToDiary", new TableInfo.Column("writeToDiary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("transportDetails", new TableInfo.Column("transportDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("diaryClassifications", new TableInfo.Column("diaryClassifications", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("commentDiary_attachment", new TableInfo.Column("commentDiary_attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("updateStudentImage", new TableInfo.Column("updateStudentImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("updateParentImage", new TableInfo.Column("updateParentImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("updateGuardianDetails", new TableInfo.Column("updateGuardianDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("updateDocument", new TableInfo.Column("updateDocument", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("commentAttachment", new TableInfo.Column("commentAttachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("schoolWebsiteUrl", new TableInfo.Column("schoolWebsiteUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("core_food_menu", new TableInfo.Column("core_food_menu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("show_curriculum_activities", new TableInfo.Column("show_curriculum_activities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("show_montessory_presentations", new TableInfo.Column("show_montessory_presentations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOtherSetting.put("show_extended_daycare", new TableInfo.Column("show_extended_daycare", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOtherSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOtherSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOtherSetting = new TableInfo("Other_Setting", _columnsOtherSetting, _foreignKeysOtherSetting, _indicesOtherSetting);
        final TableInfo _existingOtherSetting = TableInfo.read(_db, "Other_Setting");
        if (!_infoOtherSetting.equals(_existingOtherSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "Other_Setting(com.brirovo.dps.Native.StudentDasboard.StudentDashboardOtherSettingEntity).\n"
                  + " Expected:\n" + _infoOtherSetting + "\n"
                  + " Found:\n" + _existingOtherSetting);
        }
        // Diary_Comment is expected to have a unique index on diaryCid only. diaryNid stays
        // unindexed.
        final HashMap<String, TableInfo.Column> _columnsDiaryComment = new HashMap<String, TableInfo.Column>(11);
        _columnsDiaryComment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("diaryNid", new TableInfo.Column("diaryNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("diaryCid", new TableInfo.Column("diaryCid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("postedOn", new TableInfo.Column("postedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("pCommentId", new TableInfo.Column("pCommentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryComment.put("childNid", new TableInfo.Column("childNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaryComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaryComment = new HashSet<TableInfo.Index>(1);
        _indicesDiaryComment.add(new TableInfo.Index("index_Diary_Comment_diaryCid", true, Arrays.asList("diaryCid")));
        final TableInfo _infoDiaryComment = new TableInfo("Diary_Comment", _columnsDiaryComment, _foreignKeysDiaryComment, _indicesDiaryComment);
        final TableInfo _existingDiaryComment = TableInfo.read(_db, "Diary_Comment");
        if (!_infoDiaryComment.equals(_existingDiaryComment)) {
          return new RoomOpenHelper.ValidationResult(false, "Diary_Comment(com.brirovo.dps.Native.Diary.CommentEntity).\n"
                  + " Expected:\n" + _infoDiaryComment + "\n"
                  + " Found:\n" + _existingDiaryComment);
        }
        // Fee_Transaction is expected to have eight columns and one unique index on ft_id.
        final HashMap<String, TableInfo.Column> _columnsFeeTransaction = new HashMap<String, TableInfo.Column>(8);
        _columnsFeeTransaction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeTransaction.put("ft_id", new TableInfo.Column("ft_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeTransaction.put("ft_title", new TableInfo.Column("ft_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeTransaction.put("ft_body", new TableInfo.Column("ft_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeTransaction.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeTransaction.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeTransaction.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeeTransaction.put("child_nid", new TableInfo.Column("child_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeeTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeeTransaction = new HashSet<TableInfo.Index>(1);
        _indicesFeeTransaction.add(new TableInfo.Index("index_Fee_Transaction_ft_id", true, Arrays.asList("ft_id")));
        final TableInfo _infoFeeTransaction = new TableInfo("Fee_Transaction", _columnsFeeTransaction, _foreignKeysFeeTransaction, _indicesFeeTransaction);
        final TableInfo _existingFeeTransaction = TableInfo.read(_db, "Fee_Transaction");
        if (!_infoFeeTransaction.equals(_existingFeeTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "Fee_Transaction(com.brirovo.dps.Native.FeeTransaction.FtEntity).\n"
                  + " Expected:\n" + _infoFeeTransaction + "\n"
                  + " Found:\n" + _existingFeeTransaction);
        }
        // Calendar_Table is the only table besides the text-keyed ones with NOT NULL columns
        // outside its key.
        final HashMap<String, TableInfo.Column> _columnsCalendarTable = new HashMap<String, TableInfo.Column>(10);
        _columnsCalendarTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarTable.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // startDate is NOT NULL at key position 0, which means NOT NULL but not part of the key.
        // endDate two lines below follows the same pattern.
        _columnsCalendarTable.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarTable.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarTable.put("childNid", new TableInfo.Column("childNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarTable.put("colorCode", new TableInfo.Column("colorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isSelected is expected as INTEGER NOT NULL, matching the CREATE statement's `isSelected`
        // INTEGER NOT NULL.
        _columnsCalendarTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarTable = new TableInfo("Calendar_Table", _columnsCalendarTable, _foreignKeysCalendarTable, _indicesCalendarTable);
        final TableInfo _existingCalendarTable = TableInfo.read(_db, "Calendar_Table");
        if (!_infoCalendarTable.equals(_existingCalendarTable)) {
          return new RoomOpenHelper.ValidationResult(false, "Calendar_Table(com.brirovo.dps.Native.Calendar.CalendarEntity).\n"
                  + " Expected:\n" + _infoCalendarTable + "\n"
                  + " Found:\n" + _existingCalendarTable);
        }
        // Daily_Report is expected to have nine columns, with both child_nid and studentNid
        // present.
        final HashMap<String, TableInfo.Column> _columnsDailyReport = new HashMap<String, TableInfo.Column>(9);
        _columnsDailyReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("drs_nid", new TableInfo.Column("drs_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("drs_title", new TableInfo.Column("drs_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("drs_body", new TableInfo.Column("drs_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("foodmenu", new TableInfo.Column("foodmenu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("child_nid", new TableInfo.Column("child_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyReport.put("studentNid", new TableInfo.Column("studentNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyReport = new TableInfo("Daily_Report", _columnsDailyReport, _foreignKeysDailyReport, _indicesDailyReport);
        final TableInfo _existingDailyReport = TableInfo.read(_db, "Daily_Report");
        if (!_infoDailyReport.equals(_existingDailyReport)) {
          return new RoomOpenHelper.ValidationResult(false, "Daily_Report(com.brirovo.dps.Native.DailyReport.DailyReportEntity).\n"
                  + " Expected:\n" + _infoDailyReport + "\n"
                  + " Found:\n" + _existingDailyReport);
        }
        // News_Letter is expected to have nine columns, including the ni_nid spelling used in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsNewsLetter = new HashMap<String, TableInfo.Column>(9);
        _columnsNewsLetter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("ni_nid", new TableInfo.Column("ni_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("nl_title", new TableInfo.Column("nl_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("nl_body", new TableInfo.Column("nl_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsLetter.put("child_nid", new TableInfo.Column("child_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsLetter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsLetter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsLetter = new TableInfo("News_Letter", _columnsNewsLetter, _foreignKeysNewsLetter, _indicesNewsLetter);
        final TableInfo _existingNewsLetter = TableInfo.read(_db, "News_Letter");
        if (!_infoNewsLetter.equals(_existingNewsLetter)) {
          return new RoomOpenHelper.ValidationResult(false, "News_Letter(com.brirovo.dps.Native.NewsLetter.NewsLetterEntity).\n"
                  + " Expected:\n" + _infoNewsLetter + "\n"
                  + " Found:\n" + _existingNewsLetter);
        }
        // Time_Table is expected to have seven columns and no index.
        final HashMap<String, TableInfo.Column> _columnsTimeTable = new HashMap<String, TableInfo.Column>(7);
        _columnsTimeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("tt_nid", new TableInfo.Column("tt_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("tt_title", new TableInfo.Column("tt_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("posted_on", new TableInfo.Column("posted_on", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("tt_body", new TableInfo.Column("tt_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("child_nid", new TableInfo.Column("child_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeTable = new TableInfo("Time_Table", _columnsTimeTable, _foreignKeysTimeTable, _indicesTimeTable);
        final TableInfo _existingTimeTable = TableInfo.read(_db, "Time_Table");
        if (!_infoTimeTable.equals(_existingTimeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "Time_Table(com.brirovo.dps.Native.TimeTable.TimeTableEntity).\n"
                  + " Expected:\n" + _infoTimeTable + "\n"
                  + " Found:\n" + _existingTimeTable);
        }
        // Drs_Comment_Entity is expected without an id column. Its key is cid.
        final HashMap<String, TableInfo.Column> _columnsDrsCommentEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsDrsCommentEntity.put("nid", new TableInfo.Column("nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cid is NOT NULL at key position 1, matching PRIMARY KEY(`cid`).
        _columnsDrsCommentEntity.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrsCommentEntity.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrsCommentEntity.put("postedon", new TableInfo.Column("postedon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrsCommentEntity.put("pcommid", new TableInfo.Column("pcommid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrsCommentEntity.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrsCommentEntity.put("file", new TableInfo.Column("file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrsCommentEntity.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrsCommentEntity.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDrsCommentEntity.put("studentNid", new TableInfo.Column("studentNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrsCommentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrsCommentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDrsCommentEntity = new TableInfo("Drs_Comment_Entity", _columnsDrsCommentEntity, _foreignKeysDrsCommentEntity, _indicesDrsCommentEntity);
        final TableInfo _existingDrsCommentEntity = TableInfo.read(_db, "Drs_Comment_Entity");
        if (!_infoDrsCommentEntity.equals(_existingDrsCommentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "Drs_Comment_Entity(com.brirovo.dps.Native.DailyReport.DrsCommentEntity).\n"
                  + " Expected:\n" + _infoDrsCommentEntity + "\n"
                  + " Found:\n" + _existingDrsCommentEntity);
        }
        // Food_Menu is expected to have three columns: id, foodMenu and studentNid.
        final HashMap<String, TableInfo.Column> _columnsFoodMenu = new HashMap<String, TableInfo.Column>(3);
        _columnsFoodMenu.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodMenu.put("foodMenu", new TableInfo.Column("foodMenu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodMenu.put("studentNid", new TableInfo.Column("studentNid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFoodMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFoodMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFoodMenu = new TableInfo("Food_Menu", _columnsFoodMenu, _foreignKeysFoodMenu, _indicesFoodMenu);
        final TableInfo _existingFoodMenu = TableInfo.read(_db, "Food_Menu");
        if (!_infoFoodMenu.equals(_existingFoodMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "Food_Menu(com.brirovo.dps.Native.DailyReport.DrsFoodMenuEntity).\n"
                  + " Expected:\n" + _infoFoodMenu + "\n"
                  + " Found:\n" + _existingFoodMenu);
        }
        // The column is spelled timeStamp here, with a capital S, as in the library tables. The
        // Notice-style tables use timestamp. Names must match the CREATE statement exactly.
        final HashMap<String, TableInfo.Column> _columnsHandbookEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsHandbookEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandbookEntity.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandbookEntity.put("attachmentType", new TableInfo.Column("attachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandbookEntity.put("attachmentName", new TableInfo.Column("attachmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandbookEntity.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHandbookEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHandbookEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHandbookEntity = new TableInfo("Handbook_Entity", _columnsHandbookEntity, _foreignKeysHandbookEntity, _indicesHandbookEntity);
        final TableInfo _existingHandbookEntity = TableInfo.read(_db, "Handbook_Entity");
        if (!_infoHandbookEntity.equals(_existingHandbookEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "Handbook_Entity(com.brirovo.dps.Native.HandBook.HandbookEntity).\n"
                  + " Expected:\n" + _infoHandbookEntity + "\n"
                  + " Found:\n" + _existingHandbookEntity);
        }
        // Only_Child_Entity is expected to have nine columns, with uid and nid both nullable and
        // unindexed.
        final HashMap<String, TableInfo.Column> _columnsOnlyChildEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsOnlyChildEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChildEntity.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChildEntity.put("nid", new TableInfo.Column("nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChildEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChildEntity.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChildEntity.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChildEntity.put("schoolName", new TableInfo.Column("schoolName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChildEntity.put("school_profile_cover", new TableInfo.Column("school_profile_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnlyChildEntity.put("studentClass", new TableInfo.Column("studentClass", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnlyChildEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnlyChildEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnlyChildEntity = new TableInfo("Only_Child_Entity", _columnsOnlyChildEntity, _foreignKeysOnlyChildEntity, _indicesOnlyChildEntity);
        final TableInfo _existingOnlyChildEntity = TableInfo.read(_db, "Only_Child_Entity");
        if (!_infoOnlyChildEntity.equals(_existingOnlyChildEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "Only_Child_Entity(com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity).\n"
                  + " Expected:\n" + _infoOnlyChildEntity + "\n"
                  + " Found:\n" + _existingOnlyChildEntity);
        }
        // MostReadBookEntity is expected to have five columns, with no_of_time_issued as TEXT.
        final HashMap<String, TableInfo.Column> _columnsMostReadBookEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsMostReadBookEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMostReadBookEntity.put("student_nid", new TableInfo.Column("student_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMostReadBookEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMostReadBookEntity.put("no_of_time_issued", new TableInfo.Column("no_of_time_issued", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMostReadBookEntity.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMostReadBookEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMostReadBookEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMostReadBookEntity = new TableInfo("MostReadBookEntity", _columnsMostReadBookEntity, _foreignKeysMostReadBookEntity, _indicesMostReadBookEntity);
        final TableInfo _existingMostReadBookEntity = TableInfo.read(_db, "MostReadBookEntity");
        if (!_infoMostReadBookEntity.equals(_existingMostReadBookEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MostReadBookEntity(com.brirovo.dps.Native.Library.MostReadBookEntity).\n"
                  + " Expected:\n" + _infoMostReadBookEntity + "\n"
                  + " Found:\n" + _existingMostReadBookEntity);
        }
        // RepeatBookEntity is expected to have six columns, including a column named count.
        final HashMap<String, TableInfo.Column> _columnsRepeatBookEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsRepeatBookEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatBookEntity.put("student_nid", new TableInfo.Column("student_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatBookEntity.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatBookEntity.put("student_name", new TableInfo.Column("student_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatBookEntity.put("count", new TableInfo.Column("count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepeatBookEntity.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepeatBookEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRepeatBookEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRepeatBookEntity = new TableInfo("RepeatBookEntity", _columnsRepeatBookEntity, _foreignKeysRepeatBookEntity, _indicesRepeatBookEntity);
        final TableInfo _existingRepeatBookEntity = TableInfo.read(_db, "RepeatBookEntity");
        if (!_infoRepeatBookEntity.equals(_existingRepeatBookEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RepeatBookEntity(com.brirovo.dps.Native.Library.RepeatBookEntity).\n"
                  + " Expected:\n" + _infoRepeatBookEntity + "\n"
                  + " Found:\n" + _existingRepeatBookEntity);
        }
        // CurrentlyReadingEntity is expected to have six columns and no index.
        final HashMap<String, TableInfo.Column> _columnsCurrentlyReadingEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsCurrentlyReadingEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentlyReadingEntity.put("student_nid", new TableInfo.Column("student_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentlyReadingEntity.put("student_name", new TableInfo.Column("student_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentlyReadingEntity.put("book_issue_date", new TableInfo.Column("book_issue_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentlyReadingEntity.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrentlyReadingEntity.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentlyReadingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrentlyReadingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrentlyReadingEntity = new TableInfo("CurrentlyReadingEntity", _columnsCurrentlyReadingEntity, _foreignKeysCurrentlyReadingEntity, _indicesCurrentlyReadingEntity);
        final TableInfo _existingCurrentlyReadingEntity = TableInfo.read(_db, "CurrentlyReadingEntity");
        if (!_infoCurrentlyReadingEntity.equals(_existingCurrentlyReadingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrentlyReadingEntity(com.brirovo.dps.Native.Library.CurrentlyReadingEntity).\n"
                  + " Expected:\n" + _infoCurrentlyReadingEntity + "\n"
                  + " Found:\n" + _existingCurrentlyReadingEntity);
        }
        // MostRecommendedBookEntity is expected to have seven columns, with avg_rating and
        // review_count as TEXT.
        final HashMap<String, TableInfo.Column> _columnsMostRecommendedBookEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsMostRecommendedBookEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMostRecommendedBookEntity.put("student_nid", new TableInfo.Column("student_nid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMostRecommendedBookEntity.put("book_number", new TableInfo.Column("book_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMostRecommendedBookEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMostRecommendedBookEntity.put("avg_rating", new TableInfo.Column("avg_rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMostRecommendedBookEntity.put("review_count", new TableInfo.Column("review_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMostRecommendedBookEntity.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMostRecommendedBookEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMostRecommendedBookEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMostRecommendedBookEntity = new TableInfo("MostRecommendedBookEntity", _columnsMostRecommendedBookEntity, _foreignKeysMostRecommendedBookEntity, _indicesMostRecommendedBookEntity);
        final TableInfo _existingMostRecommendedBookEntity = TableInfo.read(_db, "MostRecommendedBookEntity");
        if (!_infoMostRecommendedBookEntity.equals(_existingMostRecommendedBookEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MostRecommendedBookEntity(com.brirovo.dps.Native.Library.MostRecommendedBookEntity).\n"
                  + " Expected:\n" + _infoMostRecommendedBookEntity + "\n"
                  + " Found:\n" + _existingMostRecommendedBookEntity);
        }
        // Reached only when all 26 tables matched. A null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "428197a0621d3efb887fad12f6f1808e", "742f94da4ade11f3026e42b0e7d2da03");
    // The open-helper configuration carries only the context, the database name and the callback.
    // A null name gives an in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper implementation is used. This
    // class only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that records which tables change so observers can be told to reload.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // This would map FTS tables to their content tables. It is empty because no table here is FTS.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // This would map each view to the tables it reads. It is empty because the schema defines no
    // views.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here can trigger change notifications. A new entity table left out of
    // this list would never be reported as changed, even though its DAO writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Login_Table","Student_Profile_Table","FeeCardTable","FeeCardComponent","Album_Model","Slider_Item_Model","Notice","Classwork_Table","Learning_Plan","Student_Dashboard","Diary_Table","Other_Setting","Diary_Comment","Fee_Transaction","Calendar_Table","Daily_Report","News_Letter","Time_Table","Drs_Comment_Entity","Food_Menu","Handbook_Entity","Only_Child_Entity","MostReadBookEntity","RepeatBookEntity","CurrentlyReadingEntity","MostRecommendedBookEntity");
  }

  // Empties every entity table in one transaction, then compacts the file. room_master_table keeps
  // its hash row.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless the database was built to allow main-thread
    // queries. The deletes plus VACUUM can take a long time.
    super.assertNotMainThread();
    // Takes the writable database up front so the finally block can still checkpoint and vacuum
    // after a failed transaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the RoomDatabase transaction wrapper rather than the raw connection, so Room's
      // tracking of transaction state stays consistent.
      super.beginTransaction();
      // DELETE keeps the tables and indexes. Because ids use AUTOINCREMENT, sqlite_sequence is
      // left alone and new rows continue from the highest id already issued: a table whose last id
      // was 57 gets 58 next, not 1.
      _db.execSQL("DELETE FROM `Login_Table`");
      // Delete order does not matter because no table declares a foreign key.
      _db.execSQL("DELETE FROM `Student_Profile_Table`");
      _db.execSQL("DELETE FROM `FeeCardTable`");
      _db.execSQL("DELETE FROM `FeeCardComponent`");
      _db.execSQL("DELETE FROM `Album_Model`");
      _db.execSQL("DELETE FROM `Slider_Item_Model`");
      _db.execSQL("DELETE FROM `Notice`");
      _db.execSQL("DELETE FROM `Classwork_Table`");
      _db.execSQL("DELETE FROM `Learning_Plan`");
      _db.execSQL("DELETE FROM `Student_Dashboard`");
      _db.execSQL("DELETE FROM `Diary_Table`");
      _db.execSQL("DELETE FROM `Other_Setting`");
      _db.execSQL("DELETE FROM `Diary_Comment`");
      _db.execSQL("DELETE FROM `Fee_Transaction`");
      _db.execSQL("DELETE FROM `Calendar_Table`");
      _db.execSQL("DELETE FROM `Daily_Report`");
      _db.execSQL("DELETE FROM `News_Letter`");
      _db.execSQL("DELETE FROM `Time_Table`");
      _db.execSQL("DELETE FROM `Drs_Comment_Entity`");
      _db.execSQL("DELETE FROM `Food_Menu`");
      _db.execSQL("DELETE FROM `Handbook_Entity`");
      _db.execSQL("DELETE FROM `Only_Child_Entity`");
      _db.execSQL("DELETE FROM `MostReadBookEntity`");
      _db.execSQL("DELETE FROM `RepeatBookEntity`");
      _db.execSQL("DELETE FROM `CurrentlyReadingEntity`");
      _db.execSQL("DELETE FROM `MostRecommendedBookEntity`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back all of the
      // deletes together, leaving no table half-cleared.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. When the outermost transaction ends, Room also refreshes the
      // invalidation tracker so observers learn the tables changed.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file so VACUUM can shrink it.
      // The result cursor is closed at once because nothing reads it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called inside an outer
      // transaction, inTransaction() is still true here and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room uses this map to check that every converter a DAO needs was supplied when the database
  // was built, and it fails at setup if one is missing.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map holds one entry per DAO interface, 23 in all, and each value comes from that DAO's
    // implementation class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LoginDao.class, LoginDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudentDao.class, StudentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeeCardDao.class, FeeCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlbumModelDao.class, AlbumModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SliderItemModelDao.class, SliderItemModelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NoticeDao.class, NoticeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClassworkDao.class, ClassworkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LearningDao.class, LearningDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudentDashboardDao.class, StudentDashboardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiaryDao.class, DiaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudentDashboardOtherSettingDao.class, StudentDashboardOtherSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommentDao.class, CommentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FtDao.class, FtDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarDao.class, CalendarDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrsDao.class, DrsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsLetterDao.class, NewsLetterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeTableDao.class, TimeTableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrsCommentDao.class, DrsCommentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandbookDao.class, HandbookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MostReadBookDao.class, MostReadBookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RepeatedBookDao.class, RepeatedBookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CurrentlyReadingDao.class, CurrentlyReadingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MostRecommendedBookDao.class, MostRecommendedBookDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because the database declares no auto-migration specs. Room therefore
  // expects none in the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no auto-migrations, so any version change must be covered by migrations added in the
  // builder or by a destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Lazy, double-checked creation: the first call builds LoginDao_Impl under the lock, and every
  // later call returns the same object without locking.
  @Override
  public LoginDao loginDao() {
    // Fast path without a lock. The volatile read is enough once the field holds a built DAO.
    if (_loginDao != null) {
      return _loginDao;
    } else {
      // Every accessor locks on this same object, so two threads creating different DAOs for the
      // first time wait on each other briefly.
      synchronized(this) {
        // The field is checked again under the lock because another thread may have created the
        // DAO between the first check and acquiring the lock. Without this check, two DAO objects
        // could exist.
        if(_loginDao == null) {
          _loginDao = new LoginDao_Impl(this);
        }
        // Returned inside the block so the caller gets the value written under the lock.
        return _loginDao;
      }
    }
  }

  // Same lazy, single-instance creation as loginDao(), for StudentDao_Impl from the RoomDB.Dao
  // package.
  @Override
  public StudentDao studentDao() {
    if (_studentDao != null) {
      return _studentDao;
    } else {
      synchronized(this) {
        if(_studentDao == null) {
          _studentDao = new StudentDao_Impl(this);
        }
        return _studentDao;
      }
    }
  }

  // Builds FeeCardDao_Impl once under the shared lock and returns the cached object after that.
  @Override
  public FeeCardDao feeCardDao() {
    if (_feeCardDao != null) {
      return _feeCardDao;
    } else {
      synchronized(this) {
        if(_feeCardDao == null) {
          _feeCardDao = new FeeCardDao_Impl(this);
        }
        return _feeCardDao;
      }
    }
  }

  // Builds AlbumModelDao_Impl on first use. Later calls take the lock-free path.
  @Override
  public AlbumModelDao albumModelDao() {
    if (_albumModelDao != null) {
      return _albumModelDao;
    } else {
      synchronized(this) {
        if(_albumModelDao == null) {
          _albumModelDao = new AlbumModelDao_Impl(this);
        }
        return _albumModelDao;
      }
    }
  }

  // Builds SliderItemModelDao_Impl at most once per database instance.
  @Override
  public SliderItemModelDao sliderItemModelDao() {
    if (_sliderItemModelDao != null) {
      return _sliderItemModelDao;
    } else {
      synchronized(this) {
        if(_sliderItemModelDao == null) {
          _sliderItemModelDao = new SliderItemModelDao_Impl(this);
        }
        return _sliderItemModelDao;
      }
    }
  }

  // Builds NoticeDao_Impl lazily, using the same null re-check under the lock.
  @Override
  public NoticeDao noticeDao() {
    if (_noticeDao != null) {
      return _noticeDao;
    } else {
      synchronized(this) {
        if(_noticeDao == null) {
          _noticeDao = new NoticeDao_Impl(this);
        }
        return _noticeDao;
      }
    }
  }

  // Builds ClassworkDao_Impl on the first call and caches it in _classworkDao.
  @Override
  public ClassworkDao classworkDao() {
    if (_classworkDao != null) {
      return _classworkDao;
    } else {
      synchronized(this) {
        if(_classworkDao == null) {
          _classworkDao = new ClassworkDao_Impl(this);
        }
        return _classworkDao;
      }
    }
  }

  // Builds LearningDao_Impl lazily. The lock is taken only while the field is still null.
  @Override
  public LearningDao learningDao() {
    if (_learningDao != null) {
      return _learningDao;
    } else {
      synchronized(this) {
        if(_learningDao == null) {
          _learningDao = new LearningDao_Impl(this);
        }
        return _learningDao;
      }
    }
  }

  // Builds StudentDashboardDao_Impl once and returns the cached object afterwards.
  @Override
  public StudentDashboardDao studentDashboardDao() {
    if (_studentDashboardDao != null) {
      return _studentDashboardDao;
    } else {
      synchronized(this) {
        if(_studentDashboardDao == null) {
          _studentDashboardDao = new StudentDashboardDao_Impl(this);
        }
        return _studentDashboardDao;
      }
    }
  }

  // Builds DiaryDao_Impl on first use under the shared lock.
  @Override
  public DiaryDao diaryDao() {
    if (_diaryDao != null) {
      return _diaryDao;
    } else {
      synchronized(this) {
        if(_diaryDao == null) {
          _diaryDao = new DiaryDao_Impl(this);
        }
        return _diaryDao;
      }
    }
  }

  // Returns the StudentDashboardOtherSettingDao, built once and stored in
  // _studentDashboardOtherSettingDao despite the shorter method name.
  @Override
  public StudentDashboardOtherSettingDao settingDao() {
    if (_studentDashboardOtherSettingDao != null) {
      return _studentDashboardOtherSettingDao;
    } else {
      synchronized(this) {
        if(_studentDashboardOtherSettingDao == null) {
          _studentDashboardOtherSettingDao = new StudentDashboardOtherSettingDao_Impl(this);
        }
        return _studentDashboardOtherSettingDao;
      }
    }
  }

  // Builds CommentDao_Impl lazily with the same double-checked pattern.
  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }

  // Builds FtDao_Impl once and caches it in _ftDao.
  @Override
  public FtDao ftDao() {
    if (_ftDao != null) {
      return _ftDao;
    } else {
      synchronized(this) {
        if(_ftDao == null) {
          _ftDao = new FtDao_Impl(this);
        }
        return _ftDao;
      }
    }
  }

  // Builds CalendarDao_Impl on first use. Later calls skip the lock.
  @Override
  public CalendarDao calendarDao() {
    if (_calendarDao != null) {
      return _calendarDao;
    } else {
      synchronized(this) {
        if(_calendarDao == null) {
          _calendarDao = new CalendarDao_Impl(this);
        }
        return _calendarDao;
      }
    }
  }

  // Builds DrsDao_Impl at most once per database instance.
  @Override
  public DrsDao drsDao() {
    if (_drsDao != null) {
      return _drsDao;
    } else {
      synchronized(this) {
        if(_drsDao == null) {
          _drsDao = new DrsDao_Impl(this);
        }
        return _drsDao;
      }
    }
  }

  // Builds NewsLetterDao_Impl lazily under the shared lock.
  @Override
  public NewsLetterDao newsLetterDao() {
    if (_newsLetterDao != null) {
      return _newsLetterDao;
    } else {
      synchronized(this) {
        if(_newsLetterDao == null) {
          _newsLetterDao = new NewsLetterDao_Impl(this);
        }
        return _newsLetterDao;
      }
    }
  }

  // Builds TimeTableDao_Impl once and returns the cached object after that.
  @Override
  public TimeTableDao timeTableDao() {
    if (_timeTableDao != null) {
      return _timeTableDao;
    } else {
      synchronized(this) {
        if(_timeTableDao == null) {
          _timeTableDao = new TimeTableDao_Impl(this);
        }
        return _timeTableDao;
      }
    }
  }

  // Builds DrsCommentDao_Impl on first use and stores it in _drsCommentDao.
  @Override
  public DrsCommentDao drsCommentDao() {
    if (_drsCommentDao != null) {
      return _drsCommentDao;
    } else {
      synchronized(this) {
        if(_drsCommentDao == null) {
          _drsCommentDao = new DrsCommentDao_Impl(this);
        }
        return _drsCommentDao;
      }
    }
  }

  // Builds HandbookDao_Impl lazily, with the null check repeated under the lock.
  @Override
  public HandbookDao handbookDao() {
    if (_handbookDao != null) {
      return _handbookDao;
    } else {
      synchronized(this) {
        if(_handbookDao == null) {
          _handbookDao = new HandbookDao_Impl(this);
        }
        return _handbookDao;
      }
    }
  }

  // Builds MostReadBookDao_Impl once per database instance.
  @Override
  public MostReadBookDao mostReadBookDao() {
    if (_mostReadBookDao != null) {
      return _mostReadBookDao;
    } else {
      synchronized(this) {
        if(_mostReadBookDao == null) {
          _mostReadBookDao = new MostReadBookDao_Impl(this);
        }
        return _mostReadBookDao;
      }
    }
  }

  // Builds RepeatedBookDao_Impl on first use under the shared lock.
  @Override
  public RepeatedBookDao repeatedBookDao() {
    if (_repeatedBookDao != null) {
      return _repeatedBookDao;
    } else {
      synchronized(this) {
        if(_repeatedBookDao == null) {
          _repeatedBookDao = new RepeatedBookDao_Impl(this);
        }
        return _repeatedBookDao;
      }
    }
  }

  // Builds CurrentlyReadingDao_Impl lazily and caches it in _currentlyReadingDao.
  @Override
  public CurrentlyReadingDao currentlyReadingDao() {
    if (_currentlyReadingDao != null) {
      return _currentlyReadingDao;
    } else {
      synchronized(this) {
        if(_currentlyReadingDao == null) {
          _currentlyReadingDao = new CurrentlyReadingDao_Impl(this);
        }
        return _currentlyReadingDao;
      }
    }
  }

  // Builds MostRecommendedBookDao_Impl once. This is the last of the 23 accessors, all of which
  // share the lock on this instance.
  @Override
  public MostRecommendedBookDao mostRecommendedBookDao() {
    if (_mostRecommendedBookDao != null) {
      return _mostRecommendedBookDao;
    } else {
      synchronized(this) {
        if(_mostRecommendedBookDao == null) {
          _mostRecommendedBookDao = new MostRecommendedBookDao_Impl(this);
        }
        return _mostRecommendedBookDao;
      }
    }
  }
}
