/*
 * Shows one student's notices from the local Room table and fetches them from the server with
 * Volley when the cache is empty, when the screen is opened from a notification, or on
 * pull-to-refresh. onCreate swaps in the stored login for the student, builds the notice URL and
 * loads cached rows. Server replies go through getResponse, which parses them into
 * noticeEntityList, inserts them and reloads the table into the adapter. Starred notices live in
 * the static nStarList and nNidAdd, rebuilt from the "nKey" preference on each resume. Database
 * work runs on new threads that the caller joins, so it finishes before the method returns; the UI
 * steps they post run afterwards on the main thread.
 */
package com.brirovo.dps.Native.Notice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class NoticeActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    /**
     * Star item from the options menu; tapping it opens NoticeStarActivity with the same identity
     * extras.
     */
    MenuItem menu_star;
    CoolgRoomDB coolgRoomDB;
    NoticeDao noticeDao;
    /**
     * Backing list for the adapter and for clickInterface positions; getNoticeThreadSafe replaces
     * it with the DAO result, and getResponse appends parsed server notices to it before they are
     * inserted.
     */
    List<NoticeEntity> noticeEntityList;
    NoticeRecyclerAdapter noticeRecyclerAdapter;
    RecyclerView recyclerView;
    Toolbar toolbar;
    ProgressBar progressBar;
    Runnable runnable;
    Handler handler;
    TextView noDataFound;
    MenuItem searchItem;
    SearchView searchView;
    String username;
    String userpwd;
    String student_nid;
    String student_name;
    String uid;
    String tabName;
    String postedOn;
    String API_URL;
    /**
     * Starred notices parsed from the "nKey" preference in onResume; emptied when the dashboard's
     * notice_bool flag is set on create.
     */
    public static ArrayList<NoticeEntity> nStarList = new ArrayList<>();
    /**
     * Nids of the starred notices, each added once, rebuilt on every resume.
     */
    public static ArrayList nNidAdd = new ArrayList();
    /**
     * When true at onResume, the cached notices are reloaded and the flag is reset to false.
     */
    public static boolean nadapter_bool = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    /**
     * Timestamp of the first stored notice; sent as the timestamp query parameter on refresh.
     */
    private String timeStamp;
    TextView noSearchFound;
    /**
     * The value "notice_notifications" forces one server fetch in getNoticeThreadSafe; it is
     * nulled after that first use.
     */
    private String noticeId;
    /**
     * Counts automatic fetches on an empty cache so only one happens until a refresh resets it to
     * 0.
     */
    private int apiCount = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // A set dashboard flag drops the starred notices, both the stored "nKey" entry and the
        // static list, then clears the flag so this happens once.
        if (StudentDashboardActivity.notice_bool) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NoticeActivity.this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("nKey");
            editor.commit();
            editor.apply();
            nStarList.clear();
            StudentDashboardActivity.notice_bool = false;

        }
        // username, userpwd and uid from the extras may be replaced by getChildDetailsThreadSafe
        // with the stored login of this student.
        Intent intent = this.getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");
        noticeId = intent.getStringExtra("notice_id");
        tabName = intent.getStringExtra("tab_name");

        //TODO: Toolbar
        toolbar = findViewById(R.id.notice_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // setSupportActionBar was just called, so the action bar exists and the back arrow can be
        // enabled.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        coolgRoomDB = CoolgRoomDB.getDatabase(NoticeActivity.this);
        noticeDao = coolgRoomDB.noticeDao();
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();
        noticeEntityList = new ArrayList<>();

        recyclerView = findViewById(R.id.noticeRecyclerView);
        progressBar = findViewById(R.id.notice_activity_progress_bar);
        swipeRefreshLayout = findViewById(R.id.notice_swipe_refresh);
        noSearchFound = findViewById(R.id.no_search_found);
        noSearchFound.setVisibility(View.GONE);


        noDataFound = findViewById(R.id.no_data_found);
        Toast.makeText(this, "Pull down to refresh", Toast.LENGTH_LONG).show();
        //TODO : get child details from database

        try {
            // Must finish before API_URL is built below, since it may change the credentials and
            // uid in the URL; the join inside makes that so.
            getChildDetailsThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        // Path holds uid and student nid; username and password go as encoded query parameters.
        API_URL = Cons.COMMUNITY_URL_FEE + "notice/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");

        //TODO: fetch data from sqlite database
        try {
            // Loads cached notices; with none cached it starts the first server fetch.
            getNoticeThreadSafe(this);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //TODO: pull down to refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clear the search query
                searchView.setQuery("", false);
                searchView.clearFocus();

                // Clear the list and proceed with the refresh logic
                noticeEntityList.clear();// Hide the RecyclerView
                // Stays hidden until the reload after a response shows it, or the error listener
                // shows it again.
                recyclerView.setVisibility(View.GONE);

                try {
                    // Asks the server only for notices newer than the newest stored timestamp.
                    setTimeStampToApiUrl();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });


    }//onCreate ends here

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ag--", "NoticeActivity onResume : ");
        // With nothing cached yet, the spinner shows for at most 30 seconds while the first fetch
        // runs.
        if (noticeEntityList.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            };
            handler.postDelayed(runnable, 30000);
        } else {
            progressBar.setVisibility(View.GONE);
            noDataFound.setVisibility(View.GONE);
        }
        //TODO:addedToStar
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NoticeActivity.this);
        Type nType = new TypeToken<List<NoticeEntity>>() {
        }.getType();
        // With no "nKey" stored, Gson yields null; the try below and the null check keep that from
        // failing.
        ArrayList nArrayList = new Gson().fromJson(sharedPreferences.getString("nKey", ""), nType);
        nNidAdd.clear();
        try {
            for (int j = 0; j < nArrayList.size(); j++) {

                if (!nNidAdd.contains(((NoticeEntity) nArrayList.get(j)).getNid())) {
                    String tempNID = ((NoticeEntity) nArrayList.get(j)).getNid();
                    nNidAdd.add(tempNID);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty stored list leaves nStarList as it was; only a non-empty one replaces it.
        if (nArrayList != null) {
            if (nArrayList.size() > 0) {
                nStarList.clear();
                nStarList.addAll(nArrayList);


            }
        }
        Log.e("ag--", "NoticeActivity nidAdd 3 : " + nStarList);


        // Another screen can set the static flag to make this one reload from the database when it
        // returns.
        if (nadapter_bool) {
            try {
                getNoticeThreadSafe(this);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            nadapter_bool = false;

        }


    }

    //TODO:search and star making
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_button_star, menu);
        menu_star = menu.findItem(R.id.menu_star);

        searchItem = menu.findItem(R.id.menu_search);
        menu_star.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(NoticeActivity.this, NoticeStarActivity.class);
                intent.putExtra("postedOn", postedOn);
                intent.putExtra("username", username);
                intent.putExtra("userpwd", userpwd);
                intent.putExtra("uid", uid);
                intent.putExtra("student_nid", student_nid);
                intent.putExtra("student_name", student_name);
                intent.putExtra("tab_name", tabName);
                startActivity(intent);
                return true;
            }
        });
        //expanding item of SearchButton
        MenuItem.OnActionExpandListener searchListener = new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true in both callbacks lets the search view expand and collapse
                // normally.
                return true;    // Return true to expand action view

            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;    // Return true to collapse action view

            }
        };
        searchItem.setOnActionExpandListener(searchListener);

        // The refresh listener in onCreate uses this field, so it relies on the menu having been
        // created.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();

        searchView.setQueryHint("Search......");

        //Filter
        searchFilter();

        return true;
    }

    /**
     * Hooks the search box to the adapter's filter and shows a related or no-result message from
     * the adapter's search list.
     */
    public void searchFilter() {
        //searchFilter
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                noSearchFound.setVisibility(View.VISIBLE);
                try {
                    // noticeRecyclerAdapter is only created once notices are bound; before that
                    // the call throws and the catch below swallows it.
                    noticeRecyclerAdapter.getFilter().filter(newText);

                    //getting all list from the adapter
                    List<NoticeEntity> allSearchListFromAdapter = noticeRecyclerAdapter.getAllSearchList();

                    //declaring string builder for appending all title, description and posted on of the list for search view
                    StringBuilder allTitle = new StringBuilder();
                    StringBuilder allDescription = new StringBuilder();
                    StringBuilder allPostedOn = new StringBuilder();

                    // Titles, bodies and dates are joined into one string each; for titles "Exam"
                    // and "Holiday" the title string is "examholiday", so the query "Holi"
                    // lowercased to "holi" is found and the related message is shown.
                    for (int i = 0; i < allSearchListFromAdapter.size(); i++) {
                        allTitle.append(allSearchListFromAdapter.get(i).getTitle());
                        allDescription.append(allSearchListFromAdapter.get(i).getBody());
                        allPostedOn.append(allSearchListFromAdapter.get(i).getPostedOn());
                    }

                    Log.d("NOTICEENTITYLIST", "Notice Entity list size = " + noticeEntityList.size());
                    String finalTitleString = allTitle.toString().toLowerCase().trim();
                    String finalDescString = allDescription.toString().toLowerCase().trim();
                    String finalPostedOnString = allPostedOn.toString().toLowerCase().trim();

                    // Lists the app's database names for the log only.
                    String[] myAllDatabaseList = databaseList();
                    for (String database : myAllDatabaseList) {
                        Log.d("MYALLDATABASE", "database = " + database);
                    }

                    if (finalTitleString.contains(newText.toLowerCase()) || finalDescString.contains(newText.toLowerCase()) || finalPostedOnString.contains(newText.toLowerCase())) {
                        noSearchFound.setText(R.string.related_search);
                    } else {
                        noSearchFound.setText(R.string.no_search_found);
                    }
                    // An empty query hides the message whatever text was chosen above.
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

    //TODO: method to get data from server->volley library

    public void method(String NoticeURL) {
        Log.d("NoticeActivity", "FEECARDURL = " + urlWithoutQuery(NoticeURL));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, NoticeURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressBar.setVisibility(View.GONE);
                    getResponse(response);
                    Log.d("NoticeActivity", "response = " + response);

                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    Log.d("NoticeActivity", "errorrrrrrrrrrr = " + e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);
                Log.d("NoticeActivity", "VolleyError = " + error.getMessage());
            }
        });

        // The request queue comes from MySingleton, built with the application context.
        RequestQueue queue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
        // Under Volley's default policy the first attempt times out after 20 seconds and each of
        // up to two retries grows the timeout by its own size with multiplier 1.0, giving 20, 40
        // and 80 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));

        queue.add(stringRequest);

    }

    // Strips the query so the credentials in it do not end up in the log
    private static String urlWithoutQuery(String url) {
        if (url == null) {
            return null;
        }
        // Null is passed through and a URL without '?' is kept whole, so
        // ".../notice/5/7?username=a" becomes ".../notice/5/7".
        int queryStart = url.indexOf('?');
        return queryStart < 0 ? url : url.substring(0, queryStart);
    }

    //TODO: generate json response

    private void getResponse(String response) {

        progressBar.setVisibility(View.GONE);

        try {

            // The reply is one JSON object whose keys each map to a notice object, except
            // "notice_count", which is skipped.
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> key = jsonObject.keys();
            while (key.hasNext()) {
                String keyValue = key.next();
                if (keyValue.equalsIgnoreCase("notice_count")) {
                } else {
                    // Every notice must carry all eight string fields; a missing one throws, ends
                    // the parse and skips the insert below.
                    JSONObject getNoticeJSONObject = jsonObject.getJSONObject(keyValue);
                    String notice_dataOne = getNoticeJSONObject.getString("nid");
                    String notice_dataTwo = getNoticeJSONObject.getString("title");
                    String notice_dataThree = getNoticeJSONObject.getString("posted_on");
                    String notice_dataFour = getNoticeJSONObject.getString("body");
                    String notice_dataFive = getNoticeJSONObject.getString("attachment");
                    String notice_dataSix = getNoticeJSONObject.getString("attachment_type");
                    String notice_dataSeven = getNoticeJSONObject.getString("timestamp");
                    String notice_dataEight = getNoticeJSONObject.getString("child_nid");

                    Log.d("NoticeActivity", " posted on = " + notice_dataThree);
                    Log.d("clickInterfacee", " getResponse " + notice_dataFive);


                    // posted_on must have at least three space-separated parts, taken as date,
                    // month and year; fewer parts throw and nothing is stored.
                    String[] finalPostedOn = notice_dataThree.split(" ");
                    String postedOnDate = finalPostedOn[0];
                    String postedOnMonth = finalPostedOn[1];
                    String postedOnYear = finalPostedOn[2];

                    Log.d("NoticeActivity", " posted on date = " + postedOnDate + " month = " + postedOnMonth + "  year = " + postedOnYear);

                    NoticeEntity noticeEntity = new NoticeEntity(notice_dataOne, notice_dataTwo, notice_dataThree, notice_dataFour, notice_dataFive, notice_dataSix, notice_dataSeven, notice_dataEight, postedOnDate, postedOnMonth, postedOnYear);
                    // After a refresh the list was emptied first, so it now holds only the notices
                    // from this reply.
                    noticeEntityList.add(noticeEntity);

                }

            }

            // Insert must finish before the reload, since the reload clears noticeEntityList and
            // reads it back from the table.
            insertNoticeThreadSafe();
            getNoticeThreadSafe(NoticeActivity.this);

            // Only a parsed reply stops the refresh animation here; failures leave it to the error
            // listener.
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Log.d("NoticeActivity", "Exception = " + e.getMessage());
        }

    }

    /**
     * Writes the whole current noticeEntityList on a worker thread; the join makes the caller wait
     * until the insert is done.
     */
    private synchronized void insertNoticeThreadSafe() throws InterruptedException {
        Thread insertThread = new Thread(new Runnable() {
            @Override
            public void run() {
                noticeDao.insertNotice(noticeEntityList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
        });
        insertThread.start();
        insertThread.join();
    }

    //TODO:generate view on Recycler view
    private synchronized void getNoticeThreadSafe(RecyclerViewClickInterface recyclerViewClickInterface) throws InterruptedException {
        Thread getThread = new Thread(() -> {
            noticeEntityList.clear();

            // When the table has rows for this student, the list is replaced with the DAO result,
            // so the adapter built below gets that new list.
            if (noticeDao.getNoticeByStudentNid(student_nid).size() != 0) {
                try {
                    noticeEntityList = noticeDao.getNoticeByStudentNid(student_nid);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            runOnUiThread(() -> {

                // Opened from a notification: the fetch runs even when rows are cached, and
                // noticeId is cleared so the reload after the reply binds rows.
                if (noticeId != null && noticeId.equalsIgnoreCase("notice_notifications")) {
                    method(API_URL);
                    Log.d("MYAPIVALUE", "API_URL = " + urlWithoutQuery(API_URL));
                    noticeId = null;
                    if (noticeEntityList.size() == 0) {
                        progressBar.setVisibility(View.VISIBLE);
                        // set handler
                        handler = new Handler();
                        runnable = new ShowNoDataRunnable(this);
                        handler.postDelayed(runnable, 30000);
                    }

                } else {
                    //TODO Api
                    if (noticeEntityList.size() == 0 && apiCount == 0) {
                        method(API_URL);    //Api
                        apiCount++;
                        if (noticeEntityList.size() == 0) {
                            progressBar.setVisibility(View.VISIBLE);
                            // set handler
                            handler = new Handler();
                            runnable = new HideProgressRunnable(this);
                            handler.postDelayed(runnable, 30000);
                        }

                    } else {
                        noDataFound.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        //TODO:getting from Sqlite
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        noticeRecyclerAdapter = new NoticeRecyclerAdapter(NoticeActivity.this, noticeEntityList, recyclerViewClickInterface);
                        recyclerView.setAdapter(noticeRecyclerAdapter);
                        if (noticeEntityList.size() != 0) {
                            // The first returned row's timestamp is kept for the next refresh URL.
                            timeStamp = noticeEntityList.get(0).timestamp;

                        } else {
                            // An empty table after a fetch shows the spinner and schedules
                            // ShowNoDataAfterDelayRunnable after 30 seconds.
                            progressBar.setVisibility(View.VISIBLE);
                            // set handler
                            handler = new Handler();
                            runnable = new ShowNoDataAfterDelayRunnable(this);
                            handler.postDelayed(runnable, 30000);
                        }

                    }
                }
            });

        });
        getThread.start();
        // The join only waits for the worker; the posted UI block runs after the calling
        // main-thread code returns.
        getThread.join();
    }


    @Override
    public void clickInterface(int position, int myClick) {
        try {
            NoticeEntity noticeEntity = noticeEntityList.get(position);
            String noticeNid = noticeEntity.getNid();
            String noticeTitle = noticeEntity.getTitle();
            String noticeAttachment = noticeEntity.getAttachment();
            String noticeAttachmentType = noticeEntity.getAttachmentType();
            String noticeBodyContent = noticeEntity.getBody();
            String noticePostedOn = noticeEntity.getPostedOn();

            Intent intent = new Intent(this, NoticeViewActivity.class);
            intent.putExtra("nid", noticeNid);
            intent.putExtra("title", noticeTitle);
            intent.putExtra("attachment", noticeAttachment);
            intent.putExtra("attachmentType", noticeAttachmentType);

            // The body is passed through the "nbcKey" preference, not as an extra; String.valueOf
            // turns a null body into "null".
            SharedPreferences nControlBodyContent = PreferenceManager.getDefaultSharedPreferences(NoticeActivity.this);
            String nBody = String.valueOf(noticeBodyContent);
            SharedPreferences.Editor nEditor = nControlBodyContent.edit();
            nEditor.putString("nbcKey", nBody);
            nEditor.apply();
            intent.putExtra("postedOn", noticePostedOn);
            intent.putExtra("username", username);
            intent.putExtra("userpwd", userpwd);
            intent.putExtra("uid", uid);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("student_name", student_name);
            intent.putExtra("tab_name", tabName);
            try {

                // A failing start is caught here, so the toast below covers failures before the
                // intent is launched.
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("clickInterfacee", " nameOfAttachment " + noticeAttachment);

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("clickInterfacee", " nameOfAttachment " + e.getMessage());
            // Only an error whose message is "Failure from system" gets the corrupted-content
            // toast.
            if (Objects.requireNonNull(e.getMessage()).equalsIgnoreCase("Failure from system")) {

                Toast.makeText(this, "OOPS !!!! Content is Corrupted. Not able to redirect", Toast.LENGTH_SHORT).show();

            }

        }

    }

    //TODO timestamp
    private synchronized void setTimeStampToApiUrl() throws InterruptedException {
        Thread timestampThread = new Thread(new Runnable() {
            @Override
            public void run() {
                NoticeEntity newest = noticeDao.getTimeStamp(student_nid);
                // With no stored notice, the previous timeStamp value is kept.
                timeStamp = newest != null ? newest.timestamp : timeStamp;
                runOnUiThread(() -> {
                    try {
                        // Resetting apiCount allows one more automatic fetch if the reload after
                        // this reply still finds no rows.
                        apiCount = 0;
                        API_URL = Cons.COMMUNITY_URL_FEE + "notice/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;
                        method(API_URL);
                        Log.d("NoticeActivity", "API_URL = " + urlWithoutQuery(API_URL));
                        Log.e("NoticeEntityList", "timestamp==" + timeStamp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
        timestampThread.start();
        timestampThread.join();
    }

    //TODO : get child details from database
    private synchronized void getChildDetailsThreadSafe() throws InterruptedException {
        Thread getLoginChildDetailsThread = new Thread(() -> {

            loginEntityParentList = loginDao.getLoginDetails();

            if (loginEntityParentList.size() != 0) {
                for (int i = 0; i < loginEntityParentList.size(); i++) {
                    for (int j = 0; j < loginEntityParentList.get(i).loginEntityChildList.size(); j++) {
                        if (loginEntityParentList.get(i).loginEntityChildList.get(j).getNid().equals(student_nid)) {
                            username = loginEntityParentList.get(i).getUsername();
                            userpwd = loginEntityParentList.get(i).getPassword();
                            uid = loginEntityParentList.get(i).getUid();
                        }
                    }
                }
            }

        });
        getLoginChildDetailsThread.start();
        getLoginChildDetailsThread.join();
    }
}
