/*
 * Shows two parallel string lists as RecyclerView rows, one row per index, with the group text and
 * the category text in each inflated studentprofileitem view.
 */
package com.brirovo.dps.Native.StudentProfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.R;

import java.util.ArrayList;

public class StudentProfileAdapter extends RecyclerView.Adapter<StudentProfileAdapter.MyViewHolder> {

    Context context;
    /**
     * These lists are static, so every adapter instance shares them and each new constructor call
     * replaces them for all instances.
     */
    public static ArrayList<String> arr_group,arr_categories ;

    public StudentProfileAdapter(Context context,ArrayList<String> arr_group,ArrayList<String> arr_categories){
        this.context=context;
        StudentProfileAdapter.arr_group =arr_group;
        StudentProfileAdapter.arr_categories =arr_categories;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.studentprofileitem, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudentProfileAdapter.MyViewHolder holder, int position) {
        holder.cs_group.setText(arr_group.get(position));
        // arr_categories must be at least as long as arr_group, because the row count comes from
        // arr_group alone and a shorter arr_categories makes get(position) throw.
        holder.cs_categories.setText(arr_categories.get(position));

    }

    @Override
    public int getItemCount() {
        // The row count follows arr_group only; for example, 3 groups and 3 categories give 3
        // rows.
        return arr_group.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cs_group,cs_categories;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cs_group=itemView.findViewById(R.id.cs_group);
            cs_categories=itemView.findViewById(R.id.cs_categories);
        }
    }
}
