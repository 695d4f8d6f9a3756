/*
 * Shows a list of MostReadBookEntity rows in a RecyclerView. Each item uses most_read_book_layout,
 * with a title line and an "Issued : N times" line. Values that are empty or the text "null" are
 * shown as blank.
 */
package com.brirovo.dps.Native.Library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;

import java.util.List;

public class MostReadBookRecyclerAdapter extends RecyclerView.Adapter<MostReadBookRecyclerAdapter.MyViewHolder> {

    /**
     * The adapter keeps the list it was given, not a copy, so it must not change size without the
     * adapter being notified.
     */
    private final List<MostReadBookEntity> mostReadBookEntityList;
    private RecyclerViewClickInterface recyclerViewClickInterface;

    public MostReadBookRecyclerAdapter(List<MostReadBookEntity> mostReadBookEntityList
            , RecyclerViewClickInterface recyclerViewClickInterface) {
        this.mostReadBookEntityList = mostReadBookEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.most_read_book_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MostReadBookEntity mostReadBookEntity = mostReadBookEntityList.get(position);
        // getTitle is called directly, so the title must be non-null here. The text "null", which
        // org.json produces for a JSON null, is treated like an empty title.
        if (!mostReadBookEntity.getTitle().equalsIgnoreCase("null") && !mostReadBookEntity.getTitle().equalsIgnoreCase(""))
            holder.titleTv.setText(mostReadBookEntity.getTitle());
        else
            holder.titleTv.setText("");

        // For example, "3" shows as "Issued : 3 times", while "null" or "" clears the view. That
        // matters because recycled holders would otherwise keep the previous row's text.
        if (!mostReadBookEntity.getNo_of_time_issued().equalsIgnoreCase("null") && !mostReadBookEntity.getNo_of_time_issued().equalsIgnoreCase(""))
            holder.issuedTv.setText("Issued : " + mostReadBookEntity.getNo_of_time_issued() + " times");
        else
            holder.issuedTv.setText("");

    }

    @Override
    public int getItemCount() {
        return mostReadBookEntityList.size();
    }

    /**
     * The holder looks up both TextViews once when it is created, so binding a row needs no
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv, issuedTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.title_tv);
            issuedTv = itemView.findViewById(R.id.issued_tv);
        }
    }
}
