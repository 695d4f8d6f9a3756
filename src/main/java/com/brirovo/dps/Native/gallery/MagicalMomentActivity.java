/*
 * Shows albums for one student_nid in a two-column grid, reading them from a Room table and
 * fetching them from the server in three cases: when the table is empty, when the activity was
 * opened from a gallery notification, or when the user pulls to refresh. onCreate first resolves
 * the credentials for the student. It then calls getMagicalMomentsThreadSafe, which loads the
 * cached albums and decides whether getMMPhotos must run. getMMPhotos parses the JSON reply,
 * stores the albums through the DAO and reloads the table, so the grid is drawn from database
 * rows. A pull gesture goes through getTimestampFromDbThreadSafe, which adds the stored timestamp
 * to the request.
 */
package com.brirovo.dps.Native.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.brirovo.dps.RoomDB.Dao.AlbumModelDao;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MagicalMomentActivity extends AppCompatActivity {

    private TextView noDataFound;
    SwipeRefreshLayout refreshLayout;
    FirebaseCrashlytics firebaseCrashlytics;
    AlbumModelDao albumModelDao;
    CoolgRoomDB coolgRoomDB;
    /**
     * Hold the values of the album parsed last; timestamp is also read by the refresh path and
     * keeps the last parsed album's value unless the DAO supplies one.
     */
    String mm_body, mm_tittle, cover_thumbnail, mm_date, album_nid, timestamp, tabName;

    List<AlbumModel> albumModelList;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    String galleryId;
    /**
     * Static, so these values are shared by every instance of this activity;
     * getChildDetailsThreadSafe may replace the intent values with stored credentials.
     */
    static String username, userpwd, uid, student_nid, student_name;
    AVLoadingIndicatorView avloader;
    /**
     * Limits the fetch triggered by an empty table to one per load cycle; each pull-to-refresh
     * resets it to zero.
     */
    private int apiCount = 0;
    TextView text_notice;
    TextView mm;
    TextView prfile;
    TextView cale;
    TextView fe;
    TextView textview;
    TextView text_class;
    ImageView notice;
    ImageView student_profile;
    ImageView calndr;
    ImageView gallery;
    ImageView diaryy;
    ImageView online_payment;
    ImageView class_work;
    RecyclerView recyclerView;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magical_moment);
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");
        galleryId = intent.getStringExtra("gallery_id");
        tabName = intent.getStringExtra("tab_name");
        toolbar = findViewById(R.id.notice_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        refreshLayout = findViewById(R.id.mm_swipe_refresh_layout);
        noDataFound = findViewById(R.id.no_data_found);
        firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        // This uses the username from the intent, because it is set before
        // getChildDetailsThreadSafe can replace that value.
        firebaseCrashlytics.setUserId(username);
        firebaseCrashlytics.setCustomKey("Student Name", student_name);
        firebaseCrashlytics.setCustomKey("timestamp", System.currentTimeMillis());
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        albumModelDao = coolgRoomDB.albumModelDao();
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();

        Toast.makeText(this, "Pull down to refresh", Toast.LENGTH_LONG).show();
        try {
            // This must run before any URL is built, since it may overwrite username, userpwd and
            // uid with the stored login for this student.
            getChildDetailsThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.d("NoticeActivity", "mm_albums = " + username + "===" + student_name);
        avloader = findViewById(R.id.aviloader);
        recyclerView = findViewById(R.id.recycle_view);
        String url = Cons.COMMUNITY_URL_FEE + "mm_albums/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");
        albumModelList = new ArrayList<>();
        // The regex replaces everything from password= up to the next ampersand, so the logged URL
        // hides the encoded password.
        Log.d("NoticeActivity", "Intent = " + url.replaceAll("password=[^&]*", "password=***"));
        try {
            getMagicalMomentsThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A pull gesture sends a request keyed by the stored timestamp rather than only rereading
        // the cache.
        refreshLayout.setOnRefreshListener(() -> {
            try {
                getTimestampFromDbThreadSafe();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends a GET for the album list. On success it appends the parsed albums, saves them and
     * redraws from the database. On failure it hides the loader, stops the refresh spinner and
     * shows the empty-state text.
     */
    private void getMMPhotos(String url) {
        Log.e("APIURL==", url.replaceAll("password=[^&]*", "password=***"));
        avloader.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        avloader.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String keyValue = (String) keys.next();
                                // Every top-level key except albumcount maps to one album object;
                                // for example, {"albumcount":1,"12":{...}} yields a single
                                // AlbumModel.
                                if (!keyValue.equalsIgnoreCase("albumcount")) {
                                    JSONObject albumObject = jsonObject.getJSONObject(keyValue);
                                    mm_tittle = albumObject.getString("title");
                                    mm_body = albumObject.getString("body");
                                    cover_thumbnail = albumObject.getString("cover_thumbnail");
                                    mm_date = albumObject.getString("posted_on");
                                    album_nid = albumObject.getString("nid");
                                    timestamp = albumObject.getString("timestamp");

                                    Log.d("errorclass", "album_nid = " + album_nid);

                                    AlbumModel album = new AlbumModel();
                                    album.setMm_tittle(mm_tittle);
                                    album.setMm_body(mm_body);
                                    album.setCover_thumbnail(cover_thumbnail);
                                    album.setMm_date(mm_date);
                                    album.setAlbum_nid(album_nid);
                                    // The student id is taken from the activity, not from the
                                    // reply, so that getAlbumModel(student_nid) finds these rows
                                    // later.
                                    album.setStudent_nid(student_nid);
                                    album.setTimestamp(timestamp);

                                    // The list still holds the rows from the previous cache read,
                                    // so the new albums are appended to them and the whole list is
                                    // inserted.
                                    albumModelList.add(album);

                                }
                            }
                            // The insert is joined before the reload runs, so the reload sees the
                            // new rows.
                            insertMagicalMomentsThreadSafe(albumModelList);
                            getMagicalMomentsThreadSafe();
                            refreshLayout.setRefreshing(false);
                        } catch (JSONException | InterruptedException e) {
                            e.printStackTrace();
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                avloader.hide();
                refreshLayout.setRefreshing(false);
                noDataFound.setVisibility(View.VISIBLE);
                Log.d("errorclass", "" + error.getMessage());

            }
        });

        RequestQueue requestQueue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
        stringRequest.setShouldCache(false);
        // This sets a 20-second timeout with two retries; setShouldCache(false) stops Volley from
        // answering a refresh from its own response cache.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Runs the Room insert on a worker thread and blocks the caller until it ends; because the
     * method is synchronized on the activity, it cannot overlap the other ThreadSafe methods.
     */
    private synchronized void insertMagicalMomentsThreadSafe(List<AlbumModel> albumModelList) throws InterruptedException {
        Thread thread = new Thread(() -> {
            albumModelDao.insertAlbumModel(albumModelList);
        });
        thread.start();
        thread.join();

    }

    /**
     * Reads the cached albums on a worker thread, then picks one of three outcomes on the main
     * thread. join waits only for the read: the caller is the main thread, so the posted UI block
     * runs after this method returns.
     */
    private synchronized void getMagicalMomentsThreadSafe() throws InterruptedException {
        avloader.hide();
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();

                albumModelList = albumModelDao.getAlbumModel(student_nid);

                runOnUiThread(() -> {

                    // A launch from a notification always fetches once, then clears galleryId so
                    // that the reload after the fetch falls through to the cache branches.
                    if (galleryId != null && galleryId.equalsIgnoreCase("gallery_notifications")) {
                        String url = Cons.COMMUNITY_URL_FEE + "mm_albums/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");
                        getMMPhotos(url);
                        galleryId = null;
                    } else if (albumModelList.size() == 0 && apiCount == 0) {
                        String url = Cons.COMMUNITY_URL_FEE + "mm_albums/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");
                        getMMPhotos(url);
                        apiCount++;
                        noDataFound.setVisibility(View.VISIBLE);
                    } else {
                        noDataFound.setVisibility(View.GONE);
                        avloader.hide();
                        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                        recyclerView.setAdapter(new AlbumAdapter(getApplicationContext(), albumModelList, tabName));
                    }

                });

            }
        };
        thread.start();
        thread.join();
    }

    /**
     * Reads the stored timestamp on a worker thread, then builds the refresh URL on the main
     * thread. If the DAO returns null, the field keeps its earlier value, which is null before any
     * album is parsed and then appears as the text null in the query.
     */
    private synchronized void getTimestampFromDbThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            AlbumModel timeStamp = albumModelDao.getTimeStamp(student_nid);
            if (timeStamp != null)
                timestamp = timeStamp.getTimestamp();
            runOnUiThread(() -> {
                // This reset lets getMagicalMomentsThreadSafe make its empty-table fetch again
                // after this refresh.
                apiCount = 0;
                String url = Cons.COMMUNITY_URL_FEE + "mm_albums/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timestamp;
                getMMPhotos(url);
            });
        });
        thread.start();
        thread.join();
    }

    /**
     * Scans every stored parent login and each of its children for a child whose nid equals
     * student_nid, then copies that parent's username, password and uid into the static fields.
     * When several parents match, the last one wins; when nothing matches or the table is empty,
     * the intent values stay.
     */
    private synchronized void getChildDetailsThreadSafe() throws InterruptedException {
        Thread t1 = new Thread(() -> {
            loginEntityParentList = loginDao.getLoginDetails();
            if (loginEntityParentList.size() != 0) {
                for (int i = 0; i < loginEntityParentList.size(); i++) {
                    for (int j = 0; j < loginEntityParentList.get(i).loginEntityChildList.size(); j++) {
                        // The stored child's nid is the receiver of equals, so every child must
                        // have a non-null nid.
                        if (loginEntityParentList.get(i).loginEntityChildList.get(j).getNid().equals(student_nid)) {

                            username = loginEntityParentList.get(i).getUsername();
                            userpwd = loginEntityParentList.get(i).getPassword();
                            uid = loginEntityParentList.get(i).getUid();

                        }
                    }

                }
            }
        });
        t1.start();
        t1.join();
    }


}
