/*
 * Shows calendar events as cards in a RecyclerView, one row per CalendarEntity taken by position
 * from the list passed to the constructor. onCreateViewHolder inflates the card layout,
 * MyViewHolder looks up its views once, and onBindViewHolder fills them from the entity. Each
 * field is shown only when it holds a value, and both the empty string and the literal text "null"
 * count as no value. A tap on a card goes back to the caller through RecyclerViewClickInterface.
 */
package com.brirovo.dps.Native.Calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.DateParser;
import com.brirovo.dps.Native.ClickInterface.RecyclerViewClickInterface;
import com.brirovo.dps.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarRecyclerAdapter extends RecyclerView.Adapter<CalendarRecyclerAdapter.MyViewHolder> {

/**
 * Rows are read from this list by index, and its size is the item count, so any change to it must
 * be followed by a notify call on the adapter.
 */
private List<CalendarEntity> calendarEntityList;
private RecyclerViewClickInterface recyclerViewClickInterface;
private Context context;
private DateParser dateParser;
private String date;
private List<Date> dateList;
private List<String> stringList;
private String eventsDate;

public CalendarRecyclerAdapter(List<CalendarEntity> calendarEntityList,
                               RecyclerViewClickInterface recyclerViewClickInterface,
                               Context context, String date, List<Date> dateList) {
    this.calendarEntityList = calendarEntityList;
    this.recyclerViewClickInterface = recyclerViewClickInterface;
    this.context = context;
    this.date = date;
    this.dateList = dateList;
    dateParser = new DateParser();
    stringList = new ArrayList<String>();
}

@Override
public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_layout, parent, false);
    return new MyViewHolder(view);
}

@Override
public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
    // Marks the holder as not recyclable, so it is never rebound to another row and keeps what
    // this bind set on it, such as its tint and hidden views.
    holder.setIsRecyclable(false);
    CalendarEntity entity = calendarEntityList.get(position);

    //set Color
    GradientDrawable drawable = (GradientDrawable) holder.calendarColor.getBackground().mutate();
    // mutate() above gives this row its own copy of the drawable, so the color set here does not
    // spread to other cards that share the same background state. Color.parseColor throws on a
    // malformed code such as "#12", and the catch then leaves the default color in place.
    try {
        if (!entity.getColorCode().equalsIgnoreCase("null") && !entity.getColorCode().equalsIgnoreCase("")) {
            drawable.setColor(Color.parseColor(entity.getColorCode()));
            holder.calCardView.getBackground().setTint(Color.parseColor(entity.getColorCode()));
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    //Set Title
    if (!entity.getTitle().equalsIgnoreCase("null") && !entity.getTitle().equalsIgnoreCase("")) {
        // String.valueOf turns the parsed HTML into plain text, so the title loses its markup,
        // while the description below keeps its styled Spanned text.
        holder.calendarTitle.setText(String.valueOf(Html.fromHtml(entity.getTitle())));
        holder.calendarTitle.setVisibility(View.VISIBLE);
    } else {
        holder.calendarTitle.setVisibility(View.GONE);
    }

    //Set some body
    if (!entity.getDescription().equalsIgnoreCase("null") && !entity.getDescription().equalsIgnoreCase("")) {
        holder.calendarSomeBody.setText(Html.fromHtml(entity.getDescription()));
        holder.calendarSomeBody.setVisibility(View.VISIBLE);
    } else {
        holder.calendarSomeBody.setVisibility(View.GONE);
    }

    if (!entity.getStartDate().equalsIgnoreCase("null") && !entity.getStartDate().equalsIgnoreCase("")) {
        holder.calendarStart.setText(entity.getStartDate());
        holder.calendarStart.setVisibility(View.VISIBLE);
        // Puts the first two characters of the start date in the color badge, for example "05"
        // from "05 Mar 2021". This needs a start date at least two characters long.
        String str = entity.getStartDate().substring(0, 2);
        holder.calendarColor.setText(str);
    } else {
        holder.calendarStart.setVisibility(View.GONE);
    }

    if (entity.getEndDate().equalsIgnoreCase("null") || entity.getEndDate().equalsIgnoreCase("")) {
        holder.calendarEnd.setVisibility(View.GONE);
    } else {
        // A one-day event, where the end text equals the start text ignoring case, shows no "to
        // ..." line. Otherwise the end is shown as, for example, "to 07 Mar 2021".
        if (!entity.getStartDate().equalsIgnoreCase("") && entity.getStartDate().equalsIgnoreCase(entity.getEndDate())) {
            holder.calendarEnd.setVisibility(View.GONE);
        } else {
            holder.calendarEnd.setText("to " + entity.getEndDate());
            holder.calendarEnd.setVisibility(View.VISIBLE);
        }
    }

    // Reports the position bound here with the fixed code 10 to the click interface, which then
    // looks the entity up on its own side.
    holder.calCardView.setOnClickListener(view -> {
        recyclerViewClickInterface.clickInterface(position, 10);
    });

}

@Override
public int getItemCount() {
    return calendarEntityList.size();
}

public static class MyViewHolder extends RecyclerView.ViewHolder {
    TextView calendarTitle;
    TextView calendarSomeBody;
    TextView calendarColor;
    TextView calendarStart;
    TextView calendarEnd;
    CardView calCardView;
    RelativeLayout relativeLayout;


    public MyViewHolder(@NonNull View itemView) {
        super(itemView);
        relativeLayout = itemView.findViewById(R.id.relativeLayout);
        calendarTitle = itemView.findViewById(R.id.calender_title);
        calendarSomeBody = itemView.findViewById(R.id.calender_somebody);
        calendarColor = itemView.findViewById(R.id.calender_color);
        calendarStart = itemView.findViewById(R.id.calender_start);
        calendarEnd = itemView.findViewById(R.id.calender_end);
        calCardView = itemView.findViewById(R.id.cal_card_view);
    }
}
}
