/*
 * Lists the students saved for the logged-in parent and routes the user onward from there.
 * onCreate opens the Room database and reads stored preferences. It then loads login records on a
 * worker thread, turns each parent record's child entries into DashboardModel rows, and hands the
 * list to a DashboardAdapter on the main thread. Tapping a row opens StudentDashboardActivity with
 * that student's details. The options menu offers three actions: change password, logout (clears
 * all tables and preferences, then returns to LoginActivity) and a support email prefilled with
 * device details.
 */
package com.brirovo.dps.Native.DashBoard;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.ChangePasswordActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import java.util.ArrayList;
import java.util.List;

/*
 * Dashboard: This activity shows the list of students stored in the local database,
 * bound through @link DashboardModel and @link DashboardAdapter, and opens the
 * selected student's dashboard.
 */

public class DashboardActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    public static final String SHARED_PREFS = "shared_prefs";
    /**
     * Read by AvatarBehavior; when true, the toolbar avatar stays at its default position and size
     * instead of tracking the toolbar.
     */
    protected boolean appBarLocked;
    String jsonObject;
    String username, uid,userpwd;
    SharedPreferences sharedpreferences;
    /**
     * Filled by the worker thread in getDashboardThreadSafe, then shared by reference with the
     * adapter and indexed by clickInterface using adapter positions.
     */
    List<DashboardModel> dashboardModelList;
    DashboardAdapter dashboardAdapter;
    private LoginDao loginDao;
    private List<LoginEntityParent> loginEntityParentList;
    RecyclerView recyclerView;
    private CoolgRoomDB coolgRoomDB;
    private String deviceName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        sharedpreferences = getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        recyclerView = findViewById(R.id.recycle_view);
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        loginDao = coolgRoomDB.loginDao();
        loginEntityParentList = new ArrayList<>();
        // Cached login response and email saved under these keys at login; either is null if
        // absent.
        jsonObject = sharedpreferences.getString("login_response", null);
        username = sharedpreferences.getString("email_key", null);
        Log.e("DashboardActivity==", "==="+username);
        dashboardModelList = new ArrayList<>();
        try {
            // Blocks the main thread until the database read finishes, because the method joins
            // its worker thread.
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_options, menu);
        MenuItem item = menu.findItem(R.id.refresh);
        // The refresh action exists in the shared menu resource but is hidden on this screen.
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.change_pass:
                Intent intent2 = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent2);
                return true;
            case R.id.logout:
                try {
                    // The menu handler waits here until the tables are cleared; navigation to
                    // login happens in the queued UI runnable.
                    clearAllDB();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.support:
                try {
                    // If reading the Bluetooth name throws, deviceName keeps its previous value,
                    // which is null on first use and then appears as "null" in the email body.
                    getPhoneName();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Device description built from manufacturer, model, release string and the name
                // of the VERSION_CODES field found at the SDK_INT index.
                String myDevice = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE + " " + Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName();
                String myAndroidVersion = android.os.Build.VERSION.RELEASE;

                String emailBody = "Device Name : " + deviceName + " \nDevice Model : " + myDevice + "\nDevice Android Version : " + myAndroidVersion + "\n \nStudent Name: \nSchool and Class name: \nPlease Mention Your Issue :  ";

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@school-app.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "School App Support");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "" + emailBody);
                emailIntent.setType("text/html");
                // Restricting the intent to the Gmail package limits the chooser to that app.
                emailIntent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(emailIntent, "Send mail"));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void getPhoneName() throws Exception {
        // getDefaultAdapter returns null on hardware without Bluetooth; the resulting exception
        // propagates to the caller's catch.
        BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
        deviceName = myDevice.getName();
    }

    /*clear all table in database*/
    private synchronized void clearAllDB() throws InterruptedException {
        // Room disallows database access on the main thread, hence the worker thread.
        Thread databaseThread = new Thread(() -> {
            //Do time taking operations
            coolgRoomDB.clearAllTables();
            runOnUiThread(() -> {
                Toast.makeText(getApplicationContext(), "Logout", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                final SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.clear();
                editor.apply();
                startActivity(intent);
                finish();
            });

        });
        databaseThread.start();
        // join makes the caller wait for clearAllTables. The runnable posted to the main thread
        // can only run once the caller returns.
        databaseThread.join();
    }


    /**
     * Flattens the parent records into one row per child. For example, two parents with 2 and 1
     * children yield three rows. Parents with no children add nothing.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        Thread dashboardThread = new Thread(() -> {
            //Do time taking operations
            loginEntityParentList = loginDao.getLoginDetails();
            // A lambda has no this of its own, so the this passed to the adapter below is the
            // activity, which receives row clicks.
            if (loginEntityParentList.size() != 0) {
                for (int ii = 0; ii < loginEntityParentList.size(); ii++) {
                    for(int jj=0; jj<loginEntityParentList.get(ii).loginEntityChildList.size();jj++){
                        if(loginEntityParentList.get(ii).loginEntityChildList.size()!=0){
                            String nid = loginEntityParentList.get(ii).loginEntityChildList.get(jj).getNid();
                            String name = loginEntityParentList.get(ii).loginEntityChildList.get(jj).getName();
                            String gender = loginEntityParentList.get(ii).loginEntityChildList.get(jj).getGender();
                            String photo = loginEntityParentList.get(ii).loginEntityChildList.get(jj).getPhoto();
                            String schoolName = loginEntityParentList.get(ii).loginEntityChildList.get(jj).getSchoolName();
                            String school_profile_cover = loginEntityParentList.get(ii).loginEntityChildList.get(jj).getSchool_profile_cover();
                            String aClass = loginEntityParentList.get(ii).loginEntityChildList.get(jj).getStudentClass();
                            DashboardModel dashboardModel = new DashboardModel(nid,name,gender,photo,schoolName,school_profile_cover,aClass);
                            dashboardModelList.add(dashboardModel);
                        }
                    }
                }
            }
            //Use the result of the operation to update the UI
            runOnUiThread(() -> {
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                dashboardAdapter = new DashboardAdapter(dashboardModelList, getApplicationContext(), this);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setAdapter(dashboardAdapter);
            });

        });
        dashboardThread.start();
        dashboardThread.join();
    }

    @Override
    public void clickInterface(final int i, int actioncode) {
        // i is the row position captured when the adapter bound that row; actioncode is not read
        // here.
        DashboardModel dashboardModel = dashboardModelList.get(i);
        Intent intent = new Intent(DashboardActivity.this, StudentDashboardActivity.class);
        intent.putExtra("student_nid", dashboardModel.getNid());
        intent.putExtra("student_name", dashboardModel.getName());
        intent.putExtra("student_class", dashboardModel.getClasss());
        intent.putExtra("student_school", dashboardModel.getSchoolname());
        intent.putExtra("student_photo", dashboardModel.getPhoto());
        intent.putExtra("school_cover",dashboardModel.getSchool_profile_cover());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // With only one student there is nothing to choose, so the dashboard closes behind the
        // opened screen.
        if (dashboardModelList.size() == 1) {
            finish();
        }

    }

}
