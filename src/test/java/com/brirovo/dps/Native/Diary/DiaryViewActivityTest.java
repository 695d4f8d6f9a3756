/*
 * Robolectric tests for a single diary entry page. They cover its details, comments and
 * attachments, reading the body aloud, and the rules that apply once an entry's due date has
 * passed. Each test reaches the page from the one-child parent's diary list through openEntry. The
 * attachment test plants a file in the public Downloads folder first, so that tapping a comment's
 * file opens it in place instead of downloading it.
 */
package com.brirovo.dps.Native.Diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.R;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DiaryViewActivityTest extends AppTestSupport {

    /** Opens the diary of the one-child parent and taps the entry with that nid. */
    static DiaryViewActivity openEntry(String diaryNid) throws Exception {
        // Entries are found by nid rather than position, because refreshes and sorting can change
        // the list order. An unknown nid fails the test.
        DiaryActivity diary = DiaryActivityTest.openDiary(ONE_CHILD_USER, ONE_CHILD_PASSWORD);
        for (int i = 0; i < diary.diaryEntityList.size(); i++) {
            if (diary.diaryEntityList.get(i).getDiaryNid().equals(diaryNid)) {
                diary.clickInterface(i, 0);
                // The page is ready once its comment list has an adapter.
                return open(shadowOf(diary).getNextStartedActivity(), (DiaryViewActivity a) -> comments(a).getAdapter() != null);
            }
        }
        throw new AssertionError("no entry " + diaryNid);
    }

    static RecyclerView comments(DiaryViewActivity view) {
        return view.findViewById(R.id.recycle_view);
    }


    private static String text(DiaryViewActivity view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void anEntryShowsItsDetailsAndCommentsAndItsFilesDownloadOrOpenInPlace() throws Exception {
        DiaryViewActivity view = openEntry("9001");

        assertEquals("Homework for the week", text(view, R.id.diary_title));
        assertEquals("01 Dec 2026", text(view, R.id.posted_on));
        // Entry 9001 has no due date, so the due date view is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.due_date).getVisibility());
        // The body is loaded into the WebView with loadDataWithBaseURL, and the last such call
        // holds the HTML.
        assertTrue(shadowOf((WebView) view.findViewById(R.id.diary_view_webview)).getLastLoadDataWithBaseURL().data.contains("maths worksheet"));
        assertEquals("worksheet.pdf", text(view, R.id.item_name_tv));
        assertEquals(2, comments(view).getAdapter().getItemCount());

        // The entry's own attachment queues exactly one DownloadManager request and shows a toast.
        view.findViewById(R.id.downloadRl).performClick();
        DownloadManager dm = (DownloadManager) view.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("File Will be Download in Download Folder", ShadowToast.getTextOfLatestToast());

        // Writes a small tables.png into the public Downloads folder so that the second comment's
        // attachment already exists locally.
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "tables.png");
        downloaded.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(downloaded)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Measuring and laying out the list creates its view holders. Without this, the lookup by
        // position returns null.
        comments(view).measure(0, 0);
        comments(view).layout(0, 0, 1000, 1000);
        comments(view).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download_relative).performClick();
        // An existing file opens in the page's image view, and the toolbar is hidden while it
        // shows.
        assertEquals(View.VISIBLE, view.findViewById(R.id.imgview).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.diary_view_activity_toolbar).getVisibility());
    }

    @Test
    public void readAloudSpeaksTheBodyInEnglish() throws Exception {
        DiaryViewActivity view = openEntry("9001");

        shadowOf(view).clickMenuItem(R.id.speak);
        // The speak item opens a language list. Item 0 is the English choice named in the test.
        AlertDialog languages = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(languages).clickOnItem(0);

        // The shadow of the most recent TextToSpeech instance records what was passed to speak.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(shadowOf(tts).getLastSpokenText().contains("Please complete the maths worksheet by Friday."));
    }

    @Test
    public void afterItsDueDateAnEntryTakesNoCommentAndHomeReturnsToTheChildsHub() throws Exception {
        DiaryViewActivity view = openEntry("9003");

        // Entry 9003 carries a due date in the past, and its comment card is hidden.
        assertEquals("05 Jan 2020", text(view, R.id.due_date));
        assertEquals(View.GONE, view.findViewById(R.id.post_comment_card).getVisibility());

        shadowOf(view).clickMenuItem(R.id.menu_home);
        Intent home = shadowOf(view).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries the child's nid and name back to the hub.
        assertEquals(ONE_CHILD_NID, home.getStringExtra("student_nid"));
        assertEquals("Aarav Iyer", home.getStringExtra("student_name"));
    }
}
