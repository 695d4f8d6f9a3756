/*
 * Hides the last added item from the count the spinner uses.
 */
package com.brirovo.dps.Native.Diary;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A spinner adapter whose last item is a hint ("Select Response", "Select Department"): the hint is
 * not counted, so it is never listed in the drop-down, yet the spinner shows it when it is selected
 * with setSelection(getCount()).
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // With "Yes", "No" and "Select Response" added, super returns 3 and this returns 2; an
        // empty adapter keeps 0, not -1.
        return count > 0 ? count - 1 : count;
    }
}
