/*
 * One tab of the ratings screen, set to crypto or traditional by the challenge type argument.
 * onCreateView inflates the layout with RatingTheme, binds the views, reads the type and a JSON
 * RatingPeriod from the arguments, and gives the parsed period to a RatingListAdapter along with
 * the footer layout. As the presenter's view, setData passes new data to the adapter, and the
 * progress and offline methods toggle the refresh spinner and a banner. Pull to refresh clears the
 * list, hides the footer and asks the presenter to update.
 */
package com.lanvovia.ui.fragments.rating;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.ratings.RatingPeriod;
import com.lanvovia.ui.base.BaseFragment;
import com.google.gson.Gson;

public class RatingTabFragment extends BaseFragment<IRatingContract.View, IRatingContract.Presenter>
        implements IRatingContract.View, RatingListAdapter.OnShowStatListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout mPullToRefresh;
    @BindView(R.id.footer_rating_item)
    LinearLayout mLvFooterItem;
    @BindView(R.id.offline_message_layout)
    LinearLayout mLlOfflineMessage;

    private LinearLayoutManager mLayoutManager;
    private RatingListAdapter mAdapter;
    private static final String CRYPTO_TRADITIONAL_TYPE = "CRYPTO_TRADITIONAL_TYPE";
    private static final String RATING_PERIOD = "RATING_PERIOD";
    private int mChallengeType;
    private RatingPeriod mRatingPeriod;

    // challengeType: 0 = crypto, 1 = traditional
    public static RatingTabFragment newInstance(int challengeType) {
        // Any value other than 0 or 1 throws before a fragment is created.
        if (challengeType != 0 && challengeType != 1) {
            throw new IllegalArgumentException("Unknown statistic data type.");
        }
        Bundle args = new Bundle();
        // newInstance stores no RATING_PERIOD, so getString returns null and Gson returns null for
        // it; update then gets null, and the list starts empty.
        args.putInt(CRYPTO_TRADITIONAL_TYPE, challengeType);
        RatingTabFragment fragment = new RatingTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //Inflate the layout with the rating theme
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.RatingTheme);
        // Views inflated through the cloned inflater pick up RatingTheme.
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        View view = localInflater.inflate(R.layout.fragment_rating_tabs, container, false);

        // Binding must happen before the fields below are used.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            this.mChallengeType = getArguments().getInt(CRYPTO_TRADITIONAL_TYPE);
            this.mRatingPeriod = new Gson().fromJson(getArguments().getString(RATING_PERIOD), RatingPeriod.class);
        }

        //Consume clicks on the footer
        mLvFooterItem.setOnClickListener(v -> {

        });

        mLvFooterItem.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        mAdapter = new RatingListAdapter(mLvFooterItem, this);
        // The footer starts hidden; update shows it only when a period has entries.
        mAdapter.hideFooter();
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.update(mRatingPeriod);
        mPullToRefresh.setOnRefreshListener(this);
        return view;
    }

    @Override
    protected IRatingContract.Presenter initPresenter() {
        return new RatingPresenter();
    }

    @Override
    public void showStat(String name, String score, String rank) {

    }

    @Override
    public void showProgress() {
        // Each call sets the spinner state only when it differs from the current one.
        if (!mPullToRefresh.isRefreshing()) {
            mPullToRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        if (mPullToRefresh.isRefreshing()) {
            mPullToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showNoInternetMessage() {
        mLlOfflineMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoInternetMessage() {
        // INVISIBLE keeps the banner's layout space, unlike GONE.
        mLlOfflineMessage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setData(RatingPeriod ratingList) {
        mAdapter.update(ratingList);
    }

    @Override
    public void onRefresh() {
        // The rows are emptied and the footer hidden before the presenter is asked for new data.
        mAdapter.clearList();
        mAdapter.hideFooter();
        getPresenter().update();
    }
}
