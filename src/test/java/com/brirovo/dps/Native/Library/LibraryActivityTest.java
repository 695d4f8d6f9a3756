/*
 * Tests the library screen opened from the hub's tile. rows reads how many items a given list
 * shows, counting zero before an adapter exists. settle keeps idling the main looper so that any
 * late second response is handled before assertions run. The tests check that the served books
 * appear once each and are stored per child, and that an empty answer is requested only once per
 * opening.
 */
package com.brirovo.dps.Native.Library;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolserver.Response;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    private static int rows(LibraryActivity library, int recyclerId) {
        RecyclerView list = library.findViewById(recyclerId);
        // Without an adapter the list counts as empty, so predicates can poll from the moment the
        // screen opens.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Idles the main looper for a second and a half. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        // The deadline is wall-clock time, and idleUntil keeps running queued main-thread work
        // until it passes.
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void theTileShowsEachBookOnceAndStoresThem() throws Exception {
        Intent books = tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "library_management");
        LibraryActivity library = open(books, (LibraryActivity a) -> rows(a, R.id.repeat_book_recycler_view) > 0);
        settle();   // a second answer, if one were asked for, would arrive here

        assertEquals(2, rows(library, R.id.most_read_book_recycler_view));
        assertEquals(2, rows(library, R.id.repeat_book_recycler_view));
        CoolgRoomDB db = CoolgRoomDB.getDatabase(context);
        // Room holds two most-read books and one currently-read book for the child, queried off
        // the main thread.
        assertEquals(2, (int) inBackground(() -> db.mostReadBookDao().getMostReadBook(ONE_CHILD_NID).size()));
        assertEquals(1, (int) inBackground(() -> db.currentlyReadingDao().getCurrentlyReadingBooks(ONE_CHILD_NID).size()));
        // Up goes to the hub, which shows the same child
        assertEquals(StudentDashboardActivity.class.getName(), NavUtils.getParentActivityIntent(library).getComponent().getClassName());
    }

    @Test
    public void anEmptyLibraryIsAskedForOncePerOpening() throws Exception {
        // A one-element array lets the route's lambda increment a counter that the test then
        // reads.
        int[] calls = {0};
        server.route("library", req -> {
            calls[0]++;
            // The answer has a timestamp but every book list is empty.
            return Response.json("{\"timestamp\":\"1\",\"most_read_book\":[],\"repeat_book\":[],\"currently_reading\":[],\"most_recommended_book\":[]}");
        });
        Intent books = tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "library_management");
        LibraryActivity library = open(books, (LibraryActivity a) -> calls[0] > 0);
        settle();

        // An empty library must not make the screen ask again during the settle time.
        assertEquals(1, calls[0]);
        assertEquals(0, rows(library, R.id.most_read_book_recycler_view));
    }
}
