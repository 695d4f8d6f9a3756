/*
 * Shows the diary entries held in DiaryActivity.starlist as a vertical list and opens one in
 * DiaryViewActivity when it is tapped. StarAdapter is given that same static list object, so this
 * screen, the adapter and DiaryActivity all read and change one shared list. onResume refills the
 * list in place from the JSON stored under the preference key "dKey", and the adapter's unstar
 * button writes back to that key. Login values and student ids arrive as intent extras in onCreate
 * and are passed on unchanged when an entry is opened.
 */
package com.brirovo.dps.Native.Diary;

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

public class StarActivity extends AppCompatActivity implements RecyclerViewClickInterface {

    /**
     * Static so StarAdapter can toggle the empty-state label after an unstar; it points at the
     * view of the most recently created instance.
     */
    public static TextView no_data_found;
    RecyclerView recyclerView;
    StarAdapter starAdapter;
    String username, userpwd, uid, student_name, student_nid, writeToDiarySetting, commentAttachment, diaryId, tabName;
    RelativeLayout back;
    Handler handler;
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star);
        back = findViewById(R.id.back);

        no_data_found = findViewById(R.id.no_data_found);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter receives DiaryActivity.starlist itself, which is why later refreshes must
        // change that list in place rather than replace it.
        starAdapter = new StarAdapter(StarActivity.this, DiaryActivity.starlist, StarActivity.this);

        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        userpwd = intent.getStringExtra("userpwd");
        uid = intent.getStringExtra("uid");
        student_nid = intent.getStringExtra("student_nid");
        student_name = intent.getStringExtra("student_name");
        diaryId = intent.getStringExtra("diary_id");
        tabName = intent.getStringExtra("tab_name");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(starAdapter);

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
        Log.e("ag--", "onResume 2 : " + DiaryActivity.starlist.size());

        // The empty-state check runs before the reload below, so it reflects the list as it stood
        // when the screen resumed.
        if (DiaryActivity.starlist.size() == 0) {
            no_data_found.setVisibility(View.VISIBLE);
        } else {
            no_data_found.setVisibility(View.GONE);
        }


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(StarActivity.this);
        Type type = new TypeToken<List<DiaryEntity>>() {}.getType();
        Gson gson = new Gson();
        // When "dKey" is missing or holds no entries, dataSet is null or empty and the in-memory
        // list is kept as it is.
        ArrayList<DiaryEntity> dataSet = gson.fromJson(sharedPreferences.getString("dKey", ""), type);
        if (dataSet != null && dataSet.size() > 0) {
            // Clearing and refilling keeps the same list object; assigning a new list to
            // DiaryActivity.starlist would leave the adapter showing the old one.
            DiaryActivity.starlist.clear();
            DiaryActivity.starlist.addAll(dataSet);
            starAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBackPressed() {
        // Delays the real back navigation by 200 ms, posted to a Handler on the main thread's
        // looper.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                StarActivity.super.onBackPressed();
            }
        };
        handler.postDelayed(runnable, 200);
    }

    @Override
    public void clickInterface(int position, int layout) {
        // position comes from the adapter's bind and indexes the same shared list the adapter
        // shows.
        DiaryEntity diaryEntity = DiaryActivity.starlist.get(position);
        Intent intent = new Intent(StarActivity.this, DiaryViewActivity.class);
        intent.putExtra("diary_title", diaryEntity.getDiaryTitle());
        intent.putExtra("posted_on", diaryEntity.getPostedOn());
        intent.putExtra("due_date", diaryEntity.getDueDate());

        // String.valueOf turns a null body into the text "null", the marker StarAdapter treats as
        // an empty body. The body travels through the "dbcKey" preference rather than an extra, so
        // DiaryViewActivity has to read it from there; apply updates the in-memory preferences at
        // once, so a reader in this process sees it immediately.
        String diaryBody = String.valueOf(diaryEntity.getDiaryBody());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("dbcKey", diaryBody);
        editor.apply();

        intent.putExtra("attachment_url", diaryEntity.getAttachment());
        intent.putExtra("attachment_type", diaryEntity.getAttachmentType());
        intent.putExtra("response", diaryEntity.getResponse());
        intent.putExtra("response_options", diaryEntity.getResponseOptions());
        intent.putExtra("writeToDiarySetting", writeToDiarySetting);
        intent.putExtra("username", username);
        intent.putExtra("userpwd", userpwd);
        intent.putExtra("uid", uid);
        intent.putExtra("student_nid", student_nid);
        intent.putExtra("diary_nid", diaryEntity.getDiaryNid());
        intent.putExtra("comment_attachment", commentAttachment);
        intent.putExtra("tab_name", tabName);

        // A failure to start DiaryViewActivity is only printed, and the user stays on this screen.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
