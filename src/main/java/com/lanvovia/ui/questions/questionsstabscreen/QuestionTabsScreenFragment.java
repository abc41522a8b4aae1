/*
 * Hosts a two-tab question screen (past questions on page 0, active ones on page 1) with a toolbar
 * search box and a challenge banner that slides in above the tabs. Its presenter is built in
 * initPresenter from the QUESTION_VIEW_TYPE argument. The fragment watches the presenter's banner
 * live data, makes the banner visible, fills it 1.5 seconds later, and starts the slide once the
 * icon image has loaded. Banner button clicks go back to the presenter, which answers with
 * closeChallengeBanner. A submitted search leaves this screen for SearchQuestionActivity and
 * carries the selected tab as a QuestionType.
 */
package com.lanvovia.ui.questions.questionsstabscreen;

import android.animation.ValueAnimator;
import android.app.SearchManager;
import android.arch.lifecycle.Observer;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanvovia.R;
import com.lanvovia.data.QuestionType;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.base.BaseFragment;
import com.lanvovia.ui.mainscreen.IToggle;
import com.lanvovia.ui.questions.questionsstabscreen.adapters.QuestionTabPagerAdapter;
import com.lanvovia.ui.questions.search.SearchQuestionActivity;

public class QuestionTabsScreenFragment extends BaseFragment<QuestionTabsScreenContract.View, QuestionTabsScreenContract.Presenter>
        implements QuestionTabsScreenContract.View, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared again by the binding's unbind, so
     * these views are null outside that span.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.challenge_banner_layout) ConstraintLayout challengeBannerLayout;
    @BindView(R.id.challenge_small_icon) ImageView challengeBannerSmallIcon;
    @BindView(R.id.challenge_text) TextView challengeBannerText;
    @BindView(R.id.challenge_prize) TextView challengePrize;
    @BindView(R.id.banner_dismiss_btn) Button challengeBannerDismissBtn;
    @BindView(R.id.banner_learn_more_btn) Button challengeBannerLearnMoreBtn;

    /**
     * Set in onAttach only when the host activity implements IToggle; onCreateView calls it
     * without a null check, so the fragment relies on such a host.
     */
    private IToggle toggle;

    /**
     * Reports each newly selected tab position to the presenter; unselection and reselection do
     * nothing.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            getPresenter().onTabChanged(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Id of the last non-null challenge delivered by the presenter's banner live data.
     */
    String _bannerChallengeId;

    /**
     * A null type falls back to ACTIVE, so a fragment made here never stores a null argument for
     * onCreateView and initPresenter to read.
     */
    public static QuestionTabsScreenFragment newInstance(@NonNull QuestionType questionType) {
        QuestionTabsScreenFragment result = new QuestionTabsScreenFragment();
        Bundle args = new Bundle();
        args.putSerializable("QUESTION_VIEW_TYPE", questionType == null ? QuestionType.ACTIVE : questionType);
        result.setArguments(args);
        return result;
    }

    public static QuestionTabsScreenFragment newInstance() {
        return newInstance(QuestionType.ACTIVE);
    }

    public QuestionTabsScreenFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_questions, container, false);
        // Binds the annotated view fields; every step below needs them.
        ButterKnife.bind(this, result);
        toggle.setupToggle(toolbar);
        setHasOptionsMenu(true);
        QuestionTabPagerAdapter adapter =
                new QuestionTabPagerAdapter(getChildFragmentManager(), getContext());
        pager.setAdapter(adapter);
        // The second argument makes the tabs rebuild their titles if the adapter's data changes.
        tabs.setupWithViewPager(pager, true);
        QuestionType questionType = (QuestionType) getArguments().getSerializable("QUESTION_VIEW_TYPE");
        // ACTIVE opens page 1 and any other type opens page 0, the same mapping the presenter's
        // onTabChanged uses.
        pager.setCurrentItem(questionType == QuestionType.ACTIVE ? 1 : 0, true);
        // The listener is attached after the starting page is chosen, so that first selection is
        // not reported through it; the presenter's constructor reports the starting tab itself.
        tabs.addOnTabSelectedListener(tabSelectedListener);

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.question_menu, menu);

        // Associate searchable configuration with the SearchView
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // Reaches into the SearchView's own text field by its support-library id to make the typed
        // text opaque white.
        final EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(0xFFFFFFFF);

        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        // Gives the SearchView the searchable configuration declared for SearchQuestionActivity.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(
                        new ComponentName(getContext(), SearchQuestionActivity.class)
                )
        );
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Closes the search box before leaving, so it is collapsed when the user comes
                // back.
                searchMenuItem.collapseActionView();
                searchView.setIconified(true);
                int currentTabIndex = tabs.getSelectedTabPosition();
                Intent intent = new Intent(getContext(), SearchQuestionActivity.class);
                AmplitudeLogger.getInstance().log(new AmplitudeEvent(
                        AmplitudeEventName.SearchRequestSubmitted)
                        .addProperty(AmplitudeEventProperty.Query, query));

                // Page 0 searches past questions and any other position searches active ones; for
                // example, page 1 sends ACTIVE.
                intent.putExtra("QUESTION_VIEW_TYPE", currentTabIndex == 0 ? QuestionType.PAST : QuestionType.ACTIVE);
                intent.putExtra(SearchManager.QUERY, query);
                intent.setAction(Intent.ACTION_SEARCH);
                startActivityForResult(intent, 300);
                // Returning true marks the query as handled, so the SearchView does not also fire
                // its own search intent.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default behaviour.
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected QuestionTabsScreenContract.Presenter initPresenter() {
        // Reads the same argument as onCreateView; only ACTIVE makes the presenter start on the
        // active tab.
        Object res = getArguments().getSerializable("QUESTION_VIEW_TYPE");

        boolean isActiveTab = (QuestionType) res == QuestionType.ACTIVE;

        QuestionTabsScreenContract.Presenter result = new QuestionTabsScreenPresenter(isActiveTab);
        // Observed with this fragment as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        result.getBannerChallengeLiveData().observe(this, new Observer<Challenge>() {
            @Override
            public void onChanged(@Nullable final Challenge challenge) {
                // A null challenge means the presenter has nothing to offer, so the banner is
                // removed from the layout.
                if (challenge == null) {
                    challengeBannerLayout.setVisibility(View.GONE);
                } else {
                    AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.ChallengeBannerShowed)
                            .addProperty(AmplitudeEventProperty.Challenge, challenge.getId()));
                    _bannerChallengeId = challenge.getId();
                    challengeBannerLayout.setVisibility(View.VISIBLE);

                    // The banner is visible at once, but its content and slide-in come 1.5 seconds
                    // later through a handler on the observer's thread; showChallengeBanner drops
                    // that call if the fragment has been removed in the meantime.
                    Handler handler=new Handler();
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            showChallengeBanner(challenge.getId(), challenge.getIcon(), challenge.getTitle(),challenge.getPrize());
                        }
                    };
                    handler.postDelayed(r, 1500);

                }
            }
        });
        return result;
    }

    /**
     * Once true, later calls to showChallengeBanner are ignored; nothing shown here resets it. A
     * call that comes after the fragment has left its activity (the delayed post above) is ignored too.
     */
    boolean isBannerShown = false;

    /**
     * Fills the banner's title and prize, routes both buttons to onClick and loads the icon with
     * Glide. The slide-in starts only from the load-success callback, so if the icon fails to
     * load, the text is set but the top margin is never animated.
     */
    @Override
    public void showChallengeBanner(String id, String icon, String title, String prize) {
        if (isBannerShown || !isAdded()) {
            return;
        }
        isBannerShown = true;
        // getDimension already returns pixels, so the value is used as it is.
        final float targetTopMarginPx = getResources().getDimension(R.dimen.challenge_banner_height);

        // Animates the top margin from minus a third of the banner height up to zero; for example,
        // a 90 px dimension starts the margin at -30 and it settles at 0 over 800 ms, bouncing
        // near the end.
        final ValueAnimator va = ValueAnimator.ofFloat((-targetTopMarginPx / 3) , 0);
        final Interpolator ip = new BounceInterpolator();
        va.setInterpolator(ip);
        final int mDuration = 800;
        va.setDuration(mDuration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast requires the banner's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) challengeBannerLayout.getLayoutParams();
                float newValue = (Float) animation.getAnimatedValue();
                if (newValue <= -targetTopMarginPx) {
                    return;
                }
                // intValue truncates toward zero, so -12.7 becomes a margin of -12.
                layoutParams.topMargin = ((Float) animation.getAnimatedValue()).intValue();
                challengeBannerLayout.setLayoutParams(layoutParams);
            }
        });
        challengeBannerText.setText(title);
        // The prize line is the localized prize label, a dash and the prize value, e.g. label + "
        // — 100" for a prize of "100".
        challengePrize.setText(String.format("%s — %s", getString(R.string.Challengesprize), prize));
        challengeBannerDismissBtn.setOnClickListener(this);
        challengeBannerLearnMoreBtn.setOnClickListener(this);

        Glide.with(this)
                .load(icon)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its own failure handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        va.start();
                        // Returning false lets Glide still put the drawable into the ImageView.
                        return false;
                    }
                })
                .into(challengeBannerSmallIcon);
    }

    /**
     * Hides the banner by animating its top margin from 0 to minus its current measured height, so
     * it slides up and the views below move into its place while its visibility stays VISIBLE.
     * needAnimation false still runs a 10 ms animation instead of jumping. A banner that has not
     * been laid out has height 0 and does not move.
     */
    @Override
    public void closeChallengeBanner(boolean needAnimation) {
        ValueAnimator va = ValueAnimator.ofFloat(0 , -challengeBannerLayout.getHeight());
        final Interpolator ip = new AccelerateDecelerateInterpolator();
        va.setInterpolator(ip);
        final int mDuration = needAnimation ? 300 : 10;
        va.setDuration(mDuration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) challengeBannerLayout.getLayoutParams();
                layoutParams.topMargin = ((Float) animation.getAnimatedValue()).intValue();
                challengeBannerLayout.setLayoutParams(layoutParams);
            }
        });
        va.start();
    }

    /**
     * Scales by densityDpi / 160; for example, 10 dp at 480 dpi gives 30 px.
     */
    private float dpToPixel(float dp) {
        Resources r = getResources();
        float px = dp * ((float)r.getDisplayMetrics().densityDpi / 160f);
        return px;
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
        // Dropped here so the fragment keeps no reference to the departing activity.
        toggle = null;
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Both banner buttons get this listener only once showChallengeBanner has run; clicks on
        // any other id are ignored.
        switch (v.getId()) {
            case R.id.banner_dismiss_btn:
                getPresenter().onDismissChallengeBannerClick();
                break;
            case R.id.banner_learn_more_btn:
                getPresenter().onLearMoreChallengeBannerClick();
                break;
        }
    }
}
