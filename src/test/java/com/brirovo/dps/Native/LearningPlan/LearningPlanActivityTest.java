/*
 * Tests the learning plan list opened from the hub's curriculum tile, together with its plan page.
 * openPlans waits for three plans, and storedPlans counts the plans Room holds for ONE_CHILD_NID.
 * The tests cover opening a plan, downloading and then viewing its attachment, case-insensitive
 * search, refresh, a notification-style launch, and Home from both screens. plan builds extra
 * server rows so refresh and notification can bring in one new plan each.
 */
package com.brirovo.dps.Native.LearningPlan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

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

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LearningPlanActivityTest extends AppTestSupport {

    /**
     * The application context is enough to reach the Room database and the default shared
     * preferences from any test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private LearningPlanActivity openPlans() throws Exception {
        Intent plans = tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "core_curriculum_management");
        return open(plans, (LearningPlanActivity a) -> a.recyclerView.getAdapter() != null && a.recyclerView.getAdapter().getItemCount() == 3);
    }

    private int storedPlans() throws Exception {
        // Room is queried off the main thread through inBackground.
        return inBackground(() -> CoolgRoomDB.getDatabase(context).learningDao().getLearningPlan(ONE_CHILD_NID).size());
    }

    @Test
    public void theTileShowsTheStoredPlansAndATapOpensThePlan() throws Exception {
        LearningPlanActivity plans = openPlans();
        assertEquals(3, storedPlans());
        // Robolectric does not lay out this list on its own, so measuring and laying it out at a
        // fixed size creates the view holders that findViewHolderForAdapterPosition needs.
        plans.recyclerView.measure(0, 0);
        plans.recyclerView.layout(0, 0, 1000, 2000);
        plans.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent view = shadowOf(plans).getNextStartedActivity();
        // The plan page receives the plan's title and the tab name as extras.
        assertEquals("Science", view.getStringExtra("lp_title"));
        assertEquals("Learning Plan", view.getStringExtra("tab_name"));
        LearningPlanViewActivity page = open(view, a -> true);
        // The topic title is shown with each word capitalised.
        assertEquals("Parts Of A Plant", ((TextView) page.findViewById(R.id.topic_title)).getText().toString());
        assertEquals("leaf.png", ((TextView) page.findViewById(R.id.item_name_tv)).getText().toString());
        // This plan's description card is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.description_card).getVisibility());
    }

    @Test
    public void theAttachmentIsDownloadedThenOpenedInPlace() throws Exception {
        LearningPlanActivity plans = openPlans();
        // The activity's click callback is called directly for the third plan.
        plans.clickInterface(2, 0);
        LearningPlanViewActivity page = open(shadowOf(plans).getNextStartedActivity(), a -> true);

        page.findViewById(R.id.my_view_layout).performClick();
        assertEquals("File Will be Download in Download Folder", ShadowToast.getTextOfLatestToast());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // While the file is absent, the tap queues exactly one download.
        assertEquals(1, shadowOf(manager).getRequestCount());

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // An empty file named after the attachment, placed in public Downloads, is enough for the
        // next tap to show the image in place and hide the scroll view.
        new File(downloads, "leaf.png").createNewFile();
        page.findViewById(R.id.my_view_layout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.imgview).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.sv).getVisibility());
    }

    @Test
    public void searchFiltersPlansWhateverTheCaseOfTheQuery() throws Exception {
        LearningPlanActivity plans = openPlans();
        // Clicking the menu item expands search, and the private searchView field is then read by
        // reflection to type into it.
        shadowOf(plans).clickMenuItem(R.id.menu_search);
        androidx.appcompat.widget.SearchView search = ReflectionHelpers.getField(plans, "searchView");
        // The upper-case query still matches one plan, which shows that filtering ignores case.
        search.setQuery("FRACT", false);
        idleUntil(() -> plans.recyclerView.getAdapter().getItemCount() == 1);

        assertEquals(1, plans.recyclerView.getAdapter().getItemCount());
        assertEquals("Related search results", ((TextView) plans.findViewById(R.id.no_search_found)).getText().toString());
    }

    @Test
    public void pullToRefreshAddsOnlyTheNewerPlans() throws Exception {
        LearningPlanActivity plans = openPlans();
        server.add("learningplan", ONE_CHILD_NID, plan("704", "Music"));
        // The refresh listener is taken from the private mListener field and called directly, the
        // same as a pull.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(plans.findViewById(R.id.learning_plan_swipe), "mListener");
        refresh.onRefresh();
        idleUntil(() -> plans.recyclerView.getAdapter().getItemCount() == 4);

        assertEquals(4, plans.recyclerView.getAdapter().getItemCount());
        // The newer plan is stored too, and the three already stored are not duplicated.
        assertEquals(4, storedPlans());
    }

    @Test
    public void aCurriculumNotificationFetchesTheNewPlanOverTheStoredOnes() throws Exception {
        LearningPlanActivity plans = openPlans();
        server.add("learningplan", ONE_CHILD_NID, plan("705", "Yoga"));
        // These extras mimic a curriculum notification. The screen must fetch the newly added plan
        // as well as show the stored ones.
        Intent notification = new Intent(context, LearningPlanActivity.class).putExtra("child_nid", ONE_CHILD_NID)
                .putExtra("curriculum_id", "curriculum_notifications");
        LearningPlanActivity opened = open(notification, (LearningPlanActivity a) -> a.recyclerView.getAdapter() != null
                && a.recyclerView.getAdapter().getItemCount() == 4);

        assertEquals(4, opened.recyclerView.getAdapter().getItemCount());
        assertEquals(4, storedPlans());
    }

    @Test
    public void homeFromThePlanReturnsToTheHubForTheSameChild() throws Exception {
        LearningPlanActivity plans = openPlans();
        shadowOf(plans).clickMenuItem(R.id.menu_home);
        Intent home = shadowOf(plans).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(ONE_CHILD_NID, home.getStringExtra("student_nid"));
        assertEquals("Aarav Iyer", home.getStringExtra("student_name"));

        // Opening the first plan stores its HTML topic body under "topic_body" in default shared
        // preferences, where the plan page reads it.
        plans.clickInterface(0, 0);
        LearningPlanViewActivity page = open(shadowOf(plans).getNextStartedActivity(), a -> true);
        assertEquals("<p>Halves and quarters with paper folding.</p>",
                PreferenceManager.getDefaultSharedPreferences(context).getString("topic_body", null));
        // Home from the plan page also carries the child's nid and name back to the hub.
        shadowOf(page).clickMenuItem(R.id.menu_home);
        home = shadowOf(page).getNextStartedActivity();
        assertEquals(ONE_CHILD_NID, home.getStringExtra("student_nid"));
        assertEquals("Aarav Iyer", home.getStringExtra("student_name"));
    }

    /**
     * Builds a server learning plan row for ONE_CHILD_NID. Only nid and title vary between calls,
     * so each call gives a distinct new plan. Attachment, attachment type and topic body hold the
     * text "null".
     */
    private static JsonObject plan(String nid, String title) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"attachment", "attachment_type", "topic_body"}) {
            row.addProperty(key, "null");
        }
        row.addProperty("nid", nid);
        row.addProperty("lp_define_value", "term_2");
        row.addProperty("lp_title", title);
        row.addProperty("posted_on", "14-12-2026");
        row.addProperty("topic_title", title + " topic");
        row.addProperty("child_nid", ONE_CHILD_NID);
        return row;
    }
}
