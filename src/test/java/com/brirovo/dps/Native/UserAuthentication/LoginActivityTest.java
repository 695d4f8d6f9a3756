/*
 * Covers the login screen against the fake server. A one-child login goes to the hub with the
 * child's nid and name, stores child and login rows in Room, and uploads the saved messaging
 * token. A wrong password shows the server's message and starts nothing, while an empty email is
 * refused on the form itself. A start after a stored login skips the form, and the forgot-password
 * and tech-support paths are checked.
 */
package com.brirovo.dps.Native.UserAuthentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.StudentDasboard.StudentDashboardActivity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void oneChildLandsOnTheHubAndTheLoginIsStored() throws Exception {
        // The token must be saved in "shared_prefs" before logging in for the login to upload it.
        // commit writes it synchronously, so it is there when logIn runs.
        context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).edit().putString("fcm_token", "token-1").commit();
        Intent hub = logIn(ONE_CHILD_USER, ONE_CHILD_PASSWORD);

        assertEquals(StudentDashboardActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals(ONE_CHILD_NID, hub.getStringExtra("student_nid"));
        assertEquals("Aarav Iyer", hub.getStringExtra("student_name"));
        LoginDao loginDao = CoolgRoomDB.getDatabase(context).loginDao();
        assertEquals("Aarav Iyer", inBackground(() -> loginDao.getChildDetails(ONE_CHILD_NID)).get(0).getName());
        assertEquals(ONE_CHILD_USER, inBackground(() -> loginDao.getLoginDetails(ONE_CHILD_NID)).get(0).getUsername());
        // The token upload completes after the hub intent, so the test waits until the server
        // records a token for the child's uid.
        idleUntil(() -> server.deviceToken(ONE_CHILD_UID) != null);
        assertEquals("token-1", server.deviceToken(ONE_CHILD_UID));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnEmptyEmailIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_id)).setText(ONE_CHILD_USER);
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        // logIn is the button's click handler, so any View will do as its argument.
        login.logIn(new View(login));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        // A failed login starts no activity, so the screen stays on the form.
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.email_id)).setText("");
        login.logIn(new View(login));
        // The empty-email error is set on the field as soon as logIn runs, with no server round
        // trip, so no wait is needed.
        assertEquals("Valid email is required", ((EditText) login.findViewById(R.id.email_id)).getError().toString());
    }

    @Test
    public void startingAgainAfterALoginGoesStraightToTheHub() throws Exception {
        logIn(ONE_CHILD_USER, ONE_CHILD_PASSWORD);
        // With a login stored, setup alone makes the screen start the hub without showing the
        // form.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent hub = shadowOf(again).getNextStartedActivity();
        assertEquals(StudentDashboardActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("Aarav Iyer", hub.getStringExtra("student_name"));
    }

    @Test
    public void forgotPasswordSendsTheUserNameAndShowsTheAnswer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The handler runs with a null View, so it does not use its argument.
        login.gotoForgotPassword(null);
        Intent forgot = shadowOf(login).getNextStartedActivity();
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, forgot).setup().get();
        ((EditText) screen.findViewById(R.id.email_id)).setText(ONE_CHILD_USER);
        screen.sendResetRequest(null);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the server's answer text unchanged.
        assertEquals("Password reset instructions were sent to meera.iyer@mail.example", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void techSupportSendsTheMail() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tec_support).performClick();
        // The tech-support click starts a chooser; the mail intent itself is wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(login).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("CoolG App Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
