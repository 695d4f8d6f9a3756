/*
 * Binds each starred diary entry to a star_item row showing its title, first letter, posting date
 * and a plain-text body, and reports row taps to the RecyclerViewClickInterface with the row
 * position. The star icon removes that entry, saves the whole remaining list as JSON under "dKey"
 * and rebinds every row. The list lives in the static star_adapter_list, which StarActivity sets
 * to DiaryActivity.starlist, so a removal here changes the list seen everywhere.
 */
package com.brirovo.dps.Native.Diary;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class StarAdapter extends RecyclerView.Adapter<StarAdapter.MyViewHolder> {

    /**
     * Static and shared: constructing another adapter replaces the list that every instance reads.
     */
    public static ArrayList<DiaryEntity> star_adapter_list;
    Context context;
    private RecyclerViewClickInterface recyclerViewClickInterface;

    public StarAdapter(Context context, ArrayList<DiaryEntity> starlist, RecyclerViewClickInterface recyclerViewClickInterface) {
        this.context = context;
        StarAdapter.star_adapter_list = starlist;
        this.recyclerViewClickInterface = recyclerViewClickInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate the item Layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_item, parent, false);

        //set the view to viewholder
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //set the data in items
        holder.title.setText(star_adapter_list.get(position).getDiaryTitle()); // title
        // A body equal to "null" ignoring case, or an empty body, hides the body view; otherwise
        // the HTML is rendered and String.valueOf flattens it to plain text without styling.
        if (star_adapter_list.get(position).getDiaryBody().equalsIgnoreCase("null") ||
                star_adapter_list.get(position).getDiaryBody().equalsIgnoreCase("")) {
            holder.some_body.setVisibility(View.GONE);
        } else {
            holder.some_body.setVisibility(View.VISIBLE);
            holder.some_body.setText(String.valueOf(HtmlCompat.fromHtml((star_adapter_list.get(position).getDiaryBody()), HtmlCompat.FROM_HTML_MODE_LEGACY)));//body
        }
        // Assumes a non-empty title: charAt(0) throws StringIndexOutOfBoundsException on an empty
        // one.
        holder.titleFirstLetter.setText(String.valueOf(star_adapter_list.get(position).getDiaryTitle().charAt(0))); // title first letter
        holder.date.setText(star_adapter_list.get(position).getPostedOn());// date

        // position is captured at bind time; it stays correct because every removal calls
        // notifyDataSetChanged, which rebinds all rows with fresh positions.
        holder.diaryRelativeLayout.setOnClickListener((v) -> {
            recyclerViewClickInterface.clickInterface(position, 0);
        });

        // unstar: remove the entry and persist the updated star list
        holder.iv_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the row from firing a tap during removal; the next bind calls
                // setOnClickListener again, which makes the row clickable once more.
                holder.diaryRelativeLayout.setClickable(false);
                // star_adapter_list and DiaryActivity.starlist are one object when built by
                // StarActivity, so the JSON below already lacks the removed entry. Example: with
                // three starred entries, tapping the star at position 1 saves two and rebinds them
                // at positions 0 and 1.
                star_adapter_list.remove(position);
                Gson gson = new Gson();
                String value = gson.toJson(DiaryActivity.starlist);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("dKey", value);
                editor.apply();

                notifyDataSetChanged();
                Toast.makeText(context, "Removed Successfully", Toast.LENGTH_SHORT).show();
                // Sets DiaryActivity.adapter_bool after a removal, then updates StarActivity's
                // empty label from the list's new size.
                DiaryActivity.adapter_bool = true;
                if (DiaryActivity.starlist.size() == 0) {
                    StarActivity.no_data_found.setVisibility(View.VISIBLE);
                } else {
                    StarActivity.no_data_found.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return star_adapter_list.size();
    }


    /**
     * Caches the star_item child views once per inflated row so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, some_body, titleFirstLetter, date;
        ImageView attachmentImage;
        CardView cardView;
        RelativeLayout diaryRelativeLayout, iv_star;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.star_title);
            some_body = itemView.findViewById(R.id.star_some_body);
            titleFirstLetter = itemView.findViewById(R.id.star_title_first_letter);
            attachmentImage = itemView.findViewById(R.id.star_attachment_image);
            date = itemView.findViewById(R.id.star_date);
            cardView = itemView.findViewById(R.id.star_notice_card_view);
            diaryRelativeLayout = itemView.findViewById(R.id.star_myRelative);
            iv_star = itemView.findViewById(R.id.star_iv_star);

        }
    }
}
