/*
 * Shows one classwork assignment from intent extras (title, posted date and HTML body) and lets
 * the student pick files and upload them to the server in a single multipart request. The select
 * button runs askForPermission, which clears the current selection and opens showFileChooser once
 * both storage permissions are granted, either at once or later through
 * onRequestPermissionsResult. The chooser result arrives in onActivityResult, which fills uriList,
 * turns each URI into a path in filePathListString and lists the file names in fileNameTv. After a
 * network check, the upload button sends those paths through uploadMultiFile, which clears the
 * selection on success. Credentials come from static fields of AssignmentActivity, and the status
 * and parsed dates decide in onCreate whether picking and uploading stay available.
 */
package com.brirovo.dps.Native.Classwork;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brirovo.dps.Native.Classwork.Fragment.AssignmentActivity;
import com.brirovo.dps.Native.Classwork.Retrofit.ApiClient;
import com.brirovo.dps.Native.Classwork.Retrofit.ApiService;
import com.brirovo.dps.Native.Classwork.Retrofit.ResponseStatus;
import com.brirovo.dps.NetworkCheckerClass;
import com.brirovo.dps.R;
import com.brirovo.dps.Util.FilePath;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotSubmitActivity extends AppCompatActivity {
    Toolbar toolbar;
    WebView webView;
    TextView descriptionTv,postedOnTv,titleTv,fileNameTv;
    /**
     * submissionDate, resubmitDate and newCurrentDate come from changeStringToDate, so each is
     * null when its text does not parse as dd-MM-yyyy.
     */
    Date date,submissionDate,resubmitDate,newCurrentDate;
    SimpleDateFormat simpleDateFormat,sdf;
    String currentDate, postedOn,status,cwa_nid,title,body,reSubmitDueDate;

    private Button selectFile, uploadFile;
    /**
     * Sent with the chooser intent and checked in onActivityResult, so results for other request
     * codes add no URIs.
     */
    private final int FILE_REQUEST = 1;
    /**
     * Selection state shared by askForPermission, showFileChooser, onActivityResult and
     * uploadMultiFile; entry i of filePathListString is the path of entry i of uriList, which
     * holds only while both lists are cleared together.
     */
    private List<Uri> uriList;
    private List<String> filePathListString;
    /**
     * Tags the storage permission prompt; onRequestPermissionsResult passes any other code on to
     * the superclass.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    private ProgressBar progressBar;

    String uid,student_nid,student_name,username,userpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_submit);

        toolbar = findViewById(R.id.not_submit_activity_toolbar);
        toolbar.setTitle("Not Submit View");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        fileNameTv = findViewById(R.id.file_name_tv);

        // Read once here, so AssignmentActivity must have set its static fields before this
        // activity starts; otherwise these fields are null.
        username = AssignmentActivity.username;
        userpwd = AssignmentActivity.userpwd;
        uid = AssignmentActivity.uid;
        student_nid = AssignmentActivity.student_nid;
        student_name = AssignmentActivity.student_name;

        date = new Date();
        simpleDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm aaa");
        currentDate = simpleDateFormat.format(date);

        postedOnTv = findViewById(R.id.posted_on_tv);
        titleTv = findViewById(R.id.title_tv);
        webView = findViewById(R.id.webView_not_submit_activity);

        Intent intent = getIntent();
        cwa_nid = intent.getStringExtra("assessment_nid");
        title = intent.getStringExtra("title");
        postedOn = intent.getStringExtra("submission");
        body = intent.getStringExtra("body");
        status = intent.getStringExtra("status");
        reSubmitDueDate = intent.getStringExtra("resubmit_due_date");

        // This local currentDate hides the field of the same name. Formatting today as dd-MM-yyyy
        // and parsing it back drops the time of day, so newCurrentDate is midnight today and the
        // comparisons below work on whole days.
        Date resubmitDueDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = formatter.format(resubmitDueDate);

        submissionDate = changeStringToDate(postedOn);
        resubmitDate = changeStringToDate(reSubmitDueDate);
        newCurrentDate = changeStringToDate(currentDate);

        titleTv.setText(title);
        postedOnTv.setText(postedOn);

        webView.setInitialScale(165);
        webView.loadData(body, "text/HTMl", "UTF-8");
        selectFile = findViewById(R.id.select_file);
        uploadFile = findViewById(R.id.upload_file);

        progressBar = findViewById(R.id.not_submit_activity_progress_bar);

        uriList = new ArrayList<>();
        filePathListString = new ArrayList<>();

        selectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askForPermission();
            }
        });
        uploadFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkCheckerClass.isNetworkConnected(NotSubmitActivity.this)) {
                    uploadMultiFile(filePathListString);
                } else {
                    Toast.makeText(NotSubmitActivity.this, "Please Check You Internet Connectivity", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Status "3" hides both buttons and shows the returned text; a null status throws here.
        // A resubmit date before today hides them too and shows that the due date is over.
        if (status.equalsIgnoreCase("3")) {
            fileNameTv.setText(R.string.returned);
            selectFile.setVisibility(View.GONE);
            uploadFile.setVisibility(View.GONE);
        } else if (resubmitDate != null && resubmitDate.after(submissionDate) &&
                resubmitDate.before(newCurrentDate)) {
            // Example: submitted on day 1 with resubmission due on day 5. Viewed on day 6, this
            // branch runs. Viewed on day 5 it does not, because day 5 is not before today.
            selectFile.setVisibility(View.GONE);
            uploadFile.setVisibility(View.GONE);
            fileNameTv.setText(R.string.due_date_over);
            postedOnTv.setText(reSubmitDueDate);
        } else if (resubmitDate != null) {
            // The resubmission is still open (due today or later), so the buttons stay and the
            // label shows the resubmit due date instead of the posted date. A resubmit date that
            // is not after the submission date leaves the posted date shown.
            if (resubmitDate.after(submissionDate)) {
                postedOnTv.setText(reSubmitDueDate);
            }
        }

        Log.d("onResponse", " user detail" + uid + "\n" + student_nid + "\n" + username);
    }

    /**
     * Clears both lists first so a new pick replaces the earlier one instead of adding to it. The
     * upload button is hidden until onActivityResult gets a result back.
     */
    private void showFileChooser() {
        uriList.clear();
        filePathListString.clear();
        uploadFile.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Pdf"), FILE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILE_REQUEST) {
                if (data != null) {
                    // Shown as soon as a non-null OK result arrives, before any path has been
                    // resolved.
                    uploadFile.setVisibility(View.VISIBLE);
                    // A multi-select pick returns its URIs in ClipData; a single pick comes back
                    // through getData instead.
                    if (data.getClipData() !=null) {
                        int cout = data.getClipData().getItemCount();
                        for (int i=0; i<cout; i++) {
                            Uri uri = data.getClipData().getItemAt(i).getUri();
                            uriList.add(uri);
                        }
                    } else {
                        Uri uri = data.getData();
                        uriList.add(uri);
                    }
                }
            }
        }

        // Runs for every result, including cancelled ones, but uriList was emptied in
        // showFileChooser, so a cancel adds nothing. Example: picking a.pdf and b.pdf appends "1).
        // a.pdf,\n2). b.pdf,\n" to the label that askForPermission emptied.
        for (int i=0; i<uriList.size(); i++) {
            // Each "%20" in the resolved path becomes a space, so "my%20notes.pdf" turns into "my
            // notes.pdf" before it is opened as a File.
            filePathListString.add(FilePath.getPath(getApplicationContext(), uriList.get(i)).replace("%20"," "));
            String jjj = filePathListString.get(i).toString();
            File file = new File(jjj);
            fileNameTv.append((i+1)+"). "+file.getName()+",\n");
        }
    }

    /**
     * Builds a form body with a cwa_nid field plus one part per path, then sends it asynchronously
     * with the user credentials. An empty list still sends a request that carries only cwa_nid.
     */
    private void uploadMultiFile(final List<String> filePathList) {
        progressBar.setVisibility(View.VISIBLE);
        final ArrayList<String> filePaths = new ArrayList<>(filePathList);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("cwa_nid",cwa_nid);
        for (int index = 0; index  < filePaths.size(); index++) {
            File file = new File(filePaths.get(index));
            // Every file goes under the same field name "attachment", named by its last path
            // segment and typed "multipart/form-data" whatever its content.
            builder.addFormDataPart("attachment",file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        MultipartBody multipartBody = builder.build();
        // The password is percent-encoded with Uri.encode. The identifiers and cwa_nid are passed
        // as separate arguments of ApiService.uploadMultiFile, besides the cwa_nid already inside
        // the form body.
        Call<ResponseStatus> call = apiService.uploadMultiFile(uid, student_nid, username, Uri.encode(userpwd,"utf-8"),
                cwa_nid,multipartBody);
        call.enqueue(new Callback<ResponseStatus>() {
            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                progressBar.setVisibility(View.GONE);
                // A non-success HTTP code keeps the selection and the visible upload button, so
                // tapping again retries with the same files.
                if (!response.isSuccessful()) {
                    Log.d("onResponse", " onResponse code = " + response.code());
                    Toast.makeText(NotSubmitActivity.this, "Fail to Upload File ", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(NotSubmitActivity.this, "Success "+response.message(), Toast.LENGTH_LONG).show();
                Log.d("onResponse", " onResponse = "+ String.valueOf(response.body()));
                Log.d("onResponse", " user detail" + uid + "\n" + student_nid + "\n"
                        + username);
                // On success the label, the button and both lists are reset, so a second tap
                // cannot resend the same files.
                fileNameTv.setText("");
                uploadFile.setVisibility(View.GONE);
                uriList.clear();
                filePathListString.clear();
                filePathList.clear();
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                // A transport failure also keeps the selection, so the user can retry.
                progressBar.setVisibility(View.GONE);
                Log.d("onResponse", " onFailure = "+ t.getMessage());
                Toast.makeText(NotSubmitActivity.this, "Fail to Upload File ", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * The selection and the label are cleared before the permission check, so a denied prompt
     * still leaves nothing selected.
     */
    private void askForPermission() {
        uriList.clear();
        filePathListString.clear();
        fileNameTv.setText("");
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0 only when both
        // are granted. Read granted with write denied gives 0 + -1 = -1, and the prompt runs.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)+
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // When a rationale is due, an indefinite Snackbar appears, and the request is made
            // only when ENABLE is tapped.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Snackbar.make(findViewById(android.R.id.content),
                        "Please grant permissions to write data in sdcard",
                        Snackbar.LENGTH_INDEFINITE).setAction("ENABLE",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(NotSubmitActivity.this,
                                        new String[]{Manifest.permission
                                                .READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        REQUEST_CODE_PERMISSIONS);
                            }
                        }).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSIONS);
            }
        } else {
            showFileChooser();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Only the first result is checked. It belongs to READ_EXTERNAL_STORAGE, the first
            // permission requested, so the chooser opens even if write access was refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showFileChooser();
            } else {
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Parses text in dd-MM-yyyy form with a new SimpleDateFormat on each call.
     */
    public Date changeStringToDate(String assignment_start_date){
        SimpleDateFormat sdf = null;
        Date date =null;
        try {
            sdf=new SimpleDateFormat("dd-MM-yyyy");
            date = sdf.parse(assignment_start_date);
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and null is returned, so callers get
            // null rather than an exception.
            e.printStackTrace();
        }
        return date;
    }
}
