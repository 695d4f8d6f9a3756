/*
 * Shows a list of DrsCommentEntity items in a RecyclerView, one comment_new_layout row per entry.
 * It keeps the list it is given as-is, so getItemCount and binding always reflect that same list
 * object. Each row shows the comment body, the posted date and the first letter of the author.
 */
package com.brirovo.dps.Native.DailyReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.R;

import java.util.List;

public class DrsRecyclerAdapter extends RecyclerView.Adapter<DrsRecyclerAdapter.MyViewHolder> {
    List<DrsCommentEntity> drsCommentEntityList;
    Context ctx;

    public DrsRecyclerAdapter(List<DrsCommentEntity> drsCommentEntityList, Context ctx) {
        this.drsCommentEntityList = drsCommentEntityList;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_new_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The position comes from RecyclerView and falls within 0 to getItemCount() - 1.
        DrsCommentEntity entity = drsCommentEntityList.get(position);

        // The download area in the shared layout is hidden on every row, since these rows only
        // show text.
        holder.downloadRelative.setVisibility(View.GONE);
        // An empty author or the literal text "null" leaves the initial untouched, for example
        // "Anita" shows "A"; getAuthor must not return null here, because equalsIgnoreCase is
        // called on it directly.
        if ((!entity.getAuthor().equalsIgnoreCase("")) && (!entity.getAuthor().equalsIgnoreCase("null"))) {
            holder.firstLetter.setText(entity.getAuthor().charAt(0) + "");
        }
        holder.commentTv.setText(entity.getBody());
        holder.postedDate.setText(entity.getPostedon());
    }

    @Override
    public int getItemCount() {
        return drsCommentEntityList.size();
    }

    /**
     * Looks each child view up once when the row is created, so onBindViewHolder only sets text
     * and visibility.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView commentTv, firstLetter, postedDate;
        private RelativeLayout downloadRelative;

        public MyViewHolder(@NonNull View view) {
            super(view);
            commentTv = view.findViewById(R.id.comment_tv);
            firstLetter = view.findViewById(R.id.first_letter);
            postedDate = view.findViewById(R.id.comment_posted_date);
            downloadRelative = view.findViewById(R.id.download_relative);
        }
    }
}
