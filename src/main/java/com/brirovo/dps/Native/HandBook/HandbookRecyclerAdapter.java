/*
 * Shows each HandbookEntity as a list row and reports download taps to the supplied click
 * interface. Each row holds the capitalised first letter of the attachment name, the capitalised
 * full name and a download area. onCreateViewHolder inflates handbook_layout, and MyViewHolder
 * finds its three views once. onBindViewHolder then fills those views from the entity at the given
 * position.
 */
package com.brirovo.dps.Native.HandBook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.brirovo.dps.SentenceCase.GetSentenceCase;

import java.util.List;

public class HandbookRecyclerAdapter extends RecyclerView.Adapter<HandbookRecyclerAdapter.MyViewHolder> {

    @Override
    public int getItemCount() {
        return handbookEntityList.size();
    }
    private RecyclerViewClickInterface clickInterface;
    private List<HandbookEntity> handbookEntityList;

    /**
     * Keeps the caller's list itself, so the row count and the bound rows follow whatever that
     * list holds when the view asks.
     */
    public HandbookRecyclerAdapter(List<HandbookEntity> rawResult, RecyclerViewClickInterface cInt) {
        handbookEntityList = rawResult;
        clickInterface = cInt;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        HandbookEntity handbookEntity = handbookEntityList.get(position);
      
        // The attachment name counts as absent when it is the literal text "null" in any letter
        // case. In that case both text views are cleared, so they do not keep a recycled row's
        // values.
        if(!handbookEntity.getAttachmentName().equalsIgnoreCase("null")) {

            holder.textViewFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf
                    (handbookEntity.getAttachmentName().charAt(0))));
        } else {
            holder.textViewFirstLetter.setText("");
        }

        if(!handbookEntity.getAttachmentName().equalsIgnoreCase("null")) {
            holder.textViewName.setText(GetSentenceCase.capitalizeWords(handbookEntity.getAttachmentName()));
        } else {
            holder.textViewName.setText("");
        }

        // Views are recycled, so the download area's visibility is set on every bind.
        if(handbookEntity.getAttachmentType().equalsIgnoreCase("null")){
            holder.downloadRl.setVisibility(View.GONE);
        } else {
            holder.downloadRl.setVisibility(View.VISIBLE);
        }

        // A tap sends the position captured at bind time, together with the fixed code 700, to the
        // click interface. Each bind replaces the previous listener.
        holder.downloadRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterface.clickInterface(position,700);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.handbook_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Holds the looked-up views so that each bind skips findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textViewFirstLetter;
        private TextView textViewName;

        private RelativeLayout downloadRl;



        public MyViewHolder(View view) {
            super(view);
            textViewFirstLetter = view.findViewById(R.id.title_first_letter);
            textViewName = view.findViewById(R.id.title);


            downloadRl = view.findViewById(R.id.download_rl);
        }
    }
}
