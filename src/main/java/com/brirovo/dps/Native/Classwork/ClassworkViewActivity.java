/*
 * Shows one classwork entry from Intent extras: its title, subject, type and posted date, an HTML
 * body read from shared preferences into a WebView, its attachments, and the comments whose cw_nid
 * matches this entry. onCreate fills the views and splits the comma-joined attachment and type
 * extras into two parallel lists. setDataToAdapter hands those lists to
 * ClassworkViewRecyclerAdapter, which calls back clickInterface with a row position.
 * clickInterface turns that row into a file name, and downloadFiles either opens an already saved
 * image or PDF in an in-page viewer or queues a download into the public Downloads folder. The
 * back view and the back key both close that viewer and restore the main content.
 */
package com.brirovo.dps.Native.Classwork;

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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.Native.Diary.PostCommentActivity;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.dps.NetworkCheckerClass;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.brirovo.dps.SentenceCase.GetSentenceCase;
import com.brirovo.dps.Util.Utilities;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ClassworkViewActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    /**
     * HTML body read in onCreate from the "cfbcKey" preference; it is public static, so each new
     * instance overwrites it and other classes can read it.
     */
    public static String json;
    RecyclerView recyclerView;
    /**
     * Public static so other classes can reach this view; each onCreate replaces it with the
     * newest instance's view.
     */
    public static TextView commentTv;
    TextView date, title, detail, detailConstTv, subject, assignmentTypeTv;
    public static RecyclerView commentRecyclerView;
    Toolbar toolbar;
    private LoginDao loginDao;
    private CoolgRoomDB coolgRoomDB;
    private List<LoginEntityParent> loginEntityParentList;
    /**
     * Student details copied in by getDashboardThreadSafe and forwarded to the dashboard by the
     * home menu item; they stay null if no row matches student_nid.
     */
    private String student_nid, studentName, studentClass, studentSchool, studentPhoto,schoolBanner;
    String cw_nid,tabName;
    /**
     * Parallel lists: index i of attachmentList is a URL and index i of attachmentTypeList is its
     * type. The adapter and clickInterface both index them by row position.
     */
    List<String> attachmentList, attachmentTypeList;
    /**
     * commentModelList holds every comment passed in the "comment" extra; commentList keeps only
     * those for this cw_nid.
     */
    List<CommentModel> commentList,commentModelList;
    WebView webView;
    /**
     * The viewer views are public static, so each onCreate replaces them with the views of the
     * newest instance.
     */
    public static PDFView pdfView;
    public static ImageView imgview;
    TextView text_pdf;
    public static RelativeLayout back;
    public static RelativeLayout pdf_rl_2;
    public static ScrollView sv;

    // Character sequences replaced in downloaded file names
    private static final String[] FILE_SYSTEM_UNSAFE = {"/", "\\", "..", ":", "\"", "?", "*", "<", ">", "#", "%", "^", "&"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classwork_view);

        Intent intent = getIntent();
        student_nid = intent.getStringExtra("student_nid");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        json = sp.getString("cfbcKey", "");
        String titleOfCw = intent.getStringExtra("title");
        String subjectOfCw = intent.getStringExtra("subject");
        String assignmentType = intent.getStringExtra("assignment_type");
        String detailOfCw = intent.getStringExtra("detail");
        String postedOn = intent.getStringExtra("posted_on");
        String attachment = intent.getStringExtra("attachment");
        String folderType = intent.getStringExtra("attachment_type");
         cw_nid = intent.getStringExtra("cw_nid");
        tabName = intent.getStringExtra("tab_name");
        commentModelList = intent.getParcelableArrayListExtra("comment");

        text_pdf = findViewById(R.id.text_pdf);
        sv = findViewById(R.id.sv);
        pdf_rl_2 = findViewById(R.id.pdf_rl_2);
        pdfView = findViewById(R.id.pdfView);
        imgview = findViewById(R.id.imgview);
        back = findViewById(R.id.back);

        // Closes the in-page viewer opened by downloadFiles by reversing its visibility changes;
        // onBackPressed does the same.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toolbar is assigned further down in onCreate; this only runs on a click, and by
                // then it is set.
                toolbar.setVisibility(View.VISIBLE);
                sv.setVisibility(View.VISIBLE);
                pdf_rl_2.setVisibility(View.GONE);
            }
        });

        text_pdf.setText(tabName);

        toolbar = findViewById(R.id.cw_view_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        coolgRoomDB = CoolgRoomDB.getDatabase(ClassworkViewActivity.this);
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();

        // Blocks until the lookup thread ends, but the student fields are set in a block posted to
        // the UI thread, which runs only after onCreate returns.
        try {
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        commentRecyclerView = findViewById(R.id.comment_recycler_view);
        commentList = new ArrayList<>();

        recyclerView = findViewById(R.id.cw_view_recycler_view);
        date = findViewById(R.id.posted_on_tv);
        title = findViewById(R.id.title_tv);
        detail = findViewById(R.id.detail_tv);
        detailConstTv = findViewById(R.id.detail_const);
        subject = findViewById(R.id.subject_tv);
        assignmentTypeTv = findViewById(R.id.assignment_type_tv);
        commentTv = findViewById(R.id.comment);
        webView = findViewById(R.id.webView);

        // These start hidden, and no code in this class makes them visible again.
        commentTv.setVisibility(View.GONE);

        detail.setVisibility(View.GONE);
        detailConstTv.setVisibility(View.GONE);

        attachmentList = new ArrayList<>();
        attachmentTypeList = new ArrayList<>();

        // Each extra is checked for the text "null", and "NA" is shown in its place. An absent
        // extra is a Java null, so equalsIgnoreCase throws; the catch logs it and the rest of the
        // block is skipped, leaving the attachment lists empty.
        try {
            if (!detailOfCw.equalsIgnoreCase("null")){
                detail.setText(GetSentenceCase.capitalizeWords(detailOfCw));
            }else {
                detail.setText("NA");
            }
            date.setText(postedOn);
            if (!titleOfCw.equalsIgnoreCase("null")){
                title.setText(GetSentenceCase.capitalizeWords(titleOfCw));
            }else {
                title.setText("NA");
            }
            if (!assignmentType.equalsIgnoreCase("null")){
                assignmentTypeTv.setText(GetSentenceCase.capitalizeWords(assignmentType));
            }else {
                assignmentTypeTv.setText("NA");
            }

            if (!subjectOfCw.equalsIgnoreCase("null")){
                subject.setText(subjectOfCw);
            }else {
                subject.setText("NA");
            }

            // Starts the WebView at 165 percent zoom; the zoom controls are only turned on when a
            // body is loaded.
            webView.setInitialScale(165);

            if (!json.equalsIgnoreCase("null")){
                // The HTML is passed in as data with an empty base URL and no history URL, rather
                // than fetched.
                webView.loadDataWithBaseURL("", json, "text/html", "UTF-8", null);
                WebSettings settings=webView.getSettings();
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(true);
            }else {
                webView.setVisibility(View.GONE);
            }

            // The extras can arrive in JSON-array form, so ["a.pdf","b.png"] splits into ["a.pdf"
            // and "b.png"]. The adapter and clickInterface strip those marks later. Both extras
            // should split to the same count, because the adapter shows only the shorter length.
            String[] myAttachmentList = attachment.split(",");
            String[] myAttachmentTypeList = folderType.split(",");
            for (String attachments: myAttachmentList) {
                attachmentList.add(attachments);
                Log.d("NoticeViewActivitys", "attachment = " + attachmentList.size());
            }
            for (String attachmentType: myAttachmentTypeList) {
                Log.d("NoticeViewActivitys", "myAttachmentList = " + attachmentType);
                attachmentTypeList.add(attachmentType);
                Log.d("NoticeViewActivitys", "attachmentType = " + attachmentTypeList.size());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs even when the try block failed, so the adapters get whatever the lists hold at that
        // point.
        setDataToAdapter();
    }

    /**
     * Binds the attachment rows with this activity as the click callback, so row taps return to
     * clickInterface. It then keeps only the comments whose cw_nid matches, ignoring case, and
     * shows them: of 5 incoming comments with 2 matching, 2 rows appear.
     */
    private void setDataToAdapter() {
        ClassworkViewRecyclerAdapter adapter = new ClassworkViewRecyclerAdapter(
                attachmentTypeList,
                attachmentList,
                ClassworkViewActivity.this,
                ClassworkViewActivity.this
        );
        recyclerView.setAdapter(adapter);

        for (CommentModel commentModel : commentModelList){
            if (cw_nid.equalsIgnoreCase(commentModel.getCw_nid())){
                commentList.add(commentModel);
            }
        }

        CommentRecyclerViewAdapter commentRecyclerViewAdapter = new CommentRecyclerViewAdapter(commentList, 0);
        commentRecyclerView.setAdapter(commentRecyclerViewAdapter);
    }

    /**
     * Turns the tapped row into a URL and a file name. The quote and bracket marks left by the
     * split in onCreate are removed, the name starts after the last '/', and
     * Utilities.extensionStart gives where the extension begins. For .../files/My%20Notes.pdf the
     * name is My%20Notes, the extension is .pdf, and the decoded name is My Notes.pdf. The option
     * argument is not read. With no network only a toast is shown, even for a file that is already
     * saved.
     */
    @Override
    public void clickInterface(int position, int option) {
        String nameOfAttachment = attachmentList.get(position);
        Log.d("clickInterface", " nameOfAttachment " + nameOfAttachment);
        nameOfAttachment = nameOfAttachment
                .replace("\"", "")
                .replace("[", "")
                .replace("]","");
        Log.d("clickInterface", " nameOfAttachment 22 " + nameOfAttachment);
        int nameStart = nameOfAttachment.lastIndexOf('/') + 1;
        int dotIndex = Utilities.extensionStart(nameOfAttachment);
        String fileName = nameOfAttachment.substring(nameStart, dotIndex);
        String extension = nameOfAttachment.substring(dotIndex);
        if (NetworkCheckerClass.isNetworkConnected(ClassworkViewActivity.this)){
            // If decoding throws, the literal name "null" is passed on, and downloadFiles looks
            // for and saves a file by that name.
            String myFileName = "null";
            try {
                myFileName = URLDecoder.decode(fileName + extension, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            downloadFiles(nameOfAttachment, myFileName);
        }else {
            Toast.makeText(ClassworkViewActivity.this, "Please Check your Internet Connection to Download the File.", Toast.LENGTH_SHORT).show();
        }
        Log.d("clickInterface", " nameOfAttachment " + fileName +"  position =  " + position);
    }

    /**
     * Here attachmentList is the single attachment URL, not the list field. The name is decoded
     * again, so a%2520b.pdf becomes a%20b.pdf in clickInterface and then a b.pdf here. Each
     * sequence in FILE_SYSTEM_UNSAFE is then replaced with '-', so notes:v1?.pdf becomes
     * notes-v1-.pdf. The cleaned name is both the lookup key in Downloads and the download
     * destination, so a second tap on the same row finds the saved file and opens it instead of
     * downloading it again.
     */
    private void downloadFiles(String attachmentList, String fileName) {
        try {
            fileName = URLDecoder.decode(fileName, "UTF-8");
            Log.e("ag--", "download 10 : " + fileName);

            for (String v : FILE_SYSTEM_UNSAFE) {
                fileName = fileName.replace(v, "-");
            }

            Log.e("ag--", "download 11 : " + fileName);

            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName);
            // A saved file is shown in place. Images are decoded into imgview, and PDFs load into
            // pdfView from page 0 with vertical scrolling; any other type only gets a toast. The
            // type comes from a substring test on the content URI, so x.pdf.txt takes the PDF
            // branch.
            if (file.exists()) {
                Log.e("ag--", "file 7 : " + file);
                // Needs a FileProvider registered under the package name plus ".fileprovider"
                // whose paths cover Downloads; otherwise getUriForFile throws and the catch shows
                // the error.
                Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
                Log.e("ag--", "photoURI 8 : " + photoURI);
                if (photoURI.toString().contains(".jpg") || photoURI.toString().contains(".jpeg") || photoURI.toString().contains(".png")) {
                    sv.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    pdf_rl_2.setVisibility(View.VISIBLE);
                    pdfView.setVisibility(View.GONE);
                    imgview.setVisibility(View.VISIBLE);
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imgview.setImageBitmap(myBitmap);
                } else if (photoURI.toString().contains(".pdf")) {
                    sv.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    pdf_rl_2.setVisibility(View.VISIBLE);
                    imgview.setVisibility(View.GONE);
                    pdfView.setVisibility(View.VISIBLE);
                    pdfView.fromFile(file).enableSwipe(true).enableDoubletap(true)
                            .defaultPage(0).swipeHorizontal(false).spacing(0).load();
                } else {
                    Toast.makeText(ClassworkViewActivity.this, "File Already Downloaded in Download Folder", Toast.LENGTH_SHORT).show();
                }
            } else {
                // With no saved copy, the URL is queued with DownloadManager over Wi-Fi or mobile
                // data, with a notification on completion. The file is saved to public Downloads
                // under the cleaned name and only exists once the system finishes the download.
                Uri uri = Uri.parse(attachmentList);
                DownloadManager.Request request = new DownloadManager.Request(uri).setTitle(fileName);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                DownloadManager manager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
                request.allowScanningByMediaScanner();
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                manager.enqueue(request);

                Toast.makeText(ClassworkViewActivity.this, "File Will be Download in Download Folder", Toast.LENGTH_SHORT).show();
            }
            Log.d("clickInterface", " fileName " + fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ClassworkViewActivity.this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates home_button into the toolbar itself and hides its comment item. Toolbar item clicks
     * are forwarded to onOptionsItemSelected, so both paths share one handler.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbar.inflateMenu(R.menu.home_button);
        MenuItem comment = menu.findItem(R.id.menu_comment);
        comment.setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return ClassworkViewActivity.this.onOptionsItemSelected(item);
            }
        });

        return true;
    }

    /**
     * Home opens the student dashboard with the details from getDashboardThreadSafe, which are
     * null if the lookup found no row. Comment opens PostCommentActivity. Any other item,
     * including the Up arrow, just finishes. Every branch finishes this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_home){
            Intent intent = new Intent(this, StudentDashboardActivity.class);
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
        }else if (item.getItemId() == R.id.menu_comment){
            Intent intent = new Intent(this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else {
            finish();
        }
        return true;
    }

    /**
     * Reads the child's details from Room on a background thread and waits for that thread with
     * join, so onCreate pauses until the query returns. Copying the first row into the fields is
     * posted to the UI thread, which onCreate occupies, so the fields stay null until onCreate has
     * returned. When several rows match, only the first is used.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        Thread td = new Thread(() -> {
            final List<OnlyChildEntity> studentDetails = loginDao.getChildDetails(student_nid);
            runOnUiThread(() -> {
                if (studentDetails.size() != 0){
                    studentName = studentDetails.get(0).getName();
                    studentClass = studentDetails.get(0).getStudentClass();
                    studentSchool = studentDetails.get(0).getSchoolName();
                    studentPhoto = studentDetails.get(0).getPhoto();
                    schoolBanner = studentDetails.get(0).getSchool_profile_cover();
                }
            });
        });
        td.start();
        td.join();
    }

    /**
     * The toolbar's visibility is compared as text with "8", the value of View.GONE, which is how
     * downloadFiles leaves it while the viewer is open. In that state back closes the viewer;
     * otherwise it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        String s = toolbar.getVisibility()+"";
        if ("8".equalsIgnoreCase(s)){
            toolbar.setVisibility(View.VISIBLE);
            sv.setVisibility(View.VISIBLE);
            pdf_rl_2.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }
}
