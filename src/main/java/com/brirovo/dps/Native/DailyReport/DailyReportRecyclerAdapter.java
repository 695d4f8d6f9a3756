/*
 * Binds each report of the list it is given into a notice_layout card and reports taps to the
 * click interface as (position, 0). The list is held by reference, so it is the activity's own
 * list, and any change to it shows at the adapter's next refresh.
 */
package com.brirovo.dps.Native.DailyReport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;

import java.util.List;

/**
 * Rows of the daily-report list (title, first letter, date); a tap hands the position to the click interface.
 */
public class DailyReportRecyclerAdapter extends RecyclerView.Adapter<DailyReportRecyclerAdapter.MyViewHolder> {

    private final List<DailyReportEntity> dailyReportEntityList;
    private final RecyclerViewClickInterface recyclerViewClickInterface;

    public DailyReportRecyclerAdapter(List<DailyReportEntity> dailyReportEntityList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.dailyReportEntityList = dailyReportEntityList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DailyReportEntity dailyReportEntity = dailyReportEntityList.get(position);
        holder.title.setText(dailyReportEntity.getDrs_title());
        // An empty title gives a blank letter instead of a substring exception; "sports day" gives
        // "S".
        holder.titleFirstLetter.setText(dailyReportEntity.getDrs_title().isEmpty() ? "" : dailyReportEntity.getDrs_title().substring(0, 1).toUpperCase());
        holder.date.setText(dailyReportEntity.getPosted_on());
        // Reads the position at click time, not bind time, so it stays right after rows move; it
        // is RecyclerView.NO_POSITION (-1) if the row was just removed.
        holder.cardView.setOnClickListener(v -> recyclerViewClickInterface.clickInterface(holder.getAdapterPosition(), 0));
    }

    @Override
    public int getItemCount() {
        // The size of the shared list, read again at each layout pass.
        return dailyReportEntityList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, titleFirstLetter, date;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
        }
    }
}
