/*
 * Shows a student's fee card: onCreate reads the login and student identifiers from the launching
 * Intent, builds the fee-card URL and calls method(), which fetches it with Volley. getResponse
 * parses the JSON into one FeeCardModel per program, each holding the FeeCardComponent rows that
 * belong to it. It writes them to the Room database through FeeCardDao on a joined worker thread
 * and shows them in the RecyclerView through MainAdapter. getFeeCardOffline and
 * getFeeCardThreadSafe read the same tables back and rebuild the adapter; the programList field is
 * shared by all these paths and is replaced, not merged, on each database read.
 */
package com.brirovo.dps.Native.FeeCard;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brirovo.dps.HttpConnection.Cons;
import com.brirovo.dps.HttpConnection.MySingleton;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeCardActivity extends AppCompatActivity {

    String tabName;
    private String API_URL, username, userpwd, uid, student_name, student_nid;
    private CoolgRoomDB coolgRoomDB;
    private TextView no_value, textview, noDataFound, fe, mm, cale, prfile, text_class;
    private RecyclerView recyclerView;
    private ProgressBar fee_card_progress;
    private Toolbar toolbar;
    private ImageView diaryy, online_payment, gallery, calndr, student_profile, class_work;

    /**
     * Holds the name of the program parsed last; after a full parse it is the last program in the
     * response, or null if nothing has been parsed yet, and it is passed to every MainAdapter
     * built here.
     */
    private String program_name;

    private HashMap<String, List<FeeCardComponent>> hashMap;
    private List<List<FeeCardComponent>> nestedList;

    /**
     * Shared by the network parser and the database readers; the readers assign a new list to it
     * from a worker thread, so code holding the older reference does not see their results.
     */
    List<FeeCardModel> programList;
    private FeeCardDao feeCardDao;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_card);

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");
        tabName = intent.getStringExtra("tab_name");

        //Set Toolbar
        toolbar = findViewById(R.id.notice_activity_toolbar);
        toolbar.setTitle(tabName);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        //For getting back
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        swipeRefreshLayout = findViewById(R.id.fee_card_refresh);

        textview = findViewById(R.id.textview);
        noDataFound = findViewById(R.id.no_data_found);

// Bottom bar

        fe = findViewById(R.id.fe);
        mm = findViewById(R.id.mm);
        cale = findViewById(R.id.calndr);
        prfile = findViewById(R.id.prfile);
        text_class = findViewById(R.id.text_class);
        diaryy = findViewById(R.id.diaryy);
        online_payment = findViewById(R.id.online_payment);
        gallery = findViewById(R.id.gallery);
        calndr = findViewById(R.id.cale);
        student_profile = findViewById(R.id.student_profile);
        class_work = findViewById(R.id.class_work);

        coolgRoomDB = CoolgRoomDB.getDatabase(FeeCardActivity.this);
        feeCardDao = coolgRoomDB.feeCardDao();

        // The path is feecard/<uid>/<student_nid> with the credentials in the query string;
        // username and password are percent-encoded so characters such as & or spaces in them
        // cannot split the query.
        API_URL = Cons.COMMUNITY_URL_FEE + "feecard/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");

        // log without the query string so credentials stay out of the log
        Log.d("APIURLFEECARD", "FEECARD URL  =" + API_URL.substring(0, API_URL.indexOf('?')));

        recyclerView = findViewById(R.id.recyclerView);
        no_value = findViewById(R.id.no_value);

        programList = new ArrayList<>();
        hashMap = new HashMap<>();
        nestedList = new ArrayList<>();

        fee_card_progress = findViewById(R.id.fee_card_progress);
        fee_card_progress.setVisibility(View.VISIBLE);

        // Pulling to refresh only stops the spinner; no new request is sent.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
        });

        // The first load always goes to the network; the local cache is not read here.
        method();
    }

    public void method() {
        fee_card_progress.setVisibility(View.VISIBLE);
        Log.d("FEECARDURL", "FEECARDURL = " + API_URL.substring(0, API_URL.indexOf('?')));

        StringRequest stringRequest = new StringRequest(Request.Method.GET, API_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    fee_card_progress.setVisibility(View.GONE);
                    getResponse(response);
                    Log.d("FEECARDURL", "response = " + response);

                } catch (Exception e) {
                    fee_card_progress.setVisibility(View.GONE);
                    no_value.setVisibility(View.VISIBLE);
                    Log.d("FEECARDURL", "errorrrrrrrrrrr = " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network failure only the spinner is hidden; neither empty-state view is shown
                // and nothing is loaded from the database.
                fee_card_progress.setVisibility(View.GONE);
                Log.d("FEECARDURL", "VolleyError = " + error.getMessage());
            }
        });
        RequestQueue requestQueue = MySingleton.getInstance(getApplicationContext()).getRequestQueue();
        // A 20 second initial timeout and two retries allow up to three attempts before the error
        // listener runs; the backoff multiplier of 1 lets Volley lengthen the timeout on each
        // retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1));
        requestQueue.add(stringRequest);
    }

    private void getResponse(String response) {

        fee_card_progress.setVisibility(View.GONE);
        programList.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The expected shape is {"<student_nid>": {"feecard": [{"program_name": ..., "value":
            // [...]}]}}; a missing key throws JSONException, handled below.
            JSONArray array = jsonObject.getJSONObject(student_nid).getJSONArray("feecard");

            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                program_name = o.getString("program_name");

                JSONArray a = o.getJSONArray("value");
                List<FeeCardComponent> components = new ArrayList<>();
                components.clear();
                for (int j = 0; j < a.length(); j++) {
                    JSONObject o1 = a.getJSONObject(j);
                    String programName = o1.getString("program_name");
                    // The paid_date field fills the due-date slot of FeeCardComponent.
                    String dueDate = o1.getString("paid_date");
                    String compName = o1.getString("comp_name");
                    String balance = o1.getString("balance");
                    String paid = o1.getString("paid");

                    // Only rows whose own program_name matches the enclosing program are kept; for
                    // example, a program A whose value array holds rows for A, A and B yields two
                    // components.
                    if (program_name.equals(programName)) {
                        components.add(new FeeCardComponent(program_name, compName, dueDate, paid, balance));
                    }
                }

                FeeCardModel feeCardModel = new FeeCardModel(program_name, components);
                programList.add(feeCardModel);

                // Runs once per program with the whole list so far, so with three programs the
                // first model is passed to insertFeeCardData three times; the join makes the
                // calling thread wait until each write is done.
                insertFeeCardThreadSafe(programList, components);

                if (programList.size() != 0) {
                    noDataFound.setVisibility(View.GONE);
                } else {
                    noDataFound.setVisibility(View.VISIBLE);
                }

                // The adapter is rebuilt on every iteration; the one set after the loop is what
                // remains on screen.
                MainAdapter adapter = new MainAdapter(programList, program_name);
                recyclerView.setAdapter(adapter);

                Log.d("feecardcompooo", "list size = " + components.size());
                Log.d("feecardcompooo", "program list size = " + programList.size());
            }
        } catch (JSONException | InterruptedException e) {
            fee_card_progress.setVisibility(View.GONE);
            e.printStackTrace();
            no_value.setVisibility(View.VISIBLE);
            Log.d("FEECARDURL", "error = " + e.getMessage());
        }
        // This also covers an empty feecard array, where the loop body never runs and noDataFound
        // keeps its layout state.
        if (programList.size() == 0) {
            no_value.setVisibility(View.VISIBLE);
        }
        MainAdapter adapter = new MainAdapter(programList, program_name);
        recyclerView.setAdapter(adapter);
    }

    public void getFeeCardOffline() {
        fee_card_progress.setVisibility(View.GONE);
        // Room queries run on a worker thread; every view change is posted back with
        // runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                programList = feeCardDao.getFeeCardDataFromLocal();

                if (programList.size() == 0) {
                    runOnUiThread(() -> no_value.setVisibility(View.VISIBLE));
                }

                // This list is used only in the log below; the adapter is built from programList
                // alone.
                List<FeeCardComponent> feeCardComponentList = feeCardDao.getFeeCardComponentFromLocal();

                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Log.d("feecardcompo", "list size = " + feeCardComponentList.size());
                                Log.d("feecardcompo", "program list size = " + programList.size());
                                Log.d("feecardcompooo", "program_name = " + program_name);
                                MainAdapter adapter = new MainAdapter(programList, program_name);
                                recyclerView.setAdapter(adapter);
                            }
                        }
                );

            }
        }.start();
    }

    /**
     * Synchronized on the activity, so two callers cannot overlap their writes; components are
     * written before the program rows.
     */
    private synchronized void insertFeeCardThreadSafe(List<FeeCardModel> programList, List<FeeCardComponent> components) throws InterruptedException {
        Thread thread = new Thread(() -> {
            feeCardDao.insertFeeCardComponent(components);
            feeCardDao.insertFeeCardData(programList);
        });
        thread.start();
        thread.join();
    }

    private synchronized void getFeeCardThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {

            programList = feeCardDao.getFeeCardDataFromLocal();

            runOnUiThread(() -> {
                if (programList.size() != 0) {
                    MainAdapter adapter = new MainAdapter(programList, program_name);
                    recyclerView.setAdapter(adapter);
                } else {
                    // An empty local cache falls back to the network request, which refills the
                    // cache through getResponse.
                    method();
                }
            });
        });
        thread.start();
        // The join returns once the read and the post are done; the adapter swap itself runs
        // afterwards on the UI thread.
        thread.join();
    }

    private synchronized void setTimeStampToApi() {
        new Thread(() -> {
        });
    }

}
