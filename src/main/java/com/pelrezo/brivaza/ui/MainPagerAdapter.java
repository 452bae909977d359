/*
 * Supplies the two pages of a fragment pager: a StartPageFragment at position 0 and a
 * PanoramaListFragment at position 1. Each page's title is read from its fragment when that
 * fragment implements NameProvider.
 */
package com.pelrezo.brivaza.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelrezo.brivaza.stitch.NameProvider;

public class MainPagerAdapter extends FragmentPagerAdapter{
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Creates a new fragment through getItem only to read its name.
        Fragment fragment = getItem(position);
        if (fragment instanceof NameProvider) {
            return ((NameProvider) fragment).getName();
        }
        return "UNTITLED";
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 fall through and return null; getCount limits the pager to
        // those two.
        Fragment fragment = null;
        switch (position){
            case 0:
                fragment = new StartPageFragment();
                break;
            case 1:
                fragment = new PanoramaListFragment();
                break;
        }
        return fragment;
    }
}
