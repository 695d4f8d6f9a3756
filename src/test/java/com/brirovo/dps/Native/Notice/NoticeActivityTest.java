/*
 * Drives the notice list screen, opened from the hub's notice tile, against the fake server and
 * the Room database. It checks that fetched notices are stored and listed, and that a
 * pull-to-refresh adds only what the server gained since the last fetch. It also checks that
 * search filters regardless of case and switches its label, and that a star lasts until it is
 * removed or a new login happens. The static helpers are reused by NoticeViewActivityTest.
 * positionOf indexes noticeEntityList while row indexes the adapter, so using one's result with
 * the other assumes both hold the notices in the same order.
 */
package com.brirovo.dps.Native.Notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest extends AppTestSupport {

    /**
     * The test reads the Room database and the default preferences through this application
     * context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Logs in, opens the hub and taps its notice tile. */
    static Intent noticeTile() throws Exception {
        return tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "core_notice_management");
    }

    /**
     * The readiness condition needs an adapter with at least one row and a search view, so this
     * helper cannot open a list that is expected to stay empty.
     */
    static NoticeActivity openList(Intent tile) throws Exception {
        return open(tile, (NoticeActivity a) -> a.noticeRecyclerAdapter != null && a.noticeRecyclerAdapter.getItemCount() > 0 && a.searchView != null);
    }

    /**
     * Scans by exact, case-sensitive title and returns the first match, so on duplicate titles the
     * earliest position wins. A missing title throws rather than returning -1, so the failure
     * names the notice.
     */
    static int positionOf(NoticeActivity list, String title) {
        for (int i = 0; i < list.noticeEntityList.size(); i++) {
            if (list.noticeEntityList.get(i).getTitle().equals(title)) {
                return i;
            }
        }
        throw new AssertionError("no notice " + title);
    }

    /** The row view the list's adapter binds at that position. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView recyclerView, int position) {
        // getAdapter has a wildcard type, hence the unchecked cast. createViewHolder and
        // bindViewHolder run the adapter's own create and bind steps, so the returned row carries
        // the click listeners bind attaches even if the RecyclerView never laid that position out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Room by default refuses queries on the main thread, so the count runs through inBackground;
     * it counts only the rows stored for ONE_CHILD_NID.
     */
    private int storedNotices() throws Exception {
        return inBackground(() -> CoolgRoomDB.getDatabase(context).noticeDao().getNoticeByStudentNid(ONE_CHILD_NID).size());
    }

    @Test
    public void noticesComeFromTheServerAreStoredShownFromTheDatabaseAndRefreshBringsWhatIsNew() throws Exception {
        Intent tile = noticeTile();
        NoticeActivity list = openList(tile);
        assertEquals(3, list.noticeRecyclerAdapter.getItemCount());
        assertEquals(3, storedNotices());
        assertEquals("Notice", list.toolbar.getTitle().toString());

        // The server gains a fourth notice for the same child only after the first fetch has been
        // stored.
        server.add("notice", ONE_CHILD_NID, JsonParser.parseString("{\"nid\": \"7004\", \"title\": \"Holiday on Friday\","
                + " \"posted_on\": \"14 Dec 2026\", \"body\": \"<p>School stays closed.</p>\", \"attachment\": [],"
                + " \"attachment_type\": [], \"timestamp\": \"1797238800\", \"child_nid\": \"5001\"}").getAsJsonObject());
        // Reopening with the same tile intent still shows three, so a plain reopen does not bring
        // in the server's new notice.
        NoticeActivity again = openList(tile);
        assertEquals(3, again.noticeRecyclerAdapter.getItemCount());

        // SwipeRefreshLayout has no getter for its listener, so reflection reads the private
        // mListener field and calls onRefresh the way a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(again.findViewById(R.id.notice_swipe_refresh))).onRefresh();
        idleUntil(() -> again.noticeRecyclerAdapter.getItemCount() == 4);
        assertEquals(4, again.noticeRecyclerAdapter.getItemCount());
        // positionOf throws if the notice is absent, so this holds wherever the list's sort puts
        // the new notice.
        assertEquals("Holiday on Friday", again.noticeEntityList.get(positionOf(again, "Holiday on Friday")).getTitle());
        // Four stored rows after the refresh means the three notices already stored were not
        // inserted a second time.
        assertEquals(4, storedNotices());
    }

    @Test
    public void searchFiltersTheListAndTheLabelAgreesWithItWhateverTheCase() throws Exception {
        NoticeActivity list = openList(noticeTile());

        // Passing false sets the text without submitting. "SPORTS" matching "Annual Sports Day"
        // shows that the filter ignores case.
        list.searchView.setQuery("SPORTS", false);
        idleUntil(() -> list.noticeRecyclerAdapter.getItemCount() == 1);
        assertEquals(1, list.noticeRecyclerAdapter.getItemCount());
        assertEquals("Annual Sports Day", list.noticeEntityList.get(0).getTitle());
        // While at least one notice matches, the label holds related_search; it changes to
        // no_search_found only when nothing matches.
        assertEquals(context.getString(R.string.related_search), list.noSearchFound.getText().toString());

        list.searchView.setQuery("picnic", false);
        idleUntil(() -> list.noticeRecyclerAdapter.getItemCount() == 0);
        assertEquals(0, list.noticeRecyclerAdapter.getItemCount());
        assertEquals(context.getString(R.string.no_search_found), list.noSearchFound.getText().toString());
    }

    @Test
    public void aStarredNoticeIsInTheStarredListUntilItIsUnstarred() throws Exception {
        NoticeActivity list = openList(noticeTile());
        row(list.recyclerView, positionOf(list, "Winter Uniform")).findViewById(R.id.rl_star).performClick();
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());

        // The star menu item starts NoticeStarActivity; it is captured from the shadow and opened
        // without waiting for any condition.
        list.toolbar.getMenu().performIdentifierAction(R.id.menu_star, 0);
        NoticeStarActivity stars = open(shadowOf(list).getNextStartedActivity(), (NoticeStarActivity a) -> true);
        assertEquals(1, stars.recyclerView.getAdapter().getItemCount());
        View starred = row(stars.recyclerView, 0);
        assertEquals("Winter Uniform", ((TextView) starred.findViewById(R.id.notice_star_title)).getText().toString());

        // Unstarring inside the starred screen empties its adapter, shows the static no_data_found
        // view, and leaves the "nKey" preference as an empty JSON array rather than removing it.
        starred.findViewById(R.id.notice_star_iv_star).performClick();
        assertEquals(0, stars.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, NoticeStarActivity.no_data_found.getVisibility());
        assertEquals("[]", PreferenceManager.getDefaultSharedPreferences(context).getString("nKey", null));
    }

    @Test
    public void aNewLoginClearsTheStars() throws Exception {
        NoticeActivity list = openList(noticeTile());
        row(list.recyclerView, 0).findViewById(R.id.rl_star).performClick();
        // nStarList is static, so the star survives into the next activity instance unless
        // something clears it.
        assertEquals(1, NoticeActivity.nStarList.size());

        // noticeTile logs in again. That new login empties nStarList and removes "nKey" outright:
        // the preference reads null, unlike the "[]" left by unstarring.
        openList(noticeTile());
        assertTrue(NoticeActivity.nStarList.isEmpty());
        assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString("nKey", null));
    }
}
