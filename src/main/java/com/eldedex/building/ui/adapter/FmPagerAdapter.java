/*
 * Serves pages from a list of fragments, with the count and each page read straight from that
 * list.
 */
package com.eldedex.building.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments; a subclass adds the page titles.
 */
public class FmPagerAdapter extends FragmentPagerAdapter {
   /**
    * The reference is held as passed, so getCount and getItem read the list live.
    */
   List<Fragment> fragments;
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Protected, so only subclasses or classes in the same package can create it.
     */
    protected FmPagerAdapter(FragmentManager fm, List<Fragment> fragments){
        super(fm);
        this.fragments = fragments;
    }
}
