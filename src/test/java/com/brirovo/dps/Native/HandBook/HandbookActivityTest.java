/*
 * Tests the handbook file list opened from the hub's tile. openHandbook waits until the list has
 * an adapter. The first test checks that three files are listed and stored, that a refresh adds no
 * duplicates, and that a tap queues a download while the file is absent. Once a file of that name
 * sits in public Downloads, the same tap shows it in an inline viewer that Back closes. The second
 * test turns off the child's food-menu setting on the server and expects one file fewer.
 */
package com.brirovo.dps.Native.HandBook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.TimeTable.TimeTableActivityTest;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HandbookActivityTest extends AppTestSupport {

    private HandbookActivity openHandbook() throws Exception {
        Intent intent = tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "show_hand_book");
        // An adapter means the first fetch has been handled, so counts can be read straight after
        // this.
        return open(intent, (HandbookActivity a) -> list(a).getAdapter() != null);
    }

    private static RecyclerView list(HandbookActivity handbook) {
        return handbook.findViewById(R.id.ftRecyclerView);
    }

    @Test
    public void theFilesAreStoredListedDownloadedThenShownInPlace() throws Exception {
        HandbookActivity handbook = openHandbook();
        assertEquals(3, list(handbook).getAdapter().getItemCount());
        TimeTableActivityTest.pullToRefresh(handbook.findViewById(R.id.hb_swipe));
        // Refreshing refetches the same three files, and the count staying at three shows they are
        // not added twice.
        assertEquals(3, list(handbook).getAdapter().getItemCount());
        assertEquals(3, (int) inBackground(() -> CoolgRoomDB.getDatabase(handbook).handbookDao().getHandBook().size()));
        // Up goes to the hub, which shows the same child
        assertEquals(StudentDashboardActivity.class.getName(), NavUtils.getParentActivityIntent(handbook).getComponent().getClassName());

        // The activity's click callback is called directly for the first file.
        handbook.clickInterface(0, 700);
        assertEquals("File Will be Download in Download Folder", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) handbook.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request queued with DownloadManager points at the handbook's full URL on the test
        // server.
        assertEquals(server.url("/files/handbook/school-handbook.pdf"), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        // Writing a file with the name the download would produce makes the next tap take the
        // already-downloaded path.
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "school-handbook.pdf");
        downloaded.getParentFile().mkdirs();
        Files.write(downloaded.toPath(), "%PDF-1.4".getBytes());
        handbook.clickInterface(0, 700);
        assertEquals(View.VISIBLE, handbook.findViewById(R.id.pdf_rl_2).getVisibility());
        // The viewer title is the file name with its hyphen turned into a space and its extension
        // dropped: "school-handbook.pdf" becomes "school handbook".
        assertEquals("school handbook", ((TextView) handbook.findViewById(R.id.text_pdf)).getText().toString());
        // Back first closes the inline viewer rather than leaving the screen.
        handbook.onBackPressed();
        assertEquals(View.GONE, handbook.findViewById(R.id.pdf_rl_2).getVisibility());
    }

    @Test
    public void theFoodMenuIsLeftOutWhereTheChildsSettingHidesIt() throws Exception {
        // The setting is changed in the child's dashboard data on the server before the screen
        // opens, so the first handbook fetch already sees "0".
        server.child(ONE_CHILD_NID).getAsJsonObject("student_dashboard").getAsJsonObject("other_setting")
                .addProperty("show_food_menu_dashboard", "0");
        HandbookActivity handbook = openHandbook();

        assertEquals(2, list(handbook).getAdapter().getItemCount());
        // With the food menu left out, the second stored file is the uniform guide.
        assertEquals("uniform guide", inBackground(() -> CoolgRoomDB.getDatabase(handbook).handbookDao().getHandBook()).get(1).getAttachmentName());
    }
}
