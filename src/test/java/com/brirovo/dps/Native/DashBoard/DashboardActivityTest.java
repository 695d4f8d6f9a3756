/*
 * Robolectric tests for the parent dashboard that a two-child account lands on after login. The
 * tests cover listing the children, opening a child's hub, and the options menu actions: change
 * password, logout and support mail. Each test builds the dashboard from the intent that logIn
 * returns. Menu actions are driven by calling onOptionsItemSelected with a RoboMenuItem. Results
 * are checked through started intents, toasts, the Room login table and the shared_prefs file.
 */
package com.brirovo.dps.Native.DashBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.Native.UserAuthentication.ChangePasswordActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Logs in as the two-child parent and builds the dashboard through its full create, start and
     * resume lifecycle. The component check confirms that an account with two children is routed
     * to this chooser.
     */
    private DashboardActivity chooser() throws Exception {
        Intent intent = logIn(TWO_CHILD_USER, TWO_CHILD_PASSWORD);
        assertEquals(DashboardActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheStoredChildrenAndATapOpensTheHubForThatChild() throws Exception {
        DashboardActivity dashboard = chooser();
        // One row for each stored child.
        assertEquals(2, dashboard.recyclerView.getAdapter().getItemCount());
        dashboard.clickInterface(1, 101);
        Intent hub = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), hub.getComponent().getClassName());
        // Position 1 maps to the second child, 5003, and the hub intent carries both the nid and
        // the name.
        assertEquals("5003", hub.getStringExtra("student_nid"));
        assertEquals("Kabir Verma", hub.getStringExtra("student_name"));
    }

    @Test
    public void changePasswordReachesTheServerAndUpdatesTheStoredPassword() throws Exception {
        DashboardActivity dashboard = chooser();
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.change_pass));
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.old_password)).setText(TWO_CHILD_PASSWORD);
        ((EditText) screen.findViewById(R.id.new_password)).setText("Fresh@789");
        // The click handler is invoked directly with a null view.
        screen.changePassword(null);
        // A successful change closes the screen, so finishing marks the end of the server round
        // trip.
        idleUntil(screen::isFinishing);

        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        LoginDao loginDao = CoolgRoomDB.getDatabase(context).loginDao();
        // The new password replaces the old one both in the stored login row for 5002 and under
        // password_key in shared_prefs.
        assertEquals("Fresh@789", inBackground(() -> loginDao.getLoginDetails("5002")).get(0).getPassword());
        assertEquals("Fresh@789", context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).getString("password_key", null));
    }

    @Test
    public void aWrongOldPasswordShowsTheServersAnswer() throws Exception {
        // Called only for its logged-in state. The password screen here is built without an
        // intent.
        chooser();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.old_password)).setText("not-it");
        ((EditText) screen.findViewById(R.id.new_password)).setText("Fresh@789");
        // Clears earlier toasts so that the wait below ends on the server's reply, not on a
        // leftover message.
        ShadowToast.reset();
        screen.changePassword(null);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
        // On a refused change, the screen stays open.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void logoutClearsTheTablesAndPreferencesAndReturnsToLogin() throws Exception {
        DashboardActivity dashboard = chooser();
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        // Logout finishes the dashboard. The cleanup is checked only after that.
        idleUntil(dashboard::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        LoginDao loginDao = CoolgRoomDB.getDatabase(context).loginDao();
        // The no-argument getLoginDetails returns every login row, and none may remain. Every key
        // in shared_prefs must also be gone.
        assertTrue(inBackground(loginDao::getLoginDetails).isEmpty());
        assertTrue(context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void supportSendsTheMail() throws Exception {
        DashboardActivity dashboard = chooser();
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.support));
        // The started activity is a chooser; the mail intent itself is wrapped in its EXTRA_INTENT
        // extra.
        Intent mail = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("School App Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
