/*
 * Robolectric tests that drive the diary reply screen against the fake school server from
 * AppTestSupport. openReply taps the detail page's card and waits until the reply screen's comment
 * thread has an adapter. post taps Post, waits for the expected toast and returns the intent the
 * screen starts next. lastComment reads back the newest diary_comment row the server holds for
 * ONE_CHILD_NID. The tests cover a text reply, a spinner response, how often comments are
 * requested, and a reply that carries a file.
 */
package com.brirovo.dps.Native.Diary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import schoolserver.Response;

@RunWith(RobolectricTestRunner.class)
public class PostCommentActivityTest extends AppTestSupport {

    /** The reply screen opened from the detail page's "Post Comment" card. */
    private static PostCommentActivity openReply(DiaryViewActivity view) throws Exception {
        view.findViewById(R.id.post_comment_card).performClick();
        // The predicate waits for the thread's adapter, which is set only once the comments have
        // loaded, so later clicks act on a ready screen.
        return open(shadowOf(view).getNextStartedActivity(),
                (PostCommentActivity a) -> ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.comment_show_recycler_view)).getAdapter() != null);
    }

    /** Taps Post and waits for the status toast and the diary list the screen goes to. */
    private static Intent post(PostCommentActivity reply, String toast) {
        reply.findViewById(R.id.diary_post).performClick();
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The wait is checked again here so that a mismatch is reported with the toast that was
        // actually shown.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A successful post leaves the reply screen for another activity, and callers check where
        // it went through this intent.
        return nextStarted();
    }

    private JsonObject lastComment() {
        List<JsonObject> comments = server.rows("diary_comment", ONE_CHILD_NID);
        // The last row is taken as the newest, which holds while the server appends each posted
        // comment to the end of the child's list.
        return comments.get(comments.size() - 1);
    }

    @Test
    public void aTextReplyReachesTheServerAndShowsInTheThreadAfterwards() throws Exception {
        DiaryViewActivity view = DiaryViewActivityTest.openEntry("9001");
        PostCommentActivity reply = openReply(view);

        // Posting before anything is typed must be refused with a validation toast.
        reply.findViewById(R.id.diary_post).performClick();
        assertEquals("Please Write in Comment", ShadowToast.getTextOfLatestToast());

        ((EditText) reply.findViewById(R.id.discription)).setText("Done, & signed by both parents");
        Intent next = post(reply, "success");

        assertEquals(DiaryActivity.class.getName(), next.getComponent().getClassName());
        // The count of three includes the reply that was just accepted.
        assertEquals(3, server.rows("diary_comment", ONE_CHILD_NID).size());
        assertEquals("Done, & signed by both parents", lastComment().get("body").getAsString());
        // Reopening the detail page with its own intent reloads the thread from the server, and
        // the wait ends when the new comment is listed.
        DiaryViewActivity again = open(view.getIntent(), (DiaryViewActivity a) -> DiaryViewActivityTest.comments(a).getAdapter().getItemCount() == 3);
        assertEquals(3, DiaryViewActivityTest.comments(again).getAdapter().getItemCount());
    }

    @Test
    public void anEntryAskingForAResponseIsAnsweredWithAnOptionFromTheSpinner() throws Exception {
        PostCommentActivity reply = openReply(DiaryViewActivityTest.openEntry("9002"));
        Spinner spinner = reply.findViewById(R.id.spinner1);

        // Entry 9002 hides the free-text box, so the only way to answer is the spinner: a prompt
        // followed by two options, three items in all.
        assertEquals(View.GONE, reply.findViewById(R.id.discription).getVisibility());
        assertEquals("Select Response", spinner.getSelectedItem());
        assertEquals(3, spinner.getAdapter().getCount());
        reply.findViewById(R.id.diary_post).performClick();
        assertEquals("Please Select Response.", ShadowToast.getTextOfLatestToast());

        // Position 2 is the option whose text, "Not sure", is stored as the comment body.
        spinner.setSelection(2);
        post(reply, "success");

        // The comment is filed among the child's rows but records the entry it answers through its
        // nid.
        assertEquals("9002", lastComment().get("nid").getAsString());
        assertEquals("Not sure", lastComment().get("body").getAsString());
    }

    @Test
    public void aReplyScreenForAnEntryWithNoCommentsAsksForThemOnce() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // This route replaces the server's getcomment handler, counting every request and
        // answering with an empty list.
        server.route("getcomment", req -> {
            asked.incrementAndGet();
            return Response.json("[]");   // entry 9002 has no comments
        });
        DiaryViewActivity view = DiaryViewActivityTest.openEntry("9002");
        // The detail page makes its own request, and it can arrive late. The counter is reset only
        // after that request, so it counts only what the reply screen asks for.
        idleUntil(() -> asked.get() > 0);   // the entry page's own request, which may land after the page opens
        asked.set(0);
        view.findViewById(R.id.post_comment_card).performClick();
        // Opening returns once the reply screen has made its first request.
        open(shadowOf(view).getNextStartedActivity(), (PostCommentActivity a) -> asked.get() > 0);
        long end = System.currentTimeMillis() + 1000;
        // The wait allows up to a second for a repeat request, since an empty thread could
        // otherwise tempt the screen to ask again. The count must stay at one.
        idleUntil(() -> asked.get() > 1 || System.currentTimeMillis() > end);
        assertEquals(1, asked.get());
    }

    @Test
    public void whereTheSettingAllowsItAReplyCarriesAFile() throws Exception {
        PostCommentActivity reply = openReply(DiaryViewActivityTest.openEntry("9001"));
        // The file is written in app storage and shared through the app's FileProvider, so the
        // screen receives a content URI like one a file picker returns.
        File picked = new File(reply.getFilesDir(), "reading_log.txt");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("Read 20 pages".getBytes());
        }
        Uri uri = FileProvider.getUriForFile(reply, "com.brirovo.dps.fileprovider", picked);

        reply.findViewById(R.id.bt_attachment).performClick();
        // Item 1 of the attachment dialog starts a chooser, and the next line answers it with
        // RESULT_OK and the file's URI.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(reply).receiveResult(shadowOf(reply).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        // Once the result is handled, the screen shows the picked file's display name.
        assertEquals("reading_log.txt", ((TextView) reply.findViewById(R.id.text_file)).getText().toString());

        ((EditText) reply.findViewById(R.id.discription)).setText("Reading log attached");
        // With a file attached, the success toast text differs from the plain "success" shown for
        // text-only replies.
        post(reply, "Comment posted successfully");

        assertEquals("Reading log attached", lastComment().get("body").getAsString());
        assertEquals("reading_log.txt", lastComment().get("filename").getAsString());
    }
}
