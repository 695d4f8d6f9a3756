/*
 * Shows a student's diary entries in a searchable list, backed by a local Room cache and refreshed
 * from a server endpoint. onCreate first resolves the login credentials, profile details and diary
 * settings from the database on blocking worker threads, then builds the request URL and renders
 * the cached entries. When the cache is empty, a notification opened the screen, or the user pulls
 * to refresh, method() fetches the JSON, getResponse() parses it and stores it, and the list is
 * reloaded from the cache. Saved starred entries are read back from default shared preferences on
 * each resume.
 */
package com.brirovo.dps.Native.Diary;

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
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardOtherSettingDao;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.NetworkCheckerClass;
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

/**
 * Receives row taps from DiaryRecyclerAdapter through clickInterface, and opens the write, star,
 * dashboard and comment screens with the same credentials and student id it was started with.
 */
public class DiaryActivity extends AppCompatActivity implements RecyclerViewClickInterface {
    /**
     * writeToDiarySetting controls the write card: only the value "1" shows it. dairy_spinlist and
     * commentAttachment are passed on unchanged to the write and detail screens.
     */
    String student_nid, student_name, username, userpwd, uid, dairy_spinlist, commentAttachment, writeToDiarySetting;
    private String diaryId, studentName, studentClass, studentPhoto, studentSchool;
    RecyclerView recyclerView;
    DiaryRecyclerAdapter diaryRecyclerAdapter;
    List<DiaryEntity> diaryEntityList;
    Handler handler;
    Runnable runnable;
    /**
     * Passed to every cache reload; the DAO query in this class filters by student id only.
     */
    private int limit = 10;
    ProgressBar progressBar;
    private boolean isScrolling = false;
    TextView writeToDiary, noDataFound;
    /**
     * lastTimeStamp holds the timestamp of the first entry in the last rendered cached list, and a
     * pull-to-refresh appends it to the URL. API_URL is rebuilt before each network fetch.
     */
    String lastTimeStamp, API_URL;
    /**
     * Stops getDiaryDetailsThreadSafe from fetching again for an empty cache: it becomes 1 after
     * the first automatic fetch, and only setTimeStampToApiUrl sets it back to 0.
     */
    int apiCount =0;
    private CardView writeDiaryCard;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static, so its contents outlive this activity; it is cleared when the dashboard flag is set
     * and refilled from the "dKey" preference in onResume.
     */
    public static ArrayList<DiaryEntity> starlist = new ArrayList<>();
    /**
     * Distinct diary nids from the saved "dKey" list, rebuilt from scratch on every resume.
     */
    public static ArrayList nidAdd = new ArrayList();
    private Toolbar toolbar;
    private CoolgRoomDB coolgRoomDB;
    private DiaryDao diaryDao;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    private List<DiaryEntity> smallDiaryEntityList;
    private StudentDashboardOtherSettingDao otherSettingDao;
    private MenuItem searchItem, menu_star;
    private TextView noSearchFound;
    private SearchView searchView;
    private String schoolBanner, tabName;
    /**
     * Static one-shot flags. When adapter_bool is true, onResume reloads the cache; when bool_api
     * is true, onCreate forces a network fetch. This class only ever resets them to false.
     */
    public static boolean adapter_bool = false, bool_api = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);
        Log.e("ag--", "onCreate DiaryActivity : ");
        // When the dashboard raises diary_bool, the saved starred list ("dKey") and the in-memory
        // starlist are both discarded, and then the flag is lowered so this happens only once.
        if (StudentDashboardActivity.diary_bool == true) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("dKey");
            editor.commit();
            editor.apply();
            starlist.clear();
            StudentDashboardActivity.diary_bool = false;
        }

        //getting data from the intent
        Intent intent = getIntent();
        // username, userpwd and uid may be replaced by getChildDetailsThreadSafe with the values
        // stored for the parent who owns student_nid.
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        Log.d("TESTING", "student_nid = " + student_nid);
        student_name = intent.getStringExtra("student_name");
        diaryId = intent.getStringExtra("diary_id");
        tabName = intent.getStringExtra("tab_name");

        //custom toolbar
        toolbar = findViewById(R.id.diary_activity_toolbar);
        // The title is the tab name the caller passed in; if it is null, the toolbar shows no
        // title.
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Enable the "up" button
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        //findviews by id
        writeToDiary = findViewById(R.id.write_to_diary);
        recyclerView = findViewById(R.id.diaryRecyclerView);
        progressBar = findViewById(R.id.diary_activity_progress_bar);
        writeDiaryCard = findViewById(R.id.write_diary_card);
        writeDiaryCard.setVisibility(View.GONE);
        swipeRefreshLayout = findViewById(R.id.diary_swipe);
        noSearchFound = findViewById(R.id.no_search_found);
        noDataFound = findViewById(R.id.no_data_found);
        smallDiaryEntityList = new ArrayList<>();
        // One database instance supplies all three DAOs. Each DAO call in this class runs on a
        // separate worker thread, never on the main thread.
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        otherSettingDao = coolgRoomDB.settingDao();
        diaryDao = coolgRoomDB.diaryDao();
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();

        //pull down to refresh
        Toast.makeText(this, "Pull down to refresh", Toast.LENGTH_LONG).show();

        //diaryEntityLists
        diaryEntityList = new ArrayList<>();

        //get childs details
        try {
            // The order matters: credentials must be resolved before API_URL is built below, and
            // writeToDiarySetting must be loaded before any of the visibility checks that read it.
            // Each call blocks until its worker thread finishes.
            getChildDetailsThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //getting dashboard details
        try {
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        //getting diary classification database
        try {
            getDiaryClassificationThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Opens the write screen with the classification list loaded by
        // getDiaryClassificationThreadSafe.
        writeDiaryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DiaryActivity.this, WriteDiaryActivity.class);
                i.putExtra("username", username);
                i.putExtra("userpwd", userpwd);
                i.putExtra("uid", uid);
                i.putExtra("classification", dairy_spinlist);
                i.putExtra("student_nid", student_nid);
                i.putExtra("student_name", student_name);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        //URL of diary
        API_URL = Cons.COMMUNITY_URL_FEE + "diary/" + uid + "/" + student_nid + "?username" + "=" + Uri.encode(username) + "&" + "password" + "=" + Uri.encode(userpwd, "utf-8");

        //loading the diary from the database
        try {
            // Renders the cached entries, or triggers a fetch when the cache is empty. It needs
            // API_URL to be built already, because its UI step may call method(API_URL).
            getDiaryDetailsThreadSafe(student_nid, limit);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // A forced fetch that runs even when the cache already has entries. The URL is rebuilt
        // from the current credentials before the flag is lowered.
        if (bool_api)
        {
            API_URL = Cons.COMMUNITY_URL_FEE + "diary/" + uid + "/" + student_nid + "?username" + "=" + Uri.encode(username) + "&" + "password" + "=" + Uri.encode(userpwd, "utf-8");
            method(API_URL);
            bool_api = false;
        }


        // Pull to refresh clears the search and hides the list until the response arrives.
        // searchView is assigned only in onCreateOptionsMenu, so the menu has to be created before
        // this listener fires.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            searchView.setQuery("", false);
            searchView.clearFocus();

            diaryEntityList.clear();
            recyclerView.setVisibility(View.GONE);

        // Written with the literal first so that a null setting counts as "not 1" instead of
        // throwing.
        if(!"1".equalsIgnoreCase(writeToDiarySetting))
        {
            writeDiaryCard.setVisibility(View.GONE);
            writeToDiary.setVisibility(View.VISIBLE);

        }else{

            writeDiaryCard.setVisibility(View.VISIBLE);
            writeToDiary.setVisibility(View.VISIBLE);

        }

            try {
                // Builds an incremental URL from lastTimeStamp and fetches it. The spinner is
                // stopped in getResponse or in the error listener.
                setTimeStampToApiUrl();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        });


        // Initial state: a setting other than "1" hides both write views. A null setting leaves
        // them as the layout and the lines above set them.
        if(writeToDiarySetting!=null) {


            if (!writeToDiarySetting.equalsIgnoreCase("1")) {

                writeDiaryCard.setVisibility(View.GONE);
                writeToDiary.setVisibility(View.GONE);

            }//End if which checks the value 1

        }

    }//End oncreate


    @Override
    public void onResume() {
        super.onResume();
        // An empty list shows the spinner for at most 30 seconds, in case no data ever arrives to
        // hide it.
        if (diaryEntityList.size() == 0) {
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


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Type type = new TypeToken<List<DiaryEntity>>() {}.getType();
        Gson gson = new Gson();
        // Gson returns null for an empty string, so when "dKey" is absent, list is null. The
        // loop's exception is then caught, and the check below leaves starlist as it was.
        ArrayList<DiaryEntity> list = gson.fromJson(sharedPreferences.getString("dKey", ""), type);
        nidAdd.clear();
        try {
            for (int i = 0; i < list.size(); i++) {
                // Keeps each diary nid once, even if the saved list holds duplicate entries.
                if (!nidAdd.contains(list.get(i).getDiaryNid())) {
                    nidAdd.add(list.get(i).getDiaryNid());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // starlist is replaced only when the saved list has entries, so an empty saved list does
        // not clear it.
        if (list != null && list.size() > 0) {

            starlist.clear();
            starlist.addAll(list);

        }

        // Reload the cache once when another screen has set adapter_bool, then lower the flag.
        if (adapter_bool)
        {
            try {
                getDiaryDetailsThreadSafe(student_nid, limit);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            adapter_bool = false;
        }


    }

    // strips the query string (it carries the credentials) from a URL before logging
    private static String urlWithoutQuery(String url) {
        // Returns null for null input, and everything before the first '?'. For example,
        // ".../diary/7/12?username=a&password=b" becomes ".../diary/7/12", and a URL with no '?'
        // comes back unchanged.
        if (url == null) {
            return null;
        }
        int queryStart = url.indexOf('?');
        return queryStart < 0 ? url : url.substring(0, queryStart);
    }

    //For getting the diary details
    public void method(String API_URL) {
        // Sends one GET through the shared Volley queue. It waits up to 20000 ms per attempt,
        // allows two retries with the default backoff multiplier, and hands a successful body to
        // getResponse.
        Log.d("NoticeActivity", "FEECARDURL = " + urlWithoutQuery(API_URL));
        //getting diary json array
        StringRequest request = new StringRequest(Request.Method.GET, API_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Getting the diary details from json api
                try {

                    // Any exception in this block, including a failure inside getResponse that
                    // escapes it, only hides the spinner and logs the message.
                    if(!writeToDiarySetting.equalsIgnoreCase("1"))
                    {
                        writeDiaryCard.setVisibility(View.GONE);
                        writeToDiary.setVisibility(View.VISIBLE);

                    }else{

                        writeDiaryCard.setVisibility(View.VISIBLE);
                        writeToDiary.setVisibility(View.VISIBLE);

                    }

                    progressBar.setVisibility(View.GONE);

                    // getResponse parses, stores and re-renders the entries, and it ends the
                    // pull-to-refresh state on success.
                    getResponse(response);

                    Log.d("NoticeActivity", "API_URL = " + urlWithoutQuery(API_URL));
                    Log.d("NoticeActivity", "response = " + response);
                } catch (Exception e) {
                    progressBar.setVisibility(View.GONE);
                    Log.d("NoticeActivity", "errorrrrrrrrrrr = " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure, the spinner and refresh state are cleared and the hidden list is
                // shown again with whatever it last held.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);
                Log.d("NoticeActivity", "VolleyError = " + volleyError.getMessage());
            }
        });

        //creating Request Queue
        RequestQueue requestQueue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();

        //Setting the timeout, so the request will wait for response for some 20 seconds
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //adding the String request to request queue
        requestQueue.add(request);

    }//end of method()

    //getting response
    private void getResponse(String response) {

        // The write-view visibility is set again here because the response may arrive after a
        // refresh has changed it.
        progressBar.setVisibility(View.GONE);

        if (!writeToDiarySetting.equalsIgnoreCase("1")) {
            writeDiaryCard.setVisibility(View.GONE);
            writeToDiary.setVisibility(View.VISIBLE);

        } else {
            writeDiaryCard.setVisibility(View.VISIBLE);
            writeToDiary.setVisibility(View.VISIBLE);

        }

        try {
            // The body is a JSON object whose keys are entry ids, plus a "diarycount" key that is
            // skipped. The list is cleared before parsing, so entries that fail to parse are not
            // mixed with old ones.
            JSONObject jsonObject1 = new JSONObject(response);
            Iterator<String> iterator = jsonObject1.keys();
            diaryEntityList.clear();
            while (iterator.hasNext()) {
                String diaryKey = iterator.next();
                if (!diaryKey.equalsIgnoreCase("diarycount")) {

                    String diaryNid = "", diaryTitle = "", diaryBody = "", postedOn = "", dueDate = "", attachment = "", attachmentType = "", response1 = "", responseOptions = "", timestamp = "", childNid = "";

                    JSONObject jsonObject2 = jsonObject1.getJSONObject(diaryKey);
                    // getString throws when a field is missing. The catch below then aborts the
                    // whole response, so nothing from it is stored.
                    diaryNid = jsonObject2.getString("diary_nid");
                    diaryTitle = jsonObject2.getString("diary_title");
                    diaryBody = jsonObject2.getString("diary_body");
                    postedOn = jsonObject2.getString("posted_on");
                    dueDate = jsonObject2.getString("due_date");
                    attachment = jsonObject2.getString("attachment");
                    attachmentType = jsonObject2.getString("attachment_type");
                    response1 = jsonObject2.getString("response");
                    responseOptions = jsonObject2.getString("response_options");
                    timestamp = jsonObject2.getString("timestamp");
                    childNid = jsonObject2.getString("child_nid");

                    Log.d("NoticeActivity", " posted on = " + postedOn);
                    Log.d("clickInterfacee", " getResponse " + attachment);

                    //splitting the posted date into date, month and year
                    String dateStr = postedOn;
                    // posted_on must have at least three space-separated parts. A value with fewer
                    // parts makes words[1] or words[2] throw, which aborts the parse like a
                    // missing field. The parts are only logged.
                    String[] words = dateStr.split(" "); //splitting the string through space
                    String date = words[0]; //getting date
                    String month = words[1]; //getting month as string
                    String year = words[2];  //getting year

                    Log.d("NoticeActivity", " posted on date = " + date + " month = " + month + "  year = " + year);

                    //adding to diaryEntity model
                    DiaryEntity diaryEntity = new DiaryEntity(diaryNid, diaryTitle, diaryBody, postedOn, dueDate, attachment, attachmentType, response1, responseOptions, timestamp, childNid);
                    diaryEntityList.add(diaryEntity);
                }
            }

            //setting the adapter to recycler view
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Shows the parsed entries at once, before the cache write finishes.
            diaryRecyclerAdapter = new DiaryRecyclerAdapter(this, diaryEntityList, this);
            recyclerView.setAdapter(diaryRecyclerAdapter);
            // Stores the parsed entries, then reloads them from the cache so the rendered list and
            // lastTimeStamp come from the database rather than from this parse.
            insertDiary(diaryEntityList);
            getDiaryDetailsThreadSafe(student_nid, limit);
            swipeRefreshLayout.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Log.d("NoticeActivity", "Exception = " + e.getMessage());
        }
    }

    /**
     * Loads the three per-student diary settings. join() blocks the caller until they are set, so
     * later reads of these fields see the loaded values.
     */
    private synchronized void getDiaryClassificationThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            dairy_spinlist = otherSettingDao.getDiaryClassifications(student_nid);
            commentAttachment = otherSettingDao.getDiaryCommentAttachmentSetting(student_nid);
            writeToDiarySetting = otherSettingDao.getWriteToDiary(student_nid);
        });
        thread.start();
        thread.join();
    }

    //inserting diary to database
    private synchronized void insertDiary(List<DiaryEntity> list) throws InterruptedException {
        // Runs the insert off the main thread, but join() still blocks the caller until the insert
        // completes, so the following reload sees the new rows.
        Thread thread = new Thread(() -> {
            diaryDao.insertDiary(list);
        });
        thread.start();
        thread.join();
    }

    //loading the diary from the database
    private synchronized void getDiaryDetailsThreadSafe(String student_nid, int limit) throws InterruptedException {
        // Reads the cache on a worker thread, then posts the rendering to the UI thread. When the
        // caller is the UI thread, join() returns before that posted step runs, so callers must
        // not read diaryEntityList expecting the new list right after this call.
        Thread thread = new Thread(() -> {
            try {
                // The cache query replaces diaryEntityList with a new list object. Adapters built
                // earlier keep the old list.
                diaryEntityList = diaryDao.getDiaryFromDatabase(student_nid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(() -> {

                // Opened from a notification: fetch once regardless of the cache, and clear
                // diaryId so later reloads take the normal path.
                if (diaryId != null && diaryId.equalsIgnoreCase("diary_notifications")) {
                    method(API_URL);
                    diaryId = null;

                    if (diaryEntityList.size() == 0) {
                        progressBar.setVisibility(View.VISIBLE);
                        handler = new Handler();
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                            }
                        };
                        handler.postDelayed(runnable, 30000);
                    }

                } else if (diaryEntityList.size() == 0 && apiCount == 0) {

                    // Example: with an empty cache, the first reload fetches and sets apiCount to
                    // 1. If the server also returns nothing, the reload in getResponse takes the
                    // last branch, which shows "no data" after 30 seconds instead of fetching
                    // again.
                    if (NetworkCheckerClass.isNetworkConnected(DiaryActivity.this)) {
                        method(API_URL);
                        apiCount++;

                        // The cache is empty in this branch, so the spinner is always shown here,
                        // for at most 30 seconds.
                        if (diaryEntityList.size() == 0) {
                            progressBar.setVisibility(View.VISIBLE);
                            handler = new Handler();
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                }
                            };
                            handler.postDelayed(runnable, 30000);
                        }
                    } else {
                        Toast.makeText(DiaryActivity.this, "Please Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // The cache has entries (or a fetch was already tried), so render them.
                    noDataFound.setVisibility(View.GONE);
                    if(!"1".equalsIgnoreCase(writeToDiarySetting))
                    {
                        writeDiaryCard.setVisibility(View.GONE);
                        writeToDiary.setVisibility(View.VISIBLE);

                    }else{

                        writeDiaryCard.setVisibility(View.VISIBLE);
                        writeToDiary.setVisibility(View.VISIBLE);

                    }
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    diaryRecyclerAdapter = new DiaryRecyclerAdapter(DiaryActivity.this, diaryEntityList, DiaryActivity.this);
                    recyclerView.setAdapter(diaryRecyclerAdapter);

                    if (diaryEntityList.size() != 0) {
                        // The first cached entry's timestamp becomes the incremental marker for
                        // the next pull-to-refresh.
                        lastTimeStamp = diaryEntityList.get(0).timestamp;
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        handler = new Handler();
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                            }
                        };
                        handler.postDelayed(runnable, 30000);
                    }
                }
            });

        });
        thread.start();
        thread.join();
    }

    //Implementing our interface
    @Override
    public void clickInterface(int position, int childPosition) {
        // position indexes diaryEntityList, the list last assigned to this activity, not
        // necessarily the adapter's filtered rows.
        DiaryEntity diaryEntity = diaryEntityList.get(position);
        Intent intent = new Intent(DiaryActivity.this, DiaryViewActivity.class);
        intent.putExtra("diary_title", diaryEntity.getDiaryTitle()); //diary_title
        intent.putExtra("posted_on", diaryEntity.getPostedOn()); //posted_on
        intent.putExtra("due_date", diaryEntity.getDueDate()); //due_date

        //the diary body is passed through shared preferences instead of the intent
        String diaryBody = String.valueOf(diaryEntity.getDiaryBody());
        // The body goes through the "dbcKey" preference rather than as an extra, and apply()
        // writes it asynchronously before the detail screen starts.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("dbcKey", diaryBody);
        editor.apply();

        intent.putExtra("attachment_url", diaryEntity.getAttachment()); //attachment
        intent.putExtra("attachment_type", diaryEntity.getAttachmentType()); //attachment_type
        intent.putExtra("response", diaryEntity.getResponse()); //response
        intent.putExtra("response_options", diaryEntity.getResponseOptions()); //response_options
        intent.putExtra("writeToDiarySetting", writeToDiarySetting);
        intent.putExtra("username", username);
        intent.putExtra("userpwd", userpwd);
        intent.putExtra("uid", uid);
        intent.putExtra("student_nid", student_nid);
        intent.putExtra("diary_nid", diaryEntity.getDiaryNid());
        intent.putExtra("comment_attachment", commentAttachment);
        intent.putExtra("tab_name", tabName);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets apiCount so that a later empty cache may fetch again, then sends the incremental
     * request on the UI thread.
     */
    private void setTimeStampToApiUrl() throws InterruptedException {
        Thread thread = new Thread(() -> {
            // The returned value is not used. The URL below takes lastTimeStamp from the field set
            // during the last render.
            diaryDao.getTimeStamp(student_nid);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    apiCount = 0;
                    // Same endpoint as in onCreate, plus a timestamp parameter.
                    API_URL = Cons.COMMUNITY_URL_FEE + "diary/" + uid + "/" + student_nid + "?username" + "=" + Uri.encode(username) + "&" + "password" + "=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + lastTimeStamp;
                    method(API_URL);
                    Log.d("NoticeActivity", "API_URL = " + urlWithoutQuery(API_URL));
                }
            });
        });
        thread.start();
        thread.join();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Also assigns searchView, which the pull-to-refresh listener and searchFilter both rely
        // on.
        getMenuInflater().inflate(R.menu.search_button_star, menu);
        menu_star = menu.findItem(R.id.menu_star);
        searchItem = menu.findItem(R.id.menu_search);
        // Opens the starred list with the same identity extras as the diary screen itself.
        menu_star.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(DiaryActivity.this, StarActivity.class);
                intent.putExtra("username", username);
                intent.putExtra("userpwd", userpwd);
                intent.putExtra("uid", uid);
                intent.putExtra("student_nid", student_nid);
                intent.putExtra("student_name", student_name);
                intent.putExtra("diary_id", diaryId);
                intent.putExtra("tab_name", tabName);
                startActivity(intent);

                return true;
            }
        });

        // Returning true from both callbacks lets the search action expand and collapse normally.
        MenuItem.OnActionExpandListener onActionExpandListener = new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {

                return true;
            }
        };

        searchItem.setOnActionExpandListener(onActionExpandListener);
        // The query hint is set here, but no text listener is attached until searchFilter runs.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setQueryHint("Search......");


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home goes to the dashboard with the profile fields loaded by getDashboardThreadSafe;
        // fields it did not find are passed as null.
        if (item.getItemId() == R.id.menu_home) {
            Intent in = new Intent(this, StudentDashboardActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.putExtra("student_nid", student_nid);
            in.putExtra("student_name", studentName);
            in.putExtra("student_class", studentClass);
            in.putExtra("student_school", studentSchool);
            in.putExtra("student_photo", studentPhoto);
            in.putExtra("school_cover", schoolBanner);
            startActivity(in);
            finish();
        } else if (item.getItemId() == R.id.menu_comment) {
            Intent in = new Intent(this, PostCommentActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        } else if (item.getItemId() == R.id.menu_search) {
            searchFilter();
        } else {
            // Every other item, including the toolbar's up arrow, just closes this screen.
            finish();
        }


        return true;
    }//End of the onOptionsItemSelected

    //For filtering purpose
    public void searchFilter() {

        // Called each time the search item is selected, and replaces any text listener attached
        // before.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // The result message is shown for every change and hidden again below only when
                // the query is empty.
                noSearchFound.setVisibility(View.VISIBLE);

                try {

                    // Filters the adapter, then joins the titles, bodies and posted dates of the
                    // adapter's search list into one lowercase string each, to decide which
                    // message to show.
                    diaryRecyclerAdapter.getFilter().filter(query);
                    List<DiaryEntity> allSearchList = diaryRecyclerAdapter.getAllSearchList();

                    StringBuilder allDiaryTitle = new StringBuilder();
                    StringBuilder allDiaryBody = new StringBuilder();
                    StringBuilder allPostedOn = new StringBuilder();


                    for (int i = 0; i < allSearchList.size(); i++) {

                        allDiaryTitle.append(allSearchList.get(i).getDiaryTitle());
                        allDiaryBody.append(allSearchList.get(i).getDiaryBody());
                        allPostedOn.append(allSearchList.get(i).getPostedOn());

                    }
                    Log.d("NOTICEENTITYLIST", "Notice Entity list size = " + allSearchList.size());

                    String diaryTitle = allDiaryTitle.toString().toLowerCase().trim();
                    String diaryBody = allDiaryBody.toString().toLowerCase().trim();
                    String postedOn = allPostedOn.toString().toLowerCase().trim();
                    // Lists the app's database names for logging only; the result does not affect
                    // the search.
                    String[] list = databaseList();

                    for (String str : list) {
                        Log.d("MYALLDATABASE", "database = " + str);
                    }

                    // If any joined text contains the lowercase query, the "related" message is
                    // shown; otherwise the "no results" message is shown.
                    if (diaryTitle.contains(query.toLowerCase()) || diaryBody.contains(query.toLowerCase()) || postedOn.contains(query.toLowerCase())) {
                        noSearchFound.setText(R.string.related_search);
                    } else {
                        noSearchFound.setText(R.string.no_search_found);
                    }

                    // An empty query hides the message, whatever the check above chose.
                    if(query.isEmpty())
                    {
                        noSearchFound.setVisibility(View.GONE);
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

    }

    private void scroll() {

        // Pages in more entries when a touch-started scroll reaches the end of the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleChild = Objects.requireNonNull(recyclerView.getLayoutManager()).getChildCount();
                int totalChild = recyclerView.getLayoutManager().getItemCount();
                int pastVisibleChild = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // Example: 5 children laid out, first visible position 15, 20 items in total.
                // Since 5 + 15 = 20, isScrolling is lowered and a reload runs.
                if (isScrolling && ((visibleChild + pastVisibleChild) == totalChild)) {
                    isScrolling = false;
                    try {
                        progressBar.setVisibility(View.VISIBLE);
                        // The limit passed is totalChild plus 15, which is 35 in the example
                        // above. The list is then scrolled to that same position.
                        getDiaryDetailsThreadSafe(student_nid, totalChild += 15);
                        recyclerView.smoothScrollToPosition(totalChild);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Log.d("EXCEPTIONFF", "Exception = " + e.getMessage());
                    }
                }

            }

        });

    }


    //getting dashboard details
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        // Finds the child with student_nid among all parents' children and copies its profile
        // fields. If no child matches, those fields stay null.
        Thread thread = new Thread(() -> {
            loginEntityParentList = loginDao.getLoginDetails(student_nid);
            if(loginEntityParentList.size()!=0) {
                for (int j = 0; j < loginEntityParentList.size(); j++) {
                    for (int i = 0; i < loginEntityParentList.get(j).loginEntityChildList.size(); i++) {

                        // A later matching child overwrites the fields from an earlier one, so the
                        // last match wins.
                        if(loginEntityParentList.get(j).loginEntityChildList.get(i).getNid().equals(student_nid)) {


                            student_nid = loginEntityParentList.get(j).loginEntityChildList.get(i).getNid();
                            studentName = loginEntityParentList.get(j).loginEntityChildList.get(i).getName();
                            studentPhoto = loginEntityParentList.get(j).loginEntityChildList.get(i).getPhoto();
                            studentSchool = loginEntityParentList.get(j).loginEntityChildList.get(i).getSchoolName();
                            schoolBanner = loginEntityParentList.get(j).loginEntityChildList.get(i).getSchool_profile_cover();
                            studentClass = loginEntityParentList.get(j).loginEntityChildList.get(i).getStudentClass();
                        }//end if
                    }
                }
            }//end if

            // Logs the student id on the UI thread. join() returns without waiting for this log
            // step.
            runOnUiThread(() -> {
                Log.d("studetnId", "student nid = " + student_nid);
            });
        });
        thread.start();
        thread.join();
    }

    //getting all child details (interface if more than one child comes)
    private synchronized void getChildDetailsThreadSafe() throws InterruptedException {
        // Scans every stored parent for the one whose child list contains student_nid, and takes
        // that parent's login values. If none match, the intent's values are kept.
        Thread thread = new Thread(() -> {
            loginEntityParentList = loginDao.getLoginDetails();
            if(loginEntityParentList.size()!=0) {
                for (int j = 0; j < loginEntityParentList.size(); j++) {
                    for (int i = 0; i < loginEntityParentList.get(j).loginEntityChildList.size(); i++) {

                        // Calls getNid() on every child, so a child stored without an nid would
                        // throw inside this worker thread.
                        if(loginEntityParentList.get(j).loginEntityChildList.get(i).getNid().equals(student_nid)) {
                            username = loginEntityParentList.get(j).getUsername();
                            userpwd = loginEntityParentList.get(j).getPassword();
                            uid = loginEntityParentList.get(j).getUid();
                        }//end if
                    }
                }
            }//end if
        });
        thread.start();
        thread.join();
    }

}
