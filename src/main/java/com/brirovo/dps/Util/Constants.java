/*
 * Holds the shared string keys for the app. It defines the shared-preference file name and the
 * keys used inside it, the category values that Utilities maps to notification IDs, the PubNub
 * keys and channel name, and the key names for passing a URL and a child's NID and name.
 */
package com.brirovo.dps.Util;

public class Constants {



    /**
     * Each value is a key inside the preferences file named by SHARED_PREFERENCE, so changing a
     * value makes previously saved entries unreadable under the new key.
     */
    public static final String NID_PREFERENCE = "nid";
    public static final String USERNAME_PREFERENCE = "user_name";
    public static final String PASSWORD_PREFERENCE = "user_password";
    public static final String EMAIL_PREFERENCE = "email";
    public static final String SESSION_ID_PREFERENCE = "session_id";
    public static final String SESSION_NAME_PREFERENCE = "session_name";
    public static final String UID_PREFERENCE = "uid";
    public static final String LOGIN_PREFERENCE = "login";
    public static final String SHARED_PREFERENCE = "shared_preferences";

    /**
     * Utilities.returnNotificationID compares incoming category strings with these exact values;
     * CALENDER's value differs from its name.
     */
    public interface CATEGORY {
        String NOTICE = "notice";
        String DIARY = "diary";
        String CALENDER = "field_institute_event";
        String CLASSWORK = "class_work";
        String LEARNINGPLAN = "curriculum";
        String MAGICALMOMENTS = "magical_moments";
    }

    public static final String PUBNUB_PUBLISH_KEY = "YOUR_PUBNUB_PUBLISH_KEY";
    public static final String PUBNUB_SUBSCRIBE_KEY = "YOUR_PUBNUB_SUBSCRIBE_KEY";
    public static final String PUBNUB_CHANNEL_NAME = "drivers_location";

    public interface PARCEL{
        String URL = "url";
        String CHILD_NID = "child_nid";
        String CHILD_NAME = "child_name";
    }
}
