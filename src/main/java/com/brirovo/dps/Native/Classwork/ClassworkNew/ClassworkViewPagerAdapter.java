/*
 * Supplies the two pages of a classwork ViewPager. Position 0 creates a ClassworkFragment titled
 * with the constructor's tab name, and position 1 creates an AssignmentFragment titled
 * "Assignment". The page count comes from the title array, so it is 2. FragmentPagerAdapter asks
 * getItem only when it has no fragment stored for a page id.
 */
package com.brirovo.dps.Native.Classwork.ClassworkNew;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brirovo.dps.Native.Classwork.Fragment.ClassworkFragment;

public class ClassworkViewPagerAdapter extends FragmentPagerAdapter {

    private String[] tabNames;
    private String tabNameActivity;

    public ClassworkViewPagerAdapter(@NonNull FragmentManager fm, int behavior,String tabName) {
        super(fm, behavior);

        tabNames = new String[]{tabName, "Assignment"};

        Log.d("uuuuu", "CWViewAdapter===" + tabName);
    }

    @Override
    public Fragment getItem(int position) {

        switch (position){

            case 0:
                return new ClassworkFragment();
            case 1:
                return new AssignmentFragment();
        }

        // Reached only for positions other than 0 and 1, which getCount never produces.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {


        return tabNames[position];
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }
}
