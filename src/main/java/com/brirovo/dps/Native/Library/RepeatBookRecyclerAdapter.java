/*
 * Shows a list of RepeatBookEntity objects in a RecyclerView, one repeat_book_layout row per
 * entity. onCreateViewHolder inflates the row, and MyViewHolder looks up its three TextViews once.
 * onBindViewHolder then fills those views from the entity at the given position. getItemCount
 * takes its size from the same list.
 */
package com.brirovo.dps.Native.Library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;

import java.util.List;

public class RepeatBookRecyclerAdapter extends RecyclerView.Adapter<RepeatBookRecyclerAdapter.MyViewHolder> {

    /**
     * The caller's list itself is kept, so the adapter shows whatever it holds; changes reach the
     * screen only after the caller notifies the adapter.
     */
    private final List<RepeatBookEntity> repeatBookEntityList;
    private RecyclerViewClickInterface recyclerViewClickInterface;

    public RepeatBookRecyclerAdapter(List<RepeatBookEntity> repeatBookEntityList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.repeatBookEntityList = repeatBookEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
    }

    @NonNull
    @Override
    public RepeatBookRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's size parameters apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.repeat_book_layout, parent, false);
        return new RepeatBookRecyclerAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RepeatBookRecyclerAdapter.MyViewHolder holder, int pos) {
        RepeatBookEntity repeatBookEntity = repeatBookEntityList.get(pos);

        // An empty value or the literal text "null" clears the view, so a recycled holder does not
        // show data from an earlier row. A real null value throws
        // NullPointerException here.
        if (!repeatBookEntity.getBook_name().equalsIgnoreCase("null") && !repeatBookEntity.getBook_name().equalsIgnoreCase("")) {
            holder.titleTv.setText(repeatBookEntity.getBook_name());
        } else {
            holder.titleTv.setText("");
        }

        if (!repeatBookEntity.getStudent_name().equalsIgnoreCase("null") && !repeatBookEntity.getStudent_name().equalsIgnoreCase("")) {
            holder.studentName.setText(repeatBookEntity.getStudent_name());
        } else {
            holder.studentName.setText("");
        }

        if (!repeatBookEntity.getCount().equalsIgnoreCase("null") && !repeatBookEntity.getCount().equalsIgnoreCase("")) {
            // Example: a count of "4" shows "Issued : 4 times"; the text is used as it is and is
            // not parsed as a number.
            holder.repeatCount.setText("Issued : " + repeatBookEntity.getCount() + " times");
        } else {
            holder.repeatCount.setText("");
        }


    }

    @Override
    public int getItemCount() {
        // Rows match list entries one to one, so an empty list shows no rows.
        return repeatBookEntityList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView titleTv, studentName, repeatCount;
        public MyViewHolder(@NonNull View v) {
            super(v);

            // Looked up once per holder and reused each time the holder is bound to a new row.
            titleTv = v.findViewById(R.id.title_tv);
            studentName = v.findViewById(R.id.student_name);
            repeatCount = v.findViewById(R.id.repeat_count);

        }
    }
}
