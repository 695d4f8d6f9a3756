/*
 * Shows the starred notices held in the shared list NoticeActivity.nStarList and opens a tapped
 * one in NoticeViewActivity. onCreate binds that list to a NoticeStarAdapter and reads the user
 * and student extras. onResume reloads the list from the JSON that the adapter saves under the
 * "nKey" preference. The activity registers itself as the adapter's click callback, and
 * clickInterface forwards the notice fields plus the same user extras, passing the body through
 * the "nbcKey" preference. The static no_data_found view lets the adapter toggle the empty-state
 * text after a removal.
 */
package com.brirovo.dps.Native.Notice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NoticeStarActivity extends AppCompatActivity implements RecyclerViewClickInterface{

    RelativeLayout back;
    RecyclerView recyclerView;
    NoticeStarAdapter noticeStarAdapter;
    Handler handler;
    Runnable runnable;
    /**
     * Static so NoticeStarAdapter can show or hide it directly after a removal; it refers to the
     * view found in the latest onCreate.
     */
    public static TextView no_data_found;

    /**
     * Copied from the launching intent in onCreate and forwarded unchanged to NoticeViewActivity
     * on each tap; any of them is null if that extra was absent.
     */
    String username,userpwd,uid,student_nid,student_name,diaryId,tabName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_star);

        back = findViewById(R.id.back);
        no_data_found = findViewById(R.id.no_data_found);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter receives the shared list object itself, so the clear and addAll in onResume
        // and the removals made in the adapter all act on the list the RecyclerView displays.
        noticeStarAdapter = new NoticeStarAdapter(NoticeStarActivity.this, NoticeActivity.nStarList,this);

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");
        diaryId = intent.getStringExtra("diary_id");
        tabName = intent.getStringExtra("tab_name");

        /*
		 * RecyclerView LinerLayout
		 */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NoticeStarActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(noticeStarAdapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("ag--","onResume 1 : "+NoticeActivity.nStarList.size());
        // This check sees the list as it stands before the preference reload below.
        if (NoticeActivity.nStarList.size() == 0){
            no_data_found.setVisibility(View.VISIBLE);
        }else {
            no_data_found.setVisibility(View.GONE);
        }

        //----- Getting Notice Data from SharedPreference Starts ---------------------------
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Type type = new TypeToken<List<NoticeEntity>>() {}.getType();
        // Gson returns null for the empty default string when nothing has been saved yet, hence
        // the null check below.
        ArrayList<NoticeEntity> nStoredArrayList = new Gson().fromJson(preferences.getString("nKey", ""),
                type);

        // Only a non-empty saved list replaces the in-memory one; a missing key or a saved empty
        // array leaves it as it is.
        if (nStoredArrayList != null && nStoredArrayList.size() > 0) {
            NoticeActivity.nStarList.clear();
            NoticeActivity.nStarList.addAll(nStoredArrayList);
        }
        //----- Getting Notice Data from SharedPreference Ends -----------------------------
    }

    @Override
    public void onBackPressed() {
        // The real close is posted 200 ms later on this thread's looper, so both the back key and
        // the back layout's click finish the activity after that delay.
        handler = new android.os.Handler();
        runnable = new Runnable() {
            public void run() {
                NoticeStarActivity.super.onBackPressed();

            }
        };

        handler.postDelayed(runnable, 200);
    }

    @Override
    public void clickInterface(int position,int clickType) {
        try {
            NoticeEntity noticeEntity = NoticeActivity.nStarList.get(position);

            String nId = noticeEntity.getNid();
            String nTitle = noticeEntity.getTitle();
            String nAttachment = noticeEntity.getAttachment();
            String nAttachmentType = noticeEntity.getAttachmentType();
            String nBody = noticeEntity.getBody();
            String nPostedOn = noticeEntity.getPostedOn();

            Intent intent = new Intent(NoticeStarActivity.this, NoticeViewActivity.class);
            intent.putExtra("nid", nId);
            intent.putExtra("title", nTitle);
            intent.putExtra("attachment", nAttachment);
            intent.putExtra("attachmentType", nAttachmentType);

            // The body is handed over through SharedPreferences instead of the intent
            StringBuilder nBuilder = new StringBuilder();
            // A null body is appended as the text "null", which the adapter also treats as having
            // no body.
            nBuilder.append(nBody);
            String nBodyCustom = String.valueOf(nBuilder);
            SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(NoticeStarActivity.this).edit();
            // apply updates the in-memory preferences at once, so NoticeViewActivity can read
            // "nbcKey" on start even while the disk write is still pending.
            editor1.putString("nbcKey",nBodyCustom );
            editor1.apply();

            intent.putExtra("postedOn", nPostedOn);
            intent.putExtra("username", username);
            intent.putExtra("userpwd", userpwd);
            intent.putExtra("uid", uid);
            intent.putExtra("student_nid", student_nid);
            intent.putExtra("student_name", student_name);
            intent.putExtra("tab_name", tabName);

            startActivity(intent);

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
