/*
 * Robolectric tests for the daily report screens: the report list opened from the child hub's tile
 * or from a notification, the single report page, its comment page, pull-to-refresh and the home
 * menu item. Each scenario logs in through the shared support class and opens screens in order.
 * Each later screen is built from the intent the previous one started, taken with
 * getNextStartedActivity. Assertions check both the visible lists and the rows the Room database
 * holds for the child.
 */
package com.brirovo.dps.Native.DailyReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyReportActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens the child's hub and then the report list from its daily report tile. The readiness
     * checks passed to open require that the hub has tiles and the list has reports, so callers
     * get a filled list.
     */
    private DailyReportActivity openReports(String user, String password, String nid) throws Exception {
        logIn(user, password);   // the hub as the child chooser opens it
        StudentDashboardActivity hub = open(new Intent(context, StudentDashboardActivity.class).putExtra("student_nid", nid),
                (StudentDashboardActivity a) -> !a.studentDashboardEntityList.isEmpty());
        return open(tapTile(hub, "core_daily_report_sheet"), (DailyReportActivity a) -> !a.dailyReportEntityList.isEmpty());
    }

    /**
     * A list whose adapter is not yet set counts as zero rows, so the polling conditions passed to
     * idleUntil can run before data arrives without throwing.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Walks from a list row to that report's comment screen. The row is opened through
     * clickInterface, and then the floating button on the report page is pressed. Neither opened
     * page gets a readiness condition beyond what open itself does.
     */
    private DrsCommentActivity openComments(DailyReportActivity reports, int position) throws Exception {
        reports.clickInterface(position, 0);
        DrsViewActivity report = open(shadowOf(reports).getNextStartedActivity(), a -> true);
        report.findViewById(R.id.fab).performClick();
        return open(shadowOf(report).getNextStartedActivity(), a -> true);
    }

    @Test
    public void theTileListsTheStoredReportsAndATapOpensTheReport() throws Exception {
        // The one-child account has two stored reports, and the newest, 801, sorts first.
        DailyReportActivity reports = openReports(ONE_CHILD_USER, ONE_CHILD_PASSWORD, ONE_CHILD_NID);
        assertEquals(2, rows(reports.recyclerView));
        assertEquals("801", reports.dailyReportEntityList.get(0).getDrs_nid());
        CoolgRoomDB db = CoolgRoomDB.getDatabase(context);
        assertEquals(2, (int) inBackground(() -> db.drsDao().getDrs(ONE_CHILD_NID).size()));

        // Tapping a row starts the report page with the report's nid. Before that page exists, the
        // tap also writes the report's food menu into default shared preferences.
        reports.clickInterface(0, 0);
        Intent view = shadowOf(reports).getNextStartedActivity();
        assertEquals("801", view.getStringExtra("drs_nid"));
        assertEquals("<p>Lunch: dal, rice, carrots</p>", PreferenceManager.getDefaultSharedPreferences(context).getString("food_menu", null));
        DrsViewActivity report = open(view, a -> true);
        assertEquals("Daily report 10 Dec", ((TextView) report.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("10-12-2026", ((TextView) report.findViewById(R.id.posted_on_tv)).getText().toString());
        // Read-aloud stays hidden on a daily report page.
        assertFalse(report.toolbar.getMenu().findItem(R.id.speak).isVisible());
    }

    @Test
    public void fromANotificationWithNothingStoredEachReportIsListedOnce() throws Exception {
        logIn(ONE_CHILD_USER, ONE_CHILD_PASSWORD);
        Intent notification = new Intent(context, DailyReportActivity.class)
                .putExtra("child_nid", ONE_CHILD_NID).putExtra("drs_id", "drs_notifications");
        DailyReportActivity reports = open(notification, (DailyReportActivity a) -> !a.dailyReportEntityList.isEmpty());
        // Bounds the wait to one second. A correct run never lists more than two reports, so
        // without the deadline the condition would only end when duplicates appeared.
        long end = System.currentTimeMillis() + 1000;
        idleUntil(() -> reports.dailyReportEntityList.size() > 2 || System.currentTimeMillis() > end);

        assertEquals(2, rows(reports.recyclerView));
        assertEquals(2, (int) inBackground(() -> CoolgRoomDB.getDatabase(context).drsDao().getDrs(ONE_CHILD_NID).size()));
    }

    @Test
    public void theCommentButtonShowsTheReportsComments() throws Exception {
        // Report 801 at position 0 has exactly one stored comment, and the comment list shows that
        // one.
        DrsCommentActivity comments = openComments(openReports(ONE_CHILD_USER, ONE_CHILD_PASSWORD, ONE_CHILD_NID), 0);
        RecyclerView list = comments.findViewById(R.id.comment_show_recycler_view);
        idleUntil(() -> rows(list) == 1);
        assertEquals(1, rows(list));
        assertEquals(1, (int) inBackground(() -> CoolgRoomDB.getDatabase(context).drsCommentDao().getDrsComment(ONE_CHILD_NID, "801").size()));
    }

    @Test
    public void aPostedCommentShowsAfterItIsSent() throws Exception {
        // Position 1 is report 802, which starts with no comments, so the single row afterwards
        // must be the posted one.
        DrsCommentActivity comments = openComments(openReports(ONE_CHILD_USER, ONE_CHILD_PASSWORD, ONE_CHILD_NID), 1);
        RecyclerView list = comments.findViewById(R.id.comment_show_recycler_view);
        ((EditText) comments.findViewById(R.id.description_tv)).setText("Thank you!");
        comments.findViewById(R.id.drs_post).performClick();
        idleUntil(() -> rows(list) == 1);

        assertEquals("Comment posted successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(list));
        // The posted text is also stored under the child and report 802.
        assertEquals("Thank you!", inBackground(() -> CoolgRoomDB.getDatabase(context).drsCommentDao().getDrsComment(ONE_CHILD_NID, "802")).get(0).getBody());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        DrsCommentActivity comments = openComments(openReports(ONE_CHILD_USER, ONE_CHILD_PASSWORD, ONE_CHILD_NID), 1);
        ((EditText) comments.findViewById(R.id.description_tv)).setText("   ");
        comments.findViewById(R.id.drs_post).performClick();
        assertEquals("Please Enter the Comment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshAddsOnlyTheNewerReports() throws Exception {
        DailyReportActivity reports = openReports(ONE_CHILD_USER, ONE_CHILD_PASSWORD, ONE_CHILD_NID);
        JsonObject row = new JsonObject();
        row.addProperty("drs_nid", "803");
        row.addProperty("drs_title", "Daily report 11 Dec");
        row.addProperty("posted_on", "11-12-2026");
        row.addProperty("drs_body", "<p>Sports day.</p>");
        row.addProperty("foodmenu", "<p>Lunch: pulao</p>");
        row.addProperty("child_nid", ONE_CHILD_NID);
        // Makes the server's daily_report feed for this child return a newer report, 803,
        // alongside the existing two.
        server.add("daily_report", ONE_CHILD_NID, row);
        // Gets the refresh listener from the SwipeRefreshLayout's non-public mListener field and
        // calls it directly, which is what a pull gesture would trigger.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(reports.findViewById(R.id.drs_swipe), "mListener");
        refresh.onRefresh();
        idleUntil(() -> reports.dailyReportEntityList.size() == 3);

        assertEquals(3, rows(reports.recyclerView));
        // The refreshed list has three entries, and the new report is first.
        assertEquals("803", reports.dailyReportEntityList.get(0).getDrs_nid());
        CoolgRoomDB db = CoolgRoomDB.getDatabase(context);
        assertEquals(3, (int) inBackground(() -> db.drsDao().getDrs(ONE_CHILD_NID).size()));
        // Only one food menu row is kept per child, and after the refresh it holds the newest
        // report's menu.
        List<DrsFoodMenuEntity> menus = inBackground(() -> db.drsDao().getDrsFoodMenu(ONE_CHILD_NID));
        assertEquals(1, menus.size());
        assertEquals("<p>Lunch: pulao</p>", menus.get(0).getFoodMenu());
    }

    @Test
    public void homeFromEachPageReturnsToTheHubForTheSameChild() throws Exception {
        // The two-child account opened for child 5002, so every home intent must carry that nid
        // rather than the other child's.
        DailyReportActivity reports = openReports(TWO_CHILD_USER, TWO_CHILD_PASSWORD, "5002");
        shadowOf(reports).clickMenuItem(R.id.menu_home);
        Intent home = shadowOf(reports).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("5002", home.getStringExtra("student_nid"));

        reports.clickInterface(0, 0);
        DrsViewActivity report = open(shadowOf(reports).getNextStartedActivity(), a -> true);
        shadowOf(report).clickMenuItem(R.id.menu_home);
        home = shadowOf(report).getNextStartedActivity();
        assertEquals("5002", home.getStringExtra("student_nid"));
        // The report page and the comment page also pass the child's name to the hub. The list
        // page is only checked for the nid.
        assertEquals("Diya Verma", home.getStringExtra("student_name"));

        report.findViewById(R.id.fab).performClick();
        DrsCommentActivity comments = open(shadowOf(report).getNextStartedActivity(), a -> true);
        shadowOf(comments).clickMenuItem(R.id.menu_home);
        home = shadowOf(comments).getNextStartedActivity();
        assertEquals("5002", home.getStringExtra("student_nid"));
        assertEquals("Diya Verma", home.getStringExtra("student_name"));
    }
}
