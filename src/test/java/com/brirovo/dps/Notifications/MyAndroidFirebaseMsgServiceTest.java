/*
 * Feeds data-only RemoteMessages to MyAndroidFirebaseMsgService under Robolectric and inspects the
 * notification it posts and the PendingIntent behind it. receive builds the payload and returns
 * the posted notification, and tapTarget unwraps the intent a tap would start. The tests check the
 * title and text, which screen and extras each category leads to, that an unknown or missing
 * category gives no tap target, and that a token received by the service reaches the server at the
 * next login.
 */
package com.brirovo.dps.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brirovo.dps.AppTestSupport;
import com.brirovo.dps.Native.Calendar.CalendarActivity;
import com.brirovo.dps.Native.Classwork.ClassworkActivity;
import com.brirovo.dps.Native.DailyReport.DailyReportActivity;
import com.brirovo.dps.Native.Diary.DiaryActivity;
import com.brirovo.dps.Native.LearningPlan.LearningPlanActivity;
import com.brirovo.dps.Native.NewsLetter.NewsLetterActivity;
import com.brirovo.dps.Native.Notice.NoticeActivity;
import com.brirovo.dps.Native.gallery.MagicalMomentActivity;
import com.brirovo.dps.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyAndroidFirebaseMsgServiceTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a payload whose title is "New " plus the category, so receive("diary") gives "New
     * diary" and receive(null) gives "New null" with no category key at all.
     */
    private Notification receive(String category) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "New " + category);
        data.put("message", "Something new for Aarav");
        if (category != null) {
            data.put("category", category);
        }
        data.put("child_nid", ONE_CHILD_NID);
        data.put("child_name", "Aarav Iyer");
        data.put("id", "7");
        // A fresh service for each message; the notification is read back under the service's
        // fixed NOTIFICATION_ID, so each receive returns the one just posted under that id.
        MyAndroidFirebaseMsgService service = Robolectric.setupService(MyAndroidFirebaseMsgService.class);
        service.onMessageReceived(new RemoteMessage.Builder("school@push").setData(data).build());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(MyAndroidFirebaseMsgService.NOTIFICATION_ID);
    }

    private Intent tapTarget(String category) {
        // getSavedIntent gives the Intent the PendingIntent was created from, so its target class
        // and extras can be checked without starting it.
        return shadowOf(receive(category).contentIntent).getSavedIntent();
    }

    private static RecyclerView list(NoticeActivity notices) {
        return notices.findViewById(R.id.noticeRecyclerView);
    }

    @Test
    public void aMessageBecomesANotificationWithItsTitleAndText() {
        Notification notification = receive("notice");
        assertEquals("New notice", shadowOf(notification).getContentTitle().toString());
        assertEquals("Something new for Aarav", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void tappingItOpensTheCategorysScreenWhichFetchesFromTheServer() throws Exception {
        logIn(ONE_CHILD_USER, ONE_CHILD_PASSWORD);
        // The wait needs rows in the notice list, which the screen can only fetch once logIn above
        // has stored a session.
        NoticeActivity notices = open(tapTarget("notice"), (NoticeActivity a) -> list(a).getAdapter() != null
                && list(a).getAdapter().getItemCount() > 0);
        assertEquals(ONE_CHILD_NID, notices.getIntent().getStringExtra("student_nid"));
        assertTrue(list(notices).getAdapter().getItemCount() > 0);
    }

    @Test
    public void eachCategoryRoutesToItsScreenWithTheExtrasItReads() {
        // Each row holds the category, the screen it must open, the extra that carries the child's
        // nid, the extra that marks the opening as coming from a notification, and that marker's
        // value; for example class_work must open ClassworkActivity with child_nid set to the
        // child and classwork_id set to classwork_notifications.
        String[][] routes = {
                {"diary", DiaryActivity.class.getName(), "student_nid", "diary_id", "diary_notifications"},
                {"notice", NoticeActivity.class.getName(), "student_nid", "notice_id", "notice_notifications"},
                {"class_work", ClassworkActivity.class.getName(), "child_nid", "classwork_id", "classwork_notifications"},
                {"curriculum", LearningPlanActivity.class.getName(), "child_nid", "curriculum_id", "curriculum_notifications"},
                {"newsletter", NewsLetterActivity.class.getName(), "child_nid", "newsletter_id", "newsletter_notifications"},
                {"magical_moments", MagicalMomentActivity.class.getName(), "student_nid", "gallery_id", "gallery_notifications"},
                {"field_institute_event", CalendarActivity.class.getName(), "student_nid", "calendar_id", "calendar_notifications"},
                {"daily_report_sheet", DailyReportActivity.class.getName(), "child_nid", "drs_id", "drs_notifications"},
        };
        for (String[] route : routes) {
            Intent target = tapTarget(route[0]);
            // The category is the assertion message, so a failure names the route that broke.
            assertEquals(route[0], route[1], target.getComponent().getClassName());
            assertEquals(route[0], ONE_CHILD_NID, target.getStringExtra(route[2]));
            assertEquals(route[0], route[4], target.getStringExtra(route[3]));
        }
        // An unknown or absent category still gives a notification, but one with no content
        // intent.
        assertNull(receive("unknown").contentIntent);
        assertNull(receive(null).contentIntent);
    }

    @Test
    public void aNewTokenIsSentAtTheNextLogin() throws Exception {
        // The token is received before login; the wait ends once the server has recorded a token
        // for the child's user.
        Robolectric.setupService(MyAndroidFirebaseMsgService.class).onNewToken("token-42");
        logIn(ONE_CHILD_USER, ONE_CHILD_PASSWORD);
        idleUntil(() -> server.deviceToken(ONE_CHILD_UID) != null);
        assertEquals("token-42", server.deviceToken(ONE_CHILD_UID));
    }

    @Test
    public void theOldTokenRefreshCallbackRuns() {
        // FirebaseApp rejects a second default app, so it is set up only when no app exists yet in
        // this process.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                    .setApiKey("A-test-key-for-this-host-00000000000000").setProjectId("test-project").build());
        }
        // The test has no assertion: it passes when onTokenRefresh returns without throwing.
        Robolectric.setupService(MyAndroidFirebaseInstanceIdService.class).onTokenRefresh();
    }
}
