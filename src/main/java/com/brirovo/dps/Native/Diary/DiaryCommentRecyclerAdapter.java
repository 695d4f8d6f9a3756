package com.brirovo.dps.Native.Diary;

import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;

import java.util.List;

public class DiaryCommentRecyclerAdapter extends RecyclerView.Adapter<DiaryCommentRecyclerAdapter.MyViewHolder> {
    List<CommentEntity> commentEntityList;
    RecyclerViewClickInterface clickInterface;

    public DiaryCommentRecyclerAdapter(List<CommentEntity> commentEntityList, RecyclerViewClickInterface clickInterface) {
        this.commentEntityList = commentEntityList;
        this.clickInterface = clickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_new_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Holders are not recycled because the text below is set only when an author exists; a
        // reused holder would otherwise keep the previous comment's text.
        holder.setIsRecyclable(false);
        CommentEntity commentEntity = commentEntityList.get(position);
        // The author must be non-null and neither the text "null" (in any case) nor empty;
        // otherwise the text views keep their inflated content.
        if (commentEntity.getAuthor() != null && !commentEntity.getAuthor().equalsIgnoreCase("null") && !commentEntity.getAuthor().equalsIgnoreCase("")) {
            // Concatenation turns the Spanned from Html.fromHtml into a plain string, so tags are
            // stripped and no styling survives.
            holder.comment_tv.setText(commentEntity.getAuthor() + ": " + Html.fromHtml(commentEntity.getBody()));
            holder.commentPostedDate.setText(commentEntity.getPostedOn());
            Log.d("COMMENTs", "nid = " + commentEntity.getDiaryCid());
        }

        // A file value of the text "null", in any case, hides the download area; any other value
        // shows it.
        if (commentEntity.getFile().equalsIgnoreCase("null")) {
            holder.downloadRelative.setVisibility(View.GONE);
        } else {
            holder.downloadRelative.setVisibility(View.VISIBLE);
            holder.downloadRelative.setOnClickListener(view -> {
                // Reports the position captured at bind time; the second argument is always 0
                // here.
                clickInterface.clickInterface(position, 0);
            });

        }
    }

    @Override
    public int getItemCount() {
        return commentEntityList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView firstLetter, comment_tv, commentPostedDate;
        RelativeLayout allRelative, downloadRelative;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            firstLetter = itemView.findViewById(R.id.first_letter);
            comment_tv = itemView.findViewById(R.id.comment_tv);
            commentPostedDate = itemView.findViewById(R.id.comment_posted_date);
            allRelative = itemView.findViewById(R.id.all_relative);
            downloadRelative = itemView.findViewById(R.id.download_relative);
        }
    }
}
