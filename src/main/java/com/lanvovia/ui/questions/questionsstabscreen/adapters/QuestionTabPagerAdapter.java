/*
 * Adapter for the two-page question pager. The titles are the past and future strings, and their
 * count sets the number of pages. getItem creates the list fragment for a page and records it,
 * destroyItem forgets it, and getFragmentByPosition lets callers reach the page fragment that
 * currently exists.
 */
package com.lanvovia.ui.questions.questionsstabscreen.adapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lanvovia.R;
import com.lanvovia.data.QuestionType;
import com.lanvovia.ui.questions.questionsstabscreen.QuestionListScreenFragment;

public class QuestionTabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page titles resolved from resources once, in the constructor; index 0 is the past tab and
     * index 1 is the future tab.
     */
    final String[] titles;
    /**
     * Holds the live fragment for each page, indexed like titles; an entry is null before getItem
     * runs for that page and again after destroyItem.
     */
    final QuestionListScreenFragment[] fragments;

    public QuestionTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = new String[]{
                context.getString(R.string.Feedpast),
                context.getString(R.string.Feedfuture)
        };
        fragments = new QuestionListScreenFragment[titles.length];
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets a PAST list and any other position gets an ACTIVE list, both with a null
        // search query; the new fragment replaces whatever was stored for that position.
        fragments[position] = QuestionListScreenFragment.newInstance(position == 0 ? QuestionType.PAST : QuestionType.ACTIVE, null);
        return fragments[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments[position] = null;
    }

    @Override
    public @Nullable
    CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Returns null when the page has not been created yet or has been destroyed, so callers must
     * check for null.
     */
    public QuestionListScreenFragment getFragmentByPosition(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
