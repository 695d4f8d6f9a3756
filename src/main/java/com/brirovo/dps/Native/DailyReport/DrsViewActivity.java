/*
 * Shows one daily report: the title and posted date come from the launching intent, and the HTML
 * body comes from the default SharedPreferences key "topic_body". Before the views are filled,
 * onCreate loads the stored login details on a worker thread and waits for it to finish. This
 * gives the student's name, class, school, photo and banner for the home action. The floating
 * button opens DrsCommentActivity for this report with the same credentials, and toolbar items
 * either return to the student dashboard or close the screen.
 */
package com.brirovo.dps.Native.DailyReport;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brirovo.dps.Native.Diary.PostCommentActivity;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DrsViewActivity extends AppCompatActivity {
    TextView titleTv;
    TextView posted_on_tv;
    private WebView webView_body, webView_food;
    String dr_title;
    String posted_on;
    String topic_body, food_menu;
    private String drsNid;
    private List<LoginEntityParent> loginEntityParentList;
    private String username, userpwd, student_nid, uid;
    private ExtendedFloatingActionButton fab;
    private String studentName, studentClass, studentSchool, studentPhoto, schoolBanner;
    String tabName;
    Toolbar toolbar;
    TextView topicTitle;
    public static String json;
    public static String json1;
    private CoolgRoomDB coolgRoomDB;
    private LoginDao loginDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drs_view);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The body and food menu are read from preferences, not the intent, and default to "" when
        // the keys are absent.
        json = prefs.getString("topic_body", "");
        json1 = prefs.getString("food_menu", "");

        Intent intent = getIntent();
        dr_title = intent.getStringExtra("dr_title");
        topic_body = json;
        food_menu = json1;
        posted_on = intent.getStringExtra("posted_on");
        drsNid = intent.getStringExtra("drs_nid");
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        student_nid = intent.getStringExtra("student_nid");
        uid = intent.getStringExtra("uid");
        tabName = intent.getStringExtra("tab_name");
        toolbar = findViewById(R.id.dr_view_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        // Enables the up arrow; its press reaches onOptionsItemSelected and falls into the final
        // else branch, which finishes this activity.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        fab = findViewById(R.id.fab);

        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();

        // Must run before any code that uses the student fields, such as the home menu action. If
        // the wait is interrupted, the exception is only logged, and those fields may remain null.
        try {
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        titleTv = findViewById(R.id.title_tv);
        posted_on_tv = findViewById(R.id.posted_on_tv);
        webView_body = findViewById(R.id.webView);

        Log.d("clickInterface", " fileName " + topic_body);

        String blackTitle = "Topic: ";
        SpannableStringBuilder builder = new SpannableStringBuilder(blackTitle);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(boldSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(blackSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        posted_on_tv.setText(posted_on);
        // Both the literal text "null" and an empty string leave titleTv showing its layout text;
        // dr_title must be present in the intent, since it is dereferenced directly.
        if (!dr_title.equalsIgnoreCase("null")) {
            if (!dr_title.equalsIgnoreCase("")) {
                titleTv.setText(dr_title);
            }
        }
        // Only the exact text "null" hides the body view; an empty body from a missing preference
        // still shows an empty WebView.
        if (!topic_body.equalsIgnoreCase("null")) {
            webView_body.setVisibility(View.VISIBLE);
            webView_body.getSettings().setJavaScriptEnabled(true);
            // A null base URL and the "text/html" type make the WebView render topic_body as an
            // HTML document rather than as plain text.
            webView_body.loadDataWithBaseURL(null, topic_body, "text/html", "utf-8", null);
            webView_body.getSettings().setBuiltInZoomControls(true);
        } else
            webView_body.setVisibility(View.GONE);


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the report's drs_nid plus the user and student identifiers, which
                // DrsCommentActivity receives as its intent extras.
                Intent i = new Intent(DrsViewActivity.this, DrsCommentActivity.class);
                i.putExtra("username", username);
                i.putExtra("userpwd", userpwd);
                i.putExtra("student_nid", student_nid);
                i.putExtra("drs_nid", drsNid);
                i.putExtra("uid", uid);
                startActivity(i);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        toolbar.inflateMenu(R.menu.home_button);
        MenuItem item = menu.findItem(R.id.menu_comment);
        item.setVisible(false);

        // Sends toolbar item clicks through onOptionsItemSelected so toolbar and action-bar clicks
        // share one handler.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                return onOptionsItemSelected(item);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_home) {

            // The extras come from the fields filled by getDashboardThreadSafe. If no stored child
            // matched student_nid, they are sent as null.
            Intent myIntent = new Intent(DrsViewActivity.this, StudentDashboardActivity.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.putExtra("student_nid", student_nid);
            myIntent.putExtra("student_name", studentName);
            myIntent.putExtra("student_class", studentClass);
            myIntent.putExtra("student_school", studentSchool);
            myIntent.putExtra("student_photo", studentPhoto);
            myIntent.putExtra("school_cover", schoolBanner);
            startActivity(myIntent);
            finish();

        } else if (item.getItemId() == R.id.menu_comment) {

            Intent myIntent = new Intent(this, PostCommentActivity.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myIntent);
            finish();
        } else {
            finish();
        }

        return true;
    }

    /**
     * Scans every stored parent's child list for the child whose nid equals student_nid and copies
     * that child's name, photo, school, banner and class into fields. If several children match,
     * the last one scanned wins. Because join waits for the thread to end, its writes are visible
     * to the caller once this method returns. getNid must be non-null for every child, since
     * equals is called on it.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {

        // read the stored login details off the main thread
        Thread thread = new Thread(() -> {

            loginEntityParentList = loginDao.getLoginDetails();

            if (loginEntityParentList.size() != 0) {
                for (int i = 0; i < loginEntityParentList.size(); i++) {
                    for (int j = 0; j < loginEntityParentList.get(i).loginEntityChildList.size(); j++) {
                        if (loginEntityParentList.get(i).loginEntityChildList.get(j).getNid().equals(student_nid)) {
                            studentName = loginEntityParentList.get(i).loginEntityChildList.get(j).getName();
                            studentPhoto = loginEntityParentList.get(i).loginEntityChildList.get(j).getPhoto();
                            studentSchool = loginEntityParentList.get(i).loginEntityChildList.get(j).getSchoolName();
                            schoolBanner = loginEntityParentList.get(i).loginEntityChildList.get(j).getSchool_profile_cover();
                            studentClass = loginEntityParentList.get(i).loginEntityChildList.get(j).getStudentClass();
                        }
                    }
                }

            }
        });

        thread.start();

        // wait until the student details have been loaded
        thread.join();
    }
}
