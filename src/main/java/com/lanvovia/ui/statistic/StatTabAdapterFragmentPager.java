/*
 * Pager adapter for two fixed statistic tabs, with crypto at position 0 and traditional at
 * position 1. Both fragments are built once in the constructor and returned by getItem; titles
 * come from a parallel array.
 */
package com.lanvovia.ui.statistic;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class StatTabAdapterFragmentPager extends FragmentStatePagerAdapter {

    private final int mTabCount = 2;
    private StatTabFragment mCryptoFragment;
    private StatTabFragment mTraditionalFragment;
    private String[] mTitles;

    public StatTabAdapterFragmentPager(Context context, FragmentManager fm) {
        super(fm);
        mCryptoFragment = new StatTabFragment();
        mTraditionalFragment = new StatTabFragment();
        mTitles = new String[]{"Crypto", "Trad"};
    }

    @Override
    public int getCount() {
        return mTabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 yields null.
        switch (position) {
            case 0:
                return mCryptoFragment;
            case 1:
                return mTraditionalFragment;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is upper-cased on every call, so "Trad" shows as "TRAD"; a position outside 0
        // to 1 throws ArrayIndexOutOfBoundsException.
        return mTitles[position].toUpperCase();
    }

    public void clearData() {
    }
}
