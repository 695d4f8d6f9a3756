/*
 * Supplies the two classwork tabs to a ViewPager. Position 0 creates a SubmittedFragment and
 * position 1 creates a NotSubmittedFragment, and both titles come from tabName. The constructor
 * stores both assignment lists in static fields, so they are shared by every instance and replaced
 * by each new construction.
 */
package com.brirovo.dps.Native.Classwork.Fragment;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brirovo.dps.Native.Classwork.ClassworkEntity;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    int totalTab;
    /**
     * The array index is the page position, so this order must match the cases in getItem.
     */
    private String[] tabName = {"Submitted", "Not-Submitted"};
    MenuItem searchItem;
    SearchView searchView;
    /**
     * Static, so the lists from the most recent constructor call are visible to every reader.
     */
    public static List<ClassworkEntity> submitAssignment, notSubmitAssignment;

    public ViewPagerAdapter(FragmentManager supportFragmentManager, int tabCount, List<ClassworkEntity> submitAssignment, List<ClassworkEntity> notSubmitAssignment) {
        super(supportFragmentManager, tabCount);
        totalTab = tabCount;
        ViewPagerAdapter.submitAssignment = submitAssignment;
        ViewPagerAdapter.notSubmitAssignment = notSubmitAssignment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException.
        return tabName[position];
    }

    @Override
    public long getItemId(int position) {
        // Defers to FragmentPagerAdapter, which uses the position as the item id.
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // getCount limits the pager to positions 0 and 1, so the default branch is not reached
        // from paging.
        switch (position) {
            case 0:
                return new SubmittedFragment();
            case 1:
                return new NotSubmittedFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // The page count is two, taken from tabName and not from totalTab.
        return tabName.length;
    }

}
