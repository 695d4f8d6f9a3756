/*
 * Shows the comments on one diary entry and lets the parent post a reply, either a preset response
 * picked from a spinner or free text with an optional image or document attachment. onCreate reads
 * the ids and credentials from the launching intent into static fields and loads child details
 * from Room. It then shows comments from Room, and asks the server only when Room has none for
 * this diary. Text-only posts go through diaryPostWithOutImage. Posts with an attachment go
 * through fileUploadTask, which runs doFileUpload on a worker thread and falls back to the
 * text-only path when no file exists at attachment_filePath. After a successful post the screen
 * opens DiaryActivity and finishes.
 */
package com.brirovo.dps.Native.Diary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.DownloadFiles;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.HttpCallBack;
import com.brirovo.dps.HttpConnection.HttpConnectionPost;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.brirovo.dps.Util.MultipartUtility;
import com.brirovo.dps.Util.VolleyMultipartRequest;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RecyclerViewClickInterface so a tapped comment row reaches clickInterface and
 * downloads its file, and PickiTCallbacks so PickiT can report a resolved document path through
 * PickiTonCompleteListener.
 */
public class PostCommentActivity extends AppCompatActivity implements RecyclerViewClickInterface, PickiTCallbacks {
    Button postDiary;
     EditText dairy_body;
    Spinner spinner;
    ProgressDialog pDialog;
    Bitmap bitmap;
    private Uri filePath;
    Button Attachment;
    /**
     * Request code for the document chooser; onActivityResult compares against this field, while
     * the image branch compares against the literal 1, which equals IMG_REQUEST.
     */
    private int  PICK_PDF_REQUEST = 2;
    private final int IMG_REQUEST = 1;

    TextView textFile;
    /**
     * Set by the attachment dialog, with at most one of the two true at a time;
     * sendUploadDataToServer sends the post through fileUploadTask when either is true, even if
     * the picker was later cancelled.
     */
    boolean isImageClick = false;
    boolean isFileClick = false;
    /**
     * Static, so the values are shared by every instance of this activity and replaced by each
     * onCreate; fileUploadTask reads them from its background thread when it builds the post URL.
     */
    static String uid, student_nid,username, userpwd,student_name,comment_attachment,diary_nid;
    /**
     * Written by doFileUpload on the worker thread and shown in the toast in onPostExecute; it
     * keeps its previous value, or null, when no status was parsed.
     */
    String msg;
    private TextView datePicker, checkBoxTv;
    private CheckBox checkBox;
    private PickiT pickiT;
    private RecyclerView recyclerView;
    private List<CommentEntity> commentEntityList;
    private DiaryCommentRecyclerAdapter diaryCommentRecyclerAdapter;
    private CommentDao commentDao;
    private CoolgRoomDB coolgRoomDB;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    private String studentName, studentClass, studentSchool, studentPhoto, schoolBanner,timeStamp;
    private SwipeRefreshLayout swipeRefreshLayout;
     /**
      * Holds the path of the file to upload, and an empty string means no attachment. It is
      * written by the image branch of onActivityResult, by copyFileToInternalStorage, by the size
      * check and by PickiTonCompleteListener, so the last of these to run decides the file that
      * doFileUpload sends.
      */
     String attachment_filePath ="";
    /**
     * diaryResponse "1" switches the screen to spinner mode; responseOptions is the
     * comma-separated list that setResponses turns into spinner items.
     */
    private String diaryResponse,responseOptions;
    TextView textiew;
    Toolbar toolbar;
    FirebaseCrashlytics firebaseCrashlytics;
    private DownloadFiles downloadFiles;
    /**
     * True when doFileUpload found no file and handed off to diaryPostWithOutImage, so
     * fileUploadTask.onPostExecute does not navigate a second time; a successful text-only post
     * sets it back to false.
     */
    boolean post_bool =false;
    /**
     * Custom dialog built once in onCreate; its button, message and title views are looked up a
     * single time and kept in the fields below.
     */
    private Dialog dialog;
    private Button dialogButton;
    private TextView dialogMessage;
    private TextView dialogTitle;

    /**
     * Spinner choices split from responseOptions, not including the placeholder entry.
     */
    ArrayList<String> arrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_diary);
        Log.e("ag--", "onCreate PostCommentActivity : ");



        datePicker = findViewById(R.id.date_picker);
        checkBoxTv = findViewById(R.id.check_box_text);
        checkBox = findViewById(R.id.check_box);
        // PickiT receives this activity as its callback target, so path results arrive
        // asynchronously through the PickiT* methods below rather than as a return value.
        pickiT = new PickiT(PostCommentActivity.this, this, PostCommentActivity.this);
        //hide date picker and checkbox
        datePicker.setVisibility(View.GONE);
        checkBoxTv.setVisibility(View.GONE);
        checkBox.setVisibility(View.GONE);
        // Room database and DAOs; every query and insert below runs on a separate thread that the
        // caller joins.
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();
        commentDao = coolgRoomDB.commentDao();
        loginEntityParentList = new ArrayList<>();
        commentEntityList = new ArrayList<>();
        commentEntityList.clear();
        swipeRefreshLayout = findViewById(R.id.comment_swipe);

        //create dialog class
        dialog = new Dialog(PostCommentActivity.this);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.background));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog can only be closed from code, not by back press or touching outside it.
        dialog.setCancelable(false);
        //set animation
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
        //find Id
        dialogButton = dialog.findViewById(R.id.ok);
        dialogMessage = dialog.findViewById(R.id.message);
        dialogTitle = dialog.findViewById(R.id.dialog_tittle);


        // Every id and credential used in the URLs below comes from these extras. response_options
        // must be present, because setResponses splits it outside any try block.
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        diary_nid = intent.getStringExtra("diary_nid");
        comment_attachment=intent.getStringExtra("comment_attachment");
        diaryResponse=intent.getStringExtra("response");
        responseOptions=intent.getStringExtra("response_options");

        // Blocks until the child-details query finishes. The field assignments are posted to the
        // main thread, so they run only after onCreate returns; until then studentName and the
        // other details are null.
        try {
            getDashboardThreadSafe();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // A pull-to-refresh empties and hides the list, then asks the server only for comments
        // matching the newest stored timestamp; recyclerView is assigned further down, before any
        // gesture can fire.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            commentEntityList.clear();
            recyclerView.setVisibility(View.GONE);
            try {
                getCommentTimeStamp(student_nid);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });

        //create toolbar objetc
        toolbar = findViewById(R.id.write_diary_activity_toolbar);
        toolbar.setTitle("Diary Comment");
        toolbar.setTitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar);
        // requireNonNull makes onCreate throw at once if no support action bar exists, instead of
        // failing later.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        Attachment = findViewById(R.id.bt_attachment);
        textFile = findViewById(R.id.text_file);
        textiew= findViewById(R.id.text);
        spinner = findViewById(R.id.spinner1);
        // Hidden by default; only spinner mode, chosen below, makes it visible.
        spinner.setVisibility(View.GONE);
        postDiary = findViewById(R.id.diary_post);
        postDiary.setText("Post");
        dairy_body =findViewById(R.id.discription);

        dairy_body.setCursorVisible(true);

        recyclerView=findViewById(R.id.comment_show_recycler_view);


        // Spinner mode: when the response extra equals "1" (case-insensitive), the preset spinner
        // replaces the text box and attachment controls. A missing extra throws
        // NullPointerException here, which the catch absorbs, leaving the text layout.
        try {
            if(diaryResponse.equalsIgnoreCase("1")){

                spinner.setVisibility(View.VISIBLE);
                dairy_body.setVisibility(View.GONE);
                textFile.setVisibility(View.GONE);
                textiew.setVisibility(View.GONE);
                Attachment.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        // Runs before the visibility checks below so the spinner always has an adapter when the
        // post button reads getSelectedItem.
        setResponses();
        // student_name comes from shared preferences, not from the intent, and defaults to an
        // empty string; it is forwarded to DiaryActivity after a post.
        SharedPreferences pref =getApplicationContext().getSharedPreferences("CoolgSharedPreferences", MODE_PRIVATE);
        pref.edit().apply();
        student_name = pref.getString("student_name", "");

        Log.e("nativeFeePayment 123===", username+"==="+comment_attachment+"==="+student_name);

        // Tags crash reports with the username, the student name and the time the screen opened.
        firebaseCrashlytics=FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setUserId(username);
        firebaseCrashlytics.setCustomKey("Student Name",student_name);
        firebaseCrashlytics.setCustomKey("timestamp", System.currentTimeMillis());

        // One progress dialog shared by every posting path; each path sets its own title and
        // message before showing it.
        pDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        pDialog.setMessage("Uploading Comment....");
        pDialog.setCancelable(false);


        // In text mode the attachment button and file labels appear only when comment_attachment
        // equals "1"; in spinner mode this block changes nothing.
        try {
            if(!diaryResponse.equalsIgnoreCase("1")) {
                if(comment_attachment.equalsIgnoreCase("1")) {
                    Attachment.setVisibility(View.VISIBLE);
                    textiew.setVisibility(View.VISIBLE);
                    textFile.setVisibility(View.VISIBLE);
                }else{
                    Attachment.setVisibility(View.GONE);
                    textiew.setVisibility(View.GONE);
                    textFile.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }




        Attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Choices are matched by their label text in the click handler, so a label changed
                // here must also change there.
                final CharSequence[] options = {"Choose Image", "Choose Files", "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(PostCommentActivity.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle("Add Files!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (options[item].equals("Choose Image")) {
                            isImageClick = true;
                            isFileClick = false;
                            // The picked image returns to onActivityResult under IMG_REQUEST,
                            // where its filesystem path is read from MediaStore.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, IMG_REQUEST);
                            dialog.dismiss();
                        } else if (options[item].equals("Choose Files")) {
                            isFileClick = true;
                            isImageClick = false;
                            //Opens system UI to choose a docs
                            Intent intent = new Intent();
                            intent.setType("*/*");
                            String[] mimeTypes = {"application/msword/*", "application/vnd.openxmlformats-officedocument.wordprocessingml.document/*",
                                    "image/*", "text/*", "application/pdf/*", "application/vnd.ms-excel/*"};

                            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select Pdf"), PICK_PDF_REQUEST);
                        } else if (options[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });


        postDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This URL carries the spinner selection as comment_body and is used only in the
                // spinner branch; the text path builds its own URL from the text box.
                String API_POST = Cons.COMMUNITY_URL_FEE + "postcomment" + "/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") +"&comment_body="+Uri.encode(spinner.getSelectedItem().toString().trim(), "utf-8")+"&nid="+diary_nid;
                // Checks run in this order: spinner mode with a real selection, then a video
                // attachment, then an empty body, then connectivity. In spinner mode an empty
                // selection falls through to the body check and shows "Please Write in Comment",
                // because the hidden text box is empty.
                if (dairy_body.getVisibility() != View.VISIBLE && !spinner.getSelectedItem().toString().trim().equalsIgnoreCase("null")&&!spinner.getSelectedItem().toString().trim().equalsIgnoreCase("")) {

                    // The placeholder appended by setResponses counts as no choice.
                    if(!spinner.getSelectedItem().toString().trim().equalsIgnoreCase("Select Response")){
                        diaryPostWithOutImage(API_POST);
                    }
                    else
                    {
                        Toast.makeText(PostCommentActivity.this, "Please Select Response.", Toast.LENGTH_SHORT).show();
                    }

                } else if (attachment_filePath.contains(".mp4") || attachment_filePath.contains(".mkv")) {

                    // The test uses contains, not endsWith, so a path such as a.mp4.pdf is also
                    // rejected.
                    Toast.makeText(PostCommentActivity.this, "Only doc, xls, pdf, docx, xlsx, zip, ppt, pptx, jpg, jpeg, gif, png files can attach", Toast.LENGTH_SHORT).show();
                } else if (dairy_body.getText().toString().trim().isEmpty() ) {
                    Toast.makeText(PostCommentActivity.this, "Please Write in Comment", Toast.LENGTH_LONG).show();
                }

                else {
                    // Posting starts only when isOnline reports an active or connecting network;
                    // otherwise nothing is sent.
                    if (isOnline()) {
                        sendUploadDataToServer();
                    } else {
                        Toast.makeText(getApplicationContext(), "You are not connected to Internet", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        try {
            getDiaryCommentThreadSafe(diary_nid,student_nid);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the spinner from responseOptions split on commas without trimming, followed by the
     * placeholder. For example, "Yes,No" gives Yes, No, Select Response. An empty string gives one
     * empty item, which the post handler treats as no selection.
     */
    private void setResponses() {

        arrayList = new ArrayList<String>();

        SpinnerAdapter adapter = new SpinnerAdapter(PostCommentActivity.this, android.R.layout.simple_list_item_1);
        // split drops trailing empty strings, so "Yes,No," yields two options, not three.
        String[] separated = responseOptions.split(",");
        for(String value: separated) {
            arrayList.add(value);
            Log.d("VALUES",value);
        }
        String[] names = new String[arrayList.size()];
        adapter.addAll(arrayList.toArray(names));
        adapter.add("Select Response");
        spinner.setAdapter(adapter);
        // Selects position getCount(), counted after the placeholder was added; which row shows
        // depends on how SpinnerAdapter reports its count.
        spinner.setSelection(adapter.getCount());
    }

    //get diary comment if there is no data into database
    private void getComment(String api) {
        // A "[]" body means the server has nothing new, so the list is redrawn from Room instead.
        // Any other body is parsed and stored by getResponse. On a network error only the refresh
        // indicator is stopped.
        StringRequest commentReq = new StringRequest(Request.Method.GET, api, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!response.equalsIgnoreCase("[]")) {
                    getResponse(response);
                } else {
                    try {
                        getDiaryCommentThreadSafe(diary_nid,student_nid);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, error -> {
            swipeRefreshLayout.setRefreshing(false);
        });
        RequestQueue commentQueue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
        // Initial timeout of 20,000 ms with up to 2 retries; each retry lengthens the timeout by
        // Volley's default backoff multiplier.
        commentReq.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        commentQueue.add(commentReq);
    }

    //get data into json array from volley response
    private void getResponse(String response) {
        try {
            // A JSONException from this parse or from a non-object element skips every step below,
            // including stopping the refresh indicator.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Absent keys become the literal string "null", which getCommentTimeStamp later
                // treats as no timestamp.
                String nid = (jsonObject.has("nid")) ? jsonObject.getString("nid") : "null";
                String cid = (jsonObject.has("cid")) ? jsonObject.getString("cid") : "null";
                String body = (jsonObject.has("body")) ? jsonObject.getString("body") : "null";
                String posted_on = (jsonObject.has("posted_on")) ? jsonObject.getString("posted_on") : "null";
                String pcommid = (jsonObject.has("pcommid")) ? jsonObject.getString("pcommid") : "null";
                String timestamp = (jsonObject.has("timestamp")) ? jsonObject.getString("timestamp") : "null";
                String file = (jsonObject.has("file")) ? jsonObject.getString("file") : "null";
                String filename = (jsonObject.has("filename")) ? jsonObject.getString("filename") : "null";
                String author = (jsonObject.has("author")) ? jsonObject.getString("author") : "null";
                // Each row is tagged with the current student_nid rather than a value from the
                // JSON, so the Room lookup by diary and student finds it.
                CommentEntity commentEntity = new CommentEntity(student_nid, nid, cid, body, posted_on, pcommid, timestamp, file, filename, author);
                commentEntityList.add(commentEntity);
            }
            diaryCommentRecyclerAdapter = new DiaryCommentRecyclerAdapter(commentEntityList, PostCommentActivity.this);
            recyclerView.setAdapter(diaryCommentRecyclerAdapter);
            // The insert is joined before the reload, so getDiaryCommentThreadSafe reads the new
            // rows and replaces commentEntityList with Room's filtered list.
            insertDiaryCommentThreadSafe(commentEntityList);
            getDiaryCommentThreadSafe(diary_nid,student_nid);
            swipeRefreshLayout.setRefreshing(false);
        } catch (JSONException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no network; a connecting network counts as
        // online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Either attachment flag routes the post to fileUploadTask, which builds its own URL from the
     * current text. API_POST is used only for the text-only post.
     */
    private void sendUploadDataToServer() {
        Log.d("teacher_post_url", dairy_body.getText().toString().trim());
        String API_POST = Cons.COMMUNITY_URL_FEE + "postcomment" + "/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") +"&comment_body="+ Uri.encode(dairy_body.getText().toString().trim(),"utf-8")+"&nid="+diary_nid;
        if (isImageClick) {
            new fileUploadTask().execute();
        }else if(isFileClick){
            new fileUploadTask().execute();
        } else {
            diaryPostWithOutImage(API_POST);
        }
    }

    /**
     * Posts a JSON body whose attachment field is empty, then schedules a comment refetch. On a
     * reply with a status field it toasts that status, resets post_bool, sets the comment flag on
     * DiaryViewActivity, opens DiaryActivity and finishes. A reply that is not JSON, or has no
     * status, goes to the catch, where a raw "3" gets its own message.
     */
    private void diaryPostWithOutImage(String API_POST) {
        new HttpConnectionPost(postJson(), new HttpCallBack() {
            @Override
            public void preExecute() {
                pDialog.setTitle("Please Wait...");
                pDialog.setMessage("Posting Comment");
                pDialog.show();
            }

            @Override
            public void postExecute(String ss) {
                Log.e("Response 196", "response===" + ss);
                pDialog.hide();
                JSONObject json1 = null;
                try {
                    json1 = new JSONObject(ss);
                    String studentN = json1.getString("status");
                    Log.e("Response", "studentN===" + studentN);
                    Toast.makeText(getApplicationContext(), studentN, Toast.LENGTH_SHORT).show();
                    post_bool=false;
                    DiaryViewActivity.cmnt_bool=true;

                    Intent i =new Intent(PostCommentActivity.this, DiaryActivity.class);
                    i.putExtra("category","diary");
                    i.putExtra("child_name", student_name);
                    i.putExtra("username", username);
                    i.putExtra("userpwd", userpwd);
                    i.putExtra("uid", uid);
                    i.putExtra("student_nid", student_nid);
                    i.putExtra("student_name", student_name);
                    // Each setFlags call replaces every flag set before it, so only
                    // FLAG_ACTIVITY_NEW_TASK is in effect when startActivity runs.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();

                    // On failure the attachment label is cleared but the typed text stays, so the
                    // user can post again.
                    textFile.setText("");
                    if(ss.equalsIgnoreCase("3")){
                        Toast.makeText(PostCommentActivity.this, "Fail to upload comment.Unexpected Response 3", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(PostCommentActivity.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, API_POST).execute();


        // Same getcomment endpoint that getDiaryCommentThreadSafe builds, scoped to this student
        // and diary.
        String AVATAR_URL = Cons.COMMUNITY_URL_FEE + "getcomment/" + uid + "/" + student_nid + "/"+diary_nid+"?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");

        // The Handler binds to the calling thread's looper, here the main thread. It refetches
        // comments 5,000 ms after the post is sent, whatever the post's outcome.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                getComment(AVATAR_URL);
            }
        }, 5000);


    }


    /**
     * The text-only request body: a single attachment field holding an empty string.
     */
    private JSONObject postJson() {
        JSONObject loginInfo = new JSONObject();
        try {
            loginInfo.put("attachment", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginInfo;
    }

    /**
     * Uploads a bitmap as a multipart attachment. The part is recompressed by
     * getFileDataFromDrawable at JPEG quality 25 and named with the current milliseconds plus
     * ".png". Success and failure are handled the same way as in the text-only path.
     */
    private void diaryPostWithImage(String url, Bitmap dairyBitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compressed at quality 100 only to log its size; the bytes sent are produced separately
        // when Volley calls getByteData.
        dairyBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        long bvb = byteArray.length;
        Log.d("Response===278", "imageBytes.length===" + bvb);

        pDialog.setTitle("Please Wait...");
        pDialog.setMessage("Uploading Image With Comment.");
        pDialog.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            pDialog.hide();
                            // Parses the raw response bytes with the platform default charset; a
                            // missing status field or a non-JSON body goes to the catch below.
                            JSONObject obj = new JSONObject(new String(response.data));
                            Log.d("bavjnan 269", obj.toString());
                             String status = obj.getString("status");
                            Toast.makeText(getApplicationContext(), "" + status, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PostCommentActivity.this, DiaryActivity.class);
                            intent.putExtra("category", "diary");
                            intent.putExtra("child_name", student_name);
                            intent.putExtra("username", username);
                            intent.putExtra("userpwd", userpwd);
                            intent.putExtra("uid", uid);
                            intent.putExtra("student_nid", student_nid);
                            intent.putExtra("student_name", student_name);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                            dairy_body.setText("");
                            textFile.setText("");
                        } catch (JSONException e) {

                            e.printStackTrace();
                            // The body is re-read as text so that a bare "3" gets its specific
                            // message.
                            String status1 = new String(response.data);
                            if(status1.equalsIgnoreCase("3")){
                                Toast.makeText(PostCommentActivity.this, "Fail to upload comment.Unexpected Response 3", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(PostCommentActivity.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
                Log.d("bavjnan 281", error.toString());
                // Only a timeout with no HTTP response is reported to the user; any other error
                // just hides the dialog.
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        // Show timeout error message
                        Toast.makeText(getApplicationContext(),
                                "Oops. Timeout error!",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }

        }) {

            /*
             * Here we are passing image by renaming it with a unique name
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The part is named after this millisecond value, so two uploads in the same
                // millisecond would share a name.
                long imagename = System.currentTimeMillis();

                Log.d("Response===", "response===" + dairyBitmap);
                params.put("attachment", new DataPart(imagename + ".png", getFileDataFromDrawable(dairyBitmap)));

                return params;
            }
        };
        Log.d("Response===338", "imageBytes.length===" + bvb);
        //disable volley cache support
        volleyMultipartRequest.setShouldCache(false);
        // 600,000 ms (ten minutes) per attempt and zero retries, so a slow upload is never sent
        // twice.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(600000, 0, 1f));
        Log.d("Response===343", "imageBytes.length===" + bvb);
        //adding the request to volley
        MySingleton.getInstance(getApplicationContext()).addToRequestque(volleyMultipartRequest);
        Log.d("Response===362", "imageBytes.length===" + bvb);
        //reset values
        dairy_body.setText("");
        textFile.setText("");


    }


    /**
     * Returns the bitmap as JPEG at quality 25; the returned array is a fresh copy with the same
     * bytes as byteArray.
     */
    private byte[] getFileDataFromDrawable(Bitmap bm) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 25, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        long bvb = byteArray.length;
        Log.d("Response===", "imageBytes.length===" + bvb);

        //encode compressed image into base64 format (result unused)
        String send_image = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return byteArrayOutputStream.toByteArray();
    }




    //Getting result image file path from phone directory
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two pickers. The image branch reads a filesystem path from MediaStore and
        // decodes the bitmap. The document branch copies the file into app storage and checks its
        // size.
        super.onActivityResult(requestCode, resultCode, data);

        // A null cursor, or a null DATA column reaching new File, raises NullPointerException,
        // which the outer catch absorbs.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};

                Cursor cursor = getApplicationContext().getContentResolver().query(uri, filePathColumn, null, null, null);


                cursor.moveToFirst();

                try {
                    // The decoded bitmap stays in the bitmap field; doFileUpload sends the file at
                    // attachment_filePath, not this bitmap.
                    bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), uri);
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    attachment_filePath = cursor.getString(columnIndex);
                    cursor.close();

                    Log.d("fatherpicturePath", attachment_filePath);
                    Log.d("fatherpicturePath384==", bitmap.toString());

                    //getting image file name
                    String filename = new File(attachment_filePath).getName();
                    textFile.setText(filename);

                } catch (IOException e) {
                    e.printStackTrace();

                }

            } catch (NullPointerException e) {

                e.printStackTrace();
            }

        }

        // getPath runs asynchronously and may write attachment_filePath later through
        // PickiTonCompleteListener, while copyFileToInternalStorage sets it right away.
        if (requestCode == PICK_PDF_REQUEST && resultCode == RESULT_OK && data != null) {
            try {

                filePath = data.getData();
                Log.d("hbciw", "" + filePath);

                pickiT.getPath(filePath, Build.VERSION.SDK_INT);

                attachment_filePath = copyFileToInternalStorage(filePath, getResources().getString(R.string.app_name));
                Log.d("pathjfe", "pathjfe"+ attachment_filePath);


                if (filePath.toString().startsWith("content://")) {
                    Cursor cursor = null;
                    try {
                        cursor = getApplicationContext().getContentResolver().query(filePath, null, null, null, null);

                        // DISPLAY_NAME and SIZE are read only when the provider returns at least
                        // one row.
                        if (cursor != null && cursor.moveToFirst()) {

                            String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            Log.d("displaypdfName", displayName);

                            String fileSize = cursor.getString(cursor.getColumnIndex(OpenableColumns.SIZE));
                            Log.d("pathjfe ==435", "pdf file" + displayName);
                            Log.d("pathjfe ==435", "pdf file===" + fileSize);


                            // Integer division rounds down to whole MiB. For example, 5,999,999
                            // bytes gives 5 and is accepted, while 6,291,456 bytes gives 6 and is
                            // rejected.
                            long fileSizeInMB = Long.parseLong(fileSize) / 1024 / 1024;
                            Log.d("pathjfe ==435", "pdf file===6fileSizeInMB===" + fileSizeInMB);

                            if (fileSizeInMB < 6) {
                                textFile.setText(displayName);

                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.filesize), Toast.LENGTH_SHORT).show();
                                AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).create();
                                alertDialog.setTitle("Alert!");
                                alertDialog.setMessage("File size is too large.Please select up to 5 MB file");
                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.hide();
                                    }
                                });

                                alertDialog.show();
                                // Clearing the path means a later post finds no file, and
                                // doFileUpload falls back to text only.
                                attachment_filePath = "";
                                textFile.setText(getResources().getString(R.string.filesize));
                            }
                        }
                    } finally {
                        Objects.requireNonNull(cursor).close();
                    }
                }
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught here; other exceptions from the copy or
                // the query propagate.
                e.printStackTrace();
                Log.d("getmesspdff", e.getMessage());
            }
        }
    }

    /**
     * The start, progress and uri callbacks are required by PickiTCallbacks and do nothing here.
     */
    @Override
    public void PickiTonUriReturned() {

    }

    @Override
    public void PickiTonStartListener() {

    }

    @Override
    public void PickiTonProgressUpdate(int progress) {

    }

    @Override
    public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {
        // Overwrites the path even when PickiT reports wasSuccessful as false.
        this.attachment_filePath = path;
    }

    /**
     * Runs on fileUploadTask's worker thread. If the file exists it is sent as multipart field
     * "attachment" and a message is parsed from the reply. Otherwise it sets post_bool and posts a
     * text-only comment on the main thread. It returns msg, which keeps its previous value when
     * nothing is parsed.
     */
    private String doFileUpload(String post_url) {
        // An empty path gives a File that does not exist, so a cancelled picker or a rejected file
        // takes the text-only branch.
        File filedata = new File(attachment_filePath);

        if (filedata.exists()) {
            try {
                MultipartUtility multipart = new MultipartUtility(post_url, "UTF-8");
                Log.d("Response 472===", "doFileUpload===" + filedata);

                multipart.addFilePart("attachment", filedata);
                List<String> response = multipart.finish();

                // If finish returns a standard java.util list, toString wraps the lines in
                // brackets. A single line {"status":"ok"} becomes [{"status":"ok"}] and is parsed
                // by the array branch.
                String res = response.toString();
                try {

                    if (res.startsWith("[")) {
                        JSONArray jsonArray = new JSONArray(res);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json1 = jsonArray.getJSONObject(i);
                            // Each element supplies message if present, else status; the last
                            // element's value is the one kept.
                            if(json1.has("message")) {
                                msg = json1.getString("message");
                            }else{
                                msg = json1.getString("status");
                            }
                        }
                    } else {
                        // No toast is shown if message is absent, because getString throws before
                        // the runOnUiThread call.
                        JSONObject json1 = new JSONObject(res);
                        msg = json1.getString("status");
                        String imageUri = json1.getString("message");
                        Log.d("Response 217===", "doFileUpload===" + res);
                        runOnUiThread(() -> Toast.makeText(PostCommentActivity.this, "Message :"+msg, Toast.LENGTH_SHORT).show());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (String line : response) {
                    System.out.println(line);
                    Log.d("Response 487===", "doFileUpload===" + line);
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.d("Response 491===", "doFileUpload===" + e.getMessage());
            }
        } else {
            try {
                // Set before the hand-off so onPostExecute sees it and skips its own navigation.
                post_bool =true;
                runOnUiThread(() -> diaryPostWithOutImage(post_url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return msg;
    }


    /**
     * Shows the progress dialog on the main thread and runs doFileUpload in doInBackground. Unless
     * post_bool marks a text-only fallback, onPostExecute toasts msg, opens DiaryActivity and
     * finishes.
     */
    private class fileUploadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            pDialog.setTitle("Please Wait...");
            pDialog.setMessage("Uploading File With Comment.");
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The URL is rebuilt from the text box at run time, so it carries whatever text is
            // present when the task starts.
            String post_url = Cons.COMMUNITY_URL_FEE + "postcomment" + "/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") +"&comment_body="+Uri.encode(dairy_body.getText().toString().trim(),"utf-8")+"&nid="+diary_nid;
            Log.d("teacher_post_url" ,dairy_body.getText().toString().trim());

            msg = doFileUpload(post_url);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // When post_bool is true the dialog is left showing; diaryPostWithOutImage shows and
            // hides it again in its own callbacks.
            if(!post_bool) {
                pDialog.hide();
                Toast.makeText(getApplicationContext(), ""+msg, Toast.LENGTH_SHORT).show();
                DiaryViewActivity.cmnt_bool=true;

                Intent i =new Intent(PostCommentActivity.this, DiaryActivity.class);
                i.putExtra("category","diary");
                i.putExtra("child_name", student_name);
                i.putExtra("username", username);
                i.putExtra("userpwd", userpwd);
                i.putExtra("uid", uid);
                i.putExtra("student_nid", student_nid);
                i.putExtra("student_name", student_name);
                // As in the other paths, the setFlags calls leave only FLAG_ACTIVITY_NEW_TASK in
                // effect.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();

                dairy_body.setText("");
                textFile.setText("");
            }
        }
    }

    private static class Algorithm {
        /**
         * 26 uppercase letters and 10 digits, 36 characters in all, each equally likely per
         * position.
         */
        private static final String CHARACTERS = "ABCDEFGHIJKLMONPQRSTUVWXYZ0123456789";

        /**
         * An instance method, so it is not a program entry point; when called it prints codes of
         * 9, 12, 15 and 50 characters, not counting dashes.
         */
        public void main(String[] args) {
            System.out.println(getRandomCode(9));
            System.out.println(getRandomCode(12));
            System.out.println(getRandomCode(15));
            System.out.println(getRandomCode(50));
        }

        // generates a random code grouped in threes with dashes
        public String getRandomCode(int length) {

            StringBuilder builder = new StringBuilder();
            Random rnd = new Random();
            // A dash follows every third character except the last. For example, length 9 gives
            // XXX-XXX-XXX, length 7 gives XXX-XXX-X, and length 0 gives an empty string.
            for (int i = 1; i <= length; i++) {
                builder.append(CHARACTERS.charAt(rnd.nextInt(CHARACTERS.length())));
                // checking if we need to add a -
                if (i % 3 == 0 && i != length) {
                    builder.append("-");
                }
            }

            return builder.toString();
        }

    }

    //toolbar menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Inflates the menu into the toolbar, hides the comment item, and routes toolbar item
        // clicks to onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.home_button);
        MenuItem menuItem2 = menu.findItem(R.id.menu_comment);
        menuItem2.setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return PostCommentActivity.this.onOptionsItemSelected(item);

            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Home opens the dashboard using the details loaded by getDashboardThreadSafe; they are
        // null if Room had no matching child.
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("student_name", studentName);
            intent.putExtra("student_class", studentClass);
            intent.putExtra("student_school", studentSchool);
            intent.putExtra("student_photo", studentPhoto);
            intent.putExtra("school_cover", schoolBanner);

            // These setFlags calls replace the addFlags above, leaving only
            // FLAG_ACTIVITY_CLEAR_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.menu_comment) {

            // Relaunches this screen with no extras; the item is hidden in onCreateOptionsMenu.
            Intent intent = new Intent(this, PostCommentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } else {
            // Every other item, including the Up arrow, just closes this screen.
            finish();
        }
        return true;
    }
    //get dashboard data
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        // The DAO query runs off the main thread, and the caller blocks in join until it finishes.
        Thread thread = new Thread(() -> {
            List<OnlyChildEntity> loginRoomEntityList = loginDao.getChildDetails(student_nid);
            runOnUiThread(() -> {
                // With no matching child the detail fields keep their previous values.
                if (loginRoomEntityList.size() != 0) {
                    studentName = loginRoomEntityList.get(0).getName();
                    studentClass = loginRoomEntityList.get(0).getStudentClass();
                    studentSchool = loginRoomEntityList.get(0).getSchoolName();
                    studentPhoto = loginRoomEntityList.get(0).getPhoto();
                    schoolBanner = loginRoomEntityList.get(0).getSchool_profile_cover();
                }
            });
        });
        thread.start();
        thread.join();
    }



    /**
     * Blocks until the insert completes, so the read that follows in getResponse sees the new
     * rows.
     */
    private synchronized void insertDiaryCommentThreadSafe(final List<CommentEntity> commentEntity) throws InterruptedException {
        Thread thread = new Thread(() -> commentDao.insertDiaryComment(commentEntity));
        thread.start();
        thread.join();

    }

    /**
     * Limits the fallback server fetch to once per activity instance. With an empty Room table and
     * a "[]" reply, getComment calls getDiaryCommentThreadSafe again, which finds apiCount at 1
     * and stops.
     */
    private int apiCount = 0;

    //get post comment data
    private synchronized void getDiaryCommentThreadSafe(String nid,String studentNid) throws InterruptedException {
        Thread thread = new Thread(() -> {
            // Empties the old list object, which an existing adapter may still hold, before the
            // field is pointed at the DAO's new list.
            commentEntityList.clear();
            commentEntityList = commentDao.getDiaryComment(nid,studentNid);
            runOnUiThread(() -> {

                // Rows found in Room are shown with a new adapter. With none, the first call asks
                // the server, and getResponse stores the reply and calls back here.
                if (commentEntityList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    diaryCommentRecyclerAdapter = new DiaryCommentRecyclerAdapter(commentEntityList, PostCommentActivity.this);
                    recyclerView.setAdapter(diaryCommentRecyclerAdapter);
                } else if (apiCount == 0) {
                    apiCount = apiCount + 1;
                    String AVATAR_URL = Cons.COMMUNITY_URL_FEE + "getcomment/" + uid +"/" +studentNid+"/"+ nid+"?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");
                    getComment(AVATAR_URL);
                }
            });
        });
        thread.start();
        thread.join();

    }

    /**
     * Reads the timestamp of a stored comment for the student and fetches comments for this diary
     * with that timestamp; which comment the DAO returns is defined by getTimeStamp.
     */
    private synchronized void getCommentTimeStamp(String studentNid) throws InterruptedException {
        Thread thread = new Thread(() -> {
            CommentEntity commentEntity = commentDao.getTimeStamp(studentNid);
            timeStamp = commentEntity.getTimestamp();
            runOnUiThread(() -> {

                // An empty timestamp, or the "null" placeholder written by getResponse, sends no
                // request.
                if (!timeStamp.isEmpty() && !timeStamp.equalsIgnoreCase("null")) {
                    String AVATAR_URL = Cons.COMMUNITY_URL_FEE + "getcomment/" + uid +"/" +student_nid+"/"+diary_nid+"?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;
                    getComment(AVATAR_URL);
                }
            });
        });
        thread.start();
        thread.join();

    }

    @Override
    public void clickInterface(int pos, int ablt_position) {
        // pos indexes the list currently held in commentEntityList; the second argument is not
        // used.
        CommentEntity commentEntity = commentEntityList.get(pos);
        downloadFileFromUri(commentEntity.getFile(), commentEntity.getFilename());

    }

    private void downloadFileFromUri(String fileUri, String fileName) {

        // A new DownloadFiles instance handles each tap.
        downloadFiles = new DownloadFiles();
        downloadFiles.downloadFromUri(this, fileUri, fileName);
    }

    /**
     * Copies a content Uri into the app's files directory: <filesDir>/<newDirName>/<name>, or
     * <filesDir>/<name> when the directory name is empty. For example, "report.pdf" with directory
     * X becomes <filesDir>/X/report.pdf, and an existing file of that name is overwritten. A null
     * display name becomes the file name "null".
     */
    private String copyFileToInternalStorage(Uri uri, String newDirName) {
        Uri returnUri = uri;
        Cursor returnCursor = getContentResolver().query(returnUri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
        /*
         * Get the column indexes of the data in the Cursor,
         *     * move to the first row in the Cursor, get the data,
         *     * and display it.
         * */
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        String name = (returnCursor.getString(nameIndex));
        // Keeping only the last path segment removes any directory parts in the provider's display
        // name.
        if (name != null) {
            name = new File(name).getName();
        }
        String size = (Long.toString(returnCursor.getLong(sizeIndex)));

        File output;
        if (!newDirName.equals("")) {
            File dir = new File(getFilesDir() + "/" + newDirName);
            if (!dir.exists()) {
                dir.mkdir();
            }
            output = new File(getFilesDir() + "/" + newDirName + "/" + name);
        } else {
            output = new File(getFilesDir() + "/" + name);
        }
        try {
            // Rejects a name whose canonical location falls outside the target directory; the
            // IOException is caught and logged below.
            if (!output.getCanonicalFile().getParentFile().equals(output.getParentFile().getCanonicalFile())) {
                throw new IOException("Invalid file name: " + name);
            }
            InputStream inputStream = getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(output);
            int read;
            int bufferSize = 1024;
            byte[] buffers = new byte[bufferSize];
            // Copies in 1,024-byte chunks until read returns -1 at end of stream.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }

            inputStream.close();
            outputStream.close();

        } catch (Exception e) {

            Log.e("Exception", e.getMessage());
        }

        // The destination path is returned even when the copy threw, so the path may not exist;
        // doFileUpload then takes its text-only branch.
        return output.getPath();

    }
}
