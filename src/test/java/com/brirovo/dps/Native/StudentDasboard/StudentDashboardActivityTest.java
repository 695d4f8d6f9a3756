/*
 * Checks the hub screen that follows login. It fetches the child's sixteen tiles and settings from
 * the fake server, stores them in Room and lists them. When its intent carries only a child nid,
 * it takes the username and password from the stored login instead. A website tile opens the
 * stored URL as a browser view intent.
 */
package com.brirovo.dps.Native.StudentDasboard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentDashboardActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theHubStoresAndShowsTheChildsTilesAndSettings() throws Exception {
        StudentDashboardActivity hub = openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD);

        assertEquals(16, hub.recyclerView.getAdapter().getItemCount());
        // student_nid and studentName are static fields of the hub, so they keep the values of the
        // last hub opened.
        assertEquals(ONE_CHILD_NID, StudentDashboardActivity.student_nid);
        assertEquals("Aarav Iyer", StudentDashboardActivity.studentName);
        assertEquals(ONE_CHILD_UID, hub.uid);
        CoolgRoomDB db = CoolgRoomDB.getDatabase(context);
        assertEquals(16, (int) inBackground(() -> db.studentDashboardDao().getStudentDashboard(ONE_CHILD_NID).size()));
        // Settings are stored per child nid as strings: "1" here for the transport setting.
        assertEquals("1", inBackground(() -> db.settingDao().getTransportDetailSetting(ONE_CHILD_NID)));
    }

    @Test
    public void withoutCredentialsInItsIntentTheHubTakesThemFromTheStoredLogin() throws Exception {
        logIn(TWO_CHILD_USER, TWO_CHILD_PASSWORD);
        // Only the child's nid is passed, as for the second child of a two-child account; the
        // credentials must come from what logIn stored.
        Intent fromChooser = new Intent(context, StudentDashboardActivity.class).putExtra("student_nid", "5002");
        StudentDashboardActivity hub = open(fromChooser, (StudentDashboardActivity a) -> !a.studentDashboardEntityList.isEmpty());

        assertEquals(TWO_CHILD_USER, hub.username);
        assertEquals(TWO_CHILD_PASSWORD, hub.userpwd);
        assertEquals("0", inBackground(() -> CoolgRoomDB.getDatabase(context).settingDao().getWriteToDiary("5002")));
    }

    @Test
    public void theSchoolWebsiteTileOpensTheStoredUrl() throws Exception {
        StudentDashboardActivity hub = openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD);
        // tapTile returns the intent the tile started; its data is the website URL kept in the
        // stored settings.
        Intent web = tapTile(hub, "school_website");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://greenfield.school.example/", web.getDataString());
    }
}
