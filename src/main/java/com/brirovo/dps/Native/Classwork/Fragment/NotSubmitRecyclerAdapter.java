/*
 * Binds the not-yet-submitted assignments into rows of the shared notice layout, using
 * SubmitRecyclerAdapter.MyViewHolder for the views. Each row shows the title, the HTML-stripped
 * body, a first-letter badge and the submission date. When that date is earlier than today, the
 * card is tinted and its texts turn white. A card click reports the row position with click type 0
 * to the supplied callback.
 */
package com.brirovo.dps.Native.Classwork.Fragment;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.Classwork.ClassworkEntity;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.brirovo.dps.SentenceCase.GetSentenceCase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class NotSubmitRecyclerAdapter extends RecyclerView.Adapter<SubmitRecyclerAdapter.MyViewHolder> {

    List<ClassworkEntity> notSubmitClassWorkList;
    RecyclerViewClickInterface recyclerViewClickInterface;
    Date date;
    SimpleDateFormat simpleDateFormat;
    String currentDate;

    public NotSubmitRecyclerAdapter(List<ClassworkEntity> notSubmitClassWorkList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.notSubmitClassWorkList = notSubmitClassWorkList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
    }

    @NonNull
    @Override
    public SubmitRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);
        SubmitRecyclerAdapter.MyViewHolder myViewHolder = new SubmitRecyclerAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SubmitRecyclerAdapter.MyViewHolder holder, int position) {

        // Recycling is off and getItemViewType returns the position, so a holder never serves
        // another row and the tint applied below never carries over to an on-time row.
        holder.setIsRecyclable(false);

        final ClassworkEntity notSubmitClassWork = notSubmitClassWorkList.get(position);
        holder.title.setText(notSubmitClassWork.getTitle());
        // The body is parsed as HTML and flattened to plain text before capitalizeWords runs,
        // while the title is shown as given.
        holder.someBody.setText(GetSentenceCase.capitalizeWords(String.valueOf(Html.fromHtml(notSubmitClassWork.getBody()))));
        holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(notSubmitClassWork.getTitle().charAt(0))));
        holder.date.setText(notSubmitClassWork.getSubmission());
        //Getting current date...
        date = new Date();
        simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        // Formatting today as "dd MMM yyyy" and parsing it back yields today at midnight, so the
        // comparison below works on whole days.
        currentDate = simpleDateFormat.format(date);

        try {
            // The literal text "null" hides the date. An actual null submission throws a
            // NullPointerException here, which the ParseException catch does not handle.
            if(!notSubmitClassWork.getSubmission().equalsIgnoreCase("null")) {
                holder.date.setVisibility(View.VISIBLE);
                //Comparing...
                if (Objects.requireNonNull(simpleDateFormat.parse(currentDate)).after(simpleDateFormat.parse(notSubmitClassWork.getSubmission()))) {
                    // Reached when today is strictly after the due date. Today 05 Mar 2021 against
                    // "04 Mar 2021" tints the card, while "05 Mar 2021" leaves it plain.
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#f59176"));
                    holder.title.setTextColor(Color.WHITE);
                    holder.someBody.setTextColor(Color.WHITE);
                    holder.date.setTextColor(Color.WHITE);
                }

            } else {
                holder.date.setVisibility(View.GONE);
            }

        } catch (ParseException e) {
            // A submission not in "dd MMM yyyy" form lands here: the date stays visible but the
            // card keeps its normal colours.
            e.printStackTrace();
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewClickInterface.clickInterface(position,0);
            }
        });

    }

    @Override
    public int getItemCount() {
        return notSubmitClassWorkList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so the RecyclerView never hands one row's holder
        // to another position.
        return position;
    }

    /**
     * Finds the same views as SubmitRecyclerAdapter.MyViewHolder; this adapter's generic type and
     * onCreateViewHolder use that class instead.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView title,someBody,titleFirstLetter,date;
        ImageView attachmentImage;
        RelativeLayout noticeRelativeLayout;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            titleFirstLetter = itemView.findViewById(R.id.title_first_letter);
            attachmentImage = itemView.findViewById(R.id.attachment_image);
            date = itemView.findViewById(R.id.date);
            cardView = itemView.findViewById(R.id.notice_card_view);
            noticeRelativeLayout = itemView.findViewById(R.id.myRelative);
            someBody = itemView.findViewById(R.id.some_body);

        }
    }
}
