package com.brirovo.dps.Native.NewsLetter;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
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
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The child's newsletters: read from Room, fetched from the server when nothing is stored
 * (GET newsletter/{uid}/{child_nid}), searchable, refreshed with the newest stored timestamp.
 * A tap leaves the body in prefs "topic_body" and opens NewsLetterViewActivity.
 */
public class NewsLetterActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    String tabName;
    private String uid, username, userpwd, student_nid;
    private TextView noSearchFound;
    private TextView noDataFound;
    private SearchView searchView;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NewsLetterDao newsLetterDao;
    private LoginDao loginDao;
    private NewsLetterAdapter newsLetterAdapter;
    private List<NewsLetterEntity> newsLetterEntityList = new ArrayList<>();
    private int apiCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_letter);
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("child_nid");
        tabName = intent.getStringExtra("tab_name");

        Toolbar toolbar = findViewById(R.id.nl_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout = findViewById(R.id.nl_swipe);
        recyclerView = findViewById(R.id.nlRecyclerView);
        progressBar = findViewById(R.id.nl_activity_progress_bar);
        noSearchFound = findViewById(R.id.no_search_found);
        noDataFound = findViewById(R.id.no_data_found);

        CoolgRoomDB coolgRoomDB = CoolgRoomDB.getDatabase(this);
        newsLetterDao = coolgRoomDB.newsLetterDao();
        loginDao = coolgRoomDB.loginDao();

        Toast.makeText(this, "Pull down to refresh", Toast.LENGTH_LONG).show();
        try {
            getNewsLetterThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (searchView != null) {
                searchView.setQuery("", false);
            }
            try {
                refreshThreadSafe();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    private String apiUrl() {
        return Cons.COMMUNITY_URL_FEE + "newsletter/" + uid + "/" + student_nid + "?username=" + Uri.encode(username)
                + "&password=" + Uri.encode(userpwd, "utf-8");
    }

    private void method(String api_url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, api_url, response -> {
            progressBar.setVisibility(View.GONE);
            getResponse(response);
        }, error -> {
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            Log.d("NewsLetterAc", "VolleyError = " + error.getMessage());
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
        MySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
    }

    private void getResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            List<NewsLetterEntity> list = new ArrayList<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!key.equalsIgnoreCase("nl_count")) {
                    JSONObject nl = object.getJSONObject(key);
                    list.add(new NewsLetterEntity(nl.getString("nl_nid"), nl.getString("title"), nl.getString("posted_on"),
                            nl.getString("body"), nl.getString("attachment"), nl.getString("attachment_type"),
                            nl.getString("timestamp"), nl.getString("child_nid")));
                }
            }
            insertNewsLetterThreadSafe(list);
            getNewsLetterThreadSafe();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("NewsLetterAc", "Exception = " + e.getMessage());
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_button, menu);
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setQueryHint("Search......");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newsLetterAdapter != null) {
                    newsLetterAdapter.getFilter().filter(newText);
                    noSearchFound.setText(newsLetterAdapter.matches(newText) ? R.string.related_search : R.string.no_search_found);
                }
                noSearchFound.setVisibility(newText.isEmpty() ? View.GONE : View.VISIBLE);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_home) {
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
        }
        return true;
    }

    @Override
    public void clickInterface(int position, int targetedPoint) {
        NewsLetterEntity entity = newsLetterEntityList.get(position);
        SharedPreferences.Editor bodyEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        bodyEditor.putString("topic_body", String.valueOf(entity.getNl_body()));
        bodyEditor.apply();
        Intent intent = new Intent(this, NewsLetterViewActivity.class);
        intent.putExtra("student_nid", student_nid);
        intent.putExtra("nl_title", entity.getNl_title());
        intent.putExtra("posted_on", entity.getPosted_on());
        intent.putExtra("attachment", entity.getAttachment());
        intent.putExtra("attachment_type", entity.getAttachment_type());
        intent.putExtra("tab_name", tabName);
        startActivity(intent);
    }

    private synchronized void insertNewsLetterThreadSafe(List<NewsLetterEntity> list) throws InterruptedException {
        Thread thread = new Thread(() -> newsLetterDao.insertNewsLetter(list));
        thread.start();
        thread.join();
    }

    /* Pull-to-refresh asks only for newsletters newer than the newest stored one */
    private synchronized void refreshThreadSafe() throws InterruptedException {
        NewsLetterEntity[] newest = new NewsLetterEntity[1];
        Thread thread = new Thread(() -> newest[0] = newsLetterDao.getTimeStamp(student_nid));
        thread.start();
        thread.join();
        method(apiUrl() + (newest[0] == null ? "" : "&timestamp=" + newest[0].getTimestamp()));
    }

    /* Reads the stored newsletters (and, when the intent has none, the parent's credentials) from Room */
    private synchronized void getNewsLetterThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            if (username == null) {
                List<LoginEntityParent> parents = loginDao.getLoginDetails(student_nid);
                if (!parents.isEmpty()) {
                    username = parents.get(0).getUsername();
                    userpwd = parents.get(0).getPassword();
                    uid = parents.get(0).getUid();
                }
            }
            newsLetterEntityList = newsLetterDao.getNewsLetter(student_nid);
        });
        thread.start();
        thread.join();
        if (newsLetterEntityList.size() == 0 && apiCount == 0) {
            apiCount++;
            method(apiUrl());
        } else {
            progressBar.setVisibility(View.GONE);
            noDataFound.setVisibility(newsLetterEntityList.size() == 0 ? View.VISIBLE : View.GONE);
            newsLetterAdapter = new NewsLetterAdapter(newsLetterEntityList, this);
            recyclerView.setAdapter(newsLetterAdapter);
        }
    }
}
