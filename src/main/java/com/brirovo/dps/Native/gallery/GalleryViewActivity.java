/*
 * Shows the photos of one gallery entry as an auto-cycling image slider, with its HTML description
 * below. onCreate takes the account, student and entry ids from the launching intent. Online, it
 * fetches the photo list with Volley; offline, it reads the copy last saved in the Room database.
 * Each fetched photo is appended to a shared list, pushed to the slider adapter, and written back
 * to Room by a delete-then-insert chain on a background scheduler. A blocking helper loads the
 * child's profile from Room, so the home menu item can reopen the dashboard with those details.
 */
package com.brirovo.dps.Native.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.Diary.PostCommentActivity;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.Native.UserAuthentication.OnlyChildEntity;
import com.brirovo.dps.NetworkCheckerClass;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.brirovo.dps.RoomDB.Dao.SliderItemModelDao;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryViewActivity extends AppCompatActivity {
    /**
     * These fields are static, so every instance shares them and each onCreate overwrites them.
     * The Room actions read mm_id and student_nid when they run, not when they are queued.
     */
    static   String username;
    static   String userpwd;
    static   String uid;
    static   String image_dec;
    public SliderRecyclerAdapter adapter;
    String cover_thumbnail;
    String mm_tittle;
    static   String mm_id;
    static String student_nid;
    static String student_name;
    String tabName;
    /**
     * Holds the photos parsed from the API, growing one item at a time. The offline path replaces
     * it with the list read from Room.
     */
    List<SliderItemModel> sliderItemList;
    SliderView sliderView;
    SliderItemModelDao sliderItemModelDao;
    CoolgRoomDB coolgRoomDB;
    TextView image_description;
    AVLoadingIndicatorView avloader;
    /**
     * Filled from the child's Room record by getDashboardThreadSafe and passed on by the home menu
     * item. They stay null when no record matches student_nid.
     */
    private String studentName, studentPhoto, schoolBanner, studentClass;
    private String studentSchool;
    TextView textview, fe, mm, prfile, text_class, text_notice, cale;
    ImageView calndr, student_profile, notice, diaryy, gallery, online_payment, class_work;
    private List<LoginEntityParent> loginEntityParentList;
    private LoginDao loginDao;
    FirebaseCrashlytics firebaseCrashlytics;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        image_dec = intent.getStringExtra("image_dec");
        mm_id = intent.getStringExtra("mm_id");
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");
        tabName = intent.getStringExtra("tab_name");
        toolbar = findViewById(R.id.notice_activity_toolbar);
        toolbar.setTitle(tabName);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        avloader=findViewById(R.id.aviloader);
        textview = findViewById(R.id.textview);
        fe = findViewById(R.id.fe);
        mm = findViewById(R.id.mm);
        cale = findViewById(R.id.calndr);
        prfile = findViewById(R.id.prfile);
        text_class = findViewById(R.id.text_class);
        text_notice = findViewById(R.id.text_notice);
        diaryy = findViewById(R.id.diaryy);
        online_payment = findViewById(R.id.online_payment);
        gallery = findViewById(R.id.gallery);
        calndr = findViewById(R.id.cale);
        student_profile = findViewById(R.id.student_profile);
        class_work = findViewById(R.id.class_work);
        notice = findViewById(R.id.notice);
        firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setUserId(username);
        firebaseCrashlytics.setCustomKey("Student Name", student_name);
        firebaseCrashlytics.setCustomKey("timestamp", System.currentTimeMillis());
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        sliderItemModelDao= coolgRoomDB.sliderItemModelDao();
        loginDao=coolgRoomDB.loginDao();
        loginEntityParentList=new ArrayList<>();
        Log.e("positions==",username+mm_id+uid);
        sliderView = findViewById(R.id.imageSlider);
        image_description = findViewById(R.id.image_dec);
        // Renders the description's HTML markup, with compact spacing between blocks.
        image_description.setText(Html.fromHtml(image_dec,Html.FROM_HTML_MODE_COMPACT	));


        adapter = new SliderRecyclerAdapter(this,avloader);

        sliderView.setSliderAdapter(adapter);

        sliderView.setIndicatorAnimation(IndicatorAnimationType.THIN_WORM); //set indicator animation by using SliderLayout.IndicatorAnimations. :WORM or THIN_WORM or COLOR or DROP or FILL or NONE or SCALE or SCALE_DOWN or SLIDE and SWAP!!
        sliderView.setSliderTransformAnimation(SliderAnimations.CUBEINROTATIONTRANSFORMATION);
        sliderView.setAutoCycleDirection(2);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
        sliderView.setAutoCycle(true);
        sliderView.startAutoCycle();
        sliderItemList=new ArrayList<>();
        sliderView.setOnIndicatorClickListener(new DrawController.ClickListener() {
            @Override
            public void onIndicatorClicked(int position) {
                Log.i("GGG", "onIndicatorClicked: " + sliderView.getCurrentPagePosition());
            }
        });
        // The path is base, then mm_photos, uid, student_nid and mm_id. Username and password go
        // in the query, each passed through Uri.encode so reserved characters survive; for
        // example, a password "a&b" becomes "a%26b" and is not split into a second parameter.
        String url=Cons.COMMUNITY_URL_FEE + "mm_photos/" + uid + "/" + student_nid + "/" + mm_id + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");
        // Online, the server list is shown and cached. Offline, only the Room copy saved by an
        // earlier online visit for this mm_id can be shown.
        if (NetworkCheckerClass.isNetworkConnected(this)){
            getImageFromAPI(url);
        }else {
            getSliderItemModel(mm_id);
        }

        try {
            // This starts after the photo load has begun, so the network request or Room read is
            // already under way while it blocks.
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }



    }

    /**
     * The response should be an object whose values are objects, and each of their values carries
     * "title" and "uri". The outer keys are only logged and the inner keys only used for lookup.
     */
    private void getImageFromAPI(String APIURL) {
        // The query carries the password, so only the path is logged
        Log.e("APIURL==",APIURL.split("\\?")[0]);
        avloader.setVisibility(View.VISIBLE);
        StringRequest stringRequest= new StringRequest(Request.Method.GET,APIURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                avloader.setVisibility(View.GONE);
                Log.e("APIURL==",response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String title = iterator.next();
                        JSONObject jsonObject1 = jsonObject.getJSONObject(title);
                        Log.e("APIURL==",title);

                        Iterator<String> keyssss = jsonObject1.keys();
                        while (keyssss.hasNext()) {
                            JSONObject jsonObject2 = jsonObject1.getJSONObject(keyssss.next().toString());
                            mm_tittle = jsonObject2.getString("title");
                            cover_thumbnail = jsonObject2.getString("uri");


                            SliderItemModel sliderItemModel = new SliderItemModel();
                            sliderItemModel.setDescription(mm_tittle);
                            sliderItemModel.setImageUrl(cover_thumbnail);
                            sliderItemModel.setMm_id(mm_id);
                            sliderItemModel.setStudent_nid(student_nid);
                            // The adapter and cache are renewed after every photo, each time with
                            // the whole list so far. Example: an album of three photos gives lists
                            // of 1, 2 and 3 items and three delete-then-insert runs. Because the
                            // single scheduler runs them in turn, the last run leaves three rows.
                            sliderItemList.add(sliderItemModel);
                            adapter.renewItems(sliderItemList);
                            insertSliderItemModel(sliderItemList);

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the loader is hidden and there is no fallback to the Room copy. The
                // slider keeps whatever it already held.
                avloader.setVisibility(View.GONE);
                Log.d("errorclass", "" + error.getMessage());

            }
        });

        RequestQueue requestQueue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
        // Volley's response cache is bypassed so each visit reads the current list; offline reuse
        // relies on Room instead.
        stringRequest.setShouldCache(false);
        // Timeout 20000 ms, up to 2 retries, multiplier 1. On each retry Volley adds timeout times
        // multiplier to the timeout, so the at most three attempts wait 20, 40 and 80 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                2,
                1));
        requestQueue.add(stringRequest);

    }

    /**
     * Replaces the cached photos for this entry and student. The delete must finish before the
     * insert, or the new rows could be removed with the old ones. subscribeOn(Schedulers.single())
     * runs the chain on one shared background thread, so repeated calls execute in the order they
     * were made. observeOn moves only the final callbacks to the main thread.
     */
    public void insertSliderItemModel(List<SliderItemModel> sliderItemList) {
        Completable completableS = Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                sliderItemModelDao.deleteSliderItemModel(mm_id,student_nid);
            }
        });

        Completable completableI = Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                sliderItemModelDao.insertSliderItemModel(sliderItemList);
            }
        });

        completableS.andThen(Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                System.out.println("Delete finished");
                Log.d("METHODRUN", "Delete finished");
            }
        }))
                .andThen(completableI)
                .andThen(Completable.fromAction(new Action() {
                    @Override
                    public void run() throws Exception {
                        System.out.println("Insert finished");
                        Log.d("METHODRUN", "Insert finished");
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.single())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d("METHODRUN", "JOB COMPLETED  = ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("METHODRUN", "Throwable = " + e.getMessage());

                    }
                });

    }
    /**
     * This is the offline path. The query runs on a plain thread because Room refuses main-thread
     * queries by default, and the result reaches the adapter on the UI thread. Only mm_id filters
     * this read, while the cache writes are keyed by both mm_id and student_nid.
     */
    public void getSliderItemModel(String mm_id) {
        new Thread() {
            public void run() {
                super.run();
                sliderItemList= sliderItemModelDao.getAllSliderItemModel(mm_id);
                runOnUiThread(() -> adapter.renewItems(sliderItemList));
            }
        }.start();
    }


    /**
     * Inflates the menu into the toolbar and hides the comment item, so only the home entry shows.
     * Toolbar clicks are routed to onOptionsItemSelected, so both paths share one switch.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbar.inflateMenu(R.menu.home_button);
        MenuItem tagItem = menu.findItem(R.id.menu_comment);
        tagItem.setVisible(false);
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

        // Every branch finishes this activity and returns true.
        switch (item.getItemId()) {
            case R.id.menu_home:
                // Restarts the dashboard on a cleared task, passing the student details loaded by
                // getDashboardThreadSafe. If those were not loaded yet, or no record matched,
                // these extras are null.
                Intent menuInt = new Intent(GalleryViewActivity.this, StudentDashboardActivity.class);
                menuInt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                menuInt.addFlags(67108864);
                menuInt.putExtra("student_nid", student_nid);
                menuInt.putExtra("student_name", studentName);
                menuInt.putExtra("student_class", studentClass);
                menuInt.putExtra("student_school", studentSchool);
                menuInt.putExtra("student_photo", studentPhoto);
                menuInt.putExtra("school_cover", schoolBanner);
                startActivity(menuInt);
                finish();
                break;
            case R.id.menu_comment:
                // This item is hidden in onCreateOptionsMenu; when shown, it opens the comment
                // screen with no extras.
                Intent intent = new Intent(GalleryViewActivity.this, PostCommentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(67108864);
                startActivity(intent);
                finish();
                break;
            // Any other id, such as the up arrow enabled in onCreate, just closes the screen.
            default:
                finish();
        }
        return true;
    }
    /**
     * Queries the child record on a worker thread, and join blocks the caller until the query
     * returns. The field assignments are posted to the main thread, so when called from onCreate
     * they run only after onCreate returns, not by the time join does.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {

            List<OnlyChildEntity> onlyChildEntityList = loginDao.getChildDetails(student_nid);

            runOnUiThread(() -> {
                // An empty result leaves the fields unchanged; otherwise only the first matching
                // record is used.
                if (onlyChildEntityList.size() != 0) {
                    studentName = onlyChildEntityList.get(0).getName();
                    studentClass = onlyChildEntityList.get(0).getStudentClass();
                    studentSchool =onlyChildEntityList.get(0).getSchoolName();
                    studentPhoto = onlyChildEntityList.get(0).getPhoto();
                    schoolBanner =onlyChildEntityList.get(0).getSchool_profile_cover();
                }


            });
        });
        thread.start();
        thread.join();
    }

}
