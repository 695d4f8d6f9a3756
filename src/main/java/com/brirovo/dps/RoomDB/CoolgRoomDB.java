/*
 * Defines the app's Room database and exposes one DAO accessor per feature area. Callers obtain
 * the single shared instance through getDatabase and then request the DAO they need from it. Room
 * provides the concrete implementation of the abstract class and its accessors.
 */
package com.brirovo.dps.RoomDB;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brirovo.dps.Native.Calendar.CalendarDao;
import com.brirovo.dps.Native.Classwork.ClassworkDao;
import com.brirovo.dps.Native.DailyReport.DrsCommentDao;
import com.brirovo.dps.Native.DailyReport.DrsDao;
import com.brirovo.dps.Native.Diary.CommentDao;
import com.brirovo.dps.Native.Diary.DiaryDao;
import com.brirovo.dps.Native.FeeCard.FeeCardDao;
import com.brirovo.dps.Native.FeeTransaction.FtDao;
import com.brirovo.dps.Native.HandBook.HandbookDao;
import com.brirovo.dps.Native.LearningPlan.LearningDao;
import com.brirovo.dps.Native.Library.CurrentlyReadingDao;
import com.brirovo.dps.Native.Library.MostReadBookDao;
import com.brirovo.dps.Native.Library.MostRecommendedBookDao;
import com.brirovo.dps.Native.Library.RepeatedBookDao;
import com.brirovo.dps.Native.NewsLetter.NewsLetterDao;
import com.brirovo.dps.Native.Notice.NoticeDao;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardDao;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardOtherSettingDao;
import com.brirovo.dps.Native.TimeTable.TimeTableDao;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.RoomDB.Dao.AlbumModelDao;
import com.brirovo.dps.RoomDB.Dao.SliderItemModelDao;
import com.brirovo.dps.RoomDB.Dao.StudentDao;

public abstract class CoolgRoomDB extends RoomDatabase {

    /**
     * volatile is needed for the double-checked locking in getDatabase. Without it, another thread
     * could see a non-null reference to an object that is not fully constructed.
     */
    public static volatile CoolgRoomDB coolgRoomDBInstance = null;

    public abstract LoginDao loginDao();

    public abstract StudentDashboardDao studentDashboardDao();

    public abstract SliderItemModelDao sliderItemModelDao();

    public abstract FeeCardDao feeCardDao();

    public abstract TimeTableDao timeTableDao();

    public abstract MostReadBookDao mostReadBookDao();

    public abstract NoticeDao noticeDao();

    public abstract CurrentlyReadingDao currentlyReadingDao();

    public abstract MostRecommendedBookDao mostRecommendedBookDao();

    public abstract HandbookDao handbookDao();

    public abstract RepeatedBookDao repeatedBookDao();

    public abstract ClassworkDao classworkDao();

    public abstract DiaryDao diaryDao();

    public abstract CommentDao commentDao();

    public abstract NewsLetterDao newsLetterDao();

    public abstract StudentDao studentDao();

    public abstract CalendarDao calendarDao();

    public abstract LearningDao learningDao();

    public abstract AlbumModelDao albumModelDao();

    public abstract DrsDao drsDao();

    public abstract DrsCommentDao drsCommentDao();

    public abstract FtDao ftDao();

    public abstract StudentDashboardOtherSettingDao settingDao();

    // Singleton prevents multiple instances of database opening at the same time.
    public static CoolgRoomDB getDatabase(final Context context) {

        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two databases.
        if (coolgRoomDBInstance == null) {
            synchronized (CoolgRoomDB.class) {
                if (coolgRoomDBInstance == null) {
                    // Using the application context keeps the singleton from holding on to an
                    // activity or service. When the schema version changes and no migration is
                    // supplied, fallbackToDestructiveMigration drops and recreates the tables, so
                    // all locally stored data is lost. The database file is named "Coolg_Db".
                    coolgRoomDBInstance = Room.databaseBuilder(context.getApplicationContext(), CoolgRoomDB.class, "Coolg_Db").fallbackToDestructiveMigration().build();
                }
            }
        }
        // All callers share this one instance, and its DAOs, for the life of the process.
        return coolgRoomDBInstance;
    }
}
