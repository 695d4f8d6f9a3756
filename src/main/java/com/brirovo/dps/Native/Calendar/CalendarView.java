/*
 * Wraps the library calendar in a FrameLayout and forwards the screen's calls to it, so callers
 * see one view class. Only the most recently built instance's label is kept in mCurrentMonthLabel.
 */
package com.brirovo.dps.Native.Calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.util.Calendar;
import java.util.List;

/**
 * The calendar screen's month view. The applandeo CalendarView inside does the work; this class
 * hands on what the screen calls and keeps the month label ("January 2024") in a static field.
 */
public class CalendarView extends FrameLayout {

    /**
     * Static, so each new CalendarView replaces the label seen by every caller. It is null when
     * the library layout has no currentDateLabel.
     */
    public static TextView mCurrentMonthLabel;

    private final com.applandeo.materialcalendarview.CalendarView calendarView;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the library reads its own attributes (calendar type, events shown ...) from this view's XML
        calendarView = new com.applandeo.materialcalendarview.CalendarView(context, attrs);
        // The library view reads android:id from the same attrs, so it would otherwise share this
        // view's id and could be found in its place.
        calendarView.setId(NO_ID);
        // Full width, with the height the library view needs.
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCurrentMonthLabel = calendarView.findViewById(com.applandeo.materialcalendarview.R.id.currentDateLabel);
    }

    public void setOnPreviousPageChangeListener(OnCalendarPageChangeListener listener) {
        calendarView.setOnPreviousPageChangeListener(listener);
    }

    public void setOnForwardPageChangeListener(OnCalendarPageChangeListener listener) {
        calendarView.setOnForwardPageChangeListener(listener);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        calendarView.setOnDayClickListener(listener);
    }

    public Calendar getCurrentPageDate() {
        return calendarView.getCurrentPageDate();
    }

    public void setEvents(List<EventDay> events) {
        calendarView.setEvents(events);
    }
}
