package com.brirovo.dps.Native.gallery;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Crash reporting is a remote service with no Firebase project here: the screens' calls to it are accepted
 * and dropped. Needs {@code instrumentedPackages = "com.google.firebase.crashlytics"} next to it in @Config.
 */
@Implements(FirebaseCrashlytics.class)
public class ShadowFirebaseCrashlytics {

    @Implementation
    protected static FirebaseCrashlytics getInstance() {
        return Shadow.newInstance(FirebaseCrashlytics.class, new Class<?>[]{CrashlyticsCore.class}, new Object[]{null});
    }

    @Implementation
    protected void setUserId(String identifier) {
    }

    @Implementation
    protected void setCustomKey(String key, String value) {
    }

    @Implementation
    protected void setCustomKey(String key, long value) {
    }
}
