/*
 * Shows a submitted assignment's title, due date and HTML body from intent extras, and downloads
 * its attachment through the system DownloadManager. onCreate reduces the attachment extra to a
 * single path by removing quotes and square brackets. A tap on the download layout derives the
 * file name from that path and passes both to downloadFiles, which queues the download into the
 * public Downloads folder.
 */
package com.brirovo.dps.Native.Classwork;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brirovo.dps.R;
import com.brirovo.dps.Util.Utilities;

public class SubmitActivity extends AppCompatActivity {
    String fileUrl;
    TextView itemNameTv, titleTv, dueDateTv, descriptionTv;
    RelativeLayout downloadRelativeLayout;
    Toolbar toolbar;
    WebView webView;
    private String title, dueDate, description, submitAttachment, details,body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit);

        toolbar = findViewById(R.id.submit_activity_toolbar);
        toolbar.setTitle("Submit Activity");
        toolbar.setTitleTextColor(Color.WHITE);

        downloadRelativeLayout = findViewById(R.id.download_rl);
        titleTv = findViewById(R.id.title_tv);
        dueDateTv = findViewById(R.id.posted_on_tv);
        itemNameTv = findViewById(R.id.item_name_tv);
        webView = findViewById(R.id.webView_submit_activity);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        details = intent.getStringExtra("details");
        dueDate = intent.getStringExtra("due_date");
        description = intent.getStringExtra("description");
        body = intent.getStringExtra("body");
        submitAttachment = intent.getStringExtra("submit_attachment");

        titleTv.setText(title);
        dueDateTv.setText(dueDate);

        webView.setInitialScale(165);
        webView.loadData(body, "text/HTMl", "UTF-8");

        // Example: ["dir/report.pdf"] becomes dir/report.pdf once the quotes and brackets are
        // removed.
        submitAttachment = submitAttachment.replace("\"","");
        submitAttachment = submitAttachment.replace("[","");
        submitAttachment = submitAttachment.replace("]","");
        // The download URL is taken from the extra once the quotes and brackets are removed.
        fileUrl = submitAttachment;

        downloadRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For "dir/report.pdf" this gives "report". With no '.' after the last '/', the
                // whole last segment is the name and the extension is empty.
                int slash = submitAttachment.lastIndexOf('/');
                int dot = Utilities.extensionStart(submitAttachment);
                String nameOnly = submitAttachment.substring(slash + 1, dot);
                String extension = submitAttachment.substring(dot);
                // Joining the name and the extension gives back the whole last path segment, so
                // "dir/report.pdf" yields "report.pdf" as the saved file name.
                String fileName = nameOnly+extension;
                downloadFiles(fileUrl,fileName);
                Log.d("clickInterface"," submitAttachment "+nameOnly);
            }
        });
    }

    /**
     * Queues a download of fileUrl, titled and saved as fileName in the public Downloads
     * directory. It allows both Wi-Fi and mobile networks and leaves a notification once it
     * completes.
     */
    private void downloadFiles(String fileUrl, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl))
                .setTitle(fileName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            // The notification is shown while the download runs and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        request.allowScanningByMediaScanner();
        // Mobile data is allowed as well as Wi-Fi, so the download does not wait for a Wi-Fi
        // connection.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        // The transfer runs in the system download service and continues after this activity
        // closes. The id that enqueue returns is not kept, so no progress is tracked here.
        downloadManager.enqueue(request);
        Log.d("clickInterface"," fileName "+fileName);
    }
}
