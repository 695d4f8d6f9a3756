/*
 * Shows one student's learning plan entries in a searchable, pull-to-refresh list. It reads the
 * entries from the Room database first and fetches them from the server with Volley when needed.
 * onCreate takes the credentials and student details from the stored login records and builds the
 * request URL, then loads the cached plans. An empty cache or a notification launch calls
 * fetchLearningPlan; its response is parsed into LearningEntity objects, inserted into the
 * database and reloaded from it. learningEntityList is shared by the loaders, the parser and the
 * click handler, and each database helper runs its query on a new thread that it joins, posting UI
 * work back with runOnUiThread.
 */
package com.brirovo.dps.Native.LearningPlan;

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

import androidx.appcompat.app.ActionBar;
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
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityChild;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Implements RecyclerViewClickInterface so that the adapters built here can report taps back
 * through clickInterface(position, type).
 */
public class LearningPlanActivity extends AppCompatActivity implements RecyclerViewClickInterface {
    /**
     * Filled by getChildDetailsThreadSafe, which searches each parent's child list for
     * student_nid.
     */
    private List<LoginEntityParent> loginEntityParentList;
    Toolbar toolbar;
    private CoolgRoomDB coolgRoomDB;
    private LearningDao learningDao;
    /**
     * Backing list for the current adapter; it is replaced by database reads and appended to by
     * getResponse, and clickInterface indexes it by adapter position.
     */
    List<LearningEntity> learningEntityList;
    LearningPlanRecyclerView learningPlanRecyclerView;
    private TextView noSearchFound, noDataFound;

    RecyclerView recyclerView;
    ProgressBar progressBar;
    private SearchView searchView;
    private MenuItem searchItem;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Timestamp of the first cached entry, set whenever cached plans are shown and sent as the
     * timestamp parameter on pull-to-refresh; it stays null until a non-empty cache has been
     * shown.
     */
    private String timeStamp;
    /**
     * Filled from the login child whose nid matches student_nid, and passed on to the dashboard
     * when Home is chosen.
     */
    private String studentName, studentClass, studentSchool, studentPhoto, schoolBanner, learningPlanId;
    String tabName;

    String username, userpwd, uid, student_nid, student_name;
    private LoginDao loginDao;
    /**
     * Limits automatic fetching: getLearningPlantThreadSafe fetches an empty cache only while this
     * is 0, a fetch or an error raises it, and a refresh resets it.
     */
    private int apiCount = 0;
    /**
     * Base request URL; setTimeStampToApiUrl rebuilds it with a timestamp parameter on refresh.
     */
    String API_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_plan);

        // Extras from the launching screen; getChildDetailsThreadSafe may replace username,
        // userpwd and uid with stored values for this child.
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("child_nid");
        student_name = intent.getStringExtra("student_name");
        learningPlanId = intent.getStringExtra("curriculum_id");
        tabName = intent.getStringExtra("tab_name");

        toolbar = findViewById(R.id.lp_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar above installs the toolbar, so requireNonNull only fails if that
        // install did not give an action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        swipeRefreshLayout = findViewById(R.id.learning_plan_swipe);
        noSearchFound = findViewById(R.id.no_search_found);
        noDataFound = findViewById(R.id.no_data_found);
        coolgRoomDB = CoolgRoomDB.getDatabase(LearningPlanActivity.this);
        learningDao = coolgRoomDB.learningDao();
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();

        recyclerView = findViewById(R.id.lpRecyclerView);
        progressBar = findViewById(R.id.lp_activity_progress_bar);
        learningEntityList = new ArrayList<>();

        Toast.makeText(this, "Pull down to refresh", Toast.LENGTH_LONG).show();
        // Must run before API_URL is built, because it may overwrite the credentials; join makes
        // the lookup finish first.
        try {
            getChildDetailsThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Username and password are percent-encoded, so characters such as & or = in them do not
        // split the query string.
        API_URL = Cons.COMMUNITY_URL_FEE + "learningplan/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");



        // Shows the cached plans, or starts a fetch when the cache is empty or the screen came
        // from a notification.
        try {
            getLearningPlantThreadSafe(student_nid, this);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        // A pull clears the search and the list, hides the list, and refetches with the stored
        // timestamp; the list reappears when the response is reloaded.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // searchView is assigned in onCreateOptionsMenu, so this depends on the options menu
            // having been created before the first pull.
            searchView.setQuery("", false);
            searchView.clearFocus();
            learningEntityList.clear();
            recyclerView.setVisibility(View.GONE);

            try {
                setTimeStampToApiUrl(student_nid);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });



    }

    /**
     * Issues a GET on the shared queue. Success goes to getResponse. An error stops both spinners,
     * raises apiCount and reloads from the cache. For example, with an empty cache the first load
     * fetches and sets apiCount to 1, and an error makes it 2. The reload then shows noDataFound
     * instead of fetching again.
     */
    public void fetchLearningPlan(String API_URL) {

        // The query string carries the password, so only the path is logged
        Log.d("LearningPlanAc",  "FEECARDURL = " + String.valueOf(API_URL).split("\\?")[0]);

        StringRequest request = new StringRequest(Request.Method.GET, API_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // getResponse catches its own parse errors, so this catch only hides the progress
                // bar for anything thrown outside them.
                try {

                    progressBar.setVisibility(View.GONE);
                    getResponse(response);
                    Log.d("LearningPlanAc", "response = " + response);
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    Log.d("LearningPlanAc", "errorrrrrrrrrrr = " + e.getMessage());
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Log.d("LearningPlanAc", "VolleyError = " + error.getMessage());
                apiCount++;
                try {
                    getLearningPlantThreadSafe(student_nid, LearningPlanActivity.this);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // The queue comes from MySingleton using the application context.
        RequestQueue queue = MySingleton.getInstance(LearningPlanActivity.this.getApplicationContext()).getRequestQueue();
        // 20 000 ms timeout, 2 retries, backoff multiplier 1.0: every retry keeps the 20 s
        // timeout, so up to three attempts happen before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 2, 1.0f));
        queue.add(request);
    }


    /**
     * Expects one JSON object whose keys, apart from lp_count, each map to a plan object. For
     * example {"lp_count":2,"a":{...},"b":{...}} yields two entities. Each of the ten fields is
     * read with getString, so a missing one throws and jumps to the catch before the insert runs.
     */
    private void getResponse(String response) {

        progressBar.setVisibility(View.GONE);

        try {
            JSONObject jsonObject = new JSONObject(response);
            Iterator<String> stringIterator = jsonObject.keys();

            while (stringIterator.hasNext()) {
                String keyName = stringIterator.next();
                // equalsIgnoreCase also skips a key spelled LP_COUNT.
                if (!keyName.equalsIgnoreCase("lp_count")) {
                    JSONObject object = jsonObject.getJSONObject(keyName);

                    String nid = object.getString("nid");
                    String lp_vid = object.getString("lp_define_value");
                    String lp_title = object.getString("lp_title");
                    String posted_on = object.getString("posted_on");
                    String topic_title = object.getString("topic_title");
                    String topic_body = object.getString("topic_body");
                    String attachment = object.getString("attachment");
                    String attachment_type = object.getString("attachment_type");
                    String timestamp = object.getString("timestamp");
                    String child_nid = object.getString("child_nid");


                    Log.d("LearningPlanAc", " posted on = " + posted_on);
                    Log.d("clickInterfacee", " getResponse " + attachment);

                    String[] myData = posted_on.split(" ");
                    LearningEntity learningEntity = new LearningEntity(nid, lp_vid, lp_title, posted_on,
                              topic_title, topic_body, attachment, attachment_type, timestamp, child_nid);

                    // Entries are appended, so the list must already be fresh or cleared: the
                    // notification path and the refresh listener both do this first. The adapter
                    // is rebuilt after each entry.
                    learningEntityList.add(learningEntity);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    learningPlanRecyclerView = new LearningPlanRecyclerView(learningEntityList, LearningPlanActivity.this);
                    recyclerView.setAdapter(learningPlanRecyclerView);
                }

            }
            // Inserts, then reloads from the database, so the list shown follows the DAO's order
            // and also holds the rows stored earlier; both helpers join their threads.
            insertLearningPlantThreadSafe(learningEntityList);
            getLearningPlantThreadSafe(student_nid, LearningPlanActivity.this);
            swipeRefreshLayout.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            Log.d("LearningPlanAc", "Exception = " + e.getMessage());
            Toast.makeText(LearningPlanActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_button, menu);
        searchItem = menu.findItem(R.id.menu_search);

        // Returning true from both callbacks lets the search action view expand and collapse.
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

        // Kept in a field because the refresh listener and searchFilter both use it.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setQueryHint("Search......");

        return true;
    }

    /**
     * Home rebuilds the student dashboard from the stored child details and closes this screen;
     * any other unmatched item, such as the up arrow, just finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(LearningPlanActivity.this, StudentDashboardActivity.class);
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
            Intent intent = new Intent(LearningPlanActivity.this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.menu_search) {
            // The query listener is attached here, when the search item is selected, not when the
            // menu is created.
            searchFilter();

        } else {
            finish();
        }
        return true;
    }

    public void searchFilter() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // Filters the adapter, then joins the titles, topic titles, bodies and dates of
            // getAllSearchList into four strings and checks each for the lowercased query. Because
            // entries are joined without separators, titles "Math" and "Art" give "mathart", so
            // "hart" counts as a match.
            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    learningPlanRecyclerView.getFilter().filter(newText);
                    List<LearningEntity> learningEntities = learningPlanRecyclerView.getAllSearchList();
                    StringBuilder my_title = new StringBuilder();
                    StringBuilder my_body = new StringBuilder();
                    StringBuilder posted_on = new StringBuilder();
                    StringBuilder my_some_body = new StringBuilder();

                    for (int i = 0; i < learningEntities.size(); i++) {
                        my_title.append(learningEntities.get(i).getLp_title());
                        my_body.append(learningEntities.get(i).getTopic_body());
                        my_some_body.append(learningEntities.get(i).getTopic_title());
                        posted_on.append(learningEntities.get(i).getPosted_on());

                        Log.d("THISSSS", "Text search = " + learningEntities.get(i).getTopic_body());
                    }

                    Log.d("NOTICEENTITYLIST", "Notice Entity list size = " + learningEntities.size());
                    String title = my_title.toString().toLowerCase().trim();
                    String body = my_body.toString().toLowerCase().trim();
                    String date = posted_on.toString().toLowerCase().trim();
                    String someBody = my_some_body.toString().toLowerCase().trim();
                    // Logs the names of the app's databases; the result plays no part in the
                    // search.
                    String[] allDatabases = databaseList();

                    for (String database : allDatabases) {
                        Log.d("MYALLDATABASE", "database = " + database);
                    }


                    // Either branch shows the label; only its text differs, between related_search
                    // and no_search_found.
                    if (title.contains(newText.toLowerCase()) || body.contains(newText.toLowerCase()) || date.contains(newText.toLowerCase()) || someBody.contains(newText.toLowerCase())) {
                        noSearchFound.setVisibility(View.VISIBLE);
                        noSearchFound.setText(R.string.related_search);

                    } else {
                        noSearchFound.setVisibility(View.VISIBLE);
                        noSearchFound.setText(R.string.no_search_found);
                    }

                    // An empty query is contained in every string, so this check hides the label
                    // after the branch above has shown it.
                    if (newText.isEmpty()) {
                        noSearchFound.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the default SearchView behaviour in place.
                return false;
            }
        });
    }

    /**
     * position must index the same list the adapter was built from, so learningEntityList must not
     * be replaced between showing and tapping; type is not read.
     */
    @Override
    public void clickInterface(int position, int type) {
        LearningEntity learningEntity = learningEntityList.get(position);
        String lp_title = learningEntity.getLp_title();
        String topic_body = learningEntity.getTopic_body();
        String topic_title = learningEntity.getTopic_title();
        String attachment = learningEntity.getAttachment();
        String attachment_type = learningEntity.getAttachment_type();
        String posted_on = learningEntity.getPosted_on();

        Intent intent = new Intent(LearningPlanActivity.this, LearningPlanViewActivity.class);
        intent.putExtra("student_nid", student_nid);
        intent.putExtra("lp_title", lp_title);
        intent.putExtra("posted_on", posted_on);

        // The topic body is handed over through shared preferences instead of the intent
        String my_long_string = String.valueOf(topic_body);
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // screen can read topic_body from the same default preferences.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(LearningPlanActivity.this);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("topic_body", my_long_string);
        editor.apply();

        intent.putExtra("topic_title", topic_title);
        intent.putExtra("attachment", attachment);
        intent.putExtra("attachment_type", attachment_type);
        intent.putExtra("tab_name", tabName);
        // A failure to start the view screen is printed and the tap is ignored.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the DAO insert on a new thread and joins it, so the reload that follows sees the new
     * rows. synchronized on the activity means only one of these helpers runs at a time; insert
     * errors are printed and swallowed.
     */
    private synchronized void insertLearningPlantThreadSafe(List<LearningEntity> learningEntityList) throws InterruptedException {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    learningDao.insertLearningPlan(learningEntityList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        thread.join();
    }

    // Shows the cached plans; fetches from the API when opened from a notification or when nothing is cached yet
    private synchronized void getLearningPlantThreadSafe(String student_nid, RecyclerViewClickInterface clickInterface) throws InterruptedException {
        // Only the query runs on this thread; the UI block is posted, so join waits for the query
        // and the post, not for the posted block itself.
        Thread thread = new Thread(() -> {
            learningEntityList = learningDao.getLearningPlan(student_nid);
            runOnUiThread(()->{
                // The notification path runs once: learningPlanId is cleared, so the reload after
                // getResponse takes the normal branch. With an empty cache the concatenation
                // appends the text null.
                if (learningPlanId != null && learningPlanId.equalsIgnoreCase("curriculum_notifications")) {
                    // only plans newer than the stored ones, collected in a fresh list, so the insert holds no stored row
                    fetchLearningPlan(API_URL + "&timestamp=" + (learningEntityList.size() != 0 ? learningEntityList.get(0).timestamp : null));
                    learningEntityList = new ArrayList<>();
                    learningPlanId = null;
                } else {
                    // Empty cache and no fetch tried yet: shows the empty label and fetches the
                    // full plan list.
                    if (learningEntityList.size() == 0 && apiCount == 0) {
                        noDataFound.setVisibility(View.VISIBLE);
                        fetchLearningPlan(API_URL);
                        apiCount++;
                    } else {
                        noDataFound.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        // The adapter gets the click interface passed in, so taps reach
                        // clickInterface.
                        learningPlanRecyclerView = new LearningPlanRecyclerView(learningEntityList, clickInterface);
                        recyclerView.setAdapter(learningPlanRecyclerView);
                        if (learningEntityList.size() != 0) {
                            // The first row's timestamp is kept for the next pull-to-refresh.
                            timeStamp = learningEntityList.get(0).timestamp;
                        }else {
                            noDataFound.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        });
        thread.start();
        thread.join();
    }

    /**
     * Queries the DAO on a new thread, then on the UI thread rebuilds API_URL with the timeStamp
     * field last set by getLearningPlantThreadSafe. It resets apiCount so an empty reload after
     * this fetch may fetch once more.
     */
    private synchronized void setTimeStampToApiUrl(String student_nid) throws InterruptedException {
        Thread thread = new Thread(() -> {
            learningDao.getTimeStamp(student_nid);
            runOnUiThread(()->{
                apiCount = 0;
                API_URL = Cons.COMMUNITY_URL_FEE + "learningplan/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;
                fetchLearningPlan(API_URL);
            });
        });
        thread.start();
        thread.join();
    }

    /**
     * Scans every parent and each of its children for the nid equal to student_nid. A match copies
     * that parent's credentials and that child's details; without a match the intent values stay,
     * and if several children match, the last one wins.
     */
    private synchronized void getChildDetailsThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {

            loginEntityParentList = loginDao.getLoginDetails();
            // An empty login table skips the scan, leaving the intent credentials and null student
            // details.
            if (loginEntityParentList.size() != 0){
                for (int i = 0; i < loginEntityParentList.size(); i++){
                    for (int j = 0; j < loginEntityParentList.get(i).loginEntityChildList.size(); j++){

                        if (loginEntityParentList.get(i).loginEntityChildList.get(j).getNid().equals(student_nid)){
                            username = loginEntityParentList.get(i).getUsername();
                            userpwd = loginEntityParentList.get(i).getPassword();
                            uid = loginEntityParentList.get(i).getUid();

                        }
                        // the hub opened by Home shows these
                        LoginEntityChild child = loginEntityParentList.get(i).loginEntityChildList.get(j);
                        if (child.getNid().equals(student_nid)) {
                            studentName = child.getName();
                            studentClass = child.getStudentClass();
                            studentSchool = child.getSchoolName();
                            studentPhoto = child.getPhoto();
                            schoolBanner = child.getSchool_profile_cover();
                        }
                    }
                }
            }
        });

        thread.start();
        thread.join();
    }
}
