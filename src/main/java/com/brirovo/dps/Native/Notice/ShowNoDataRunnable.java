/*
 * Posted for 30 seconds after a notification-triggered fetch starts with no cached notices; it
 * hides the spinner and reveals the no-data text.
 */
package com.brirovo.dps.Native.Notice;

import android.view.View;

class ShowNoDataRunnable implements Runnable {

    final NoticeActivity activity;

    ShowNoDataRunnable(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.noDataFound.setVisibility(View.VISIBLE);
    }
}
