/*
 * Callback reporting which side's compound drawable (top, bottom, left, right) was clicked.
 */
package com.brirovo.dps;

public interface DrawableClickListener {

    public static enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
    public void onClick(DrawablePosition target);
}
