/*
 * Shows a student's time table entries in a searchable list, keeping them in a Room table and
 * fetching from a JSON web service only when needed. onCreate builds the request URL from intent
 * extras and calls getTimeTableThreadSafe. That method reads Room on a worker thread and, if
 * nothing is stored and no fetch has been made yet, calls method to send a Volley GET. The
 * response goes to getResponse, which parses entries into timeTableEntityList, writes them through
 * insertTimeTableThreadSafe and reloads from Room so the list and adapter are rebuilt.
 * Pull-to-refresh asks only for entries newer than the highest stored timestamp, and tapping an
 * entry opens TimeTableViewActivity with its details.
 */
package com.brirovo.dps.Native.TimeTable;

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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.Native.Diary.PostCommentActivity;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class TimeTableActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    String tabName;
    private String uid;
    private String student_nid;
    private TextView noSearchFound;
    private MenuItem searchItem;
    private SearchView searchView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CoolgRoomDB coolgRoomDB;
    private TimeTableDao timeTableDao;
    private TimeTableAdapter timeTableAdapter;
    /**
     * Shared by the load, parse and click paths: getTimeTableThreadSafe replaces it with the Room
     * result, getResponse appends parsed entries to it before they are inserted, and
     * clickInterface reads it by position.
     */
    private List<TimeTableEntity> timeTableEntityList;
    private String API_URL;
    private TextView noDataFound;
    private String username, userpwd, student_name;
    /**
     * Counts server fetches made while the stored table was empty; getTimeTableThreadSafe fetches
     * only while it is zero, so an empty server answer does not start another request.
     */
    private int apiCount = 0;
    /**
     * Highest timestamp among the stored entries, set after each reload; it stays null until a
     * reload finds at least one entry.
     */
    private String timeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("child_nid");
        student_name = intent.getStringExtra("student_name");
        tabName = intent.getStringExtra("tab_name");

        toolbar = findViewById(R.id.tt_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout = findViewById(R.id.tt_swipe);

        coolgRoomDB = CoolgRoomDB.getDatabase(TimeTableActivity.this);
        timeTableDao = coolgRoomDB.timeTableDao();

        recyclerView = findViewById(R.id.ttRecyclerView);
        progressBar = findViewById(R.id.tt_activity_progress_bar);
        timeTableEntityList = new ArrayList<>();
        noSearchFound = findViewById(R.id.no_search_found);
        noDataFound = findViewById(R.id.no_data_found);

        Toast.makeText(TimeTableActivity.this,"Pull down to refresh",Toast.LENGTH_LONG).show();

        // Base URL with no timestamp, so the server is asked for the full time table; username and
        // password are percent-encoded so they pass as query parameters.
        API_URL = Cons.COMMUNITY_URL_FEE + "timetable/" + uid + "/" + student_nid + "?username=" + Uri.encode(username)
                + "&password=" + Uri.encode(userpwd, "utf-8");
        try {
            // An InterruptedException here only means the join on the worker was interrupted; it
            // is logged and the screen stays as laid out.
            getTimeTableThreadSafe(student_nid);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        /*Pull-to-refresh fetches entries newer than the stored timestamp*/
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Clearing the list first makes getResponse append only the entries from this refresh,
            // so insertTimeTableThreadSafe writes just those.
            searchView.setQuery("", false);
            searchView.clearFocus();
            timeTableEntityList.clear();
            try {
                setTimeStampToApiUrl(student_nid);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /*Fetches the time table from the server and hands the response to getResponse*/
    private void method(String api_url) {
        // The query string carries the password, so only the part before it is logged
        Log.d("TimeTableAc", "FEECARDURL = " + API_URL.split("\\?")[0]);
        // Volley delivers both callbacks on the main thread, so they can change views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, api_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    getResponse(response);
                    Log.d("TimeTableAc", "API_URL = " + api_url.split("\\?")[0]);
                    Log.d("TimeTableAc", "response = " + response);
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    Log.d("TimeTableAc", "errorrrrrrrrrrr = " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinners are hidden; the list keeps whatever it was showing.
                progressBar.setVisibility(View.GONE);
                Log.d("TimeTableAc", "VolleyError = " + error.getMessage());
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        RequestQueue requestQueue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
        // Each attempt waits up to 20000 ms and is retried twice with a backoff multiplier of 1.0,
        // so a dead connection gives up after three attempts of about 20 seconds each.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Expects a JSON object whose keys each map to one entry object, plus a tt_count key that is
     * skipped. Each entry needs tt_nid, title, posted_on, body, timestamp and child_nid. A missing
     * field throws, the catch logs it, and nothing from that response is inserted, because the
     * insert comes after the loop.
     */
    private void getResponse(String response) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject object = new JSONObject(response);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.equalsIgnoreCase("tt_count")) {
                    JSONObject ln_object = object.getJSONObject(key);
                    String tt_nid = ln_object.getString("tt_nid");
                    String tt_title = ln_object.getString("title");
                    String tt_posted_on = ln_object.getString("posted_on");
                    String tt_body = ln_object.getString("body");
                    String timestamp = ln_object.getString("timestamp");
                    String child_nid = ln_object.getString("child_nid");
                    Log.d("NewsLetterAc", " posted on = " + tt_posted_on);
                    String[] date = tt_posted_on.split(" ");
                    TimeTableEntity timeTableEntity = new TimeTableEntity(tt_nid, tt_title, tt_posted_on, tt_body, timestamp, child_nid);
                    timeTableEntityList.add(timeTableEntity);
                }
            }
            // The insert is joined before the reload, so the Room read already sees the rows just
            // written; the reload then replaces timeTableEntityList with every stored entry for
            // the student.
            insertTimeTableThreadSafe();
            getTimeTableThreadSafe(student_nid);
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Log.d("LearningPlanAc", "Exception = " + e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_button, menu);
        searchItem = menu.findItem(R.id.menu_search);
        MenuItem.OnActionExpandListener onActionExpandListener = new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        };
        searchItem.setOnActionExpandListener(onActionExpandListener);
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) menuItem.getActionView();
        searchView.setQueryHint("Search......");
        searchFilter();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("student_nid", StudentDashboardActivity.student_nid);
            intent.putExtra("student_name", StudentDashboardActivity.studentName);
            intent.putExtra("student_class", StudentDashboardActivity.studentClass);
            intent.putExtra("student_school", StudentDashboardActivity.studentSchool);
            intent.putExtra("student_photo", StudentDashboardActivity.studentPhoto);
            intent.putExtra("school_cover", StudentDashboardActivity.schoolBanner);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.menu_comment) {
            Intent intent = new Intent(this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.menu_search) {
            searchFilter();
        } else {
            finish();
        }
        return true;
    }

    /**
     * Filters the adapter as the user types. It then picks the hint text by checking whether the
     * lowercase query appears in the joined titles, bodies or posted_on values of the list from
     * getAllSearchList. Example: with entries titled Term One and Term Two and no body or date
     * containing maths, typing two shows related_search, typing maths shows no_search_found, and
     * clearing the box hides the hint.
     */
    public void searchFilter() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                noSearchFound.setVisibility(View.VISIBLE);
                try {
                    timeTableAdapter.getFilter().filter(newText);
                    List<TimeTableEntity> searchAllList = timeTableAdapter.getAllSearchList();
                    StringBuilder titleBuilder = new StringBuilder();
                    StringBuilder bodyBuilder = new StringBuilder();
                    StringBuilder postedOnBuilder = new StringBuilder();
                    for (int i = 0; i < searchAllList.size(); i++) {
                        titleBuilder.append(searchAllList.get(i).getTt_title());
                        bodyBuilder.append(searchAllList.get(i).getTt_body());
                        postedOnBuilder.append(searchAllList.get(i).getPosted_on());
                    }
                    Log.d("NOTICEENTITYLIST", "Notice Entity list size = " + searchAllList.size());
                    String title = titleBuilder.toString().toLowerCase().trim();
                    String body = bodyBuilder.toString().toLowerCase().trim();
                    String postedOn = postedOnBuilder.toString().toLowerCase().trim();
                    // Only logs the names of the app's databases; it does not affect the hint.
                    String[] databaseList = databaseList();
                    for (String s : databaseList) {
                        Log.d("MYALLDATABASE", "database = " + s);
                    }

                    if (title.contains(newText.toLowerCase()) || body.contains(newText.toLowerCase()) || postedOn.contains(newText.toLowerCase())) {
                        noSearchFound.setText(R.string.related_search);
                    } else {
                        noSearchFound.setText(R.string.no_search_found);
                    }
                    if (newText.isEmpty()) {
                        noSearchFound.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    @Override
    public void clickInterface(int position, int targetedPoint) {
        TimeTableEntity entity = timeTableEntityList.get(position);
        String title = entity.getTt_title();
        String body = entity.getTt_body();
        String postedOn = entity.getPosted_on();
        Intent intent = new Intent(TimeTableActivity.this, TimeTableViewActivity.class);
        intent.putExtra("student_nid", student_nid);
        intent.putExtra("tt_title", title);
        String bodyResult = String.valueOf(body);
        SharedPreferences.Editor bodyEditor = PreferenceManager.getDefaultSharedPreferences(TimeTableActivity.this).edit();
        bodyEditor.putString("topic_body", bodyResult);
        bodyEditor.apply();
        intent.putExtra("posted_on", postedOn);
        intent.putExtra("tab_name", tabName);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The DAO insert runs on a worker thread that is joined, so the caller blocks until the insert
     * call over timeTableEntityList has returned.
     */
    private synchronized void insertTimeTableThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> timeTableDao.insertTimeTable(timeTableEntityList));
        thread.start();
        thread.join();
    }

    /**
     * Resets apiCount so that, if the refresh leaves the table empty, the next reload may fetch
     * the full table again. Example: Room is empty and the refresh returns no new entries, so
     * nothing is inserted; the reload finds zero rows with apiCount at 0, sends a full fetch and
     * sets apiCount to 1.
     */
    private void setTimeStampToApiUrl(String studentNid) throws InterruptedException {
        Thread thread = new Thread(() -> {
            try {
                apiCount = 0;
                // If no entry has been loaded yet, timeStamp is still null and string
                // concatenation puts the text null into the parameter.
                API_URL = Cons.COMMUNITY_URL_FEE + "timetable/" + uid + "/" + studentNid + "?username=" + Uri.encode(username)
                        + "&password=" + Uri.encode(userpwd, "utf-8")
                        + "&timestamp=" + timeStamp;
                method(API_URL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        thread.start();
        // The worker only queues the Volley request, so the join returns almost at once and the
        // response arrives later through the listener.
        thread.join();
    }

    /*Loads the stored time table from Room on a worker thread and shows it; when nothing is stored yet, it is fetched from the server*/
    private synchronized void getTimeTableThreadSafe(String studentNid) throws InterruptedException {
        Thread thread = new Thread(() -> {
            timeTableEntityList = timeTableDao.getTimeTable(studentNid);
            // The worker is not the UI thread, so runOnUiThread posts this block; it runs after
            // the join has returned and the main thread's current work finishes.
            runOnUiThread(() -> {
                /*apiCount is zero until the first fetch, so an empty table triggers one server request*/
                if (timeTableEntityList.size() == 0 && apiCount == 0) {
                    API_URL = Cons.COMMUNITY_URL_FEE + "timetable/" + uid + "/" + studentNid + "?username=" + Uri.encode(username)
                            + "&password=" + Uri.encode(userpwd, "utf-8");
                    method(API_URL);
                    // Example: on first open with an empty table, this fetch sets apiCount to 1.
                    // If the server returns only tt_count, the reload finds zero rows again and
                    // falls to the else branch, showing the empty list and noDataFound instead of
                    // fetching again.
                    apiCount++;
                    noDataFound.setVisibility(View.VISIBLE);
                } else {
                    noDataFound.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    timeTableAdapter = new TimeTableAdapter(timeTableEntityList, TimeTableActivity.this);
                    recyclerView.setAdapter(timeTableAdapter);
                    if (timeTableEntityList.size() != 0) {
                        // Picks the entry with the greatest getTimestamp value, using that type's
                        // natural ordering, and keeps its timestamp field for the next
                        // pull-to-refresh.
                        timeStamp = Collections.max(timeTableEntityList, Comparator.comparing(TimeTableEntity::getTimestamp)).timestamp;
                    } else {
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }
            });
        });
        thread.start();
        thread.join();
    }
}
