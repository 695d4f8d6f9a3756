/*
 * Lazily creates one shared Volley queue; getInstance is synchronized so two threads can't each
 * create one.
 */
package com.brirovo.dps.HttpConnection;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** One Volley request queue for the whole app. */
public class MySingleton {

    private static MySingleton instance;
    private final RequestQueue requestQueue;

    private MySingleton(Context context) {
        // The application context is kept, not the caller's, so an Activity passed in is not held
        // for the app's lifetime.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new MySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addToRequestque(Request<T> request) {
        requestQueue.add(request);
    }
}
