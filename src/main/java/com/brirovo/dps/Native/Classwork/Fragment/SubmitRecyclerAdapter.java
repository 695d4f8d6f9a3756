/*
 * Binds submitted assignments into rows of the shared notice layout and reports card clicks. Each
 * row shows the capitalised title, the body, a first-letter badge and the posting date; the body
 * has capitalizeWords applied before HTML parsing and is then flattened to plain text. The nested
 * MyViewHolder also serves NotSubmitRecyclerAdapter, so changes to its fields affect both
 * adapters.
 */
package com.brirovo.dps.Native.Classwork.Fragment;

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

import java.util.List;

public class SubmitRecyclerAdapter extends RecyclerView.Adapter<SubmitRecyclerAdapter.MyViewHolder> {

    List<ClassworkEntity> submitClassWorkList;
    RecyclerViewClickInterface recyclerViewClickInterface;

    public SubmitRecyclerAdapter(List<ClassworkEntity> submitClassWorkList, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.submitClassWorkList = submitClassWorkList;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

       // Unlike NotSubmitRecyclerAdapter, holders here stay recyclable. Every bind overwrites the
       // same four texts and the click listener, so a reused holder shows only the new row.
       final ClassworkEntity submitClassWork = submitClassWorkList.get(position);
       holder.title.setText(GetSentenceCase.capitalizeWords(submitClassWork.getTitle()));
       // String.valueOf drops the Spanned styling, so tags are removed and only plain text
       // remains.
       holder.someBody.setText(String.valueOf(Html.fromHtml(GetSentenceCase.capitalizeWords(submitClassWork.getBody()))));
       // An empty title throws StringIndexOutOfBoundsException at charAt(0).
       holder.titleFirstLetter.setText(GetSentenceCase.capitalizeWords(String.valueOf(submitClassWork.getTitle().charAt(0))));

       holder.date.setText(submitClassWork.getPosted_on());

       holder.cardView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // The row's bind position is reported with click type 0; the callback decides which
               // list it indexes.
               recyclerViewClickInterface.clickInterface(position,0);
           }
       });
    }

    @Override
    public int getItemCount() {
        return submitClassWorkList.size();
    }

    /**
     * Looks up views by the ids of notice_layout, so any layout passed to it must contain them;
     * findViewById returns null for a missing id.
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
