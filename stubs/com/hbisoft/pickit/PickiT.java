// Stand-in for com.hbisoft.pickit.PickiT of the PickiT library (not served here): resolves a picked
// Uri to a readable file path and reports it through PickiTCallbacks. Only the members the app calls.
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
    private final PickiTCallbacks callbacks;

    public PickiT(Context context, PickiTCallbacks callbacks, Activity activity) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /**
     * A file Uri, or a content Uri whose MediaStore path is readable, is reported as it is; any other
     * content is copied into the cache dir under its display name and that copy is reported.
     */
    public void getPath(Uri uri, int sdk) {
        if (uri == null) {
            callbacks.PickiTonCompleteListener(null, false, false, false, "No Uri");
            return;
        }
        if ("file".equals(uri.getScheme())) {
            callbacks.PickiTonCompleteListener(uri.getPath(), false, false, true, "");
            return;
        }
        String local = column(uri, MediaStore.MediaColumns.DATA);
        if (local != null && new File(local).canRead()) {
            callbacks.PickiTonCompleteListener(local, false, false, true, "");
            return;
        }
        callbacks.PickiTonUriReturned();
        callbacks.PickiTonStartListener();
        String name = column(uri, OpenableColumns.DISPLAY_NAME);
        File copy = new File(context.getCacheDir(), name == null ? "picked_file" : new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            callbacks.PickiTonCompleteListener(null, false, true, false, String.valueOf(e.getMessage()));
            return;
        }
        callbacks.PickiTonProgressUpdate(100);
        callbacks.PickiTonCompleteListener(copy.getPath(), false, true, true, "");
    }

    private String column(Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(column) >= 0) {
                return cursor.getString(cursor.getColumnIndex(column));
            }
        } catch (Exception e) {
            // the provider has no such column
        }
        return null;
    }
}
