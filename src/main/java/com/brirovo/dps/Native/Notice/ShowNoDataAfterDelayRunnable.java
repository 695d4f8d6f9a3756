/*
 * Delayed task NoticeActivity posts when the list stays empty after a fetch; it hides the spinner
 * and shows the no-data label.
 */
package com.brirovo.dps.Native.Notice;

import android.view.View;

class ShowNoDataAfterDelayRunnable implements Runnable {

    final NoticeActivity activity;

    ShowNoDataAfterDelayRunnable(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.noDataFound.setVisibility(View.VISIBLE);
    }
}
