/*
 * Binds learning-plan rows into cards and filters them by a case-insensitive substring match
 * across title, topic body, posted-on text and topic title. It shows the list it is given and
 * keeps a copy taken at construction as the source for filtering. publishResults rewrites the
 * shown list in place, so the caller's list object changes too, and card taps report the row
 * position back through the click interface.
 */
package com.brirovo.dps.Native.LearningPlan;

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
import java.util.Collection;
import java.util.List;

public class LearningPlanRecyclerView extends RecyclerView.Adapter<LearningPlanRecyclerView.MyViewHolder> implements Filterable {

    List<LearningEntity> learningEntityList;
    List<LearningEntity> filterLearningEntityList;
    RecyclerViewClickInterface noticeClickInterface;

    public LearningPlanRecyclerView(List<LearningEntity> learningEntityList, RecyclerViewClickInterface noticeClickInterface) {
        this.learningEntityList = learningEntityList;
        this.noticeClickInterface = noticeClickInterface;
        // The copy is taken once, here, so filtering only ever searches the rows present at
        // construction.
        this.filterLearningEntityList = new ArrayList<>(learningEntityList);
    }

    String queryText = "";

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Holders are never recycled, so the attachment icon, which is only ever made visible
        // here, cannot carry over from another row.
        holder.setIsRecyclable(false);
        LearningEntity learningEntity = learningEntityList.get(position);

        holder.title.setText(learningEntity.getLp_title());
        try {
            holder.someBody.setText(learningEntity.getTopic_title());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The text "null" in attachment_type marks a row without an attachment.
        if (!learningEntity.getAttachment_type().equalsIgnoreCase("null")) {
            holder.attachmentImage.setVisibility(View.VISIBLE);
        }

        // Needs a non-empty title, since charAt(0) reads its first character, which
        // capitalizeWords then turns into the avatar letter.
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(learningEntity.getLp_title().charAt(0))));
        holder.date.setText(learningEntity.getPosted_on());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time indexes the shown list, which the activity
                // also holds.
                noticeClickInterface.clickInterface(position, 0);
            }
        });

    }

    @Override
    public int getItemCount() {
        return learningEntityList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<LearningEntity> filterLearningList = new ArrayList<>();
            queryText = constraint.toString();

            if (constraint.toString().isEmpty()) {
                filterLearningList.addAll(filterLearningEntityList);

            } else {
                for (LearningEntity entity : filterLearningEntityList){
                    if (entity.getLp_title().toLowerCase().contains(constraint.toString().toLowerCase()) || entity.getTopic_body().toLowerCase().contains(constraint.toString().toLowerCase()) || entity.getPosted_on().toLowerCase().contains(constraint.toString().toLowerCase()) || entity.getTopic_title().toLowerCase().contains(constraint.toString().toLowerCase())){
                        filterLearningList.add(entity);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filterLearningList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; clearing and refilling keeps the same list object, so the
            // activity's reference sees the filtered rows too.
            learningEntityList.clear();
            learningEntityList.addAll((Collection<? extends LearningEntity>) results.values);
            notifyDataSetChanged();

        }
    };

    /**
     * Returns the unfiltered copy, not the shown list.
     */
    public List<LearningEntity> getAllSearchList() {
        return filterLearningEntityList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, someBody, date, month, year, titleFirstLetter;

        ImageView attachmentImage;
        CardView cardView;
        RelativeLayout learningRelativeLayout;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            someBody = itemView.findViewById(R.id.some_body);

            attachmentImage = itemView.findViewById(R.id.attachment_image);
            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
            learningRelativeLayout = itemView.findViewById(R.id.myRelative);
        }
    }
}
