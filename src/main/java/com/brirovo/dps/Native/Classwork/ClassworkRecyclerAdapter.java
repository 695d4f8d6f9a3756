/*
 * Shows classwork items in a RecyclerView using the notice_layout row and lets the user search
 * them. The constructor keeps only entities whose status is "0" in the static
 * onlyClassworkEntityList, which is the list both getItemCount and onBindViewHolder read, and
 * copies them into filterClassworkList as the fixed pool for searching. The Filter builds a match
 * list from that pool, and publishResults overwrites the static list in place, so rows, positions
 * and any outside code holding that list follow the latest search. Row taps report the position in
 * the current list through RecyclerViewClickInterface.
 */
package com.brirovo.dps.Native.Classwork;

import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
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

public class ClassworkRecyclerAdapter extends RecyclerView.Adapter<ClassworkRecyclerAdapter.MyViewHolder> {

    List<ClassworkEntity> classworkEntityList;
    List<CommentModel> commentModelList;
    List<ClassworkEntity> filterClassworkList;
    /**
     * Static and replaced by each new adapter, so only the most recently built adapter's items
     * live here; the Filter clears and refills this list rather than swapping in a new one.
     */
    public static List<ClassworkEntity> onlyClassworkEntityList;
    RecyclerViewClickInterface recyclerViewClickInterface;
    /**
     * Holds the last constraint passed to the Filter, empty until a search runs.
     */
    String queryText = "";

    public ClassworkRecyclerAdapter(List<ClassworkEntity> classworkEntityList, RecyclerViewClickInterface clickInterface, List<CommentModel> commentModelList) {

        this.classworkEntityList = classworkEntityList;
        this.recyclerViewClickInterface = clickInterface;
        this.commentModelList = commentModelList;

        onlyClassworkEntityList = new ArrayList<>();

        for (ClassworkEntity classworkEntity : classworkEntityList) {
            // Status "0" is the only value kept; items with any other status never appear and are
            // never searchable. getStatus must not return null here.
            if (classworkEntity.getStatus().equalsIgnoreCase("0")) {
                onlyClassworkEntityList.add(classworkEntity);
            }
        }
        // A separate copy, so the Filter clearing onlyClassworkEntityList leaves the search pool
        // intact and an empty query can restore every item.
        filterClassworkList = new ArrayList<>(onlyClassworkEntityList);
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);

        return new MyViewHolder(view);

    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // With recycling off, each row keeps its own holder, so the one-way visibility changes
        // below (body hidden, attachment icon shown) cannot carry over into another item's row.
        holder.setIsRecyclable(false);

        ClassworkEntity classworkEntity = onlyClassworkEntityList.get(position);

        holder.title.setText(GetSentenceCase.capitalizeWords(classworkEntity.getTitle()));
        try {

            // The literal text "null" marks a missing body; any other body is passed through
            // capitalizeWords and rendered as HTML. A null body throws here and is caught, leaving
            // the layout's default text.
            if (!classworkEntity.getBody().equalsIgnoreCase("null")) {
                holder.someBody.setText(Html.fromHtml(GetSentenceCase.capitalizeWords(classworkEntity.getBody())));

            } else {
                holder.someBody.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Show attachment image when there is an attachment
        if (!classworkEntity.getAttachment_type().equalsIgnoreCase("null")) {
            holder.attachmentImage.setVisibility(View.VISIBLE);
        }
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("NoticeRecyclerAdapter", " Attachment Type = " + classworkEntity.getAttachment_type() + " position = " + position);
            }
        });


        // Needs a non-empty title because charAt(0) takes the first character; for "algebra" that
        // is "a", which is then passed to capitalizeWords for the badge.
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(classworkEntity.getTitle().charAt(0)).trim()));

        holder.date.setText(classworkEntity.getPosted_on());

        holder.noticeRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index into onlyClassworkEntityList at bind time, so after a
                // search the receiver must look the item up in that filtered list, not in the list
                // given to the constructor.
                recyclerViewClickInterface.clickInterface(position, 0);
            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                recyclerViewClickInterface.clickInterface(position, 0);

            }
        });


    }


    @Override
    public int getItemCount() {
        return onlyClassworkEntityList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title, titleFirstLetter, date, month, year, someBody;
        ImageView attachmentImage;
        CardView cardView;
        RelativeLayout noticeRelativeLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            attachmentImage = itemView.findViewById(R.id.attachment_image);

            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
            noticeRelativeLayout = itemView.findViewById(R.id.myRelative);
            someBody = itemView.findViewById(R.id.some_body);
        }
    }


    //Filter

    public Filter getFilter() {
        return filter;
    }

    /**
     * Matching runs against filterClassworkList, not the displayed list, so narrowing a search and
     * then widening it still finds every status-"0" item.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<ClassworkEntity> filteredList = new ArrayList<>();
            queryText = constraint.toString();
            if (constraint.toString().isEmpty()) {

                filteredList.addAll(filterClassworkList);
            } else {

                for (ClassworkEntity item : filterClassworkList) {

                    // Case-insensitive substring test on title, body and posted date; for the
                    // query "Math", an item titled "Maths homework" matches because both sides are
                    // lower-cased first. A null in any of these three throws.
                    if (item.getTitle().toLowerCase().contains(constraint.toString().toLowerCase())
                            || item.getBody().toLowerCase().contains(constraint.toString().toLowerCase())
                            || item.getPosted_on().toLowerCase().contains(constraint.toString().toLowerCase())
                    ) {

                        filteredList.add(item);
                    }

                }

            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;


            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Cleared and refilled in place because onBindViewHolder and getItemCount read this
            // same static list; notifyDataSetChanged then redraws every row.
            onlyClassworkEntityList.clear();
            onlyClassworkEntityList.addAll((Collection<? extends ClassworkEntity>) results.values);
            notifyDataSetChanged();

        }
    };


    public List<ClassworkEntity> getAllClassworkSearchList() {
        // Returns the full status-"0" pool rather than the current search result.
        return filterClassworkList;
    }

}
