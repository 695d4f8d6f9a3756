/*
 * Shows one row per CommentModel in the given list, filling in only the comment text. The
 * constructor of each holder hides the posted date and download parts of the row. A comment whose
 * text is the literal "null" hides its own row and also the static comment heading of
 * AssignmentViewActivity. That heading is reached from here even when ClassworkViewActivity is the
 * one using this adapter.
 */
package com.brirovo.dps.Native.Classwork;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.Classwork.ClassworkNew.AssignmentViewActivity;
import com.brirovo.dps.R;

import java.util.List;

public class CommentRecyclerViewAdapter extends RecyclerView.Adapter<CommentRecyclerViewAdapter.MyViewHolder> {

    List<CommentModel> commentModelList;
    int id;

    public CommentRecyclerViewAdapter(List<CommentModel> commentModelList, int id) {
        this.commentModelList = commentModelList;
        this.id = id;
    }

    @Override
    public CommentRecyclerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_new_layout, parent, false);
        return new CommentRecyclerViewAdapter.MyViewHolder(view);    }

    @Override
    public void onBindViewHolder(CommentRecyclerViewAdapter.MyViewHolder holder, int position) {
        // Holders are not recycled, so a row hidden for a "null" comment cannot carry that hidden
        // state into a later real comment.
        holder.setIsRecyclable(false);
        CommentModel commentModel = commentModelList.get(position);

        if (!commentModel.getCommentValue().equalsIgnoreCase("null")){
            holder.comment_tv.setText(commentModel.getCommentValue());
        }else {
            AssignmentViewActivity.commentTv.setVisibility(View.GONE);
            holder.allRelative.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return commentModelList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView firstLetter, comment_tv, commentPostedDate, commentTv;
        RelativeLayout allRelative, downloadRelative;

        public MyViewHolder(View itemView) {
            super(itemView);

            firstLetter = itemView.findViewById(R.id.first_letter);
            comment_tv = itemView.findViewById(R.id.comment_tv);
            commentPostedDate = itemView.findViewById(R.id.comment_posted_date);
            allRelative = itemView.findViewById(R.id.all_relative);
            downloadRelative = itemView.findViewById(R.id.download_relative);
            // Hidden once per holder; the bind step never shows these parts again.
            downloadRelative.setVisibility(View.GONE);
            commentPostedDate.setVisibility(View.GONE);
        }
    }
}
