/*
 * Callback that a list adapter invokes with the clicked row's position and an id.
 */
package com.brirovo.dps.Native.ClickInterface;

public interface RecyclerViewClickInterface {
    void clickInterface(int position, int id);
}
