/*
 * A Robolectric shadow that makes FirebaseCrashlytics.getInstance return one lazily built instance
 * and turns setUserId and both setCustomKey overloads into empty bodies.
 */
package com.brirovo.dps;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test stand-in for Firebase Crashlytics: the app has no Firebase project here (no FirebaseApp is set
 * up), so getInstance() hands out an instance whose calls the screens make are no-ops.
 * Registered for every test in robolectric.properties.
 */
@Implements(FirebaseCrashlytics.class)
public class ShadowFirebaseCrashlytics {

    /**
     * Static and never reset, so every test in the same class loader gets the same instance once
     * it exists.
     */
    private static FirebaseCrashlytics instance;

    @Implementation
    protected static FirebaseCrashlytics getInstance() {
        if (instance == null) {
            // The instance is built by reflection around a null CrashlyticsCore; only the three
            // methods below are replaced, so any other method runs the library's own code against
            // that null core.
            instance = ReflectionHelpers.callConstructor(FirebaseCrashlytics.class,
                    ReflectionHelpers.ClassParameter.from(com.google.firebase.crashlytics.internal.common.CrashlyticsCore.class, null));
        }
        return instance;
    }

    @Implementation
    protected void setUserId(String id) {
    }

    @Implementation
    protected void setCustomKey(String key, String value) {
    }

    @Implementation
    protected void setCustomKey(String key, long value) {
    }
}
