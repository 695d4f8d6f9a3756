/*
 * Sends one JSON POST as an AsyncTask. onPreExecute and onPostExecute run on the main thread
 * around the network work, so the callback's two methods may touch views. The task runs only once
 * per instance, and a failure gives the same empty string as an empty body.
 */
package com.brirovo.dps.HttpConnection;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body to the url off the main thread and hands the server's answer to the callback
 * on the main thread (an empty answer when the request fails).
 */
public class HttpConnectionPost extends AsyncTask<Void, Void, String> {

    private final JSONObject jsonObject;
    private final HttpCallBack httpCallBack;
    private final String url;

    public HttpConnectionPost(JSONObject jsonObject, HttpCallBack httpCallBack, String url) {
        this.jsonObject = jsonObject;
        this.httpCallBack = httpCallBack;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        httpCallBack.preExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A status of 400 or above is read from the error stream, so the server's error text
            // still reaches the callback. A null stream is allowed by try-with-resources and
            // leaves the answer empty.
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                // Reads in 4096-byte chunks until the end of the stream, then decodes the whole
                // body as UTF-8.
                while (in != null && (read = in.read(buffer)) != -1) {
                    answer.write(buffer, 0, read);
                }
                return answer.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any exception, from connecting to decoding, is logged and turned into an empty
            // answer.
            Log.e("HttpConnectionPost", "" + e.getMessage());
            return "";
        }
    }

    @Override
    protected void onPostExecute(String output) {
        httpCallBack.postExecute(output);
    }
}
