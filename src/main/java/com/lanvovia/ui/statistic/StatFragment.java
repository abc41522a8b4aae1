/*
 * Shows statistics as one ViewPager tab per challenge, either for the current account or for
 * another user named in the arguments, with pull-to-refresh. initPresenter creates a StatPresenter
 * for the argument user id and observes three LiveData. Rating results go to the new adapter
 * that setupPager installs. A progress stream drives the refresh spinner and the error dialog. Stored
 * statistic rows are matched with the presenter's challenges to build the tabs and preselect the
 * CHALLENGE_ID tab. setupPager reads accountManager, so injection in onCreateView must come before
 * it.
 */
package com.lanvovia.ui.statistic;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lanvovia.LanvoviaApp;
import com.lanvovia.R;
import com.lanvovia.data.LoadingData;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.impl.db.StatisticRepositoryRow;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.statistics.UserChallengeStatistic;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.base.BaseFragment;
import com.lanvovia.ui.mainscreen.IToggle;
import com.lanvovia.ui.statistic.adapters.StatisticTabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StatFragment extends BaseFragment<StatiscticContract.View, StatiscticContract.Presenter> implements StatiscticContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_avatar_layout)
    LinearLayout userAvatarLayout;

    /**
     * Set only while the host activity implements IToggle. When present it sets up the toolbar;
     * otherwise the fragment installs the toolbar itself with its own up arrow.
     */
    private IToggle toggle;

    /**
     * Argument keys. A missing USER_ID makes setupPager treat the statistics as the current
     * account's.
     */
    public final static String USER_ID = "USER_ID";
    public final static String USER_NAME = "USER_NAME";
    public final static String USERS_AVATAR_URL = "USERS_AVATAR_URL";

    @Inject
    AccountManager accountManager;

    /**
     * Even this variant sets an empty Bundle, so getArguments() is never null. Every lookup then
     * yields null, which means the own statistics with no preselected tab.
     */
    public static StatFragment newInstance() {
        Bundle args = new Bundle();
        StatFragment fragment = new StatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static StatFragment newInstance(
            final String userId,
            final String userName,
            final String usersAvatarUrl,
            final String challenge_id
    ) {
        StatFragment fragment = new StatFragment();
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(USER_NAME, userName);
        args.putString(USERS_AVATAR_URL, usersAvatarUrl);
        // This literal key is read back in the storage observer, so both places must change
        // together.
        args.putString("CHALLENGE_ID", challenge_id);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stat_container, container, false);
        // ButterKnife must bind before the toolbar is touched, and injection must happen before
        // setupPager reads accountManager.
        ButterKnife.bind(this, view);
        LanvoviaApp.getAppComponent().inject(this);
        if(toggle != null){
            toggle.setupToggle(toolbar);
        } else {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener((v) -> onBackPressed());
        }
        toolbar.setTitle(R.string.Menustats);

        // Both factories set arguments, so getArguments() is non-null here. When another user is
        // shown, the stats title set just above is blanked.
        if (getArguments().getString(USER_ID, null) != null) {
            toolbar.setTitle("");
        }

        setupPager();
        pullToRefresh.setOnRefreshListener(this);

        // Turns pull-to-refresh off while a finger is on the pager, so horizontal swipes are not
        // taken as a refresh, and back on at ACTION_UP. Returning false lets the pager still
        // handle the touch.
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pullToRefresh.setEnabled(false);
                if(event.getAction() == MotionEvent.ACTION_UP) pullToRefresh.setEnabled(true);
                return false;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.StatisticFilterApplyed)
                        .addProperty(AmplitudeEventProperty.Challenge, ((StatisticTabPagerAdapter)pager.getAdapter()).getChallengeIdItem(position))
                );
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    public void onBackPressed() {
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The toolbar toggle is captured only from an IToggle host, and it is cleared in onDetach
        // so the fragment does not keep the old activity.
        if(getActivity() instanceof IToggle){
            toggle = (IToggle) getActivity();
        }
    }

    @Override
    public void onDetach() {
        toggle = null;
        super.onDetach();
    }

    @Override
    public void showUserAvatar(boolean show) {
        // The name and avatar are read from the arguments only when show is true. A null or empty
        // URL leaves the avatar image as it was. The layout's visibility follows show in either
        // case.
        if (getArguments() != null && show) {
            userName.setText(getArguments().getString(USER_NAME, null));
            String avatarUrl = getArguments().getString(USERS_AVATAR_URL, null);
            if(avatarUrl != null && !avatarUrl.isEmpty()) {
                Glide.with(getContext()).load(getArguments().getString(USERS_AVATAR_URL, null)).apply(RequestOptions.fitCenterTransform().circleCrop()).into(userAvatar);
            }
        }
        userAvatarLayout.setVisibility(show? View.VISIBLE: View.GONE);
    }

    @Override
    protected StatiscticContract.Presenter initPresenter() {
        // A null user id is passed on as-is to StatPresenter.
        String userId = getArguments() != null ? getArguments().getString(USER_ID, null) : null;
        StatPresenter presenter = new StatPresenter(userId);
        presenter.getRatingLiveData().observe(this, new Observer<LoadingData<List<StatisticTabData>>>() {
            @Override
            public void onChanged(@Nullable LoadingData<List<StatisticTabData>> data) {
                // LOADING shows the spinner and SUCCESS hides it. An ERROR here only hides it,
                // unlike the progress stream below, which also shows a dialog.
                switch (data.status) {
                    case SUCCESS:
                        setupPager();
                        ((StatisticTabPagerAdapter)pager.getAdapter()).setList(data.data);
                        hideProgress();
                        break;
                    case ERROR:
                        hideProgress();
                        break;
                    case LOADING:
                        showProgress();
                        break;
                }
            }
        });
        presenter.getLoadingDataProgressLiveData().observe(this, new Observer<LoadingData<String>>() {
            @Override
            public void onChanged(@Nullable LoadingData<String> data) {
                switch (data.status){
                    case LOADING:
                        showProgress();
                        break;
                    case SUCCESS:
                        hideProgress();
                        break;
                    case ERROR:
                        hideProgress();
                        showMessageDialog(getString(R.string.Generalerror), data.message);
                        break;
                }
            }
        });
        presenter.getStorageLiveData().observe(this, new Observer<StatisticRepositoryRow>() {
            @Override
            public void onChanged(@Nullable StatisticRepositoryRow row) {
                if(row == null) return;

                // Tabs follow the order of the presenter's challenges, and each challenge takes
                // the first statistic with its id. Challenges with no statistic get no tab.
                // Example: challenges [A, B, C] with statistics for C and A give tabs A, C.
                List<StatisticTabData> data = new ArrayList<>();
                for (Challenge challenge : getPresenter().getChallenges()) {
                    for (UserChallengeStatistic statistic : row.getStatistics()) {
                        if (challenge.getId().equals(statistic.getChallengeId())) {
                            data.add(new StatisticTabData(challenge.getTitle(), challenge.getIcon(), challenge.getId(), statistic));
                            break;
                        }
                    }
                }

                ((StatisticTabPagerAdapter)pager.getAdapter()).setList(data);

                // -1 means no match, so the pager stays on its current page. Example: CHALLENGE_ID
                // "C" with tabs [A, C] selects index 1.
                int selectedChallengeIndex = -1;
                if(getArguments() != null) {
                    String selectedChallengeId = getArguments().getString("CHALLENGE_ID", null);
                    if (selectedChallengeId != null) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getId().equals(selectedChallengeId)) {
                                selectedChallengeIndex = i;
                                break;
                            }
                        }
                    }
                }

                if (selectedChallengeIndex >= 0) {
                    pager.setCurrentItem(selectedChallengeIndex);
                }

                // Inflates a custom view for each tab, pairing tab i with data item i and loading
                // that item's icon when it has one.
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    StatisticTabData statisticTabData = data.get(i);
                    View tabView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
                    tabs.getTabAt(i).setCustomView(tabView);
                    ImageView iconView = tabView.findViewById(R.id.icon); //locate tab image placeholder
                    if (statisticTabData != null && statisticTabData.getIcon() != null) {
                        Glide.with(getContext()).load(statisticTabData.getIcon()).fitCenter().into(iconView);
                    }
                }
            }
        });
        return presenter;
    }

    @Override
    public void onRefresh() {
        getPresenter().onRefresh();
    }

    /**
     * The isRefreshing guards avoid redundant calls, because the swipe gesture and both LiveData
     * streams share this one spinner.
     */
    public void showProgress(){
        if(!pullToRefresh.isRefreshing()) pullToRefresh.setRefreshing(true);
    }

    public void hideProgress(){
        if(pullToRefresh.isRefreshing()) pullToRefresh.setRefreshing(false);
    }

    private void setupPager() {
        final String userId = getArguments() != null ? getArguments().getString(USER_ID, null) : null;
        final boolean hasAccount = userId != null && accountManager.getUser() != null;
        // With no USER_ID the statistics count as the user's own. With a USER_ID they count as own
        // only if the account user exists and has that id. Example: account id "7" with USER_ID
        // "7" gives true, and with "8" gives false.
        final boolean isOwnUser = hasAccount ? accountManager.getUser().getId().equals(userId) : userId == null;

        StatisticTabPagerAdapter adapter = new StatisticTabPagerAdapter(
                getContext(),
                getChildFragmentManager(),
                isOwnUser
        );
        // Each call replaces the adapter with a new one built on the child fragment manager.
        pager.setAdapter(adapter);

        // setupWithViewPager recreates the tabs from the new adapter, so custom tab views can only
        // be set after it. getDataItem may give null, in which case no icon is loaded.
        tabs.setupWithViewPager(pager, true);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            StatisticTabData statisticTabData = adapter.getDataItem(i);
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            tabs.getTabAt(i).setCustomView(tabView);
            ImageView iconView = tabView.findViewById(R.id.icon); //locate tab image placeholder
            if (statisticTabData != null && statisticTabData.getIcon() != null) {
                Glide.with(getContext()).load(statisticTabData.getIcon()).fitCenter().into(iconView);
            }
        }
    }
}
