/*
 * Checks the notice detail screen opened by tapping a row of the notice list. It verifies the
 * date, title and HTML body shown and the attachment list. An attachment tap either queues a
 * DownloadManager request or, when a file of that name already sits in the public Downloads
 * folder, opens it in the image or PDF viewer. It also covers text-to-speech from the toolbar
 * menu, both directly and through the translator, and the home item's return to the hub. toolbar,
 * imgview and pdfView are read as static fields of NoticeViewActivity, not through the instance.
 */
package com.brirovo.dps.Native.Notice;

import static com.brirovo.dps.Native.Notice.NoticeActivityTest.noticeTile;
import static com.brirovo.dps.Native.Notice.NoticeActivityTest.openList;
import static com.brirovo.dps.Native.Notice.NoticeActivityTest.positionOf;
import static com.brirovo.dps.Native.Notice.NoticeActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NoticeViewActivityTest extends AppTestSupport {

    private static final String SPORTS_DAY = "Annual Sports Day";

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the notice list from the hub and taps the notice with that title. */
    private static NoticeViewActivity openNotice(String title) throws Exception {
        NoticeActivity list = openList(noticeTile());
        // myRelative is the row's tappable area; the detail activity it starts is captured from
        // the list's shadow.
        row(list.recyclerView, positionOf(list, title)).findViewById(R.id.myRelative).performClick();
        return open(shadowOf(list).getNextStartedActivity(), (NoticeViewActivity a) -> a.toolbar.getMenu().findItem(R.id.speak) != null);
    }

    /** Saves the server's file under Downloads, as a finished download would. */
    private void downloaded(String name) throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // mkdirs makes the write possible when the folder does not exist yet and does nothing when
        // it does.
        downloads.mkdirs();
        // try-with-resources closes the server stream. Files.write replaces any earlier file of
        // that name, so calling this twice is harmless.
        try (InputStream in = new URL(server.url("files/notice/" + name)).openStream()) {
            Files.write(new File(downloads, name).toPath(), in.readAllBytes());
        }
    }

    @Test
    public void theDetailShowsTheNoticeAndQueuesAnAttachmentNotYetDownloaded() throws Exception {
        NoticeViewActivity view = openNotice(SPORTS_DAY);
        assertEquals("09 Dec 2026", view.date.getText().toString());
        assertEquals(SPORTS_DAY, view.title.getText().toString());
        WebView body = view.findViewById(R.id.webView);
        // The body reaches the WebView through loadDataWithBaseURL with its markup kept, which the
        // bold tag shows.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<b>Sports Day</b>"));
        assertEquals(2, view.recyclerView.getAdapter().getItemCount());
        // The shown name capitalises the first letter of the file name: "sports-day-schedule.pdf"
        // as served is listed as "Sports-day-schedule.pdf".
        assertEquals("Sports-day-schedule.pdf", ((TextView) row(view.recyclerView, 0).findViewById(R.id.item_name_tv)).getText().toString());

        // No file of that name is in Downloads yet, so the tap queues exactly one download request
        // and tells the user so.
        row(view.recyclerView, 0).findViewById(R.id.download_rl).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("File Will be Download in Download Folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadedAttachmentsOpenInPlaceTheImageInTheImageViewThePdfInThePdfView() throws Exception {
        NoticeViewActivity view = openNotice(SPORTS_DAY);
        downloaded("sports-ground-map.jpg");
        downloaded("sports-day-schedule.pdf");

        // Row 1 is the image. Opening it hides the toolbar and shows imgview with a loaded
        // drawable.
        row(view.recyclerView, 1).findViewById(R.id.download_rl).performClick();
        assertEquals(View.GONE, NoticeViewActivity.toolbar.getVisibility());
        assertEquals(View.VISIBLE, NoticeViewActivity.imgview.getVisibility());
        assertNotNull(NoticeViewActivity.imgview.getDrawable());

        // Back while the image is open closes the viewer and brings the toolbar back; the activity
        // stays usable for the next tap.
        view.onBackPressed();
        assertEquals(View.VISIBLE, NoticeViewActivity.toolbar.getVisibility());
        row(view.recyclerView, 0).findViewById(R.id.download_rl).performClick();
        assertEquals(View.VISIBLE, NoticeViewActivity.pdfView.getVisibility());
        assertEquals(View.GONE, NoticeViewActivity.imgview.getVisibility());
        // Both files were found locally, so neither tap queued a request.
        assertEquals(0, shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void speakReadsTheBodyInEnglishOrThroughTheTranslatorAndSpeakOffStops() throws Exception {
        NoticeViewActivity view = openNotice(SPORTS_DAY);
        Menu menu = NoticeViewActivity.toolbar.getMenu();
        // The shadow of the latest TextToSpeech instance is the one the detail screen created when
        // it opened.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(menu.findItem(R.id.speak).isVisible());

        menu.performIdentifierAction(R.id.speak, 0);
        // Item 0 of the speak dialog speaks the body directly. The text starts with plain words,
        // so the HTML tags are not read out.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(tts.getLastSpokenText().startsWith("The Sports Day will be held on 19 December."));
        // speak_off appears only while speaking; choosing it stops the engine and hides itself
        // again.
        assertTrue(menu.findItem(R.id.speak_off).isVisible());

        menu.performIdentifierAction(R.id.speak_off, 0);
        assertTrue(tts.isStopped());
        assertFalse(menu.findItem(R.id.speak_off).isVisible());

        // Clearing the last text makes the later null check wait for a new utterance instead of
        // passing on the earlier one.
        tts.clearLastSpokenText();
        menu.performIdentifierAction(R.id.speak, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The translator path finishes asynchronously, so the test waits for speech before
        // checking its opening sentence.
        idleUntil(() -> tts.getLastSpokenText() != null);
        assertTrue(tts.getLastSpokenText().startsWith("The Sports Day will be held on 19 December."));
    }

    @Test
    public void anAttachmentWithoutAnExtensionIsListedAndQueuedUnderItsWholeName() throws Exception {
        // This notice carries no timestamp, and its one attachment path has no extension, while
        // attachment_type says pdf.
        JsonObject notice = new JsonObject();
        notice.addProperty("nid", "7009");
        notice.addProperty("title", "Bus Routes");
        notice.addProperty("posted_on", "10 Dec 2026");
        notice.addProperty("body", "<p>The new bus routes.</p>");
        JsonArray attachment = new JsonArray();
        attachment.add("/files/notice/bus-routes");
        notice.add("attachment", attachment);
        JsonArray type = new JsonArray();
        type.add("pdf");
        notice.add("attachment_type", type);
        notice.addProperty("child_nid", ONE_CHILD_NID);
        server.add("notice", ONE_CHILD_NID, notice);
        NoticeViewActivity view = openNotice("Bus Routes");

        // The name is the path's last segment with its first letter capitalised:
        // "/files/notice/bus-routes" becomes "Bus-routes", with no extension added from
        // attachment_type.
        assertEquals("Bus-routes", ((TextView) row(view.recyclerView, 0).findViewById(R.id.item_name_tv)).getText().toString());
        row(view.recyclerView, 0).findViewById(R.id.download_rl).performClick();
        // The whole extensionless name is still queued as one download request.
        assertEquals(1, shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void homeReturnsToTheHubForTheSameChild() throws Exception {
        NoticeViewActivity view = openNotice(SPORTS_DAY);
        NoticeViewActivity.toolbar.getMenu().performIdentifierAction(R.id.menu_home, 0);

        Intent home = shadowOf(view).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        // The hub intent carries the same child's nid and name so the hub reopens on that child.
        // The detail screen also finishes itself.
        assertEquals(ONE_CHILD_NID, home.getStringExtra("student_nid"));
        assertEquals("Aarav Iyer", home.getStringExtra("student_name"));
        assertTrue(view.isFinishing());
    }
}
