/*
 * Static helpers for locating a path's file extension, mapping a notification category string to a
 * fixed numeric ID, and copying a URL's response body into a local file. The ID mapping depends on
 * the values in Constants.CATEGORY.
 */
package com.brirovo.dps.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Utilities {

    /** Where the extension of the path's last segment starts: its last '.', or the path's end when that segment has none. */
    public static int extensionStart(String path) {
        int dot = path.lastIndexOf('.');
        // Comparing with the last '/' ignores dots in directory names: for "a/b.c/d", the dot is
        // at 3 and the slash at 5, so the result is 7, the length, meaning there is no extension.
        return dot > path.lastIndexOf('/') ? dot : path.length();
    }

    /**
     * Diary, notice, calendar, classwork, learning plan and magical moments map to 0 through 5,
     * and any other string maps to 6. Because the code calls category.equals, a null category
     * throws NullPointerException.
     */
    public static int returnNotificationID(String category) {
        int id;
        if (category.equals(Constants.CATEGORY.DIARY)) {
            id = 0;
        } else if (category.equals(Constants.CATEGORY.NOTICE)) {
            id = 1;
        } else if (category.equals(Constants.CATEGORY.CALENDER)) {
            id = 2;
        } else if (category.equals(Constants.CATEGORY.CLASSWORK)) {
            id = 3;
        } else if (category.equals(Constants.CATEGORY.LEARNINGPLAN)) {
            id = 4;
        } else if (category.equals(Constants.CATEGORY.MAGICALMOMENTS)) {
            id = 5;
        } else {
            id = 6;
        }
        return id;
    }

    private static final int MEGABYTE = 1024 * 1024;
    /**
     * Blocking network I/O, so on Android it must run off the main thread. The directory argument
     * is opened as the output file, and a path that names a folder fails with
     * FileNotFoundException.
     */
    public static void downloadFile(String fileURL, File directory){
        try {
            URL url = new URL(fileURL);

            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.connect();

            InputStream is = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(directory);
            urlConnection.getContentLength();

            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            // read returns -1 at end of stream, which ends the loop; each pass copies at most one
            // megabyte.
            while((bufferLength = is.read(buffer)) > 0 )
            {
                fileOutputStream.write(buffer, 0, bufferLength);
            }

            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



}
