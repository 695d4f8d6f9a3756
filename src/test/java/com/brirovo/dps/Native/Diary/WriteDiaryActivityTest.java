/*
 * Writes a diary entry through the UI and follows it to the server and back. The diary list's card
 * opens the write screen. Choosing the first department reveals the date row, and the body is
 * typed and posted. The test then checks the row the server stored and that the list screen it
 * returns to shows one more entry.
 */
package com.brirovo.dps.Native.Diary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WriteDiaryActivityTest extends AppTestSupport {

    @Test
    public void aLeaveApplicationWrittenToTheDiaryReachesTheServerAndShowsInTheList() throws Exception {
        DiaryActivity diary = DiaryActivityTest.openDiary(ONE_CHILD_USER, ONE_CHILD_PASSWORD);
        diary.findViewById(R.id.write_diary_card).performClick();
        // The predicate is always true, so opening waits for nothing beyond the activity's own
        // start-up.
        WriteDiaryActivity write = open(shadowOf(diary).getNextStartedActivity(), (WriteDiaryActivity a) -> true);
        Spinner spinner = write.findViewById(R.id.spinner1);

        // The spinner starts on its prompt and the date row stays hidden until a real department
        // is chosen.
        assertEquals("Select Department", spinner.getSelectedItem());
        assertEquals(View.GONE, write.findViewById(R.id.date_layout).getVisibility());
        // Position 1 is the department stored as the title "Leave Application".
        spinner.setSelection(1);
        idleUntil(() -> write.findViewById(R.id.date_layout).getVisibility() == View.VISIBLE);
        ((EditText) write.findViewById(R.id.discription)).setText("Unwell, resting at home");
        write.findViewById(R.id.diary_post).performClick();
        idleUntil(() -> "Diary has been Posted!".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = nextStarted();

        List<JsonObject> rows = server.rows("diary", ONE_CHILD_NID);
        JsonObject posted = rows.get(rows.size() - 1);
        assertEquals("Leave Application", posted.get("diary_title").getAsString());
        // The stored body is the typed text, then " For: ", then the chosen date in d/M/yyyy form
        // with no zero padding, then a trailing space. The date defaults to today, which is why it
        // is built from the current date here.
        assertEquals("Unwell, resting at home For: " + new SimpleDateFormat("d/M/yyyy").format(new Date()) + " ", posted.get("diary_body").getAsString());
        // Four entries are expected: the new one plus those the list already had.
        DiaryActivity list = open(next, (DiaryActivity a) -> a.recyclerView.getAdapter() != null && a.recyclerView.getAdapter().getItemCount() == 4);
        assertEquals(4, list.recyclerView.getAdapter().getItemCount());
    }
}
