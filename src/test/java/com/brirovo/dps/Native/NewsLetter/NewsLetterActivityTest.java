/*
 * Tests the newsletter list and its detail page. The first test opens them from the hub and checks
 * storage, the detail fields, a download followed by the in-place PDF view, and Home from both
 * screens. The second launches from a notification-style intent with a stored two-child login,
 * then checks search and that two refreshes add a new newsletter once. requestThreads counts live
 * Volley network dispatcher threads, and its count before and after the refreshes shows that no
 * new request queue was started.
 */
package com.brirovo.dps.Native.NewsLetter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.TimeTable.TimeTableActivityTest;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NewsLetterActivityTest extends AppTestSupport {

    private static RecyclerView list(NewsLetterActivity newsLetters) {
        return newsLetters.findViewById(R.id.nlRecyclerView);
    }

    private static long requestThreads() {
        // Each started Volley RequestQueue runs its own NetworkDispatcher threads, so the count
        // only rises if a new queue is created.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    @Test
    public void newslettersAreStoredListedAndOpenWithTheirAttachmentDownloadedThenShownInPlace() throws Exception {
        Intent intent = tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "core_newsletter");
        NewsLetterActivity newsLetters = open(intent, (NewsLetterActivity a) -> list(a).getAdapter() != null);
        assertEquals(2, list(newsLetters).getAdapter().getItemCount());
        // Both newsletters shown are also stored in Room for the child.
        assertEquals(2, (int) inBackground(() -> CoolgRoomDB.getDatabase(newsLetters).newsLetterDao().getNewsLetter(ONE_CHILD_NID).size()));

        // The activity's click callback is called directly for the first newsletter.
        newsLetters.clickInterface(0, 0);
        NewsLetterViewActivity page = open(shadowOf(newsLetters).getNextStartedActivity(), a -> true);
        assertEquals("December Newsletter", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // The detail page shows the attachment's file name.
        assertEquals("december-2026.pdf", ((TextView) page.findViewById(R.id.item_name_tv)).getText().toString());

        page.findViewById(R.id.download).performClick();
        assertEquals("File Will be Download in Download Folder", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first tap, with no local file, queues a download from the newsletter's full server
        // URL.
        assertEquals(server.url("/files/newsletters/december-2026.pdf"), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "december-2026.pdf");
        downloaded.getParentFile().mkdirs();
        // A file named like the download is written to public Downloads so the same button now
        // shows the PDF in place.
        Files.write(downloaded.toPath(), "%PDF-1.4".getBytes());
        page.findViewById(R.id.download).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.pdf_rl_2).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.pdfView).getVisibility());
        page.findViewById(R.id.back).performClick();
        // The back button closes the PDF view and shows the scroll view again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.sv).getVisibility());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(ONE_CHILD_NID, home.getStringExtra("student_nid"));
        assertEquals("Aarav Iyer", home.getStringExtra("student_name"));

        // The list screen's own Home also goes to the hub for the same child.
        shadowOf(newsLetters).clickMenuItem(R.id.menu_home);
        home = shadowOf(newsLetters).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(ONE_CHILD_NID, home.getStringExtra("student_nid"));
        assertEquals("Aarav Iyer", home.getStringExtra("student_name"));
    }

    @Test
    public void fromANotificationTheStoredLoginIsUsedAndSearchAndRefreshWork() throws Exception {
        // Logging in stores the two-child account's login, which the notification launch then
        // uses.
        logIn(TWO_CHILD_USER, TWO_CHILD_PASSWORD);
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), NewsLetterActivity.class)
                .putExtra("child_nid", "5003").putExtra("student_name", "Kabir Verma").putExtra("newsletter_id", "newsletter_notifications");
        NewsLetterActivity newsLetters = open(notification, (NewsLetterActivity a) -> list(a).getAdapter() != null);
        assertEquals(2, list(newsLetters).getAdapter().getItemCount());

        SearchView search = (SearchView) ((Toolbar) newsLetters.findViewById(R.id.nl_activity_toolbar)).getMenu().findItem(R.id.menu_search).getActionView();
        // An upper-case query still narrows the list to one newsletter, so the match ignores case.
        search.setQuery("DIWALI", false);
        idleUntil(() -> list(newsLetters).getAdapter().getItemCount() == 1);
        assertEquals(newsLetters.getString(R.string.related_search), ((TextView) newsLetters.findViewById(R.id.no_search_found)).getText().toString());

        JsonObject row = new JsonObject();
        row.addProperty("nl_nid", "50033");
        row.addProperty("title", "Sports week special");
        row.addProperty("posted_on", "13 Dec 2026");
        row.addProperty("body", "<p>Results of the sports week.</p>");
        row.addProperty("attachment", "null");
        row.addProperty("attachment_type", "null");
        row.addProperty("timestamp", "1765584000");
        row.addProperty("child_nid", "5003");
        // A newer newsletter is added on the server for child 5003, which the refreshes must pick
        // up.
        server.add("newsletter", "5003", row);
        long requestThreads = requestThreads();
        // Refreshing twice must still leave three items, so the new newsletter is added once, not
        // once per refresh.
        TimeTableActivityTest.pullToRefresh(newsLetters.findViewById(R.id.nl_swipe));
        TimeTableActivityTest.pullToRefresh(newsLetters.findViewById(R.id.nl_swipe));
        assertEquals(3, list(newsLetters).getAdapter().getItemCount());
        // the refreshes reuse the app's request queue and start no threads of their own
        assertEquals(requestThreads, requestThreads());
        // Room also holds exactly three newsletters for child 5003.
        assertEquals(3, (int) inBackground(() -> CoolgRoomDB.getDatabase(newsLetters).newsLetterDao().getNewsLetter("5003").size()));
    }
}
