/*
 * Robolectric tests for a child's diary list. They cover loading entries from the hub tile,
 * pull-to-refresh picking up a newly served entry, and search filtering. Starring an entry and
 * unstarring it on the starred screen is also tested, as is the write card hidden for a child
 * whose setting forbids it. openDiary and pullToRefresh are static so that the diary view tests
 * can reuse them to reach an entry.
 */
package com.brirovo.dps.Native.Diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DiaryActivityTest extends AppTestSupport {

    /**
     * Opens the hub for the account and taps its diary tile. The screen counts as ready once the
     * list's adapter is set, which can still be before rows arrive.
     */
    static DiaryActivity openDiary(String user, String password) throws Exception {
        StudentDashboardActivity hub = openHub(user, password);
        return open(tapTile(hub, "core_diary_management"), (DiaryActivity a) -> a.recyclerView.getAdapter() != null);
    }

    /**
     * Triggers a refresh without a gesture by reading the SwipeRefreshLayout's non-public listener
     * field through reflection and calling onRefresh on it.
     */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void theHubTileShowsTheChildsDiaryAndPullToRefreshBringsNewEntries() throws Exception {
        DiaryActivity diary = openDiary(ONE_CHILD_USER, ONE_CHILD_PASSWORD);

        // The one-child account has three stored diary entries, and the first is the most recent
        // one shown.
        assertEquals(3, diary.recyclerView.getAdapter().getItemCount());
        assertEquals("Library book return", diary.diaryEntityList.get(0).getDiaryTitle());
        assertEquals(View.VISIBLE, diary.findViewById(R.id.write_diary_card).getVisibility());
        assertEquals(3, (int) inBackground(() -> CoolgRoomDB.getDatabase(diary).diaryDao().getDiaryFromDatabase(ONE_CHILD_NID).size()));

        // Builds a new server entry from the first existing row, changing its nid and title and
        // dropping its timestamp, then serves it for this child.
        JsonObject row = server.rows("diary", ONE_CHILD_NID).get(0);
        row.addProperty("diary_nid", "9009");
        row.addProperty("diary_title", "Picnic on Friday");
        row.remove("timestamp");
        server.add("diary", ONE_CHILD_NID, row);
        pullToRefresh(diary.findViewById(R.id.diary_swipe));
        idleUntil(() -> diary.recyclerView.getAdapter().getItemCount() == 4);

        // The refreshed entry appears at the top of the list.
        assertEquals("Picnic on Friday", diary.diaryEntityList.get(0).getDiaryTitle());
    }

    @Test
    public void searchFiltersTheEntriesAndStarredEntriesAreListedUntilUnstarred() throws Exception {
        DiaryActivity diary = openDiary(ONE_CHILD_USER, ONE_CHILD_PASSWORD);

        Menu menu = ((Toolbar) diary.findViewById(R.id.diary_activity_toolbar)).getMenu();
        shadowOf(diary).clickMenuItem(R.id.menu_search);
        SearchView search = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // No title contains the query in any case, yet one entry matches, so the filter looks past
        // titles and ignores case.
        search.setQuery("MATHS", false);
        idleUntil(() -> diary.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("Homework for the week", diary.diaryEntityList.get(0).getDiaryTitle());
        // The related-search message is shown even though one result matched.
        assertEquals(diary.getString(R.string.related_search), ((TextView) diary.findViewById(R.id.no_search_found)).getText().toString());
        search.setQuery("", false);
        idleUntil(() -> diary.recyclerView.getAdapter().getItemCount() == 3);

        // A RecyclerView under Robolectric creates no view holders until it is measured and laid
        // out; without this, findViewHolderForAdapterPosition returns null.
        diary.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        diary.recyclerView.layout(0, 0, 1000, 2000);
        diary.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_star).performClick();
        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
        // After the search is cleared, position 0 is entry 9003. Starring it records its nid in a
        // JSON string under dKey in default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(diary).getString("dKey", "").contains("\"9003\""));

        // Opens the starred screen through the diary toolbar's star action.
        menu.performIdentifierAction(R.id.menu_star, 0);
        StarActivity stars = open(shadowOf(diary).getNextStartedActivity(), (StarActivity a) -> true);
        RecyclerView starred = stars.findViewById(R.id.recyclerView);
        assertEquals(1, starred.getAdapter().getItemCount());
        starred.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        starred.layout(0, 0, 1000, 2000);
        starred.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.star_iv_star).performClick();
        assertEquals("Removed Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, starred.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, stars.findViewById(R.id.no_data_found).getVisibility());
        // Unstarring removes the last entry, which leaves an empty JSON array under dKey and shows
        // the no-data view.
        assertEquals("[]", PreferenceManager.getDefaultSharedPreferences(diary).getString("dKey", ""));
    }

    @Test
    public void aChildOfATwoChildParentSeesOnlyItsOwnDiaryAndNoWriteCardWhenTheSettingForbidsIt() throws Exception {
        logIn(TWO_CHILD_USER, TWO_CHILD_PASSWORD);
        // Opens the hub for child 5002 the way the two-child chooser does, with only the
        // student_nid extra.
        Intent fromChooser = new Intent(RuntimeEnvironment.getApplication(), StudentDashboardActivity.class).putExtra("student_nid", "5002");
        StudentDashboardActivity hub = open(fromChooser, (StudentDashboardActivity a) -> !a.studentDashboardEntityList.isEmpty());
        // The readiness check waits for rows, not just an adapter, because the counts below are
        // read immediately.
        DiaryActivity diary = open(tapTile(hub, "core_diary_management"),
                (DiaryActivity a) -> a.recyclerView.getAdapter() != null && a.recyclerView.getAdapter().getItemCount() > 0);

        assertEquals(2, diary.recyclerView.getAdapter().getItemCount());
        // Only entries for 5002 are listed. The write card is gone for this child.
        assertEquals("5002", diary.diaryEntityList.get(1).getChildNid());
        assertEquals(View.GONE, diary.findViewById(R.id.write_diary_card).getVisibility());
    }
}
