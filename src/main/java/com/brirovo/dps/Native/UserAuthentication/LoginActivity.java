/*
 * Logs a user in and sends them to a dashboard. On start it loads cached parent and child rows
 * from the Room database. If saved credentials exist in preferences, it skips the form and opens
 * either the single-student dashboard or the general dashboard. Otherwise logIn sends the typed
 * credentials to the server with Volley, parses the reply into parent and child entities, and
 * saves credentials and the raw reply in preferences. It then stores the entities through
 * LoginDao, registers the push token in a background task and applies the same routing. Database
 * calls run on short-lived threads that are joined, so each call blocks its caller until the data
 * is ready.
 */
package com.brirovo.dps.Native.UserAuthentication;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.DashBoard.DashboardActivity;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.NetworkCheckerClass;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.android.material.textfield.TextInputEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    TextInputEditText user_id,user_pass;
    /**
     * Keys in the SHARED_PREFS file; whether EMAIL_KEY and PASSWORD_KEY are present decides
     * whether the login form is skipped.
     */
    public final static String USER_NAME_KEY="username_key";
    public final static String EMAIL_KEY="email_key";
    public final static String PASSWORD_KEY="password_key";
    public final static String SHARED_PREFS="shared_prefs";
    /**
     * Key under which the full login reply JSON is both stored and passed to DashboardActivity as
     * an intent extra.
     */
    public static final String DASHBOARD_OBJECT_KEY="login_response";
    private static final int GET_PHONE_REQUEST_CODE = 1;
    /**
     * Working fields filled from the login reply or from cached rows and read again when the
     * dashboard intent is built; after a child loop they hold the values of the last child seen.
     */
    String email,password,fcm_token,uid,status,name,username,session_id,session_name,gender,photo,role,message,nid,schoolName,studentClass,school_profile_cover;
    String emailId,userPassword;
    SharedPreferences mySharedPreference;
    SharedPreferences sharedpreferences;
    AVLoadingIndicatorView avloader;
    /**
     * Static, so a cached reply read in onCreate outlives this instance; the login callback uses
     * its own response1 parameter instead.
     */
    static String response;
    /**
     * Parent rows: filled from the database in onCreate and appended to after a login reply, then
     * inserted back through insertThreadSafe.
     */
    private List<LoginEntityParent> loginEntityParentList;
    private List<LoginEntityChild> loginEntityChildList;
    /**
     * Child rows that also carry the parent uid; they are built alongside the parent and inserted
     * with it.
     */
    private List<OnlyChildEntity> onlyChildEntityList;
    private CoolgRoomDB coolgRoomDB;
    private LoginDao loginDao;
    private String deviceName;
    private String model = android.os.Build.MODEL;
    private TextView techSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        user_id = findViewById(R.id.email_id);
        user_pass = findViewById(R.id.password);
        avloader=findViewById(R.id.aviloader);
        techSupport = findViewById(R.id.tec_support);
        // Pans the window instead of resizing it when the keyboard opens, so the focused field
        // stays visible without reflowing the form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Asks only when location or storage is missing; the answer arrives in
        // onRequestPermissionsResult with request code 1.
        if(!checkPermission()){
            requestPermission();
        }

        // Two preference files are in use: "shared_preferences" receives uid, name, password and
        // nid for other screens, while SHARED_PREFS holds the keys that decide auto-login.
        mySharedPreference = getSharedPreferences("shared_preferences", MODE_PRIVATE);
        sharedpreferences = getSharedPreferences(SHARED_PREFS,
                MODE_PRIVATE);
        loginEntityChildList = new ArrayList<>();
        loginEntityParentList = new ArrayList<>();
        onlyChildEntityList = new ArrayList<>();

        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();


        // Both values are null until a login has succeeded and written them.
        email = sharedpreferences.getString(EMAIL_KEY, null);
        password = sharedpreferences.getString(PASSWORD_KEY,null);

        // Parents load before children, and each helper joins its thread, so both lists are
        // complete before the loop below reads them.
        try {
            getLoginParentDetailsThreadSafe();
            getLoginChildDetailsThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        // Auto-login routing: a cached parent with exactly one child opens
        // StudentDashboardActivity, any other child count opens DashboardActivity, and both only
        // when email and password are saved. With an empty table the loop does nothing and the
        // form stays on screen.
        for (LoginEntityParent loginEntityParent : loginEntityParentList) {

            if (loginEntityParent.loginEntityChildList.size() == 1) {
                Intent i=new Intent(this, StudentDashboardActivity.class);

                // The fields end up holding the last row, so with children A then B in the list
                // the extras describe B.
                for (LoginEntityChild loginEntityChild : loginEntityChildList) {
                    nid = loginEntityChild.getNid();
                    name = loginEntityChild.getName();
                    studentClass = loginEntityChild.getStudentClass();
                    schoolName = loginEntityChild.getSchoolName();
                    photo = loginEntityChild.getPhoto();
                    school_profile_cover = loginEntityChild.getSchool_profile_cover();
                }

                if(sharedpreferences.contains(EMAIL_KEY) && sharedpreferences.contains(PASSWORD_KEY)) {
                    i.putExtra("username", username);
                    i.putExtra("password", password);
                    i.putExtra("student_nid", nid);
                    i.putExtra("student_name", name);
                    i.putExtra("student_class", studentClass);
                    i.putExtra("student_school", schoolName);
                    i.putExtra("student_photo",photo);
                    i.putExtra("school_cover",school_profile_cover);

                    startActivity(i);
                    // Finishing removes the login screen from the back stack, so Back from the
                    // dashboard does not land here again.
                    finish();
                    Log.e("response==", "preference==" + response);
                }
            } else {
                Intent i=new Intent(this, DashboardActivity.class);

                if(sharedpreferences.contains(EMAIL_KEY) && sharedpreferences.contains(PASSWORD_KEY)) {
                    // The saved raw login reply is handed on so the dashboard can show its data
                    // without a new request.
                    response = sharedpreferences.getString(DASHBOARD_OBJECT_KEY, null);
                    i.putExtra(DASHBOARD_OBJECT_KEY,response);
                    startActivity(i);
                    finish();
                    Log.e("response==", "preference==" + response);
                }

            }
        }

        // The device name only feeds the support email; if getPhoneName throws (getDefaultAdapter
        // returns null on a device without Bluetooth), the exception is caught and deviceName
        // stays null.
        try {
            getPhoneName();
        }catch (Exception e){
            e.printStackTrace();
        }

        String separator = " ";
        // Joins manufacturer, model and release with the name of the VERSION_CODES field found at
        // index SDK_INT of its declared fields.
        String deviceModel = Build.MANUFACTURER  + separator + Build.MODEL+ separator + Build.VERSION.RELEASE +  separator + Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName();
        String androidVersionName = Build.VERSION.RELEASE;

        // The body is built once here, so the mail text reflects the values present when the
        // screen was created; the trailing labels are left blank for the user to fill in.
        String body = "Device Name : "+deviceName +" \n"+"Device Model : "+deviceModel +"\n"+"Device Android Version : "+androidVersionName+ "\n"+ " \n"+
                "Student Name: "+"\n" + "School and Class name: "+"\n" + "Please Mention Your Issue :  ";
        techSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Email = new Intent(Intent.ACTION_SEND);
                Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                Email.putExtra(Intent.EXTRA_SUBJECT, "CoolG App Support");
                Email.putExtra(Intent.EXTRA_TEXT, body + "");
                Email.setType("text/html");
                // setPackage limits the send intent to the Gmail app, and the chooser wraps that
                // single target.
                Email.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(Email, "Send mail"));

            }
        });

    }
        /**
         * Reads the name of the default Bluetooth adapter into deviceName; any failure propagates
         * to the caller, which onCreate catches.
         */
        public void getPhoneName() throws Exception {
            BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
            deviceName = myDevice.getName();
        }

    /**
     * Button handler taking the clicked View; it flags the first empty trimmed field with an error
     * and returns, and sends the request only when both fields are filled and a network is
     * reported.
     */
    public void logIn(View v) throws UnsupportedEncodingException {
        if(NetworkCheckerClass.isNetworkConnected(this)){
            emailId = user_id.getText().toString().trim();
            userPassword = user_pass.getText().toString().trim();

            if (emailId.isEmpty()) {
                user_id.setError("Valid email is required");
                user_id.requestFocus();

            } else if (userPassword.isEmpty()) {

                user_pass.setError("Valid password is required");
                user_pass.requestFocus();

            } else {
                // These static flags on StudentDashboardActivity are set as soon as a request is
                // about to go out, whatever the server later answers.
                StudentDashboardActivity.login_bool=true;
                StudentDashboardActivity.diary_bool = true;
                StudentDashboardActivity.notice_bool = true;
                avloader.setVisibility(View.VISIBLE);
                String value  = Uri.encode(userPassword, "utf-8");
                // Each value is percent-encoded so characters such as & or = inside a username or
                // password cannot split the query parameters.
                String apiUrl = Cons.COMMUNITY_URL_FEE +"user/login" + "?" + "username=" + Uri.encode(emailId) +"&"+ "password=" + value;
                StringRequest request = new StringRequest(Request.Method.GET, apiUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response1) {
                                // The loader is hidden as soon as any reply arrives, before
                                // parsing, so a parse failure cannot leave it spinning.
                                avloader.setVisibility(View.GONE);

                                JSONObject object = null;
                                try {
                                    object = new JSONObject(response1);

                                    status=object.getString("status");
                                    if(object.has("message")){
                                        message=object.getString("message");
                                    }
                                    // A failure status shows the server message, but parsing still
                                    // continues; getString throws JSONException for any missing
                                    // field, which ends the handler in the catch block where it is
                                    // only printed.
                                    if(status.equalsIgnoreCase("failure")){
                                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                    session_id=object.getString("session_id");
                                    session_name=object.getString("session_name");
                                    uid=object.getString("uid");
                                    username=object.getString("username");
                                    password=object.getString("password");
                                    email=object.getString("email");
                                    role=object.getString("role");

                                    // "childs" is an object keyed by id rather than an array, so
                                    // its keys are iterated; each child yields one display entity
                                    // and one OnlyChildEntity tagged with the parent uid. After
                                    // the loop nid holds the last child's id.
                                    JSONObject childs_object=object.getJSONObject("childs");
                                    Iterator<?> keys = childs_object.keys();

                                    while (keys.hasNext() ) {
                                        String key = (String) keys.next();
                                        JSONObject newUser = childs_object.getJSONObject(key);


                                        nid=newUser.getString("nid");
                                        name=newUser.getString("name");
                                        gender=newUser.getString("gender");
                                        photo=newUser.getString("photo");
                                        schoolName = newUser.getString("schoolname");
                                        school_profile_cover = newUser.getString("school_profile_cover");
                                        studentClass = newUser.getString("class");


                                        LoginEntityChild loginEntityChild = new LoginEntityChild(nid, name, gender, photo,schoolName,
                                                school_profile_cover, studentClass);

                                        loginEntityChildList.add(loginEntityChild);

                                        OnlyChildEntity onlyChildEntity = new OnlyChildEntity(uid,nid, name, gender, photo,schoolName,
                                                school_profile_cover, studentClass);

                                        onlyChildEntityList.add(onlyChildEntity);


                                    }

                                    // Written before the status check, so these values are saved
                                    // for any reply that parsed this far, success or not.
                                    SharedPreferences.Editor editor = getSharedPreferences("shared_preferences", MODE_PRIVATE).edit();
                                    editor.putString("uid", uid);
                                    editor.putString("user_name",username);
                                    editor.putString("user_password", password);
                                    editor.putString("nid",nid);
                                    editor.apply();


                                    // One parent row per reply, carrying the whole child list
                                    // built above and the last child's nid.
                                    LoginEntityParent loginEntityParent = new LoginEntityParent(status, session_id,
                                            session_name, uid, username, password, email, role,loginEntityChildList,nid);
                                    loginEntityParentList.add(loginEntityParent);

                                    // This is the same "childs" object read earlier and is used
                                    // only for the log line.
                                    JSONObject allchilds_object = object.getJSONObject("childs");
                                    allchilds_object.keys();
                                    Log.e("response==",status+"====="+allchilds_object.toString());
                                    if(status.equalsIgnoreCase("success") ){
                                        Log.e("response==" + "if", status);


                                        // The auto-login keys are written only on success. apply
                                        // updates the in-memory preferences at once and writes to
                                        // disk later, so the contains checks below already see the
                                        // new keys.
                                        SharedPreferences.Editor sharedEditor = sharedpreferences.edit();

                                        sharedEditor.putString(EMAIL_KEY, email);
                                        sharedEditor.putString(PASSWORD_KEY, password);
                                        sharedEditor.putString(USER_NAME_KEY, username);
                                        sharedEditor.putString("user_uid", uid);
                                        sharedEditor.putString(DASHBOARD_OBJECT_KEY, response1);
                                        sharedEditor.putString(DASHBOARD_OBJECT_KEY,response1);

                                        sharedEditor.apply();

                                        Toast.makeText(getApplicationContext(), ""+message, Toast.LENGTH_LONG).show();

                                        // The token is read from "fcm_token" in SHARED_PREFS; a
                                        // null value is still sent and becomes the text "null" in
                                        // the registration URL.
                                        fcm_token=sharedpreferences.getString("fcm_token", null);
                                        Log.e("Refreshed==","token=="+fcm_token);
                                        sendRegistrationToServer(fcm_token,uid);

                                    }else if(status.equalsIgnoreCase("failure")) {
                                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();

                                    }else {
                                        Toast.makeText(getApplicationContext(), "Something went wrong try again ! ", Toast.LENGTH_LONG).show();
                                    }


                                    // Runs for every parsed status and blocks the main thread
                                    // until the insert thread has joined.
                                    insertThreadSafe(loginEntityParentList,onlyChildEntityList);

                                    // Same routing as onCreate, except that the general dashboard
                                    // gets this fresh reply. Navigation needs saved credentials,
                                    // so after a failure it happens only if an earlier login
                                    // stored them.
                                    for (LoginEntityParent parentEntry : loginEntityParentList) {
                                        if (parentEntry.loginEntityChildList.size() == 1) {
                                            Intent i=new Intent(LoginActivity.this, StudentDashboardActivity.class);

                                            for (LoginEntityChild loginEntityChild : loginEntityChildList) {
                                                nid = loginEntityChild.getNid();
                                                name = loginEntityChild.getName();
                                                studentClass = loginEntityChild.getStudentClass();
                                                schoolName = loginEntityChild.getSchoolName();
                                                photo = loginEntityChild.getPhoto();
                                                school_profile_cover = loginEntityChild.getSchool_profile_cover();
                                            }

                                            if(sharedpreferences.contains(EMAIL_KEY) && sharedpreferences.contains(PASSWORD_KEY)) {
                                                i.putExtra("username", username);
                                                i.putExtra("password", password);
                                                i.putExtra("student_nid", nid);
                                                i.putExtra("student_name", name);
                                                i.putExtra("student_class", studentClass);
                                                i.putExtra("student_school", schoolName);
                                                i.putExtra("student_photo",photo);
                                                i.putExtra("school_cover",school_profile_cover);

                                                startActivity(i);
                                                finish();
                                            }
                                        } else {
                                            Intent i=new Intent(LoginActivity.this, DashboardActivity.class);

                                            if(sharedpreferences.contains(EMAIL_KEY) && sharedpreferences.contains(PASSWORD_KEY)) {
                                                i.putExtra(DASHBOARD_OBJECT_KEY,response1);
                                                startActivity(i);
                                                finish();
                                            }

                                        }
                                    }

                                } catch (JSONException | InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        avloader.hide();
                        Toast.makeText(LoginActivity.this, "Something went wrong Please try again later", Toast.LENGTH_SHORT).show();
                        Log.e("errorclass", "" + error.getMessage());
                    }
                });

                RequestQueue queue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
                request.setShouldCache(false);
                // Uses a 20 s timeout, up to 2 retries and a backoff multiplier of 1.0, so every
                // attempt keeps 20 s; a silent server can mean three attempts, about 60 s, before
                // the error listener runs.
                request.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0f));
                queue.add(request);

            }
        }else {

            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }




    /**
     * Static, so it keeps no reference to the activity, which may finish while the call is
     * running. It registers the push token by placing the user id and token as URL path segments
     * in a plain GET, HttpURLConnection's default method. The response is only logged.
     */
    private static class SendFcmToken extends AsyncTask<Void,Void,Void>{
        String fcmToken,userid;
        JSONArray ds;
        String result1;
        public SendFcmToken(String fcmToken, String userid) {

            this.fcmToken = fcmToken;
            this.userid = userid;
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                URL url = new URL(Cons.COMMUNITY_URL_FEE + "device_registration/" + userid + "/"+ fcmToken);
                Log.e("fcmurl","URL===="+url);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    // readLine strips line endings, so each one is appended again to rebuild the
                    // body.
                    while ((line = in.readLine()) != null) {
                        stringBuilder.append(line).append("\n");
                    }
                    in.close();
                    result1 = stringBuilder.toString();
                    Log.e("fcmurl","Response===="+result1);

                } finally {
                    // Disconnecting in finally releases the connection even when reading throws.
                    urlConnection.disconnect();
                }
            }catch (Exception e) {
                // Any failure, including a malformed URL or a network error, is logged and
                // swallowed, so the login flow never learns whether registration worked.
                Log.e("ERROR", e.getMessage(), e);
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }



    private void sendRegistrationToServer(String fcmToken, String userId) {
        Log.e("Refreshed==","sendRegistrationToServer=="+userId+"====="+fcmToken);

        new SendFcmToken(fcmToken,userId).execute();

    }

    /**
     * Opens the forgot-password screen and finishes this one, so Back from there does not return
     * to this instance.
     */
    public void gotoForgotPassword(View v) {

       Intent forgot_pass_btn = new Intent(this, ForgotPasswordActivity.class);
        startActivity(forgot_pass_btn);
        finish();
    }

    /**
     * Inserts the children before the parents on one worker thread; join blocks the caller until
     * both writes finish. The REPLACE strategy in LoginDao overwrites rows whose keys already
     * exist.
     */
    private synchronized void insertThreadSafe(List<LoginEntityParent> loginEntityParentList,
                                                  List<OnlyChildEntity> onlyChildEntityList) throws InterruptedException {
        Thread myThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loginDao.insertChildDetails(onlyChildEntityList );
                loginDao.insertLoginDetails(loginEntityParentList);


            }
        });
        myThread.start();
        myThread.join();
    }

    private synchronized void getLoginChildDetailsThreadSafe() throws InterruptedException {
        // The lambda assigns the field on the worker thread; join makes that write visible to the
        // caller once it returns, and synchronized stops these helpers on this activity from
        // overlapping.
        Thread myThread = new Thread(() -> loginEntityChildList=loginDao.getLoginChildDetails());
        myThread.start();
        myThread.join();
    }



    private synchronized void getLoginParentDetailsThreadSafe() throws InterruptedException {
        Thread myThread = new Thread(() -> loginEntityParentList=loginDao.getLoginDetails());
        myThread.start();
        myThread.join();
    }

    /**
     * True only when both location and storage are granted; a single missing permission triggers a
     * request for both.
     */
    private boolean checkPermission() {
        int loc_permission = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        int storeage_permission = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return loc_permission == PackageManager.PERMISSION_GRANTED &&
                storeage_permission==PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(){
        // Request code 1 must match the check in onRequestPermissionsResult, and the array order
        // fixes grantResults index 0 as location and 1 as storage.
        ActivityCompat.requestPermissions(this,new String[]{ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},1);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty result from a cancelled request is ignored. On denial, a dialog offering to ask
        // again appears only when the system says a rationale for location should be shown;
        // otherwise, for example after the user chose not to be asked again, nothing more happens.
        if(requestCode == 1){
            if(grantResults.length>0){
                boolean locationPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean storagePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if(locationPermission && storagePermission){
                    Toast.makeText(getApplicationContext(),"Now You Can Access the Storage and Location Permission",Toast.LENGTH_SHORT).show();
                }else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            showMessageOKCancel("You need to allow access to both the permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        1);
                                            }
                                        }
                                    });
                            return;
                        }
                    }

                }
            }
        }
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Acts only on API 30: it opens this package's all-files-access settings screen, and if
     * starting that screen throws it falls back to the general all-files screen; both use request
     * code 123.
     */
    private void takePermissionForAndroid_11() {
        if (Build.VERSION.SDK_INT == 30) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(String.format("package:%s",
                        getApplicationContext().getPackageName())));
                startActivityForResult(intent, 123);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 123);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
