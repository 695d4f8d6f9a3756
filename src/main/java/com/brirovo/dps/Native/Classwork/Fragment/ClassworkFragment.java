/*
 * Shows a student's classwork from a local Room cache and keeps it in step with a server endpoint,
 * splitting cached rows into a classwork list shown here and an assignment list shown in
 * AssignmentFragment's static views. On creation it reads the cache on a worker thread, then
 * either renders it or, when the cache is empty or the screen was opened from a notification,
 * calls method, whose parsed response is inserted into the database and read back through
 * getClassworkFromDb. Pull-to-refresh rebuilds the request URL with the newest cached timestamp,
 * and an OK result from the assignment viewer wipes the table and fetches again. Session values
 * come from ClassworkActivity's static fields, so those must be set before this fragment inflates,
 * and the static lists, adapters and noSearchFound let the static searchView reach the current
 * instance's views.
 */
package com.brirovo.dps.Native.Classwork.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.brirovo.dps.Native.Classwork.ClassworkActivity;
import com.brirovo.dps.Native.Classwork.ClassworkDao;
import com.brirovo.dps.Native.Classwork.ClassworkEntity;
import com.brirovo.dps.Native.Classwork.ClassworkNew.AssignmentFragment;
import com.brirovo.dps.Native.Classwork.ClassworkNew.AssignmentRecyclerAdapter;
import com.brirovo.dps.Native.Classwork.ClassworkNew.AssignmentViewActivity;
import com.brirovo.dps.Native.Classwork.ClassworkRecyclerAdapter;
import com.brirovo.dps.Native.Classwork.ClassworkViewActivity;
import com.brirovo.dps.Native.Classwork.CommentModel;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list adapters call back into clickInterface with the tapped position and a flag telling
 * which tab was tapped, so this fragment opens the detail screens for both lists.
 */
public class ClassworkFragment extends Fragment implements RecyclerViewClickInterface
{
    ProgressBar progressBar;
    RecyclerView recyclerView;
    ClassworkEntity classworkEntity;
    CommentModel commentModel;
    /**
     * classworkEntityListDb holds the rows last read from Room for student_nid and is the source
     * for rendering and for clicks; commonList is rebuilt on every click.
     */
    public List<ClassworkEntity> classworkEntityListDb,commonList;
    public String uid;
    public String student_nid;
    public String username;
    public String userpwd;
    public String student_name;
    /**
     * Holds the text "null" until onActivityResult stores the "key" extra returned by the
     * assignment viewer.
     */
    public String key ="null";
    /**
     * Static, so a new instance replaces these lists in onCreateView and any older reference to
     * them stops being updated.
     */
    public static List<CommentModel> commentModelList;
    public static List<ClassworkEntity> classworkEntityList;
    /**
     * Created once per process and shared by every instance; onCreateView clears it before
     * methodFromAPI appends one timestamp per response entry.
     */
    public static ArrayList<String> timeStampList = new ArrayList<>();
    private String classworkId;
    /**
     * API_URL is built in onCreateView and rebuilt by setTimeStampToApiUrl; timeStamp is taken
     * from the first cached classwork row or from the DAO's getTimeStamp row.
     */
    String tabName,timeStamp,API_URL;
    List<String> stringList = new ArrayList<>();
    /**
     * Guards the empty-cache fetch in getClassworkFromDb: at 0 an empty cache triggers a request,
     * after that an empty cache is rendered as empty instead of fetching again;
     * setTimeStampToApiUrl resets it to 0.
     */
    private int apiCount= 0;
    /**
     * Private preferences file and key where getResponseFromAPI stores the first timestamp of the
     * latest response.
     */
    private static final String SHARED_PREFS = "sharedPrefs";
    private static final String KEY = "myKey";
    private static final String KEY2 = "myKey2";
    /**
     * Static so the static searchView can reach it; it points at the view of the most recently
     * created instance.
     */
    private static TextView noSearchFound;
    private TextView noDataFound;

    ClassworkDao classworkDao;
    CoolgRoomDB coolgRoomDB;
    /**
     * Static so searchView can filter them; both are null until getClassworkFromDb first renders
     * rows, and assignmentRecyclerAdapter stays null while there are no assignment rows.
     */
    static ClassworkRecyclerAdapter classworkRecyclerAdapter;
    static AssignmentRecyclerAdapter assignmentRecyclerAdapter;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Each delayed task below overwrites these fields, but tasks posted earlier are never removed,
     * so every posted runnable still runs after its 30 seconds.
     */
    Handler handler;
    Runnable runnable;

    public ClassworkFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view= inflater.inflate(R.layout.fragment_classwork,container,false);

        // Fresh lists on every view creation, so data from a previous view of this fragment is not
        // shown again.
        commentModelList = new ArrayList<>();
        classworkEntityList = new ArrayList<>();
        classworkEntityListDb = new ArrayList<>();
        commonList = new ArrayList<>();

        recyclerView = view.findViewById(R.id.cw_fragment_recycler_view);
        progressBar = view.findViewById(R.id.cw_fragment_progress_bar);
        swipeRefreshLayout = view.findViewById(R.id.classwork_fragment_swipe);
        noSearchFound= view.findViewById(R.id.no_search_found);
        noDataFound= view.findViewById(R.id.no_data_found);

        // The DAO is used from worker threads only, never directly on the main thread.
        coolgRoomDB = CoolgRoomDB.getDatabase(getContext());
        classworkDao = coolgRoomDB.classworkDao();

        final FragmentManager fm = requireActivity().getSupportFragmentManager();
        // popBackStack is asynchronous, so the entry count does not drop during the loop and one
        // pop of the top entry is queued for every entry present when the loop runs.
        for(int i=0;i<fm.getBackStackEntryCount();++i) {
            fm.popBackStack();
        }

        uid = ClassworkActivity.uid;
        student_nid = ClassworkActivity.student_nid;
        username = ClassworkActivity.username;
        userpwd = ClassworkActivity.userpwd;
        student_name = ClassworkActivity.username;
        classworkId = ClassworkActivity.classworkId;
        tabName = ClassworkActivity.tabName;
        Toast.makeText(getContext(), "Pull down to refresh", Toast.LENGTH_LONG).show();
        // On the first creation timeStamp has not been assigned yet, so string concatenation
        // writes the text null into the timestamp parameter.
        API_URL = Cons.COMMUNITY_URL_FEE+"classwork/"+uid+"/"+student_nid+"?username="+Uri.encode(username)+"&password="+ Uri.encode(userpwd, "utf-8")+"&timestamp="+timeStamp;

        // Cleared before methodFromAPI appends, so index 0 in getResponseFromAPI is the first
        // timestamp of this response.
        timeStampList.clear();
        try {
            // Blocks until the cache has been read on a worker thread; the rendering it posts to
            // the main thread runs only after onCreateView returns.
            getClassworkFromDb(ClassworkFragment.this);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A separate request from method, used only to record the newest timestamp in shared
        // preferences; it neither writes to Room nor updates the lists.
        methodFromAPI(API_URL);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the activity's search box first keeps a stale filter from being applied
                // to the lists that are about to be rebuilt.
                ClassworkActivity.searchView.setQuery("",false);
                ClassworkActivity.searchView.clearFocus();
                Log.d("ClassworkFragment" , "timestamp on refresh = "+timeStamp);
                classworkEntityListDb.clear();
                classworkEntityList.clear();
                commonList.clear();
                commentModelList.clear();
                // Both lists stay hidden until getClassworkFromDb takes its rendering branch;
                // AssignmentFragment's static recyclerView must already exist here.
                recyclerView.setVisibility(View.GONE);
                AssignmentFragment.recyclerView.setVisibility(View.GONE);
                try {
                    // Reads the newest cached timestamp and then issues the refresh request with
                    // it; the refresh spinner is stopped by getResponse or the error listener.
                    setTimeStampToApiUrl();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    /**
     * Sends a GET to the given URL through the shared Volley queue; the response goes to
     * getResponseFromAPI and any exception it throws hides the progress bar instead of
     * propagating.
     */
    private void methodFromAPI(String API_URL)
    {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, API_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    getResponseFromAPI(response);
                    Log.d("NoticeActivity" , "response = "+response);
                }
                catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                    Log.d("NoticeActivity" , "errorrrrrrrrrrr = "+e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.d("NoticeActivity" , "VolleyError = "+error.getMessage());
                Toast.makeText(getContext(), "Error :" + error.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });

        RequestQueue queue = MySingleton.getInstance(requireContext()).getRequestQueue();
        // Volley waits 20 seconds per attempt and retries twice with a backoff multiplier of 1.0,
        // so a dead connection can take up to three attempts of 20 seconds each before the error
        // listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0F));
        queue.add(stringRequest);
    }

    /**
     * Walks the top-level keys of the response, appends each entry's timestamp to timeStampList
     * and saves the first collected timestamp under KEY; it does not touch the lists or the
     * database.
     */
    private void getResponseFromAPI(String response)
    {
        Log.d("AssignmentEx", "response = " + response);
        try {
            JSONObject obj = new JSONObject(response);
            Iterator iteratorObj = obj.keys();
            while (iteratorObj.hasNext()) {
                String jsonObjKey = (String) iteratorObj.next();
                // Every top-level key other than cw_count must map to a JSON object, otherwise
                // getJSONObject throws and the remaining entries are skipped by the catch below.
                if (!jsonObjKey.equalsIgnoreCase("cw_count")) {
                    JSONObject jsonObject = obj.getJSONObject(jsonObjKey);

                    // getString throws when a field is missing, so one entry lacking any of these
                    // fields ends the whole loop.
                    String timestamp = jsonObject.getString("timestamp");
                    String assignmentStatus = jsonObject.getString("assignment_status");
                    String submitStatus = jsonObject.getString("submit_status");
                    String resubmitDueDate = jsonObject.getString("resubmit_due_date");
                    String submitAttachment = jsonObject.getString("submit_attachment");
                    String submitAttachmentType = jsonObject.getString("submit_attachment_type");
                    String returnAttachment = jsonObject.getString("return_attachment");
                    String returnAttachmentType = jsonObject.getString("return_attachment_type");
                    String answerKeyAttachment = jsonObject.getString("answer_key_attachment");
                    String answerKeyAttachmentType = jsonObject.getString("answer_key_attachment_type");

                    timeStampList.add(jsonObject.getString("timestamp"));
                    JSONArray commentArray = jsonObject.getJSONArray("comments");

                    // Index 0 is always the first entry's timestamp: with entries stamped A then B
                    // the list becomes [A, B] and A is written on both passes.
                    String timeStamp = timeStampList.get(0);
                    Log.e("timeStamp", "time====" + timeStamp);
                    Log.e("timeStamp", "timeLIST====" + timeStampList.toString());

                    // requireNonNull throws if the fragment is detached when the response arrives;
                    // the outer catch only logs it.
                    SharedPreferences sharedPreferences = Objects.requireNonNull(getContext()).getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(KEY, timeStamp);
                    editor.apply();

                }
            }
        }
        catch (Exception e)
        {
            Log.d("AssignmentEx", "Class Fragment Exception = " + e.getMessage());
        }
    }

    /**
     * Sends the GET that feeds the cache; success goes to getResponse, failure hides the progress
     * bar, stops the pull-to-refresh spinner and shows a generic message.
     */
    public void method (String API_URL) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, API_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    getResponse(response);
                    Log.d("NoticeActivity" , "response = "+response);
                }
                catch (Exception e){
                    progressBar.setVisibility(View.GONE);
                    Log.d("NoticeActivity" , "errorrrrrrrrrrr = "+e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Log.d("NoticeActivity" , "VolleyError = "+error.getMessage());
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getContext(), "Something went wrong. Please try after someTime",
                        Toast.LENGTH_SHORT).show();
            }
        });

        RequestQueue queue = MySingleton.getInstance(requireContext()).getRequestQueue();
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 1.0F));
        queue.add(stringRequest);
    }
    /**
     * Rebuilds classworkEntityList from the response, stores it in Room and re-renders from the
     * database, so the screen always shows what was stored rather than the raw response.
     */
    private void getResponse(String response)
    {
        progressBar.setVisibility(View.GONE);
        // All three shared lists are emptied first, so a failed parse leaves them empty rather
        // than half old and half new.
        classworkEntityList.clear();
        commentModelList.clear();
        classworkEntityListDb.clear();
        Log.d("AssignmentEx", "response = " + response);
        try {
            JSONObject obj = new JSONObject(response);
            Iterator iteratorObj = obj.keys();
            while (iteratorObj.hasNext()) {
                String jsonObjKey = (String) iteratorObj.next();
                if (!jsonObjKey.equalsIgnoreCase("cw_count")) {
                    JSONObject jsonObject = obj.getJSONObject(jsonObjKey);

                    String cwNid = jsonObject.getString("cw_nid");
                    String title = jsonObject.getString("title");
                    String subject = jsonObject.getString("subject");
                    String assignmentType = jsonObject.getString("assignment_type");
                    String postedOn = jsonObject.getString("posted_on");
                    String body = jsonObject.getString("body");
                    String details = jsonObject.getString("details");
                    String assignmentDueDate = jsonObject.getString("assignment_due_date");
                    String attachment = jsonObject.getString("attachment");
                    String attachmentType = jsonObject.getString("attachment_type");
                    String childNid = jsonObject.getString("child_nid");
                    String timestamp = jsonObject.getString("timestamp");
                    String assignmentStatus = jsonObject.getString("assignment_status");
                    String submitStatus = jsonObject.getString("submit_status");
                    String resubmitDueDate = jsonObject.getString("resubmit_due_date");
                    String submitAttachment = jsonObject.getString("submit_attachment");
                    String submitAttachmentType = jsonObject.getString("submit_attachment_type");
                    String returnAttachment = jsonObject.getString("return_attachment");
                    String returnAttachmentType = jsonObject.getString("return_attachment_type");
                    String answerKeyAttachment = jsonObject.getString("answer_key_attachment");
                    String answerKeyAttachmentType = jsonObject.getString("answer_key_attachment_type");

                    JSONArray commentArray = jsonObject.getJSONArray("comments");
                    // Comments of every entry accumulate in the one shared commentModelList, each
                    // tagged with the cw_nid of the entry it came from.
                    for (int j = 0; j < commentArray.length(); j++) {
                        JSONObject jsonObj = commentArray.getJSONObject(j);
                        String comId = jsonObj.getString("posted_by_nid");
                        String comVal = jsonObj.getString("comment_value");

                        commentModel = new CommentModel(comId,comVal,cwNid);
                        commentModelList.add(commentModel);
                    }


                    // The entity is keyed by the session uid and student_nid, not by values from
                    // the response, so rows are filed under the student who made the request.
                    classworkEntity = new ClassworkEntity(uid, student_nid, cwNid, title, subject, assignmentType,
                            postedOn, body, details, assignmentDueDate, attachment, attachmentType, childNid, timestamp,
                            assignmentStatus, submitStatus, resubmitDueDate, submitAttachment, returnAttachment, returnAttachmentType,
                            answerKeyAttachment, answerKeyAttachmentType, commentModelList,submitAttachmentType);
                    classworkEntity.setCommentModelList(commentModelList);
                    classworkEntityList.add(classworkEntity);
                }
            }
            // insertThreadSafe joins its worker thread, so the rows are in the database before
            // getClassworkFromDb reads them back.
            insertThreadSafe(classworkEntityList);
            getClassworkFromDb(ClassworkFragment.this);
            // Reached only when parsing and insertion did not throw; the catch below also stops
            // the spinner.
            swipeRefreshLayout.setRefreshing(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // The progress bar is hidden again a few lines below; what lasts is the posted
            // runnable, which shows the no-data text after 30 seconds.
            progressBar.setVisibility(View.VISIBLE);
            handler = new Handler();
            runnable = new Runnable() {
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    Log.e("ag--", "run 11 : ");
                }
            };
            handler.postDelayed(runnable, 30000);
            Toast.makeText(getContext(), "Something went wrong. Please try after someTime",
                    Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            Log.d("AssignmentEx", "Class Fragment Exception = " + e.getMessage());
        }
    }

    /**
     * apiCount here is the tab flag passed by the adapter, not the field: 0 opens
     * ClassworkViewActivity for a classwork row and 1 opens AssignmentViewActivity for an
     * assignment row.
     */
    @Override
    public void clickInterface(int position, int apiCount) {
        commonList.clear();

        if (apiCount == 0)
        {
            for (ClassworkEntity classworkEntity : classworkEntityListDb)
            {
                // Status "0" marks a classwork row; getClassworkFromDb uses the same test to split
                // the lists.
                if (classworkEntity.getStatus().equalsIgnoreCase("0"))
                {
                    commonList.add(classworkEntity);
                }
            }
            // The row is looked up by position in the adapter's static onlyClassworkEntityList,
            // not in classworkEntityListDb, so the position must index that list.
            classworkEntity = ClassworkRecyclerAdapter.onlyClassworkEntityList.get(position);
            Intent intent = new Intent(getContext(), ClassworkViewActivity.class);
            intent.putExtra("student_nid",student_nid);

            String bodyValue = String.valueOf(classworkEntity.getBody());
            // The body is handed over through shared preferences instead of the intent
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
            editor.putString("cfbcKey",bodyValue);
            editor.apply();

            intent.putExtra("title",classworkEntity.getTitle());
            intent.putExtra("subject",classworkEntity.getSubject());
            intent.putExtra("assignment_type",classworkEntity.getAssignmentType());
            intent.putExtra("detail",classworkEntity.getDetails());
            intent.putExtra("posted_on",classworkEntity.getPosted_on());
            intent.putExtra("attachment",classworkEntity.getAttachment());
            intent.putExtra("attachment_type",classworkEntity.getAttachment_type());
            intent.putExtra("cw_nid",classworkEntity.getCw_nid());
            intent.putExtra("test",classworkEntity.getCommentValue());
            intent.putExtra("tab_name",tabName);
            // The cast throws ClassCastException unless getCommentModelList returns an ArrayList,
            // and the extra requires CommentModel to be Parcelable.
            intent.putParcelableArrayListExtra("comment", (ArrayList<? extends Parcelable>) classworkEntity.getCommentModelList());

            try {
                startActivity(intent);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Both ifs are checked, so a flag other than 0 or 1 opens nothing.
        if (apiCount == 1)
        {
            for (ClassworkEntity classworkEntity : classworkEntityListDb)
            {
                if (classworkEntity.getStatus().equalsIgnoreCase("1"))
                {
                    commonList.add(classworkEntity);
                }
            }
            // The new entity is replaced at once by the adapter's row; it only shadows the field
            // of the same name.
            ClassworkEntity classworkEntity = new ClassworkEntity();
            classworkEntity = AssignmentRecyclerAdapter.onlyClassworkEntityList.get(position);
            Intent intent = new Intent(getContext(), AssignmentViewActivity.class);

            String bodyValue = String.valueOf(classworkEntity.getBody());
            // The body is handed over through shared preferences instead of the intent
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
            editor.putString("afbcKey",bodyValue);
            editor.apply();

            intent.putExtra("title",classworkEntity.getTitle());
            intent.putExtra("subject",classworkEntity.getSubject());
            intent.putExtra("assignment_type",classworkEntity.getAssignmentType());
            intent.putExtra("detail",classworkEntity.getDetails());
            intent.putExtra("posted_on",classworkEntity.getPosted_on());
            intent.putExtra("attachment",classworkEntity.getAttachment());
            intent.putExtra("attachment_type",classworkEntity.getAttachment_type());
            intent.putExtra("cw_nid",classworkEntity.getCw_nid());
            intent.putExtra("test",classworkEntity.getCommentValue());
            intent.putExtra("submit_status",classworkEntity.getSubmitStatus());
            intent.putParcelableArrayListExtra("comment", (ArrayList<? extends Parcelable>) classworkEntity.getCommentModelList());

            // The assignment viewer receives the session credentials as extras, unlike the
            // classwork viewer, which gets only student_nid.
            intent.putExtra("uid",uid);
            intent.putExtra("student_nid",student_nid);
            intent.putExtra("username",username);
            intent.putExtra("userpwd",userpwd);
            intent.putExtra("student_name",student_name);
            intent.putExtra("return_attachment",classworkEntity.getReturnAttachment());
            intent.putExtra("return_attachment_type",classworkEntity.getReturnAttachmentType());
            intent.putExtra("submit_attachment",classworkEntity.getSubmitAttachment());
            intent.putExtra("submit_attachment_type",classworkEntity.getSubmitAttachmentType());
            intent.putExtra("answer_key",classworkEntity.getAnswerKeyAttachment());
            intent.putExtra("answer_key_type",classworkEntity.getAnswerKeyAttachmentType());
            // The due-date extra is filled from getSubmission rather than from a due-date getter.
            intent.putExtra("assignment_due_date",classworkEntity.getSubmission());
            intent.putExtra("resubmit_due_date",classworkEntity.getResubmitDueDate());
            try{
                // Request code 1 is the code onActivityResult checks before wiping and refetching
                // the cache.
                startActivityForResult(intent, 1);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

   /**
    * Inserts the given list on RxJava's single scheduler and logs completion or the error on the
    * main thread; the caller does not wait for it.
    */
   private void insetClassworkToDb(List<ClassworkEntity> classworkEntityList)
   {
       Completable.fromAction(new Action() {
           @Override
           public void run() throws Exception {
               classworkDao.insertClassworkData(classworkEntityList);
           }
       }).andThen(Completable.fromAction(new Action() {
           @Override
           public void run() throws Exception {
           }
       })).observeOn(AndroidSchedulers.mainThread())
               .subscribeOn(Schedulers.single())
               .subscribe(new CompletableObserver() {
                   @Override
                   public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d)
                   {}
                   @Override
                   public void onComplete()
                   {
                       Log.d("METHODRUN","JOB COMPLETED  = ");
                   }
                   @Override
                   public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                       Log.d("METHODRUN","Throwable = "+e.getMessage());
                   }
               });
   }

    /**
     * Deletes every stored row and then inserts the current classworkEntityList field in one
     * action, so on the single-thread scheduler the insert always follows the delete.
     */
    private void deleteClassworkToDb()
    {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception
            {
                classworkDao.deleteAllClasswork();
                classworkDao.insertClassworkData(classworkEntityList);
            }
        }).andThen(Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
            }
        })).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.single())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d)
                    {}
                    @Override
                    public void onComplete()
                    {
                        Log.d("METHODRUN","JOB COMPLETED  = ");
                    }
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        Log.d("METHODRUN","Throwable = "+e.getMessage());
                    }
                });
    }
    /**
     * Deletes all stored classwork on a worker thread and blocks the caller until it finishes, so
     * a request issued right after starts from an empty table.
     */
    private synchronized void deleteThreadSafe() throws InterruptedException {
       Thread t1 = new Thread(new Runnable() {
           @Override
           public void run()
           {
               classworkDao.deleteAllClasswork();
               // getActivity returns null once the fragment is detached, in which case this call
               // throws on the worker thread.
               getActivity().runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                   }
               });
           }
       });
       t1.start();
       t1.join();
    }

    /**
     * Inserts on a worker thread and joins it, so callers see the rows in Room as soon as this
     * returns; failures inside the thread are only printed.
     */
    private synchronized void insertThreadSafe(List<ClassworkEntity> classworkEntityList) throws InterruptedException {
        try {
            Thread t1 = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        classworkDao.insertClassworkData(classworkEntityList);
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            t1.start();
            t1.join();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the cached rows for student_nid on a worker thread and joins it, so
     * classworkEntityListDb is filled on return, while the UI work it posts runs later on the main
     * thread and either fetches from the server or renders both lists.
     */
    private synchronized void getClassworkFromDb(RecyclerViewClickInterface clickInterface) throws InterruptedException
    {
       Thread t1 = new Thread(new Runnable() {
           @Override
           public void run()
           {
               try {
                   classworkEntityListDb.clear();

                   // The DAO query runs twice when rows exist: once for the size check and once
                   // for the list that is kept.
                   if (classworkDao.getAllClassworkList(student_nid).size() != 0)
                   {
                       try {
                           // The field is replaced by the DAO's list rather than filled, so the
                           // clear above matters only when the cache is empty.
                           classworkEntityListDb = classworkDao.getAllClassworkList(student_nid);
                       }
                       catch (Exception e)
                       {
                           e.printStackTrace();
                       }
                   }

                   // Runs after the calling main-thread task finishes, so in onCreateView it runs
                   // after onResume has already seen the filled classworkEntityListDb.
                   Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                       @Override
                       public void run() {

                           // Opened from a notification: fetch from the server once without
                           // rendering the cache, then clear classworkId so the read-back from
                           // getResponse takes a later branch.
                           if (classworkId != null && classworkId.equalsIgnoreCase("classwork_notifications"))
                           {
                               method(API_URL);
                               classworkId = null;
                           }
                           else if (classworkEntityListDb.size() == 0 && apiCount == 0)
                           {
                               // Example trace: empty cache with apiCount 0 sends one request and
                               // sets apiCount to 1; if the response stores nothing, the read-back
                               // in getResponse finds the cache still empty with apiCount 1 and
                               // renders the empty lists instead of requesting again.
                               method(API_URL);
                               apiCount += 1;
                               // classworkEntityList is empty here unless a response was parsed
                               // earlier, so the spinner is shown for at most 30 seconds while the
                               // request runs.
                               if (classworkEntityList.size() == 0) {
                                   progressBar.setVisibility(View.VISIBLE);
                                   handler = new Handler();
                                   runnable = new Runnable() {
                                       public void run() {
                                           progressBar.setVisibility(View.GONE);
                                           Log.e("ag--", "run 12 : ");
                                       }
                                   };
                                   handler.postDelayed(runnable, 30000);
                               }
                       }
                       else {
                           // Rendering branch: cached rows are shown, or the fetch has already run
                           // once and the empty result is shown.
                           noDataFound.setVisibility(View.GONE);
                           progressBar.setVisibility(View.GONE);
                           recyclerView.setVisibility(View.VISIBLE);
                           recyclerView.setNestedScrollingEnabled(false);
                           AssignmentFragment.recyclerView.setVisibility(View.VISIBLE);
                           List<ClassworkEntity> classworkEntities = new ArrayList<>();
                           List<ClassworkEntity> assignmentEntities = new ArrayList<>();

                           // Status "0" rows go to the classwork list and every other status,
                           // including unexpected ones, goes to the assignment list.
                           for (ClassworkEntity entity : classworkEntityListDb)
                           {
                               if (entity.getStatus().equalsIgnoreCase("0"))
                               {
                                   classworkEntities.add(entity);
                               }
                               else {
                                   assignmentEntities.add(entity);
                               }
                           }
                           ((ClassworkActivity) requireActivity()).setArrayList(assignmentEntities);
                           // The assignment rows are also handed to the activity first; the
                           // adapter receives the shared commentModelList, which is empty when the
                           // rows came only from the cache.
                           classworkRecyclerAdapter = new ClassworkRecyclerAdapter(classworkEntities, clickInterface,commentModelList);
                           recyclerView.setAdapter(classworkRecyclerAdapter);
                           classworkRecyclerAdapter.notifyDataSetChanged();
                           if (classworkEntities.size()!= 0)
                           {
                               // The first classwork row's timestamp becomes the one sent on
                               // refresh; which row is first depends on the DAO query's order.
                               timeStamp = classworkEntities.get(0).getTimestamp();
                           }
                           else {
                               // No classwork rows: spinner for up to 30 seconds, then the no-data
                               // text.
                               progressBar.setVisibility(View.VISIBLE);
                               handler = new Handler();
                               runnable = new Runnable() {
                                   public void run() {
                                       progressBar.setVisibility(View.GONE);
                                       noDataFound.setVisibility(View.VISIBLE);
                                       Log.e("ag--", "run 13 : ");
                                   }
                               };
                               handler.postDelayed(runnable, 30000);

                           }

                           AssignmentFragment.recyclerView.setNestedScrollingEnabled(false);
                           // AssignmentFragment's static views must exist here; with no
                           // assignments its adapter is left as before and only its no-data text
                           // is shown.
                           if (assignmentEntities.size() == 0)
                           {
                              AssignmentFragment.noDataFound.setVisibility(View.VISIBLE);
                           }
                           else {
                               assignmentRecyclerAdapter = new AssignmentRecyclerAdapter(assignmentEntities,clickInterface);
                               AssignmentFragment.recyclerView.setAdapter(assignmentRecyclerAdapter);
                               assignmentRecyclerAdapter.notifyDataSetChanged();

                               Log.d("THESIZE" , "list size = "+classworkEntityListDb.size());
                           }
                       }
                   }
                   });
               }
               catch (Exception e)
               {
                   e.printStackTrace();
               }
           }
       });
       t1.start();
       t1.join();
    }

    /**
     * Runs after onCreateView, whose join has already filled classworkEntityListDb, so an empty
     * list here means the cache was empty and a server fetch is pending.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("ag--", "onResume 2 : "+classworkEntityListDb.size());
        if (classworkEntityListDb.size() == 0 ){
            progressBar.setVisibility(View.VISIBLE);
            handler = new Handler();
            runnable = new Runnable() {
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    Log.e("ag--", "run 15 : ");
                }
            };
            handler.postDelayed(runnable, 30000);
        }else {
            progressBar.setVisibility(View.GONE);
            noDataFound.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the assignment viewer's result: only request code 1 with RESULT_OK triggers a wipe
     * and full refetch; any other result leaves the cache as it is.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // data is assumed non-null whenever the result is RESULT_OK; a null Intent would
                // throw here.
                key = data.getStringExtra("key");
                // The stored rows are dropped and every row is fetched again, with the new status.
                try {
                    deleteThreadSafe();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Unlike the refresh URL, this one carries no timestamp parameter, and
                // deleteThreadSafe has already emptied the table before the request is queued.
                method(Cons.COMMUNITY_URL_FEE+"classwork/"+uid+"/"+student_nid+"?username="+Uri.encode(username)+"&password="+ Uri.encode(userpwd, "utf-8"));
            }
        }
    }
    /**
     * Filters the classwork adapter when position is 0 and the assignment adapter otherwise, then
     * sets the matching noSearchFound label; exceptions, such as a null adapter before any
     * rendering, are swallowed.
     */
    public static void searchView (String newText, int position)
    {
        try {
            if (position == 0) {

                // The adapter's filter is applied first, and the list read on the next line is
                // then checked for the search text.
                classworkRecyclerAdapter.getFilter().filter(newText);

                final List<ClassworkEntity> cwEntityList = classworkRecyclerAdapter.getAllClassworkSearchList();
                StringBuilder strTittle = new StringBuilder();
                StringBuilder strBody = new StringBuilder();
                StringBuilder strPostedOn = new StringBuilder();

                // Titles, bodies and dates are each joined with no separator, so a match can span
                // two entries: titles "Math" and "Art" give "mathart", which contains "hart".
                for (int i = 0; i < cwEntityList.size(); i++) {
                    strTittle.append(cwEntityList.get(i).getTitle());
                    strBody.append(cwEntityList.get(i).getBody());
                    strPostedOn.append(cwEntityList.get(i).getPosted_on());
                }

                String cwTitle = strTittle.toString().toLowerCase().trim();
                String cwBody = strBody.toString().toLowerCase().trim();
                String cwPostedOn = strPostedOn.toString().toLowerCase().trim();
                // The label is shown in both cases with different text; only an empty query hides
                // it.
                if (!cwTitle.contains(newText.toLowerCase()) && !cwBody.contains(newText.toLowerCase()) && !cwPostedOn.contains(newText.toLowerCase())) {
                    //This means this search test is not related with any classwork of this student.
                    noSearchFound.setText(R.string.no_search_found);
                    noSearchFound.setVisibility(View.VISIBLE);
                } else {
                    //This means this search text is related with any classwork of this student.
                    noSearchFound.setText(R.string.related_search);
                    noSearchFound.setVisibility(View.VISIBLE);
                }
                // Checked last so that clearing the query always hides the label, whichever text
                // was set above.
                if (newText.isEmpty()) {
                    noSearchFound.setVisibility(View.GONE);
                }
            }
            else {

                // Any position other than 0 is treated as the assignment tab.
                assignmentRecyclerAdapter.getFilter().filter(newText);

                final List<ClassworkEntity> asgnEntityList = assignmentRecyclerAdapter.getAllAssignmentSearchList();
                StringBuilder strTittle = new StringBuilder();
                StringBuilder strBody = new StringBuilder();
                StringBuilder strPostedOn = new StringBuilder();

                for (int i = 0; i < asgnEntityList.size(); i++) {
                    strTittle.append(asgnEntityList.get(i).getTitle());
                    strBody.append(asgnEntityList.get(i).getBody());
                    strPostedOn.append(asgnEntityList.get(i).getPosted_on());
                }

                String asTitle = strTittle.toString().toLowerCase().trim();
                String asBody = strBody.toString().toLowerCase().trim();
                String asPostedOn = strPostedOn.toString().toLowerCase().trim();
                if (!asTitle.contains(newText.toLowerCase()) && !asBody.contains(newText.toLowerCase()) && !asPostedOn.contains(newText.toLowerCase())) {
                    //This means this search test is not related with any assignment of this student.
                    AssignmentFragment.noSearchFound.setText(R.string.no_search_found);
                    AssignmentFragment.noSearchFound.setVisibility(View.VISIBLE);
                }
                else {
                    //This means this search text is related with any assignment of this student.
                    AssignmentFragment.noSearchFound.setText(R.string.related_search);
                    AssignmentFragment.noSearchFound.setVisibility(View.VISIBLE);
                }
                if (newText.isEmpty()) {
                    AssignmentFragment.noSearchFound.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the newest cached row on a worker thread, then on the main thread resets apiCount,
     * rebuilds API_URL with that timestamp and calls method; the join waits only for the read, and
     * the request is queued after the caller returns.
     */
    private synchronized void setTimeStampToApiUrl() throws InterruptedException
    {
        Thread t2 = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ClassworkEntity newest = classworkDao.getTimeStamp(student_nid);
                // With no cached rows timeStamp keeps its previous value, which is still unset if
                // nothing has been cached or rendered.
                if (newest != null) {
                    timeStamp = newest.getTimestamp();
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting apiCount lets getClassworkFromDb fetch again if the refreshed
                        // cache turns out empty.
                        apiCount = 0;
                        API_URL = Cons.COMMUNITY_URL_FEE + "classwork/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") + "&timestamp=" + timeStamp;
                        method(API_URL);
                    }

                });
            }
        });
        t2.start();
        t2.join();
    }
}
