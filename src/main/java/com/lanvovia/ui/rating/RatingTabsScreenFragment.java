/*
 * Shows one tab of a challenge rating: a list of ranked users and, above or below it, a row with
 * the current user's own rank and points that can be tapped. The RatingTab given to newInstance
 * travels in the arguments bundle under "RATING_TAB" and is read back in three places:
 * initPresenter builds the presenter from it, onCreateView feeds its rating to the adapter, and
 * the user row's click handler takes its id. The adapter's toggle reports period changes to the
 * presenter's onSwitch. onSwitch answers through bindUserData to refresh the user row. The view
 * methods assume onCreateView has already bound the views.
 */
package com.lanvovia.ui.rating;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvovia.R;
import com.lanvovia.domain.ratings.Ranking;
import com.lanvovia.ui.base.BaseFragment;
import com.lanvovia.ui.rating.adapters.RatAdapter;

import java.util.List;

public class RatingTabsScreenFragment extends BaseFragment<RatingTabsScreenContract.View, RatingTabsScreenContract.Presenter> implements RatingTabsScreenContract.View {

    public static final int PERIOD_ALL_TIME = 1;
    public static final int PERIOD_LAST_MONTH = 2;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.user_rating_layout)
    LinearLayout userRatingLayout;
    @BindView(R.id.user_rank)
    TextView userRankTextView;
    @BindView(R.id.user_name)
    TextView userNameTextView;
    @BindView(R.id.user_points)
    TextView userPointsTextView;
    @BindView(R.id.user_avatar)
    ImageView userAvatarImageView;

    private LinearLayoutManager mLayoutManager;
    private RatAdapter adapter;

    /**
     * The tab is kept in the arguments bundle rather than in a field, so it is still there when
     * the system recreates the fragment. Every reader casts it back from the "RATING_TAB" key.
     */
    public static RatingTabsScreenFragment newInstance(RatingTab ratingTab) {
        RatingTabsScreenFragment fragment = new RatingTabsScreenFragment();
        Bundle args = new Bundle();
        args.putSerializable("RATING_TAB", ratingTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rating_tabs, container, false);
        // Binding has to come first: until it runs, recyclerView and the user-row fields are null
        // and every use below would fail.
        ButterKnife.bind(this, view);

        adapter = new RatAdapter();
        // Forwards the toggle's choice to the presenter, where true means the month view, so the
        // user row shows figures for the same period as the list.
        adapter.onPeriodChangedListener = new RatAdapter.OnPeriodChangedListener() {
            @Override
            public void onPeriodChanged(boolean isCurrentMonthData) {
                getPresenter().onSwitch(isCurrentMonthData);
            }
        };

        RatingTab ratingTab = (RatingTab) getArguments().getSerializable("RATING_TAB");
        // A tab whose rating is null shows the toggle header alone, with the toggle hidden.
        adapter.setData(ratingTab.getRating());

        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // Tells the RecyclerView that item changes never resize the view itself, so it can skip
        // re-measuring its own bounds on updates.
        recyclerView.setHasFixedSize(true);

        userRatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab is read from the arguments when the click happens, so the id passed is
                // always that of the tab this fragment was created with.
                RatingTab ratingTab = (RatingTab) getArguments().getSerializable("RATING_TAB");
                getPresenter().onCurrentUserRatingClick(ratingTab.getId());
            }
        });
        return view;
    }

    @Override
    protected RatingTabsScreenContract.Presenter initPresenter() {
        RatingTab ratingTab = (RatingTab) getArguments().getSerializable("RATING_TAB");
        return new RatingTabsScreenPresenter(ratingTab);
    }

    @Override
    public void showUserRating() {
        userRatingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUserRating() {
        userRatingLayout.setVisibility(View.GONE);
    }

    @Override
    public void bindUserData(String rank, String avatar, String name, String points) {
        userRankTextView.setText(rank);
        userNameTextView.setText(name);
        userPointsTextView.setText(points);
        // Only a non-null URL is loaded, cropped to a circle; with a null avatar the image view
        // keeps whatever it already showed.
        if (avatar != null) {
            Glide.with(getContext())
                    .load(avatar)
                    .apply(RequestOptions.fitCenterTransform().circleCrop())
                    .into(userAvatarImageView);
        }
    }

    @Override
    public void setRatingData() {

    }

    @Override
    public void bindUserRatings(List<Ranking> rankings) {

    }
}
