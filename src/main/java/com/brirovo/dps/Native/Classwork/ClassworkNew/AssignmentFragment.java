/*
 * Inflates the assignment tab's layout and hands out its views. The progress bar starts hidden.
 * The recycler view and the two empty-state text views are kept in static fields, so code outside
 * the fragment can reach the views of the most recently created instance. Nothing here fills the
 * list or sets the string and entity fields.
 */
package com.brirovo.dps.Native.Classwork.ClassworkNew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.Classwork.ClassworkEntity;
import com.brirovo.dps.Native.Classwork.CommentModel;
import com.brirovo.dps.R;

import java.util.List;

public class AssignmentFragment extends Fragment {

    public static TextView noSearchFound,noDataFound;
    ProgressBar progressBar;

    String API_URL;

    /**
     * Static, so each onCreateView overwrites it with the newly inflated view; this fragment sets
     * no adapter on it.
     */
    public static RecyclerView recyclerView;

    public static List<CommentModel> commentModelList;

    public String username,userpwd,uid,student_nid,student_name;

    ClassworkEntity classworkEntity;


    public AssignmentFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_assignment, container, false);


        progressBar = v.findViewById(R.id.assignment_fragment_progress_bar);
        recyclerView = v.findViewById(R.id.assignment_fragment_recycler_view);

        progressBar.setVisibility(View.GONE);

        //initializing textviews
        noSearchFound = v.findViewById(R.id.no_search_found);
        noDataFound = v.findViewById(R.id.no_data_found);


        return v;
    }

}
