/*
 * Shows one student's fee transactions from a local Room table and refreshes them from a remote
 * fee endpoint. On start the stored rows are loaded; if none exist and no request has been made
 * yet, a Volley GET fetches them. Each response is parsed into FtEntity objects, written to the
 * table, and reloaded so the list always shows what is stored. Pull-to-refresh requests again with
 * the timestamp of the latest stored row. A search view filters the adapter and updates a label
 * saying whether any title or body contains the query.
 */
package com.brirovo.dps.Native.FeeTransaction;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class FeeTransactionActivity extends AppCompatActivity implements RecyclerViewClickInterface {
    /**
     * Shared by the JSON parser and the database loader; a database load replaces it with the
     * DAO's result list.
     */
    List<FtEntity> ftEntityList;
    RecyclerView recyclerView;
    FtAdapter ftAdapter;
    private String studentPhoto, studentSchool, studentClass, studentName, schoolBanner, timeStamp;
    private String ftTimeStamp;
    private SearchView searchView;
    private MenuItem searchItem;
    /**
     * Counts automatic fetches triggered by an empty table: at 0 an empty load sends a request,
     * after which it is 1 until a refresh resets it.
     */
    private int apiCount = 0;
    private TextView noSearchFound, noDataFound;
    String username, userpwd, uid, student_nid, student_name, tabName, API_URL;
    Toolbar toolbar;
    ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    private CoolgRoomDB coolgRoomDB;
    private FtDao ftDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_transaction);

        // Credentials and ids come from the launching intent; the student details shown come from
        // static fields of StudentDashboardActivity.
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");
        tabName = intent.getStringExtra("tab_name");
        studentName = StudentDashboardActivity.studentName;
        studentClass = StudentDashboardActivity.studentClass;
        studentSchool = StudentDashboardActivity.studentSchool;
        studentPhoto = StudentDashboardActivity.studentPhoto;
        schoolBanner = StudentDashboardActivity.schoolBanner;

        toolbar = findViewById(R.id.ft_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout = findViewById(R.id.ft_swipe);
        noSearchFound = findViewById(R.id.no_search_found);
        noDataFound = findViewById(R.id.no_data_found);

        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        ftDao = coolgRoomDB.ftDao();

        Toast.makeText(this, "Pull down to refresh", Toast.LENGTH_LONG).show();

        recyclerView = findViewById(R.id.ftRecyclerView);
        progressBar = findViewById(R.id.ft_activity_progress_bar);

        ftEntityList = new ArrayList<>();
        // Uri.encode escapes reserved characters so the credentials cannot break the query string,
        // e.g. a password "a&b" is sent as "a%26b".
        API_URL = Cons.COMMUNITY_URL_FEE + "fee_transactions/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");

        try {
            // Loads stored rows first; a network request is only sent from inside this call when
            // the table is empty.
            getFeeTransactionThreadSafe(student_nid);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Clears the search, empties the list and hides it until the refreshed data is reloaded;
        // this relies on searchView being set by onCreateOptionsMenu.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            searchView.setQuery("", false);
            searchView.clearFocus();
            ftEntityList.clear();
            recyclerView.setVisibility(View.GONE);
            try {
                setTimeStampToApiUrl(student_nid);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Sends a GET to the given URL through the shared Volley queue from MySingleton; a successful
     * body goes to getResponse, while failures only reset the progress, refresh and list views.
     */
    private void method(String API_URL) {
        StringRequest request = new StringRequest(Request.Method.GET, API_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            getResponse(response);

                            Log.d("FeeTransactionAc", "response = " + response);

                        } catch (Exception e) {
                            progressBar.setVisibility(View.GONE);
                            Log.d("FeeTransactionAc", "errorrrrrrrrrrr = " + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);
                Log.d("FeeTransactionAc", "VolleyError = " + error.getMessage());
            }
        });
        RequestQueue requestQueue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();

        // A 20000 ms first timeout, 2 retries and a multiplier of 1 give up to three attempts, the
        // timeout doubling each time: 20 s, 40 s, 80 s.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1f));
        requestQueue.add(request);
    }

    /**
     * Expects a "fee_transaction" object whose entries are keyed objects plus an "ft_count" entry.
     */
    private void getResponse(String response) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject object = new JSONObject(response);
            JSONObject res = object.getJSONObject("fee_transaction");
            // Each key other than ft_count becomes one FtEntity; a missing field makes getString
            // throw, which skips the insert for the whole response.
            for (Iterator<String> iterator = res.keys(); iterator.hasNext(); ) {
                String count = iterator.next();
                if (!count.equalsIgnoreCase("ft_count")) {
                    JSONObject innerJSONObject = res.getJSONObject(count);
                    String ft_id = innerJSONObject.getString("ft_id");
                    String title = innerJSONObject.getString("title");
                    String body = innerJSONObject.getString("body");
                    String attachment = innerJSONObject.getString("attachment");
                    String attachment_type = innerJSONObject.getString("attachment_type");
                    String timestamp = innerJSONObject.getString("timestamp");
                    String child_nid = innerJSONObject.getString("child_nid");
                    Log.d("clickInterfacee", " getResponse " + attachment);
                    FtEntity ftEntity = new FtEntity(ft_id, title, body, attachment, attachment_type, timestamp, child_nid);
                    ftEntityList.add(ftEntity);
                }

            }
            // The insert blocks until finished, so the reload below reads the new rows.
            insertFeeTransactionThreadSafe(ftEntityList);
            // Reloading rebuilds the adapter from the table; since apiCount is already 1 after the
            // first fetch, an empty result shows the no-data label instead of requesting again.
            getFeeTransactionThreadSafe(student_nid);
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            recyclerView.setVisibility(View.VISIBLE);
            Log.d("LearningPlanAc", "Exception = " + e.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_button, menu);
        searchItem = menu.findItem(R.id.menu_search);
        // Both handlers return true so the search item is allowed to expand and collapse.
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {


                return true;
            }
        });
        // The search listener can only be attached once this view exists, which is why
        // searchFilter runs here.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setQueryHint("Search......");
        searchFilter();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns to the dashboard with the student details it needs to redraw itself, then closes
        // this screen.
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(FeeTransactionActivity.this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("student_name", studentName);
            intent.putExtra("student_class", studentClass);
            intent.putExtra("student_school", studentSchool);
            intent.putExtra("student_photo", studentPhoto);
            intent.putExtra("school_cover", schoolBanner);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.menu_comment) {
            Intent intent = new Intent(FeeTransactionActivity.this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.menu_search) {
            searchFilter();
        } else {
            finish();
        }
        // Returns true for every item, so no item is passed on to default handling.
        return true;
    }

    /**
     * Attaches a listener that only reacts to text changes; submit returns false so the view keeps
     * its default submit handling.
     */
    public void searchFilter() {

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    // Filter.filter runs its filtering asynchronously, so the list read next may
                    // not yet reflect this query.
                    ftAdapter.getFilter().filter(query);
                    List<FtEntity> ftSearchList = ftAdapter.getAllSearchList();
                    StringBuilder ftTitle = new StringBuilder();
                    StringBuilder ftBody = new StringBuilder();

                    for (int i = 0; i < ftSearchList.size(); i++) {
                        ftTitle.append(ftSearchList.get(i).getFt_title());
                        // Html.fromHtml strips the body's markup so only visible text is searched.
                        ftBody.append(Html.fromHtml(ftSearchList.get(i).getFt_body()));

                    }
                    Log.d("NOTICEENTITYLIST", "Notice Entity list size = " + ftSearchList.size());

                    // Titles and bodies are joined without separators, e.g. titles "Term Fee" and
                    // "Bus Fee" give "term feebus fee", which contains "bus".
                    String ft_t = ftTitle.toString().toLowerCase().trim();
                    String ft_b = ftBody.toString().toLowerCase().trim();

                    String[] databases = databaseList();
                    for (String database : databases) {
                        Log.d("MYALLDATABASE", "database = " + database);
                    }

                    // The match is case-insensitive because both sides are lowercased.
                    if (ft_t.contains(query.toLowerCase()) || ft_b.contains(query.toLowerCase())) {
                        noSearchFound.setText(R.string.related_search);
                        noSearchFound.setVisibility(View.VISIBLE);
                    } else {
                        noSearchFound.setText(R.string.no_search_found);
                        noSearchFound.setVisibility(View.VISIBLE);
                    }

                    // An empty query hides the label whichever text was set above.
                    if (query.isEmpty()) {
                        noSearchFound.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(FeeTransactionActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    @Override
    public void clickInterface(int position, int viewType) {
        // Looks up the clicked position in ftEntityList and opens its attachment URL in whatever
        // app handles ACTION_VIEW.
        FtEntity ftEntity = ftEntityList.get(position);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ftEntity.getAttachment())));
    }

    /**
     * Runs the insert on a worker thread and joins it, so the calling thread waits until the rows
     * are stored.
     */
    private synchronized void insertFeeTransactionThreadSafe(List<FtEntity> ftEntityList) throws InterruptedException {
        Thread thread1 = new Thread(() -> {
            ftDao.insertFeeTransaction(ftEntityList);
        });
        thread1.start();
        thread1.join();
    }

    // Loads stored transactions; when none are stored yet, fetches them from the server once
    private synchronized void getFeeTransactionThreadSafe(String student_id) throws InterruptedException {
        Thread thread1 = new Thread(() -> {
            // Empties the current list object, which holds the parsed entries already inserted,
            // before the DAO result replaces it.
            ftEntityList.clear();
            ftEntityList = ftDao.getFeeTransaction(student_id);
            // The UI work is posted to the main thread, so when called from the main thread it
            // runs only after the joining caller returns.
            runOnUiThread(() -> {
                // Example: on first launch the table is empty and apiCount is 0, so one request is
                // sent and apiCount becomes 1.
                if ((ftEntityList.size() == 0) && apiCount == 0) {
                    method(API_URL);
                    noDataFound.setVisibility(View.VISIBLE);
                    apiCount++;
                } else {
                    noDataFound.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    // A new adapter is built on each load around the list returned by the DAO, so
                    // clicks and searches use that list.
                    ftAdapter = new FtAdapter(ftEntityList, FeeTransactionActivity.this);
                    recyclerView.setAdapter(ftAdapter);
                    if (ftEntityList.size() != 0) {
                        // Records the timestamp of the first row in the order the DAO returns
                        // them.
                        ftTimeStamp = ftEntityList.get(0).getTimestamp();
                    } else {
                        noDataFound.setVisibility(View.VISIBLE);
                    }
                }

            });

        });
        thread1.start();
        thread1.join();
    }

    // Requests the server again, passing the timestamp of the latest stored transaction
    private void setTimeStampToApiUrl(String student_id) throws InterruptedException {
        Thread thread1 = new Thread(() -> {
            // The DAO query runs off the main thread; the join below makes the caller wait for it.
            FtEntity learningEntity = ftDao.getTimeStamp(student_id);
            if (learningEntity != null) {
                // With no stored row, timeStamp keeps its earlier value, which before any row is
                // null and is written as the text null.
                timeStamp = learningEntity.getTimestamp();
            }
            runOnUiThread(() -> {
                // Resetting the counter lets an empty table after this refresh trigger one more
                // automatic request.
                apiCount = 0;
                // Same URL as in onCreate with a timestamp parameter added.
                API_URL = Cons.COMMUNITY_URL_FEE + "fee_transactions/" + uid + "/" + student_id + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;
                method(API_URL);
            });
        });
        thread1.start();
        thread1.join();
    }
}
