/*
 * Resolves a Uri the user picked to a path that plain java.io can open. The copy, the last
 * fallback, is named after the provider's display name, or "upload" when none is given, and is
 * written to the app's cache folder.
 */
package com.brirovo.dps.Util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked file's Uri into a path on the file system.
 */
public class FilePath {

    /**
     * A file Uri gives its own path; a content Uri the provider's data column, or else a copy in the
     * cache folder under the file's display name. Null when the content can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already carries the path, so no query or copy is needed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "upload";
        // try-with-resources closes the cursor before the copy starts; a null or empty cursor goes
        // straight to the copy under the default name.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0 && cursor.getString(data) != null) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display >= 0 && cursor.getString(display) != null) {
                    // Only the last path segment of the display name is kept, so a name such as
                    // a/b.jpg gives b.jpg and the copy lands directly in the cache folder.
                    name = new File(cursor.getString(display)).getName();
                }
            }
        }
        // A copy overwrites any earlier cache file with the same name, so two picks both named
        // photo.jpg end up in one file.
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
            // Any failure while opening or copying, including a stream that cannot be read, gives
            // null.
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        return copy.getPath();
    }

    /** A failure to close after a complete copy does not lose the copy. */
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
