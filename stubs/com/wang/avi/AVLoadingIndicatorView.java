// Stand-in for com.wang.avi.AVLoadingIndicatorView (the loading-indicator library is not served here):
// a plain indeterminate ProgressBar with the show()/hide() calls the app makes.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /**
     * Acts at once here; the library delays show and hide briefly.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
