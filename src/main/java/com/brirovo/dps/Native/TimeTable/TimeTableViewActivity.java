/*
 * Shows one time-table entry. The title and date come from the launching intent and the HTML body
 * from default shared preferences. On creation it also reads the student's details from the local
 * database on a worker thread and waits for that thread. The home menu item can then reopen the
 * dashboard with the student's name, class, school, photo and banner. Every menu item closes this
 * screen, and only the home item first starts the dashboard.
 */
package com.brirovo.dps.Native.TimeTable;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.brirovo.dps.SentenceCase.GetSentenceCase;

import java.util.List;
import java.util.Objects;

/** One time-table entry: title, date and the HTML body, which the list leaves in prefs "topic_body". */
public class TimeTableViewActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView titleTv;
    TextView postedOnTv;
    private WebView webView;
    String tt_title;
    String topic_body;
    String posted_on;
    String tabName;
    private String student_nid;
    private LoginDao loginDao;
    /**
     * These five fields are filled by getDashboardThreadSafe from the first matching child row.
     * They stay null when no row matches, and are then passed on as null extras.
     */
    private String studentName;
    private String studentClass;
    private String studentSchool;
    private String studentPhoto;
    private String schoolBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_view);

        // Gives an empty string when nothing was stored, so the equalsIgnoreCase check below never
        // runs on null.
        topic_body = PreferenceManager.getDefaultSharedPreferences(this).getString("topic_body", "");
        Intent intent = getIntent();
        student_nid = intent.getStringExtra("student_nid");
        tt_title = intent.getStringExtra("tt_title");
        posted_on = intent.getStringExtra("posted_on");
        // Used as the toolbar title; a missing extra leaves it null.
        tabName = intent.getStringExtra("tab_name");

        toolbar = findViewById(R.id.tt_view_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // setSupportActionBar on the line above is what makes getSupportActionBar non-null here,
        // so the order of these calls matters.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Must come after student_nid is read from the intent, since the worker thread queries by
        // it.
        loginDao = CoolgRoomDB.getDatabase(this).loginDao();
        try {
            // The main thread waits here until the query thread ends; an interrupt is only logged
            // and leaves the student fields unset.
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        titleTv = findViewById(R.id.title_tv);
        postedOnTv = findViewById(R.id.posted_on_tv);
        webView = findViewById(R.id.webView);
        titleTv.setText(GetSentenceCase.capitalizeWords(tt_title));
        postedOnTv.setText(posted_on);
        // The literal text "null" stands for no body and hides the web view; an empty string still
        // shows it with an empty page.
        if (!topic_body.equalsIgnoreCase("null")) {
            webView.setVisibility(View.VISIBLE);
            // Renders the body as UTF-8 HTML with an empty base URL and no history URL.
            webView.loadDataWithBaseURL("", topic_body, "text/html", "UTF-8", null);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shared home_button menu is inflated into the toolbar itself, with its comment and
        // speak items hidden.
        toolbar.inflateMenu(R.menu.home_button);
        menu.findItem(R.id.menu_comment).setVisible(false);
        menu.findItem(R.id.speak).setVisible(false);
        // Toolbar item clicks are sent to onOptionsItemSelected, so they take the same path as
        // action bar items.
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The dashboard is handed the student_nid from this screen's intent and the details
            // loaded in onCreate.
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("student_name", studentName);
            intent.putExtra("student_class", studentClass);
            intent.putExtra("student_school", studentSchool);
            intent.putExtra("student_photo", studentPhoto);
            intent.putExtra("school_cover", schoolBanner);
            startActivity(intent);
        }
        // Runs for every item, so the up arrow or any other item just closes this screen.
        finish();
        return true;
    }

    /**
     * synchronized on the activity plus join make the caller wait until the worker has written the
     * five fields, and join makes those writes visible to the calling thread afterwards.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            List<OnlyChildEntity> children = loginDao.getChildDetails(student_nid);
            // Only the first row is read; an empty result leaves every field untouched.
            if (children.size() != 0) {
                studentName = children.get(0).getName();
                studentClass = children.get(0).getStudentClass();
                studentSchool = children.get(0).getSchoolName();
                studentPhoto = children.get(0).getPhoto();
                schoolBanner = children.get(0).getSchool_profile_cover();
            }
        });
        thread.start();
        thread.join();
    }
}
