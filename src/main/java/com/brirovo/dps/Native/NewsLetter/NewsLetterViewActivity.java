/*
 * Shows a single newsletter item: its title, posted date, HTML body and attachment. The title,
 * date and attachment come from the launching Intent, while the body is read from default shared
 * preferences under "topic_body". The download button either saves the attachment through
 * DownloadManager or, when a file with the same name is already in Downloads, opens it in an
 * overlay that hides the scroll view and toolbar. Back and the back button close that overlay. The
 * home menu item returns to the dashboard using the student details loaded from the login tables.
 */
package com.brirovo.dps.Native.NewsLetter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.brirovo.dps.Native.Diary.PostCommentActivity;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity;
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
import java.util.Objects;

public class NewsLetterViewActivity extends AppCompatActivity {
    TextView titleTv;
    TextView topicTitle;
    TextView posted_on_tv;
    RelativeLayout showAttachmentLayout;
    TextView itemNameTv;
    ImageView image;
    ImageView download;
    ImageView pdf;
    private WebView webView;
    String nl_title;
    String topic_body;
    String posted_on;
    String attachment;
    String attachment_type;
    private String student_nid;
    private CoolgRoomDB coolgRoomDB;
    private List<LoginEntityParent> loginEntityParentList;
    private LoginDao loginDao;
    private String studentName;

    private String studentClass;
    private String studentSchool;
    private String studentPhoto;
    private String schoolBanner;

    Toolbar toolbar;
    /**
     * Each of these substrings is replaced with "-" in a download's file name, so the name cannot
     * add folders or special characters to the path.
     */
    private static final String FILE_SYSTEM_UNSAFE[] = { "/", "\\", "..", ":", "\"", "?", "*", "<", ">", "#", "%", "^", "&" };


    String tabName;
    public static RelativeLayout back;
    TextView text_pdf;

    /**
     * These fields are static, so each new instance of this screen overwrites them, and the back
     * button's listener and onBackPressed reach the views through them.
     */
    public static String json;

    public static ScrollView sv;
    public static RelativeLayout pdf_rl_2;
    public static PDFView pdfView;
    public static ImageView imgview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_letter_view);

         // The body is read from preferences rather than from the Intent, and falls back to an
         // empty string when the key is missing.
         json = PreferenceManager.getDefaultSharedPreferences(this).getString("topic_body", "");

        Intent intent = getIntent();
        student_nid = intent.getStringExtra("student_nid");
        nl_title = intent.getStringExtra("nl_title");
        topic_body = json;
        posted_on = intent.getStringExtra("posted_on");
        attachment = intent.getStringExtra("attachment");
        attachment_type = intent.getStringExtra("attachment_type");
        tabName = intent.getStringExtra("tab_name");

        text_pdf = findViewById(R.id.text_pdf);
        sv = findViewById(R.id.sv);
        pdf_rl_2 = findViewById(R.id.pdf_rl_2);
        pdfView = findViewById(R.id.pdfView);
        imgview = findViewById(R.id.imgview);
        back = findViewById(R.id.back);
        toolbar = findViewById(R.id.lp_view_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // Throws if no action bar was set. setSupportActionBar on the line above supplies one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        // Closes the full-screen viewer by bringing back the toolbar and scroll view and hiding
        // the viewer layout.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.setVisibility(View.VISIBLE);
                sv.setVisibility(View.VISIBLE);
                pdf_rl_2.setVisibility(View.GONE);
            }
        });

        text_pdf.setText(tabName);
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();

        loginEntityParentList = new ArrayList<>();

        Log.d("clickInterface", " fileName " + topic_body);


        try {
            // The student details arrive through a callback on the UI thread, so they are only
            // filled in after onCreate returns. They are not read until the home menu item is
            // tapped.
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        topicTitle = findViewById(R.id.topic_title);
        titleTv = findViewById(R.id.title_tv);
        posted_on_tv = findViewById(R.id.posted_on_tv);
        showAttachmentLayout = findViewById(R.id.show_attachment_layout);
        itemNameTv = findViewById(R.id.item_name_tv);
        image = findViewById(R.id.image);
        pdf = findViewById(R.id.pdf);
        download = findViewById(R.id.download);
        webView = findViewById(R.id.webView);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Topic: ");
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        spannableStringBuilder.setSpan(boldStyle, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleTv.setText(GetSentenceCase.capitalizeWords(nl_title));
        posted_on_tv.setText(posted_on);

        // The literal text "null" marks a missing body, and in that case the WebView is hidden.
        if (!topic_body.equalsIgnoreCase("null")) {
            webView.setVisibility(View.VISIBLE);
            // JavaScript is enabled before the HTML loads, and zoom controls are turned on after
            // it.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL("", topic_body, "text/html", "UTF-8", null);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
        } else {
            webView.setVisibility(View.GONE);
        }

        try {
            // The display name runs from just after the last '/' to the extension. For example,
            // "/docs/notice.pdf" gives "notice" plus ".pdf". A missing '.', or a '.' before the
            // last '/', makes substring throw, and the label is then left unchanged.
            String name = attachment.substring(attachment.lastIndexOf('/') + 1, attachment.lastIndexOf('.'));
            String extension = attachment.substring(attachment.lastIndexOf("."));
            String formattedName = name + extension;
            itemNameTv.setText(formattedName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These are substring tests on the whole URL, so the first matching kind wins, even when
        // the match is not at the end.
        if (attachment.toString().contains(".jpg") || attachment.toString().contains(".jpeg") || attachment.toString().contains(".png")) {
            pdf.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.image);
        } else if (attachment.toString().contains(".pdf")) {
            pdf.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.pdf);
        } else {
            pdf.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.file);
        }

        // The attachment row is shown only for a non-empty value that is not the literal "null".
        if (!attachment.isEmpty() && !attachment.equalsIgnoreCase("null")) {
            showAttachmentLayout.setVisibility(View.VISIBLE);

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The split point from Utilities.extensionStart ends the name and starts the
                    // extension, and the two parts are joined back into the file name.
                    int dot = Utilities.extensionStart(attachment);
                    String name = attachment.substring(attachment.lastIndexOf('/') + 1, dot);
                    String extension = attachment.substring(dot);
                    String formattedName = name + extension;
                    downloadFiles(attachment, formattedName);
                }
            });
        } else
            showAttachmentLayout.setVisibility(View.GONE);

    }

    /**
     * The file name is first URL-decoded and then has every unsafe substring replaced. If that
     * name already exists in public Downloads, the file is opened in place; otherwise it is queued
     * for download under that name.
     */
    private void downloadFiles(String fileURL, String fileName) {

        Log.e("ag--", "download 3 : " + fileName);
        try {
            // Decoding comes before the replacements, so escaped characters are caught too. For
            // example, "a%3Ab.pdf" decodes to "a:b.pdf" and becomes "a-b.pdf".
            String safeFileName = URLDecoder.decode(fileName, "UTF-8");
            Log.e("ag--", "download 10 : " + safeFileName);
            for (String ch : FILE_SYSTEM_UNSAFE) {
                safeFileName = safeFileName.replace(ch, "-");
            }
            Log.e("ag--", "download 11 : " + safeFileName);

            // The same cleaned name is used here for the existence check and below as the
            // DownloadManager destination, so a finished download is found on the next tap.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + "/" + safeFileName);

            Log.e("ag--", "download 4 : " + file);

            File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + file.getName());

            Log.e("ag--", "download 9 : " + file2);

            // When the file is already present nothing is downloaded again. Images and PDFs open
            // in the overlay, and other types only show a message.
            if (file.exists()) {

                Log.e("ag--", "download 5 : " + file);
                Uri uriFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
                Log.e("ag--", "download 6 : " + uriFile);

                // The kind is chosen from the content URI text, which ends in the cleaned file
                // name.
                if (uriFile.toString().contains(".jpg") || uriFile.toString().contains(".jpeg") || uriFile.toString().contains(".png")) {
                    sv.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    pdf_rl_2.setVisibility(View.VISIBLE);
                    pdfView.setVisibility(View.GONE);
                    imgview.setVisibility(View.VISIBLE);

                    // The whole image is decoded at full size straight from the file path.
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imgview.setImageBitmap(myBitmap);

                } else if (uriFile.toString().contains(".pdf")) {
                    // The scroll view and toolbar are hidden so the PDF fills the screen.
                    // onBackPressed takes the hidden toolbar as the sign that the overlay is open.
                    sv.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    pdf_rl_2.setVisibility(View.VISIBLE);
                    imgview.setVisibility(View.GONE);
                    pdfView.setVisibility(View.VISIBLE);
                    pdfView.fromFile(file)
                            .enableSwipe(true)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .swipeHorizontal(false)
                            .spacing(0)
                            .load();

                } else {
                    Toast.makeText(this, "File Already Downloaded in Download Folder", Toast.LENGTH_SHORT).show();

                }
            } else {
                // The notification title is the cleaned name rather than the raw URL.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL))
                        .setTitle(safeFileName);// Title of the Download Notification

                // The notification is kept visible after the download completes, so the user can
                // open the file from it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                }

                // The destination name must match the path checked above for the
                // already-downloaded branch to work.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, safeFileName);


                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                request.allowScanningByMediaScanner();
                // The download may use either Wi-Fi or mobile data.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);


                downloadManager.enqueue(request);
                Toast.makeText(this, "File Will be Download in Download Folder", Toast.LENGTH_SHORT).show();
            }
            Log.d("clickInterface", " fileName " + safeFileName);




        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Toast.makeText(this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu is inflated into the toolbar, and its taps go to the listener set below instead
        // of the normal menu callback.
        toolbar.inflateMenu(R.menu.home_button);
        menu.findItem(R.id.menu_comment).setVisible(false);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {


                // Toolbar taps are sent to onOptionsItemSelected, so both paths share one handler.
                return onOptionsItemSelected(item);
            }
        });
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home clears the task and opens the dashboard with the student details loaded by
        // getDashboardThreadSafe. Those values are null if no child row was found.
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
            startActivity(intent);
            finish();
        } else if (item.getItemId() == R.id.menu_comment) {
            Intent intent = new Intent(this, PostCommentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // Any other item, including the up arrow, just closes this screen.
            finish();
        }
        return true;
    }

    /**
     * join waits only for the database read on the worker thread. The field assignments are posted
     * to the UI thread, which is blocked here, so they run after this method returns.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {

        Thread thread = new Thread(() -> {
            List<OnlyChildEntity> studentNameUrl = loginDao.getChildDetails(student_nid);
            runOnUiThread(() -> {
                // When the child id matches no row, the fields stay null and the dashboard
                // receives null extras.
                if (studentNameUrl.size() != 0) {
                    studentName = studentNameUrl.get(0).getName();
                    studentClass = studentNameUrl.get(0).getStudentClass();
                    studentSchool = studentNameUrl.get(0).getSchoolName();
                    studentPhoto = studentNameUrl.get(0).getPhoto();
                    schoolBanner = studentNameUrl.get(0).getSchool_profile_cover();
                }
            });

        });
        thread.start();
        thread.join();
    }

    @Override
    public void onBackPressed() {
        // A hidden toolbar means the image or PDF overlay is open, so back closes the overlay
        // instead of leaving the screen.
        if (toolbar.getVisibility() == View.GONE) {
            toolbar.setVisibility(View.VISIBLE);
            sv.setVisibility(View.VISIBLE);
            pdf_rl_2.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
