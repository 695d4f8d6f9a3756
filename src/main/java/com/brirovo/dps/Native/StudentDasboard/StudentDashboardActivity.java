/*
 * Shows one child's dashboard: the header comes from intent extras, and the tiles come from Room
 * and then from the server. Stored tiles, credentials and the website setting are read on a worker
 * thread that the caller joins, so the first adapter shows cached tiles even offline. With a
 * network, the server answer is parsed in full, replaces this child's stored rows, and is read
 * back before the list is rebound. A tap maps the tile's lowercased tab_value to a module screen,
 * and moduleIntent passes the credentials on, so every screen depends on the load having filled
 * uid, username and userpwd first.
 */
package com.brirovo.dps.Native.StudentDasboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.AtomFeePayment.FeePaymentActivity;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.Calendar.CalendarActivity;
import com.brirovo.dps.Native.Classwork.ClassworkActivity;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.Native.DailyReport.DailyReportActivity;
import com.brirovo.dps.Native.Diary.DiaryActivity;
import com.brirovo.dps.Native.FeeCard.FeeCardActivity;
import com.brirovo.dps.Native.FeeTransaction.FeeTransactionActivity;
import com.brirovo.dps.Native.HandBook.HandbookActivity;
import com.brirovo.dps.Native.LearningPlan.LearningPlanActivity;
import com.brirovo.dps.Native.Library.LibraryActivity;
import com.brirovo.dps.Native.NewsLetter.NewsLetterActivity;
import com.brirovo.dps.Native.Notice.NoticeActivity;
import com.brirovo.dps.Native.StudentProfile.StudentProfileActivity;
import com.brirovo.dps.Native.TimeTable.TimeTableActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.Native.gallery.MagicalMomentActivity;
import com.brirovo.dps.NetworkCheckerClass;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The student hub: the child's tiles and settings come from the server, are stored in
 * Student_Dashboard and Other_Setting, and a tile opens its module screen for the child.
 */
public class StudentDashboardActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    public static boolean login_bool, diary_bool, notice_bool;
    /**
     * Static, so these values outlive the activity; a later launch without a student_nid extra,
     * such as Up navigation from a module screen, shows the same child again.
     */
    public static String student_nid, studentName, studentClass, studentSchool, studentPhoto, schoolBanner;

    /**
     * uid is only ever set from the stored login row; username and userpwd take the intent's
     * values first.
     */
    String username, userpwd, uid;
    RecyclerView recyclerView;
    /**
     * The load replaces this list instead of filling it, so a new adapter is built after each
     * load; tests poll it to know the hub has loaded.
     */
    public List<StudentDashboardEntity> studentDashboardEntityList = new ArrayList<>();
    private LoginDao loginDao;
    private StudentDashboardDao studentDashboardDao;
    private StudentDashboardOtherSettingDao settingDao;
    private String schoolWebsiteUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_dashboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        recyclerView = findViewById(R.id.recycle_view);

        Intent intent = getIntent();
        // Only a launch that names a child overwrites the static header fields; otherwise the
        // previous child's values are kept.
        if (intent.getStringExtra("student_nid") != null) {
            student_nid = intent.getStringExtra("student_nid");
            studentName = intent.getStringExtra("student_name");
            studentClass = intent.getStringExtra("student_class");
            studentSchool = intent.getStringExtra("student_school");
            studentPhoto = intent.getStringExtra("student_photo");
            schoolBanner = intent.getStringExtra("school_cover");
        }
        // The password arrives under the key "password" but is passed on to module screens as
        // "userpwd".
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("password");

        CoolgRoomDB coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();
        studentDashboardDao = coolgRoomDB.studentDashboardDao();
        settingDao = coolgRoomDB.settingDao();

        // setSupportActionBar above makes the action bar non-null here.
        getSupportActionBar().setTitle(studentName);
        ((TextView) findViewById(R.id.student_name)).setText(studentName);
        ((TextView) findViewById(R.id.student_class)).setText(studentClass);
        ((TextView) findViewById(R.id.student_school)).setText(studentSchool);
        // With no photo URL the layout's own image stays; a failed load shows default_img.
        if (studentPhoto != null && !studentPhoto.isEmpty()) {
            Picasso.with(this).load(studentPhoto).error(R.drawable.default_img).into((ImageView) findViewById(R.id.student_image));
        }

        // Runs before any adapter exists, so the first list is the cached one, which is empty on a
        // first run.
        try {
            getStoredDataThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        recyclerView.setAdapter(new StudentCornerAdapter(studentDashboardEntityList, this, this));

        // Offline, the hub keeps the cached tiles and never refreshes them.
        if (NetworkCheckerClass.isNetworkConnected(this)) {
            getDashboardData();
        }
    }

    /** Credentials missing from the intent come from the stored login of this child's parent. */
    private synchronized void getStoredDataThreadSafe() throws InterruptedException {
        // Room refuses main-thread queries by default, so the reads run on a worker thread; join()
        // blocks until they finish and makes the fields it wrote visible to this thread.
        Thread myThread = new Thread(() -> {
            List<LoginEntityParent> parents = loginDao.getLoginDetails(student_nid);
            // Only the first stored parent row for this child is used.
            if (!parents.isEmpty()) {
                uid = parents.get(0).getUid();
                if (username == null) {
                    username = parents.get(0).getUsername();
                }
                if (userpwd == null) {
                    userpwd = parents.get(0).getPassword();
                }
            }
            // Reads the website URL together with the tiles so a school_website tap matches the
            // stored settings.
            studentDashboardEntityList = studentDashboardDao.getStudentDashboard(student_nid);
            schoolWebsiteUrl = settingDao.getSchoolWebsiteUrl(student_nid);
        });
        myThread.start();
        myThread.join();
    }

    private void getDashboardData() {
        // Uri.encode turns reserved characters into escapes, so a user name such as "Meera Iyer"
        // is sent as "Meera%20Iyer".
        String url = Cons.COMMUNITY_URL_FEE + "student_dashboard/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            try {
                // The answer is keyed by the child's nid; a missing key or any missing field
                // throws JSONException before anything is stored, so the cached tiles stay.
                JSONObject child = new JSONObject(response).getJSONObject(student_nid);
                JSONArray tabs = child.getJSONArray("dashboard");
                List<StudentDashboardEntity> tiles = new ArrayList<>();
                for (int i = 0; i < tabs.length(); i++) {
                    JSONObject tab = tabs.getJSONObject(i);
                    tiles.add(new StudentDashboardEntity(student_nid, tab.getString("tab_name"), tab.getString("tab_value"),
                            tab.getString("tab_color"), tab.getString("tab_order")));
                }
                JSONObject s = child.getJSONObject("other_setting");
                List<StudentDashboardOtherSettingEntity> settings = new ArrayList<>();
                // Exactly one settings row is built per child, one value per stored setting.
                settings.add(new StudentDashboardOtherSettingEntity(student_nid, s.getString("children_write_to_diary"),
                        s.getString("show_transport_detail_dashboard"), s.getString("diary_classifications"),
                        s.getString("diary_comment_attachment"), s.getString("update_student_image"),
                        s.getString("update_parent_image"), s.getString("update_guardian_details"),
                        s.getString("update_document"), s.getString("comment_attachment"), s.getString("web_url"),
                        s.getString("show_food_menu_dashboard"), s.getString("show_curriculum_activities"),
                        s.getString("show_montessory_presentations"), s.getString("show_extended_daycare")));
                // Runs inside the Volley response callback, which is delivered on the main thread,
                // so both joins block the UI until the writes and rereads end.
                insertThreadSafe(tiles, settings);
                // Rereading fills uid, the list and the website URL from the rows just written, so
                // the new adapter and later taps see the same data.
                getStoredDataThreadSafe();
                recyclerView.setAdapter(new StudentCornerAdapter(studentDashboardEntityList, this, this));
            } catch (JSONException | InterruptedException e) {
                e.printStackTrace();
            }
        }, error -> {
            // On failure the cached tiles shown at start stay in place.
            Toast.makeText(this, "Something went wrong Please try again later", Toast.LENGTH_SHORT).show();
            Log.e("errorclass", "" + error.getMessage());
        });
        // No caching, so each opening of the hub asks the server again.
        request.setShouldCache(false);
        // Timeout of 20000 ms with 2 retries and a backoff multiplier of 1.0, so each of up to
        // three attempts waits 20 s, about 60 s in all.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
        MySingleton.getInstance(getApplicationContext()).addToRequestque(request);
    }

    private synchronized void insertThreadSafe(List<StudentDashboardEntity> tiles,
                                               List<StudentDashboardOtherSettingEntity> settings) throws InterruptedException {
        Thread myThread = new Thread(() -> {
            // Deletes come before inserts so a refresh replaces this child's tiles and settings
            // instead of adding duplicates.
            studentDashboardDao.deleteStudentDashboard(student_nid);
            studentDashboardDao.deleteOtherSetting(student_nid);
            studentDashboardDao.insertStudentDashboard(tiles);
            settingDao.studentDashboardOtherSetting(settings);
        });
        myThread.start();
        myThread.join();
    }

    /** The extras every module screen reads; screens differ in the key of the child's nid. */
    private Intent moduleIntent(Class<?> screen, String tabName) {
        // Sends the nid under two keys and the tab name, used by the module screens.
        Intent intent = new Intent(this, screen);
        intent.putExtra("username", username);
        intent.putExtra("userpwd", userpwd);
        intent.putExtra("uid", uid);
        intent.putExtra("student_nid", student_nid);
        intent.putExtra("child_nid", student_nid);
        intent.putExtra("student_name", studentName);
        intent.putExtra("tab_name", tabName);
        return intent;
    }

    @Override
    public void clickInterface(int position, int id) {
        // The position indexes the same list the current adapter was built from, which holds
        // because each reload builds a new adapter.
        StudentDashboardEntity tile = studentDashboardEntityList.get(position);
        Intent intent = null;
        // Lowercasing lets the server send any case; a value that matches no case leaves intent
        // null, so the tap does nothing.
        switch (tile.getTabValue().toLowerCase()) {
            case "core_notice_management":
                intent = moduleIntent(NoticeActivity.class, tile.getTabName());
                break;
            case "core_diary_management":
                intent = moduleIntent(DiaryActivity.class, tile.getTabName());
                break;
            case "core_magical_moments":
                intent = moduleIntent(MagicalMomentActivity.class, tile.getTabName());
                break;
            case "core_class_work":
                intent = moduleIntent(ClassworkActivity.class, tile.getTabName());
                break;
            case "core_institute_events":
                intent = moduleIntent(CalendarActivity.class, tile.getTabName());
                break;
            case "core_time_table":
                intent = moduleIntent(TimeTableActivity.class, tile.getTabName());
                break;
            case "core_newsletter":
                intent = moduleIntent(NewsLetterActivity.class, tile.getTabName());
                break;
            case "show_hand_book":
                intent = moduleIntent(HandbookActivity.class, tile.getTabName());
                break;
            case "student_profile":
                intent = moduleIntent(StudentProfileActivity.class, tile.getTabName());
                break;
            case "core_institute_program":
                // The fee card is opened by the core_institute_program tile.
                intent = moduleIntent(FeeCardActivity.class, tile.getTabName());
                break;
            case "online_fee_payment":
                intent = moduleIntent(FeePaymentActivity.class, tile.getTabName());
                break;
            case "core_fee_transaction":
                intent = moduleIntent(FeeTransactionActivity.class, tile.getTabName());
                break;
            case "core_curriculum_management":
                intent = moduleIntent(LearningPlanActivity.class, tile.getTabName());
                break;
            case "library_management":
                intent = moduleIntent(LibraryActivity.class, tile.getTabName());
                break;
            case "core_daily_report_sheet":
                intent = moduleIntent(DailyReportActivity.class, tile.getTabName());
                break;
            case "school_website":
                // With no stored website URL the tile does nothing; otherwise the URL is handed to
                // whatever app handles ACTION_VIEW.
                if (schoolWebsiteUrl != null && !schoolWebsiteUrl.isEmpty()) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schoolWebsiteUrl));
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
