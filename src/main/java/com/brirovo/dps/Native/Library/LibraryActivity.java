/*
 * Shows a student's library statistics in two lists, most-read books and repeatedly issued books,
 * reading them from the local Room database first and downloading them only when a table is empty.
 * onCreate reads the intent extras and builds the request URL. Each loader then queries its table
 * on a worker thread and posts the result to the UI thread, where a non-empty list gets an adapter
 * and an empty one triggers callApi. The response is parsed into four entity lists and written to
 * the database, and both loaders run again to show the stored rows. The list fields are shared:
 * loaders replace them with query results and the parser appends to them.
 */
package com.brirovo.dps.Native.Library;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements RecyclerViewClickInterface so the activity itself can be handed to both adapters.
 */
public class LibraryActivity extends AppCompatActivity implements RecyclerViewClickInterface {


    //    Toolbar
    private Toolbar toolbar;

    /**
     * One DAO per library table, all taken from the same database instance in initializeVariables;
     * they must be set before any loader runs.
     */
    private MostReadBookDao mostReadBookDao;
    private RepeatedBookDao repeatedBookDao;
    private CurrentlyReadingDao currentlyReadingDao;
    private MostRecommendedBookDao mostRecommendedBookDao;

    private CoolgRoomDB coolgRoomDB;

    /**
     * Each starts empty. The loaders overwrite the first two with their query results, while the
     * last two are only ever filled by the response parser.
     */
    private List<MostReadBookEntity> mostReadBookEntityList;
    private List<RepeatBookEntity> repeatBookEntityList;
    private List<CurrentlyReadingEntity> currentlyReadingEntityList;
    private List<MostRecommendedBookEntity> mostRecommendedBookEntityList;

    /**
     * Filled from intent extras. A missing uid or student_nid is concatenated into the URL as the
     * text "null".
     */
    private String uid, username, userpwd, student_nid, studentName;

    private TextView mostReadBookTv;
    private TextView repeatBookTv;

    private RecyclerView mostReadBookRecyclerview;
    private RecyclerView repeatBookRecyclerView;

    //API
    private String API_URL;
    // Both loaders ask for the API when their table is empty: one request per opening
    private boolean apiCalled;

    /**
     * The order in onCreate matters: views and DAOs must exist, and the extras must be read,
     * before the URL is built and the loaders start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library);

        //Find All Ids
        findAllId();

        //Initialize variables
        initializeVariables();

        //Get All Intent
        getAllIntent();

        //API Url
        API_URL = Cons.COMMUNITY_URL_FEE + "library/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");

        // API_URL must already be set here, because an empty table makes a loader pass it to
        // callApi. For uid 7, student_nid S1 and username "a b", the URL is the base, then
        // library/7/S1?username=a%20b&password= and the encoded password.
        try {
            getMostReadBookThreadSafe();
            getRepeatBookThreadSafe();

        } catch (InterruptedException e) {
            // An interrupted join is only printed, and onCreate still completes.
            e.printStackTrace();
        }
    }

    //initializeVariables
    private void initializeVariables() {
        coolgRoomDB = CoolgRoomDB.getDatabase(this);

        mostReadBookDao = coolgRoomDB.mostReadBookDao();
        repeatedBookDao = coolgRoomDB.repeatedBookDao();
        currentlyReadingDao = coolgRoomDB.currentlyReadingDao();
        mostRecommendedBookDao = coolgRoomDB.mostRecommendedBookDao();

        mostReadBookEntityList = new ArrayList<>();
        repeatBookEntityList = new ArrayList<>();
        currentlyReadingEntityList = new ArrayList<>();
        mostRecommendedBookEntityList = new ArrayList<>();
    }

    //Find All Ids
    private void findAllId() {
        //Find toolbar id
        toolbar = findViewById(R.id.library_activity_toolbar);

        //TextViews References
        mostReadBookTv = findViewById(R.id.most_read_tv);
        repeatBookTv = findViewById(R.id.repeat_book_tv);

        //Recylcerview References
        mostReadBookRecyclerview = findViewById(R.id.most_read_book_recycler_view);
        repeatBookRecyclerView = findViewById(R.id.repeat_book_recycler_view);

        //set title of toolbar
        toolbar.setTitle("Library");
        //set toolbar action bar
        setSupportActionBar(toolbar);
        //set title color
        toolbar.setTitleTextColor(Color.WHITE);
        //set back button
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reads the login and student extras that the URL and the most-read query depend on.
     */
    private void getAllIntent() {
        Intent i = getIntent();
        username = i.getStringExtra("username");
        userpwd = i.getStringExtra("userpwd");
        uid = i.getStringExtra("uid");
        studentName = i.getStringExtra("student_name");
        student_nid = i.getStringExtra("student_nid");
    }

    //    CallApi
    private void callApi(String API_URL) {
        // The flag is set before the request is queued, so the reload after a response returns
        // here instead of sending again. It is never reset, so a failed request is not retried
        // while this activity lives.
        if (apiCalled) return;
        apiCalled = true;
        // Volley delivers both listeners on the main thread, so the parser can call the loaders
        // directly from onResponse.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, API_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A missing key makes getJSONObject, getJSONArray or getString throw, which
                    // skips the database write and the reload. Rows already appended stay in the
                    // in-memory lists.
                    JSONObject jsonObject = new JSONObject(response);
                    //Timestamp
                    String timeStamp = jsonObject.getString("timestamp");

                    //getMostReadBookJsonArray
                    JSONArray mostReadBookJsonArray = jsonObject.getJSONArray("most_read_book");
                    // The single top-level timestamp is stored on every row of all four tables.
                    for (int i = 0; i < mostReadBookJsonArray.length(); i++) {
                        JSONObject object = mostReadBookJsonArray.getJSONObject(i);

                        String title = object.getString("title");
                        String no_of_time_issued = object.getString("no_of_time_issued");

                        // Most-read rows carry the current student's student_nid, the same value
                        // later passed to getMostReadBook.
                        MostReadBookEntity mostReadBookEntity = new MostReadBookEntity(student_nid, title, no_of_time_issued, timeStamp);
                        mostReadBookEntityList.add(mostReadBookEntity);
                    }

                    //getRepeatBookJsonArray
                    JSONArray repeatBookJsonArray = jsonObject.getJSONArray("repeat_book");
                    for (int i = 0; i < repeatBookJsonArray.length(); i++) {
                        JSONObject object = repeatBookJsonArray.getJSONObject(i);

                        // Repeat-book and currently-reading rows take student_nid from each JSON
                        // item, so they may belong to other students.
                        String bookStudentNid = object.getString("student_nid");
                        String book_name = object.getString("book_name");
                        String student_name = object.getString("student_name");
                        String count = object.getString("count");

                        RepeatBookEntity repeatBookEntity = new RepeatBookEntity(bookStudentNid, book_name, student_name, count, timeStamp);
                        repeatBookEntityList.add(repeatBookEntity);
                    }

                    //getCurrentlyReadingArray
                    JSONArray currentlyReadingArray = jsonObject.getJSONArray("currently_reading");
                    for (int i = 0; i < currentlyReadingArray.length(); i++) {
                        JSONObject object = currentlyReadingArray.getJSONObject(i);

                        String currentlyReadingStudentNid = object.getString("student_nid");
                        String currentlyReadingStudentName = object.getString("student_name");
                        String currentlyReadingBookIssueDate = object.getString("book_issue_date");
                        String currentlyReadingBookName = object.getString("book_name");

                        CurrentlyReadingEntity currentlyReadingEntity = new CurrentlyReadingEntity(currentlyReadingStudentNid, currentlyReadingStudentName, currentlyReadingBookIssueDate, currentlyReadingBookName, timeStamp);
                        currentlyReadingEntityList.add(currentlyReadingEntity);
                    }

                    //getMostRecommendedArray
                    JSONArray mostRecommendedBookArray = jsonObject.getJSONArray("most_recommended_book");
                    for (int i = 0; i < mostRecommendedBookArray.length(); i++) {
                        JSONObject object = mostRecommendedBookArray.getJSONObject(i);

                        // Numeric fields are kept as text; getString turns an avg_rating of 4.5
                        // into "4.5".
                        String bookNumber = object.getString("book_number");
                        String title = object.getString("title");
                        String avgRating = object.getString("avg_rating");
                        String reviewCount = object.getString("review_count");

                        MostRecommendedBookEntity mostRecommendedBookEntity = new MostRecommendedBookEntity(student_nid, bookNumber, title, avgRating, reviewCount, timeStamp);
                        mostRecommendedBookEntityList.add(mostRecommendedBookEntity);
                    }

                    //Insert Data Into Database
                    insertAllLibraryDataThreadSafe(mostReadBookEntityList, repeatBookEntityList, currentlyReadingEntityList, mostRecommendedBookEntityList);

                    //getMostReadBookThreadSafe
                    getMostReadBookThreadSafe();

                    //getRepeatBookThreadSafe
                    getRepeatBookThreadSafe();

                } catch (Exception e) {
                    // Parse errors and interrupted joins all end here. Nothing is shown to the
                    // user, and the lists keep whatever they held.
                    e.printStackTrace();
                    Log.d("LibraryActivity", "Exception = " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            // Errors, including a timeout after the last retry, are ignored. Because apiCalled
            // stays true, empty sections stay empty for this opening.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        RequestQueue MyRequestQueue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
        // Sets a 20000 ms initial timeout, 2 retries and a backoff multiplier of 1. Volley adds
        // timeout times multiplier on each retry, so the attempts wait about 20 s, 40 s and 80 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                2,
                1));
        MyRequestQueue.add(stringRequest);
    }

    //Start inserting All Data
    private synchronized void insertAllLibraryDataThreadSafe(List<MostReadBookEntity> mostReadBookEntityThreadSafeList,
                                                             List<RepeatBookEntity> repeatBookEntityThreadSafeList,
                                                             List<CurrentlyReadingEntity> currentlyReadingEntityThreadSafeList,
                                                             List<MostRecommendedBookEntity> mostRecommendedBookEntityThreadSafeList) throws InterruptedException {
        // Room rejects database access on the main thread, so the four inserts run one after
        // another on a worker.
        Thread thread = new Thread(() -> {
            mostReadBookDao.insert(mostReadBookEntityThreadSafeList);
            repeatedBookDao.insert(repeatBookEntityThreadSafeList);
            currentlyReadingDao.insert(currentlyReadingEntityThreadSafeList);
            mostRecommendedBookDao.insert(mostRecommendedBookEntityThreadSafeList);
            runOnUiThread(() -> {

            });
        });
        thread.start();
        // join blocks the UI thread until all inserts finish, so the loaders called next read the
        // new rows rather than possibly empty tables.
        thread.join();
    }

    //Start for Most Read Book
    private synchronized void getMostReadBookThreadSafe() throws InterruptedException {
        // join waits for the query, so the field already holds the result when this method
        // returns. The adapter-or-download decision is only posted, and it runs after the current
        // UI-thread work, such as the rest of onCreate or onResponse.
        Thread thread = new Thread(() -> {
            //mostReadBookEntityList
            mostReadBookEntityList = mostReadBookDao.getMostReadBook(student_nid);

            runOnUiThread(() -> {
                if (mostReadBookEntityList.size() != 0) {
                    //RecyclerView Logic Here
                    MostReadBookRecyclerAdapter mostReadBookRecyclerAdapter = new MostReadBookRecyclerAdapter(mostReadBookEntityList, this);
                    // this inside the lambdas is the activity, passed to the adapter as its second
                    // argument. Setting the adapter replaces any adapter set by an earlier run.
                    mostReadBookRecyclerview.setAdapter(mostReadBookRecyclerAdapter);

                } else {
                    callApi(API_URL);
                }
            });
        });
        thread.start();
        thread.join();
    }

    //Start for Repeat Book
    private synchronized void getRepeatBookThreadSafe() throws InterruptedException {
        // Follows the most-read loader's pattern, but the query takes no student argument, so it
        // returns whatever repeat-book rows the table holds.
        Thread thread = new Thread(() -> {
            //repeatBookEntityList
            repeatBookEntityList = repeatedBookDao.getRepeatBookEntity();

            runOnUiThread(() -> {
                // After a download, this check sees the rows inserted from repeat_book. callApi is
                // reached again only if the table is still empty, and then it returns at once.
                if (repeatBookEntityList.size() != 0) {
                    //RecyclerView Logic Here
                    RepeatBookRecyclerAdapter repeatBookRecyclerAdapter = new RepeatBookRecyclerAdapter(repeatBookEntityList, this);
                    repeatBookRecyclerView.setAdapter(repeatBookRecyclerAdapter);

                } else {
                    callApi(API_URL);
                }
            });
        });
        thread.start();
        thread.join();
    }

    /**
     * Clicks forwarded by either adapter arrive here with a row position and a section number, and
     * they trigger no action.
     */
    @Override
    public void clickInterface(int position, int section) {

    }
}
