/*
 * Follows the hub's Classwork tile through its screens against the server. The tests cover the two
 * tab lists and their Room rows, search, a classwork item's detail with attachment download,
 * assignment detail and upload, the split into submitted and not submitted, and the due-date
 * rules. Uploads are checked at both ends: the screen's toast on one side, and on the other the
 * server's data and files, which the test reads back over HTTP. Files to upload are written under
 * the app's files directory and returned as FileProvider content Uris in a faked chooser result,
 * which relies on the provider that AppTestSupport prepares.
 */
package com.brirovo.dps.Native.Classwork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.Classwork.ClassworkNew.AssignmentViewActivity;
import com.brirovo.dps.Native.Classwork.Fragment.AssignmentActivity;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassworkActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The hub's Classwork tile, opened, with both tabs filled from the server. */
    private ClassworkActivity openClasswork() throws Exception {
        Intent intent = tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "core_class_work");
        // Loaded means both tabs hold their two server rows and the static search view exists,
        // because the search test uses it straight away.
        return open(intent, (ClassworkActivity a) -> count(a, R.id.cw_fragment_recycler_view) == 2
                && count(a, R.id.assignment_fragment_recycler_view) == 2 && ClassworkActivity.searchView != null);
    }

    private static int count(Activity a, int recyclerId) {
        RecyclerView list = a.findViewById(recyclerId);
        // Returns -1 while no adapter is set, so a wait for a count, even a count of 0, can't pass
        // before the list is filled.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Taps the row at that position of the list and returns the screen it started. */
    private static Intent tapRow(Activity a, int recyclerId, int position, int rowViewId) {
        RecyclerView list = a.findViewById(recyclerId);
        // The row must be laid out before its view can be clicked, so this waits for its view
        // holder.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(rowViewId).performClick();
        // Waits through nextStarted for the screen the click starts.
        return nextStarted();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rowsInRoom(String childNid) throws Exception {
        // Room is read off the main thread; the first child's rows hold both tabs' items, four in
        // all after the first load.
        return inBackground(() -> CoolgRoomDB.getDatabase(RuntimeEnvironment.getApplication()).classworkDao()
                .getAllClassworkList(childNid).size());
    }

    private JsonObject serverRow(String cwNid) {
        // Searches the server's live data for the child, so it sees the changes that uploads make.
        for (com.google.gson.JsonElement e : server.data("classwork").getAsJsonObject().getAsJsonArray(ONE_CHILD_NID)) {
            if (e.getAsJsonObject().get("cw_nid").getAsString().equals(cwNid)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(cwNid);
    }

    private File pickable(String name, String content) throws Exception {
        // getUriForFile in pick throws unless the FileProvider's paths cover this folder.
        File file = new File(context.getFilesDir(), "picked/" + name);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), content);
        return file;
    }

    /** Selects the files in the screen's file chooser, as content Uris of the app's FileProvider. */
    private void pick(Activity screen, File... files) {
        // Read permission is granted first, so the click goes on to start the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.select_file).performClick();
        // The chooser is started for a result, and its intent is needed to deliver that result
        // below.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        ClipData picked = null;
        for (File file : files) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // The first file starts the ClipData and the later files are added as items, which is
            // the form a multi-file pick comes back in.
            if (picked == null) {
                picked = ClipData.newRawUri("files", uri);
            } else {
                picked.addItem(new ClipData.Item(uri));
            }
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // Delivered as RESULT_OK, so the screen takes the files as picked.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, result);
    }

    @Test
    public void theTileListsClassworkAndAssignmentsInTheirTabsAndPullToRefreshBringsNewOnes() throws Exception {
        ClassworkActivity classwork = openClasswork();

        assertEquals("Classwork", classwork.getSupportActionBar().getTitle());
        RecyclerView rows = classwork.findViewById(R.id.cw_fragment_recycler_view);
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Leaf Collection", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("12 Dec 2026", ((TextView) first.findViewById(R.id.date)).getText().toString());
        // Four rows: each tab's two, stored for the child.
        assertEquals(4, rowsInRoom(ONE_CHILD_NID));
        // Up goes to the hub, which shows the same child
        assertEquals(StudentDashboardActivity.class.getName(), NavUtils.getParentActivityIntent(classwork).getComponent().getClassName());

        // A deep copy of an existing row keeps every field of that row; only the id, the title and
        // the timestamp change.
        JsonObject added = serverRow("9002").deepCopy();
        added.addProperty("cw_nid", "9010");
        added.addProperty("title", "Shapes around us");
        added.addProperty("timestamp", "1765600000");
        server.add("classwork", ONE_CHILD_NID, added);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // is read and called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(classwork.findViewById(R.id.classwork_fragment_swipe))).onRefresh();
        // The new row shows in the list and is stored, which makes five rows in Room.
        idleUntil(() -> count(classwork, R.id.cw_fragment_recycler_view) == 3);

        assertEquals(3, count(classwork, R.id.cw_fragment_recycler_view));
        assertEquals(5, rowsInRoom(ONE_CHILD_NID));
    }

    @Test
    public void searchFiltersTheCurrentTab() throws Exception {
        ClassworkActivity classwork = openClasswork();

        // The query is set without being submitted, and the list filters as the text changes.
        ClassworkActivity.searchView.setQuery("Leaf", false);
        idleUntil(() -> count(classwork, R.id.cw_fragment_recycler_view) == 1);

        assertEquals(1, count(classwork, R.id.cw_fragment_recycler_view));
        // The no-result label sits in the swipe layout's parent and reads the related_search
        // string.
        TextView label = ((View) classwork.findViewById(R.id.classwork_fragment_swipe).getParent())
                .findViewById(R.id.no_search_found);
        assertEquals(context.getString(R.string.related_search), label.getText().toString());
    }

    @Test
    public void aClassworkItemShowsItsDetailAttachmentsAndCommentsAndHomeGoesBackToTheChildsHub() throws Exception {
        ClassworkActivity classwork = openClasswork();
        // Row 1, the second classwork item, is opened through its clickable layout.
        Intent detail = tapRow(classwork, R.id.cw_fragment_recycler_view, 1, R.id.myRelative);
        ClassworkViewActivity view = open(detail, (ClassworkViewActivity a) -> true);

        assertEquals("Addition Practice", text(view, R.id.title_tv));
        assertEquals("Maths", text(view, R.id.subject_tv));
        // The server gives this item two attachments and one comment.
        assertEquals(2, count(view, R.id.cw_view_recycler_view));
        assertEquals(1, count(view, R.id.comment_recycler_view));

        RecyclerView attachments = view.findViewById(R.id.cw_view_recycler_view);
        idleUntil(() -> attachments.findViewHolderForAdapterPosition(1) != null);
        // Attachment 1 is the file saved below as number-line.png.
        View png = attachments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download_rl);
        png.performClick();
        // With no local copy, the tap queues exactly one DownloadManager request.
        assertEquals("File Will be Download in Download Folder", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // A one-byte file written where the download lands lets the next tap find it; this path
        // lies inside external storage only because deviceLikeStorage moved the public folders
        // there.
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "number-line.png");
        downloaded.getParentFile().mkdirs();
        Files.write(downloaded.toPath(), new byte[]{1});
        // With the file present, the tap shows it in the screen's viewer layouts.
        png.performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.pdf_rl_2).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.imgview).getVisibility());

        // Home carries the child's nid and name, so the hub opens for the same child.
        shadowOf(view).clickMenuItem(R.id.menu_home);
        Intent home = nextStarted();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(ONE_CHILD_NID, home.getStringExtra("student_nid"));
        assertEquals("Aarav Iyer", home.getStringExtra("student_name"));
    }

    @Test
    public void anAssignmentShowsItsDueDateAndItsUploadedFilesMarkItSubmittedInTheReloadedList() throws Exception {
        ClassworkActivity classwork = openClasswork();
        Intent detail = tapRow(classwork, R.id.assignment_fragment_recycler_view, 0, R.id.myRelative);
        AssignmentViewActivity assignment = open(detail, (AssignmentViewActivity a) -> true);

        assertEquals("Spelling Worksheet", text(assignment, R.id.title_tv));
        assertEquals(context.getString(R.string.assignment_due_date), text(assignment, R.id.date_tv_const));
        assertEquals("18-12-2030 17:00 PM", text(assignment, R.id.date_tv));
        assertEquals(View.VISIBLE, assignment.findViewById(R.id.select_file).getVisibility());
        assertEquals(1, count(assignment, R.id.comment_recycler_view));

        // Two files picked at once come through the multi-item ClipData and are listed with
        // numbers.
        pick(assignment, pickable("words.txt", "cat bat"), pickable("sentences.txt", "a cat sat"));
        assertEquals("1). words.txt.\n2). sentences.txt.\n", text(assignment, R.id.file_name_tv));

        assignment.findViewById(R.id.upload_file).performClick();
        // The screen finishes itself after a successful upload, and the wait checks exactly that.
        idleUntil(assignment::isFinishing);
        assertEquals("Status = success message = 2 file(s) submitted", ShadowToast.getTextOfLatestToast());
        // The server files submissions under the assignment's nid, 9003, and joins their paths
        // with commas.
        assertEquals("/files/classwork/submitted/9003/words.txt,/files/classwork/submitted/9003/sentences.txt",
                serverRow("9003").get("submit_attachment").getAsString());
        // The uploaded bytes are served back unchanged, and a name that was never uploaded answers
        // 404.
        try (InputStream in = new URL(server.url("/files/classwork/submitted/9003/sentences.txt")).openStream()) {
            assertArrayEquals("a cat sat".getBytes(), in.readAllBytes());
        }
        assertEquals(404, ((HttpURLConnection) new URL(server.url("/files/classwork/submitted/9003/other.txt")).openConnection()).getResponseCode());

        // Handing the detail screen's result back makes the list screen reload; the wait below
        // polls Room until the first row is marked submitted.
        shadowOf(classwork).receiveResult(detail, shadowOf(assignment).getResultCode(), shadowOf(assignment).getResultIntent());
        idleUntil(() -> {
            try {
                List<ClassworkEntity> rows = inBackground(() -> CoolgRoomDB.getDatabase(context).classworkDao().getAllClassworkList(ONE_CHILD_NID));
                return rows.size() == 4 && rows.get(0).getSubmitStatus().equals("1");
            } catch (Exception e) {
                // Reading Room can throw checked exceptions, which a BooleanSupplier can't, so
                // they are wrapped.
                throw new RuntimeException(e);
            }
        });
        RecyclerView assignments = classwork.findViewById(R.id.assignment_fragment_recycler_view);
        // Waits until the first row is fully bound, due date included, before its colour is read.
        idleUntil(() -> assignments.findViewHolderForAdapterPosition(0) != null
                && ((TextView) assignments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.due_date_tv)).getText().length() > 0);
        assertEquals(4, rowsInRoom(ONE_CHILD_NID));
        assertEquals(2, count(classwork, R.id.assignment_fragment_recycler_view));
        // The submitted assignment's first letter turns green.
        assertEquals(android.graphics.Color.GREEN, ((TextView) assignments.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.title_first_letter)).getCurrentTextColor());
    }

    @Test
    public void theAssignmentsItemSplitsSubmittedFromNotSubmittedAndANotSubmittedOneCanBeUploaded() throws Exception {
        ClassworkActivity classwork = openClasswork();
        ((BottomNavigationView) classwork.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.assignment);
        // Selecting the assignment item in the bottom bar starts a separate AssignmentActivity,
        // which is read here.
        AssignmentActivity assignments = open(nextStarted(), (AssignmentActivity a) -> true);

        // The two assignments split one each into submitted and not submitted.
        assertEquals(1, count(assignments, R.id.submit_frag_rv));
        assertEquals(1, count(assignments, R.id.not_submit_frag_rv));

        Intent submittedIntent = tapRow(assignments, R.id.submit_frag_rv, 0, R.id.notice_card_view);
        SubmitActivity submitted = open(submittedIntent, (SubmitActivity a) -> true);
        assertEquals("Story writing", text(submitted, R.id.title_tv));
        // Downloading the submitted file queues one request.
        submitted.findViewById(R.id.download_rl).performClick();
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());

        Intent notSubmittedIntent = tapRow(assignments, R.id.not_submit_frag_rv, 0, R.id.notice_card_view);
        NotSubmitActivity notSubmitted = open(notSubmittedIntent, (NotSubmitActivity a) -> true);
        assertEquals("Spelling worksheet", text(notSubmitted, R.id.title_tv));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        notSubmitted.findViewById(R.id.select_file).performClick();
        Intent chooser = shadowOf(notSubmitted).getNextStartedActivityForResult().intent;
        // This chooser answers with a single file Uri in data rather than ClipData, and the screen
        // accepts that too.
        shadowOf(notSubmitted).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pickable("answers.txt", "c-a-t"))));
        // A single file is listed with a trailing comma, unlike the full stop of the detail
        // screen's list.
        assertEquals("1). answers.txt,\n", text(notSubmitted, R.id.file_name_tv));

        notSubmitted.findViewById(R.id.upload_file).performClick();
        // Waits for both ends, the server marking 9003 submitted and the success toast;
        // String.valueOf turns a missing toast into "null", so startsWith never runs on null.
        idleUntil(() -> "1".equals(serverRow("9003").get("submit_status").getAsString())
                && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Success"));
        assertEquals("Success OK", ShadowToast.getTextOfLatestToast());
        // The one uploaded file makes up the whole attachment list.
        assertEquals("/files/classwork/submitted/9003/answers.txt", serverRow("9003").get("submit_attachment").getAsString());
    }

    @Test
    public void anAssignmentPastItsDueDateIsClosedAndAnUploadTheServerNeverGetsSaysItFailed() throws Exception {
        ClassworkActivity classwork = openClasswork();
        // Row 1 is the assignment past its due date.
        AssignmentViewActivity closed = open(tapRow(classwork, R.id.assignment_fragment_recycler_view, 1, R.id.myRelative),
                (AssignmentViewActivity a) -> true);
        // A closed assignment hides file selection and shows the due-date-over text, yet still
        // shows the earlier submission and the answer key.
        assertEquals(View.GONE, closed.findViewById(R.id.select_file).getVisibility());
        assertEquals(context.getString(R.string.due_date_over), text(closed, R.id.submit_tv));
        assertEquals("my-story.pdf", ((TextView) closed.findViewById(R.id.submit_attachment_rl)
                .findViewById(R.id.item_name_tv)).getText().toString());
        assertEquals("story-answer-key.pdf", text(closed, R.id.answer_item_name_tv));

        AssignmentViewActivity open = open(tapRow(classwork, R.id.assignment_fragment_recycler_view, 0, R.id.myRelative),
                (AssignmentViewActivity a) -> true);
        pick(open, pickable("words.txt", "cat bat"));
        // Stopping the server after the pick makes the upload's request fail.
        server.stop();
        open.findViewById(R.id.upload_file).performClick();
        // The toast text ends in a space, and the comparison needs that space.
        idleUntil(() -> "Fail to Upload File ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Fail to Upload File ", ShadowToast.getTextOfLatestToast());
        // A failed upload leaves the screen open.
        assertTrue(!open.isFinishing());
    }

    @Test
    public void aResubmitDateStillAheadKeepsUploadOpenAndTheUploadCarriesAPasswordWithSymbols() throws Exception {
        // Logs in as the second parent, whose password has a symbol; the login's intent is ignored
        // and the hub opens for child 5002 directly.
        logIn(TWO_CHILD_USER, TWO_CHILD_PASSWORD);
        Intent fromChooser = new Intent(context, StudentDashboardActivity.class).putExtra("student_nid", "5002");
        StudentDashboardActivity hub = open(fromChooser, (StudentDashboardActivity a) -> !a.studentDashboardEntityList.isEmpty());
        // Only the assignment tab's two rows are awaited here.
        ClassworkActivity classwork = open(tapTile(hub, "core_class_work"),
                (ClassworkActivity a) -> count(a, R.id.assignment_fragment_recycler_view) == 2);
        ((BottomNavigationView) classwork.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.assignment);
        AssignmentActivity assignments = open(nextStarted(), (AssignmentActivity a) -> true);
        // This child's first not-submitted assignment has a resubmit date that is still ahead.
        NotSubmitActivity resubmit = open(tapRow(assignments, R.id.not_submit_frag_rv, 0, R.id.notice_card_view),
                (NotSubmitActivity a) -> true);

        assertEquals("Poem recitation", text(resubmit, R.id.title_tv));
        // posted_on_tv shows the resubmit date, and upload stays visible while that date is ahead.
        assertEquals("28-12-2030 10:00 AM", text(resubmit, R.id.posted_on_tv));
        assertEquals(View.VISIBLE, resubmit.findViewById(R.id.upload_file).getVisibility());
        pick(resubmit, pickable("poem.txt", "twinkle"));
        // The success toast is the only check that the second parent's upload was accepted.
        resubmit.findViewById(R.id.upload_file).performClick();
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Success"));
        assertEquals("Success OK", ShadowToast.getTextOfLatestToast());
    }
}
