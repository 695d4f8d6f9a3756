/*
 * Delayed task that NoticeActivity posts on its handler; when the 30-second wait ends it hides the
 * activity's progress bar.
 */
package com.brirovo.dps.Native.Notice;

import android.view.View;

class HideProgressRunnable implements Runnable {

    final NoticeActivity activity;

    HideProgressRunnable(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
    }
}
