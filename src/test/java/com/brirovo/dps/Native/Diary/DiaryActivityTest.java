package com.brirovo.dps.Native.Diary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DiaryActivityTest extends AppTestSupport {

    static DiaryActivity openDiary(String user, String password) throws Exception {
        StudentDashboardActivity hub = openHub(user, password);
        return open(tapTile(hub, "core_diary_management"), (DiaryActivity a) -> a.recyclerView.getAdapter() != null);
    }

    static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void theHubTileShowsTheChildsDiaryAndPullToRefreshBringsNewEntries() throws Exception {
        DiaryActivity diary = openDiary(ONE_CHILD_USER, ONE_CHILD_PASSWORD);

        assertEquals(3, diary.recyclerView.getAdapter().getItemCount());
        assertEquals("Library book return", diary.diaryEntityList.get(0).getDiaryTitle());
        assertEquals(View.VISIBLE, diary.findViewById(R.id.write_diary_card).getVisibility());
        assertEquals(3, (int) inBackground(() -> CoolgRoomDB.getDatabase(diary).diaryDao().getDiaryFromDatabase(ONE_CHILD_NID).size()));

        JsonObject row = server.rows("diary", ONE_CHILD_NID).get(0);
        row.addProperty("diary_nid", "9009");
        row.addProperty("diary_title", "Picnic on Friday");
        row.remove("timestamp");
        server.add("diary", ONE_CHILD_NID, row);
        pullToRefresh(diary.findViewById(R.id.diary_swipe));
        idleUntil(() -> diary.recyclerView.getAdapter().getItemCount() == 4);

        assertEquals("Picnic on Friday", diary.diaryEntityList.get(0).getDiaryTitle());
    }
}
