/*
 * Binds time table entries into notice_layout cards and supports text search over them. The
 * displayed list is the same object the caller passes in, and the filter rewrites it in place.
 * filterTimeTableEntityList is a copy taken at construction and is the source that every search
 * runs against, so an empty query restores the full set. Card taps report the bound position to
 * the click callback.
 */
package com.brirovo.dps.Native.TimeTable;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.brirovo.dps.SentenceCase.GetSentenceCase;

import java.util.ArrayList;
import java.util.List;

public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.MyViewHolder> implements Filterable {

    List<TimeTableEntity> timeTableEntityList;
    List<TimeTableEntity> filterTimeTableEntityList;
    RecyclerViewClickInterface recyclerViewClickInterface;
    String queryText = "";

    public TimeTableAdapter(List<TimeTableEntity> timeTableEntityList,
                            RecyclerViewClickInterface recyclerViewClickInterface) {
        this.timeTableEntityList = timeTableEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        // This is a snapshot, so entries added to the caller's list afterwards are never found by
        // a search.
        this.filterTimeTableEntityList = new ArrayList<>(timeTableEntityList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TimeTableEntity noticeEntity = timeTableEntityList.get(position);
        holder.title.setText(GetSentenceCase.capitalizeWords(noticeEntity.getTt_title()));
        try{
            // Html.fromHtml turns the stored markup into plain text before capitalizing. If it
            // throws, the view keeps whatever text it held before.
            holder.someBody.setText(GetSentenceCase.capitalizeWords(String.valueOf(Html.fromHtml(noticeEntity.getTt_body()))));
        }catch (Exception e){
            e.printStackTrace();
        }
        // charAt(0) requires a non-empty title; an empty title throws here.
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(noticeEntity.getTt_title().charAt(0))));
        holder.date.setText(noticeEntity.getPosted_on());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and 0 is always passed as targetedPoint.
                recyclerViewClickInterface.clickInterface(position,0);
            }
        });
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, date, titleFirstLetter;
        ImageView attachmentImage;
        RelativeLayout nlRelativeLayout;
        TextView someBody;
        CardView cardView;
        TextView month, year;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            attachmentImage = itemView.findViewById(R.id.attachment_image);
            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
            nlRelativeLayout = itemView.findViewById(R.id.myRelative);
            someBody = itemView.findViewById(R.id.some_body);
        }
    }

    @Override
    public int getItemCount() {
        return timeTableEntityList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<TimeTableEntity> filteredList = new ArrayList<>();
            queryText = constraint.toString();
            // An empty query copies the whole snapshot back, undoing any earlier filter.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(filterTimeTableEntityList);
            } else {
                for (TimeTableEntity entity : filterTimeTableEntityList) {
                    // Matching is a case-insensitive substring test on the title, the raw body
                    // markup and posted_on; for example, "time" matches the title "Class 5
                    // Timetable".
                    if (entity.getTt_title().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            entity.getTt_body().toLowerCase().contains(constraint.toString().toLowerCase()) ||
                            entity.getPosted_on().toLowerCase().contains(constraint.toString().toLowerCase())
                    ) {
                        filteredList.add(entity);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the shared displayed list, so the activity's list changes too;
            // this runs on the main thread after the filtering step finishes.
            timeTableEntityList.clear();
            timeTableEntityList.addAll((List<TimeTableEntity>) results.values);
            notifyDataSetChanged();
        }
    };

    /*Returns the unfiltered list that searches are run against*/
    public List<TimeTableEntity> getAllSearchList() {
        // Returns the snapshot itself rather than a copy, so changes made through it alter what
        // later searches see.
        return filterTimeTableEntityList;
    }
}
