package com.brirovo.dps.Native.DailyReport;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The child's daily reports: stored in Daily_Report (and the child's food menu in Food_Menu), fetched from
 * {@code daily_report/{uid}/{child_nid}} once when nothing is stored or when opened from a notification, and on
 * pull-to-refresh, each time with the newest stored timestamp. A tap opens DrsViewActivity.
 */
public class DailyReportActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    Toolbar toolbar;
    RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView noDataFound;
    private DrsDao drsDao;
    private LoginDao loginDao;
    List<DailyReportEntity> dailyReportEntityList = new ArrayList<>();
    String username, userpwd, uid, student_nid, student_name, drsId, tabName;
    private String studentClass, studentSchool, studentPhoto, schoolBanner;
    private int apiCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("child_nid");
        student_name = intent.getStringExtra("student_name");
        drsId = intent.getStringExtra("drs_id");
        tabName = intent.getStringExtra("tab_name");

        toolbar = findViewById(R.id.drs_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.drs_recycler_view);
        noDataFound = findViewById(R.id.no_data_found);
        swipeRefreshLayout = findViewById(R.id.drs_swipe);
        swipeRefreshLayout.setOnRefreshListener(this::fetchNewerReports);

        CoolgRoomDB coolgRoomDB = CoolgRoomDB.getDatabase(this);
        drsDao = coolgRoomDB.drsDao();
        loginDao = coolgRoomDB.loginDao();

        try {
            getLoginThreadSafe();
            // A notification announces a new report: ask for what is newer than the stored ones, as the one fetch
            if ("drs_notifications".equalsIgnoreCase(drsId)) {
                apiCount++;
                fetchNewerReports();
            }
            getDrsThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // A notification carries no credentials: they come from the stored login of the child's parent
    private synchronized void getLoginThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            List<LoginEntityParent> parents = loginDao.getLoginDetails(student_nid);
            if (parents.size() != 0) {
                username = parents.get(0).getUsername();
                userpwd = parents.get(0).getPassword();
                uid = parents.get(0).getUid();
            }
            List<OnlyChildEntity> children = loginDao.getChildDetails(student_nid);
            if (children.size() != 0) {
                student_name = children.get(0).getName();
                studentClass = children.get(0).getStudentClass();
                studentSchool = children.get(0).getSchoolName();
                studentPhoto = children.get(0).getPhoto();
                schoolBanner = children.get(0).getSchool_profile_cover();
            }
        });
        thread.start();
        thread.join();
    }

    // Shows the stored reports, newest first; with none stored yet they are fetched once
    private synchronized void getDrsThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            List<DailyReportEntity> stored = drsDao.getDrs(student_nid);
            Collections.sort(stored, (a, b) -> String.valueOf(b.getTimestamp()).compareTo(String.valueOf(a.getTimestamp())));
            runOnUiThread(() -> {
                dailyReportEntityList = stored;
                recyclerView.setAdapter(new DailyReportRecyclerAdapter(dailyReportEntityList, this));
                noDataFound.setVisibility(stored.isEmpty() ? View.VISIBLE : View.GONE);
                if (stored.isEmpty() && apiCount == 0) {
                    apiCount++;
                    fetchNewerReports();
                }
            });
        });
        thread.start();
        thread.join();
    }

    // GET daily_report/... with the newest stored timestamp ("null" when nothing is stored: all reports)
    private void fetchNewerReports() {
        new Thread(() -> {
            DailyReportEntity newest = drsDao.getDrsTimestamp(student_nid);
            String url = Cons.COMMUNITY_URL_FEE + "daily_report/" + uid + "/" + student_nid + "?username=" + Uri.encode(username)
                    + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + (newest == null ? null : newest.getTimestamp());
            runOnUiThread(() -> fetchDailyReports(url));
        }).start();
    }

    private void fetchDailyReports(String url) {
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                List<DailyReportEntity> reports = new ArrayList<>();
                JSONArray array = jsonObject.getJSONArray("daily_report");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    reports.add(new DailyReportEntity(object.getString("drs_nid"), object.getString("drs_title"),
                            object.getString("posted_on"), object.getString("drs_body"), object.getString("foodmenu"),
                            object.getString("timestamp"), object.getString("child_nid"), student_nid));
                }
                insertDrsThreadSafe(reports, jsonObject.getString("food_menu"));
                getDrsThreadSafe();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            swipeRefreshLayout.setRefreshing(false);
        }, error -> {
            swipeRefreshLayout.setRefreshing(false);
            Log.d("DailyReportActivity", "VolleyError = " + error.getMessage());
            Toast.makeText(this, "Something went wrong Please try again later", Toast.LENGTH_SHORT).show();
        });
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MySingleton.getInstance(getApplicationContext()).addToRequestque(request);
    }

    // The child keeps one Food_Menu row: a new menu replaces the stored one
    private synchronized void insertDrsThreadSafe(List<DailyReportEntity> reports, String foodMenu) throws InterruptedException {
        Thread thread = new Thread(() -> {
            drsDao.insertDrs(reports);
            List<DrsFoodMenuEntity> stored = drsDao.getDrsFoodMenu(student_nid);
            DrsFoodMenuEntity menu = new DrsFoodMenuEntity(foodMenu, student_nid);
            menu.setId(stored.isEmpty() ? 0 : stored.get(0).getId());
            drsDao.insertDrsFoodMenu(Collections.singletonList(menu));
        });
        thread.start();
        thread.join();
    }

    @Override
    public void clickInterface(int position, int type) {
        DailyReportEntity report = dailyReportEntityList.get(position);
        // DrsViewActivity reads the body and the food menu from the default shared preferences
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("topic_body", String.valueOf(report.getDrs_body()));
        editor.putString("food_menu", String.valueOf(report.getFoodmenu()));
        editor.apply();

        Intent intent = new Intent(this, DrsViewActivity.class);
        intent.putExtra("dr_title", report.getDrs_title());
        intent.putExtra("posted_on", report.getPosted_on());
        intent.putExtra("drs_nid", report.getDrs_nid());
        intent.putExtra("username", username);
        intent.putExtra("userpwd", userpwd);
        intent.putExtra("student_nid", student_nid);
        intent.putExtra("uid", uid);
        intent.putExtra("tab_name", tabName);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_button, menu);
        menu.findItem(R.id.menu_comment).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("student_name", student_name);
            intent.putExtra("student_class", studentClass);
            intent.putExtra("student_school", studentSchool);
            intent.putExtra("student_photo", studentPhoto);
            intent.putExtra("school_cover", schoolBanner);
            startActivity(intent);
        }
        finish();
        return true;
    }
}
