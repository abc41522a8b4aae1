/*
 * Pager with one StatTabFragment page for each StatisticTabData in the list, titled by that
 * entry's challenge name. getItem builds a new fragment through StatTabFragment.newInstance every
 * time it is called, passing the session-user flag fixed at construction. getCount returns 0 until
 * setList supplies a list; the other accessors assume a non-null list and an in-range position.
 */
package com.lanvovia.ui.statistic.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanvovia.ui.statistic.StatTabFragment;
import com.lanvovia.ui.statistic.StatisticTabData;

import java.util.List;

public class StatisticTabPagerAdapter extends FragmentStatePagerAdapter {

    private List<StatisticTabData> list;
    private boolean isSessionUser;
    private Context context;

    public StatisticTabPagerAdapter(Context context, FragmentManager fm, boolean isSessionUser) {
        super(fm);
        this.context = context;
        this.isSessionUser = isSessionUser;
    }

    public StatisticTabData getDataItem(int position) {
        return list.get(position);
    }

    public void setList(List<StatisticTabData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void clear() {
        if (list == null)
            return;

        // Empties the same list object that was given to setList, because setList keeps that
        // reference.
        list.clear();
        notifyDataSetChanged();
    }

    public String getChallengeIdItem(int position) {
        if (list.get(position).getStatistic() != null)
            return list.get(position).getStatistic().getChallengeId();
        // An entry without a statistic yields an empty string instead of null.
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every existing page on notifyDataSetChanged and
        // request them again, so a new list is never shown in old fragments.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return StatTabFragment.newInstance(list.get(position), isSessionUser);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getChallengeName();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
