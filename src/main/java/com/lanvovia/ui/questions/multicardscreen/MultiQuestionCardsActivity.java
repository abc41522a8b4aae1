/*
 * Hosts a ViewPager of question cards whose presenter is built from the QUESTION,
 * QUESTION_VIEW_TYPE and SEARCH_QUERY intent extras. Each emission of the presenter's questions
 * LiveData appends to the adapter only the items past its current count. An emission with no new
 * items turns load-more off. On the first load the pager jumps to the initial question. Page
 * selection tells the presenter which card is current, logs the swipe direction and asks for more
 * items near the end. Back returns the current question id, position and view type as the activity
 * result.
 */
package com.lanvovia.ui.questions.multicardscreen;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.data.QuestionType;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.questions.multicardscreen.adapters.QuestionFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultiQuestionCardsActivity extends BaseActivity<MultiQuestionCardsContract.View, MultiQuestionCardsContract.Presenter> implements MultiQuestionCardsContract.View {

    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * -1 means no page has been selected yet. When the POSITION extra is given, the first
     * selection is not treated as the first page, so the load-more check runs for it.
     */
    private int currentCardPosition = -1;
    private boolean isLoadMore = true;
    /**
     * Created in onCreate; every entry is notified with the swipe direction while the pager
     * scrolls.
     */
    public List<OnPageSwipe> onPageSwipeList;
    /**
     * Stays -1 until the first selection, so the first selection logs no swipe.
     */
    private int lastSelectedPage = -1;
    private boolean isSwipe = false;
    public interface OnPageSwipe{
        void onSwipe(boolean isRightSwipe);
    }

    public void updateQuestion(Question question) {
        QuestionFragmentPagerAdapter questionFragmentPagerAdapter = (QuestionFragmentPagerAdapter) pager.getAdapter();
        questionFragmentPagerAdapter.updateQuestion(question);
    }

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            Log.d("ViewPager", String.format("pos: %d, positionOffset: %f, positionOffsetPixels: %d", pos, positionOffset, positionOffsetPixels));
            // Callbacks with zero offset, such as a settled page, are skipped. An offset below one
            // half counts as a right swipe: 0.3 gives true and 0.7 gives false. Exceptions thrown
            // by listeners are printed and swallowed.
            if (positionOffset != 0 && positionOffsetPixels != 0)
                try {
                    boolean isRight = positionOffset < .5f;

                    for (OnPageSwipe onPageSwipe : onPageSwipeList) {
                        onPageSwipe.onSwipe(isRight);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        @Override
        public void onPageSelected(int position) {
            // currentCardPosition still holds the previous page here because it is updated only
            // further down, so moving from page 2 to page 3 logs "Right".
            if (lastSelectedPage != -1) {
                AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.QuestionsSwipe)
                        .addProperty("Type", currentCardPosition < position ? "Right" : "Left"));
            }
            lastSelectedPage = position;

            try {
                QuestionFragmentPagerAdapter adapter = (QuestionFragmentPagerAdapter) pager.getAdapter();
                Question fragment = adapter.getItemByPosition(position);
                getPresenter().questionCardChanged(fragment);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Log.d("pos_x", String.format("position: %d", position));


            boolean isFirstPage = currentCardPosition == -1;
            currentCardPosition = position;

            if (isFirstPage) return;

            // With 10 cards, reaching position 8 requests more. Once an emission brings no new
            // items, isLoadMore stays false and no further requests are made.
            if (pager.getAdapter() != null && position == pager.getAdapter().getCount() - 2 && isLoadMore) {
                getPresenter().loadmore();
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the adapter is set, so onPageSelected sees the caller's position.
        currentCardPosition = getIntent().getIntExtra("POSITION", -1);

        setContentView(R.layout.activity_question_pager);
        ButterKnife.bind(this);
        onPageSwipeList = new ArrayList<>();

        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, pager.getContext().getResources().getDisplayMetrics()
        );

        QuestionFragmentPagerAdapter adapter = new QuestionFragmentPagerAdapter(getSupportFragmentManager());

        // The listener is added before the adapter is set so it receives the selection events that
        // follow.
        pager.addOnPageChangeListener(onPageChangeListener);

        pager.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        int currentItem = pager.getCurrentItem();
        QuestionFragmentPagerAdapter adapter = (QuestionFragmentPagerAdapter) pager.getAdapter();

        // If no question is found at the current item, the default back behaviour runs and no
        // result is set.
        Question question = adapter.getItemByPosition(currentItem);
        if (question == null) {
            super.onBackPressed();
            return;
        }

        Intent data = new Intent();

        data.putExtra("QUESTION_ID", question.getId());
        data.putExtra("POSITION", currentItem);
        data.putExtra("QUESTION_VIEW_TYPE", (QuestionType) getIntent().getSerializableExtra("QUESTION_VIEW_TYPE"));


        setResult(Activity.RESULT_OK, data);

        supportFinishAfterTransition();
    }

    @Override
    protected MultiQuestionCardsContract.Presenter initPresenter() {

        final QuestionType questionViewType = (QuestionType) getIntent().getSerializableExtra("QUESTION_VIEW_TYPE");
        final Question question = (Question) getIntent().getSerializableExtra("QUESTION");
        final String searchQuery = getIntent().getStringExtra("SEARCH_QUERY");
        MultiQuestionCardsPresenter multiQuestionCardsPresenter = new MultiQuestionCardsPresenter(question, questionViewType, searchQuery);
        final LiveData<List<Question>> questionsLiveData = multiQuestionCardsPresenter.getQuestionsLiveData();

        questionsLiveData.observe(this, new Observer<List<Question>>() {
            @Override
            public void onChanged(@Nullable List<Question> questions) {

                int currentPosition = -1;

                // Computed before any items are added, so it is true only for the first emission
                // that reaches the adapter while it is empty.
                boolean isFirstLoad = pager.getAdapter().getCount() == 0;
                int currentAdaptetCount = pager.getAdapter().getCount();
                // For example, with 10 cards in the adapter and 15 emitted questions, items 10 to
                // 14 are appended. An equal size returns early, so an empty first emission skips
                // the positioning below. A smaller list adds nothing.
                if (questions.size() > currentAdaptetCount) {
                    List<Question> questionsToAdapter = questions.subList(currentAdaptetCount, questions.size());
                    QuestionFragmentPagerAdapter adapter = (QuestionFragmentPagerAdapter) pager.getAdapter();
                    adapter.addQuestions(questionsToAdapter);
                } else if (questions.size() == currentAdaptetCount) {
                    isLoadMore = false;
                    return;
                }

                if (isFirstLoad) {
                    QuestionFragmentPagerAdapter adapter = (QuestionFragmentPagerAdapter) pager.getAdapter();

                    // Finds where the presenter's initial question sits in the freshly filled
                    // adapter.
                    currentPosition = adapter.getItemPosition(getPresenter().getInitQuestion());

                    // At position 0, setCurrentItem(0) fires no onPageSelected, so the presenter
                    // is told and the position is recorded directly here.
                    if (currentPosition == 0) {
                        isSwipe = true;
                        lastSelectedPage = 0;
                        currentCardPosition = 0;
                        getPresenter().questionCardChanged(question);
                    }

                    pager.setCurrentItem(currentPosition);

                }
            }
        });

        return multiQuestionCardsPresenter;
    }
}
