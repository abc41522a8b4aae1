/*
 * Screen that shows one tab per rated challenge in a ViewPager with a TabLayout, inside a
 * pull-to-refresh layout. The presenter loads the tabs as soon as it is built, and this fragment
 * observes its LiveData. LOADING shows the spinner; SUCCESS and ERROR hand the tabs to the
 * adapter, rebuild the tab icons and hide the spinner, and ERROR also shows a dialog. A pull or
 * swipe-down asks the presenter to reload. The host activity supplies the toolbar toggle through
 * IToggle.
 */
package com.lanvovia.ui.rating;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvovia.R;
import com.lanvovia.data.LoadingData;
import com.lanvovia.ui.base.BaseFragment;
import com.lanvovia.ui.mainscreen.IToggle;
import com.lanvovia.ui.rating.adapters.RatingTabPagerAdapter;

import java.util.List;

public class RatingFragment extends BaseFragment<RatingContract.View, RatingContract.Presenter>
        implements RatingContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.pullToRefresh) SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.tabs) TabLayout tabs;
    /**
     * Created in onCreateView. The LiveData observer uses it, and with the fragment as owner,
     * deliveries arrive only once the fragment is started, which is after the view exists.
     */
    private RatingTabPagerAdapter adapter;

    /**
     * Set in onAttach only when the host activity implements IToggle. onCreateView calls it
     * without a check, so hosts must implement IToggle.
     */
    private IToggle toggle;


    public static RatingFragment newInstance() {
        return new RatingFragment();
    }

    @Override
    protected RatingContract.Presenter initPresenter() {
        RatingContract.Presenter presenter = new RatingPresenter();
        presenter.getRatingLiveData().observe(this, new Observer<LoadingData<List<RatingTab>>>() {
            @Override
            public void onChanged(@Nullable LoadingData<List<RatingTab>> listLoadingData) {
                switch (listLoadingData.status) {
                    case LOADING:
                        // isRefresh is false for the presenter's first load and true for
                        // pull-to-refresh, so only the first load triggers the cache-update
                        // indicator.
                        if (listLoadingData.isRefresh != null && !listLoadingData.isRefresh) {
                            showUpdateCacheProgress();
                        }
                        showLoadingProgress();
                        break;

                    case SUCCESS:
                        // Tab content changes here, so setupPager must run afterwards to put the
                        // custom icon views back on the tabs.
                        adapter.setChallengeTabs(listLoadingData.data);
                        setupPager();
                        hideLoadingProgress();
                        hideUpdateCacheProgress();
                        break;

                    case ERROR:
                        // On error the presenter still sends whatever tabs it could match, which
                        // may be an empty list. The pager is updated with them before the message
                        // is shown.
                        adapter.setChallengeTabs(listLoadingData.data);
                        setupPager();
                        hideLoadingProgress();
                        hideUpdateCacheProgress();
                        showError(listLoadingData.message);
                        break;
                }
            }
        });
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_rating_container, container, false);
        ButterKnife.bind(this, inflate);

        // Runs before the adapter is built, so the toolbar toggle is ready as soon as the view is
        // returned.
        toggle.setupToggle(toolbar);

        adapter = new RatingTabPagerAdapter(getChildFragmentManager(), getContext());

        pager.setAdapter(adapter);
        // With autoRefresh true, the TabLayout rebuilds its tabs from the adapter when the
        // adapter's data changes, and that also drops any custom tab views.
        tabs.setupWithViewPager(pager, true);

        pullToRefresh.setOnRefreshListener(this);
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Turns off pull-to-refresh while a finger is on the pager, so a sideways swipe is
                // not taken as a pull. It is turned back on at ACTION_UP. Returning false lets the
                // pager still handle the touch.
                pullToRefresh.setEnabled(false);
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    pullToRefresh.setEnabled(true);
                }
                return false;
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.d("scroll", String.format("position: %d, positionOffset: %f, positionOffsetPixels: %d", i, v, i1));
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                Log.d("scroll", String.format("state: %d", i));
            }
        });
        tabs.addOnTabSelectedListener(onChallengeRatingSelected);
        return inflate;
    }


    private void setupPager() {
        // One custom_tab view is inflated for each tab currently in the TabLayout, so the loop
        // follows the tab count rather than the data size.
        for(int i = 0; i < tabs.getTabCount(); i++) {
            RatingTab challengeRating = adapter.getDataItem(i);
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.custom_tab,null);
            TabLayout.Tab tab = tabs.getTabAt(i);
            tab.setCustomView(tabView);

            ImageView imageView = tabView.findViewById(R.id.icon);
            // A null data item leaves the tab's icon view empty. Otherwise Glide loads the icon
            // scaled with fitCenter.
            if(challengeRating != null) {
                Glide.with(getContext()).load(challengeRating.getIcon()).fitCenter().into(imageView);
            }
        }
    }

    private TabLayout.OnTabSelectedListener onChallengeRatingSelected = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            adapter.getDataItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void clearRatings() {
        adapter.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof IToggle) {
            toggle = (IToggle) getActivity();
        }
    }

    @Override
    public void onDetach() {
        // Dropping the activity reference on detach means the fragment does not keep the activity
        // alive.
        toggle = null;
        super.onDetach();
    }


    @Override
    public void onRefresh() {
        getPresenter().onRefresh();
    }

    @Override
    public void showLoadingProgress() {
        // These checks avoid redundant setRefreshing calls when the spinner is already in the
        // requested state, for example when a user pull has already started it.
        if(!pullToRefresh.isRefreshing()) {
            pullToRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideLoadingProgress() {
        if(pullToRefresh.isRefreshing()) {
            pullToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showUpdateCacheProgress() {

    }

    @Override
    public void hideUpdateCacheProgress() {

    }

    @Override
    public void showError(String message) {
        // Errors are shown in a dialog titled "Error" with the presenter's message.
        showMessageDialog("Error", message);
    }
}
