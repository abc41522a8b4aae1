/*
 * Supplies the two rating tabs to a pager: position 0 builds a crypto tab (type 0) and position 1
 * a traditional tab (type 1). Titles are fixed strings shown in upper case.
 */
package com.lanvovia.ui.fragments.rating;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class RatingTabFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final int mTabCount = 2;
    private String[] mTitles = {"StatsAndRatingscrypto", "StatsAndRatingstraditional"};

    /**
     * context is not stored.
     */
    public RatingTabFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return RatingTabFragment.newInstance(0);
            case 1:
                return RatingTabFragment.newInstance(1);
            default:
                // Positions outside 0 and 1 yield null.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 and 1 are valid; any other index throws ArrayIndexOutOfBoundsException.
        return mTitles[position].toUpperCase();
    }

    @Override
    public int getCount() {
        return mTabCount;
    }
}
