/*
 * Hands out one static Retrofit instance, built lazily by getClient and then reused while its base
 * URL, read back as a string, still equals Cons.COMMUNITY_URL_FEE.
 */
package com.brirovo.dps.Native.Classwork.Retrofit;

import android.os.Handler;
import android.os.Looper;

import com.brirovo.dps.HttpConnection.Cons;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the school server's base URL, with Gson reading ResponseStatus. Built again when the
 * base URL has changed since the last call.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // The comparison is textual, so the constant must match the form Retrofit prints back (it
        // requires a trailing slash), or a new instance is built on every call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Cons.COMMUNITY_URL_FEE)) {
            // Callbacks on the main thread, as Retrofit does by itself on a device.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Cons.COMMUNITY_URL_FEE)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
