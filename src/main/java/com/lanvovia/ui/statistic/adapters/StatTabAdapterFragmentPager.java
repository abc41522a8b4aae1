/*
 * Pager that shows exactly two StatTabFragment pages, both created once in the constructor and
 * returned for positions 0 and 1. The tab count, the switch in getItem and the two-entry title
 * array must stay in step; any other position gets no fragment. The Context argument is not kept.
 */
package com.lanvovia.ui.statistic.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanvovia.ui.statistic.StatTabFragment;

/**
 * Adapter is responsible for displaying the crypto and traditional tabs, each a
 * {@link com.lanvovia.ui.statistic.StatTabFragment}
 *
 * @deprecated
 */
@Deprecated
public class StatTabAdapterFragmentPager extends FragmentStatePagerAdapter {
    private final int mTabCount = 2;
    private StatTabFragment mCryptoFragment;
    private StatTabFragment mTraditionalFragment;
    private String[] mTitles;

    public StatTabAdapterFragmentPager(Context context, FragmentManager manager) {
        super(manager);

        mCryptoFragment = new StatTabFragment();
        mTraditionalFragment = new StatTabFragment();
        mTitles = new String[]{"Crypto1", "Traditional2"};
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return mCryptoFragment;
            case 1:
                return mTraditionalFragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are upper-cased with the default locale, and a position past the array throws
        // ArrayIndexOutOfBoundsException.
        return mTitles[position].toUpperCase();
    }

    @Override
    public int getCount() {
        return mTabCount;
    }
}
