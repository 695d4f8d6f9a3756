/*
 * Provides the screen where a user writes a diary entry for one student, optionally tags it with a
 * classification from a comma-separated list, adds leave dates, attaches an image or file, and
 * posts it to the server. onCreate reads the user and student details from the launching Intent,
 * fills the spinner and wires every listener. The post button checks the input and then calls
 * sendUploadDataToServer. That method either runs fileUploadTask, which sends a multipart upload
 * on a background thread, or calls diaryPostWithOutImage for a request without a file.
 * attachment_filePath is written by onActivityResult and the PickiT callback and read by
 * doFileUpload. uploadFailed and uploadHandedOff carry the background outcome to onPostExecute,
 * and a successful post opens DiaryActivity and finishes this screen.
 */
package com.brirovo.dps.Native.Diary;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.applandeo.materialcalendarview.DatePicker;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.HttpCallBack;
import com.brirovo.dps.HttpConnection.HttpConnectionPost;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Util.VolleyMultipartRequest;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.brirovo.dps.Util.MultipartUtility;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PickiTCallbacks so the PickiT helper can report a resolved file path through
 * PickiTonCompleteListener.
 */
public class WriteDiaryActivity extends AppCompatActivity implements PickiTCallbacks {
    Spinner spinner;
    Button Attachment, postDiary;
    Toolbar toolbar;
    /**
     * Set by the attachment dialog at the moment a picker is launched, not when it returns a
     * result. If either flag is true, the post goes through fileUploadTask. If the picker was
     * cancelled, doFileUpload finds no file and passes the post on to diaryPostWithOutImage.
     */
    boolean isImageClick = false, isFileClick = false;
    EditText dairy_body;
    ProgressDialog pDialog;
    Bitmap bitmap;
    String msg;
    CheckBox check_box;
    private int year;
    private int month;
    private int day;
    /**
     * Listener for the start-date dialog. DatePicker months are zero-based, so picking the third
     * month arrives as 2 and showDate receives 3.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(android.widget.DatePicker picker, int selectedYear,
                              int monthOfYear, int dayOfMonth) {
            showDate(selectedYear, monthOfYear + 1, dayOfMonth);
        }
    };
    private TextView date_picker;
    private TextView end_date;
    RelativeLayout date_layout;
    private Calendar calendar;
    private DatePicker datePicker;
    private int mYear, mMonth, mDay;
    private TextView comment;
    private View view;
    private CoolgRoomDB coolgRoomDB;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    PickiT pickiT;
    private Uri filePath;

    /**
     * An empty string means no attachment. It is set from the gallery result, the copied document,
     * or the PickiT callback, and it is reset to empty when a document is too large.
     */
    String attachment_filePath = "";private String studentName;
    private String studentClass;
    private String studentSchool;
    private String studentPhoto;
    private String schoolBanner;
    private static final String[] FILE_SYSTEM_UNSAFE = {
            "/", "\\", "..", ":", "\"", "?", "*", "<", ">", "#", "%", "^", "&"
    };
    /**
     * Request codes that let onActivityResult tell a gallery pick from a document pick.
     */
    private int PICK_PDF_REQUEST = 2;
    private final int IMG_REQUEST = 1;
    FirebaseCrashlytics firebaseCrashlytics;

    /**
     * Static, so the background task and the callbacks read the same values that onCreate copied
     * from the Intent extras.
     */
    static String username, userpwd, uid, dairy_spinlist, student_nid, student_name;
    ArrayList<String> arrayList;
    TextView textFile;
    /**
     * Written by doFileUpload on the background thread, reset in onPreExecute and read in
     * onPostExecute. This works because AsyncTask runs those three steps in that order.
     */
    private boolean uploadFailed, uploadHandedOff;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_diary);
        Log.e("ag--","onCreate WriteDiaryActivity : ");

        toolbar = findViewById( R.id. write_diary_activity_toolbar );
        toolbar.setTitle( "Write Diary" );
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        view = findViewById(R.id.view);
        comment = findViewById(R.id.comment);
        view.setVisibility(View.GONE);
        comment.setVisibility(View.GONE);

        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();
        // Deletes each entry directly inside the external-storage folder named after the app. If
        // that path is not a directory, nothing is deleted. Entries that cannot be deleted are
        // skipped without notice, because the result of File.delete is ignored.
        deleteCopiedFilesFromDirectory( getResources().getString(R.string.app_name));

        Attachment = findViewById(R.id.bt_attachment);
        textFile = findViewById(R.id.text_file);
        spinner = findViewById(R.id.spinner1);
        postDiary = findViewById(R.id.diary_post);

        dairy_body = findViewById(R.id.discription);
        dairy_body.setCursorVisible(true);


        // The activity is passed as the context, as the callbacks and as the activity, so results
        // come back to the PickiTonXxx methods below.
        pickiT = new PickiT(this, this,this);

        date_picker = findViewById(R.id.date_picker);
        end_date = findViewById(R.id.end_date);

        check_box = findViewById(R.id.check_box);
        date_layout = findViewById(R.id.date_layout);

        date_layout.setVisibility(View.GONE);

        // Both date labels start at today in dd/MM/yyyy form. showDate then rewrites the start
        // label without zero padding, so day 5 of month 3 becomes "5/3/" followed by the year.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf.format(new Date());
        date_picker.setText(currentDateandTime);
        end_date.setText(currentDateandTime);

        calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, and showDate expects a one-based month.
        showDate(year, month + 1, day);

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        dairy_spinlist = intent.getStringExtra("classification");
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");

        // Saves the student name in the app's private preferences file under the key
        // "student_name".
        SharedPreferences preferencesUser = getApplicationContext().getSharedPreferences("CoolgSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorUser = preferencesUser.edit();
        editorUser.putString("student_name", student_name);
        editorUser.apply();

        Log.e("Response", "response===" + dairy_spinlist);

        // Blocks the main thread until the DAO query thread ends. The thread sends the field
        // assignments back with runOnUiThread, and those assignments wait in the main queue while
        // join blocks. So the student details are filled in only after onCreate returns.
        try {
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setUserId(username);
        firebaseCrashlytics.setCustomKey("Student Name", student_name);
        firebaseCrashlytics.setCustomKey("timestamp", System.currentTimeMillis());

        // No classification list means there is nothing to choose, so the spinner is hidden. The
        // department check on posting is skipped for the same empty list.
        if (dairy_spinlist.isEmpty()) {
            spinner.setVisibility(View.GONE);
        }
        arrayList = new ArrayList();
        final SpinnerAdapter adapter = new SpinnerAdapter(WriteDiaryActivity.this, android.R.layout.simple_list_item_1);
        // Splits on commas. Each element other than the literal "null" (in any case) becomes an
        // option. Any "null" element hides the spinner, but the other elements are still added.
        // For example, "Academic,null" gives the list ["Academic"] and a hidden spinner.
        for (String element : dairy_spinlist.split(",")) {
            if (!element.equalsIgnoreCase("null")) {
                arrayList.add(element);
            } else {
                spinner.setVisibility(View.GONE);
            }
        }

        String[] stringArray = new String[arrayList.size()];
        adapter.addAll(arrayList.toArray(stringArray));

        // The placeholder is added after the real options. The post button matches it as the text
        // "Select Department".
        adapter.add("Select Department");
        spinner.setAdapter(adapter);
        spinner.setSelection(adapter.getCount());
        pDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        pDialog.setMessage("Diary is posting, Please wait...");
        pDialog.setCancelable(false);


        // Fires for the first selection as well as for user changes. The date block is shown only
        // while "Leave Application" is selected, compared without case.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Toast.makeText(WriteDiaryActivity.this, spinner.getSelectedItem().toString(), Toast.LENGTH_LONG).show();
                if (spinner.getSelectedItem().toString().equalsIgnoreCase("Leave Application")) {
                    Log.e("spinner", spinner.getSelectedItem().toString());
                    date_layout.setVisibility(View.VISIBLE);
                } else {
                    Log.e("spinner1", spinner.getSelectedItem().toString());
                    date_layout.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        // Shows the end date only while the box is checked. The same box decides between "From/To"
        // and "For" wording when the post text is built.
        check_box.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {   // Is the view now checked?
                if (check_box.isChecked()) {
                    end_date.setVisibility(View.VISIBLE);

                } else {
                    end_date.setVisibility(View.GONE);

                }
                Log.d("check_box", "onClick: yourCheckBox = " + check_box.isChecked());
            }
        });

        Attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choices are matched by their text in the click handler below, so label text and
                // comparisons must change together.
                final CharSequence options[] = new CharSequence[]{"Choose Image", "Choose Files", "Cancel"};


                AlertDialog.Builder builder = new AlertDialog.Builder(WriteDiaryActivity.this, R.style.AppCompatAlertDialogStyle);
                builder.setTitle("Add Files!");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (options[which].equals("Choose Image")) {
                            isImageClick = true;
                            isFileClick = false;
                            // The gallery result arrives in onActivityResult under IMG_REQUEST.
                            Intent iGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(iGallery, IMG_REQUEST);
                            dialog.dismiss();


                        } else if (options[which].equals("Choose Files")) {
                            isFileClick = true;
                            isImageClick = false;
                            Intent intent = new Intent();
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "image/*", "text/*",
                                    "application/pdf", "application/vnd.ms-excel"});
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(
                                    Intent.createChooser(intent, "Select Pdf"), PICK_PDF_REQUEST);

                        } else if (options[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }


                });
                builder.show();
            }
        });

                postDiary.setOnClickListener(new View.OnClickListener() {
                    @Override
            public void onClick(View v) {


                        // The checks run in order: department placeholder, video extension, empty
                        // body after trimming, then connectivity. The == compares references. It
                        // matches because the adapter holds the same interned literal "Select
                        // Department".
                        if (spinner.getSelectedItem() == "Select Department" && !dairy_spinlist.isEmpty()) {
                            Toast.makeText(WriteDiaryActivity.this, "Please Select Department", Toast.LENGTH_LONG).show();
                        }
                        else if (attachment_filePath.contains(".mp4") || attachment_filePath.contains(".mkv")){
                            Toast.makeText(WriteDiaryActivity.this, "Only doc, xls, pdf, docx, xlsx, zip, ppt, pptx, jpg, jpeg, gif, png files can attach", Toast.LENGTH_SHORT).show();
                        }


                        else if (dairy_body.getText().toString().trim().isEmpty()) {

                    Toast.makeText(getApplicationContext(), "Please Write in Diary", Toast.LENGTH_SHORT).show();
                } else {
                    if (isOnline()) {
                        sendUploadDataToServer();
                    } else {
                        Toast.makeText(getApplicationContext(), "You are not connected to Internet", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Removes only the files directly inside the named folder and does not descend into
     * subfolders.
     */
    private void deleteCopiedFilesFromDirectory(String name) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + name);
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
    }

    /**
     * Takes a View so it can act as a click handler. Activity.showDialog calls onCreateDialog only
     * the first time an id is used and reuses that dialog after that.
     */
    public void setDate(View view) {
        showDialog(999);
    }

    public void setEndDate(View view) {
        showEndDate();
    }

    /**
     * Builds a new dialog on each call, opening at today. It writes the chosen date into end_date
     * as d/M/yyyy without padding, converting the zero-based month to one-based.
     */
    private void showEndDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(android.widget.DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        int month1 = (monthOfYear + 1);
                        end_date.setText(dayOfMonth + "/" + month1 + "/" + year);
                        Log.e("datepick11====", end_date.getText().toString());
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Ids 999 and 998 both give a start-date picker that opens at the date read in onCreate. Any
     * other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 999:
                return new DatePickerDialog(this,
                        myDateListener, year, month, day);
            case 998:
                return new DatePickerDialog(this,
                        myDateListener, year, month, day);
        }
        return null;
    }

    /**
     * Expects a one-based month and writes day/month/year with no zero padding.
     */
    private void showDate(int year, int monthOfYear, int dayOfMonth) {
        date_picker.setText(new StringBuilder().append(dayOfMonth).append("/")
                .append(monthOfYear).append("/").append(year));
        Log.e("datepick====", date_picker.getText().toString());

    }

    /**
     * Returns true only when an active network exists and is connected or connecting. With no
     * active network it returns false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * A date suffix is added only for "leave application". When the box is checked, body "Sick"
     * with start A and end B becomes "Sick From: A To: B". When it is not checked, the result is
     * "Sick For: A " with a trailing space.
     */
    private void sendUploadDataToServer() {
        String start_date= "",enddate="";
        if (check_box.isChecked() && spinner.getSelectedItem().toString().equalsIgnoreCase("leave application")) {
            enddate=" To: " + end_date.getText().toString();
            start_date=" From: " + date_picker.getText().toString();

        } else if (spinner.getSelectedItem() != null && !check_box.isChecked() && spinner.getSelectedItem().toString().equalsIgnoreCase("leave application")) {
            enddate=" ";
            start_date=" For: " + date_picker.getText().toString();
        }


        // The uid and student_nid go into the path. The credentials, body and classification are
        // percent-encoded query parameters, so a space in the body becomes %20.
        String teacher_post_url = "";

                teacher_post_url = Cons.COMMUNITY_URL_FEE + "post_diary/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8")
                + "&diary_post=" + Uri.encode(dairy_body.getText().toString() + start_date + enddate, "utf-8") +
                "&diary_classification=" + Uri.encode(String.valueOf(spinner.getSelectedItem()), "utf-8");
        Log.d("teacher_post_url", dairy_body.getText().toString());

        // Both attachment kinds use the same background upload task. With no attachment chosen,
        // the plain request is sent instead.
        if (isImageClick) {
            new fileUploadTask().execute();
        }
        else if (isFileClick) {
            new fileUploadTask().execute();


        } else {
            diaryPostWithOutImage(teacher_post_url);
        }

    }

    private void diaryPostWithOutImage(String teacher_post_url) {
        // Only the part before the query is logged, the query carries the password
        Log.e("Response", "response===" + teacher_post_url.split("\\?")[0]);
        // Sends the JSON body from postJson to the URL. preExecute shows the progress dialog, and
        // postExecute runs once a response arrives.
        HttpConnectionPost stringRequest = new HttpConnectionPost(postJson(), new HttpCallBack() {
            @Override
            public void preExecute() {
                pDialog.show();
            }

            @Override
            public void postExecute(String Response) {
                // The response text is only logged. The navigation and the success toast below
                // follow whatever the text contains.
                Log.e("ag--","sendUploadDataToServer 12 : "+dairy_body.getText().toString());

                    Log.e("Response 196", "response===" + Response);
                    pDialog.hide();
                    // Set to true just before DiaryActivity is started. This matches the other
                    // success path in onPostExecute.
                    DiaryActivity.bool_api= true;
                    Intent intent = new Intent(WriteDiaryActivity.this, DiaryActivity.class);
                    intent.putExtra("category", "diary");
                    intent.putExtra("username", username);
                    intent.putExtra("userpwd", userpwd);
                    intent.putExtra("uid", uid);
                    intent.putExtra("student_nid", student_nid);
                    intent.putExtra("child_name", student_name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent);
                    finish();
                    Toast.makeText(getApplicationContext(), "Diary has been Posted!", Toast.LENGTH_SHORT).show();
                Log.e("Response 196", "response=== 1 : ");
            }
        }, teacher_post_url);
        stringRequest.execute();
    }


    /**
     * Builds the JSON body {"attachment": ""} for the request without a file. put cannot throw
     * here, because the key is not null and the value is a string.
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

    /**
     * Compresses at quality 100 only to log the byte count. The bytes actually sent come from
     * getFileDataFromDrawable through getByteData.
     */
    private void diaryPostWithImage(String teacher_post_url, final Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        Log.d("Response===278", "imageBytes.length===" + imageBytes.length);

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, teacher_post_url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                try {
                    pDialog.hide();
                    JSONObject jsonObject = new JSONObject(new String(response.data));
                    Log.d("Response===290", "Response===" + jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
                Log.d("bavjnan 281", error.toString());


                // Only a timeout with no server response produces a toast. Every other error is
                // only logged after the dialog is hidden.
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(getApplicationContext(),
                                "Oops. Timeout error!", Toast.LENGTH_LONG).show();

                    }
                }

            }
        }) {
            @Override
            protected Map<String, DataPart> getByteData() {
                Log.d("Response===", "response===" + bitmap);
                Map<String, DataPart> params = new HashMap<>();
                // The millisecond clock value is used as the part's file name, so two uploads made
                // in the same millisecond would share a name.
                long imgname = System.currentTimeMillis();
                params.put("attachment", new VolleyMultipartRequest.DataPart(imgname + ".png", getFileDataFromDrawable(bitmap)));
                return params;
            }
        };

        Log.d("Response===338", "imageBytes.length===" + imageBytes.length);
        multipartRequest.setShouldCache(false);
        // The timeout is 600000 ms with zero retries and a backoff multiplier of 1, so a slow
        // upload is tried once and allowed up to ten minutes.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(600000, 0, 1f));
        Log.d("Response===343", "imageBytes.length===" + imageBytes.length);
        // The request is only queued. The lines after it run right away, so the screen closes and
        // the success toast shows before any response.
        MySingleton.getInstance(getApplicationContext()).addToRequestque(multipartRequest);
        Log.d("Response===362", "imageBytes.length===" + imageBytes.length);

        Intent intent = new Intent(WriteDiaryActivity.this, DiaryActivity.class);
        intent.putExtra("category", "diary");
        intent.putExtra("username", username);
        intent.putExtra("userpwd", userpwd);
        intent.putExtra("uid", uid);
        intent.putExtra("student_nid", student_nid);
        intent.putExtra("child_name", student_name);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        finish();
        Toast.makeText(getApplicationContext(), "Diary has been Posted!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 25 and returns the bytes. This is the payload
     * getByteData sends.
     */
    private byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 25, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Log.d("Response===", "imageBytes.length===" + byteArray.length);
        Base64.encodeToString(byteArray, Base64.DEFAULT);
        return byteArrayOutputStream.toByteArray();

    }

    public void onActivityResult
            (
                    int requestCode, int resultCode,
                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Handles the gallery result. It reads the MediaStore DATA column as a file path and
        // decodes the bitmap from the same Uri.
        if (requestCode == IMG_REQUEST && resultCode == RESULT_OK && data != null) {

            try {   //to get the image from the gallery
            Uri imageUri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Get the cursor
            Cursor cursor = getApplicationContext().getContentResolver().query(imageUri,
                    filePathColumn, null, null, null);
            // Move to first row
            cursor.moveToFirst();

            // If the query returns null, the NullPointerException from moveToFirst is caught by
            // the outer handler, and attachment_filePath keeps its earlier value.
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), imageUri);


                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                attachment_filePath = cursor.getString(columnIndex);
                cursor.close();

                Log.d("fatherpicturePath", attachment_filePath);
                Log.d("fatherpicturePath384==", bitmap.toString());


                // Only the final path segment is shown, so "/a/b/photo.jpg" shows as "photo.jpg".
                String filename = new File(attachment_filePath).getName();
                textFile.setText(filename);
            } catch (IOException e) {
                e.printStackTrace();
            }}
            catch(NullPointerException e){
                e.printStackTrace();
            }


        } else if (requestCode == PICK_PDF_REQUEST && resultCode == RESULT_OK
                && data != null) {

            try {


                // attachment_filePath is assigned both here, from the copy, and in
                // PickiTonCompleteListener. The value the upload reads is whichever of those two
                // assignments ran last.
                filePath = data.getData();


                Log.d("pathjfe 424", "pathjfe" + filePath);
                pickiT.getPath(filePath, Build.VERSION.SDK_INT);

                // Copies the picked document into app-private storage, so doFileUpload can read it
                // as a plain File.
                attachment_filePath = copyFileToInternalStorage(filePath, getResources().getString(R.string.app_name));

                Log.d("pathjfe ==426", "pathjfe" + attachment_filePath);


                if (filePath.toString().startsWith("content://")) {
                    Cursor cursor = null;
                    try {
                        cursor = getApplicationContext().getContentResolver().query(filePath, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {

                            String pdfFileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            String[] projection = {MediaStore.Images.Media.SIZE};

                            String fileSize = cursor.getString(cursor.getColumnIndex(OpenableColumns.SIZE));
                            Log.d("pathjfe ==435", "pdf file" + pdfFileName);
                            Log.d("pathjfe ==435", "pdf file===" + fileSize);

                            // Integer division rounds down to whole megabytes. 6,000,000 bytes
                            // gives 5 and is accepted, while 6,291,456 bytes gives 6 and is
                            // rejected.
                            long fileSizeInMB = Long.parseLong(fileSize) / 1024 / 1024;
                            Log.d("pathjfe ==435", "pdf file===6fileSizeInMB===" + fileSizeInMB);

                            if (fileSizeInMB < 6) {
                                textFile.setText(pdfFileName);

                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.filesize), Toast.LENGTH_SHORT).show();
                                final AlertDialog alertDialog = new AlertDialog.Builder(WriteDiaryActivity.this, R.style.AppCompatAlertDialogStyle).create();
                                alertDialog.setTitle("Alert!");
                                alertDialog.setMessage("File size is too large.Please select up to 5MB file");
                                alertDialog.setButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alertDialog.hide();
                                            }
                                        });
                                alertDialog.show();


                                // Clearing the path makes doFileUpload find no file, so the post
                                // then goes out without an attachment.
                                attachment_filePath = "";
                                textFile.setText("File size is too large.Please select up to 5MB file");
                            }


                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Log.d("getmesspdff", e.getMessage());
            }
        }


    }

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
        attachment_filePath = path;

    }


    /**
     * Runs on the fileUploadTask background thread. An IOException marks the upload as failed. A
     * JSONException while reading the reply is only printed and does not count as a failure.
     */
    private void doFileUpload(String teacher_post_url) {
        File uploadFile1 = new File(attachment_filePath);

        // File("").exists() is false, so having no attachment at all also takes the hand-off
        // branch below.
        if (uploadFile1.exists()) {


            try {
                MultipartUtility multipart = new MultipartUtility(teacher_post_url,"UTF-8");
                Log.d("Response 472===", "doFileUpload===" + uploadFile1);
                multipart.addFilePart("attachment", uploadFile1);
                List<String> strings = multipart.finish();
                String s = strings.toString();
                try {
                    JSONObject jObjectReader = new JSONObject(s);
                    msg = jObjectReader.getString("message");

                    String saved_status = jObjectReader.getString("message");


                    Log.d("Response 217===", "doFileUpload=== 3 : "+s);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                for (String line : strings) {
                    System.out.println(line);
                    Log.d("Response 487===", "doFileUpload=== 4 : "+line);
                }
            } catch (IOException e) {
                uploadFailed = true;
                e.printStackTrace();
                Log.d("Response 491===", "doFileUpload=== 5 : "+e.getMessage());
            }

        } else {
            // The flag is set before the plain post is scheduled on the main thread. onPostExecute
            // then leaves the dialog and the navigation to diaryPostWithOutImage.
            uploadHandedOff = true;
            runOnUiThread(() -> diaryPostWithOutImage(teacher_post_url));
        }
    }

    /**
     * Queries the display name and size, keeps only the last part of the name, and copies the
     * stream into app files storage under newDirName. An empty newDirName means the files root.
     * Any exception is only logged, and the constructed path is returned either way.
     */
    private String copyFileToInternalStorage(Uri uri, String newDirName) {
        Uri returnUri = uri;

        Cursor returnCursor = getContentResolver().query(returnUri, new String[]{
                OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE
        }, null, null, null);


        /*
         * Get the column indexes of the data in the Cursor,
         *     * move to the first row in the Cursor and read the name and size.
         * */

        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        String name = (returnCursor.getString(nameIndex));
        if (name != null) {
            name = new File(name).getName();
        }
        String size = (Long.toString(returnCursor.getLong(sizeIndex)));

        File output1;
        File baseDir;
        if (!newDirName.equals("")) {
            File dir = new File(getFilesDir() + "/" + newDirName);
            if (!dir.exists()) {
                dir.mkdir();
            }
            baseDir = dir;
            output1 = new File(getFilesDir() + "/" + newDirName + "/" + name);
        } else {
            baseDir = getFilesDir();
            output1 = new File(getFilesDir() + "/" + name);
        }
        try {
            // The separator is appended so that a sibling such as ".../appX/f" does not pass as
            // being inside ".../app". A name like ".." ends outside the base and is refused.
            if (!output1.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + name);
            }
            InputStream inputStream = getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(output1);
            int read = 0;
            int bufferSize = 1024;
            final byte[] buffers = new byte[bufferSize];
            // Reads up to 1 KB at a time and writes only the bytes read, so the last partial chunk
            // is copied exactly.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }

            inputStream.close();
            outputStream.close();

        } catch (Exception e) {

            Log.e("Exception", e.getMessage());
        }


        return output1.getPath();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        toolbar.inflateMenu(R.menu.home_button);
        MenuItem item = menu.findItem(R.id.menu_comment);
        item.setVisible(false); //invisible the menu
        // Sends toolbar item clicks to onOptionsItemSelected, so the toolbar and action-bar items
        // share one handler.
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
        // Passes the student details loaded by getDashboardThreadSafe. Each one is null if the DAO
        // returned no rows.
        if (item.getItemId() == R.id.menu_home) {
            Intent intent = new Intent(this, StudentDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("student_name", student_name);
            intent.putExtra("student_class", studentClass);
            intent.putExtra("student_school", studentSchool);
            intent.putExtra("student_photo", studentPhoto);
            intent.putExtra("school_cover", schoolBanner);
            startActivity(intent);
            finish();
        } else if(item.getItemId() == R.id.menu_comment) {
            Intent intent = new Intent(this, PostCommentActivity.class);
            intent.putExtra("student_nid", student_nid);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
        return true;
    }

    /**
     * The DAO call runs on its own thread, because Room by default refuses queries on the main
     * thread. Only the first matching row is used, and an empty result leaves the fields unset.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            List<OnlyChildEntity> childDetails = loginDao.getChildDetails(student_nid);
            runOnUiThread(() -> {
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
     * Runs the attachment upload. onPreExecute resets both outcome flags and shows the dialog.
     * doInBackground builds the URL and uploads. onPostExecute picks the outcome from the flags.
     */
    private class fileUploadTask extends AsyncTask<Void, Void, Void>

    {
         @Override
                protected void onPreExecute () {
                 uploadFailed = false;
                 uploadHandedOff = false;
                 pDialog.show();
        }


                @Override
           protected Void doInBackground(Void... voids) {
            String enddate = "", start_date = "";
            if (check_box.isChecked() && spinner.getSelectedItem().toString().equalsIgnoreCase("leave application")) {
                enddate = " To: " + end_date.getText().toString();
                start_date = " From: " + date_picker.getText().toString();

            } else if (spinner.getSelectedItem() != null && !check_box.isChecked() && spinner.getSelectedItem().toString().equalsIgnoreCase("leave application")) {
                enddate = " ";
                start_date = " For: " + date_picker.getText().toString();
            }


            String teacher_post_url = "";
            // With no selection, the leave branches above were skipped, so both date suffixes are
            // empty and diary_classification is sent with no value.
            if (spinner.getSelectedItem() != null) {
                teacher_post_url = Cons.COMMUNITY_URL_FEE + "post_diary/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8")
                        + "&diary_post=" + Uri.encode(dairy_body.getText().toString() + start_date + enddate, "utf-8") +
                        "&diary_classification=" + Uri.encode(String.valueOf(spinner.getSelectedItem()), "utf-8");
                Log.d("teacher_post_url", teacher_post_url.split("\\?")[0]);
                Log.d("teacher_post_url", dairy_body.getText().toString());

                doFileUpload(teacher_post_url);
            } else {
                teacher_post_url = Cons.COMMUNITY_URL_FEE + "post_diary/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8")
                        + "&diary_post=" + Uri.encode(dairy_body.getText().toString(), "utf-8") + start_date + enddate +
                        "&diary_classification=";
                Log.d("teacher_post_url", teacher_post_url.split("\\?")[0]);
                Log.d("teacher_post_url", dairy_body.getText().toString());

                doFileUpload(teacher_post_url);
            }


            return null;
        }

        @Override
        protected void onPostExecute (Void aVoid){
        super.onPostExecute(aVoid);
            // The plain post now owns the dialog and the navigation, so this task does nothing
            // more.
            if (uploadHandedOff) {
                return;
            }
            // Hides the dialog and stays on the screen with the text kept, so the user can press
            // post again.
            if (uploadFailed) {
                pDialog.hide();
                Toast.makeText(getApplicationContext(), "Diary could not be posted, Please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            DiaryActivity.bool_api= true;

        pDialog.hide();

          Intent intent = new Intent(WriteDiaryActivity.this, DiaryActivity.class);
            intent.putExtra("category", "diary");
            intent.putExtra("username", username);
            intent.putExtra("userpwd", userpwd);
            intent.putExtra("uid", uid);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("child_name", student_name);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);
            finish();
            Toast.makeText(getApplicationContext(), "Diary has been Posted!", Toast.LENGTH_SHORT).show();

        }
        }

}
