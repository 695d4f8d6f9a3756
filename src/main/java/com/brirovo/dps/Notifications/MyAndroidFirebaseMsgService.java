/*
 * Turns each incoming Firebase Cloud Messaging data message into a system notification whose tap
 * opens the app screen named by the payload's category, and stores refreshed registration tokens.
 * onMessageReceived copies payload values into instance fields. createNotification then reads
 * those fields, runs a blocking Room lookup of parent login details on a helper thread, picks the
 * target activity and posts the notification, creating channels first on Android 8.0 and later.
 * Per-message state lives in fields rather than parameters, so onMessageReceived must fill them
 * before createNotification reads them, and each message overwrites the last one's values.
 */
package com.brirovo.dps.Notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.brirovo.dps.Native.Calendar.CalendarActivity;
import com.brirovo.dps.Native.Classwork.ClassworkActivity;
import com.brirovo.dps.Native.DailyReport.DailyReportActivity;
import com.brirovo.dps.Native.Diary.DiaryActivity;
import com.brirovo.dps.Native.LearningPlan.LearningPlanActivity;
import com.brirovo.dps.Native.NewsLetter.NewsLetterActivity;
import com.brirovo.dps.Native.Notice.NoticeActivity;
import com.brirovo.dps.Native.UserAuthentication.LoginDao;
import com.brirovo.dps.Native.UserAuthentication.LoginEntityParent;
import com.brirovo.dps.Native.gallery.MagicalMomentActivity;
import com.brirovo.dps.R;
import com.brirovo.dps.RoomDB.CoolgRoomDB;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public class MyAndroidFirebaseMsgService extends FirebaseMessagingService {
    private static final String TAG = "MyAndroidFCMService";
    /**
     * Fetched again from the context on every createNotification call, so it holds no state
     * between messages.
     */
    private NotificationManager mManager;
    public static final String ANDROID_CHANNEL_ID="com.brirovo.coolgurukul";
    public static final String ANDROID_CHANNEL_NAME="ANDROID CHANNEL";
    /**
     * Both are reassigned from the shared database singleton at the start of every
     * createNotification call.
     */
    private CoolgRoomDB coolgRoomDB;
    LoginDao loginDao;
    /**
     * Only assigned in onNewToken.
     */
    SharedPreferences mySharedPreference;
    /**
     * Overwritten from the payload by onMessageReceived and read by createNotification. A key
     * missing from the payload leaves the matching field null.
     */
    String title, text;
    String category ="";
    String child_name = "";
    String child_nid = "";
    /**
     * Written inside the worker thread of getDashboardThreadSafe and read after join, which makes
     * the writes visible here.
     */
    private String student_name;
    private String student_nid;
    private List<LoginEntityParent> loginEntityParentList = new ArrayList<>();
    private String classifications;
    private String username;
    private String userpwd;
    private String uid;
    Notification notification;
    Context context;

    public static final String SHARED_PREFS = "shared_prefs";
    /**
     * Every notification posted on Android 8.0 and later uses this id, so a new message replaces
     * the one still showing instead of stacking. The older-platform path uses id 0 for the same
     * effect.
     */
    public static final int NOTIFICATION_ID = 10001;

    /**
     * The channel that all notifications are posted to on Android 8.0 and later.
     * ANDROID_CHANNEL_ID is only created, never posted to.
     */
    public static final String CHANNEL_ID = "raabta_chat";// The id of the channel.

    public MyAndroidFirebaseMsgService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // getData() is the key/value payload. Reading a key that is absent gives null, and string
        // concatenation logs it as "null".
        Log.d(TAG, "RemoteMessage" + remoteMessage.getData().toString());
        title = remoteMessage.getData().get("title");
        text = remoteMessage.getData().get("message");
        category = remoteMessage.getData().get("category");
        child_nid = remoteMessage.getData().get("child_nid");
        child_name = remoteMessage.getData().get("child_name");

        Log.e("NotificationData", "message" + text);
        Log.e("NotificationData", "child_nid" + child_nid);
        Log.e("NotificationData", "title" + title);
        Log.e("NotificationData", "category" + category);


        // id stays 0 when the payload has no "id" key. A non-numeric value makes parseInt throw
        // NumberFormatException out of onMessageReceived, and no notification is shown.
        Object receivedObj = remoteMessage.getData().get("id");
        int id = 0;
        if (receivedObj != null) {
            id = Integer.parseInt(remoteMessage.getData().get("id").toString());
        }
        // The service itself is passed as the Context. The whole payload map, as text, is used
        // only in log lines.
        createNotification(remoteMessage.getData().toString(), id, this);
    }

    private void createNotification(String msgText, final int id, Context context) {

        Uri alarmSound;
        final PendingIntent pending_intent;
        this.context = context;
        // getDatabase returns the process-wide singleton, so calling it on every message does not
        // open a new database.
        coolgRoomDB = CoolgRoomDB.getDatabase(context);
        loginDao = coolgRoomDB.loginDao();
        try {
            // Blocks until the login lookup finishes. If the wait is interrupted, the stack trace
            // is printed and the notification is still built.
            getDashboardThreadSafe();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "Notification: createNotification" + msgText);

        // category is null when the payload has no "category" key; it is treated as empty so no
        // branch matches and the notification is posted without a tap target.
        if (category == null) category = "";
        // equalsIgnoreCase means "Diary" or "DIARY" also select this branch. Only the eight listed
        // category values produce a tap target.
        if (category.equalsIgnoreCase("diary")) {
            Intent notification_intent = new Intent(MyAndroidFirebaseMsgService.this, DiaryActivity.class);
            notification_intent.putExtra("TEXT", text);
            notification_intent.putExtra("New Task", title);
            notification_intent.putExtra("category", category);
            notification_intent.putExtra("student_nid", child_nid);
            notification_intent.putExtra("child_name", child_name);
            notification_intent.putExtra("diary_id", "diary_notifications");
            // If the target activity is already in the task, the activities above it are cleared.
            notification_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every branch uses request code 0 with FLAG_UPDATE_CURRENT. Messages that target the
            // same activity class reuse one PendingIntent, with its extras replaced by the latest
            // message, while different activity classes get separate ones. FLAG_IMMUTABLE is
            // required for PendingIntents on Android 12 and later.
            pending_intent = PendingIntent.getActivity(MyAndroidFirebaseMsgService.this, 0, notification_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }
        else if (category.equalsIgnoreCase("notice")) {
            Intent notification_intent = new Intent(MyAndroidFirebaseMsgService.this, NoticeActivity.class);
            notification_intent.putExtra("TEXT", text);
            notification_intent.putExtra("New Task", title);
            notification_intent.putExtra("category", category);
            notification_intent.putExtra("student_nid", child_nid);
            notification_intent.putExtra("child_name", child_name);
            notification_intent.putExtra("notice_id", "notice_notifications");
            notification_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pending_intent = PendingIntent.getActivity(MyAndroidFirebaseMsgService.this, 0, notification_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }
        else if (category.equalsIgnoreCase("class_work")) {
            Intent notification_intent = new Intent(MyAndroidFirebaseMsgService.this, ClassworkActivity.class);
            notification_intent.putExtra("TEXT", text);
            notification_intent.putExtra("New Task", title);
            notification_intent.putExtra("category", category);
            // Extra key names differ by branch. class_work, curriculum, newsletter and
            // daily_report_sheet store the nid under "child_nid", while the other four use
            // "student_nid". curriculum and newsletter also put the name under "student_name"
            // rather than "child_name".
            notification_intent.putExtra("child_nid", child_nid);
            notification_intent.putExtra("child_name", child_name);
            notification_intent.putExtra("classwork_id", "classwork_notifications");
            notification_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pending_intent = PendingIntent.getActivity(MyAndroidFirebaseMsgService.this, 0, notification_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }
        else if (category.equalsIgnoreCase("curriculum")) {
            Intent notification_intent = new Intent(MyAndroidFirebaseMsgService.this, LearningPlanActivity.class);
            notification_intent.putExtra("TEXT", text);
            notification_intent.putExtra("New Task", title);
            notification_intent.putExtra("category", category);
            notification_intent.putExtra("child_nid", child_nid);
            notification_intent.putExtra("student_name", child_name);
            notification_intent.putExtra("curriculum_id", "curriculum_notifications");
            notification_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pending_intent = PendingIntent.getActivity(MyAndroidFirebaseMsgService.this, 0, notification_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }
        else if (category.equalsIgnoreCase("newsletter")) {
            Intent notification_intent = new Intent(MyAndroidFirebaseMsgService.this, NewsLetterActivity.class);
            notification_intent.putExtra("TEXT", text);
            notification_intent.putExtra("New Task", title);
            notification_intent.putExtra("category", category);
            notification_intent.putExtra("child_nid", child_nid);
            notification_intent.putExtra("student_name", child_name);
            notification_intent.putExtra("newsletter_id", "newsletter_notifications");
            notification_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pending_intent = PendingIntent.getActivity(MyAndroidFirebaseMsgService.this, 0, notification_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }
        else if (category.equalsIgnoreCase("magical_moments")) {
            Intent notification_intent = new Intent(MyAndroidFirebaseMsgService.this, MagicalMomentActivity.class);
            notification_intent.putExtra("TEXT", text);
            notification_intent.putExtra("New Task", title);
            notification_intent.putExtra("category", category);
            notification_intent.putExtra("student_nid", child_nid);
            notification_intent.putExtra("child_name", child_name);
            notification_intent.putExtra("gallery_id", "gallery_notifications");
            notification_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pending_intent = PendingIntent.getActivity(MyAndroidFirebaseMsgService.this, 0, notification_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }
        else if (category.equalsIgnoreCase("field_institute_event")) {
            Intent notification_intent = new Intent(MyAndroidFirebaseMsgService.this, CalendarActivity.class);
            notification_intent.putExtra("TEXT", text);
            notification_intent.putExtra("New Task", title);
            notification_intent.putExtra("category", category);
            notification_intent.putExtra("student_nid", child_nid);
            notification_intent.putExtra("child_name", child_name);
            notification_intent.putExtra("calendar_id", "calendar_notifications");
            notification_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pending_intent = PendingIntent.getActivity(MyAndroidFirebaseMsgService.this, 0, notification_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        }
        else if (category.equalsIgnoreCase("daily_report_sheet")) {
            Intent notification_intent = new Intent(MyAndroidFirebaseMsgService.this, DailyReportActivity.class);
            notification_intent.putExtra("TEXT", text);
            notification_intent.putExtra("New Task", title);
            notification_intent.putExtra("category", category);
            notification_intent.putExtra("child_nid", child_nid);
            notification_intent.putExtra("child_name", child_name);
            notification_intent.putExtra("drs_id", "drs_notifications");
            notification_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pending_intent = PendingIntent.getActivity(MyAndroidFirebaseMsgService.this, 0, notification_intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        } else
            pending_intent = null;


        // The service context normally supplies this manager. The lookup is repeated once if it
        // came back null.
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mManager == null) {
            Log.d(TAG, "Notification if: " + msgText);
            getApplicationContext();
            mManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Only the pre-8.0 builder uses this sound. On newer platforms, sound and vibration come
        // from the channel.
        alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = ANDROID_CHANNEL_ID;
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    ANDROID_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setLightColor(Color.GREEN);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            Log.d(TAG, "Notification SDK_INT: " + msgText);
            // True only when ANDROID_CHANNEL_ID does not exist yet, which in practice means the
            // first message after install or after data is cleared. On that run the notification
            // is also posted here, and the post below, with the same id, replaces it.
            if (mManager.getNotificationChannel(ANDROID_CHANNEL_ID) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                        ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(true);
                // Android reads the array as alternating wait and vibrate durations in
                // milliseconds: wait 100, vibrate 200, wait 300, vibrate 400, and so on.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                mManager.createNotificationChannel(notificationChannel);

                // This is posted on CHANNEL_ID, which is created only further down. On this first
                // run that channel may not exist yet.
                notification = new Notification.Builder(context, CHANNEL_ID)
                        .setContentTitle(title)
                        .setContentIntent(pending_intent)
                        .setContentText(text)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.ic_launcher_round)
                        .build();

                mManager.notify(NOTIFICATION_ID, notification);
            }

            Log.d(TAG, "Notification builder: " + msgText);
            String name = context.getString(R.string.app_name);//name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH; //importance of the channel.

           // Calling createNotificationChannel with an existing id does not re-create the channel.
           // Android keeps the importance and the user's settings from the first creation, so
           // changing the importance or vibration here affects only new installs.
           NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
// Configure the notification channel.
            mChannel.enableLights(true);
// Sets the notification light color for notifications posted to this
// channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED); mChannel.enableVibration(true);
// Sets the vibration pattern for notifications posted to this channel, if the device supports this feature.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mManager.createNotificationChannel(mChannel);

            notification = new Notification.Builder(context, CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentIntent(pending_intent)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .build();

            // With a null pending_intent, the notification still shows but has no content intent
            // to launch.
            mManager.notify(NOTIFICATION_ID, notification);
            Log.d(TAG, "Notification notification: " + msgText);

        } else {
            // The Builder(Context, String) channel constructor exists only from Android 8.0, so
            // older devices use this single-argument form.
            notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentIntent(pending_intent)
                    .setAutoCancel(true)
                    .setContentText(text)
                    .setSound(alarmSound)
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setOngoing(true)
                    .build();
            // setOngoing(true) stops the user from swiping the notification away. The auto-cancel
            // flag is set both through the builder and directly, so tapping it dismisses it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;


            mManager.notify(0, notification);
        }

    }


    @Override
    public void onNewToken(String mToken) {
        // The token is stored in the private "shared_prefs" file under the key "fcm_token".
        // apply() writes to disk asynchronously, so this returns before the value is persisted.
        mySharedPreference = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreference.edit();
        editor.putString("fcm_token", mToken);
        editor.apply();
        Log.d(TAG, "Refreshed token:= " + mToken);
    }

    /**
     * Runs the Room query on a new thread and joins it, so the caller stays blocked while the
     * query itself runs off the calling thread. synchronized lets only one call on this service
     * instance run it at a time.
     */
    private synchronized void getDashboardThreadSafe() throws InterruptedException {
        Thread thread = new Thread(() -> {
            // The query argument is the student_nid field. It is null before the first lookup, and
            // afterwards it holds whatever the previous lookup left there.
            loginEntityParentList = loginDao.getLoginDetails(student_nid);
            if (loginEntityParentList.size() != 0) {
                for (int i = 0; i < loginEntityParentList.size(); i++) {
                    // The fields end up holding the last child of the last parent that has
                    // children. For example, with parents P1 with no children and P2 with children
                    // A and B, username, userpwd and uid come from P2, and student_nid becomes B's
                    // nid. An empty result leaves all four fields unchanged.
                    for (int j = 0; j < loginEntityParentList.get(i).loginEntityChildList.size(); j++) {
                        if (loginEntityParentList.get(i).loginEntityChildList.size() != 0) {
                            username = loginEntityParentList.get(i).getUsername();
                            userpwd = loginEntityParentList.get(i).getPassword();
                            uid = loginEntityParentList.get(i).getUid();
                            student_nid = loginEntityParentList.get(i).loginEntityChildList.get(j).getNid();

                        }

                    }
                }
            }


        });
        thread.start();
        thread.join();
    }
}
