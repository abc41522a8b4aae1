/*
 * Shows a paged, pull-to-refresh list of questions of one QuestionType, optionally narrowed by a
 * search query, and passes user actions to a presenter. initPresenter reads the fragment arguments
 * and builds the presenter. It also builds a LiveData of PagedList fed by the presenter's data
 * source factory and wires the adapter. The paging boundary callback then chooses between the
 * load-more footer decoration and the delayed empty panels run by showTupikTask. A
 * ConnectivityReceiver, registered only between onResume and onPause, forwards network changes to
 * the presenter. Tapping a card opens MultiQuestionCardsActivity with shared-element transitions,
 * and its result scrolls the list back to the position it reports.
 */
package com.lanvovia.ui.questions.questionsstabscreen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.anim.BackgroundTransition;
import com.lanvovia.anim.TextSizeTransition;
import com.lanvovia.data.ProcessState;
import com.lanvovia.data.QuestionType;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionDiffUtilCallback;
import com.lanvovia.services.ConnectivityReceiver;
import com.lanvovia.ui.Params;
import com.lanvovia.ui.base.BaseFragment;
import com.lanvovia.ui.dialogs.QuestionFilterFragmentDialog;
import com.lanvovia.ui.questions.multicardscreen.MultiQuestionCardsActivity;
import com.lanvovia.ui.questions.questionsstabscreen.adapters.QuestionListAdapter;
import com.lanvovia.ui.questions.questionsstabscreen.adapters.QuestionPagedListAdapter;
import com.lanvovia.ui.questions.search.SearchQuestionActivity;
import com.lanvovia.ui.views.decorator.LoadMoreDecoration;
import com.lanvovia.util.EndlessRecyclerViewScrollListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the contract's View callbacks and the connectivity listener; getPresenter is
 * inherited from BaseFragment, and the presenter instance is created in initPresenter.
 */
public class QuestionListScreenFragment
        extends BaseFragment<QuestionListScreenContract.View, QuestionListScreenContract.Presenter>
        implements QuestionListScreenContract.View, ConnectivityReceiver.OnConnectionChangeListener {
    /**
     * Class.toString prefixes the name, so the tag reads "class
     * com.lanvovia.ui.questions.questionsstabscreen.QuestionListScreenFragment".
     */
    private final String LOG = QuestionListScreenFragment.class.toString();
    /**
     * Starts true and is cleared the first time the filter icon is tinted as changed, and nothing
     * in this class sets it back. While true, an empty load waits 700 ms before showing a panel;
     * afterwards it waits 400 ms.
     */
    private boolean isShowTunnelFirstTime = true;
    /**
     * Picks the empty-state panel after a load returned nothing. PAST lists always show the
     * not-found panel; other types show the caught-up panel only when the filter state is
     * NOT_ANSWERED, and not-found otherwise. It is posted with a delay from onZeroItemsLoaded and
     * cancelled by either item-loaded callback.
     */
    private Runnable showTupikTask = new Runnable() {
        @Override
        public void run() {
            if (questionType == QuestionType.PAST) {
                noFoundScreen.setVisibility(View.VISIBLE);
                caughtUpScreen.setVisibility(View.GONE);
            } else {
                // The filter is read when the task runs, not when it was posted, so a filter
                // changed during the delay decides the panel.
                Filter.QuestionState questionStateFilter = getPresenter().getFilter().getState();
                if(questionStateFilter == Filter.QuestionState.NOT_ANSWERED) {
                    caughtUpScreen.setVisibility(View.VISIBLE);
                    noFoundScreen.setVisibility(View.GONE);
                } else {
                    caughtUpScreen.setVisibility(View.GONE);
                    noFoundScreen.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * The argument keys must match the ones initPresenter and openQuestionCard read back.
     * searchQuery may be null, and it is forwarded as is.
     */
    public static QuestionListScreenFragment newInstance(@NonNull QuestionType questionType, String searchQuery) {
        QuestionListScreenFragment questionListFragment = new QuestionListScreenFragment();
        Bundle args = new Bundle();
        args.putSerializable("QUESTION_VIEW_TYPE", questionType);
        args.putString("SEARCH_QUERY", searchQuery);
        questionListFragment.setArguments(args);
        return questionListFragment;
    }

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that.
     */
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.view_switcher) SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.error_msg_layout) LinearLayout errorLayout;
    @BindView(R.id.error_text) TextView errorText;
    @BindView(R.id.retry_btn) Button retryBtn;
    @BindView(R.id.offline_warning) TextView offlineWarning;
    /**
     * Mutually exclusive empty-state panels: showTupikTask shows one of them, and the boundary
     * callbacks hide both once an item arrives.
     */
    @BindView(R.id.no_found_screen) FrameLayout noFoundScreen;
    @BindView(R.id.caught_up_screen) FrameLayout caughtUpScreen;
    @BindView(R.id.reset_filter_btn) Button resetFilterBtn;

    @Nullable private MenuItem filterMenuItem;
    /**
     * Captured in onCreateOptionsMenu. markFilterIconAsChanged only runs from the observer
     * registered there, so it always sees it set.
     */
    private Menu menu;
    private EndlessRecyclerViewScrollListener scrollListener;
    private boolean isHasLoadMore;
    /**
     * Set in initPresenter from the arguments; showTupikTask reads it to choose the empty panel.
     */
    private QuestionType questionType;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Non-null only between onResume and onPause.
     */
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Kept so a new error snackbar can dismiss the one still showing instead of stacking.
     */
    private Snackbar snackbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        // initPresenter calls recyclerView.setAdapter, so it can only run after this binding has
        // filled the view fields.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        // new Handler() binds to the calling thread's Looper, here the main thread, which lets
        // showTupikTask touch views.
        handler = new Handler();
        // A single shared instance, so every add and remove of the footer below refers to the same
        // decoration object.
        loadMoreDecoration = new LoadMoreDecoration(getContext(), 1);

        layoutManager =  new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        resetFilterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the filter. When the host is SearchQuestionActivity, it also navigates up
                // out of the search.
                getPresenter().onResetFilter();
                if(getActivity() instanceof SearchQuestionActivity) {
                    ((SearchQuestionActivity)getActivity()).onSupportNavigateUp();
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created on every resume and torn down in onPause, so connection
        // changes reach the presenter only while the fragment is resumed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver();
        connectivityReceiver.setConnectionChangeListener(this);
        getContext().registerReceiver(connectivityReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        // registerReceiver and unregisterReceiver must pair; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getContext().unregisterReceiver(connectivityReceiver);
        connectivityReceiver.setConnectionChangeListener(null);
        connectivityReceiver = null;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (fetchExecutor != null) {
            fetchExecutor.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        // The observer is tied to the fragment's lifecycle. Its Boolean tints the filter icon
        // accent when a filter is active and white otherwise.
        getPresenter().getFilterChangesLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean filterIsAlreadyChanged) {
                markFilterIconAsChanged(filterIsAlreadyChanged);
            }
        });
    }

    @Override
    public void resetIconFilterToDefault() {
        // Guards against the menu not existing yet. mutate() gives this icon its own drawable
        // state, so the color filter does not spread to other drawables sharing the same constant
        // state.
        if(menu != null && menu.findItem(R.id.action_filter) != null) {
            Drawable drawableMenu = menu.findItem(R.id.action_filter).getIcon();
            drawableMenu.mutate();
            drawableMenu.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void markFilterIconAsChanged(boolean filtered) {
        if (menu.findItem(R.id.action_filter) == null) {
            return;
        }
        Drawable drawableMenu = menu.findItem(R.id.action_filter).getIcon();
        drawableMenu.mutate();
        if (filtered) {
            // After any filter has been applied, the empty-panel delay drops from 700 ms to 400
            // ms.
            isShowTunnelFirstTime = false;
            drawableMenu.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        } else {
            drawableMenu.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            getPresenter().onFilterMenuItemClick();
        }
        // Returns the superclass result, so the filter click is not reported as consumed here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected QuestionListScreenContract.Presenter initPresenter() {
        // The local copy is captured by the paging observer below; the field set on the next line
        // serves showTupikTask.
        QuestionType questionType = (QuestionType) getArguments().getSerializable("QUESTION_VIEW_TYPE");
        this.questionType = (QuestionType) getArguments().getSerializable("QUESTION_VIEW_TYPE");
        String searchQuery = getArguments().getString("SEARCH_QUERY");
        QuestionListScreenContract.Presenter questionListPresenter = new QuestionListScreenPresenter(questionType, searchQuery);

        questionPagedListAdapter = new QuestionPagedListAdapter(new QuestionDiffUtilCallback());
        questionPagedListAdapter.setOnQuestionCardClickListener(onQuestionCardClickListener);

        // Page size 5 makes the builder load pages of five questions from the presenter's factory
        // on a dedicated single-thread executor. boundaryCallback reports empty loads and reaching
        // either end of the list.
        LiveData<PagedList<Question>> questionList =
                new LivePagedListBuilder<>(questionListPresenter.getQuestionDataSourceFactory(), 5)
                        .setFetchExecutor(fetchExecutor = Executors.newSingleThreadExecutor())
                        .setBoundaryCallback(boundaryCallback)
                        .build();

        // Each new PagedList replaces the adapter's list, diffed with QuestionDiffUtilCallback,
        // and drops the load-more footer. If the update ends a pull-to-refresh, the spinner stops,
        // and a non-empty list jumps back to the top.
        questionList.observe(this, new Observer<PagedList<Question>>() {
            @Override
            public void onChanged(@Nullable PagedList<Question> questions) {
                if(questionType == QuestionType.ACTIVE) {
                    Log.d("paging", String.format("onChanged, submitList - size %d", questions.size()));
                }
                questionPagedListAdapter.submitList(questions);
                recyclerView.removeItemDecoration(loadMoreDecoration);

                if(swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                    if(questions.size() >  0) {
                        layoutManager.scrollToPosition(0);
                    }
                }
            }
        });

        // Stable ids require the adapter to return a fixed id per question. With the item animator
        // removed, list swaps apply without animation.
        questionPagedListAdapter.setHasStableIds(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(questionPagedListAdapter);

        // Both finished outcomes, success or failure, clear the footer and the refresh spinner,
        // and every other status leaves them as they are.
        questionListPresenter.getLoadingQuestionState().observe(this, new Observer<ProcessState>() {
            @Override
            public void onChanged(@Nullable ProcessState processState) {
                switch (processState.getStatus()) {
                    case FINISHED_SUCCESS:
                    case FINISHED_FAILED:
                        recyclerView.removeItemDecoration(loadMoreDecoration);
                        swipeRefreshLayout.setRefreshing(false);
                        break;
                    default:
                        break;
                }
            }
        });
        return questionListPresenter;
    }

    @Override
    public void showFilterDialog(QuestionType questionType, Filter filter, Challenge[] week) {
        QuestionFilterFragmentDialog filterFragmentDialog = QuestionFilterFragmentDialog
                .newInstance(questionType, filter, week);
        filterFragmentDialog.setOnFilterDialogListener(onOnFilterDialogListener);
        filterFragmentDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void openQuestionCard(Pair<View, String>[] sharedViews, Question question, View finalView) {
        Intent intent = new Intent(getActivity(), MultiQuestionCardsActivity.class);
        intent.putExtra("QUESTION", question);
        intent.putExtra("SEARCH_QUERY", getArguments().getString("SEARCH_QUERY"));
        intent.putExtra("QUESTION_VIEW_TYPE",
                (QuestionType) getArguments().getSerializable("QUESTION_VIEW_TYPE"));
        intent.putExtra("POSITION", 0);

        Bundle bundleQuestionCard = new Bundle();
        View cardView = finalView.findViewById(R.id.card_view);
        BackgroundTransition.addExtraProperties(cardView, bundleQuestionCard);
        intent.putExtra(cardView.getTransitionName(), bundleQuestionCard);

        Bundle bundleTitle = new Bundle();
        TextView txtTitle = finalView.findViewById(R.id.question_status_text_view);
        TextSizeTransition.addExtraProperties(txtTitle, bundleTitle);
        intent.putExtra(txtTitle.getTransitionName(), bundleTitle);


        Bundle bundleTitle2 = new Bundle();
        TextView txtTitle2 = finalView.findViewById(R.id.question_status_text_view_2);
        TextSizeTransition.addExtraProperties(txtTitle2, bundleTitle2);
        intent.putExtra(txtTitle2.getTransitionName(), bundleTitle2);


        Log.d(LOG, String.format("Open question card details, %d sharedViews",
                sharedViews.length));
        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedViews);
        // The options carry the sharedViews pairs into the scene transition. QUESTION_SHOW_CARD is
        // the one onActivityResult matches.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), sharedViews);

        Log.d("multi", String.format("Click on question [%s], [%s]", question.getId(), question.getTitle()));
        startActivityForResult(intent, Params.QUESTION_SHOW_CARD, options.toBundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK from the card screen, the list scrolls to the returned POSITION; -1 means
        // the extra was absent, and nothing moves. Request code 300 triggers a full refresh
        // whatever the result code is.
        if (requestCode == Params.QUESTION_SHOW_CARD
                && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("POSITION", -1);
            String questionId = data.getStringExtra("QUESTION_ID");

            if (position != -1) {
                recyclerView.getLayoutManager().scrollToPosition(position);
            }
        } else if(requestCode == 300) {
            getPresenter().onPullToRefresh();
        }
    }

    @Override
    public void deleteQuestion(String id) {
        ((QuestionListAdapter)recyclerView.getAdapter()).removeItemById(id);
    }

    @Override
    public void updateQuestion(Question question) {
        ((QuestionListAdapter)recyclerView.getAdapter()).updateItemById(question);
    }

    @Override
    public void showProgress() {
        if(!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoadMoreProgress() {
        // The footer is an item decoration, not a list row, so adding or removing it never shifts
        // adapter positions.
        recyclerView.addItemDecoration(loadMoreDecoration);
    }

    @Override
    public void hideLoadMoreProgress() {
        recyclerView.removeItemDecoration(loadMoreDecoration);
    }

    @Override
    public void animateInternetConnectionChangedPanel(boolean isConnected) {
        // Returns early when the device is online and the panel is already hidden. Only going
        // offline, or coming back online while the warning is visible, animates.
        if(isConnected && offlineWarning.getVisibility() == View.GONE) {
            return;
        }
        // For example, 20 dp on a screen with density 2.0 gives 40 px. Going offline, the panel
        // starts at -40 and slides to 0; coming back online, it slides from 0 to -40.
        float heightInternetPanel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        offlineWarning.setTranslationY(isConnected ? 0 : -heightInternetPanel);

        ObjectAnimator animation = ObjectAnimator.ofFloat(offlineWarning, "translationY", isConnected ? -heightInternetPanel : 0);
        animation.setDuration(220);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel becomes visible as soon as the slide in starts, and it is hidden only
                // after the slide out ends.
                if(!isConnected) {
                    offlineWarning.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(isConnected) {
                    offlineWarning.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation always hides the panel, even one that was showing it.
                offlineWarning.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }

    @Override
    public void showInternetConnectionChangedSnackbar() {
        // Only one indefinite error bar is kept. It stays until it is dismissed or until Try again
        // calls onRetryLoadData.
        if(snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        snackbar = Snackbar
                .make(swipeRefreshLayout, "Error of loading data.", Snackbar.LENGTH_INDEFINITE)
                .setAction("Try again", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().onRetryLoadData();
                    }
                });
        snackbar.show();
    }

    /**
     * Both are created in onCreateView; the boundary callback and the paging observers use them.
     */
    private Handler handler;
    private LoadMoreDecoration loadMoreDecoration;

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A manual pull refresh; the spinner is stopped later by the PagedList observer or the
            // loading-state observer.
            getPresenter().onPullToRefresh();
        }
    };



    /**
     * Adapter callbacks. onTimerClick looks the question up by adapter position, while card and
     * reminder clicks receive the Question directly.
     */
    private OnQuestionCardClickListener onQuestionCardClickListener = new OnQuestionCardClickListener() {
        @Override
        public void onTimerClick(int position , boolean checked) {
            Question question = ((QuestionListAdapter)recyclerView.getAdapter()).getQuestionByPosition(position);
            getPresenter().onReminderClick(question, checked);
        }

        @Override
        public void onCardClick(Question question, View expandImageView) {
            getPresenter().onQuestionCardClick(question, expandImageView);
        }

        @Override
        public void onReminderClick(Question question, boolean isChecked) {
            // The reminder toggle is forwarded with the question's id and its finish-forecast
            // date.
            getPresenter().onRemindFinishForecast(question.getId(), isChecked, question.getFinishForecastDate());
        }
    };


    private QuestionFilterFragmentDialog.OnFilterDialogListener onOnFilterDialogListener = new QuestionFilterFragmentDialog.OnFilterDialogListener() {
        @Override
        public void onApplyFilter(Filter filter) {
            getPresenter().onFilterChanged(filter);
        }

        @Override
        public void onResetFilter() {
            getPresenter().onResetFilter();
        }
    };

    /**
     * Created in initPresenter; boundaryCallback reads its item count.
     */
    private QuestionPagedListAdapter questionPagedListAdapter;
    /**
     * Fetch executor for the paged list, created in initPresenter and shut down in onDestroy.
     */
    private ExecutorService fetchExecutor;

    /**
     * onZeroItemsLoaded schedules showTupikTask, and either item callback cancels it. The empty
     * panel therefore appears only if no item loads within the 700 or 400 ms window.
     */
    PagedList.BoundaryCallback<Question> boundaryCallback = new PagedList.BoundaryCallback<Question>() {
        @Override
        public void onZeroItemsLoaded() {
            // The footer is kept while the adapter still has rows from an earlier list, and it is
            // removed when the adapter is empty.
            if(questionPagedListAdapter.getItemCount() != 0) {
                recyclerView.addItemDecoration(loadMoreDecoration);
            } else {
                recyclerView.removeItemDecoration(loadMoreDecoration);
            }
            Log.d("paging", "onZeroItemsLoaded");
            handler.postDelayed(showTupikTask, isShowTunnelFirstTime ? 700 : 400);
        }

        @Override
        public void onItemAtFrontLoaded(@NonNull Question itemAtFront) {
            handler.removeCallbacks(showTupikTask);
            Log.d("paging", "onItemAtFrontLoaded");
            caughtUpScreen.setVisibility(View.GONE);
            noFoundScreen.setVisibility(View.GONE);
        }

        @Override
        public void onItemAtEndLoaded(@NonNull Question itemAtEnd) {
            handler.removeCallbacks(showTupikTask);
            caughtUpScreen.setVisibility(View.GONE);
            noFoundScreen.setVisibility(View.GONE);
            Log.d("paging", "onItemAtEndLoaded");
            getPresenter().loadData();
            recyclerView.addItemDecoration(loadMoreDecoration);
            caughtUpScreen.setVisibility(View.GONE);
            noFoundScreen.setVisibility(View.GONE);
        }
    };

    @Override
    public void onChange(boolean isConnected) {
        getPresenter().onConnectionChanged(isConnected);
    }
}
