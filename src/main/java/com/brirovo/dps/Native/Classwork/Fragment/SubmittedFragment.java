/*
 * Shows the submitted-classwork tab. onCreateView inflates the layout and copies the entries of
 * the shared static AssignmentActivity.submitAssignment list whose submit status is "1" into its
 * own list. It then binds that list to a SubmitRecyclerAdapter, with the fragment itself as the
 * click listener. A row click comes back through clickInterface, which reads the same list by
 * position and opens SubmitActivity with that entry's fields. The shared list is read only in
 * onCreateView, so it must be filled before the view is created.
 */
package com.brirovo.dps.Native.Classwork.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.Classwork.ClassworkEntity;
import com.brirovo.dps.Native.Classwork.SubmitActivity;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the adapter's row-click callback, so clicks are handled here instead of in the
 * adapter.
 */
public class SubmittedFragment extends Fragment implements RecyclerViewClickInterface {

    RecyclerView recyclerView;
    TextView notSubmit;
    /**
     * Rebuilt on every onCreateView, so positions in clickInterface always refer to the list the
     * current adapter holds.
     */
    List<ClassworkEntity> submitClassworkList;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submitted, container, false);
        recyclerView = view.findViewById(R.id.submit_frag_rv);
        notSubmit = view.findViewById(R.id.not_submit_tv);

        // The check uses the whole shared list, before the status filter below is applied.
        if (AssignmentActivity.submitAssignment.size() == 0) {
            notSubmit.setVisibility(View.VISIBLE);
        } else {
            notSubmit.setVisibility(View.GONE);
        }

        submitClassworkList = new ArrayList<>();
        for (ClassworkEntity entity : AssignmentActivity.submitAssignment) {
            // The match ignores case. For example, statuses "1", "0", "1" give a two-entry list in
            // their original order.
            if (entity.getSubmitStatus().equalsIgnoreCase("1")) {
                submitClassworkList.add(entity);
            }
        }

        Log.d("MYLISTSIZE", "SubmitAssignment submit = " + AssignmentActivity.submitAssignment.size());
        Log.d("MYLISTSIZE", "SubmitAssignment not submit = " + AssignmentActivity.notSubmitAssignment.size());
        // the adapter shows the same list that clickInterface reads from
        SubmitRecyclerAdapter adapter = new SubmitRecyclerAdapter(submitClassworkList, SubmittedFragment.this);
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * The position indexes submitClassworkList, and the id argument is not used.
     */
    @Override
    public void clickInterface(int position, int id) {
        //first parameter is the current class
        //second parameter is the class we want to open
        Intent intent = new Intent(getActivity(), SubmitActivity.class);
        // The receiving activity must read each value under the same string key used here.
        intent.putExtra("assessment_nid", submitClassworkList.get(position).getCw_nid());
        intent.putExtra("title", submitClassworkList.get(position).getTitle());
        intent.putExtra("details", submitClassworkList.get(position).getDetails());
        intent.putExtra("due_date", submitClassworkList.get(position).getPosted_on());
        intent.putExtra("description", submitClassworkList.get(position).getPosted_on());
        intent.putExtra("body", submitClassworkList.get(position).getBody());
        intent.putExtra("submit_attachment", submitClassworkList.get(position).getSubmitAttachment());
        startActivity(intent);
    }

}
