// Stand-in for com.hbisoft.pickit.PickiT (the PickiT library is not served here): resolves a picked
// Uri to a file path and reports it through PickiTCallbacks.PickiTonCompleteListener.
package com.hbisoft.pickit;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickiT {

    private final Context context;
    private final PickiTCallbacks listener;

    public PickiT(Context context, PickiTCallbacks listener, Activity activity) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A file Uri gives its own path; a content Uri the provider's data column, or else a copy in the
     * cache folder under the file's display name (reported as from an unknown provider).
     */
    public void getPath(Uri uri, int apiLevel) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            listener.PickiTonCompleteListener(uri.getPath(), false, false, true, "");
            return;
        }
        String name = "picked";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0 && cursor.getString(data) != null) {
                    listener.PickiTonCompleteListener(cursor.getString(data), false, false, true, "");
                    return;
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && cursor.getString(display) != null) {
                    name = new File(cursor.getString(display)).getName();
                }
            }
        } catch (RuntimeException e) {
            listener.PickiTonCompleteListener(null, false, true, false, String.valueOf(e.getMessage()));
            return;
        }
        // The copy runs here on the calling thread with no progress reports, and apiLevel and the
        // activity go unused; the PickiT library does the copy in a background task and reports
        // progress through PickiTonProgressUpdate.
        listener.PickiTonStartListener();
        File copy = new File(context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            listener.PickiTonCompleteListener(null, false, true, false, String.valueOf(e.getMessage()));
            return;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        listener.PickiTonCompleteListener(copy.getPath(), false, true, true, "");
    }

    /** A failure to close after a complete copy does not fail the pick. */
    private static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (Exception ignored) {
            // the copy is complete
        }
    }
}
