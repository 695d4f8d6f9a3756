/*
 * Tests the time table list reached from the hub. Rows come from the fake server into Room and the
 * list, and a row tap opens a page with the title, date and HTML body. Both screens' home items
 * return to the hub for the same child. Search matches whatever the case, and pull-to-refresh adds
 * only rows the server gained. pullToRefresh is public and static and works on any
 * SwipeRefreshLayout whose listener ends by clearing its refreshing state.
 */
package com.brirovo.dps.Native.TimeTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TimeTableActivityTest extends AppTestSupport {

    private TimeTableActivity openTimeTable() throws Exception {
        Intent intent = tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "core_time_table");
        // The condition is only that an adapter is set, even one with no rows.
        return open(intent, (TimeTableActivity a) -> list(a).getAdapter() != null);
    }

    private static RecyclerView list(TimeTableActivity timeTable) {
        return timeTable.findViewById(R.id.ttRecyclerView);
    }

    /** Pulls the list down, as the swipe gesture would, and waits until the spinner stops. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // The listener lives in SwipeRefreshLayout's private mListener field with no getter, so
        // reflection reaches it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Calling onRefresh directly does not start the spinner. Without setRefreshing(true),
        // isRefreshing would already be false and the wait would end before the refresh ran. The
        // wait ends only once the screen clears the spinner itself.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void theTimeTableIsStoredListedAndATapOpensItsPage() throws Exception {
        TimeTableActivity timeTable = openTimeTable();

        assertEquals(2, list(timeTable).getAdapter().getItemCount());
        assertEquals(2, (int) inBackground(() -> CoolgRoomDB.getDatabase(timeTable).timeTableDao().getTimeTable(ONE_CHILD_NID).size()));

        // The activity's row callback is called directly with these arguments; it starts the page
        // for the "Exam Schedule" row.
        timeTable.clickInterface(1, 0);
        // The page shows its intent's data at once, so no readiness condition is needed.
        TimeTableViewActivity page = open(shadowOf(timeTable).getNextStartedActivity(), a -> true);
        assertEquals("Exam Schedule", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("05 Dec 2026", ((TextView) page.findViewById(R.id.posted_on_tv)).getText().toString());
        // The body is passed to the WebView exactly as the server sent it, tags included.
        assertEquals("<p>Half-yearly exams start on 14 Dec 2026.</p>", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Aarav Iyer", home.getStringExtra("student_name"));

        // The list screen's home item sends both the child's nid and name, while the page's intent
        // was checked for the name only.
        shadowOf(timeTable).clickMenuItem(R.id.menu_home);
        home = shadowOf(timeTable).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(ONE_CHILD_NID, home.getStringExtra("student_nid"));
        assertEquals("Aarav Iyer", home.getStringExtra("student_name"));
    }

    @Test
    public void aSearchInCapitalsFindsItsRowsAndARefreshBringsOnlyNewOnes() throws Exception {
        TimeTableActivity timeTable = openTimeTable();
        Toolbar toolbar = timeTable.findViewById(R.id.tt_activity_toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // The comment menu item exists in this toolbar's menu but is hidden on this screen.
        assertFalse(toolbar.getMenu().findItem(R.id.menu_comment).isVisible());

        search.setQuery("EXAM", false);
        // "EXAM" matches only "Exam Schedule", so one row remains and the label shows
        // related_search.
        idleUntil(() -> list(timeTable).getAdapter().getItemCount() == 1);
        assertEquals(1, list(timeTable).getAdapter().getItemCount());
        assertEquals(timeTable.getString(R.string.related_search), ((TextView) timeTable.findViewById(R.id.no_search_found)).getText().toString());

        // The new row's title would not match "EXAM", so it can appear only once the refresh shows
        // the full list again.
        JsonObject row = new JsonObject();
        row.addProperty("tt_nid", "50013");
        row.addProperty("title", "Sports week time table");
        row.addProperty("posted_on", "12 Dec 2026");
        row.addProperty("body", "<p>Games every afternoon.</p>");
        row.addProperty("timestamp", "1765497600");
        row.addProperty("child_nid", ONE_CHILD_NID);
        server.add("timetable", ONE_CHILD_NID, row);
        pullToRefresh(timeTable.findViewById(R.id.tt_swipe));
        // Three rows means the refresh lists all stored rows even though the search query is still
        // set: the two earlier rows plus the new one.
        assertEquals(3, list(timeTable).getAdapter().getItemCount());
        pullToRefresh(timeTable.findViewById(R.id.tt_swipe));
        // A second refresh with nothing new on the server leaves three stored rows, so rows
        // already stored are not duplicated.
        assertEquals(3, (int) inBackground(() -> CoolgRoomDB.getDatabase(timeTable).timeTableDao().getTimeTable(ONE_CHILD_NID).size()));
    }
}
