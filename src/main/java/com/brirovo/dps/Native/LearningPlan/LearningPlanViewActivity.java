/*
 * Shows one learning-plan entry. onCreate reads the title, attachment URL, date and tab name from
 * the launching Intent and the HTML body from default shared preferences, then fills the header
 * views, renders the body in a WebView and picks an attachment icon. Tapping the attachment card
 * calls downloadFiles, which either opens an already-downloaded image or PDF in the full-screen
 * pdf_rl_2 overlay or queues a DownloadManager request into the public Downloads folder. The
 * overlay is shown by hiding the toolbar and ScrollView; the back view and onBackPressed undo
 * this, using the toolbar's GONE state as the flag. Student details for the home-menu Intent are
 * loaded from Room on a worker thread.
 */
package com.brirovo.dps.Native.LearningPlan;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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

public class LearningPlanViewActivity extends AppCompatActivity {
    TextView postedOnTv,titleTv,itemNameTv,topicTitle;
    String attachment_type,tabName,attachment,topic_title,lp_title,topic_body,postedOn;
    private WebView webView;
    ImageView download,image,pdf;
    private CardView description_card, my_view_layout;
    /**
     * Static, so the last loaded body is shared by every instance and outlives the activity;
     * onCreate refills it from the "topic_body" preference.
     */
    public static String json;
    private CoolgRoomDB coolgRoomDB;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    private String studentName, studentClass, studentSchool, studentPhoto, student_nid, schoolBanner;
    RelativeLayout showAttachmentLayout;
    /**
     * These overlay views are static and reassigned in each onCreate, so they refer to the views
     * of the most recently created instance.
     */
    public static ScrollView sv;
    TextView text_pdf;
    public static RelativeLayout back;
    public static PDFView pdfView;
    public static ImageView imgview;
    public static RelativeLayout pdf_rl_2;

    /**
     * downloadFiles replaces each of these substrings with "-" before the name is used as a path,
     * in this order; e.g. "a/b?.pdf" becomes "a-b-.pdf". A single "." is kept so the extension
     * survives, but ".." is collapsed, e.g. "x..pdf" becomes "x-pdf".
     */
    private static final String[] FILE_SYSTEM_UNSAFE = {
            "/", "\\", "..", ":", "\"", "?", "*", "<", ">", "#", "%", "^", "&"
    };

    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_plan_view);

        // The body comes from shared preferences, not the Intent; with no stored value it is ""
        // rather than "null", so the "null" checks below do not hide the card and an empty page is
        // loaded.
        json = PreferenceManager.getDefaultSharedPreferences(this).getString("topic_body", "");
        Intent dairy = getIntent();
        student_nid = dairy.getStringExtra("student_nid");
        lp_title = dairy.getStringExtra("lp_title");
        topic_body = json;
        topic_title = dairy.getStringExtra("topic_title");
        attachment = dairy.getStringExtra("attachment");
        attachment_type = dairy.getStringExtra("attachment_type");
        postedOn = dairy.getStringExtra("posted_on");
        tabName = dairy.getStringExtra("tab_name");

        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();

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
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Closes the overlay opened by downloadFiles, restoring the toolbar and scroll content;
        // onBackPressed does the same.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.setVisibility(View.VISIBLE);
                sv.setVisibility(View.VISIBLE);
                pdf_rl_2.setVisibility(View.GONE);
            }
        });
        text_pdf.setText("Learning Plan");
        topicTitle = findViewById(R.id.topic_title);
        titleTv = findViewById(R.id.title_tv);
        my_view_layout = findViewById(R.id.my_view_layout);
        showAttachmentLayout = findViewById(R.id.show_attachment_layout);
        description_card = findViewById(R.id.description_card);
        itemNameTv = findViewById(R.id.item_name_tv);
        image = findViewById(R.id.image);
        pdf = findViewById(R.id.pdf);
        postedOnTv = findViewById(R.id.posted_on_tv);
        download = findViewById(R.id.download);
        webView = findViewById(R.id.webView);

        // An absent attachment is expected as the literal text "null"; the extra itself must be
        // present, since a Java null would throw on this call.
        if (attachment.equalsIgnoreCase("null")) {
            showAttachmentLayout.setVisibility(View.GONE);
        }
        if (topic_body.equalsIgnoreCase("null")) {
            description_card.setVisibility(View.GONE);
        }
        topicTitle.setText(Html.fromHtml(GetSentenceCase.capitalizeWords(topic_title)));
        titleTv.setText(GetSentenceCase.capitalizeWords(lp_title));
        // The value is a percentage, so the page opens at 1.65x.
        webView.setInitialScale(165);
        if (!topic_body.equalsIgnoreCase("null")) {
            webView.loadDataWithBaseURL("",topic_body, "text/html", "UTF-8",null);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
        } else {
            webView.setVisibility(View.GONE);
        }

        try {
            // Takes the text between the last "/" and the last "."; e.g. "/files/My%20Plan.pdf"
            // gives "My%20Plan" plus ".pdf", decoded to "My Plan.pdf". With no "." or a "." before
            // the last "/", substring throws, the catch absorbs it and the label stays unset.
            String name = attachment.substring(attachment.lastIndexOf('/') + 1, attachment.lastIndexOf('.'));
            String extension = attachment.substring(attachment.lastIndexOf("."));

            // This local shadows the field only inside the try block; the field keeps the full
            // URL.
            String attachment = name + extension;

            String decodedURL = URLDecoder.decode(attachment, "UTF-8");

            itemNameTv.setText(decodedURL);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The icon is chosen by a substring match anywhere in the URL, with image types tested
        // before ".pdf"; the small pdf view is hidden in every branch and only the image view is
        // used.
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

        if (postedOn.equalsIgnoreCase("null") || postedOn.equalsIgnoreCase("")) {
            postedOnTv.setText("N.A.");
        } else {
            postedOnTv.setText(postedOn);
        }

        // Only a non-empty, non-"null" attachment makes the card clickable; the visibility set
        // here overrides the earlier hide.
        if (!attachment.isEmpty() && !attachment.equalsIgnoreCase("null")) {
            showAttachmentLayout.setVisibility(View.VISIBLE);
            my_view_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the label code above, the split point comes from
                    // Utilities.extensionStart; the decoded short name becomes the local file
                    // name, while the field's full URL stays the download source.
                    int dot = Utilities.extensionStart(attachment);
                    String name = attachment.substring(attachment.lastIndexOf('/') + 1, dot);
                    String extension = attachment.substring(dot);

                    String attachment = name + extension;
                    String decodedURL0 = null;
                    try {
                        decodedURL0 = URLDecoder.decode(attachment, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The field is named explicitly because the local attachment declared above
                    // shadows it.
                    downloadFiles(LearningPlanViewActivity.this.attachment, decodedURL0);
                }
            });
        } else {
            showAttachmentLayout.setVisibility(View.GONE);
        }

        // Blocks onCreate until the Room query thread ends; see getDashboardThreadSafe for when
        // the student fields are actually set.
        try {
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes the name once more, so a name already decoded in the click handler is decoded twice
     * ("%2520" ends as a space), then strips FILE_SYSTEM_UNSAFE and looks for that name in the
     * public Downloads folder. An existing file is opened in-app or reported by Toast; a missing
     * one is queued with DownloadManager under the same sanitized name, so a later tap finds it.
     */
    private void downloadFiles(String downloadURL, String filename) {
        try {
            String decodedURL = URLDecoder.decode(filename, "UTF-8");
            Log.e("ag--", "download 10 : " + decodedURL);

            for (String ch : FILE_SYSTEM_UNSAFE) {
                decodedURL = decodedURL.replace(ch, "-");
            }
            Log.e("ag--", "download 11 : " + decodedURL);
            File fileName = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + decodedURL);
            Log.e("ag--", "fileName 12 : " + fileName);

            if (fileName.exists()) {
                Log.e("ag--", "file 7 : " + fileName);

                // Uses the "<package>.fileprovider" authority; getUriForFile throws if the
                // provider's configured paths do not cover the file, and the catch turns that into
                // an error Toast.
                Uri photoURI =
                        FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".fileprovider", fileName);

                Log.e("ag--", "photoURI 8 : " + photoURI);
                // The URI string carries the sanitized file name, so its extension decides between
                // the image view, the PDF view and a plain Toast.
                if (photoURI.toString().contains(".jpg") || photoURI.toString().contains(".jpeg") || photoURI.toString().contains(".png")) {
                    sv.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    pdf_rl_2.setVisibility(View.VISIBLE);
                    pdfView.setVisibility(View.GONE);
                    imgview.setVisibility(View.VISIBLE);
                    // decodeFile returns null for data it cannot decode, which leaves the image
                    // view empty.
                    Bitmap bitmap = BitmapFactory.decodeFile(fileName.getAbsolutePath());
                    imgview.setImageBitmap(bitmap);
                } else if (photoURI.toString().contains(".pdf")) {

                    sv.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    pdf_rl_2.setVisibility(View.VISIBLE);
                    imgview.setVisibility(View.GONE);
                    pdfView.setVisibility(View.VISIBLE);
                    // Vertical scrolling starting at the first page with no gap between pages.
                    pdfView.fromFile(fileName)
                            .enableSwipe(true)
                            .enableDoubletap(true)
                            .defaultPage(0)
                            .swipeHorizontal(false)
                            .spacing(0) // in dp
                            .load();
                } else {
                    Toast.makeText(this, "File Already Downloaded in Download Folder", Toast.LENGTH_SHORT).show();
                }
            } else {
                // The download notification shows the sanitized name as its title.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURL)).setTitle(decodedURL);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                }
                // The destination must match the path checked above, otherwise the finished file
                // would not be found on the next tap and would be queued again.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, decodedURL);
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                request.allowScanningByMediaScanner();
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                downloadManager.enqueue(request);
                Toast.makeText(this, "File Will be Download in Download Folder", Toast.LENGTH_SHORT).show();
            }

            Log.d("clickInterface", " fileName " + decodedURL);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Inflates the menu into the toolbar, hides the comment entry and routes toolbar item clicks
     * through onOptionsItemSelected so both paths share one handler.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbar.inflateMenu(R.menu.home_button);
        MenuItem comment = menu.findItem(R.id.menu_comment);
        comment.setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home clears the task and reopens the dashboard with the student fields from
        // getDashboardThreadSafe; they are null if the query found no row or its result has not
        // been posted yet. Any other item, including the up arrow, just finishes.
        if (item.getItemId() == R.id.menu_home) {
            Intent dashboard = new Intent(this, StudentDashboardActivity.class);
            dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dashboard.putExtra("student_nid", student_nid);
            dashboard.putExtra("student_name", studentName);
            dashboard.putExtra("student_class", studentClass);
            dashboard.putExtra("student_school", studentSchool);
            dashboard.putExtra("student_photo", studentPhoto);
            dashboard.putExtra("school_cover", schoolBanner);
            startActivity(dashboard);
            finish();

        } else if (item.getItemId() == R.id.menu_comment) {
            Intent comment = new Intent(this, PostCommentActivity.class);
            comment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            comment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(comment);
            finish();
        } else {
            finish();
        }

        return true;
    }

    /**
     * join waits for the DAO query to finish off the main thread, but the assignments are posted
     * with runOnUiThread; because the main thread is blocked in join at that moment, they run only
     * after onCreate returns. Only the first row is used, and an empty list leaves the fields
     * null.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            List<OnlyChildEntity> onlyChildEntity = loginDao.getChildDetails(student_nid);
            runOnUiThread(() -> {
                if (onlyChildEntity.size() != 0) {
                    studentName = onlyChildEntity.get(0).getName();
                    studentClass = onlyChildEntity.get(0).getStudentClass();
                    studentSchool = onlyChildEntity.get(0).getSchoolName();
                    studentPhoto = onlyChildEntity.get(0).getPhoto();
                    schoolBanner = onlyChildEntity.get(0).getSchool_profile_cover();
                }
            });
        });
        thread.start();
        thread.join();
    }

    @Override
    public void onBackPressed() {
        // A GONE toolbar means the attachment overlay is open, so back closes it instead of
        // leaving the activity.
        if (toolbar.getVisibility() == View.GONE) {
            toolbar.setVisibility(View.VISIBLE);
            sv.setVisibility(View.VISIBLE);
            pdf_rl_2.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
