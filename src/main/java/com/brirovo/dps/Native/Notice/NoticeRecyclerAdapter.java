/*
 * Binds the displayed list of notices to rows by position and handles each row's star and click. A
 * star tap changes the shared NoticeActivity collections and saves them at once. A row tap
 * forwards the row position to the click interface. Search fills the displayed list, in place,
 * from a snapshot taken when the adapter was built. So notices added to the list later are not
 * searchable.
 */
package com.brirovo.dps.Native.Notice;

import static com.brirovo.dps.Native.Notice.NoticeActivity.nNidAdd;
import static com.brirovo.dps.Native.Notice.NoticeActivity.nStarList;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows notice rows and lets the user star them. Starred items are kept in the shared nNidAdd and
 * nStarList of NoticeActivity and saved as JSON under "nKey".
 */
public class NoticeRecyclerAdapter extends RecyclerView.Adapter<NoticeRecyclerAdapter.MyViewHolder> {

    /**
     * Used for toasts and for the default SharedPreferences the stars are written to.
     */
    Context context;

    List<NoticeEntity> noticeEntityList;

    /**
     * Receives row taps as the position and 0.
     */
    private RecyclerViewClickInterface recyclerViewClickInterface;

    List<NoticeEntity> filterNoticeEntityList;

    public NoticeRecyclerAdapter(Context context, List<NoticeEntity> noticeEntityList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.context = context;
        this.noticeEntityList = noticeEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        // A snapshot of the starting list; filtering always searches this copy, while
        // noticeEntityList (the activity's own list) is cleared and refilled with the matches.
        this.filterNoticeEntityList = new ArrayList<>(noticeEntityList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The visibility changes below only go one way: the body is hidden and the attachment icon
        // is shown, and neither is ever reset. Turning recycling off means a holder never shows a
        // previous row's state.
        holder.setIsRecyclable(false);

        holder.iv_star.setVisibility(View.VISIBLE);

        final NoticeEntity noticeEntity = noticeEntityList.get(position);

        // The star image follows whether this row's nid is in nNidAdd. For example, if "42" is in
        // nNidAdd, the row with nid "42" gets the golden star.
        holder.iv_star.setImageResource(nNidAdd.contains(noticeEntity.getNid()) ? R.drawable.star_golden : android.R.drawable.btn_star_big_off);

        holder.rl_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both collections are changed together, so the nid set and the stored list stay
                // in step.
                if (nNidAdd.contains(noticeEntity.getNid())) {
                    nNidAdd.remove(noticeEntity.getNid());
                    // The loop walks backwards, so a removal does not shift entries still to be
                    // checked. Every copy with this nid is removed.
                    for (int i = nStarList.size() - 1; i >= 0; i--) {
                        if (nStarList.get(i).getNid().equals(noticeEntity.getNid())) {
                            nStarList.remove(i);
                        }
                    }
                    holder.iv_star.setImageResource(android.R.drawable.btn_star_big_off);
                    // Saving right after each tap means the stars survive even if the screen is
                    // closed straight away.
                    saveStars();
                    Toast.makeText(context, "Removed Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    nNidAdd.add(noticeEntity.getNid());
                    nStarList.add(noticeEntity);
                    holder.iv_star.setImageResource(R.drawable.star_golden);
                    saveStars();
                    Toast.makeText(context, "Added Successfully", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.title.setText(noticeEntity.getTitle());

        try {
            // A body of "null" in any case, or empty text, hides the body view. A null body throws
            // here; the catch only logs it and leaves the view as inflated.
            if (noticeEntity.getBody().equalsIgnoreCase("null") || noticeEntity.getBody().equalsIgnoreCase("")) {
                holder.some_body.setVisibility(View.GONE);
            } else {
                // String.valueOf drops the parsed spans, so only the plain text of the HTML is
                // shown.
                holder.some_body.setText(String.valueOf(HtmlCompat.fromHtml(noticeEntity.getBody(), HtmlCompat.FROM_HTML_MODE_LEGACY)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String.valueOf turns a null type into "null". So a missing type and the literal text
        // "null" both leave the icon as inflated.
        if (!String.valueOf(noticeEntity.getAttachmentType()).equalsIgnoreCase("null")) {
            holder.attachmentImage.setVisibility(View.VISIBLE);
        }

        // Needs a non-empty title, since charAt(0) throws on an empty or null one.
        holder.titleFirstLetter.setText(String.valueOf(noticeEntity.getTitle().charAt(0)));
        holder.date.setText(noticeEntity.getPostedOn());
        holder.noticeRelativeLayout.setOnClickListener(view -> {
            // position refers to the list as filtered now, which is the activity's own list.
            recyclerViewClickInterface.clickInterface(position, 0);
        });
    }

    /** The whole starred list is written back over "nKey" on every change. */
    private void saveStars() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("nKey", new Gson().toJson(nStarList));
        editor.apply();
    }

    @Override
    public int getItemCount() {
        // Follows the list as filtered now, not the snapshot.
        return noticeEntityList.size();
    }

    /**
     * Looks up each child view once per row view.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, some_body, date, titleFirstLetter;
        CardView cardView;
        RelativeLayout noticeRelativeLayout, rl_star;
        ImageView iv_star, attachmentImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            some_body = itemView.findViewById(R.id.some_body);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            attachmentImage = itemView.findViewById(R.id.attachment_image);
            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
            noticeRelativeLayout = itemView.findViewById(R.id.myRelative);
            iv_star = itemView.findViewById(R.id.iv_star);
            rl_star = itemView.findViewById(R.id.rl_star);
        }
    }

    public Filter getFilter() {
        return filter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread. So
     * only publishResults touches the displayed list.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            List<NoticeEntity> filteredList = new ArrayList<>();
            // The query is lowercased once, so each field compare ignores case. For example,
            // "Exam" matches a title like "Final exam schedule".
            String query = charSequence.toString().toLowerCase();

            // An empty query restores every notice from the snapshot.
            if (query.isEmpty()) {
                filteredList.addAll(filterNoticeEntityList);
            } else {
                for (NoticeEntity noticeEntity : filterNoticeEntityList) {
                    // Matching ignores case and checks title, body and postedOn.
                    if (noticeEntity.getTitle().toLowerCase().contains(query) ||
                            noticeEntity.getBody().toLowerCase().contains(query) ||
                            noticeEntity.getPostedOn().toLowerCase().contains(query)) {
                        // A notice is added once, even when several of its fields match.
                        filteredList.add(noticeEntity);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The list is cleared and refilled rather than replaced. The caller holds the same
            // list object, so it sees the filtered rows too.
            noticeEntityList.clear();
            noticeEntityList.addAll((List<NoticeEntity>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Returns the snapshot itself. Changing it changes what later searches look through.
     */
    public List<NoticeEntity> getAllSearchList() {
        return filterNoticeEntityList;
    }
}
