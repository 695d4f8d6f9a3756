/*
 * Shows one student's handbook attachments, cached in a Room database and refreshed from a web
 * API, and opens or downloads an attachment when a row is clicked. On create, cached rows are read
 * on a worker thread. If the cache is empty and no request has run yet, a Volley GET fetches the
 * list, the reply replaces the cache, and the cache is read again to fill the RecyclerView.
 * Pull-to-refresh repeats the request with the newest cached timestamp appended. A click either
 * shows a downloaded image or PDF in a viewer panel, which hides the list and toolbar until back
 * is pressed, or hands the URL to DownloadManager.
 */
package com.brirovo.dps.Native.HandBook;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class HandbookActivity extends AppCompatActivity implements RecyclerViewClickInterface {
    /**
     * Each of these substrings is replaced by "-" in the decoded file name before it is used under
     * the Downloads folder; e.g. "a/b?.pdf" becomes "a-b-.pdf".
     */
    private static final String[] FILE_SYSTEM_UNSAFE = {"/","\\","..",":","\"","?","*","<",">","#","%","^","&"};
    private String timeStamp,username,studentName,userpwd,uid,student_nid,core_food_menu,API;
    private RecyclerView recyclerView;
    /**
     * These view fields are static and reassigned in every onCreate, so they point at the views of
     * the most recently created instance.
     */
    public static PDFView pdfView;
    public static Toolbar toolbar;
    private ProgressBar progressBar;
    private com.brirovo.dps.Native.HandBook.HandbookRecyclerAdapter handbookRecyclerAdapter;
    private List<HandbookEntity> handbookEntityList;
    public static RelativeLayout back;
    private HandbookDao handbookDao;
    private com.brirovo.dps.Native.StudentDasboard.StudentDashboardOtherSettingDao settingDao;
    private CoolgRoomDB coolgRoomDB;
    public static SwipeRefreshLayout hb_swipe;
    public static RelativeLayout pdf_rl_2;
    public static ImageView imgview;
    /**
     * Counts fetches started from getHandbookThreadSafe. While it is non-zero, an empty cache no
     * longer starts a request, so an empty server reply cannot loop through fetch, store, read and
     * fetch again. setTimeStampToApiUrl resets it to 0.
     */
    private int apiCount = 0;
    /**
     * Timestamp of the first cached row, set whenever a non-empty list is shown and sent as the
     * timeStamp parameter on refresh; it stays null until then.
     */
    private static String hbTimeStamp;
    private SwipeRefreshLayout swipeRefreshLayout;
    TextView text_pdf;
    String tabName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handbook);

        // Extras must be read first because the toolbar title uses tabName and the API URL uses
        // the credentials and ids.
        getAllIntents();

        text_pdf = findViewById(R.id.text_pdf);
        hb_swipe = findViewById(R.id.hb_swipe);
        pdf_rl_2 = findViewById(R.id.pdf_rl_2);
        pdfView = findViewById(R.id.pdfView);
        imgview = findViewById(R.id.imgview);
        back = findViewById(R.id.back);

        // Closes the viewer panel and restores the list and toolbar, the same as onBackPressed
        // does while the toolbar is hidden.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.setVisibility(View.VISIBLE);
                hb_swipe.setVisibility(View.VISIBLE);
                pdf_rl_2.setVisibility(View.GONE);
            }
        });


        toolbar = findViewById(R.id.hb_activity_toolbar);
        toolbar.setTitle(tabName);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        Toast.makeText(HandbookActivity.this, "Pull down to refresh", Toast.LENGTH_LONG).show();
        handbookEntityList = new ArrayList<>();
        coolgRoomDB = CoolgRoomDB.getDatabase(this);
        handbookDao = coolgRoomDB.handbookDao();
        settingDao = coolgRoomDB.settingDao();
        recyclerView = findViewById(R.id.ftRecyclerView);
        progressBar = findViewById(R.id.hb_activity_progress_bar);
        swipeRefreshLayout = findViewById(R.id.hb_swipe);
        // uid and the student nid go in the path. The credentials are URL-encoded query
        // parameters, so characters such as "&" or spaces cannot split the query.
        API = Cons.COMMUNITY_URL_FEE + "handbook/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8");
        try {
            getHandbookThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A pull rebuilds the URL with the timestamp and fetches again, whatever the cache holds.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            try {
                setTimeStampToApiUrl();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    private void getAllIntents(){
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        studentName = intent.getStringExtra("student_name");
        tabName = intent.getStringExtra("tab_name");
    }

    private void getHandbookApi(String url){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                handbookEntityList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()){
                        String currentKey = iterator.next();
                        JSONObject object = jsonObject.getJSONObject(currentKey);
                        String attachment = object.getString("attachment");
                        String type = object.getString("attachment_type");
                        String name = object.getString("attachment_name");
                        String timeStamp = object.getString("timestamp");
                        HandbookEntity handbookEntity = new HandbookEntity(attachment, type, name, timeStamp);
                        handbookEntityList.add(handbookEntity);
                    }
                    // Unless the student's core food menu setting is "1", the entry at index 1 is
                    // dropped; e.g. three entries with the setting "0" or null keep entries 0 and
                    // 2.
                    if (!"1".equals(core_food_menu) && handbookEntityList.size() > 1){
                        handbookEntityList.remove(1);
                    }

                    // The cache is replaced and then reread, so the adapter shows exactly what the
                    // database holds. On the first load apiCount is already 1, so an empty result
                    // does not start another fetch.
                    insertHandbookThreadSafe(handbookEntityList);
                    getHandbookThreadSafe();
                    swipeRefreshLayout.setRefreshing(false);
                } catch (JSONException | InterruptedException e) {
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure or timeout both spinners stop and the list keeps what it
                // showed.
                error.getMessage();
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        RequestQueue requestQueue = MySingleton.getInstance(this).getRequestQueue();
        // Uses a 6-second timeout and 0 retries, so a failed request reaches the error listener
        // after a single attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy( 6000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Room rejects main-thread queries by default, so the delete and insert run on a worker
     * thread. The delete comes first so old rows never mix with the new list. join blocks the
     * caller until both finish, so the read that follows sees the new rows.
     */
    public synchronized void insertHandbookThreadSafe(List<HandbookEntity> list) throws InterruptedException {
        Thread thread = new Thread(() -> {
            handbookDao.deleteHandbook();
            handbookDao.insertHandbookData(list);
        });
        thread.start();
        thread.join();
    }

    /**
     * Reads the rows and the core food menu setting on a worker thread. join waits only for that
     * read; the runOnUiThread block is posted to the main thread and runs after this method
     * returns.
     */
    public synchronized void getHandbookThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            handbookEntityList = handbookDao.getHandBook();
            core_food_menu = settingDao.getCoreFoodMenuSetting(student_nid);
            runOnUiThread(() -> {
                // Only an empty cache on the first try fetches from the server. Otherwise the list
                // is shown, and it may be empty.
                if (handbookEntityList.size() == 0 && apiCount == 0){
                    getHandbookApi(API);
                    apiCount++;
                }
                else{
                    progressBar.setVisibility(View.GONE);
                    // Builds a new layout manager and adapter each time, over the list instance
                    // returned by the DAO.
                    recyclerView.setLayoutManager(new LinearLayoutManager(HandbookActivity.this));
                    handbookRecyclerAdapter = new HandbookRecyclerAdapter(handbookEntityList, HandbookActivity.this);
                    recyclerView.setAdapter(handbookRecyclerAdapter);
                    if(handbookEntityList.size() != 0){
                        // The timestamp of row 0 becomes the marker sent on the next refresh.
                        hbTimeStamp = handbookEntityList.get(0).timeStamp;
                    }
                }

            });
        });
        thread.start();
        thread.join();
    }

    @Override
    public void clickInterface(int position, int subPosition) {
        // position indexes the same list that was handed to the adapter, so the clicked row
        // matches the entry.
        HandbookEntity handbookEntity = handbookEntityList.get(position);
        // Takes the last path segment of the URL and turns "%20" into spaces; e.g.
        // ".../docs/School%20Rules.pdf" gives "School Rules.pdf". A URL with no "/" is used whole,
        // because lastIndexOf returns -1.
        String fileName = handbookEntity.getAttachment().substring(handbookEntity.getAttachment().lastIndexOf('/') + 1).replace("%20", " ");
        Download(HandbookActivity.this,handbookEntity.getAttachment(),fileName,position);
    }

    public synchronized void setTimeStampToApiUrl() throws InterruptedException {
        Thread thread = new Thread(() -> {
            handbookDao.getTimestamp();
            runOnUiThread(() -> {
                // Resetting the count lets the read after this response fetch once more if the
                // result is empty. API keeps the timestamp version for that fetch.
                apiCount = 0;
                API = Cons.COMMUNITY_URL_FEE + "handbook/" + uid + "/" + student_nid + "?username=" + Uri.encode(username) + "&password=" + Uri.encode(userpwd, "utf-8") + "&timeStamp=" + hbTimeStamp;
                getHandbookApi(API);
            });
        });
        thread.start();
        thread.join();
    }

    public void Download(Context context, String fileUri, String fileName,int position) {
        Log.e("ag--", "fileName 3 : " + fileName);
        Log.e("ag--", "fileUri 4 : " + fileUri);
        try {
            // Decodes any remaining percent escapes, and "+" becomes a space. This happens before
            // the replacements, so an encoded "%2F" decodes to "/" and then becomes "-".
            String download = URLDecoder.decode(fileName, "UTF-8");
            Log.e("ag--", "fileName 5 : " + download);
            for (String c : FILE_SYSTEM_UNSAFE){
                download = download.replace(c, "-");
            }
            Log.e("ag--", "download 11 : " + download);

            // Whether this file exists decides between opening and downloading. The name matches
            // the DownloadManager destination below, so a finished download is found on the next
            // click.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + download);
            Log.e("ag--", "file 6 : " + file);
            if (file.exists()) {
                Log.e("ag--", "file 7 : " + file);
                // FileProvider throws IllegalArgumentException for a file outside its configured
                // paths, and the catch below shows that as a toast.
                Uri photoURI = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".fileprovider",
                        file);
                Log.e("ag--", "photoURI 8 : " + photoURI);
                // The type is chosen by a substring match on the URI, not by attachment_type.
                // ".jpg", ".jpeg" and ".png" are shown as images, then ".pdf" as a document. Any
                // other existing file only gets a toast.
                if(photoURI.toString().contains(".jpg") || photoURI.toString().contains(".jpeg") || photoURI.toString().contains(".png")){
                    hb_swipe.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                    pdf_rl_2.setVisibility(View.VISIBLE);
                    pdfView.setVisibility(View.GONE);
                    imgview.setVisibility(View.VISIBLE);
                    // Decodes the whole file at full resolution into memory.
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    imgview.setImageBitmap(myBitmap);
                }else {
                    if(photoURI.toString().contains(".pdf")){
                        hb_swipe.setVisibility(View.GONE);
                        toolbar.setVisibility(View.GONE);
                        pdf_rl_2.setVisibility(View.VISIBLE);
                        imgview.setVisibility(View.GONE);
                        pdfView.setVisibility(View.VISIBLE);
                        // The viewer title comes from the clicked entry's attachment name.
                        text_pdf.setText(handbookEntityList.get(position).getAttachmentName());
                        pdfView.fromFile(file)
                                .enableSwipe(true)
                                .enableDoubletap(true)
                                .defaultPage(0)
                                .swipeHorizontal(false)
                                .spacing(0)
                                .load();
                    }
                    else {
                        Toast.makeText(context, "File Already Downloaded in Download Folder", Toast.LENGTH_SHORT).show();
                    }

                }
            } else {
                // The title appears in the system download notification, which stays visible after
                // completion.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUri))
                        .setTitle(download);
                if (Build.VERSION.SDK_INT >= 11) {
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                }
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, download);
                DownloadManager manager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
                request.allowScanningByMediaScanner();
                // Allows both Wi-Fi and mobile networks. The finished file is not opened
                // automatically; the next click finds it and opens it.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                manager.enqueue(request);
                Toast.makeText(context, "File Will be Download in Download Folder", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // A hidden toolbar means the viewer panel is open, so back closes the panel instead of
        // finishing the activity.
        if(HandbookActivity.toolbar.getVisibility()==View.GONE){
            toolbar.setVisibility(View.VISIBLE);
            hb_swipe.setVisibility(View.VISIBLE);
            pdf_rl_2.setVisibility(View.GONE);
        }
        else {
            super.onBackPressed();
        }
    }

}
