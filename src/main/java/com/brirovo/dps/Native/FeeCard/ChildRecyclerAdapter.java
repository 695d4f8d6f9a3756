/*
 * Renders one fee program's components as a table inside a RecyclerView: a fixed header row
 * followed by one row per FeeCardComponent, all inflated from component_layout. Rows are produced
 * and bound only while isClicked is true, and that flag is fixed when the adapter is constructed.
 */
package com.brirovo.dps.Native.FeeCard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.R;

import java.util.List;

public class ChildRecyclerAdapter extends RecyclerView.Adapter<ChildRecyclerAdapter.MyViewHolder> {

    List<FeeCardModel> programList;
    boolean isClicked;

    public ChildRecyclerAdapter(List<FeeCardComponent> componentList, boolean isClicked) {
        this.componentList = componentList;
        this.isClicked = isClicked;
    }

    /**
     * Source of the data rows; index i of this list appears at adapter position i + 1.
     */
    List<FeeCardComponent> componentList;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (isClicked) {
            //inflate the item Layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_layout, parent, false);

            //set the view to viewholder
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }
        return null;
    }

    // position 0 is the header row, the rest map to componentList[position - 1]
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (isClicked) {
            // The header reuses the same view type and holder as the data rows, with its four
            // labels set to bold and one fixed color.
            if (position == 0) {
                holder.component.setText("Component");
                holder.feeDue.setText("Due Date");
                holder.paidAmount.setText("Paid");
                holder.balanceAmount.setText("Balance");
                holder.component.setTypeface(null, Typeface.BOLD);
                holder.feeDue.setTypeface(null, Typeface.BOLD);
                holder.paidAmount.setTypeface(null, Typeface.BOLD);
                holder.balanceAmount.setTypeface(null, Typeface.BOLD);
                holder.component.setTextColor(Color.parseColor("#125688"));
                holder.feeDue.setTextColor(Color.parseColor("#125688"));
                holder.paidAmount.setTextColor(Color.parseColor("#125688"));
                holder.balanceAmount.setTextColor(Color.parseColor("#125688"));
            } else {
                // Shifts by one to skip the header. Example: with components A, B and C, position
                // 2 shows B at index 1.
                holder.component.setText(componentList.get(position - 1).getComponentName());
                holder.feeDue.setText(componentList.get(position - 1).getDueDate());
                holder.paidAmount.setText(componentList.get(position - 1).getPaid());
                holder.balanceAmount.setText(componentList.get(position - 1).getBalance());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (isClicked) {
            // One extra row for the header, so three components give four rows and an empty list
            // still shows the header alone.
            return componentList.size() + 1;
        }
        return -1;
    }

    /**
     * Holds the four column TextViews of component_layout plus its outer
     * child_main_relative_layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView component, feeDue, paidAmount, balanceAmount;
        public RelativeLayout child_main_relative_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            component = itemView.findViewById(R.id.comp_name);
            feeDue = itemView.findViewById(R.id.fee_due);
            paidAmount = itemView.findViewById(R.id.paid_amnt);
            balanceAmount = itemView.findViewById(R.id.bal_amnt);
            child_main_relative_layout = itemView.findViewById(R.id.child_main_relative_layout);
        }
    }
}
