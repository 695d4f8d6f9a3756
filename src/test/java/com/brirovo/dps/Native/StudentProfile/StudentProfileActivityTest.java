/*
 * Exercises the student profile screen reached from the hub's profile tile. It shows the server's
 * details and the photo, expands the experience and transport sections on their buttons, stores
 * the profile in Room, and shows the stored row when offline. It also covers Up navigation, a
 * child with no transport setting, and which source wins on a reopen while online. openProfile
 * waits for both a student id and a loaded photo, so the offline case opens the screen with its
 * own weaker condition.
 */
package com.brirovo.dps.Native.StudentProfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import org.robolectric.RuntimeEnvironment;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.brirovo.dps.RoomDB.Dao.StudentDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentProfileActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The cast throws if the id names a view that is not a TextView.
     */
    private static String text(StudentProfileActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the profile from the hub's tile, waits for the server's details and the photo. */
    private StudentProfileActivity openProfile(Intent tile) throws Exception {
        return open(tile, (StudentProfileActivity a) -> !text(a, R.id.student_id).isEmpty()
                && ((ImageView) a.findViewById(R.id.student_image)).getDrawable() != null);
    }

    /**
     * Polls until Room holds a profile row for that nid. A failing background query counts as not
     * stored yet, so polling goes on instead of failing the test.
     */
    private void waitForStoredProfile(String nid) {
        StudentDao dao = CoolgRoomDB.getDatabase(context).studentDao();
        idleUntil(() -> {
            try {
                return !inBackground(() -> dao.getStudentProfileFromLocal(nid)).isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void theProfileTileShowsAndStoresTheChildsDetailsAndHomeGoesBackToTheHub() throws Exception {
        StudentProfileActivity profile = openProfile(tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "student_profile"));

        assertEquals("Aarav Iyer", text(profile, R.id.student_name));
        // The server's date is shown as day-month-year, e.g. "15-06-2018".
        assertEquals("15-06-2018", text(profile, R.id.student_dob));
        assertEquals("Lakshmi Iyer", text(profile, R.id.guardian_1_name));
        // A second guardian the server left empty is shown as "Not updated".
        assertEquals("Not updated", text(profile, R.id.guardian_2_name));
        // experiencebtn reveals the experience section and reviewbtn reveals transport_details.
        profile.findViewById(R.id.experiencebtn).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.experience).getVisibility());
        profile.findViewById(R.id.reviewbtn).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.transport_details).getVisibility());
        assertEquals("Route 4 - Lakeview", text(profile, R.id.pickup_route));
        // The stored write finishes in the background; waiting here keeps it from still running
        // when the hub opens.
        waitForStoredProfile(ONE_CHILD_NID);

        // Up goes to the parent the manifest names, the hub, which shows the same child
        StudentDashboardActivity hub = open(NavUtils.getParentActivityIntent(profile),
                (StudentDashboardActivity a) -> !a.studentDashboardEntityList.isEmpty());
        assertEquals("Aarav Iyer", hub.getSupportActionBar().getTitle());
    }

    @Test
    public void openedAgainTheServersDetailsStayAndOfflineTheStoredRowIsShown() throws Exception {
        Intent tile = tapTile(openHub(ONE_CHILD_USER, ONE_CHILD_PASSWORD), "student_profile");
        openProfile(tile);
        // The first open stores the row, so the reopen below has both the server's answer and a
        // stored row to choose from.
        waitForStoredProfile(ONE_CHILD_NID);
        // online, the stored row (raw yyyy-MM-dd date) no longer overwrites the server's answer
        assertEquals("15-06-2018", text(openProfile(tile), R.id.student_dob));

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen find no connection, so the same tile intent now
        // shows the stored row.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The condition waits only for a name, not the photo used by openProfile.
        StudentProfileActivity offline = open(tile, (StudentProfileActivity a) -> !text(a, R.id.student_name).isEmpty());
        // These fields come from the row stored by the earlier online opens.
        assertEquals("GPS-2019-0412", text(offline, R.id.student_id));
        assertEquals("12 Lake Road, Pune", text(offline, R.id.guardian_1_address));
        assertEquals("Hindu", text(offline, R.id.religion));
    }

    @Test
    public void withoutTheTransportSettingTheTransportSectionStaysClosed() throws Exception {
        logIn(TWO_CHILD_USER, TWO_CHILD_PASSWORD);
        // Child 5003 belongs to the two-child account; its stored settings do not turn transport
        // on.
        Intent toHub = new Intent(context, StudentDashboardActivity.class).putExtra("student_nid", "5003");
        StudentDashboardActivity hub = open(toHub, (StudentDashboardActivity a) -> !a.studentDashboardEntityList.isEmpty());
        StudentProfileActivity profile = openProfile(tapTile(hub, "student_profile"));

        profile.findViewById(R.id.reviewbtn).performClick();
        // With no transport setting, reviewbtn only toasts: the section stays hidden and the route
        // keeps "Not updated".
        assertEquals("No Details For Transport", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, profile.findViewById(R.id.transport_details).getVisibility());
        assertEquals("Not updated", text(profile, R.id.pickup_route));
    }
}
