/*
 * Shows one student's profile screen with three switchable sections. When online it fills them
 * from a server response, and when offline it reads them from a Room table. onCreate builds the
 * request URL from intent extras, and method() sends it through the shared Volley queue.
 * getResponse parses the JSON, downloads the photo, fills the views and hands a StudentEntity to a
 * one-thread executor, which deletes and reinserts the stored rows for that student.
 * setValueToStudentFields reads the stored row on a background thread and posts it to the views,
 * after which handleNullValues puts a placeholder into each view it checks that is still empty.
 * findAllId must run before either path, since both use the views and DAOs it assigns; the
 * transport section also depends on a per-student setting read through getTransportSetting.
 */
package com.brirovo.dps.Native.StudentProfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.AsyncTasks;
import com.brirovo.dps.DateParser;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.DashBoard.DashboardActivity;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardOtherSettingDao;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.brirovo.dps.RoomDB.Dao.StudentDao;
import com.brirovo.dps.RoomDB.Entity.StudentEntity;
import com.google.android.gms.common.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity hosting the profile screen. Its instance fields hold view references assigned in
 * findAllId and onCreate, plus the pickup and drop strings that getResponse fills only when
 * transport details are enabled.
 */
public class StudentProfileActivity extends AppCompatActivity
{
    ImageView ivBack;
    /**
     * Static so that the static nested DownloadImage can set the photo from onPostExecute without
     * holding a reference to the activity.
     */
    public static ImageView imageView;

    /**
     * Static for the same reason as imageView. getResponse, convertImage and DownloadImage all
     * write it, so it holds whichever photo was decoded last.
     */
    public static Bitmap bitmap;

    public ProgressBar progressBar;
    TextView studentName;
    TextView classAssign;
    TextView studentId;
    TextView studentDob;
    TextView studentGender;
    TextView bloodGgroup;
    TextView studentHouse;
    TextView studentGroupShown;
    TextView studentFirstLanguage;
    TextView studentSecondLanguage;
    TextView studentThirdLanguage;
    TextView studentDocSub;
    TextView studentDocNotSub;

    TextView fatherTitle;
    TextView fatherPhone;
    TextView fatherEmail;

    TextView motherTitle;
    TextView motherPhone;
    TextView motherEmail;

    TextView address;

    TextView guardian_1_Name;
    TextView guardian_1_Phone;
    TextView guardian_1_Email;
    TextView guardian_1_Relation;
    TextView guardian1Address;

    TextView guardian_2_Name;
    TextView guardian_2_Phone;
    TextView guardian_2_Email;
    TextView guardian_2_Relation;
    TextView guardian2Aaddress;

    /**
     * These stay null until getResponse reads them under transport setting 1. A null still reaches
     * StudentEntity and setText; TextView shows null as empty text, which handleNullValues then
     * replaces with the placeholder.
     */
    private String pickup_route;
    private String pickup_route_point_name;
    private String pickup_time;
    private String pickup_driver_name;
    private String pickup_driver_phone;
    private String pickup_maid_name;
    private String pickup_maid_phone;
    private String pickup_gps_link;

    private String drop_route;
    private String drop_route_point_name;
    private String drop_time;
    private String drop_driver_name;
    private String drop_driver_phone;
    private String drop_maid_name;
    private String drop_maid_phone;
    private String drop_gps_link;

    TextView pickupRoute;
    TextView pickupRoutePointName;
    TextView pickupTime;
    TextView pickupDriverName;
    TextView pickupDriverPhone;
    TextView pickupMaidName;
    TextView pickupMaidPhone;
    TextView pickupGpsLink;

    TextView dropRoute;
    TextView dropRoutePointName;
    TextView dropTime;
    TextView dropDriverName;
    TextView dropDriverPhone;
    TextView dropMaidName;
    TextView dropMaidPhone;
    TextView dropGpsLink;

    LinearLayout personalinfo,experience,review;
    TextView personalinfobtn,experiencebtn,reviewbtn;

    TextView nationality;
    TextView caste;
    TextView religion;

    /**
     * Filled from intent extras in onCreate. username, userpwd, uid and student_nid go into URL,
     * and student_nid also keys the JSON response, the local table and the transport setting.
     */
    String username,userpwd,uid,student_nid,student_name;

    RecyclerView recyclerView;
    StudentProfileAdapter studentProfileAdapter;

    /**
     * Backing lists handed to StudentProfileAdapter in findAllId. getResponse clears and refills
     * these same list objects, so the adapter sees the new rows without being rebuilt.
     */
    ArrayList<String> arr_group= new ArrayList<>();
    ArrayList<String> arr_categories= new ArrayList<>();


    LinearLayout linear_layout;

    Toolbar toolbar;

    private StudentDashboardOtherSettingDao settingDao;
    /**
     * Written by the worker thread in getTransportSetting and read after join. It starts empty, so
     * a read before any query has finished returns an empty string.
     */
    private String transportDetailSetting = "";
    String transport_setting;

    StudentDao studentDao;
    CoolgRoomDB coolgRoomDB;

    /**
     * Collects the entity built in getResponse. The same list object is passed to both
     * InsertStudentProfileToLocalDb and DownloadImage.
     */
    List<StudentEntity> studentEntityList;


    String imageUri;
    /**
     * Set only when a photo decodes in getResponse. Otherwise it keeps its earlier value (null on
     * first use), and that value is what gets stored with the entity.
     */
    public byte[] imageByteArray;


    /**
     * Binds every view and opens the Room database and its DAOs. onCreate calls it before building
     * the URL and sending the request, because getResponse, setValueToStudentFields and
     * getTransportSetting all use what it assigns.
     */
    public void findAllId()
    {

        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        studentDao = coolgRoomDB.studentDao();
        settingDao = coolgRoomDB.settingDao();

        studentEntityList = new ArrayList<>();

        imageView = findViewById(R.id.student_image);
        progressBar = findViewById(R.id.progress_bar);
        studentName = findViewById(R.id.student_name);
        classAssign = findViewById(R.id.class_assign);
        studentId = findViewById(R.id.student_id);
        studentDob = findViewById(R.id.student_dob);
        studentGender = findViewById(R.id.student_gender);
        bloodGgroup = findViewById(R.id.blood_group);

        religion = findViewById(R.id.religion);
        nationality = findViewById(R.id.nationality);
        caste = findViewById(R.id.caste);


        studentHouse = findViewById(R.id.student_house);
        studentGroupShown = findViewById(R.id.student_group_shown);
        studentFirstLanguage = findViewById(R.id.student_first_language);
        studentSecondLanguage = findViewById(R.id.student_second_language);
        studentThirdLanguage = findViewById(R.id.student_third_language);
        studentDocSub = findViewById(R.id.student_doc_sub);
        studentDocNotSub = findViewById(R.id.student_doc_not_sub);

        fatherTitle = findViewById(R.id.father_title);
        fatherPhone = findViewById(R.id.father_phone);
        fatherEmail = findViewById(R.id.father_email);
        motherTitle = findViewById(R.id.mother_title);
        motherPhone = findViewById(R.id.mother_phone);
        motherEmail = findViewById(R.id.mother_email);

        address = findViewById(R.id.address);

        guardian_1_Name = findViewById(R.id.guardian_1_name);
        guardian_1_Phone = findViewById(R.id.guardian_1_phone);
        guardian_1_Email = findViewById(R.id.guardian_1_email);
        guardian_1_Relation = findViewById(R.id.guardian_1_relation);
        guardian1Address = findViewById(R.id.guardian_1_address);

        guardian_2_Name = findViewById(R.id.guardian_2_name);
        guardian_2_Phone = findViewById(R.id.guardian_2_phone);
        guardian_2_Email = findViewById(R.id.guardian_2_email);
        guardian_2_Relation = findViewById(R.id.guardian_2_relation);
        guardian2Aaddress = findViewById(R.id.guardian_2_address);

        pickupRoute = findViewById(R.id.pickup_route);
        pickupRoutePointName = findViewById(R.id.pickup_route_point_name);
        pickupTime = findViewById(R.id.pickup_time);
        pickupDriverName = findViewById(R.id.pickup_driver_name);
        pickupDriverPhone = findViewById(R.id.pickup_driver_phone);
        pickupMaidName = findViewById(R.id.pickup_maid_name);
        pickupMaidPhone = findViewById(R.id.pickup_maid_phone);
        pickupGpsLink = findViewById(R.id.pickup_gps_link);

        dropRoute = findViewById(R.id.drop_route);
        dropRoutePointName = findViewById(R.id.drop_route_point_name);
        dropTime = findViewById(R.id.drop_time);
        dropDriverName = findViewById(R.id.drop_driver_name);
        dropDriverPhone = findViewById(R.id.drop_driver_phone);
        dropMaidName = findViewById(R.id.drop_maid_name);
        dropMaidPhone = findViewById(R.id.drop_maid_phone);
        dropGpsLink = findViewById(R.id.drop_gps_link);

        // Made visible here and hidden at the start of getResponse or setValueToStudentFields,
        // whichever path runs first.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView=findViewById(R.id.recycle_view);

        linear_layout = findViewById(R.id.linear_layout);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // The adapter is built now over the still-empty lists, but it is attached to recyclerView
        // only once getResponse parses a co-scholastic entry.
        studentProfileAdapter=new StudentProfileAdapter(this,arr_group,arr_categories);

    }

    /**
     * Sets up the toolbar, reads the student identity from the intent, wires the three section
     * tabs and starts the request. When no network is reported it also fills the screen from the
     * local table straight away, without waiting for the request to fail.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_profile);

        toolbar = findViewById(R.id.notice_activity_toolbar);
        toolbar.setTitle("Student Profile");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // getSupportActionBar is non-null here only because setSupportActionBar was just given the
        // toolbar.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();

        // An absent extra leaves the field null, and string concatenation then writes the text
        // null into the URL built below.
        username = (String) intent.getStringExtra("username");
        userpwd = (String) intent.getStringExtra("userpwd");
        uid =  (String) intent.getStringExtra("uid");
        student_nid =  (String) intent.getStringExtra("student_nid");
        student_name =  (String) intent.getStringExtra("student_name");

        Log.d("NoticeActivity" , "Intent = "+username+"==="+transport_setting);

        // Must come before method(), since the response handler writes to the views and DAOs
        // assigned there.
        findAllId();

        // The path carries uid and student_nid. Username and password are percent-encoded as query
        // values, so characters such as & or spaces do not split the query.
        URL = Cons.COMMUNITY_URL_FEE+"studentprofile/"+uid+"/"+student_nid+"?username="+Uri.encode(username)+"&password="+android.net.Uri.encode(userpwd, "utf-8");
        // the query part carries the password, so only the path is logged
        Log.d("NoticeActivity" , "Intent = "+URL.split("\\?")[0]);
        Log.e("ag--" , "Intent : "+URL.split("\\?")[0]);

        personalinfo=findViewById(R.id.personalinfo);
        experience=findViewById(R.id.experience);
        review=findViewById(R.id.transport_details);
        personalinfobtn=findViewById(R.id.personalinfobtn);
        experiencebtn=findViewById(R.id.experiencebtn);
        reviewbtn=findViewById(R.id.reviewbtn);

        // Personal info is the opening section; the other two stay hidden until their tab is
        // pressed.
        personalinfo.setVisibility(View.VISIBLE);
        experience.setVisibility(View.GONE);
        review.setVisibility(View.GONE);

        // Each tab handler shows its own section, hides the other two, colours its own label blue
        // and sets the other labels to the default label colour.
        personalinfobtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalinfo.setVisibility(View.VISIBLE);
                experience.setVisibility(View.GONE);
                review.setVisibility(View.GONE);

                personalinfobtn.setTextColor(getResources().getColor(R.color.blue));
                experiencebtn.setTextColor(getResources().getColor(R.color.artist_text_color));
                reviewbtn.setTextColor(getResources().getColor(R.color.artist_text_color));

            }
        });

        experiencebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personalinfo.setVisibility(View.GONE);
                experience.setVisibility(View.VISIBLE);
                review.setVisibility(View.GONE);

                personalinfobtn.setTextColor(getResources().getColor(R.color.artist_text_color));
                experiencebtn.setTextColor(getResources().getColor(R.color.blue));
                reviewbtn.setTextColor(getResources().getColor(R.color.artist_text_color));
            }
        });

        // The transport tab opens only when the stored setting equals 1, ignoring case. Any other
        // non-empty value shows a toast, and a null or empty value leaves the screen unchanged
        // with no message.
        reviewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each getTransportSetting call starts a new thread and runs a database query, so
                // one tap with a non-empty setting queries four times.
                Log.e("NoticeActivity" , "transport = "+getTransportSetting());

                try {
                    if (getTransportSetting() != null && !getTransportSetting().equalsIgnoreCase("")) {
                        if (getTransportSetting().equalsIgnoreCase("1")) {
                            personalinfo.setVisibility(View.GONE);
                            experience.setVisibility(View.GONE);
                            review.setVisibility(View.VISIBLE);

                            personalinfobtn.setTextColor(getResources().getColor(R.color.artist_text_color));
                            experiencebtn.setTextColor(getResources().getColor(R.color.artist_text_color));
                            reviewbtn.setTextColor(getResources().getColor(R.color.blue));
                        } else {
                            Toast.makeText(StudentProfileActivity.this, "No Details For Transport", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Asynchronous: it returns at once, and the result arrives later through getResponse or
        // the error listener.
        method();

        if(!isNetworkConnected())  //fetching data from local db when there is no network
        {
            setValueToStudentFields();
        }
    }

    /**
     * Assigned in onCreate before method() reads it.
     */
    String URL ;

    /**
     * Sends a GET for URL through the app-wide Volley queue. The success listener hands the body
     * to getResponse. The error listener falls back to the local table only when a network is
     * reported, since the offline case is already handled in onCreate.
     */
    public void method()
    {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String s)
                    {

                        try
                        {
                            getResponse(s);
                        }
                        catch (Exception e)
                        {
                            Log.d("error","Exception = "+e.getMessage());
                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("error","onErrorResponse = "+error.getMessage());
                if (isNetworkConnected())
                {
                    setValueToStudentFields();
                }
            }
        });

        RequestQueue requestQueue = MySingleton.getInstance(this.getApplicationContext()).getRequestQueue();
        // The first attempt waits 20000 ms. After each timeout Volley adds the current timeout
        // times the multiplier, so with 1.0 the two retries wait 40000 and 80000 ms. A silent
        // server can therefore delay the error listener by about 140 seconds.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        20000,
                        2,
                        1.0f));
        requestQueue.add(stringRequest);
    }


    /**
     * Parses the profile body, builds a StudentEntity, shows it if a network is still reported,
     * stores it in the background and fills the co-scholastic list. A missing key makes getString
     * throw, which ends the method at the outer catch with a log line. Views set before that point
     * keep their new text; the rest keep their earlier text.
     */
    private void getResponse(String s) {

        // Hidden first so the spinner goes away even when parsing fails below.
        progressBar.setVisibility(View.GONE);

        try
        {
            Log.d("STRINGURL","URL = "+URL.split("\\?")[0]);
            // The body is an object keyed by the student's nid, and its student_details object
            // carries every field read below, e.g. {"<nid>": {"student_details": {...}}}.
            JSONObject jsonObject = new JSONObject(s).getJSONObject(student_nid).getJSONObject("student_details");

            String school_name = jsonObject.getString("school_name");
            String student_name = jsonObject.getString("student_name");
            String class_assign = jsonObject.getString("class_assign");
            // photo_uri is used twice: once in a blocking download for the stored bytes, and once
            // in a background download for display.
            String photo_uri = jsonObject.getString("photo_uri");
            String student_id = jsonObject.getString("student_id");
            String student_dob = jsonObject.getString("student_dob");
            String student_gender = jsonObject.getString("student_gender");
            String  blood_group = jsonObject.getString("blood_group");
            String  student_house = jsonObject.getString("student_house");
            String  student_group_shown = jsonObject.getString("student_group_shown");
            String  student_first_language = jsonObject.getString("student_first_language");
            String  student_second_language = jsonObject.getString("student_second_language");
            String  student_third_language = jsonObject.getString("student_third_language");
            String  address = jsonObject.getString("address");

            String  father_title = jsonObject.getString("father_title");
            String  father_phone = jsonObject.getString("father_phone");
            String  father_email = jsonObject.getString("father_email");
            String  father_photo_uri = jsonObject.getString("father_photo_uri");

            String  mother_title = jsonObject.getString("mother_title");
            String  mother_phone = jsonObject.getString("mother_phone");
            String  mother_email = jsonObject.getString("mother_email");
            String  mother_photo_uri = jsonObject.getString("mother_photo_uri");


            String  guardian_1_name = jsonObject.getString("guardian_1_name");
            String  guardian_1_email = jsonObject.getString("guardian_1_email");
            String  guardian_1_phone = jsonObject.getString("guardian_1_phone");
            String  guardian_1_relation = jsonObject.getString("guardian_1_relation");
            String  guardian_1_address = jsonObject.getString("guardian_1_address");
            String  guardian_1_photouri = jsonObject.getString("guardian_1_photouri");

            String  guardian_2_name = jsonObject.getString("guardian_2_name");
            String  guardian_2_email = jsonObject.getString("guardian_2_email");
            String  guardian_2_phone = jsonObject.getString("guardian_2_phone");
            String  guardian_2_relation = jsonObject.getString("guardian_2_relation");
            String  guardian_2_address = jsonObject.getString("guardian_2_address");
            String  guardian_2_photouri = jsonObject.getString("guardian_2_photouri");

            String  student_doc_sub = jsonObject.getString("student_doc_sub");
            String  student_doc_not_sub = jsonObject.getString("student_doc_not_sub");
            String  nid_no = student_nid;


            // Transport keys are read only when the setting is 1, so a response without them still
            // parses when transport is off. In any other case the pickup and drop fields keep
            // their earlier values.
            if (getTransportSetting() != null) {
                if (getTransportSetting().equalsIgnoreCase("1")) {
                    pickup_route = jsonObject.getString("pickup_route");
                    pickup_route_point_name = jsonObject.getString("pickup_route_point_name");
                    pickup_time = jsonObject.getString("pickup_time");
                    pickup_driver_name = jsonObject.getString("pickup_driver_name");
                    pickup_driver_phone = jsonObject.getString("pickup_driver_phone");
                    pickup_maid_name = jsonObject.getString("pickup_maid_name");
                    pickup_maid_phone = jsonObject.getString("pickup_maid_phone");
                    pickup_gps_link = jsonObject.getString("pickup_gps_link");

                    drop_route = jsonObject.getString("drop_route");

                    drop_route_point_name = jsonObject.getString("drop_route_point_name");
                    drop_time = jsonObject.getString("drop_time");
                    drop_driver_name = jsonObject.getString("drop_driver_name");
                    drop_driver_phone = jsonObject.getString("drop_driver_phone");
                    drop_maid_name = jsonObject.getString("drop_maid_name");
                    drop_maid_phone = jsonObject.getString("drop_maid_phone");
                    drop_gps_link = jsonObject.getString("drop_gps_link");
                }
            }

            String  caste = jsonObject.getString("caste");
            String  nationality = jsonObject.getString("nationality");
            String  religion = jsonObject.getString("religion");



            //code for url to bitmap image
            StrictMode.ThreadPolicy policy = new
                    StrictMode.ThreadPolicy.Builder().permitAll().build();
            // Lifts the network check from the current thread's policy so the download below can
            // run here. Volley delivers responses on the main thread, so the UI waits until this
            // download ends.
            StrictMode.setThreadPolicy(policy);

            try {
                URL url = new URL(photo_uri);
                // A bad or unreachable photo_uri lands in the catch, which sets bitmap to null so
                // that no earlier photo is converted below.
                Bitmap bmp = BitmapFactory.decodeStream(url.openConnection()
                        .getInputStream());
                bitmap=bmp;
            } catch (Exception e) {
                bitmap=null;
                Log.d("imagedownload","photo = "+e);
            }



            if(bitmap!=null)
            {
                imageByteArray = ImageConverterToByte.getBytesFromBitmap(bitmap);

            }


            // The argument order must match StudentEntity's constructor exactly. Most parameters
            // are Strings, so a swapped pair would still compile.
            StudentEntity studentEntity = new StudentEntity(student_name,
                    class_assign,
                    student_id,
                    student_dob,
                    student_gender,
                    blood_group,
                    student_house,
                    student_group_shown,
                    student_first_language,
                    student_second_language,
                    student_third_language,
                    student_doc_sub,
                    student_doc_not_sub,
                    father_title,
                    father_phone,
                    father_email,
                    mother_title,
                    mother_phone,
                    mother_email,
                    guardian_1_name,
                    guardian_1_phone,
                    guardian_1_email,
                    guardian_1_relation,
                    guardian_1_address,
                    guardian_2_name,
                    guardian_2_phone,
                    guardian_2_email,
                    guardian_2_relation,
                    guardian_2_address,
                    pickup_route,
                    pickup_route_point_name,
                    pickup_time,
                    pickup_driver_name,
                    pickup_driver_phone,
                    pickup_maid_name,
                    pickup_maid_phone,
                    pickup_gps_link,
                    drop_route,
                    drop_route_point_name,
                    drop_time,
                    drop_driver_name,
                    drop_driver_phone,
                    drop_maid_name,
                    drop_maid_phone,
                    drop_gps_link,
                    imageByteArray,
                    nid_no,
                    address,
                    caste,
                    nationality,
                    religion
            );


            Log.d("thuusfsfssd"," kestrel  = "+Arrays.toString(imageByteArray));

            // This is the list that InsertStudentProfileToLocalDb writes to the database below.
            studentEntityList.add(studentEntity);

            Log.d("myIMagesi"," imgg= "+Arrays.toString(studentEntityList.get(0).getImage()));



            // Checked again because connectivity may have dropped while the request was in flight.
            // When the check fails, the views keep whatever setValueToStudentFields or the layout
            // gave them.
            if (isNetworkConnected())
            {
                studentName.setText(student_name);
                classAssign.setText(class_assign);
                studentId.setText(student_id);
                DateParser parser = new DateParser();
                // An empty date is shown empty and later replaced by the placeholder. A non-empty
                // one is parsed and reformatted through DateParser before display, while the
                // entity keeps the raw string.
                if(!student_dob.equalsIgnoreCase(""))
                {
                    Date date = parser.changeStringToDateyyyyMMdd(student_dob);
                    String dob = parser.changeDateToStringddMMyyyy(date);
                    studentDob.setText(dob);
                }
                else
                {
                    studentDob.setText("");
                }

                studentGender.setText(student_gender);
                bloodGgroup.setText(blood_group);
                studentHouse.setText(student_house);
                studentGroupShown.setText(student_group_shown);
                studentFirstLanguage.setText(student_first_language);
                studentSecondLanguage.setText(student_second_language);
                studentThirdLanguage.setText(student_third_language);
                studentDocSub.setText(student_doc_sub);
                studentDocNotSub.setText(student_doc_not_sub);

                fatherTitle.setText(father_title);
                fatherPhone.setText(father_phone);
                fatherEmail.setText(father_email);
                motherTitle.setText(mother_title);
                motherPhone.setText(mother_phone);
                motherEmail.setText(mother_email);

                guardian_1_Name.setText(guardian_1_name);
                guardian_1_Phone.setText(guardian_1_phone);
                guardian_1_Email.setText(guardian_1_email);
                guardian_1_Relation.setText(guardian_1_relation);
                guardian1Address.setText(guardian_1_address);

                guardian_2_Name.setText(guardian_2_name);
                guardian_2_Phone.setText(guardian_2_phone);
                guardian_2_Email.setText(guardian_2_email);
                guardian_2_Relation.setText(guardian_2_relation);
                guardian2Aaddress.setText(guardian_2_address);

                pickupRoute.setText(pickup_route);
                pickupRoutePointName.setText(pickup_route_point_name);
                pickupTime.setText(pickup_time);
                pickupDriverName.setText(pickup_driver_name);
                pickupDriverPhone.setText(pickup_driver_phone);
                pickupMaidName.setText(pickup_maid_name);
                pickupMaidPhone.setText(pickup_maid_phone);
                pickupGpsLink.setText(pickup_gps_link);

                dropRoute.setText(drop_route);
                dropRoutePointName.setText(drop_route_point_name);
                dropTime.setText(drop_time);
                dropDriverName.setText(drop_driver_name);
                dropDriverPhone.setText(drop_driver_phone);
                dropMaidName.setText(drop_maid_name);
                dropMaidPhone.setText(drop_maid_phone);
                dropGpsLink.setText(drop_gps_link);

                this.address.setText(address);
                this.nationality.setText(nationality);
                this.caste.setText(caste);
                this.religion.setText(religion);


                // Must follow every setText above, since it decides from the text currently shown.
                handleNullValues();

                // Downloads the photo a second time in the background, and its onPostExecute puts
                // it on imageView. The synchronous download above only produced bytes for the
                // entity.
                new DownloadImage(photo_uri,studentEntity,studentEntityList).execute();



            }

                // The insert runs on its own single-thread executor so the Room calls stay off the
                // main thread. It deletes this nid's stored rows before inserting the list.
                if(isNetworkConnected())
                {
                    ExecutorService executorService = Executors.newFixedThreadPool(1);
                    executorService.execute(new InsertStudentProfileToLocalDb(studentDao,studentEntityList,photo_uri,student_nid).runnable);
                }


                Log.d("mmmmmmmm","mmmm = "+Arrays.toString(imageByteArray));


                // getString returns the JSON text of whatever is stored under coscholastic, so
                // this is a substring test on that text. When the text contains null, the lists
                // and the adapter are left untouched.
                if (jsonObject.getString("coscholastic").contains("null"))
                {
                    Log.e("ag--" , "getResponse 11 : ");
                }
                else {
                    Log.e("ag--" , "getResponse 12 : ");
                    // Cleared before refilling so that a repeated response does not append to rows
                    // the adapter already shows.
                    arr_group.clear();
                    arr_categories.clear();
                    JSONArray jsoncos=jsonObject.getJSONArray("coscholastic");

                    // Each element supplies one group and its categories text. Both go in at the
                    // same index in the two lists, so the adapter can pair them by position.
                    for(int j=0;j<jsoncos.length();j++)
                    {
                        JSONObject json_cos = jsoncos.getJSONObject(j);
                        String group = json_cos.getString("group");
                        String categories = json_cos.getString("categories");

                        Log.e("ag--" , "getResponse cos 3 : "+group);
                        Log.e("ag--" , "getResponse cos 4 : "+categories);

                        arr_group.add(group);
                        arr_categories.add(categories);

                        if ( arr_group.size() == 0) {
                            Log.e("ag--" , "onCreate arr_group 1 : ");
                            linear_layout.setVisibility(View.GONE);
                        }
                        else {
                            Log.e("ag--" , "onCreate arr_group 2 : ");
                            linear_layout.setVisibility(View.VISIBLE);
                            // setAdapter is repeated on every iteration. The adapter already
                            // references these lists, so after the last call it shows all the
                            // rows.
                            recyclerView.setAdapter(studentProfileAdapter);
                        }
                    }
                }

        } catch (Exception e)
        {
            Log.d("errorrrr","errorrrrrrrrrr = "+e.getMessage());
        }

    }

    /**
     * Replaces the text of each checked view that currently shows an empty string with the
     * not_updated resource string, and leaves views that already hold text alone. Because it tests
     * the displayed text, it must run after the views are filled. Example: a null pickup_route is
     * shown as empty, so pickupRoute gets the placeholder.
     */
    private void handleNullValues() {

        //personal info
        if (fatherPhone.getText().toString().equals("")) {
            fatherPhone.setText(R.string.not_updated);
        }
        if (studentName.getText().toString().equals("")) {
            studentName.setText(R.string.not_updated);
        }
        if (classAssign.getText().toString().equals("")) {
            classAssign.setText(R.string.not_updated);
        }
        if (studentId.getText().toString().equals("")) {
            studentId.setText(R.string.not_updated);
        }
        if (studentDob.getText().toString().equals("")) {
            studentDob.setText(R.string.not_updated);
        }
        if (studentGender.getText().toString().equals("")) {
            studentGender.setText(R.string.not_updated);
        }
        if (bloodGgroup.getText().toString().equals("")) {
            bloodGgroup.setText(R.string.not_updated);
        }
        if (studentHouse.getText().toString().equals("")) {
            studentHouse.setText(R.string.not_updated);
        }
        if (studentGroupShown.getText().toString().equals("")) {
            studentGroupShown.setText(R.string.not_updated);
        }
        if (studentFirstLanguage.getText().toString().equals("")) {
            studentFirstLanguage.setText(R.string.not_updated);
        }
        if (studentSecondLanguage.getText().toString().equals("")) {
            studentSecondLanguage.setText(R.string.not_updated);
        }
        if (studentThirdLanguage.getText().toString().equals("")) {
            studentThirdLanguage.setText(R.string.not_updated);
        }
        if (studentDocSub.getText().toString().equals("")) {
            studentDocSub.setText(R.string.not_updated);
        }
        if (studentDocNotSub.getText().toString().equals("")) {
            studentDocNotSub.setText(R.string.not_updated);
        }

        //guardian
        if (fatherTitle.getText().toString().equals("")) {
            fatherTitle.setText(R.string.not_updated);
        }
        if (fatherEmail.getText().toString().equals("")) {
            fatherEmail.setText(R.string.not_updated);
        }
        if (motherTitle.getText().toString().equals("")) {
            motherTitle.setText(R.string.not_updated);
        }
        if (motherPhone.getText().toString().equals("")) {
            motherPhone.setText(R.string.not_updated);
        }
        if (motherEmail.getText().toString().equals("")) {
            motherEmail.setText(R.string.not_updated);
        }

        //guardian 1
        if (guardian_1_Name.getText().toString().equals("")) {
            guardian_1_Name.setText(R.string.not_updated);
        }
        if (guardian_1_Phone.getText().toString().equals("")) {
            guardian_1_Phone.setText(R.string.not_updated);
        }
        if (guardian_1_Email.getText().toString().equals("")) {
            guardian_1_Email.setText(R.string.not_updated);
        }
        if (guardian_1_Relation.getText().toString().equals("")) {
            guardian_1_Relation.setText(R.string.not_updated);
        }
        if (guardian1Address.getText().toString().equals("")) {
            guardian1Address.setText(R.string.not_updated);
        }

        //guardian 2
        if (guardian_2_Name.getText().toString().equals("")) {
            guardian_2_Name.setText(R.string.not_updated);
        }
        if (guardian_2_Phone.getText().toString().equals("")) {
            guardian_2_Phone.setText(R.string.not_updated);
        }
        if (guardian_2_Email.getText().toString().equals("")) {
            guardian_2_Email.setText(R.string.not_updated);
        }
        if (guardian_2_Relation.getText().toString().equals("")) {
            guardian_2_Relation.setText(R.string.not_updated);
        }
        if (guardian2Aaddress.getText().toString().equals("")) {
            guardian2Aaddress.setText(R.string.not_updated);
        }

        //pick up
        if (pickupRoute.getText().toString().equals("")) {
            pickupRoute.setText(R.string.not_updated);
        }
        if (pickupRoutePointName.getText().toString().equals("")) {
            pickupRoutePointName.setText(R.string.not_updated);
        }
        if (pickupTime.getText().toString().equals("")) {
            pickupTime.setText(R.string.not_updated);
        }
        if (pickupDriverName.getText().toString().equals("")) {
            pickupDriverName.setText(R.string.not_updated);
        }
        if (pickupDriverPhone.getText().toString().equals("")) {
            pickupDriverPhone.setText(R.string.not_updated);
        }
        if (pickupMaidName.getText().toString().equals("")) {
            pickupMaidName.setText(R.string.not_updated);
        }
        if (pickupMaidPhone.getText().toString().equals("")) {
            pickupMaidPhone.setText(R.string.not_updated);
        }
        if (pickupGpsLink.getText().toString().equals("")) {
            pickupGpsLink.setText(R.string.not_updated);
        }

        //Drop
        if (dropRoute.getText().toString().equals("")) {
            dropRoute.setText(R.string.not_updated);
        }
        if (dropRoutePointName.getText().toString().equals("")) {
            dropRoutePointName.setText(R.string.not_updated);
        }
        if (dropTime.getText().toString().equals("")) {
            dropTime.setText(R.string.not_updated);
        }
        if (dropDriverName.getText().toString().equals("")) {
            dropDriverName.setText(R.string.not_updated);
        }
        if (dropDriverPhone.getText().toString().equals("")) {
            dropDriverPhone.setText(R.string.not_updated);
        }
        if (dropMaidName.getText().toString().equals("")) {
            dropMaidName.setText(R.string.not_updated);
        }
        if (dropMaidPhone.getText().toString().equals("")) {
            dropMaidPhone.setText(R.string.not_updated);
        }
        if (dropGpsLink.getText().toString().equals("")) {
            dropGpsLink.setText(R.string.not_updated);
        }

        // These four follow the same rule. A value made only of spaces is not equal to the empty
        // string, so it stays as shown.
        if (religion.getText().toString().equals("")) {
            religion.setText(R.string.not_updated);
        }

        if (nationality.getText().toString().equals("")) {
            nationality.setText(R.string.not_updated);
        }

        if (caste.getText().toString().equals("")) {
            caste.setText(R.string.not_updated);
        }

        if (address.getText().toString().equals("")) {
            address.setText(R.string.not_updated);
        }


    }

    /**
     * Decodes a Base64 string to bytes, then to a Bitmap shown in imageView. decodeByteArray
     * returns null for bytes that are not an image, which clears the view, and Base64.decode
     * throws IllegalArgumentException on malformed input.
     */
    private void getImage(String image)
    {
        byte imageAsBytes[] = Base64.decode(image.getBytes(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

        imageView.setImageBitmap(bitmap);
    }


    /**
     * Downloads the whole resource on a one-thread executor and blocks on Future.get until it
     * finishes, so the caller gets the result synchronously while the I/O runs on another thread.
     * The bytes come back as a single-line Base64 string. A failed download makes call() return
     * null, so this method returns null; an interrupted or failed get returns the empty string
     * instead.
     */
    public static String getByteArrayFromURL(final String url) {
        //Setup executor and call object
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> call = executorService.submit(new Callable<String>() {
            public String call() {
                try {
                    java.net.URL url1 = new URL(url);
                    URLConnection ucon = url1.openConnection();
                    InputStream is = ucon.getInputStream();
                    byte[] bytes = IOUtils.toByteArray(is);
                    String byteArray = Base64.encodeToString(bytes,Base64.NO_WRAP);

                    return byteArray;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            ;
        });
        // Returned unchanged when get throws.
        String toReturn = "";
        try {
            toReturn = call.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toReturn;
    }

    /**
     * AsyncTask that reads imageUri byte by byte into a growable buffer and returns the bytes, or
     * null on any failure. The varargs passed to execute are ignored in favour of the URI given to
     * the constructor.
     */
    private static class Image extends AsyncTask<String, Void, byte[]> {

        public static byte[] imageArray;

        String imageUri;

        public Image(String imageUri){
            this.imageUri = imageUri;
        }


        @Override
        protected byte[] doInBackground(String... strings) {

            try {
                java.net.URL url = new URL(imageUri);
                URLConnection ucon = url.openConnection();
                InputStream is = ucon.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);

                // 500 is only the starting capacity; ByteArrayBuffer grows as bytes are appended.
                ByteArrayBuffer baf = new ByteArrayBuffer(500);
                int current = 0;
                // read returns -1 at end of stream and otherwise a value from 0 to 255, which the
                // cast stores as one byte.
                while ((current = bis.read()) != -1) {
                    baf.append((byte) current);
                }

                return baf.toByteArray();

            } catch (Exception e) {
                Log.d("ImageManager", "Error: " + e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
        }
    }

    /**
     * Carries the DAO, the entity list and the nid into a Runnable that getResponse submits to an
     * executor. Being static, it holds no reference to the activity.
     */
    public static class InsertStudentProfileToLocalDb
    {
        StudentDao studentDao;
        List<StudentEntity> studentEntityList;
        String photo_uri;
        String studentNid;


        public InsertStudentProfileToLocalDb(StudentDao studentDao,List<StudentEntity> studentEntityList,String photo_uri,String studentNid)
        {
            this.studentDao = studentDao;
            this.studentEntityList=studentEntityList;
            this.photo_uri=photo_uri;
            this.studentNid=studentNid;
        }

        /**
         * Field initializers run before the constructor body, but run() reads the fields only when
         * it executes, and by then the constructor has set them.
         */
        Runnable runnable = new AsyncTasks()
        {

            public void run()
            {
                // The delete comes first so that inserting the list replaces, rather than adds to,
                // the rows stored for this nid.
                studentDao.deleteStudentProfile(studentNid);
                studentDao.insertOptions(studentEntityList);
            }
        };
    }



    /**
     * Starts a thread that downloads photo_urii into the static bitmap, then returns at once with
     * bytes taken from whatever bitmap holds at that moment, without waiting for the thread.
     * imageByteArrays belongs to the runnable and is not returned.
     */
    private byte[] convertImage(final String photo_urii) throws InterruptedException
    {
        new Thread(new Runnable( ) {
            byte[] imageByteArrays=null;
            @Override
            public void run() {
                try {
                    URL url = new URL(photo_urii);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();

                    StudentProfileActivity.bitmap = BitmapFactory.decodeStream(input);
                    imageByteArrays = ImageConverterToByte.getBytesFromBitmap(bitmap);

                    Log.d("mmmmmmmm","vvvv = "+Arrays.toString(ImageConverterToByte.getBytesFromBitmap(bitmap)));


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }).start();

        return ImageConverterToByte.getBytesFromBitmap(bitmap);
    }

    /**
     * Compresses to JPEG at quality 100, the highest setting. JPEG still loses some detail and
     * drops any transparency, and the bitmap passed in must be non-null.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Takes a View so it can serve as a click handler. It opens DashboardActivity with the
     * dashboard category and this student's name and nid, then finishes this screen so that back
     * does not return to it.
     */
    public void gotoDashboard(View v)
    {
        Intent intent = new Intent(StudentProfileActivity.this, DashboardActivity.class);
        intent.putExtra("category","dashboard");
        intent.putExtra("studentName",student_name);
        intent.putExtra("child_nid",student_nid);
        startActivity(intent);
        finish();
    }

    /**
     * Runs the DAO query on a new thread and joins it, because Room by default refuses queries on
     * the main thread; the caller blocks until the value is back. The result passes through the
     * shared transportDetailSetting field, and synchronized stops two callers interleaving on it.
     * If join is interrupted, the field's previous value is returned.
     */
    private synchronized String getTransportSetting() {
        Thread t = new Thread() {
            @Override
            public void run() {
                transportDetailSetting = settingDao.getTransportDetailSetting(student_nid);
            }
        };

        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return transportDetailSetting;
    }


    /**
     * Reads the stored profile for student_nid on a background thread. If a row exists, it posts
     * to the UI thread to fill every view from the first row and then apply the placeholders. With
     * no stored row the views keep their current text, and an exception in the query is logged and
     * leaves the screen as it is.
     */
    public void setValueToStudentFields()
    {

        // Hidden immediately, before the read starts, so the spinner clears even when no row is
        // stored.
        progressBar.setVisibility(View.GONE);

        Thread destroyDbThread = new Thread()
        {
            @Override
            public void run()
            {

        try {
            final List<StudentEntity> studentEntityList = studentDao.getStudentProfileFromLocal(student_nid);

            if (studentEntityList.size() != 0) {

                // Views may be touched only on the UI thread, hence the post. The list is final so
                // the runnable can read it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("studentprofile", "student name = " + Arrays.toString(studentEntityList.get(0).getImage()));
                        // The photo comes from the bytes stored with the row, so it shows without
                        // network access.
                        final Bitmap bitmap = ImageConverterToByte.convertByteToBitmap(studentEntityList.get(0).getImage());
                        imageView.setImageBitmap(bitmap);
                        studentName.setText(studentEntityList.get(0).getStudentName());
                        classAssign.setText(studentEntityList.get(0).getClassAssign());
                        studentId.setText(studentEntityList.get(0).getStudentId());
                        // Shown exactly as stored, without the DateParser conversion that
                        // getResponse applies on the online path.
                        studentDob.setText(studentEntityList.get(0).getStudentDob());
                        studentGender.setText(studentEntityList.get(0).getStudentGender());
                        bloodGgroup.setText(studentEntityList.get(0).getBloodGgroup());
                        studentHouse.setText(studentEntityList.get(0).getStudentHouse());
                        studentGroupShown.setText(studentEntityList.get(0).getStudentGroupShown());
                        studentFirstLanguage.setText(studentEntityList.get(0).getStudentFirstLanguage());
                        studentSecondLanguage.setText(studentEntityList.get(0).getStudentSecondLanguage());
                        studentThirdLanguage.setText(studentEntityList.get(0).getStudentThirdLanguage());
                        studentDocSub.setText(studentEntityList.get(0).getStudentDocSub());
                        studentDocNotSub.setText(studentEntityList.get(0).getStudentDocNotSub());

                        fatherTitle.setText(studentEntityList.get(0).getFatherTitle());
                        fatherPhone.setText(studentEntityList.get(0).getFatherPhone());
                        fatherEmail.setText(studentEntityList.get(0).getFatherEmail());
                        motherTitle.setText(studentEntityList.get(0).getMotherTitle());
                        motherPhone.setText(studentEntityList.get(0).getMotherPhone());
                        motherEmail.setText(studentEntityList.get(0).getMotherEmail());

                        guardian_1_Name.setText(studentEntityList.get(0).getGuardian_1_Name());
                        guardian_1_Phone.setText(studentEntityList.get(0).getGuardian_1_Phone());
                        guardian_1_Email.setText(studentEntityList.get(0).getGuardian_1_Email());
                        guardian_1_Relation.setText(studentEntityList.get(0).getGuardian_1_Relation());
                        guardian1Address.setText(studentEntityList.get(0).getGuardian_1_address());


                        guardian_2_Name.setText(studentEntityList.get(0).getGuardian_2_Name());
                        guardian_2_Phone.setText(studentEntityList.get(0).getGuardian_2_Phone());
                        guardian_2_Email.setText(studentEntityList.get(0).getGuardian_2_Email());
                        guardian_2_Relation.setText(studentEntityList.get(0).getGuardian_2_Relation());
                        guardian2Aaddress.setText(studentEntityList.get(0).getGuardian_2_address());

                        address.setText(studentEntityList.get(0).getAddress());
                        nationality.setText(studentEntityList.get(0).getNationality());
                        caste.setText(studentEntityList.get(0).getCaste());
                        religion.setText(studentEntityList.get(0).getReligion());


                        pickupRoute.setText(studentEntityList.get(0).getPickupRoute());
                        pickupRoutePointName.setText(studentEntityList.get(0).getPickupRoutePointName());
                        pickupTime.setText(studentEntityList.get(0).getPickupTime());
                        pickupDriverName.setText(studentEntityList.get(0).getPickupDriverName());
                        pickupDriverPhone.setText(studentEntityList.get(0).getPickupDriverPhone());
                        pickupMaidName.setText(studentEntityList.get(0).getPickupMaidName());
                        pickupMaidPhone.setText(studentEntityList.get(0).getPickupMaidPhone());
                        pickupGpsLink.setText(studentEntityList.get(0).getPickupGpsLink());

                        dropRoute.setText(studentEntityList.get(0).getDropRoute());
                        dropRoutePointName.setText(studentEntityList.get(0).getDropRoutePointName());
                        dropTime.setText(studentEntityList.get(0).getDropTime());
                        dropDriverName.setText(studentEntityList.get(0).getDropDriverName());
                        dropDriverPhone.setText(studentEntityList.get(0).getDropDriverPhone());
                        dropMaidName.setText(studentEntityList.get(0).getDropMaidName());
                        dropMaidPhone.setText(studentEntityList.get(0).getDropMaidPhone());
                        dropGpsLink.setText(studentEntityList.get(0).getDropGpsLink());

                        handleNullValues();

                    }
                });


            }
        } catch (Exception e)
        {
            Log.d("setValueLocal","setValueLocal = "+e.getMessage());
        }

            }
        };
        // start returns at once, so the views fill only after the query finishes.
        destroyDbThread.start();
    }



    /**
     * Returns true only when an active network exists and reports itself connected. This says
     * nothing about whether the server is reachable, so the request can still fail while this
     * returns true.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Static AsyncTask that downloads the profile photo off the main thread. On success it shows
     * the photo through the static imageView and appends the given entity to the given list; a
     * failed download returns null, and onPostExecute then changes nothing.
     */
    private static class DownloadImage extends AsyncTask<String,Void,Bitmap>
    {
        /**
         * Static, so it holds the bytes of the last photo downloaded by any instance.
         */
        public static byte[] imageArray;
        StudentEntity entity;
        String imageUri;
        List<StudentEntity> studentEntityList;

        public DownloadImage(String imageUri,StudentEntity entity,List<StudentEntity> studentEntityList)
        {
            this.imageUri=imageUri;
            this.entity=entity;
            this.studentEntityList=studentEntityList;
        }
        @Override
        protected Bitmap doInBackground(String... strings) {

            try {
                URL url = new URL(imageUri);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();

                // decodeStream returns null rather than throwing when the stream is not a
                // decodable image, which also skips the update in onPostExecute.
                return BitmapFactory.decodeStream(input);

            } catch (Exception e) {
                Log.d("imagedownload","error = "+e);
                return null;
            }

        }

        @Override
        protected void onPostExecute(Bitmap bitmap1)
        {
            // Runs on the UI thread, so setting imageView here is allowed.
            if(bitmap1!=null)
            {
                bitmap=bitmap1;
                imageView.setImageBitmap(bitmap);
                imageArray = ImageConverterToByte.getBytesFromBitmap(bitmap1);

                studentEntityList.add(entity);
                Log.d("thuusfsfssd","onPostExecute = "+Arrays.toString(imageArray));

                // The photo is shown once from the decoded bitmap and then again from its JPEG
                // bytes decoded back, so the image left on screen is the compressed copy.
                byte[] byteArray=ImageConverterToByte.getBytesFromBitmap(bitmap1);
                Bitmap bmp =ImageConverterToByte.convertByteToBitmap(imageArray);
                imageView.setImageBitmap(bmp);
            }
        }

    }

    /**
     * Reads the whole response at url into a byte array, one byte at a time through a buffered
     * stream. It blocks the calling thread for the whole download and returns null on a malformed
     * URL or any I/O error.
     */
    private byte[] getByteArrayImage(String url)
    {
        URL url_value = null;
        try
        {
            url_value = new URL(url);

            URLConnection ucon = url_value.openConnection();
            InputStream is = ucon.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(500);
            int current = 0;
            while((current = bis.read()) != -1){
                baf.append((byte)current);
            }

            return baf.toByteArray();

        } catch (Exception e)
        {
            Log.d("ImageManager", "Error: " + e.toString());
        }
        return null;
    }
}
