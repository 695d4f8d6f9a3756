/*
 * Binds starred NoticeEntity items to rows of notice_star_item, showing the title, its first
 * letter, the posting date and a plain-text preview of the HTML body. A tap on the row is passed
 * back through RecyclerViewClickInterface with the position and click type 0. A tap on the star
 * removes that item, saves NoticeActivity.nStarList as JSON under the "nKey" preference that
 * NoticeStarActivity reads in onResume, refreshes the rows and updates that activity's static
 * empty-state view.
 */
package com.brirovo.dps.Native.Notice;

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

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;
import com.google.gson.Gson;

import java.util.ArrayList;

public class NoticeStarAdapter extends RecyclerView.Adapter<NoticeStarAdapter.MyViewHolder> {

    Context context;
    /**
     * Static and reassigned by every constructor call; NoticeStarActivity passes
     * NoticeActivity.nStarList, so in that use both names refer to the same list.
     */
    public static ArrayList<NoticeEntity> notice_adapter_list;
    private RecyclerViewClickInterface recyclerViewClickInterface;

    public NoticeStarAdapter(Context context, ArrayList<NoticeEntity> notice_adapter_list,RecyclerViewClickInterface rvClickInterface) {
        this.context = context;
        this.notice_adapter_list = notice_adapter_list;
        this.recyclerViewClickInterface = rvClickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.notice_star_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(notice_adapter_list.get(position).getTitle());
        // A body equal to "null" in any letter case, or an empty body, hides the preview; getBody
        // must not return null here or the call throws.
        if (!notice_adapter_list.get(position).getBody().equalsIgnoreCase("null")){
            if (!notice_adapter_list.get(position).getBody().equalsIgnoreCase("")){
                // Flag 0 is the legacy HTML mode, and String.valueOf drops the styling spans, so
                // "<b>Exam</b> on Monday" shows as "Exam on Monday".
                holder.some_body.setText(String.valueOf(HtmlCompat.fromHtml(notice_adapter_list.get(position).getBody(),0)));
            }
            else {
                holder.some_body.setVisibility(View.GONE);
            }
        }
        else {
            holder.some_body.setVisibility(View.GONE);
        }

        // Needs a non-empty title, since charAt(0) throws on an empty string.
        holder.titleFirstLetter.setText(String.valueOf(notice_adapter_list.get(position).getTitle().charAt(0)));
        holder.date.setText(notice_adapter_list.get(position).getPostedOn());

        holder.diaryRelativeLayout.setOnClickListener(view ->{
            // Click type 0 marks a row tap; the position passed is the one captured when this row
            // was bound.
            recyclerViewClickInterface.clickInterface(position,0);
        });

        holder.iv_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops this row's layout from taking taps once its item is removed.
                holder.diaryRelativeLayout.setClickable(false);
                notice_adapter_list.remove(position);

                //----- Storing Notice Data to SharedPreference Starts ----------------------------------------------
                Gson gson = new Gson();
                // Serializes NoticeActivity.nStarList rather than notice_adapter_list; with the
                // list NoticeStarActivity passes in, these are one object, so the saved JSON
                // already lacks the removed item.
                String staffJsonString = gson.toJson(NoticeActivity.nStarList);
                SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
                preferences.putString("nKey", staffJsonString);
                preferences.apply();
                //----- Storing Notice Data to SharedPreference Ends ------------------------------------------------

                notifyDataSetChanged();
                Toast.makeText(context,"Removed Successfully",Toast.LENGTH_SHORT).show();
                NoticeActivity.nadapter_bool = true;
                // Shows the empty-state text in NoticeStarActivity once the last starred notice
                // has been removed.
                if (NoticeActivity.nStarList.size() == 0){
                    NoticeStarActivity.no_data_found.setVisibility(View.VISIBLE);
                }else {
                    NoticeStarActivity.no_data_found.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the list handed to the most recent constructor call, because the field is static.
        return notice_adapter_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView title,some_body,date,titleFirstLetter;
        ImageView attachmentImage;
        CardView cardView;
        RelativeLayout diaryRelativeLayout,iv_star;

        public MyViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.notice_star_title);
            some_body = itemView.findViewById(R.id.notice_star_some_body);
            titleFirstLetter = itemView.findViewById(R.id.notice_star_title_first_letter);
            attachmentImage = itemView.findViewById(R.id.notice_star_attachment_image);
            date = itemView.findViewById(R.id.notice_star_date);
            cardView = itemView.findViewById(R.id.notice_star_notice_card_view);
            diaryRelativeLayout = itemView.findViewById(R.id.notice_star_myRelative);
            iv_star = itemView.findViewById(R.id.notice_star_iv_star);

        }
    }
}
