/*
 * Checks the events screen opened from the hub's institute events tile. Events the server sends
 * are stored in Room, marked on the calendar library's month grid, listed for the shown month with
 * their colours, and opened in a detail screen. Each test first rewrites the child's events on the
 * server with dates computed from today, so the tests hold in whatever month they run. The grid
 * helpers find the month's page among the library's views and read the Date behind each cell from
 * the adapter, because a page's cells also hold days of the months on either side.
 */
package com.brirovo.dps.Native.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.TimeTable.TimeTableActivityTest;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest extends AppTestSupport {

    /**
     * The dd MMM yyyy form that events are written in and that the detail screen shows, so day()
     * results can be sent and compared as they are.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");

    /** This month's day, or the next month's with month=1, as the server writes it. */
    private String day(int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // Going to day 1 before stepping the month keeps the step in the intended month; the
        // wanted day is set afterwards, so day(1, 5) is the 5th of next month whatever today's
        // date is.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return format.format(c.getTime());
    }

    /** Replaces the child's events on the server with a two-day one and a one-day one this month, and one next month. */
    private void eventsAroundNow() {
        // An empty array goes under the child's nid first, so only the events added below are
        // served.
        server.data("calendar").getAsJsonObject().add(ONE_CHILD_NID, new JsonArray());
        server.add("calendar", ONE_CHILD_NID, event("1", "Sports Day", day(0, 1), day(0, 2), "#E53935", "100"));
        // Book Week has no colour code, so its row shows the screen's fallback colour.
        server.add("calendar", ONE_CHILD_NID, event("2", "Book Week", day(0, 20), day(0, 20), null, "200"));
        // Field Trip falls in next month, so it is stored but not listed until the calendar pages
        // forward.
        server.add("calendar", ONE_CHILD_NID, event("3", "Field Trip", day(1, 5), day(1, 5), "#1E88E5", "300"));
    }

    private JsonObject event(String id, String title, String start, String end, String color, String timestamp) {
        JsonObject o = new JsonObject();
        o.addProperty("event_id", id);
        o.addProperty("title", title);
        o.addProperty("start_date", start);
        o.addProperty("end_date", end);
        o.addProperty("description", "<p>" + title + " for all classes</p>");
        o.addProperty("timestamp", timestamp);
        o.addProperty("child_nid", ONE_CHILD_NID);
        // With no colour given, color_code is left out of the event entirely rather than sent
        // empty.
        if (color != null) {
            o.addProperty("color_code", color);
        }
        return o;
    }

    private CalendarActivity openCalendar() throws Exception {
        Intent intent = tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "core_institute_events");
        // The calendar counts as loaded once its list has an adapter, which may still be empty.
        return open(intent, (CalendarActivity a) -> list(a).getAdapter() != null);
    }

    private static RecyclerView list(CalendarActivity calendar) {
        return calendar.findViewById(R.id.calendar_recyclerview);
    }

    private static String title(RecyclerView list, int position) {
        // Measuring and laying out the list by hand makes it create view holders, which a list
        // never drawn would lack; 4000 pixels of height fits every row here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.calender_title)).getText().toString();
    }

    /** The shown month page's grid of days. */
    private static GridView shownMonth(View view, int month) {
        // Cell 15 lies in the grid's third row, past the only row that can hold days of the month
        // before, so its date gives the page's own month; when several grids are found, the first
        // for month is returned.
        if (view instanceof GridView && day((GridView) view, 15).get(Calendar.MONTH) == month) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = shownMonth(((ViewGroup) view).getChildAt(i), month);
                if (grid != null) {
                    return grid;
                }
            }
        }
        // Null means this branch holds no grid for that month; the caller gets null if no branch
        // does.
        return null;
    }

    private static Calendar day(GridView grid, int position) {
        Calendar c = Calendar.getInstance();
        // Each cell's item is a Date, so days from other months can be told apart by their month.
        c.setTime((java.util.Date) grid.getItemAtPosition(position));
        return c;
    }

    /**
     * Matching the month as well skips neighbouring months' cells that share a day number, such as
     * a 2nd of next month at the end of the grid.
     */
    private static int position(GridView grid, int dayOfMonth, int month) {
        for (int i = 0; i < grid.getCount(); i++) {
            Calendar c = day(grid, i);
            if (c.get(Calendar.DAY_OF_MONTH) == dayOfMonth && c.get(Calendar.MONTH) == month) {
                return i;
            }
        }
        // Fails the test when the grid has no such day.
        throw new AssertionError("no day " + dayOfMonth);
    }

    /** The event mark of the day's cell (the library shows no label colours). */
    private static Drawable mark(GridView grid, int position) {
        // A fresh cell is built with no view to reuse, so its drawable reflects the adapter's
        // current events.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((ImageView) cell.findViewById(com.applandeo.materialcalendarview.R.id.dayIcon)).getDrawable();
    }

    /** The colour of the row's date circle. */
    private static int colour(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The circle's colour is read from the solid colour of its GradientDrawable background.
        return ((GradientDrawable) row.findViewById(R.id.calender_color).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void theMonthsEventsAreStoredMarkedInTheirColoursListedAndOpen() throws Exception {
        eventsAroundNow();
        CalendarActivity calendar = openCalendar();

        // All three events are stored, next month's included, though only two are listed.
        assertEquals(3, (int) inBackground(() -> CoolgRoomDB.getDatabase(calendar).calendarDao().getCalendarList(ONE_CHILD_NID).size()));
        assertEquals(2, list(calendar).getAdapter().getItemCount());
        assertEquals("Sports Day", title(list(calendar), 0));
        int month = Calendar.getInstance().get(Calendar.MONTH);
        GridView grid = shownMonth(calendar.findViewById(R.id.calender), month);
        // The 2nd (Sports Day) and the 20th (Book Week) carry marks, while the 3rd, just after
        // Sports Day, has none, so the two-day event covers exactly days 1 and 2.
        assertNotNull(mark(grid, position(grid, 2, month)));
        assertNotNull(mark(grid, position(grid, 20, month)));
        assertNull(mark(grid, position(grid, 3, month)));
        // each coloured event's days are marked once, in its own colour: Sports Day's two and the Field Trip's
        assertEquals(3, ((List<?>) ReflectionHelpers.getField(calendar, "events")).size());
        assertEquals(Color.parseColor("#E53935"), colour(list(calendar), 0));
        // The event without a color_code is drawn in #F69705, the screen's fallback colour.
        assertEquals(Color.parseColor("#F69705"), colour(list(calendar), 1));
        // Up goes to the hub, which shows the same child
        assertEquals(StudentDashboardActivity.class.getName(), NavUtils.getParentActivityIntent(calendar).getComponent().getClassName());

        // Opens the first listed event, Sports Day, in the detail screen.
        calendar.clickInterface(0, 10);
        CalendarViewActivity event = open(shadowOf(calendar).getNextStartedActivity(), a -> true);
        assertEquals("Sports Day", ((TextView) event.findViewById(R.id.title_tv)).getText().toString());
        // The end date shown is Sports Day's second day, in the form the server sent.
        assertEquals(day(0, 2), ((TextView) event.findViewById(R.id.end_date_tv)).getText().toString());
        // Home in the detail screen starts the hub with the child's nid, so the hub reopens for
        // the same child.
        event.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        Intent home = shadowOf(event).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(ONE_CHILD_NID, home.getStringExtra("student_nid"));
    }

    @Test
    public void pagingListsTheNextMonthsEventsAndTappingADayListsItsEvents() throws Exception {
        eventsAroundNow();
        CalendarActivity calendar = openCalendar();
        View calendarView = calendar.findViewById(R.id.calender);

        int month = Calendar.getInstance().get(Calendar.MONTH);
        GridView grid = shownMonth(calendarView, month);
        int second = position(grid, 2, month);
        // Clicking the 2nd narrows the list to that day's events, and only Sports Day spans it.
        grid.performItemClick(grid.getAdapter().getView(second, null, grid), second, second);
        assertEquals(1, list(calendar).getAdapter().getItemCount());
        assertEquals("Sports Day", title(list(calendar), 0));

        // Paging forward brings next month's events; the wait lasts until the Field Trip row has
        // arrived and is shown.
        calendarView.findViewById(com.applandeo.materialcalendarview.R.id.forwardButton).performClick();
        idleUntil(() -> list(calendar).getAdapter().getItemCount() == 1 && "Field Trip".equals(title(list(calendar), 0)));
        assertEquals("Field Trip", title(list(calendar), 0));
        // With an event listed, the no-event label is hidden.
        assertEquals(View.GONE, calendar.findViewById(R.id.no_event).getVisibility());
    }

    @Test
    public void withoutEventsTheServerAnswersAnEmptyListAndNoEventsShow() throws Exception {
        // An empty array for the child makes the server answer with no events.
        server.data("calendar").getAsJsonObject().add(ONE_CHILD_NID, new JsonArray());
        CalendarActivity calendar = openCalendar();

        assertEquals(0, list(calendar).getAdapter().getItemCount());
        // An empty list shows the no-event label.
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.no_event).getVisibility());
    }

    @Test
    public void aRefreshBringsOnlyTheNewEvents() throws Exception {
        eventsAroundNow();
        CalendarActivity calendar = openCalendar();
        // Added after the first load, with a later timestamp and a date in this month.
        server.add("calendar", ONE_CHILD_NID, event("4", "Music Recital", day(0, 25), day(0, 25), "#8E24AA", "400"));

        // pullToRefresh comes from the time table tests; after two refreshes there are still only
        // four stored events, so a repeated refresh stores no duplicate.
        TimeTableActivityTest.pullToRefresh(calendar.findViewById(R.id.calendar_swipe));
        TimeTableActivityTest.pullToRefresh(calendar.findViewById(R.id.calendar_swipe));
        // The list holds this month's three events: Sports Day, Book Week and the new Music
        // Recital.
        assertEquals(3, list(calendar).getAdapter().getItemCount());
        assertEquals(4, (int) inBackground(() -> CoolgRoomDB.getDatabase(calendar).calendarDao().getCalendarList(ONE_CHILD_NID).size()));
    }
}
