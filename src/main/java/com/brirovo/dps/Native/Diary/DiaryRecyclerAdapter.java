/*
 * Shows diary entries in a RecyclerView list, one card per DiaryEntity, and lets the user star and
 * search them. Starring shares state with DiaryActivity through its static nidAdd and starlist
 * collections. Each toggle updates both and saves starlist as JSON under the "dKey" key of the
 * default SharedPreferences. Searching uses a Filter that matches against a copy of the list taken
 * at construction, then rewrites the displayed list in place. Row taps go to the
 * RecyclerViewClickInterface with the position captured when the row was bound.
 */
package com.brirovo.dps.Native.Diary;

import static com.brirovo.dps.Native.Diary.DiaryActivity.nidAdd;
import static com.brirovo.dps.Native.Diary.DiaryActivity.starlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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

public class DiaryRecyclerAdapter extends RecyclerView.Adapter<DiaryRecyclerAdapter.MyViewHolder> {

    /**
     * Used for resources, the default SharedPreferences and toasts in the star click handler.
     */
    Context context;

    /**
     * The displayed list; it is the caller's own list, not a copy, so filtering clears and refills
     * the caller's list as well.
     */
    List<DiaryEntity> diaryEntityList;

    /**
     * A field rather than a local, so it keeps its value from one star removal to the next.
     */
    int removeIndex;

    private RecyclerViewClickInterface recyclerViewClickInterface;

    private String queryText = "";
    /**
     * Snapshot of the entries at construction; every search starts from it, so a filter never
     * loses entries hidden by an earlier query.
     */
    List<DiaryEntity> filterDiaryEntityList;

    public DiaryRecyclerAdapter(Context context, List<DiaryEntity> diaryEntityList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.context = context;
        this.diaryEntityList = diaryEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        // A separate copy is needed because publishResults clears diaryEntityList; filtering from
        // that same list would only ever narrow the results.
        this.filterDiaryEntityList = new ArrayList<>(diaryEntityList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Holders are never recycled, so the one-way changes below (golden star, hidden body,
        // visible attachment icon) cannot carry over to another entry's row.
        holder.setIsRecyclable(false);

        holder.iv_star.setVisibility(View.VISIBLE);

        final DiaryEntity diaryEntity = diaryEntityList.get(position);

        try {
            // A row whose diaryNid is already in nidAdd starts with the golden star; otherwise the
            // star keeps the layout's own image, and any exception here is only printed.
            if (nidAdd.contains(diaryEntity.getDiaryNid())){
                holder.iv_star.setImageResource(R.drawable.star_golden);
            }
        }
        catch (Exception exception){
            exception.printStackTrace();
        }

        holder.rl_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whether the row counts as starred is read from the star's current drawable,
                // compared with star_golden by ConstantState, rather than from nidAdd.
                Drawable.ConstantState constantState = context.getResources().getDrawable(R.drawable.star_golden).getConstantState();
                if (holder.iv_star.getDrawable().getConstantState() == constantState) {

                    // A golden star whose nid is not in nidAdd makes the click do nothing.
                    if (nidAdd.contains(diaryEntity.getDiaryNid())) {
                        nidAdd.remove(diaryEntity.getDiaryNid());

                        // Picks the last starlist entry whose diaryNid equals this one; with no
                        // match, removeIndex keeps its earlier value.
                        for (int i = 0; i <= starlist.size()-1; i++)
                        {
                            if(starlist.get(i).getDiaryNid().equals(diaryEntity.getDiaryNid()))
                            {
                                removeIndex = i;
                            }
                        }
                        starlist.remove(removeIndex);
                        // The whole updated starlist is serialized and stored under "dKey"; apply
                        // writes in the background, so the click does not wait for the disk.
                        String s2 = new Gson().toJson(starlist);

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

                        editor.putString("dKey", s2);

                        editor.apply();

                        Toast.makeText(context, "Removed Successfully", Toast.LENGTH_SHORT).show();
                        notifyDataSetChanged();
                    }
                } else {
                    // The golden image is set even when the nid is already in nidAdd, and in that
                    // case nothing else changes.
                    holder.iv_star.setImageResource(R.drawable.star_golden);
                    if (!nidAdd.contains(diaryEntity.getDiaryNid())) {
                        nidAdd.add(diaryEntity.getDiaryNid());


                        starlist.add(diaryEntity);

                        String s2 = new Gson().toJson(starlist);

                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

                        editor.putString("dKey", s2);

                        editor.apply();


                        Toast.makeText(context, "Added Successfully", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        holder.title.setText(diaryEntity.getDiaryTitle());

        try {
            // The body is hidden when it is the text "null" (in any case) or empty. A real null
            // throws inside this try, is printed, and leaves the body view as laid out.
            if (diaryEntity.getDiaryBody().equalsIgnoreCase("null") || diaryEntity.getDiaryBody().equalsIgnoreCase("")) {
                holder.some_body.setVisibility(View.GONE);
            } else {
                // fromHtml parses the markup and String.valueOf keeps only its text, so
                // "<b>Due</b> Monday" is shown as "Due Monday" without bold.
                holder.some_body.setText(String.valueOf(HtmlCompat.fromHtml(diaryEntity.getDiaryBody(), HtmlCompat.FROM_HTML_MODE_LEGACY)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The attachment icon appears for any attachmentType other than the text "null"; this
        // check is outside the try, so attachmentType must not be null here.
        if (!diaryEntity.getAttachmentType().equalsIgnoreCase("null")) {
            holder.attachmentImage.setVisibility(View.VISIBLE);
        }

        // Shows the title's first character, for example "Homework" gives "H"; the title must be
        // non-null and non-empty.
        holder.titleFirstLetter.setText(String.valueOf(diaryEntity.getDiaryTitle().charAt(0)));
        holder.date.setText(diaryEntity.getPostedOn());
        holder.diaryRelativeLayout.setOnClickListener(view -> {
            // Sends the position captured at bind time, with a fixed 0 as the second argument.
            recyclerViewClickInterface.clickInterface(position, 0);
        });
    }

    @Override
    public int getItemCount() {
        // Counts the entries currently shown, which after a search is the filtered subset, not the
        // snapshot.
        return diaryEntityList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, some_body, date, titleFirstLetter;
        CardView cardView;
        RelativeLayout diaryRelativeLayout, rl_star;
        ImageView iv_star, attachmentImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            some_body = itemView.findViewById(R.id.some_body);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            attachmentImage = itemView.findViewById(R.id.attachment_image);
            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
            diaryRelativeLayout = itemView.findViewById(R.id.myRelative);
            iv_star = itemView.findViewById(R.id.iv_star);
            rl_star = itemView.findViewById(R.id.rl_star);
        }
    }

    public Filter getFilter() {
        return filter;
    }

    /**
     * As android.widget.Filter arranges, performFiltering runs on a worker thread and
     * publishResults on the main thread.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            List<DiaryEntity> filteredList = new ArrayList<>();

            queryText = charSequence.toString();

            // An empty query restores the full snapshot. Otherwise a lowercase match on title,
            // body or postedOn keeps the entry, so "MATH" finds a title "Math test".
            if (charSequence.toString().isEmpty()) {
                filteredList.addAll(filterDiaryEntityList);
            } else {
                for (DiaryEntity diaryEntity : filterDiaryEntityList) {
                    // Matching ignores case and checks title, body and postedOn; a null title or
                    // postedOn throws during filtering, while a null body is skipped.
                    if (diaryEntity.getDiaryTitle().toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                            (diaryEntity.getDiaryBody() != null && diaryEntity.getDiaryBody().toLowerCase().contains(charSequence.toString().toLowerCase())) ||
                            diaryEntity.getPostedOn().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        filteredList.add(diaryEntity);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the contents of the displayed list rather than its reference, so
            // getItemCount and the caller's list both reflect the new results.
            diaryEntityList.clear();
            diaryEntityList.addAll((List<DiaryEntity>) filterResults.values);
            notifyDataSetChanged();
        }
    };
    /**
     * Returns the snapshot taken at construction, not the possibly filtered list currently on
     * screen.
     */
    public List<DiaryEntity> getAllSearchList() {
        return filterDiaryEntityList;
    }
}
