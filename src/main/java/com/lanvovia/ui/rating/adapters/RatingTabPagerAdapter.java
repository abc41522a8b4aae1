/*
 * Feeds a ViewPager one RatingTabsScreenFragment per RatingTab, using each tab's challenge name as
 * the page title. The tab list is held by reference, and setChallengeTabs and clear both notify
 * the pager so that pages are rebuilt.
 */
package com.lanvovia.ui.rating.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanvovia.ui.rating.RatingTab;
import com.lanvovia.ui.rating.RatingTabsScreenFragment;

import java.util.List;

public class RatingTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Null until setChallengeTabs is called; getCount treats null as zero pages.
     */
    private List<RatingTab> challengeTabs;

    public RatingTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setChallengeTabs(List<RatingTab> challengeTabs) {
        this.challengeTabs = challengeTabs;
        notifyDataSetChanged();
    }

    /**
     * Empties the list passed to setChallengeTabs itself, since only its reference was stored, so
     * the caller's list is emptied too.
     */
    public void clear() {
        if (challengeTabs == null) {
            return;
        }
        challengeTabs.clear();
        notifyDataSetChanged();
    }

    public RatingTab getDataItem(int position) {
        // Returns null for positions at or past the end instead of throwing, unlike getItem and
        // getPageTitle.
        if (challengeTabs != null && challengeTabs.size() > position) {
            return challengeTabs.get(position);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return RatingTabsScreenFragment.newInstance(challengeTabs.get(position));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return challengeTabs.get(position).getChallengeName();
    }

    @Override
    public int getCount() {
        return challengeTabs == null ? 0 : challengeTabs.size();
    }
}
