package com.valrerel.common.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages over fragments kept in a SparseArray, the page being the fragment's position in it.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final SparseArray<Fragment> mFragments;

    public PagerAdapter(FragmentManager fm, SparseArray<Fragment> fragments) {
        // Only the page on screen is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position is an index into the array, not a key, so pages follow ascending key order.
        return mFragments.valueAt(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
