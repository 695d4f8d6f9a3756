/*
 * Shows the comments on one daily report entry for one student and lets the user post a new one.
 * Ids and login details arrive as intent extras. Stored comments are read from the Room database
 * on a worker thread that the caller joins. If none are stored, one full fetch is made with Volley
 * and the results are stored and read back. Posting goes through HttpConnectionPost. After a
 * successful post, or on pull-to-refresh, only comments newer than the latest stored timestamp are
 * requested. drsCommentEntityList is the shared buffer: network parsing fills it, the insert
 * writes it, and the reload replaces it.
 */
package com.brirovo.dps.Native.DailyReport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.brirovo.dps.HttpConnection.HttpCallBack;
import com.brirovo.dps.HttpConnection.HttpConnectionPost;
import com.brirovo.dps.Native.Diary.PostCommentActivity;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.dps.NetworkCheckerClass;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrsCommentActivity extends AppCompatActivity {
    /**
     * Filled from the launching intent; every request URL is built from these values.
     */
    private String username, userpwd, uid, student_nid;
    /**
     * Set from the stored child record in getDrsCommentThreadSafe and passed on when Home is
     * chosen; they stay null if no record is found.
     */
    private  String schoolBanner, studentName, studentClass, studentPhoto, studentSchool;
    private Toolbar toolbar;
    private RecyclerView drsCommentRecyclerView;
    private DrsCommentDao commentDao;
    /**
     * getCommentData appends parsed rows here, insertDrsCommentThreadSafe writes the whole list,
     * and getDrsCommentThreadSafe swaps the reference for the query result that the adapter then
     * holds.
     */
    private List<DrsCommentEntity> drsCommentEntityList;
    private CoolgRoomDB coolgRoomDB;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EditText description;
    private Button postDiary;
    private TextView commentTv;
    private String drsNid;
    /**
     * Holds the last looked-up timestamp; if no stored comment is found, it keeps its earlier
     * value, which starts as null.
     */
    private String timeStamp;
    private DrsRecyclerAdapter drsRecyclerAdapter;
    /**
     * Counts empty-cache reloads so that only the first one triggers a full fetch. Example: empty
     * cache, 0 == 0, so fetch and it becomes 1. If the server returns nothing, the reload sees 1
     * and stops instead of fetching again.
     */
    private int apiCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drs_comment);
        // The view, DAO and list setup must come before reading the ids, and both must come before
        // the first load, which uses the DAO and the ids.
        findAllIds();
        getAllIntents();
        setAllClickListeners();
        try {
            // The main thread waits in join for the query; the adapter work it posts with
            // runOnUiThread runs after onCreate returns.
            getDrsCommentThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void findAllIds() {
        toolbar = findViewById(R.id.drs_comment_activity_toolbar);
        toolbar.setTitle("DRS Comment");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        description = findViewById(R.id.description_tv);
        postDiary = findViewById(R.id.drs_post);
        commentTv = findViewById(R.id.comment_tv);
        drsCommentRecyclerView = findViewById(R.id.comment_show_recycler_view);

        swipeRefreshLayout = findViewById(R.id.comment_swipe);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list the adapter is showing so the screen clears; newly fetched rows
                // are appended to this same list.
                drsCommentEntityList.clear();
                if (drsRecyclerAdapter != null) {
                    drsRecyclerAdapter.notifyDataSetChanged();
                }
                try {
                    setTimeStampToApi();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // Database, DAO and list are created here, before any load or refresh uses them.
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        commentDao = coolgRoomDB.drsCommentDao();
        drsCommentEntityList = new ArrayList<>();

    }

    private void setAllClickListeners() {

        postDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input that is only spaces counts as empty.
                String comment = description.getText().toString().trim();
                if (!comment.equalsIgnoreCase("")) {
                    if (NetworkCheckerClass.isNetworkConnected(DrsCommentActivity.this)) {
                        drsCommentPost(comment);
                    } else
                        Toast.makeText(DrsCommentActivity.this, "No Internet Connectivity.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(DrsCommentActivity.this, "Please Enter the Comment", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void getAllIntents() {
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        drsNid = intent.getStringExtra("drs_nid");
    }

    private void drsCommentPost(String comments) {
        final ProgressDialog dialog = new ProgressDialog(this);
        // Username, password and comment text are URL-encoded, while uid, student_nid and drsNid
        // are appended as they are. The comment travels in the query string.
        String comUrl = Cons.COMMUNITY_URL_FEE + "postcomment/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8")+ "&comment_body=" + Uri.encode(comments) + "&nid=" + drsNid;
        // The dialog opens in preExecute and is dismissed first in postExecute, so it closes even
        // when the reply cannot be parsed.
        new HttpConnectionPost(postJson(), new HttpCallBack() {
            @Override
            public void preExecute() {
                dialog.setTitle("Posting Comment");
                dialog.setMessage("Please wait..");
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void postExecute(String output) {
                Log.e("Response 196", "response===" + output);
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(output);
                    // A reply without a status key throws JSONException, which is caught below, so
                    // no toast appears.
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")){
                        Toast.makeText(DrsCommentActivity.this, "Comment posted successfully.", Toast.LENGTH_SHORT).show();
                        description.setText("");
                        // Loads only the newer comments, which includes the one just posted.
                        setTimeStampToApi();
                    }else if(status.equalsIgnoreCase("failure")){
                        // Any status other than success or failure only reaches the log.
                        Toast.makeText(DrsCommentActivity.this, "" + status, Toast.LENGTH_SHORT).show();
                    }
                    Log.e("Response", "studentN===" + status);
                } catch (JSONException | InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }, comUrl).execute();
    }


    /**
     * The body is always {"attachment": ""}.
     */
    private JSONObject postJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("attachment", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void getCommentData(String url) {

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // The reply must be a JSON array, and each element needs all nine keys.
                    // Parsing stops at the first element missing one; rows added before it remain
                    // in the list but are not inserted.
                    JSONArray Jarray = new JSONArray(response);
                    for (int i = 0; i < Jarray.length(); i++) {
                        JSONObject object = Jarray.getJSONObject(i);
                        CharSequence nid = object.getString("nid");
                        CharSequence cid = object.getString("cid");
                        CharSequence body = object.getString("body");
                        CharSequence postedOn = object.getString("posted_on");
                        String pcommid = object.getString("pcommid");
                        String timestamp = object.getString("timestamp");
                        String file = object.getString("file");
                        String filename = object.getString("filename");
                        String author = object.getString("author");

                        // Rows are tagged with this activity's student_nid, which the
                        // stored-comment query filters on along with drsNid.
                        DrsCommentEntity drsCommentEntity = new DrsCommentEntity(nid.toString(), cid.toString(), body.toString(), postedOn.toString(), pcommid, timestamp, file, filename, author, student_nid);
                        drsCommentEntityList.add(drsCommentEntity);
                    }

                    // The insert joins its worker before returning, so the reload that follows
                    // sees the rows just written.
                    insertDrsCommentThreadSafe();
                    getDrsCommentThreadSafe();
                    // The refresh spinner is stopped on success here and on error below.
                    swipeRefreshLayout.setRefreshing(false);

                } catch (JSONException | InterruptedException e) {
                    e.printStackTrace();
                    Log.e("MYAPP", "exception", e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        RequestQueue queue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
        // 20-second timeout, up to 2 retries, default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu is inflated onto the toolbar directly, and its clicks are routed to
        // onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.home_button);
        menu.findItem(R.id.menu_comment).setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                return onOptionsItemSelected(menuItem);
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the dashboard with task-clearing flags and the student details loaded from the
        // database.
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(DrsCommentActivity.this, StudentDashboardActivity.class);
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
            Intent intent = new Intent(DrsCommentActivity.this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.menu_search) {
            // search item: nothing to do here
        } else {
            // Any other item, including the up arrow enabled in findAllIds, closes this screen.
            finish();
        }
        return true;
    }

    /**
     * Synchronized on the activity; the caller waits for the write to finish before continuing.
     */
    private synchronized void insertDrsCommentThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> commentDao.insertDrsComment(drsCommentEntityList));
        thread.start();
        thread.join();
    }



    // Shows cached comments, or loads them from the server (once) when none are stored
    private synchronized void getDrsCommentThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            // Clearing happens before the reference is swapped, so the old list object, which the
            // current adapter may hold, is emptied.
            drsCommentEntityList.clear();
            drsCommentEntityList = commentDao.getDrsComment(student_nid, drsNid);
            // the hub opened by Home shows these
            List<OnlyChildEntity> child = coolgRoomDB.loginDao().getChildDetails(student_nid);
            // The size check leaves the fields unchanged when no child record exists.
            if (child.size() != 0) {
                studentName = child.get(0).getName();
                studentClass = child.get(0).getStudentClass();
                studentSchool = child.get(0).getSchoolName();
                studentPhoto = child.get(0).getPhoto();
                schoolBanner = child.get(0).getSchool_profile_cover();
            }
            // View changes must run on the main thread; this runnable is posted and runs after the
            // join returns.
            runOnUiThread(() -> {
                if (drsCommentEntityList.size() != 0) {
                    // A new adapter is built on every non-empty reload and replaces the previous
                    // one.
                    drsRecyclerAdapter = new DrsRecyclerAdapter(drsCommentEntityList, DrsCommentActivity.this);
                    drsCommentRecyclerView.setLayoutManager(new LinearLayoutManager(DrsCommentActivity.this));
                    drsCommentRecyclerView.setAdapter(drsRecyclerAdapter);
                } else if (apiCount++ == 0) {
                    // Full fetch with no timestamp, so all comments for this entry are requested.
                    getCommentData(Cons.COMMUNITY_URL_FEE + "getcomment/" + uid + "/" + student_nid + "/" + drsNid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8"));
                }
            });

        });
        thread.start();
        thread.join();
    }


    // Requests comments newer than the stored timestamp
    private synchronized void setTimeStampToApi() throws InterruptedException {
        Thread thread = new Thread(() -> {
            // The timestamp lookup is keyed by student only, not by drsNid.
            DrsCommentEntity drsCommentEntity = commentDao.getDrsTimestamp(student_nid);
            if (drsCommentEntity != null) {
                timeStamp = drsCommentEntity.getTimestamp();
            }

            // The request is queued from the main thread, and Volley delivers its response there,
            // where the list and views are updated.
            runOnUiThread(() -> getCommentData(Cons.COMMUNITY_URL_FEE + "getcomment/" + uid + "/" + student_nid + "/" + drsNid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp));
        });
        thread.start();
        thread.join();
    }

}
