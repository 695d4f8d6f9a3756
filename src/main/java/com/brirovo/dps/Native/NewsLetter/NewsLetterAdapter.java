/*
 * Shows newsletter rows and filters them by text. The list it is given is the activity's own, and
 * the rows and clicks both use it. A copy taken at construction is the fixed full set that
 * filtering and matches search. A filter run builds the matching subset from that copy and writes
 * it back into the shared list, so the activity's positions follow the filtered view.
 */
package com.brirovo.dps.Native.NewsLetter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.brirovo.dps.SentenceCase.GetSentenceCase;

import java.util.ArrayList;
import java.util.List;

/** Newsletter rows (layout notice_layout); the filter narrows the list the activity holds. */
public class NewsLetterAdapter extends RecyclerView.Adapter<NewsLetterAdapter.MyViewHolder> implements Filterable {

    List<NewsLetterEntity> newsLetterEntityList;
    List<NewsLetterEntity> allNewsLetterEntityList;
    RecyclerViewClickInterface recyclerViewClickInterface;

    public NewsLetterAdapter(List<NewsLetterEntity> newsLetterEntityList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.newsLetterEntityList = newsLetterEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        // Copied, so the filter's clear-and-refill of the shared list cannot shrink the full set.
        this.allNewsLetterEntityList = new ArrayList<>(newsLetterEntityList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        NewsLetterEntity entity = newsLetterEntityList.get(position);
        holder.title.setText(GetSentenceCase.capitalizeWords(entity.getNl_title()));
        // The body is HTML; fromHtml drops the markup so the preview shows plain text.
        holder.someBody.setText(String.valueOf(Html.fromHtml(entity.getNl_body())));
        // The letter is the title's first character passed through capitalizeWords.
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(entity.getNl_title().charAt(0))));
        holder.date.setText(entity.getPosted_on());
        // The bound position is captured; notifyDataSetChanged after each filter rebinds all rows,
        // keeping it in step with the filtered list.
        holder.cardView.setOnClickListener(v -> recyclerViewClickInterface.clickInterface(position, 0));
    }

    @Override
    public int getItemCount() {
        return newsLetterEntityList.size();
    }

    /* True when some newsletter's title, body or date contains the text, ignoring case */
    boolean matches(String text) {
        // Searches the full copy, so it answers for the whole set whatever the current filter
        // shows.
        for (NewsLetterEntity entity : allNewsLetterEntityList) {
            if (contains(entity, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(NewsLetterEntity entity, String text) {
        // Lowercasing both sides makes the match ignore case. Every string contains the empty
        // string, so an empty query matches all rows: filter("") restores the full list.
        String query = text.toLowerCase();
        return entity.getNl_title().toLowerCase().contains(query) || entity.getNl_body().toLowerCase().contains(query)
                || entity.getPosted_on().toLowerCase().contains(query);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<NewsLetterEntity> filteredList = new ArrayList<>();
                for (NewsLetterEntity entity : allNewsLetterEntityList) {
                    if (contains(entity, constraint.toString())) {
                        filteredList.add(entity);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Cleared and refilled in place rather than replaced, because the activity holds
                // this same list object.
                newsLetterEntityList.clear();
                newsLetterEntityList.addAll((List<NewsLetterEntity>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, date, titleFirstLetter, someBody;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
            someBody = itemView.findViewById(R.id.some_body);
        }
    }
}
