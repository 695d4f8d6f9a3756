/*
 * Moves and scales a circular avatar image inside a CoordinatorLayout whenever a Toolbar it
 * depends on changes position. The constructor reads four start and end offsets from the
 * AvatarBehavior styled attributes. On the first change callback it records the toolbar's Y and
 * the avatar's height as reference values. Each later callback places and sizes the avatar by the
 * ratio of the toolbar's current Y to that recorded Y. If the host is not a DashboardActivity, or
 * that activity's appBarLocked flag is set, the avatar is pinned at a fixed position instead.
 */
package com.brirovo.dps.Native.DashBoard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.brirovo.dps.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarBehavior extends CoordinatorLayout.Behavior<CircleImageView> {
    /**
     * Null when the behavior is inflated in some other context; onDependentViewChanged then always
     * takes the fixed-position branch.
     */
    private final DashboardActivity mainActivity;
    private float startYPosition;
    private float startXPosition;
    private float endYPosition;
    private float endXPosition;
    /**
     * Toolbar Y and avatar height captured on the first callback only, guarded by initialized, so
     * every later ratio is measured against the first layout.
     */
    private float barSize;
    private int avaSize;
    private boolean initialized = false;

    public AvatarBehavior(Context context, AttributeSet attrs) {
        if (context instanceof DashboardActivity)
            mainActivity = (DashboardActivity) context;

        else
            mainActivity = null;

        if (attrs != null) {
            // The four dimensions are read by index, defaulting to 0 when an attribute is absent;
            // recycle releases the TypedArray once they are copied.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatarBehavior);
            startYPosition = a.getDimension(3, 0);
            startXPosition = a.getDimension(2, 0);
            endYPosition = a.getDimension(1, 0);
            endXPosition = a.getDimension(0, 0);
            a.recycle();
        }
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView child, View dependency) {
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView child, View dependency) {
        if (!initialized) {
            barSize = dependency.getY();
            avaSize = child.getHeight();
            initialized = true;
        }

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        // Fixed placement uses the sum of start and end offsets, and the size never drops below
        // 100 pixels.
        if (mainActivity == null || mainActivity.appBarLocked) {  // default position and size
            child.setY(endYPosition + startYPosition);
            child.setX(startXPosition + endXPosition);
            params.width = params.height = Math.max(100, avaSize);
        } else {  // move element, change size, according to toolbar position
            // Example: if the toolbar was first at Y 200 and is now at 100, ratio is 0.5, so Y
            // becomes endY + startY*0.5 and the size becomes max(100, avaSize*0.5).
            float ratio = (dependency.getY() / barSize);
            child.setY(endYPosition + (startYPosition * ratio));
            child.setX(endXPosition + (startXPosition * ratio));
            params.width = params.height = (int) Math.max(100, avaSize * ratio);
        }
        // Re-setting the params applies the new width and height; returning true tells
        // CoordinatorLayout the child's position changed.
        child.setLayoutParams(params);
        return true;
    }

}
