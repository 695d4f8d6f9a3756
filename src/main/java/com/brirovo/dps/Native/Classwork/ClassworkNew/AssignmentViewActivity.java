/*
 * Screen that shows one classwork assignment passed in through Intent extras, lets the student
 * download and view its attachments, and lets them pick and upload answer files. onCreate first
 * binds the views, then reads the extras and fills the screen, then parses the due dates, and then
 * decides which submit controls to show. Files chosen in the system picker go to PickiT, which
 * turns each Uri into a path. Each path is added to a numbered list of names on screen. Upload
 * copies the chosen Uris into app storage, posts them as one multipart request, and returns
 * RESULT_OK to the caller. Downloaded files are opened in an image or PDF viewer inside the same
 * layout.
 */
package com.brirovo.dps.Native.Classwork.ClassworkNew;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.Classwork.ClassworkActivity;
import com.brirovo.dps.Native.Classwork.ClassworkDao;
import com.brirovo.dps.Native.Classwork.ClassworkViewRecyclerAdapter;
import com.brirovo.dps.Native.Classwork.CommentModel;
import com.brirovo.dps.Native.Classwork.CommentRecyclerViewAdapter;
import com.brirovo.dps.Native.Classwork.Retrofit.ApiClient;
import com.brirovo.dps.Native.Classwork.Retrofit.ApiService;
import com.brirovo.dps.Native.Classwork.Retrofit.ResponseStatus;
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
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.snackbar.Snackbar;
import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignmentViewActivity extends AppCompatActivity implements RecyclerViewClickInterface, PickiTCallbacks {
    private Toolbar toolbar;
    private TextView titleTv, detailTv, dueDateTv, subjectTv, assingmentTypeTv, dateTvConst, dateTv, statusTv, submitTv, selectFile, uploadFile, fileNameTv, itemNameTv, answerItemNameTv, returnItemNameTv;
    public static TextView attachmentTv;
    public static TextView commentTv;
    private WebView webView;
    private static final int REQUEST_CODE_PERMISSIONS = 2;
    private List<String> attachmentList, filePathListString;
    private List<String> attachmentTypeList;
    private RecyclerView recyclerView, attachmentRecyclerView;
    public static RecyclerView commentRecyclerview;
    private List<CommentModel> commentList;
    private ProgressBar progressBar;
    private ClassworkDao classworkDao;
    private RelativeLayout submitAttachmentRl, answerKeyRl, returnAttachmentRl, fileUploadRl;
    private CoolgRoomDB coolgRoomDB;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    /**
     * These three fields are set when the instance is built, so currentStringDate holds the time
     * at creation. It is later parsed back to a Date with the same pattern, which keeps only
     * minute precision.
     */
    private Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm a");
    private String currentStringDate = dateFormat.format(calendar.getTime());
    private Date assignmentDueDate, resubmitDueDate, currentDate;
    private String reSubmitDueDateString, assignmentDueDateString;


    private List<CommentModel> commentModelList;
    private static final int FILE_REQUEST = 101;
    private String studentName, studentClass, studentSchool, studentPhoto, schoolBanner, cw_nid, status, submitAttachment, submitAttachmentType,
            returnAttachment, returnAttachmentType, answerKey, answerKeyType, attachment;
    String student_nid = "";
    private String username, userpwd, student_name, uid, submitStatus;
    /**
     * Each entry found in a download file name is replaced with "-". Since ".." is listed but a
     * single "." is not, extensions survive: "a:b?.pdf" becomes "a-b-.pdf".
     */
    private static  final  String[] FILE_SYSTEM_UNSAFE ={"/","\\","..",":","\"","?","*","<",">","#","%","^","&"};


    public static RelativeLayout back;
    public static RelativeLayout rl_1;
    public static RelativeLayout pdf_rl_2;
    TextView text_pdf;
    public static PDFView pdfView;




    private String cwa_nid;
    public static ImageView imgview;
    public static ImageView image1;

    private List<Uri> uriList;
    /**
     * Static field holding the HTML read from shared preferences. It is rendered in the WebView
     * unless it is the text "null".
     */
    public static String json;
    private PickiT pickiT;


    /**
     * The setup order matters. Views must be bound before getAllStringFromIntent writes to
     * statusTv. Dates must be parsed before setVisibilityOfViews compares them.
     * setVisibilityOfViews runs after setAllData, so its submitTv text replaces the status text
     * whenever a due date is present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_view);
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        classworkDao = coolgRoomDB.classworkDao();
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();
        pickiT = new PickiT(this, this, this);


        commentModelList = new ArrayList<>();
        attachmentList = new ArrayList<>();
        attachmentTypeList = new ArrayList<>();
        commentList = new ArrayList<>();

        uriList = new ArrayList<>();
        filePathListString = new ArrayList<>();
        // Most intent strings are later called with equalsIgnoreCase. The extras title, subject,
        // detail, attachment, attachment_type, submit_status and the date and attachment keys must
        // therefore be present, using the text "null" when they have no value.
        findAllIds();
        getAllStringFromIntent();
        stringToDate();
        setVisibilityOfViews();
        onClickListeners();
        setFileNameToTv();



        try {
            // This blocks onCreate until the student lookup thread ends. The assignments inside it
            // still run later on the main thread.
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }



    }

    /**
     * The text "null" marks an absent date and leaves the matching Date field null.
     * changeStringToDate also returns null when the text does not fit the "dd-MM-yyyy HH:mm a"
     * pattern.
     */
    private void stringToDate() {
        if(!assignmentDueDateString.equalsIgnoreCase("null")){
            assignmentDueDate = changeStringToDate(assignmentDueDateString);
        }
        if(!reSubmitDueDateString.equalsIgnoreCase("null")){
            resubmitDueDate = changeStringToDate(reSubmitDueDateString);
        }

        currentDate = changeStringToDate(currentStringDate);
    }

    /**
     * For each of the three server files, the extracted "name.ext" is shown. When extraction
     * fails, getFileNameFromUri returns "nullnull" and the app name is shown instead. A value of
     * "null" leaves the label as it is in the layout.
     */
    private void setFileNameToTv() {
        if(!submitAttachment.equalsIgnoreCase("null")){
             if(!getFileNameFromUri(submitAttachment).equalsIgnoreCase("nullnull")){
                 itemNameTv.setText(getFileNameFromUri(submitAttachment));
             }
             else{
                 itemNameTv.setText(R.string.app_name);
             }

        }

        if(!answerKey.equalsIgnoreCase("null")){
            if(!getFileNameFromUri(answerKey).equalsIgnoreCase("nullnull")){
                answerItemNameTv.setText(getFileNameFromUri(answerKey));
            }
            else{
                answerItemNameTv.setText(R.string.app_name);
            }
        }
        if(!returnAttachment.equalsIgnoreCase("null")){
            if(!getFileNameFromUri(returnAttachment).equalsIgnoreCase("nullnull")){
                returnItemNameTv.setText(getFileNameFromUri(returnAttachment));
            }
            else{
                returnItemNameTv.setText(R.string.app_name);
            }

        }
    }

    /**
     * Status "1" keeps the submitted-attachment row. Every other status hides it.
     */
    private void setVisibilityOfViews() {
        if(submitStatus.equalsIgnoreCase("1")){

        }
        else{
            submitAttachmentRl.setVisibility(View.GONE);
        }


        // The answer key icon is chosen by a substring test on the whole URL, so ".png" anywhere
        // in the string selects the image icon even if it is not the final extension.
        if(answerKey.equalsIgnoreCase("null")){
            answerKeyRl.setVisibility(View.GONE);
        }
        else{
            answerKeyRl.setVisibility(View.VISIBLE);
            Log.e("ag--", "setFileNameToTv: " + answerKey );
            if(answerKey.toString().contains(".jpg") ||
                    answerKey.toString().contains(".jpeg") ||
                    answerKey.toString().contains(".png")){
                image1.setImageResource(R.drawable.image);
            }
            else if(answerKey.toString().contains(".pdf")){
                image1.setImageResource(R.drawable.pdf);
            }
            else{
                image1.setImageResource(R.drawable.file);
            }
        }

        if(returnAttachment.equalsIgnoreCase("null")){
            returnAttachmentRl.setVisibility(View.GONE);
        }

        // With both dates present, the later of the two decides. If the assignment date is after
        // the resubmit date, the assignment date is used; otherwise the resubmit date is. If
        // neither branch matches, meaning no assignment date, the submit views keep their layout
        // defaults.
        if(!assignmentDueDateString.equalsIgnoreCase("null") && !reSubmitDueDateString.equalsIgnoreCase("null")){



            if(assignmentDueDate.after(resubmitDueDate)){

                // Uses >= so the picker stays open through the due minute itself. A due time equal
                // to the current minute still counts as open.
                if(assignmentDueDate.getTime() >= currentDate.getTime()){
                    selectFile.setVisibility(View.VISIBLE);
                    uploadFile.setVisibility(View.VISIBLE);
                    fileNameTv.setVisibility(View.VISIBLE);
                    submitTv.setText(R.string.open_for_submit);
                    dateTvConst.setText(R.string.assignment_due_date);
                    dateTv.setText(assignmentDueDateString);
                }
                else{
                    selectFile.setVisibility(View.GONE);
                    uploadFile.setVisibility(View.GONE);
                    fileNameTv.setVisibility(View.GONE);
                    submitTv.setText(R.string.due_date_over);
                    dateTvConst.setText(R.string.assignment_due_date);
                    dateTv.setText(assignmentDueDateString);
                }

            }
            else if(resubmitDueDate.getTime() >= currentDate.getTime()){

                selectFile.setVisibility(View.VISIBLE);
                uploadFile.setVisibility(View.VISIBLE);
                fileNameTv.setVisibility(View.VISIBLE);
                submitTv.setText(R.string.open_for_submit);
                dateTvConst.setText(R.string.resubmit_due_date);
                dateTv.setText(reSubmitDueDateString);
            }
            else{
                selectFile.setVisibility(View.GONE);
                uploadFile.setVisibility(View.GONE);
                fileNameTv.setVisibility(View.GONE);
                submitTv.setText(R.string.due_date_over);
                dateTvConst.setText(R.string.resubmit_due_date);
                dateTv.setText(reSubmitDueDateString);
            }

        }
        else if(!assignmentDueDateString.equalsIgnoreCase("null") && reSubmitDueDateString.equalsIgnoreCase("null")){


            if(assignmentDueDate.getTime() >= currentDate.getTime()){

                selectFile.setVisibility(View.VISIBLE);
                uploadFile.setVisibility(View.VISIBLE);
                fileNameTv.setVisibility(View.VISIBLE);
                submitTv.setText(R.string.open_for_submit);
                dateTvConst.setText(R.string.assignment_due_date);
                dateTv.setText(assignmentDueDateString);
            }
            else{
                selectFile.setVisibility(View.GONE);
                uploadFile.setVisibility(View.GONE);
                fileNameTv.setVisibility(View.GONE);
                submitTv.setText(R.string.due_date_over);
                // Only this overdue case colours the text red and forces it visible again, undoing
                // a GONE that setAllData may have set for an unknown status.
                submitTv.setTextColor(Color.RED);
                submitTv.setVisibility(View.VISIBLE);
                dateTvConst.setText(R.string.assignment_due_date);
                dateTv.setText(assignmentDueDateString);
            }

        }




    }

    /**
     * All listeners are attached once in onCreate. The three attachment rows pass their stored URL
     * to setDataToAttachments, which does nothing for "null".
     */
    private void onClickListeners() {
        selectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askForPermission();
            }
        });

        uploadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkCheckerClass.isNetworkConnected(AssignmentViewActivity.this)){
                    // The upload sends the student id held in ClassworkActivity's static field,
                    // not the student_nid extra read by this screen.
                    uploadMultiFile(filePathListString, ClassworkActivity.student_nid);
                }
                else{
                    Toast.makeText(AssignmentViewActivity.this, "Please Check You Internet Connectivity", Toast.LENGTH_SHORT).show();
                }
            }
        });



        submitAttachmentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDataToAttachments(submitAttachment);
            }
        });



        answerKeyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDataToAttachments(answerKey);
            }
        });

        returnAttachmentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDataToAttachments(returnAttachment);
            }
        });

    }


    /**
     * Clears any earlier selection, then opens a chooser for any MIME type. The result comes back
     * to onActivityResult under FILE_REQUEST.
     */
    private void showFileChooser() {
        uriList.clear();
        filePathListString.clear();
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Pdf"), FILE_REQUEST);
    }

    /**
     * Reads every extra into fields or locals and sets the submitted label. It then splits the
     * attachment lists and fills the views through setAllData. It must run after findAllIds
     * because it writes to views.
     */
    private void getAllStringFromIntent() {
        Intent intent = getIntent();
        // The HTML body comes from shared preferences, not from the Intent. The default is used
        // when the key is missing.
        json = PreferenceManager.getDefaultSharedPreferences(AssignmentViewActivity.this).getString("afbcKey", "");
        String title = intent.getStringExtra("title");
        String subject = intent.getStringExtra("subject");
        String assignmentType = intent.getStringExtra("assignment_type");
        String detail = intent.getStringExtra("detail");
        String postedOn = intent.getStringExtra("posted_on");
        String attachment = intent.getStringExtra("attachment");
        String attachmentType = intent.getStringExtra("attachment_type");
        cw_nid = intent.getStringExtra("cw_nid");
        submitStatus = intent.getStringExtra("submit_status");
        commentModelList = intent.getParcelableArrayListExtra("comment");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        student_name = intent.getStringExtra("student_name");
        submitAttachment = intent.getStringExtra("submit_attachment");
        submitAttachmentType = intent.getStringExtra("submit_attachment_type");
        returnAttachment = intent.getStringExtra("return_attachment");
        returnAttachmentType = intent.getStringExtra("return_attachment_type");
        answerKey = intent.getStringExtra("answer_key");
        answerKeyType = intent.getStringExtra("answer_key_type");
        assignmentDueDateString = intent.getStringExtra("assignment_due_date");
        reSubmitDueDateString = intent.getStringExtra("resubmit_due_date");
        if(submitStatus.equalsIgnoreCase("1")){
            statusTv.setText(R.string.submitted);
            statusTv.setTextColor(Color.parseColor("#02986B"));
        }


        // The split lists must be filled before setAllData, which reads attachmentList to decide
        // whether the attachment heading is shown.
        setAttachmentForDownload(attachment, attachmentType);
        setAllData(json, title, subject, assignmentType, detail, postedOn, attachment, attachmentType);
    }

    /**
     * Splits the comma-separated URLs and types into two parallel lists. The adapter pairs them by
     * index, so "a.pdf,b.png" with "pdf,png" gives two rows. The text "null" gives a single "null"
     * entry.
     */
    private void setAttachmentForDownload(String attachment, String attachmentType) {

        String[] myattachmentList = attachment.split(",");
        String[] myAttachmentList = attachmentType.split(",");

        for (String attachmentLists : myattachmentList) {

            attachmentList.add(attachmentLists);
            Log.d("NoticeViewActivitys", "attachment = "+attachmentList.size());
        }


        for (String myAttachmentLists : myAttachmentList) {

            Log.d("NoticeViewActivitys", "myAttachmentList = "+myAttachmentLists);

            attachmentTypeList.add(myAttachmentLists);

            Log.d("NoticeViewActivitys", "attachmentType = "+attachmentTypeList.size());
        }


    }

    /**
     * Each text field shows "NA" for the text "null". Title, detail and type are capitalised,
     * while subject is shown as is. The sixth argument receives the posted_on extra, so dueDateTv
     * displays that value.
     */
    private void setAllData(String json, String title, String subject, String assignmentType, String detail, String assignmentDueDate, String attachment, String attachmentType) {

        if(!detail.equalsIgnoreCase("null")){
            detailTv.setText(GetSentenceCase.capitalizeWords(detail));
        }
        else{
            detailTv.setText("NA");
        }

        dueDateTv.setText(assignmentDueDate);

        if(!title.equalsIgnoreCase("null")){
            titleTv.setText(GetSentenceCase.capitalizeWords(title));
        }
        else{
            titleTv.setText("NA");
        }

        if(!assignmentType.equalsIgnoreCase("null")){
            assingmentTypeTv.setText(GetSentenceCase.capitalizeWords(assignmentType));
        }
        else{
            assingmentTypeTv.setText("NA");
        }
        if(!subject.equalsIgnoreCase("null")){
            subjectTv.setText(subject);

        }
        else{
            subjectTv.setText("NA");
        }
        webView.setInitialScale(165);
        // The HTML is loaded with an empty base URL. Zoom controls are enabled only when content
        // is shown.
        if (!json.equalsIgnoreCase("null")) {
            webView.loadDataWithBaseURL("", json, "text/html", "UTF-8", null);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
        } else {
            webView.setVisibility(View.GONE);
        }

        /* status */
        if(submitStatus.equalsIgnoreCase("1")){
            // Status codes: "1" submitted (green), "2" resubmit (black), "3" returned (red). Any
            // other value hides the label.
            submitTv.setText(R.string.assignment_submitted);
            submitTv.setTextColor(Color.parseColor("#02986B"));
        }
        else if(submitStatus.equalsIgnoreCase("2")){
            submitTv.setText(R.string.resubmit);
            submitTv.setTextColor(Color.BLACK);
        }
        else if(submitStatus.equalsIgnoreCase("3")){
            submitTv.setText(R.string.returned_assignment);
            submitTv.setTextColor(Color.RED);
        }
        else{
            submitTv.setVisibility(View.GONE);
        }

        // Only comments whose cw_nid matches this assignment, ignoring case, are kept for the
        // list.
        for (CommentModel commentModel : commentModelList) {
            if(cw_nid.equalsIgnoreCase(commentModel.getCw_nid())){
                commentList.add(commentModel);
            }
        }

        CommentRecyclerViewAdapter commentRecyclerViewAdapter = new CommentRecyclerViewAdapter(commentList, 1);
        commentRecyclerview.setAdapter(commentRecyclerViewAdapter);
        // The heading is hidden if any entry is the text "null", or if splitting produced no
        // entries at all.
        if(attachmentList.size() != 0){
            for (String attachments : attachmentList) {
                if(attachments.equalsIgnoreCase("null")){
                    attachmentTv.setVisibility(View.GONE);
                }
            }
        }
        else{
            attachmentTv.setVisibility(View.GONE);
        }


        // This activity is passed as the click interface. A tap on an attachment row therefore
        // arrives in clickInterface with the row position.
        ClassworkViewRecyclerAdapter classworkViewRecyclerAdapter = new ClassworkViewRecyclerAdapter(attachmentTypeList, attachmentList, this, this);
        attachmentRecyclerView.setAdapter(classworkViewRecyclerAdapter);
    }



    /**
     * Binds every view and sets up the toolbar as the support action bar. It also wires the
     * viewer's back control. The upload button starts disabled and is enabled only when PickiT
     * reports a resolved path.
     */
    private void findAllIds() {
        text_pdf = findViewById(R.id.text_pdf);
        rl_1 = findViewById(R.id.rl_1);
        pdf_rl_2 = findViewById(R.id.pdf_rl_2);
        pdfView = findViewById(R.id.pdfView);
        imgview = findViewById(R.id.imgview);

        back = findViewById(R.id.back);
        image1 = findViewById(R.id.image1);



        toolbar = findViewById(R.id.assignment_view_activity_toolbar);
        titleTv = findViewById(R.id.title_tv);
        dueDateTv = findViewById(R.id.due_date_tv);
        submitTv = findViewById(R.id.submit_tv);
        subjectTv = findViewById(R.id.subject_tv);
        assingmentTypeTv = findViewById(R.id.assignment_type_tv);
        commentTv = findViewById(R.id.comment);
        attachmentTv = findViewById(R.id.attachment_tv);
        submitTv = findViewById(R.id.submit_tv);
        detailTv = findViewById(R.id.detail_tv);
        selectFile = findViewById(R.id.select_file);
        uploadFile = findViewById(R.id.upload_file);
        fileNameTv = findViewById(R.id.file_name_tv);
        itemNameTv = findViewById(R.id.item_name_tv);
        answerItemNameTv = findViewById(R.id.answer_item_name_tv);
        returnItemNameTv = findViewById(R.id.return_item_name_tv);
        dateTvConst = findViewById(R.id.date_tv_const);
        dateTv = findViewById(R.id.date_tv);

        statusTv = findViewById(R.id.status_tv);
        webView = findViewById(R.id.webView);
        recyclerView = findViewById(R.id.assignment_view_recycler_view);
        attachmentRecyclerView = findViewById(R.id.attachment_recycler_view);
        commentRecyclerview = findViewById(R.id.comment_recycler_view);

        fileUploadRl= findViewById(R.id.file_upload_rl);
        submitAttachmentRl = findViewById(R.id.submit_attachment_rl);
        answerKeyRl = findViewById(R.id.answer_key_rl);
        returnAttachmentRl = findViewById(R.id.return_attachment_rl);

        toolbar = findViewById(R.id.assignment_view_activity_toolbar);
        toolbar.setTitle("Assignment");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        progressBar = findViewById(R.id.assingment_view_progress_bar);




        // Closes the in-page image or PDF viewer by restoring the toolbar and the details layout.
        // This is the same reset onBackPressed performs.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                toolbar.setVisibility(View.VISIBLE);
                rl_1.setVisibility(View.VISIBLE);
                pdf_rl_2.setVisibility(View.GONE);

            }
        });




        text_pdf.setText("Assignment");



        uploadFile.setEnabled(false);

    }



    /**
     * Position indexes attachmentList, which matches the adapter's order. Any failure, such as a
     * name with no dot, is caught and only printed.
     */
    @Override
    public void clickInterface(int position, int value) {
        try {
                String nameOfAttachment = attachmentList.get(position);

            Log.d("clickInterface", " nameOfAttachment " + nameOfAttachment);
            // Stripping quotes and square brackets removes JSON array marks left on a URL, so
            // `["/files/My%20Notes.pdf"]` becomes /files/My%20Notes.pdf.
            nameOfAttachment = nameOfAttachment.replace("\"", "");
            nameOfAttachment = nameOfAttachment.replace("[","");
            nameOfAttachment = nameOfAttachment.replace("]","");
            Log.d("clickInterface", " nameOfAttachment 22 " + nameOfAttachment);

            // The name is the text after the last "/" up to the last ".", plus the extension.
            // "/files/My%20Notes.pdf" gives "My%20Notes" and ".pdf". This is decoded to "My
            // Notes.pdf" here and decoded once more inside downloadFiles.
            String fileNameStart = nameOfAttachment.substring(nameOfAttachment.lastIndexOf('/') + 1, nameOfAttachment.lastIndexOf('.'));
            String fileNameEnd = nameOfAttachment.substring(nameOfAttachment.lastIndexOf("."));


            if(NetworkCheckerClass.isNetworkConnected(AssignmentViewActivity.this)){
                downloadFiles(nameOfAttachment,URLDecoder.decode( fileNameStart+ fileNameEnd,"UTF-8"));
            }
            else{
                Toast.makeText(this, "Please Check your Internet Connection to Download the File.", Toast.LENGTH_SHORT).show();
            }

            Log.d("clickInterface", " nameOfAttachment " + fileNameStart + "  position =  " + position);

        } catch (Exception e) {
            e.printStackTrace();


        }


    }


  /**
   * Opens the file if it is already in the public Downloads folder. Otherwise it queues a download
   * to that same path, so a second tap after the download finishes takes the viewer branch.
   */
  private void downloadFiles(String pdf_url , String nameOfAttachment){
      try {

          String fileNameEnd = URLDecoder.decode(nameOfAttachment, "UTF-8");
          Log.e("ag--", "download 10 : " + fileNameEnd);

          // Replace characters that are not allowed in file names
          for (String s1 : FILE_SYSTEM_UNSAFE)
              if (fileNameEnd.contains(s1))
                  fileNameEnd = fileNameEnd.replace(s1, "-");
          Log.e("ag--", "download 11 : " + fileNameEnd);

          // This path must match setDestinationInExternalPublicDir below, which uses the same
          // sanitised name, so the exists check finds finished downloads.
          File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+ "/" +fileNameEnd);
              Log.e("ag--", "fileName 12 : " + file);

              if(file.exists()){
                  Log.e("ag--", "file 7 : " + file);


                  // The content URI is only used here to test the extension for choosing a viewer;
                  // the viewers read `file` directly.
                  Uri photoURI = FileProvider.getUriForFile(this,
                          AssignmentViewActivity.this.getApplicationContext().getPackageName() + ".fileprovider",
                          file);
                  Log.e("ag--", "photoURI 8 : " + photoURI);

                  // Images are decoded into a full-size Bitmap and PDFs are opened on page 0 with
                  // vertical scrolling. Both branches hide the toolbar, which is how onBackPressed
                  // knows a viewer is open.
                  if(photoURI.toString().contains(".jpg") || photoURI.toString().contains(".jpeg")  || photoURI.toString().contains(".png")) {

                      rl_1.setVisibility(View.GONE);
                      toolbar.setVisibility(View.GONE);
                      pdf_rl_2.setVisibility(View.VISIBLE);
                      pdfView.setVisibility(View.GONE);
                      imgview.setVisibility(View.VISIBLE);


                      Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                      imgview.setImageBitmap(bitmap);



                  }
                  else if(photoURI.toString().contains(".pdf")){

                      rl_1.setVisibility(View.GONE);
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


                  }
                  else{
                      // Any other extension cannot be shown here, so only a notice that the file
                      // is in Downloads is given.
                      Toast.makeText(this, "File Already Downloaded in Download Folder", Toast.LENGTH_SHORT).show();
                  }

              }
              else {
                  // The notification title is the sanitised file name. The notification stays
                  // visible after completion, so the user can open the file from it.
                  DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdf_url))
                          .setTitle(fileNameEnd);// Title of the Download Notification

                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                      request.allowScanningByMediaScanner();
                      request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                  }

                  request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameEnd);

                  DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                  request.allowScanningByMediaScanner();
                  // Both Wi-Fi and mobile data are allowed, so the download does not wait for
                  // Wi-Fi.
                  request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                  manager.enqueue(request);


                  Toast.makeText(this, "File Will be Download in Download Folder", Toast.LENGTH_SHORT).show();
              }

              Log.d("clickInterface", " fileName " + fileNameEnd);

      } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(this, "Error : " +e.getMessage(), Toast.LENGTH_SHORT).show();

      }
  }


    /**
     * filePath is only used for the loop count. Each selected file is copied and attached under the
     * form field "attachment".
     */
    private void uploadMultiFile(List<String> filePath, String student_nid) {
        // The loop runs over a copy of the list, so clearing the shared path list in the success
        // callback cannot change the loop. The cw_nid is sent both as the form field cwa_nid and
        // as a call argument.
        progressBar.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>(filePath);

             MultipartBody.Builder builder = new MultipartBody.Builder();
             builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("cwa_nid", cw_nid);


                for (int index = 0; index < list.size(); index++) {

                    // Each Uri is copied into app storage under a folder named after the app, and
                    // the copy is what gets uploaded. Every part uses the same field name
                    // "attachment" with the file's own name.
                    File tempFile = new File(copyFileToInternalStorage(uriList.get(index), getResources().getString(R.string.app_name)));
                    int file_size = Integer.parseInt(String.valueOf(tempFile.length()/1024));

                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), tempFile);
                    builder.addFormDataPart("attachment", tempFile.getName(), requestBody );
                }



            ApiService service = ApiClient.getClient().create(ApiService.class);
            MultipartBody requestBody = builder.build();

                // The password is URL-encoded before it is passed. The call is asynchronous, so
                // both callbacks run later on the main thread.
                service.uploadMultiFile(uid, student_nid, username, Uri.encode(userpwd, "utf-8"), cw_nid ,requestBody).enqueue(new Callback<ResponseStatus>() {
                    @Override
                    public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {

                        progressBar.setVisibility(View.GONE);
                        // On a non-success HTTP code only the progress bar is hidden. The
                        // selection and the screen stay as they were, so the user can try again.
                        if(response.isSuccessful()){
                            Log.e("onResponse", "url = " + response.raw().request().url() );
                            Toast.makeText(AssignmentViewActivity.this, "Status = " + response.body().getStatus() + " message = " +response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            Log.e("onResponse", " onResponse = " + response.body().toString());
                            Log.e("onResponse", " onResponse = " + response.message());
                            Log.d("onResponse", " user detail" + uid + "\n" +student_nid + "\n" + username );



                            fileNameTv.setText("");
                            uploadFile.setVisibility(View.GONE);
                            uriList.clear();
                            filePathListString.clear();
                            // filePath is the same list as filePathListString, so this second
                            // clear has no further effect here.
                            filePath.clear();
                            // The "hit_api" extra with RESULT_OK is returned to the caller before
                            // the screen closes.
                            Intent resultIntent = new Intent(AssignmentViewActivity.this, ClassworkActivity.class);
                            resultIntent.putExtra("key", "hit_api");
                            setResult(RESULT_OK, resultIntent);
                            finish();

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseStatus> call, Throwable t) {

                        // On a network or parsing failure the chosen files are kept, so tapping
                        // upload again resends the same selection.
                        progressBar.setVisibility(View.GONE);
                        Log.d("onResponse", " onFailure = " + t.getMessage() );
                        Toast.makeText(AssignmentViewActivity.this, "Fail to Upload File ", Toast.LENGTH_LONG).show();
                    }
                });


        }


    /**
     * The DAO update runs on a new thread because Room rejects queries on the main thread by
     * default. The call returns before the write completes.
     */
    private void updateStatus(String s, String cwa_nid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                classworkDao.updateStatus(s, cwa_nid);
            }
        }).start();
    }

    /**
     * Any earlier selection and its on-screen list are cleared on every tap, before permissions
     * are checked.
     */
    private void askForPermission() {

        uriList.clear();
        filePathListString.clear();
        fileNameTv.setText("");
        // permission to access external storage have not been granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Permission is missing and must be requested.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) && !ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                // The direct request is used when no rationale is needed, for example on the first
                // ask. The chooser is not opened from this branch, so the user taps select again
                // after granting.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSIONS);

            }

            // A rationale should be shown before asking again
            else {

                // The Snackbar stays until dismissed. Its ENABLE action sends the same permission
                // request.
                Snackbar.make(findViewById(android.R.id.content), "Please grant permissions to write data in sdcard",
                        Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(AssignmentViewActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSIONS);
                            }
                        }).show();
            }

        }

        // Storage permissions have been granted; open the file chooser
        else {
            showFileChooser();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles both result shapes: several Uris in ClipData, or a single Uri in getData. Every
        // Uri is appended to uriList, in the same order the upload later reads them.
        if (resultCode == RESULT_OK && requestCode == FILE_REQUEST && intent != null) {
                uploadFile.setVisibility(View.VISIBLE);
                if(intent.getClipData() != null){
                    ClipData clipData = intent.getClipData();
                    int countClipData = clipData.getItemCount();
                    int currentItem = 0;
                    while(currentItem<countClipData){
                        Uri imageUrl = intent.getClipData().getItemAt(currentItem).getUri();
                        uriList.add(imageUrl); // adding imageuri in array
                        currentItem = currentItem + 1;
                    }
                }
                else{
                    Uri data = intent.getData();
                    uriList.add(data);
                }
        }

        // This runs for any result, even a cancelled one. It resolves whatever uriList holds,
        // which the chooser path has already cleared. Each getPath call reports back through
        // PickiTonCompleteListener.
        for (int index = 0; index < uriList.size(); index++) {
            pickiT.getPath(uriList.get(index), Build.VERSION.SDK_INT);
        }
    }



    /**
     * The text "null" is ignored without a message. Otherwise the URL is cleaned and split the
     * same way as in clickInterface, but without URL-decoding here; downloadFiles decodes once. A
     * malformed URL shows a toast.
     */
    private void setDataToAttachments(String downloadUrl) {
        try {

            if(!downloadUrl.equalsIgnoreCase("null")) {
                String nameOfAttachment = downloadUrl;

                nameOfAttachment = nameOfAttachment.replace("\"", "");
                nameOfAttachment = nameOfAttachment.replace("[","");
                nameOfAttachment = nameOfAttachment.replace("]","");

                Log.d("clickInterface", " nameOfAttachment 22 " + nameOfAttachment);

                String fileNameStart = nameOfAttachment.substring(nameOfAttachment.lastIndexOf('/') + 1, nameOfAttachment.lastIndexOf('.'));
                String fileNameEnd = nameOfAttachment.substring(nameOfAttachment.lastIndexOf("."));

                if(NetworkCheckerClass.isNetworkConnected(AssignmentViewActivity.this)) {

                    downloadFiles(nameOfAttachment, fileNameStart + fileNameEnd);

                } else {
                    Toast.makeText(this, "Please Check your Internet Connection to Download the File.", Toast.LENGTH_SHORT).show();
                }


            }

        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this, "Url of file is not correct.", Toast.LENGTH_SHORT).show();


        }


    }



    // Returns "nullnull" when no file name can be extracted
    private String getFileNameFromUri(String downloadUrl){

        // Both parts start as null and are set together. If the input is "null" or the substring
        // calls throw, both stay null and string concatenation gives the marker.
        String fileNameStart = null;
        String fileNameEnd = null;

        try {
            if(!downloadUrl.equalsIgnoreCase("null")) {
                String nameOfAttachment = downloadUrl;

                nameOfAttachment = nameOfAttachment.replace("\"", "");
                nameOfAttachment = nameOfAttachment.replace("[","");
                nameOfAttachment = nameOfAttachment.replace("]","");

                Log.d("clickInterface", " nameOfAttachment 22 " + nameOfAttachment);

                fileNameStart = nameOfAttachment.substring(nameOfAttachment.lastIndexOf('/') + 1, nameOfAttachment.lastIndexOf('.'));
                fileNameEnd = nameOfAttachment.substring(nameOfAttachment.lastIndexOf("."));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileNameStart + fileNameEnd;
    }

    /**
     * Parsing uses the same pattern as dateFormat, so currentStringDate always parses. Other
     * strings that do not match cause a null return after the stack trace is printed.
     */
    public Date changeStringToDate(String dateInString){
        Date date = null;
        try {
            date = new SimpleDateFormat("dd-MM-yyyy HH:mm a").parse(dateInString);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return date;
    }



    @Override
    public void PickiTonProgressUpdate(int progress) {

    }

    @Override
    public void PickiTonStartListener() {

    }

    /**
     * Called once per Uri resolved in onActivityResult. The number comes from the list size after
     * adding, so the second path shows as "2). name.". Enabling upload here keeps it disabled
     * until at least one path exists.
     */
    @Override
    public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {

        // Each callback adds its one path. The list of names shown grows with each callback.
        filePathListString.add(path);
        File file = new File(path);
        fileNameTv.append(filePathListString.size() +"). "+file.getName() + ".\n");
        uploadFile.setEnabled(true);
        


        Log.e("onResponse", "path = " + path );


    }

    @Override
    public void PickiTonUriReturned() {

    }


    /**
     * The menu is inflated into the toolbar itself, and its clicks are routed back into
     * onOptionsItemSelected so both paths share one handler.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        toolbar.inflateMenu(R.menu.home_button);
        menu.findItem(R.id.menu_comment).setVisible(false);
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

        // The dashboard receives the student fields filled by getDashboardThreadSafe. They are
        // null if no child row was found.
        if(item.getItemId() == R.id.menu_home){
              Intent studentDashboardIntent = new Intent(AssignmentViewActivity.this, StudentDashboardActivity.class);
              studentDashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
              studentDashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              studentDashboardIntent.putExtra("student_nid", student_nid);
              studentDashboardIntent.putExtra("student_name", studentName);
              studentDashboardIntent.putExtra("student_class", studentClass);
              studentDashboardIntent.putExtra("student_school", studentSchool);
              studentDashboardIntent.putExtra("student_photo", studentPhoto);
              studentDashboardIntent.putExtra("school_cover", schoolBanner);
              startActivity(studentDashboardIntent);
              finish();
          }
          else if(item.getItemId() == R.id.menu_comment){
              Intent postCommentIntent = new Intent(AssignmentViewActivity.this, PostCommentActivity.class);
              postCommentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
              postCommentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(postCommentIntent);
              finish();
          }
          else{
              // Any other item, including the toolbar up arrow, just closes this screen.
              finish();
          }

        return true;
    }

    /**
     * join makes the caller wait for the database query. Because the field assignments are posted
     * with runOnUiThread while the main thread is still inside onCreate, they run only after
     * onCreate returns. Only the first returned row is used; an empty result leaves the fields
     * null.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {

            List<OnlyChildEntity> loginEntityParentList = loginDao.getChildDetails(
                    student_nid
            );
            runOnUiThread(() -> {
                if (loginEntityParentList.size() != 0) {
                    studentName = loginEntityParentList.get(0).getName();
                    studentClass = loginEntityParentList.get(0).getStudentClass();
                    studentSchool = loginEntityParentList.get(0).getSchoolName();
                    studentPhoto = loginEntityParentList.get(0).getPhoto();
                    schoolBanner = loginEntityParentList.get(0).getSchool_profile_cover();

                }
            });
        });

        thread.start();
        thread.join(); // WAIT TILL THE FIRST THREAD COMPLETED
    }


    /**
     * Copies the content at a Uri into the app's files directory and returns the copy's path. The
     * display name is cut to its last path part, so it cannot point outside the folder. A later
     * copy with the same name overwrites the earlier one. mkdir creates only one missing level.
     */
    private String copyFileToInternalStorage(Uri uri, String newDirName) {
        Uri returnUri = uri;

        Cursor returnCursor = getContentResolver().query(returnUri, new String[]{
                OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE
        }, null, null, null);


        /*
         * Get the column indexes of the data in the Cursor,
         *     * move to the first row in the Cursor, get the data,
         *     * and display it.
         * */
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        String name = (returnCursor.getString(nameIndex));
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
            InputStream inputStream = getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(output);
            int read = 0;
            int bufferSize = 1024;
            byte[] buffers = new byte[bufferSize];
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }

            inputStream.close();
            outputStream.close();

        } catch (Exception e) {

            // Copy errors are only logged, and the path is returned anyway. The caller may
            // therefore get a missing or partial file.
            Log.e("Exception", e.getMessage());
        }

        return output.getPath();
    }



    /**
     * A hidden toolbar means an image or PDF viewer opened by downloadFiles is showing. Back then
     * returns to the details instead of leaving the activity.
     */
    @Override
    public void onBackPressed() {

        if(toolbar.getVisibility() == View.GONE){
            toolbar.setVisibility(View.VISIBLE);
            rl_1.setVisibility(View.VISIBLE);
            pdf_rl_2.setVisibility(View.GONE);
        }
        else{
            super.onBackPressed();
        }
    }
}
