/*
 * Shows the classwork screen for one student and builds the request URL for that student's
 * classwork. onCreate reads credentials and ids from the launching intent. It then replaces them
 * with the stored login whose child matches the student id, and only after that assembles API_URL
 * from them. Tabs drive the ViewPager, and the bottom navigation either swaps in a
 * ClassworkFragment or opens AssignmentActivity with the same credentials. Search text is
 * forwarded with the current tab index to ClassworkFragment. Much of the state sits in public
 * static fields that are rewritten each time onCreate runs.
 */
package com.brirovo.dps.Native.Classwork;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.Native.Classwork.ClassworkNew.AssignmentFragment;
import com.brirovo.dps.Native.Classwork.ClassworkNew.ClassworkViewPagerAdapter;
import com.brirovo.dps.Native.Classwork.Fragment.AssignmentActivity;
import com.brirovo.dps.Native.Classwork.Fragment.ClassworkFragment;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ClassworkActivity extends AppCompatActivity implements RecyclerViewClickInterface, TabLayout.OnTabSelectedListener {
Toolbar toolbar;
TextView noSearchFound;
private TabLayout tabLayout;
private ViewPager viewPager;

ClassworkFragment classworkFragment;
AssignmentFragment assignmentFragment;

public static SearchView searchView;
/**
 * Filled from intent extras in onCreate; getChildDetailsThreadSafe may then overwrite username,
 * userpwd and uid with stored values.
 */
public static String username, userpwd, uid, student_nid, student_name, classworkId, tabName;
ProgressBar progressBar;
String API_URL;
CommentModel commentModel;
public static List<CommentModel> commentModelList;
/**
 * Reset to a new empty list in onCreate; the bottom navigation appends to it and setArrayList can
 * swap in another list.
 */
public static List<ClassworkEntity> haveAssignmentList;
ClassworkEntity classworkEntity;
List<ClassworkEntity> classworkEntityList;
ClassworkRecyclerAdapter classworkRecyclerAdapter;
RecyclerView recyclerView;
MenuItem searchItem;
List<ClassworkEntity> submitAttachmentList;
public static String key;
/**
 * Starts at 0 and is updated only by onTabSelected; searchFilter passes it along so the right tab
 * is filtered.
 */
int tabPosition;
private CoolgRoomDB coolgRoomDB;
private LoginDao loginDao;
private List<LoginEntityParent> loginEntityParentList;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_class_work);

    Intent intent = getIntent();
    // Each extra is null when the launching intent did not supply it.
    username = intent.getStringExtra("username");
    userpwd = intent.getStringExtra("userpwd");
    uid = intent.getStringExtra("uid");
    student_nid = intent.getStringExtra("child_nid");
    student_name = intent.getStringExtra("student_name");
    classworkId = intent.getStringExtra("classwork_id");
    tabName = intent.getStringExtra("tab_name");
    toolbar = findViewById(R.id.cw_activity_toolbar);
    toolbar.setTitle(tabName);
    setSupportActionBar(toolbar);
    toolbar.setTitleTextColor(Color.WHITE);
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

    tabLayout = findViewById(R.id.tab_layout);
    viewPager = findViewById(R.id.pager);
    tabLayout.setupWithViewPager(viewPager);
    progressBar = findViewById(R.id.cw_activity_progress_bar);
    noSearchFound = findViewById(R.id.no_search_found);
    noSearchFound.setVisibility(View.GONE);

    coolgRoomDB = CoolgRoomDB.getDatabase(this);
    loginDao = coolgRoomDB.loginDao();
    loginEntityParentList = new ArrayList<>();

    // The adapter gets the current tab count and the screen's tab name, which also becomes the
    // toolbar title.
    ClassworkViewPagerAdapter adapter = new ClassworkViewPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), tabName);
    viewPager.setAdapter(adapter);
    // Registering this activity keeps viewPager and tabPosition in step with the tab the user
    // picks.
    tabLayout.addOnTabSelectedListener(this);
    ((BottomNavigationView) findViewById(R.id.bottom_navigation)).setOnNavigationItemSelectedListener(selectedListener);
    classworkEntity = new ClassworkEntity();
    classworkEntityList = new ArrayList<>();
    commentModelList = new ArrayList<>();
    submitAttachmentList = new ArrayList<>();
    haveAssignmentList = new ArrayList<>();
    // The lookup must finish before API_URL is built, because it can change username, userpwd and
    // uid; if interrupted, the intent values stay.
    try {
        getChildDetailsThreadSafe();
    } catch (InterruptedException e) {
        e.printStackTrace();
    }
    // With uid "12" and student_nid "34" the path ends in "classwork/12/34", followed by the
    // encoded username and password as query parameters, so spaces or '&' in them cannot split the
    // query.
    API_URL = Cons.COMMUNITY_URL_FEE + "classwork/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");
    // The regex replaces everything from "password=" up to the next '&' or the end, so the logged
    // URL never shows the password.
    Log.d("uuuuu", "=== " + String.valueOf(API_URL).replaceAll("password=[^&]*", "password=***"));

}

/**
 * Sends a GET to API_URL; both the success and error paths hide the progress bar, and the body is
 * only logged.
 */
public void method() {
    Log.d("NoticeActivity", "FEECARDURL = " + String.valueOf(API_URL).replaceAll("password=[^&]*", "password=***"));
    StringRequest stringRequest = new StringRequest(Request.Method.GET, API_URL, new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                progressBar.setVisibility(View.GONE);
                Log.d("NoticeActivity", "API_URL = " + String.valueOf(API_URL).replaceAll("password=[^&]*", "password=***"));
                Log.d("NoticeActivity", "response = " + response);

            } catch (Exception e) {
                progressBar.setVisibility(View.GONE);
                Log.d("NoticeActivity", "errorrrrrrrrrrr = " + e.getMessage());
            }
        }
    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            progressBar.setVisibility(View.GONE);
            Log.d("NoticeActivity", "VolleyError = " + error.getMessage());

        }
    });

    RequestQueue requestQueue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
    // 20 s timeout with 2 retries; with Volley's default multiplier of 1 the timeout doubles per
    // retry, giving roughly 20 s, 40 s, then 80 s.
    DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
            20000,
            2,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
    );
    stringRequest.setRetryPolicy(defaultRetryPolicy);

    // The queue comes from the app-wide singleton, so the request outlives nothing but the
    // application context.
    requestQueue.add(stringRequest);
}

@Override
public void clickInterface(int position, int method) {
    // position comes from the list adapter and must be a valid index into classworkEntityList.
    classworkEntity = classworkEntityList.get(position);
    Intent intent = new Intent(this, ClassworkViewActivity.class);
    intent.putExtra("body", classworkEntity.getBody());
    intent.putExtra("title", classworkEntity.getTitle());
    intent.putExtra("subject", classworkEntity.getSubject());
    intent.putExtra("assignment_type", classworkEntity.getAssignmentType());
    intent.putExtra("detail", classworkEntity.getDetails());
    intent.putExtra("posted_on", classworkEntity.getPosted_on());
    intent.putExtra("attachment", classworkEntity.getAttachment());
    intent.putExtra("attachment_type", classworkEntity.getAttachment_type());
    intent.putExtra("cw_nid", classworkEntity.getCw_nid());
    intent.putExtra("test", classworkEntity.getCommentValue());
    // The cast requires the entity's comment list to be an ArrayList of Parcelable items; any
    // other List type throws ClassCastException here.
    intent.putParcelableArrayListExtra("comment", (ArrayList<? extends Parcelable>) classworkEntityList.get(position).getCommentModelList());
    startActivity(intent);
}


public void setArrayList(List<ClassworkEntity> classworkList) {
    // Stores the caller's list reference itself, so later changes by either side are shared.
    haveAssignmentList = classworkList;
}

public List<ClassworkEntity> getArrayList() {
    return haveAssignmentList;
}

@Override
public void onTabSelected(TabLayout.Tab tab) {
    // Moves the pager to the tapped tab and records its index for search filtering.
    viewPager.setCurrentItem(tab.getPosition());
    tabPosition = tab.getPosition();
}

@Override
public void onTabUnselected(TabLayout.Tab tab) {

}

@Override
public void onTabReselected(TabLayout.Tab tab) {
}

private final BottomNavigationView.OnNavigationItemSelectedListener selectedListener =
        new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each tap on the classwork item commits a fresh ClassworkFragment into
                // fragment_container.
                if (item.getItemId() == R.id.classwork) {
                    ClassworkFragment classworkFragment = new ClassworkFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, classworkFragment).commit();
                } else {
                    // Entries with status "1" are appended to the static list rather than
                    // replacing it, so every press adds the matches again.
                    for (ClassworkEntity classworkEntity : classworkEntityList) {
                        if (classworkEntity.getStatus().equalsIgnoreCase("1")) {
                            haveAssignmentList.add(classworkEntity);
                        }
                    }
                    // AssignmentActivity receives the credentials currently held here, including
                    // any replaced by the stored login lookup.
                    Intent intent = new Intent(ClassworkActivity.this, AssignmentActivity.class);
                    intent.putExtra("username", username);
                    intent.putExtra("userpwd", userpwd);
                    intent.putExtra("uid", uid);
                    intent.putExtra("student_nid", student_nid);
                    intent.putExtra("student_name", student_name);
                    startActivity(intent);
                }
                // Returning true marks the tapped item as selected in the bottom bar.
                return true;
            }
        };

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.search_button, menu);
    searchItem = menu.findItem(R.id.menu_search);
    // Both callbacks return true so the search action view is allowed to expand and collapse
    // normally.
    MenuItem.OnActionExpandListener onActionExpandListener = new MenuItem.OnActionExpandListener() {
        @Override
        public boolean onMenuItemActionExpand(@NonNull MenuItem item) {
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {
            return true;
        }
    };
    searchItem.setOnActionExpandListener(onActionExpandListener);
    // Stored statically and reassigned whenever the options menu is created.
    searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
    searchView.setQueryHint("Search......");
    // Must run after searchView is assigned, since searchFilter attaches its listener to it.
    searchFilter();
    return true;
}

public void searchFilter() {
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to the SearchView's default behaviour.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Filtering happens on every keystroke, using the tab recorded in tabPosition.
            ClassworkFragment.searchView(newText, tabPosition);
            return false;
        }
    });

}

/**
 * The Room query runs on a worker thread because Room rejects main-thread queries by default.
 * join() then makes the caller wait, so onCreate blocks until it ends. join() also guarantees that
 * the field writes made on the worker are visible afterwards.
 */
private synchronized void getChildDetailsThreadSafe() throws InterruptedException {
    Thread thread = new Thread(() -> {
        loginEntityParentList = loginDao.getLoginDetails();
        // An empty login table leaves the intent values untouched.
        if (loginEntityParentList.size() != 0) {
            for (int i = 0; i < loginEntityParentList.size(); i++) {
                for (int j = 0; j < loginEntityParentList.get(i).loginEntityChildList.size(); j++) {
                    // Every parent is scanned without breaking, so if several parents list this
                    // child, the last match's credentials win.
                    if (loginEntityParentList.get(i).loginEntityChildList.get(j).getNid().equals(student_nid)) {
                        username = loginEntityParentList.get(i).getUsername();
                        userpwd = loginEntityParentList.get(i).getPassword();
                        uid = loginEntityParentList.get(i).getUid();
                    }
                }
            }

        }
    });

    // starting Thread
    thread.start();
    thread.join();

}
}
