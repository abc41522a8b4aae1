/*
 * Shows one question card taken from the intent's serialized "QUESTION" extra and relays the
 * card's user events to QuestionCardPresenter. The presenter publishes question updates through
 * LiveData, which this activity observes and passes to bindData. Back presses go to the presenter,
 * which answers through closeActivity or showFailedForecastMessage. A fade transition and
 * shared-element tags cover the entry animation.
 */
package com.lanvovia.ui.questions.cardscreen;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;
import com.lanvovia.ui.views.forecast.QuestionView;
import com.lanvovia.ui.views.forecast.behaviors.BehaviorFabric;
import com.lanvovia.ui.views.forecast.forecasts.Forecast;

import java.util.List;

public class QuestionCardActivity extends BaseActivity<QuestionCardContract.View, QuestionCardContract.Presenter>
        implements QuestionCardContract.View {

    private final String LOG = QuestionCardActivity.class.toString();


    @BindView(R.id.app_bar)
    AppBarLayout appbar;

    @BindView(R.id.question_card)
    QuestionView questionView;

    @BindView(R.id.nested_scroll)
    NestedScrollView mNestedScroll;

    @BindView(R.id.toolbar)
    Toolbar toolbar;



    /**
     * Translates card events into presenter calls; timer and rule clicks are accepted but do
     * nothing here.
     */
    private QuestionView.QuestionViewListener onQuestionViewListener = new QuestionView.QuestionViewListener() {
        @Override
        public void onForecast(Forecast forecast, Question question) {
            getPresenter().onForecast(forecast.getQuestionAnswer(), question);
        }

        @Override
        public void onNotify(boolean toggleState) {
            getPresenter().onRemind(toggleState);
        }

        @Override
        public void onTimerClick() {

        }

        @Override
        public void onRuleClick() {

        }

        @Override
        public void onHelpLinksClick() {
            getPresenter().onHelpClick();
        }

        @Override
        public void onLinkClick(String url, String target) {
            getPresenter().onViewQuestinLinkClick(url, target);
        }

        @Override
        public void onBind() {
            Log.d(LOG, "onBind()");
        }


        @Override
        public void onFocusInput(int y, final int scrollDistance) {
            // Scrolls 200 ms later through a Handler on the calling thread's looper; only
            // scrollDistance is applied and y is ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mNestedScroll.scrollBy(0, scrollDistance);
                }
            }, 200);
        }
    };


    @Override
    protected QuestionCardContract.Presenter initPresenter() {
        // Same "QUESTION" extra that onCreate binds directly, so presenter and card start from the
        // same question.
        Question question = (Question) getIntent().getSerializableExtra("QUESTION");
        // Only presence matters: any string value, even an empty one, makes hasFromValue true.
        boolean hasFromValue = getIntent().getStringExtra("from") != null;

        QuestionCardPresenter presenter = new QuestionCardPresenter(question, hasFromValue);
        // With this activity as lifecycle owner, updates arrive only while it is active, and each
        // one goes through bindData.
        presenter.getQuestionLiveData().observe(this, new Observer<Question>() {
            @Override
            public void onChanged(@Nullable Question question) {
                Log.d(LOG, "Bind data for QuestionView");
                bindData(question);
            }
        });

        presenter.log(question, hasFromValue);
        return presenter;
    }


    private void bindData(Question question){

        // No behavior yet means the first bind, so BehaviorFabric picks one for this question;
        // later binds keep that behavior and only hand it the new question.
        if (questionView.getBehavior() == null){

            AbstractQuestionViewBehavior behavior = BehaviorFabric.build(question);
            this.questionView.setBehavior(behavior);

        } else {
            this.questionView.getBehavior().updateQuestion(question);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_question_card);
        ButterKnife.bind(this);


        // Enter and exit both fade, leaving the status bar and navigation bar backgrounds out of
        // the animation.
        Fade fade = new Fade();
        fade.excludeTarget(android.R.id.statusBarBackground, true);
        fade.excludeTarget(android.R.id.navigationBarBackground, true);

        getWindow().setEnterTransition(fade);
        getWindow().setExitTransition(fade);


        this.questionView.setOnQuestionViewListener(onQuestionViewListener);

        Question question = (Question) getIntent().getSerializableExtra("QUESTION");
        this.bindData(question);

        // For each shared element whose transition name is also an intent extra key, that extra's
        // Bundle is stored as a view tag at transition start and cleared at the end.
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementStart(List<String> sharedElementNames,
                                             List<View> sharedElements,
                                             List<View> sharedElementSnapshots) {
                Intent startIntent = getIntent();
                // Names and views are matched by index, so both lists must be in the same order.
                for (int i = 0; i < sharedElementNames.size(); i++) {
                    String name = sharedElementNames.get(i);

                    if (startIntent.hasExtra(name)) {
                        View view = sharedElements.get(i);
                        Bundle extras = startIntent.getBundleExtra(name);
                        view.setTag(R.id.tag_transition_extra_properties, extras);
                    }
                }
            }

            @Override
            public void onSharedElementEnd(List<String> sharedElementNames,
                                           List<View> sharedElements,
                                           List<View> sharedElementSnapshots) {

                // Tags are removed from every shared element, not only those that got one, so none
                // outlive the transition.
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);

                for (View view : sharedElements) {
                    view.setTag(R.id.tag_transition_extra_properties, null);
                }
            }
        });
    }

    @Nullable
    @Override
    public ActionMode onWindowStartingSupportActionMode(@NonNull ActionMode.Callback callback) {
        return super.onWindowStartingSupportActionMode(callback);
    }

    @Override
    public void showSwipeOnboarding() {
    }


    @Override
    public void setQuestion(Question question) {
    }



    @Override
    public void onBackPressed() {
        // Back handling is delegated to the presenter, which may end the screen through
        // closeActivity.
        getPresenter().onBackPressed();
    }

    @Override
    public void closeActivity(String state) {
        // The state string is returned to the caller as the result intent's data URI with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.setData(Uri.parse(state));
        setResult(RESULT_OK, intent);


        // Older versions call the superclass back handler directly, bypassing this class's
        // override so the presenter is not asked again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAndRemoveTask();
        else
            super.onBackPressed();
    }

    @Override
    public void showFailedForecastMessage(String message, Question question) {
        showMessage(getString(R.string.Generalerror), message);
        // Resets the card to the passed question through the behavior set by an earlier bind.
        this.questionView.getBehavior().updateQuestion(question);
    }

}
