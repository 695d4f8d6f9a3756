/*
 * Shows one diary entry passed in by Intent extras, with its HTML body read from the
 * shared-preference key "dbcKey", its attachment and its comment thread, and lets the user
 * download attachments, hear the body read aloud and open the comment screen. onCreate runs in a
 * fixed order: read extras, start text-to-speech, look up views, query Room, then bind data and
 * listeners. Comments come from the Room cache when it has rows; otherwise getComment fetches them
 * with Volley, and getResponse parses them, stores them and reads the cache again to rebuild the
 * list. Pull-to-refresh asks the server only for comments newer than the cached timeStamp.
 * Attachments already in the public Downloads folder open in an in-page image or PDF viewer built
 * from static views, and other attachments are queued with DownloadManager.
 */
package com.brirovo.dps.Native.Diary;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.TranslateLanguage;
import com.google.mlkit.nl.translate.Translation;
import com.google.mlkit.nl.translate.Translator;
import com.google.mlkit.nl.translate.TranslatorOptions;

import java.io.File;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RecyclerViewClickInterface so the comment adapter can report a tapped row to
 * clickInterface, which downloads or opens that comment's file.
 */
public class DiaryViewActivity extends AppCompatActivity implements RecyclerViewClickInterface {


    /**
     * Raw values from the launching Intent. setIntentDataToView treats an empty string and the
     * literal text "null" as absent, but an extra that is truly null makes its equalsIgnoreCase
     * call throw, so the caller must send every extra that method checks.
     */
    private String diary_title, posted_on, due_date, attachment_url, attachment_type,
            timeStamp, studentNid, diaryNid, commentAttachment, studentName,
            studentClass, studentSchool, studentPhoto, schoolBanner,
            diaryResponse, responseOptions,writeToDiarySetting;
    /**
     * Used as the toolbar title and the viewer heading, so getAllIntents must run before findAllId
     * reads it.
     */
    String tab_Name;

    private TextView diaryTitle, commentTv, postedOn, dueDate, dueDateConst, textViewAttachmentDownload;

    TextView text_pdf;

    private ImageView imageView;
    private WebView webView;

    private CardView descriptionTvCardView, attachedFileCardView, postCommentCard, writeCommentCard;
    private RelativeLayout downloadRl;

    /**
     * diary_body does not come from the Intent. getAllIntents copies it from the static json
     * field.
     */
    private String userName, userpwd, uid, diary_body;

    private DiaryCommentRecyclerAdapter diaryCommentRecyclerAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Backs the comment adapter. Each cache read replaces it with the list the DAO returns, and
     * getResponse appends parsed server rows to it.
     */
    private List<CommentEntity> commentEntityList;

    private LoginDao loginDao;
    private CommentDao commentDao;
    private List<LoginEntityParent> loginEntityParentList;

    private CoolgRoomDB coolgRoomDB;

    private String student_nid;

    /**
     * Each of these substrings is replaced with "-" in the file name Download builds, so the name
     * cannot leave the Downloads folder or contain reserved characters.
     */
    private static final String[] FILE_SYSTEM_UNSAFE = {"/", "\\", "..", ":", "\"", "?", "*", "<", ">", "#", "%", "^", "&"};


    /**
     * These are static, so every instance of this activity shares them, and they point at the
     * views of whichever instance last ran findAllId.
     */
    public static RelativeLayout pdf_rl, pdf_rl_2, back;
    public static PDFView pdfView;
    public static ImageView imgview;
    public static Toolbar toolbar;


    /**
     * Holds the diary body HTML that onCreate loads from preferences. It is static, so a later
     * onCreate overwrites it.
     */
    public static String json;
    private HashMap<String, String> myHash;
    private Translator englishHindiTranslator;
    private Translator englishKannadaTranslator;
    private TextToSpeech textToSpeech;
    private MenuItem menuItemSpeak, menuItemSpeakOff;

    /**
     * When this is true as listeners are wired, one incremental comment fetch runs and the flag is
     * reset to false.
     */
    public static boolean cmnt_bool = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_view);

        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();
        commentDao = coolgRoomDB.commentDao();

        loginEntityParentList = new ArrayList<>();
        commentEntityList = new ArrayList<>();
        commentEntityList.clear();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // This must run before getAllIntents, which copies json into diary_body. Without that
        // order the body card would show the previous entry or nothing.
        json = sharedPreferences.getString("dbcKey", "");

        // getAllIntents supplies tab_Name and IDs to the methods that follow, and findAllId must
        // finish before anything touches the views.
        getAllIntents();
        ttsFunction();
        findAllId();
        // Both methods join their worker thread, but the UI-thread blocks those threads post run
        // only after onCreate returns. So studentName and the comment adapter are not set yet when
        // setIntentDataToView runs.
        try {
            getDashboardThreadSafe();
            getDiaryCommentThreadSafe(diaryNid, studentNid);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        setIntentDataToView();
        setOnClickListeners();

        // Only "1" shows the post-comment card. A null setting throws inside the try and leaves
        // the card at its layout visibility. onCreateOptionsMenu may change this later from the
        // due date.
        try {
            if (!writeToDiarySetting.equalsIgnoreCase("1")) {

                postCommentCard.setVisibility(View.GONE);

            } else {

                postCommentCard.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    private void setOnClickListeners() {

        downloadRl.setOnClickListener(v -> {
            // The file name is the text after the last '/'. A URL ending "/files/notes.pdf" gives
            // "notes.pdf", and a URL with no '/' gives the whole string, because lastIndexOf
            // returns -1 and adding 1 gives index 0.
            String fileName = attachment_url.substring(attachment_url.lastIndexOf('/') + 1);
            downloadFileFromUri(attachment_url, fileName);
        });

        writeCommentCard.setOnClickListener(v -> {
            moveToCommentActivity();
        });


        // Runs a one-time refresh when the flag was set before this screen was created, then
        // clears the flag so a later recreation does not fetch again.
        if(cmnt_bool) {
            try {

                getCommentTimeStamp(studentNid);

            } catch (InterruptedException e) {
                e.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
            }
            cmnt_bool=false;
        }


        // The list is cleared and hidden first, so the reply repopulates it from scratch.
        // getComment's callbacks turn the spinner off on success, on an empty reply and on a
        // network error.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            commentEntityList.clear();
            recyclerView.setVisibility(View.GONE);
            try {
                getCommentTimeStamp(studentNid);

            } catch (InterruptedException e) {
                e.printStackTrace();
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        // This sends the same extras as the menu_comment branch and moveToCommentActivity, so a
        // change to what PostCommentActivity reads must be made in all three places.
        postCommentCard.setOnClickListener(view -> {

            Intent intent = new Intent(DiaryViewActivity.this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("username", userName);
            intent.putExtra("userpwd", userpwd);
            intent.putExtra("uid", uid);
            intent.putExtra("student_nid", studentNid);
            intent.putExtra("diary_nid", diaryNid);
            intent.putExtra("comment_attachment", commentAttachment);
            intent.putExtra("response", diaryResponse);
            intent.putExtra("response_options", responseOptions);
            startActivity(intent);
        });
    }


    private void findAllId() {

        text_pdf = findViewById(R.id.text_pdf);
        pdf_rl = findViewById(R.id.pdf_rl);
        pdf_rl_2 = findViewById(R.id.pdf_rl_2);
        pdfView = findViewById(R.id.pdfView);
        imgview = findViewById(R.id.imgview);
        back = findViewById(R.id.back);
        // Reverses what Download does when it opens the in-page viewer: it brings back the toolbar
        // and the page content and hides the viewer container.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.setVisibility(View.VISIBLE);
                pdf_rl.setVisibility(View.VISIBLE);
                pdf_rl_2.setVisibility(View.GONE);
            }
        });

        text_pdf.setText(tab_Name);
        toolbar = findViewById(R.id.diary_view_activity_toolbar);
        toolbar.setTitle(tab_Name);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // requireNonNull throws if no action bar exists. The setSupportActionBar call just above
        // installs the toolbar as that bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        diaryTitle = findViewById(R.id.diary_title);
        commentTv = findViewById(R.id.comment_tv);
        postedOn = findViewById(R.id.posted_on);
        dueDate = findViewById(R.id.due_date);
        dueDateConst = findViewById(R.id.due_date_const);
        textViewAttachmentDownload = findViewById(R.id.item_name_tv);
        imageView = findViewById(R.id.image);
        webView = findViewById(R.id.diary_view_webview);
        descriptionTvCardView = findViewById(R.id.description_card);
        attachedFileCardView = findViewById(R.id.attached_file_card);
        postCommentCard = findViewById(R.id.post_comment_card);
        downloadRl = findViewById(R.id.downloadRl);
        writeCommentCard = findViewById(R.id.write_comment_card);
        recyclerView = findViewById(R.id.recycle_view);
        swipeRefreshLayout = findViewById(R.id.dv_refresh_layout);
    }

    private void getAllIntents() {

        Intent intent = getIntent();
        diary_title = intent.getStringExtra("diary_title");
        posted_on = intent.getStringExtra("posted_on");
        due_date = intent.getStringExtra("due_date");
        // The body is taken from the preference value loaded in onCreate, not from an Intent
        // extra.
        diary_body = json;

        attachment_url = intent.getStringExtra("attachment_url");
        attachment_type = intent.getStringExtra("attachment_type");
        diaryResponse = intent.getStringExtra("response");
        responseOptions = intent.getStringExtra("response_options");
        writeToDiarySetting = intent.getStringExtra("writeToDiarySetting");

        userName = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        studentNid = intent.getStringExtra("student_nid");
        diaryNid = intent.getStringExtra("diary_nid");
        commentAttachment = intent.getStringExtra("comment_attachment");

        tab_Name = intent.getStringExtra("tab_name");

    }

    private void setIntentDataToView() {

        // Missing values show the N_A string instead of an empty field.
        if (diary_title.equalsIgnoreCase("null") || diary_title.equalsIgnoreCase("")) {
            diaryTitle.setText(R.string.N_A);
        } else {
            diaryTitle.setText(diary_title);
        }

        if (posted_on.equalsIgnoreCase("null") || posted_on.equalsIgnoreCase("")) {
            postedOn.setText(R.string.N_A);
        } else {
            postedOn.setText(posted_on);
        }

        // With no due date, both the value and its label are hidden. onCreateOptionsMenu then
        // skips the due-date check.
        if (due_date.equalsIgnoreCase("null") || due_date.equalsIgnoreCase("")) {
            dueDate.setVisibility(View.GONE);
            dueDateConst.setVisibility(View.GONE);
        } else {
            dueDate.setText(due_date);
        }

        // This shows the same last-path-segment file name that the download listener later uses.
        if (!attachment_url.equalsIgnoreCase("null") && !attachment_url.equalsIgnoreCase("")) {
            textViewAttachmentDownload.setText(attachment_url.substring(attachment_url.lastIndexOf('/') + 1));
        }

        if (attachment_type.equalsIgnoreCase("null") || attachment_type.equalsIgnoreCase("")) {
            attachedFileCardView.setVisibility(View.GONE);
        } else {
            // The icon is chosen by substring, with image extensions checked first. "report.pdf"
            // gets the PDF icon, while "scan.png.pdf" gets the image icon because ".png" matches
            // first.
            if (attachment_url.toString().contains(".jpg") || attachment_url.toString().contains(".jpeg") || attachment_url.toString().contains(".png")) {
                imageView.setImageResource(R.drawable.image);
            } else if (attachment_url.toString().contains(".pdf")) {
                imageView.setImageResource(R.drawable.pdf);
            } else {
                imageView.setImageResource(R.drawable.file);
            }
        }

        if (diary_body.equalsIgnoreCase("null") || diary_body.equalsIgnoreCase("")) {
            descriptionTvCardView.setVisibility(View.GONE);
        } else {

            // The page starts at 165 percent scale. With a null base URL, relative links in the
            // body HTML do not resolve against any server.
            int zoom = 165;
            webView.setInitialScale(zoom);
            String mimeType = "text/HTMl";
            String encoding = "UTF-8";
            webView.loadDataWithBaseURL(null, diary_body, mimeType, encoding, null);

            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
            int previousFontSize = webView.getSettings().getDefaultFontSize();
        }
    }

    /**
     * Both the attachment row and comment taps use this method, so both go through the same
     * already-downloaded check and in-page viewer.
     */
    private void downloadFileFromUri(String url,String str) {
        Download(DiaryViewActivity.this,url,str);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        toolbar.inflateMenu(R.menu.home_button);

        MenuItem item = menu.findItem(R.id.menu_comment);

        // This repeats the onCreate setting check for the menu's comment item. A null setting
        // leaves the item at its menu-resource visibility.
        try {
            if (!writeToDiarySetting.equalsIgnoreCase("1")) {

                item.setVisible(false);

            } else {

                item.setVisible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        // Today's date, truncated to the day by formatting and parsing it back
        String date1 = sdf.format(Calendar.getInstance().getTime());
        Date parsedDate1 = null;
        try {
            parsedDate1 = sdf.parse(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With no due date, the visibility set by the setting check above stays as it is.
        if (due_date.equalsIgnoreCase("null") || due_date.equalsIgnoreCase("")) {

        } else {
            Date parsedDatedue = null;

            try {
                parsedDatedue = sdf.parse(due_date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            Objects.requireNonNull(parsedDate1);
            // The comment item and card are hidden only when today is strictly after the due date.
            // On the due day compareTo returns 0, so commenting stays open. An unparseable due
            // date leaves parsedDatedue null and also keeps it open. Because this runs after
            // onCreate, when a due date is present this result decides postCommentCard visibility
            // over the writeToDiarySetting check.
            if (parsedDatedue != null && parsedDate1.compareTo(parsedDatedue) > 0) {
                item.setVisible(false);
                postCommentCard.setVisibility(View.GONE);
                Log.e("Date", "date1 is Greater than my date2==" + parsedDate1);
            } else {
                item.setVisible(true);
                postCommentCard.setVisibility(View.VISIBLE);
            }
        }

        // Speak and speak-off act as a toggle pair: starting speech swaps to the stop item, and
        // stopping, or the utterance finishing in ttsFunction's onDone, swaps back.
        menuItemSpeak = menu.findItem(R.id.speak);
        menuItemSpeak.setVisible(true);
        menuItemSpeakOff = menu.findItem(R.id.speak_off);
        menuItemSpeak.setOnMenuItemClickListener(item1 -> {

            selectLanguageToSpeak();
            menuItemSpeak.setVisible(false);
            menuItemSpeakOff.setVisible(true);
            return true;
        });
        menuItemSpeakOff.setOnMenuItemClickListener(item12 -> {
            textToSpeech.stop();
            menuItemSpeakOff.setVisible(false);
            menuItemSpeak.setVisible(true);
            return true;
        });

        // Items inflated straight into the toolbar are routed through onOptionsItemSelected, so
        // both menu paths share one handler.
        toolbar.setOnMenuItemClickListener(menuItem -> onOptionsItemSelected(menuItem));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The student fields sent here are filled by getDashboardThreadSafe. They stay null if the
        // Room lookup found no child row.
        if (item.getItemId() == R.id.menu_home) {

            Intent intent = new Intent(DiaryViewActivity.this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("student_nid", studentNid);
            intent.putExtra("student_name", studentName);
            intent.putExtra("student_class", studentClass);
            intent.putExtra("student_school", studentSchool);
            intent.putExtra("student_photo", studentPhoto);
            intent.putExtra("school_cover", schoolBanner);
            startActivity(intent);
            finish();

        } else if (item.getItemId() == R.id.menu_comment) {

            Intent intent = new Intent(DiaryViewActivity.this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("username", userName);
            intent.putExtra("userpwd", userpwd);
            intent.putExtra("uid", uid);
            intent.putExtra("student_nid", studentNid);
            intent.putExtra("diary_nid", diaryNid);
            intent.putExtra("comment_attachment", commentAttachment);
            intent.putExtra("response", diaryResponse);
            intent.putExtra("response_options", responseOptions);
            startActivity(intent);
        } else if (item.getItemId() == R.id.speak) {
            selectLanguageToSpeak();
        } else if (item.getItemId() == R.id.speak_off) {
            textToSpeech.stop();
        } else {
            finish();
        }
        return true;
    }

    private void moveToCommentActivity() {
        Intent intent = new Intent(this, PostCommentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("username", userName);
        intent.putExtra("userpwd", userpwd);
        intent.putExtra("uid", uid);
        intent.putExtra("student_nid", studentNid);
        intent.putExtra("diary_nid", diaryNid);
        intent.putExtra("comment_attachment", commentAttachment);
        intent.putExtra("response", diaryResponse);
        intent.putExtra("response_options", responseOptions);
        startActivity(intent);
    }

    /**
     * Room is queried on a worker thread. join waits only for the query, and the fields are set
     * later when the posted UI block runs.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {

        Thread thread = new Thread(() -> {
            List<OnlyChildEntity> childDetails = loginDao.getChildDetails(studentNid);

            runOnUiThread(() -> {
                // An empty result leaves all five student fields unchanged, which are null on a
                // fresh screen.
                if (childDetails.size() != 0) {
                    studentName = childDetails.get(0).getName();
                    studentClass = childDetails.get(0).getStudentClass();
                    studentSchool = childDetails.get(0).getSchoolName();
                    studentPhoto = childDetails.get(0).getPhoto();
                    schoolBanner = childDetails.get(0).getSchool_profile_cover();
                }
            });
        });

        thread.start();
        thread.join();
    }

    /**
     * Counts server fetches triggered by an empty cache, so an empty server reply cannot start an
     * endless fetch-and-reread loop.
     */
    private int apiCount = 0;

    /**
     * The worker replaces commentEntityList with the DAO result for this diary and student. The UI
     * block then either shows it or, if it is empty, starts one server fetch.
     */
    private synchronized void getDiaryCommentThreadSafe(String diaryNid1, String studentNid1) throws InterruptedException {

        Thread thread = new Thread(() -> {
            commentEntityList.clear();
            commentEntityList = commentDao.getDiaryComment(diaryNid1, studentNid1);

            runOnUiThread(() -> {

                // The server is called only on the first empty read. Trace: empty cache, apiCount
                // 0, fetch, apiCount 1, server replies "[]", getComment calls this method again,
                // cache is still empty but apiCount is 1, so the empty list is shown and no second
                // request is sent.
                if (commentEntityList.size() == 0 && apiCount == 0) {
                    String API_URL = Cons.COMMUNITY_URL_FEE + "getcomment/" + uid + "/" + studentNid1 + "/" + diaryNid1 +
                            "?username=" + Uri.encode(userName) + "&password=" + Uri.encode(userpwd, "utf-8");
                    getComment(API_URL);
                    apiCount = apiCount + 1;
                    Log.d("NoticeActivity", "API_URL runOnUiThread = " + Cons.COMMUNITY_URL_FEE + "getcomment/" + uid + "/" + studentNid1 + "/" + diaryNid1);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);

                    diaryCommentRecyclerAdapter = new DiaryCommentRecyclerAdapter(commentEntityList, DiaryViewActivity.this);
                    recyclerView.setAdapter(diaryCommentRecyclerAdapter);
                }

                // The first row the DAO returns supplies the timestamp that getCommentTimeStamp
                // sends for incremental fetches.
                if(commentEntityList.size()!=0){
                    timeStamp = commentEntityList.get(0).timestamp;
                }
            });
        });

        thread.start();
        thread.join();
    }

    private void getComment(String API_URL) {


        StringRequest myRequest = new StringRequest(Request.Method.GET,
                API_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Only the exact text "[]" counts as empty. Any other body goes to the
                        // JSON parser, and a parse failure there just stops the spinner.
                        if (!response.equalsIgnoreCase("[]")) {

                            getResponse(response);
                        } else {
                            // Rereads the cache so the list reflects stored rows. With apiCount
                            // already raised, this shows the cached list and does not call the
                            // server again.
                            try {
                                getDiaryCommentThreadSafe(diaryNid, studentNid);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
        RequestQueue requestQueue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
        // The request times out after 20000 ms, with up to two retries and Volley's default
        // backoff multiplier.
        myRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(myRequest);
    }

    private synchronized void insertDiaryCommentThreadSafe(List<CommentEntity> commentEntityList) throws InterruptedException {

        // join makes the insert finish before getResponse reads the cache again, so the reread
        // includes the new rows.
        Thread thread = new Thread(() -> commentDao.insertDiaryComment(commentEntityList));

        thread.start();
        thread.join();
    }

    /**
     * Builds an incremental fetch URL with the last known timestamp and sends it through
     * getComment.
     */
    private synchronized void getCommentTimeStamp(String studentNid) throws InterruptedException {

        Thread thread = new Thread(() -> {
            try {
                // The query result is not used. The timestamp sent is the timeStamp field set by
                // getDiaryCommentThreadSafe, and if it was never set, string concatenation sends
                // the text "null".
                commentDao.getTimeStamp(studentNid);

                runOnUiThread(() -> {

                    try {
                        // Resetting the counter lets an empty reply trigger one full server fetch
                        // again through getDiaryCommentThreadSafe.
                        apiCount =0;
                        String API_URL = Cons.COMMUNITY_URL_FEE + "getcomment/" + uid + "/" + studentNid + "/" + diaryNid +
                                "?username=" + Uri.encode(userName) + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;
                        getComment(API_URL);
                        Log.d("NoticeActivity", "API_URL = " + Cons.COMMUNITY_URL_FEE + "getcomment/" + uid + "/" + studentNid + "/" + diaryNid);

                        Log.e("NoticeEntityList", "timestamp==" + timeStamp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        thread.start();
        thread.join();
    }

    private void getResponse(String response) {

        try {
            JSONArray array = new JSONArray(response);

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                // A missing key becomes the literal "null", matching the absent-value convention
                // used in setIntentDataToView.
                String nid = object.has("nid") ? object.getString("nid") : "null";
                String cid = object.has("cid") ? object.getString("cid") : "null";
                String body = object.has("body") ? object.getString("body") : "null";
                String postedOn = object.has("posted_on") ? object.getString("posted_on") : "null";
                String pid = object.has("pcommid") ? object.getString("pcommid") : "null";
                String timeStamp = object.has("timestamp") ? object.getString("timestamp") : "null";
                String file = object.has("file") ? object.getString("file") : "null";
                String filename = object.has("filename") ? object.getString("filename") : "null";

                String author = object.has("author") ? object.getString("author") : "null";
                // An "alex" value, when present, replaces "author" as the stored author.
                String author1 = object.has("alex") ? object.getString("alex") : author;

                // Each row is tagged with the current studentNid so the DAO query by diary and
                // student can find it.
                CommentEntity commentEntity = new CommentEntity(studentNid, nid, cid, body, postedOn, pid, timeStamp, file, filename, author1);

                commentEntityList.add(commentEntity);
            }

            // Parsed rows are shown at once. The insert and reread below then replace the list and
            // adapter with the cached rows.
            diaryCommentRecyclerAdapter = new DiaryCommentRecyclerAdapter(commentEntityList, DiaryViewActivity.this);
            recyclerView.setAdapter(diaryCommentRecyclerAdapter);

            insertDiaryCommentThreadSafe(commentEntityList);
            getDiaryCommentThreadSafe(diaryNid, studentNid);
            swipeRefreshLayout.setRefreshing(false);

        } catch (JSONException | InterruptedException e) {
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void clickInterface(int position, int itemId) {
        // position indexes the current commentEntityList. itemId is ignored, so any tap on a row
        // downloads or opens that comment's file.
        CommentEntity commentEntity = commentEntityList.get(position);
        downloadFileFromUri(commentEntity.getFile(),commentEntity.getFilename());
    }

    private void speakEnglish() {
        myHash = new HashMap<>();
        // A non-null utterance id is what makes the progress listener in ttsFunction fire,
        // including onDone, which resets the speak menu items.
        myHash.put("utteranceId", "done");
        String text = String.valueOf(Html.fromHtml(diary_body));
        // QUEUE_FLUSH drops any speech in progress. The returned status code is only logged.
        int i = textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, myHash);
        Log.d("SPEECHTTTT", " i = " + i);
    }

    private void translateToHindi() {
        TranslatorOptions options =
                new TranslatorOptions.Builder()
                        .setSourceLanguage(TranslateLanguage.ENGLISH)
                        .setTargetLanguage(TranslateLanguage.HINDI)
                        .build();

        englishHindiTranslator = Translation.getClient(options);

        // The Hindi model is downloaded the first time. Translation starts only once that task
        // succeeds, and failure shows a toast without speaking.
        englishHindiTranslator.downloadModelIfNeeded()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        // Model downloaded successfully. Okay to start translating.
                        translateLanguageToHindi();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Model couldn't be downloaded or other internal error.
                        Toast.makeText(DiaryViewActivity.this, "Fail to download module.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void translateLanguageToHindi() {
        String text = String.valueOf(Html.fromHtml(diary_body));
        myHash = new HashMap<>();
        myHash.put("utteranceId", "done");
        // Translation runs asynchronously on the HTML-stripped body. The failure listener does
        // nothing, so no speech starts and the speak-off item stays visible until the user taps
        // it.
        englishHindiTranslator.translate(text)
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(@NonNull String translatedText) {
                        textToSpeech.speak(translatedText, TextToSpeech.QUEUE_FLUSH, myHash);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }

    private void translateToKannada() {
        TranslatorOptions options =
                new TranslatorOptions.Builder()
                        .setSourceLanguage(TranslateLanguage.ENGLISH)
                        .setTargetLanguage(TranslateLanguage.KANNADA)
                        .build();

        englishKannadaTranslator = Translation.getClient(options);

        // Same flow as translateToHindi, but for the Kannada model and translator.
        englishKannadaTranslator.downloadModelIfNeeded()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        // Model downloaded successfully. Okay to start translating.
                        translateLanguageToKannada();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Model couldn't be downloaded or other internal error.
                        Toast.makeText(DiaryViewActivity.this, "Fail to download module.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void translateLanguageToKannada() {
        myHash = new HashMap<>();
        myHash.put("utteranceId", "done");
        String text = String.valueOf(Html.fromHtml(diary_body));
        // On success, the translated text replaces any current speech. A failure is ignored, as in
        // the Hindi path.
        englishKannadaTranslator.translate(text)
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(@NonNull String translatedText) {
                        // Translation successful.
                        textToSpeech.speak(translatedText, TextToSpeech.QUEUE_FLUSH, myHash);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }

    private void ttsFunction() {
        // Engine setup is asynchronous. Language, rate and the progress listener are applied only
        // when the status callback reports SUCCESS.
        textToSpeech = new TextToSpeech(getApplicationContext(), status -> {

            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(new Locale("en", "IN"));
                // 0.9 is slightly slower than the engine's normal rate of 1.0.
                textToSpeech.setSpeechRate((float) 0.9);

                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                        Log.d("setOnUtteranceProgress", "onStart = " + utteranceId);
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        Log.d("setOnUtteranceProgress", "onDone = " + utteranceId);
                        DiaryViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                menuItemSpeakOff.setVisible(false);
                                menuItemSpeak.setVisible(true);
                            }
                        });
                    }

                    @Override
                    public void onError(String utteranceId) {
                        Log.d("setOnUtteranceProgress", "onError = " + utteranceId);
                    }
                });

            }
        });
    }

    private void selectLanguageToSpeak() {
        // The dialog maps tap indexes to these labels by text, so relabeling an entry means
        // changing its equals check too.
        final CharSequence[] options = {"English", "Hindi", "Kannada", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(DiaryViewActivity.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Tap to Listen in Desired Language");
        builder.setItems(options, (dialog, item) -> {

            if (options[item].equals("English")) {
                speakEnglish();
                dialog.dismiss();
            } else if (options[item].equals("Hindi")) {
                // The thread only starts the ML Kit task. join returns once the listeners are
                // attached, and the translation callbacks arrive later through the task's
                // listeners.
                Thread thread = new Thread(() -> translateToHindi());

                thread.start();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            } else if (options[item].equals("Kannada")) {
                Thread thread = new Thread(this::translateToKannada);
                thread.start();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            } else {
                dialog.dismiss();
                menuItemSpeak.setVisible(true);
                menuItemSpeakOff.setVisible(false);
            }
        });
        // The dialog cannot be dismissed with back or an outside tap, so one of the four items
        // must be chosen, which keeps the speak menu state consistent.
        builder.setCancelable(false);
        AlertDialog alert = builder.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Speech stops when the screen is no longer visible, but the engine is kept for when the
        // user returns.
        textToSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        // Releases the engine before the activity is destroyed. A new one is created only in the
        // next onCreate.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Opens an attachment in the in-page viewer if it is already in public Downloads, otherwise
     * queues it with DownloadManager under the same sanitized name.
     */
    public void Download(final Context context, String string, String str) {
        try {
            // The name is URL-decoded before sanitizing. "my%20file%3F.pdf" decodes to "my
            // file?.pdf", and the "?" is then replaced, giving "my file-.pdf".
            str = URLDecoder.decode(str, "UTF-8");
            for (String replace : FILE_SYSTEM_UNSAFE) {
                str = str.replace(replace, "-");
            }

            // This is the same public path that setDestinationInExternalPublicDir uses below, so a
            // finished download is found here on the next tap.
            File fl1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + str);


            if (fl1.exists()) {
                // getUriForFile throws if no FileProvider with this authority covers the file, and
                // the catch below then shows the exception message.
                Uri path = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", fl1);
                // The file type is chosen by substring of the content Uri, the same extension test
                // used for the attachment icon.
                if (path.toString().contains(".jpg") || path.toString().contains(".jpeg") || path.toString().contains(".png")) {
                    // Opening the viewer hides the toolbar and page content. back's click listener
                    // and onBackPressed reverse this by checking the toolbar's visibility.
                    pdf_rl.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    pdf_rl_2.setVisibility(View.VISIBLE);
                    pdfView.setVisibility(View.GONE);
                    imgview.setVisibility(View.VISIBLE);

                    Bitmap bitmap = BitmapFactory.decodeFile(fl1.getAbsolutePath());
                    imgview.setImageBitmap(bitmap);

                } else if (path.toString().contains(".pdf")) {
                    pdf_rl.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    pdf_rl_2.setVisibility(View.VISIBLE);
                    imgview.setVisibility(View.GONE);
                    pdfView.setVisibility(View.VISIBLE);

                    // The PDF opens on the first page, scrolling vertically with no gap between
                    // pages.
                    pdfView.fromFile(fl1)
                            .enableSwipe(true) // allows to block changing pages using swipe
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .swipeHorizontal(false)
                            .spacing(0)
                            .load();
                } else {
                    // Types other than images and PDFs are not opened in the app. The user is only
                    // told the file is already in Downloads.
                    imageView.setImageResource(R.drawable.file);
                    Toast.makeText(context, "File Already Downloaded in Download Folder", Toast.LENGTH_SHORT).show();
                }
            } else {
                DownloadManager dm = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(string)).setTitle(str);
                // On API 11 and later, a notification is shown while downloading and remains after
                // completion.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, str);

                request.allowScanningByMediaScanner();
                // The download may use either mobile data or Wi-Fi. requireNonNull throws if the
                // download service is unavailable, and the catch reports it.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                Objects.requireNonNull(dm).enqueue(request);

                Toast.makeText(context, "File Will be Download in Download Folder", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            // Any failure, including decoding, provider or DownloadManager errors, ends here with
            // the exception message shown in a toast.
            e.printStackTrace();
            Toast.makeText(context, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // A hidden toolbar means the in-page viewer is open, so back closes the viewer instead of
        // leaving the screen.
        if (toolbar.getVisibility() == View.GONE) {
            toolbar.setVisibility(View.VISIBLE);
            pdf_rl.setVisibility(View.VISIBLE);
            pdf_rl_2.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
