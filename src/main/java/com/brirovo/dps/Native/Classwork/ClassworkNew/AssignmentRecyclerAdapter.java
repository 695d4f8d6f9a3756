/*
 * Shows the assignment entries of a classwork list in a RecyclerView and searches them by text.
 * The constructor keeps only entries whose status is "1". It puts them both in the static display
 * list onlyClassworkEntityList and in a private snapshot, filterAssignmentList. The display list
 * drives binding and the item count, while the snapshot is the fixed source that every search
 * reads from. The filter rebuilds the display list from the snapshot and refreshes the view, and
 * row clicks report the row's position with click type 1 to the supplied callback.
 */
package com.brirovo.dps.Native.Classwork.ClassworkNew;

import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.Classwork.ClassworkEntity;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.brirovo.dps.SentenceCase.GetSentenceCase;

import java.util.ArrayList;
import java.util.List;

public class AssignmentRecyclerAdapter extends RecyclerView.Adapter<AssignmentRecyclerAdapter.MyViewHolder> {

    /**
     * Static, so it is shared by every instance and replaced by each new adapter's constructor;
     * publishResults clears and refills this same list rather than swapping it.
     */
    public static List<ClassworkEntity> onlyClassworkEntityList;
    RecyclerViewClickInterface recyclerViewClickInterface;
    String queryText ;
    List<ClassworkEntity> classworkEntityList,filterAssignmentList;

    public AssignmentRecyclerAdapter(List<ClassworkEntity> commentModelList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.classworkEntityList = commentModelList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        queryText = "";

        onlyClassworkEntityList = new ArrayList<>();

        for (ClassworkEntity classworkEntity : classworkEntityList){
            // Status is compared to "1" ignoring case; a null status throws here.
            if (classworkEntity.getStatus().equalsIgnoreCase("1")){
                onlyClassworkEntityList.add(classworkEntity);
            }
        }

        // A copy, not the same list: publishResults clears onlyClassworkEntityList, and the filter
        // would otherwise lose its source after the first search.
        filterAssignmentList = new ArrayList<>(onlyClassworkEntityList);

    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Holders are never reused. The binding below only makes views visible or hides them and
        // never resets them, so a reused holder would keep a previous row's due date, attachment
        // icon or hidden body.
        holder.setIsRecyclable(false);

        final ClassworkEntity classworkEntity = onlyClassworkEntityList.get(position);

        holder.title.setText(GetSentenceCase.capitalizeWords(classworkEntity.getTitle()));

        // A body equal to the text "null" (any case) hides the body view. A real null body throws
        // at equalsIgnoreCase and is caught, leaving the body view as inflated.
        try {
            if (!classworkEntity.getBody().equalsIgnoreCase("null")) {
                holder.someBody.setText(Html.fromHtml(GetSentenceCase.capitalizeWords(classworkEntity.getBody())));
            } else {
                holder.someBody.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        if (!classworkEntity.getAttachment_type().equalsIgnoreCase("null")){
            holder.attachmentImage.setVisibility(View.VISIBLE);
        }


        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("NoticeRecyclerAdapter", " Attachment Type = "+classworkEntity.getAttachment_type()+" position = "+ position);
            }
        });

        // The badge shows the title's first character through capitalizeWords; an empty title
        // throws StringIndexOutOfBoundsException.
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(classworkEntity.getTitle().charAt(0))));

        // A submit status of "1" colours the badge green; other values keep the layout's colour.
        if (classworkEntity.getSubmitStatus().equalsIgnoreCase("1")) {
            holder.titleFirstLetter.setTextColor(Color.GREEN);
        }

        holder.date.setText(classworkEntity.getPosted_on());

        Log.d("Assignmentdapter", " list size = "+onlyClassworkEntityList.size());

        holder.myRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Position is the index into the current, possibly filtered, display list at bind
                // time.
                recyclerViewClickInterface.clickInterface(position,1);

            }
        });


        // The due-date views appear only when submission is not the text "null".
        if (!classworkEntity.getSubmission().equalsIgnoreCase("null")){
            holder.dueDateConst.setVisibility(View.VISIBLE);
            holder.dueDateTv.setVisibility(View.VISIBLE);
            holder.dueDateTv.setText(classworkEntity.getSubmission());
        }

    }

    @Override
    public int getItemCount() {
        return onlyClassworkEntityList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title,someBody,titleFirstLetter,date,dueDateConst,dueDateTv;
        ImageView attachmentImage;
        RelativeLayout myRelative;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            someBody = itemView.findViewById(R.id.some_body);

            date = itemView.findViewById(R.id.date);
            dueDateConst = itemView.findViewById(R.id.due_date_const);
            dueDateTv = itemView.findViewById(R.id.due_date_tv);

            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            attachmentImage = itemView.findViewById(R.id.attachment_image);
            myRelative = itemView.findViewById(R.id.myRelative);

        }
    }


    public Filter getFilter() {
        return filter;
    }


    /**
     * Android runs performFiltering on a worker thread and publishResults on the UI thread, so the
     * display list is only changed on the UI thread.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            List<ClassworkEntity> filterdNames = new ArrayList<>();

            //charSequence.toString() equal text input to search view...

            queryText = charSequence.toString();


            // An empty query restores every status-"1" entry from the snapshot.
            if (charSequence.toString().isEmpty()) {
                filterdNames.addAll(filterAssignmentList);
            } else {
                // keep entries whose title, body or posting date contains the query, ignoring case

                for (ClassworkEntity classworkEntity : filterAssignmentList) {
                    // A query of "mar" matches a title "Maths" or a posted date "02 Mar 2021"; a
                    // null body is not matched, and a null date throws here.
                    if (classworkEntity.getTitle().toLowerCase().contains(charSequence.toString().toLowerCase())
                            || (classworkEntity.getBody() != null && classworkEntity.getBody().toLowerCase().contains(charSequence.toString().toLowerCase()))
                            || classworkEntity.getPosted_on().toLowerCase().contains(charSequence.toString().toLowerCase())) {

                        filterdNames.add(classworkEntity);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filterdNames;

            return filterResults;
        }


        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // The list is cleared and refilled in place, so getItemCount and onBindViewHolder keep
            // reading the same static list object.
            onlyClassworkEntityList.clear();
            onlyClassworkEntityList.addAll((List) filterResults.values);

            notifyDataSetChanged();
        }
    };

    /**
     * Returns the snapshot itself, not a copy, so changes made through it change what later
     * searches see.
     */
    public List<ClassworkEntity> getAllAssignmentSearchList(){

        return filterAssignmentList;
    }

}
