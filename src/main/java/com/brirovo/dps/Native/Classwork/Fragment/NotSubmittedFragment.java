/*
 * Shows the not-submitted assignments in a RecyclerView and opens NotSubmitActivity for a tapped
 * row. onCreateView reads the static AssignmentActivity.notSubmitAssignment, which the hosting
 * activity must fill first. It keeps a filtered copy for click lookups and hands the unfiltered
 * list to NotSubmitRecyclerAdapter, with this fragment as the click callback.
 */
package com.brirovo.dps.Native.Classwork.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.Classwork.ClassworkEntity;
import com.brirovo.dps.Native.Classwork.NotSubmitActivity;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;

import java.util.ArrayList;
import java.util.List;

public class NotSubmittedFragment extends Fragment implements RecyclerViewClickInterface {
    RecyclerView recyclerView;
    List<ClassworkEntity> notSubmitClassworkList;

    public NotSubmittedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_not_submitted, container, false);

        recyclerView = view.findViewById(R.id.not_submit_frag_rv);

        notSubmitClassworkList = new ArrayList<>();

        for (ClassworkEntity classworkEntity : AssignmentActivity.notSubmitAssignment){
            // Keeps entries whose submit status is "0", "2" or "3", ignoring case; any other value
            // is left out of the click lookup list.
            if (classworkEntity.getSubmitStatus().equalsIgnoreCase("0") || classworkEntity.getSubmitStatus().equalsIgnoreCase("2") || classworkEntity.getSubmitStatus().equalsIgnoreCase("3")){
                notSubmitClassworkList.add(classworkEntity);
            }
        }

        Log.d("MYLISTSIZE", "SubmitAssignment submit = "+AssignmentActivity.submitAssignment.size());
        Log.d("MYLISTSIZE", "SubmitAssignment not submit = "+AssignmentActivity.notSubmitAssignment.size());


        // The adapter shows the full static list, while clickInterface indexes
        // notSubmitClassworkList. A row's position therefore refers to the same entry only when
        // every entry passes the status check above.
        NotSubmitRecyclerAdapter notSubmitRecyclerAdapter = new NotSubmitRecyclerAdapter(AssignmentActivity.notSubmitAssignment,this);

        recyclerView.setAdapter(notSubmitRecyclerAdapter);
        return view;
    }

    @Override
    public void clickInterface(int position, int clickType) {
        // Passes the entry's id, title, dates, body and submit status as string extras; position
        // is the adapter's bind position.
        Intent intent = new Intent(getActivity(),NotSubmitActivity.class);
        intent.putExtra("assessment_nid",notSubmitClassworkList.get(position).getCw_nid());
        intent.putExtra("title",notSubmitClassworkList.get(position).getTitle());
        intent.putExtra("submission", notSubmitClassworkList.get(position).getSubmission());
        intent.putExtra("resubmit_due_date",notSubmitClassworkList.get(position).getResubmitDueDate());
        intent.putExtra("body",notSubmitClassworkList.get(position).getBody());
        intent.putExtra("status",notSubmitClassworkList.get(position).getSubmitStatus());
        startActivity(intent);
    }
}
