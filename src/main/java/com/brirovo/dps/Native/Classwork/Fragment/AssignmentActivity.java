/*
 * Hosts the assignment screen: a toolbar with an up button, and a TabLayout linked to a ViewPager
 * whose pages come from ViewPagerAdapter. onCreate copies the login and student strings from the
 * launching intent into static fields and takes the classwork list from
 * ClassworkActivity.getArrayList(). It then splits that list into the static lists
 * submitAssignment and notSubmitAssignment before creating the adapter. NotSubmittedFragment reads
 * those static lists directly, so they must be filled before the pages build their views.
 */
package com.brirovo.dps.Native.Classwork.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.brirovo.dps.Native.Classwork.ClassworkActivity;
import com.brirovo.dps.Native.Classwork.ClassworkEntity;
import com.brirovo.dps.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AssignmentActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Static and recreated in every onCreate, so each new activity instance discards the previous
     * split.
     */
    public static List<ClassworkEntity> submitAssignment;
    public static List<ClassworkEntity> notSubmitAssignment;
    private Toolbar toolbar;

    List<ClassworkEntity> classworkEntityList;

    public static String username,userpwd,uid,student_nid,student_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            ClassworkActivity classworkActivity = new ClassworkActivity();
            classworkEntityList = classworkActivity.getArrayList();
        }
        setContentView(R.layout.activity_assignment);

        toolbar = findViewById(R.id.assignment_activity_toolbar);
        toolbar.setTitle("Assignment");
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        classworkEntityList = new ArrayList<>();

        submitAssignment = new ArrayList<>();
        notSubmitAssignment = new ArrayList<>();

        Intent i = getIntent();

        // Each extra is null when the intent does not carry it.
        username = i.getStringExtra("username");
        userpwd = i.getStringExtra("userpwd");
        uid = i.getStringExtra("uid");
        student_nid = i.getStringExtra("student_nid");
        student_name = i.getStringExtra("student_name");

        ClassworkActivity classworkActivity = new ClassworkActivity();
        classworkEntityList = classworkActivity.getArrayList();

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);

        tabLayout.setupWithViewPager(viewPager);

        if(classworkEntityList.size() != 0){
            for (ClassworkEntity classworkEntity: classworkEntityList){
                // Only a status equal to "1" (ignoring case) counts as submitted. Every other
                // value, including "0", "2" and "3", goes to notSubmitAssignment, and a null
                // status throws.
                if (classworkEntity.getSubmitStatus().equalsIgnoreCase("1")){
                    submitAssignment.add(classworkEntity);
                } else {
                    notSubmitAssignment.add(classworkEntity);
                }
            }
        }


        Log.d("MYLISTSIZE", "AssignActivity submit = "+submitAssignment.size());
        Log.d("MYLISTSIZE", "AssignActivity not submit = "+notSubmitAssignment.size());


        // tabLayout.getTabCount() is read here, before setAdapter runs, and passed as the
        // adapter's second argument.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount(),submitAssignment,notSubmitAssignment);

        viewPager.setAdapter(viewPagerAdapter);

        // Selecting a tab moves the pager to that tab's index; the other two callbacks do nothing.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Android calls this after onCreate, so the list taken from the bundle arrives after the
        // split has already been made.
        classworkEntityList = savedInstanceState.getParcelableArrayList("array");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        outState.putParcelable("array", (Parcelable) classworkEntityList);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
