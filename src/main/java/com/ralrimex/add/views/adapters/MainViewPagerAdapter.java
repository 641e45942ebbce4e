/*
 * Serves ViewPager pages from a caller-built SparseArray of fragments keyed by position. The page
 * count is fixed at construction.
 */
package com.ralrimex.add.views.adapters;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MainViewPagerAdapter extends FragmentStatePagerAdapter {

    private final int numItems;
    private SparseArray<Fragment> fragmentSparseArray;

    public MainViewPagerAdapter(FragmentManager fragmentManager, SparseArray<Fragment> fragmentSparseArray, int numItems) {
        super(fragmentManager);
        this.numItems = numItems;
        this.fragmentSparseArray = fragmentSparseArray;
    }

    @Override
    public Fragment getItem(int position) {
        // SparseArray.get returns null for a position that has no entry.
        return fragmentSparseArray.get(position);
    }

    @Override
    public int getCount() {
        // This count does not follow later changes to the array's size.
        return numItems;
    }

    public SparseArray<Fragment> getFragmentSparseArray() {
        return fragmentSparseArray;
    }
}
