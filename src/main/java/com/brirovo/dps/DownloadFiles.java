/*
 * Saves a URL into the public Downloads folder through the system DownloadManager after decoding
 * and sanitising the file name. If a file with that name already exists, it opens image names in a
 * viewer or shows a toast, and returns without downloading. Any exception on the way is caught and
 * its message shown in a toast.
 */
package com.brirovo.dps;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.net.URLDecoder;

public class DownloadFiles {
    private DownloadManager manager;



    /**
     * Each entry is replaced by "-". ".." is matched as a two-character sequence, so "a/b:c.pdf"
     * becomes "a-b-c.pdf".
     */
    private static final String[] FILE_SYSTEM_UNSAFE = {
            "/", "\\", "..", ":", "\"", "?", "*", "<", ">", "#", "%", "^", "&"
    };


    //Downloading File in DownloadFolder
    public void downloadFromUri(Context activity, String url, String fileName) {


          try {


            // Decoding runs before sanitising, so escapes such as "%2F" first become "/" and are
            // then replaced: "a%2Fb.pdf" ends as "a-b.pdf".
            fileName = URLDecoder.decode(fileName, "UTF-8");

            // Our file system doesn't like when there are unsafe characters in our file name, so
            // loop through them, replacing any that we catch.
            for (String unsafe : FILE_SYSTEM_UNSAFE) {
                fileName = fileName.replace(unsafe, "-");
            }

            // The same cleaned name is passed to setDestinationInExternalPublicDir below, so this
            // check looks where DownloadManager would write.
            File destination=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/"+fileName);

            // If we already have the file, we don't need to download it anymore. Open images, otherwise tell the user
            if (destination.exists()) {


                Uri uri = Uri.fromFile(new File(fileName));

                // Case-sensitive substring test on the whole name, so "photo.JPG" takes the toast
                // branch.
                if(uri.toString().contains(".jpg")||uri.toString().contains(".jpeg")||uri.toString().contains(".png")){

                    // The MIME type is looked up for the remote URL, and the viewer is opened on
                    // that URL.
                    String type = activity.getContentResolver().getType(Uri.parse(url));
                    Intent mediaIntent = new Intent();
                    mediaIntent.setAction(Intent.ACTION_VIEW);
                    mediaIntent.setDataAndType(android.net.Uri.parse(url), type);
                    mediaIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(mediaIntent);
                }else {

                    Toast.makeText(activity,"File Already Downloaded in Download Folder",Toast.LENGTH_SHORT).show();



                }

                // Skipping the enqueue keeps an existing file from being downloaded again.
                return;
            }

            // Our download request
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(fileName);

            // Media scanning and the completion notification are set only on API 11 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName);

          DownloadManager  manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            request.allowScanningByMediaScanner();
            // Lets the download run over either Wi-Fi or mobile data.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI|DownloadManager.Request.NETWORK_MOBILE);

            // Enqueue our request
            manager.enqueue(request);

            // Shown right after queuing, before the download has finished.
            Toast.makeText(activity,"File Will be Download in Download Folder",Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(activity,"Error : "+ e.getMessage(),Toast.LENGTH_SHORT).show();
    }
 }
}
