/*
 * RecyclerView adapter that would inflate learning_plan_view_layout rows, but reports zero items,
 * so no holder is created or bound and the list stays empty.
 */
package com.brirovo.dps.Native.LearningPlan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.R;

public class LearningPlanViewRecyclerView extends RecyclerView.Adapter<LearningPlanViewRecyclerView.MyViewHolder> {
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.learning_plan_view_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed at zero whatever data exists.
        return 0;
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Declared but never assigned by the constructor, so these stay null.
         */
        TextView titleTv, descriptionTv, topicTitle;
        public MyViewHolder(View view){
            super(view);
        }
    }
}
