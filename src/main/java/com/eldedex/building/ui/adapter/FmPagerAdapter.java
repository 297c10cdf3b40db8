package com.eldedex.building.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * fragments is never assigned here, and the super call receives a null FragmentManager, so a
 * subclass must supply both before use.
 */
public class FmPagerAdapter extends FragmentPagerAdapter {
   List<Fragment> fragments;
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    protected FmPagerAdapter(){
        super(null);
    }
}
