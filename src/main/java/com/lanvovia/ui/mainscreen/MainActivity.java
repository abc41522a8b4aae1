/*
 * Hosts one section fragment at a time next to a drawer list built by MenuAdapter. The presenter
 * supplies the stored session and challenges as LiveData, which refresh the drawer's header and
 * challenge rows, and it remembers the last section: a fresh start opens it, while a recreated
 * activity only re-highlights it. Drawer clicks swap the section, show the FAQ, open a challenge
 * or open profile settings, and a local logout broadcast sends the app back to login.
 */
package com.lanvovia.ui.mainscreen;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.freshchat.consumer.sdk.FaqOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.lanvovia.R;
import com.lanvovia.domain.IntentActions;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.base.BaseContract;
import com.lanvovia.ui.mainscreen.menu.ChallengeItemDecorator;
import com.lanvovia.ui.mainscreen.menu.MenuAdapter;
import com.lanvovia.ui.questions.questionsstabscreen.QuestionTabsScreenFragment;
import com.lanvovia.ui.rating.RatingFragment;
import com.lanvovia.ui.settings.commonsettingsscreen.CommonSettingsFragment;
import com.lanvovia.ui.settings.profilscreen.ProfileSettingsActivity;
import com.lanvovia.ui.statistic.StatFragment;

import java.util.List;

/**
 * Main screen: one section at a time (feed, ratings, statistics, settings) beside a drawer with the
 * user, the sections, FAQ and the challenges. Opens on the section MenuScreenSaver kept.
 */
public class MainActivity extends BaseActivity<BaseContract.View, MainPresenter>
        implements IToggle, MenuAdapter.OnMenuClickListener {

    /**
     * In drawer order: the ordinal is the section's navigation index.
     */
    public enum Screen {
        /**
         * Reordering these changes which drawer position opens which section.
         */
        QUESTIONS_SCREEN, RATING_SCREEN, STATISTIC_SCREEN, SETTINGS_SCREEN
    }

    /**
     * Drawer position just after the last section (SETTINGS_SCREEN has ordinal 3), so it never
     * collides with a Screen.
     */
    private static final int FAQ_POSITION = 4;

    private DrawerLayout drawerLayout;
    private MenuAdapter menuAdapter;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only acts while this activity
     * exists.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getPresenter().onLoggedOut();
        }
    };

    @Override
    protected MainPresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);

        menuAdapter = new MenuAdapter(this);
        menuAdapter.setOnMenuClickListener(this);
        RecyclerView menuList = findViewById(R.id.menu_list);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.addItemDecoration(new ChallengeItemDecorator(this));
        menuList.setAdapter(menuAdapter);

        // Only a session with a user updates the header; a null session or user leaves the
        // previous name and avatar showing.
        getPresenter().getSessionLiveData().observe(this, new Observer<Session>() {
            @Override
            public void onChanged(@Nullable Session session) {
                if (session != null && session.getUser() != null) {
                    menuAdapter.updateUser(session.getUser().getFullName(), session.getUser().getAvatar());
                }
            }
        });
        getPresenter().getChallengesLiveData().observe(this, new Observer<List<Challenge>>() {
            @Override
            public void onChanged(@Nullable List<Challenge> challenges) {
                // A null list is passed on as null rather than as an empty array.
                menuAdapter.updateChallenges(challenges == null ? null : challenges.toArray(new Challenge[0]));
            }
        });
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter(IntentActions.LOGOUT_ACTION));

        // On recreation the fragment manager restores the section fragment itself, so replacing it
        // again would rebuild it. Only the drawer highlight, which lives in the new adapter, has
        // to be restored.
        if (savedInstanceState == null) {
            openScreen(getPresenter().getLastOpenedScreen());
        } else {
            menuAdapter.setSelectedPosition(getPresenter().getLastOpenedScreen().ordinal());
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    /**
     * Every section switch goes through here, so the highlight and the saved section stay in step
     * with the fragment shown.
     */
    private void openScreen(Screen screen) {
        Fragment fragment;
        switch (screen) {
            case RATING_SCREEN:
                fragment = RatingFragment.newInstance();
                break;
            case STATISTIC_SCREEN:
                fragment = StatFragment.newInstance();
                break;
            case SETTINGS_SCREEN:
                fragment = CommonSettingsFragment.newInstance();
                break;
            // QUESTIONS_SCREEN lands here, as would any Screen value without its own case.
            default:
                fragment = QuestionTabsScreenFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        menuAdapter.setSelectedPosition(screen.ordinal());
        getPresenter().onScreenOpened(screen);
    }

    /**
     * A section passes its toolbar here: it becomes the action bar and gets a drawer toggle, and
     * syncState makes the icon match the drawer's current open or closed state.
     */
    @Override
    public void setupToggle(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.Menuopen, R.string.Menuclose);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void onChallengeClick(String id) {
        drawerLayout.closeDrawers();
        getPresenter().onChallengeClick(id);
    }

    /**
     * Positions map as follows: 0 to 3 open the Screen with that ordinal, 4 shows the FAQ, and any
     * other value, for example 5 or -1, only closes the drawer. With position 2,
     * Screen.values()[2] is STATISTIC_SCREEN.
     */
    @Override
    public void onNavigationItemClick(int position) {
        drawerLayout.closeDrawers();
        if (position == FAQ_POSITION) {
            Freshchat.showFAQs(this, new FaqOptions());
        } else if (position >= 0 && position < Screen.values().length) {
            openScreen(Screen.values()[position]);
        }
    }

    @Override
    public void onHeaderClick() {
        drawerLayout.closeDrawers();
        startActivity(new Intent(this, ProfileSettingsActivity.class));
    }
}
