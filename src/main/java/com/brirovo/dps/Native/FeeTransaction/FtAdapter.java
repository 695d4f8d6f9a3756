/*
 * Shows fee transactions as cards and filters them by text. The list passed in is what gets shown,
 * and the filter rewrites it in place. filterFtEntityList keeps an unfiltered copy, taken at
 * construction, that every search starts from. Taps on a card or on its download label report the
 * row position to RecyclerViewClickInterface with view type 0.
 */
package com.brirovo.dps.Native.FeeTransaction;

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
import java.util.Collection;
import java.util.List;

public class FtAdapter extends RecyclerView.Adapter<FtAdapter.MyViewHolder> implements Filterable {
    List<FtEntity> ftEntityList;
    List<FtEntity> filterFtEntityList;
    RecyclerViewClickInterface recyclerViewClickInterface;

    public FtAdapter(List<FtEntity> ftEntityList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.ftEntityList = ftEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
        // The copy is taken only once, so rows added to the passed list later are not searched.
        filterFtEntityList = new ArrayList<>(ftEntityList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ft_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.someBody.setMaxLines(10);
        FtEntity ftEntity = ftEntityList.get(position);
        holder.title.setText(GetSentenceCase.capitalizeWords(ftEntity.getFt_title()));
        // The body is HTML: Html.fromHtml renders it, String.valueOf keeps only its plain text,
        // and capitalizeWords is then applied.
        holder.someBody.setText(GetSentenceCase.capitalizeWords(String.valueOf(Html.fromHtml(ftEntity.getFt_body()))));
        // The badge shows the title's first character, capitalized.
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(ftEntity.getFt_title().charAt(0))));

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card and the download label report the same position, so the host handles
                // both taps alike.
                recyclerViewClickInterface.clickInterface(position, 0);
            }
        });
        holder.downloadFile.setVisibility(View.VISIBLE);
        holder.downloadFile.setOnClickListener(v -> recyclerViewClickInterface.clickInterface(position, 0));
    }

    @Override
    public int getItemCount() {
        return ftEntityList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    String queryText = "";
    /**
     * android.widget.Filter runs performFiltering on a background thread and publishResults on the
     * main thread.
     */
    Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<FtEntity> filterFilterList = new ArrayList<>();
            queryText = constraint.toString();
            // An empty query restores every row; otherwise a row matches when its title or raw
            // body contains the query, ignoring case. Example: the query "BUS" matches the title
            // "School bus fee".
            if (constraint.toString().isEmpty()) {
                filterFilterList.addAll(filterFtEntityList);
            } else {
                for (FtEntity ftEntity : filterFtEntityList) {
                    if (ftEntity.getFt_title().toLowerCase().contains(constraint.toString().toLowerCase()) || ftEntity.getFt_body().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filterFilterList.add(ftEntity);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filterFilterList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list's contents rather than the reference, so the host activity,
            // which shares this list object, sees the filtered rows too.
            ftEntityList.clear();
            ftEntityList.addAll((Collection<? extends FtEntity>) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Returns the unfiltered copy, not the rows currently shown.
     */
    public List<FtEntity> getAllSearchList() {
        return filterFtEntityList;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, year, month, date, dateConst, someBody, titleFirstLetter, downloadFile;
        ImageView attachmentImage, rightArrow;
        CardView cardView;
        RelativeLayout learningRelativeLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            attachmentImage = itemView.findViewById(R.id.attachment_image);
            rightArrow = itemView.findViewById(R.id.arrow);
            date = itemView.findViewById(R.id.date);
            dateConst = itemView.findViewById(R.id.date_const);
            cardView = itemView.findViewById(R.id.notice_card_view);
            learningRelativeLayout = itemView.findViewById(R.id.myRelative);
            someBody = itemView.findViewById(R.id.some_body);
            downloadFile = itemView.findViewById(R.id.download_file);
        }
    }

}
