/*
 * Shows one question card inside a fragment. A presenter is built from the serialized question in
 * the arguments and publishes question updates through LiveData. bindData pushes each update into
 * the QuestionView's behavior, and answers or reminder toggles from the view go back to the
 * presenter. When hosted by MultiQuestionCardsActivity, the fragment registers for page-swipe
 * callbacks between onAttach and onDetach, passes question updates on to that activity, and can
 * show a swipe onboarding overlay that a swipe or either dismiss button hides. Scrolling fades in
 * the close button's backdrop, and on a fresh start the card geometry from the arguments feeds an
 * enter animation setup that runs before the first draw.
 */
package com.lanvovia.ui.questions.cardscreen;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.base.BaseFragment;
import com.lanvovia.ui.questions.multicardscreen.MultiQuestionCardsActivity;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;
import com.lanvovia.ui.views.forecast.QuestionView;
import com.lanvovia.ui.views.forecast.behaviors.BehaviorFabric;
import com.lanvovia.ui.views.forecast.forecasts.Forecast;

public class QuestionCardFragment extends BaseFragment<QuestionCardContract.View, QuestionCardContract.Presenter> implements QuestionCardContract.View, MultiQuestionCardsActivity.OnPageSwipe {
    @BindView(R.id.question_card)
    QuestionView             questionView;
    @BindView(R.id.root_layout)
    CoordinatorLayout        rootView;
    @BindView(R.id.swipe_border_layout)
    RelativeLayout           swipeBorderLayout;
    @BindView(R.id.gotit_button)
    Button                   gotidButton;
    @BindView(R.id.close_button)
    ImageButton              closeButton;
    @BindView(R.id.close_card_btn_layout)
    LinearLayout             closeCardBtnLayout;
    @BindView(R.id.close_card_btn)
    ImageButton              closeCardBtn;
    @BindView(R.id.nested_scroll)
    NestedScrollView         nestedScrollView;
    /**
     * Built in runEnterAnimation to move the card from wherever it is back to originX/originY and
     * to run width and header-height ranges; every animator in it is given a duration of 1 ms.
     */
    private   AnimatorSet    backAnimation;
    private   int            originWidth;
    private   int            originalCurrentImageHeight;
    private   int            currentImageHeight;
    /**
     * Position flags set from outside through the setters below; inside this class only those
     * getters read them.
     */
    private   boolean        isFirst;
    private   boolean        isLast;
    private   boolean        isSingle;
    private   int            currentWidth;
    private   MovementHelper movementHelper;
    /**
     * Read in onCreateView from the float arguments "y" and "x" and truncated toward zero, so
     * 12.9f becomes 12; missing keys leave 0.
     */
    private   int            originY;
    private   int            originX;
    /**
     * Cast to FrameLayout's params type, so the card's parent must be a FrameLayout or
     * onCreateView throws a ClassCastException.
     */
    private FrameLayout.LayoutParams params;
    /**
     * Only onForecast and onNotify do any work; the other callbacks are accepted and ignored.
     */
    private QuestionView.QuestionViewListener onQuestionViewListener = new QuestionView.QuestionViewListener() {
        @Override
        public void onTimerClick() {

        }

        @Override
        public void onRuleClick() {

        }

        @Override
        public void onLinkClick(String url, String asset) {

        }

        @Override
        public void onHelpLinksClick() {

        }

        @Override
        public void onFocusInput(int y, int h) {
        }

        @Override
        public void onForecast(Forecast forecast, Question question) {
            // Only the answer taken from the forecast goes to the presenter, together with the
            // question it was made for.
            getPresenter().onForecast(forecast.getQuestionAnswer(), question);
        }

        @Override
        public void onNotify(boolean isNotify) {
            getPresenter().onRemind(isNotify);
        }

        @Override
        public void onBind() {
        }
    };

    @Override
    public void showSwipeOnboarding() {
        // Outside the multi-card pager there is nothing to swipe, so the overlay is not shown
        // there.
        if (!(getActivity() instanceof MultiQuestionCardsActivity)) {
            return;
        }

        // consume all touches so the onboarding overlay blocks the card below it
        swipeBorderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        swipeBorderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the question under "QUESTION", the key initPresenter reads back. The geometry keys
     * used by the enter animation are not set here, and Bundle returns 0 for any of them that are
     * absent.
     */
    public static QuestionCardFragment newInstance(Question question) {
        QuestionCardFragment fragment = new QuestionCardFragment();
        Bundle args = new Bundle();
        args.putSerializable("QUESTION", question);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the card geometry from the arguments and applies the asset and question text widths at
     * once; the rest only builds animators. animatorSet pulls the card to (0,0), runs the header
     * height from image_height to the current header height, and blends the asset badge and root
     * background between two colours. backAnimation groups the reverse position, width and header
     * ranges.
     */
    private void runEnterAnimation() {
        int initWidth = questionView.getWidth();
        int assetWidth = getArguments().getInt("asset_text_width");
        int questionWidth = getArguments().getInt("question_text_width");
        int initialHeaderHeight = questionView.getHeaderHeight();
        int finalHeaderHeight = getArguments().getInt("image_height");


        questionView.setAssetWidth(assetWidth);
        questionView.setTextQuestionWidth(questionWidth);

        ObjectAnimator xAnim = ObjectAnimator.ofFloat(questionView, "X", 0);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(questionView, "Y", 0);
        backAnimation = new AnimatorSet();
        backAnimation.setDuration(1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1);

        float[] statusIconBounds = new float[]{
                getArguments().getInt("status_icon_x"),
                getArguments().getInt("status_icon_y")
        };
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        ValueAnimator headerImageAnim = ValueAnimator.ofInt(finalHeaderHeight, initialHeaderHeight);
        headerImageAnim.addUpdateListener(animation -> {
            questionView.setHeaderHeight((int) animation.getAnimatedValue());
        });
        ValueAnimator backgroundColorAnim = ValueAnimator.ofArgb(Color.parseColor("#000d0520"), Color.parseColor("#0d0520"));
        backgroundColorAnim.addUpdateListener(animation -> {
            rootView.setBackgroundColor((int) animation.getAnimatedValue());
        });
        ValueAnimator assetBageAnim = ValueAnimator.ofArgb(Color.parseColor("#2f2939"), Color.parseColor("#1a112c"));
        assetBageAnim.addUpdateListener(animation -> {
            questionView.setHeaderAssetLayout((int) animation.getAnimatedValue());
        });


        // with() makes all four animators start together with the X animator when the set plays.
        backAnimation.play(ObjectAnimator.ofFloat(questionView, "X", originX)).with(ObjectAnimator.ofFloat(questionView, "Y", originY)).with(
                ValueAnimator.ofInt(initWidth, originWidth)
        ).with(ValueAnimator.ofInt(initialHeaderHeight, finalHeaderHeight));

        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(xAnim).with(yAnim).with(headerImageAnim).with(assetBageAnim).with(backgroundColorAnim);
        animatorSet.setInterpolator(new DecelerateInterpolator());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_question_card, container, false);
        ButterKnife.bind(this, v);
        // With overlap off, the entering transition waits until the exiting one has finished.
        setAllowEnterTransitionOverlap(false);
        // Finishes the whole host activity, not just this card.
        closeCardBtn.setOnClickListener(view -> {
            getActivity().finish();
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // fade in the close button background over the first quarter of the root view height
                int h = v.getHeight() / 4;
                // Updates only while the new or the previous offset is within h, so a fast scroll
                // that jumps past h still gets one last update at full strength, and further
                // scrolling below that does nothing. With a root height of 800, h is 200: scrollY
                // 100 gives a backdrop alpha of 100*126/200 = 63 and a button alpha of 130/200 =
                // 0.65. A jump from 190 to 300 clamps to 200, giving 126 and 1.15, which is capped
                // to 1.
                if (scrollY <= h || oldScrollY <= h) {
                    int clampedY = Math.min(scrollY, h);
                    int a = (int) ((clampedY * 126f) / (float) h);
                    Log.d("ssss", String.format("scrollY: %d, h:%d, alpha: %d", scrollY, h, a));

                    closeCardBtnLayout.setBackgroundColor(Color.argb(a, 0, 0, 0));
                    float alpha = ((float) clampedY + 30) * 1f / (float) h;
                    closeCardBtn.setAlpha((alpha >= 1f) ? 1f : alpha);
                }
            }
        });
        // Runs only on a fresh start that has arguments; after a state restore the enter setup is
        // skipped.
        if (savedInstanceState == null &&
                getArguments() != null
                ) {
            questionView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first so it runs only once. Returning
                            // false cancels this drawing pass, so the first frame is drawn after
                            // runEnterAnimation has applied the text widths.
                            questionView.getViewTreeObserver().removeOnPreDrawListener(this);
                            runEnterAnimation();
                            return false;
                        }
                    });
        }

        params = (FrameLayout.LayoutParams) questionView.getLayoutParams();

        questionView.setOnQuestionViewListener(onQuestionViewListener);

        if (getArguments() != null) {
            originY = (int) getArguments().getFloat("y");
            originX = (int) getArguments().getFloat("x");
            originWidth = getArguments().getInt("width");
            originalCurrentImageHeight = getArguments().getInt("image_height");
        }

        // The got-it button and the close button both hide the overlay and log the same close
        // event.
        gotidButton.setOnClickListener(view -> {
            getPresenter().logCloseOnBoarding();
            swipeBorderLayout.setVisibility(View.GONE);
        });


        closeButton.setOnClickListener(view -> {
            getPresenter().logCloseOnBoarding();
            swipeBorderLayout.setVisibility(View.GONE);
        });

        return v;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Joins the activity's swipe listener list so that pager swipes reach onSwipe. An
        // exception from the list is printed and swallowed, which leaves the card unregistered.
        if (getActivity() instanceof MultiQuestionCardsActivity) {
            if (((MultiQuestionCardsActivity) getActivity()).onPageSwipeList != null) {
                try {
                    ((MultiQuestionCardsActivity) getActivity()).onPageSwipeList.add(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        // Leaves the list before super.onDetach, which undoes the add made in onAttach so swipes
        // stop reaching a detached card.
        if (getActivity() instanceof MultiQuestionCardsActivity) {
            if (((MultiQuestionCardsActivity) getActivity()).onPageSwipeList != null) {
                try {
                    ((MultiQuestionCardsActivity) getActivity()).onPageSwipeList.remove(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onDetach();
    }

    @Override
    public void onSwipe(boolean isLeft) {
        // Checking visibility first means only the first swipe after the overlay appears hides it
        // and logs; later swipes do nothing.
        if (swipeBorderLayout.getVisibility() == View.VISIBLE) {
            swipeBorderLayout.setVisibility(View.GONE);
            getPresenter().logSwipeOnboarding();
        }
    }

    @Override
    public void closeActivity(String message) {
    }


    private interface OnMovementListener {
        void onMove(int pixels);

        void onUp();
    }


    @Override
    protected QuestionCardContract.Presenter initPresenter() {
        // opened is true only when the arguments carry a "from" string; the question comes from
        // the "QUESTION" key set by newInstance.
        boolean opened = getArguments() != null && getArguments().getString("from") != null;
        Question question = getArguments() != null ? (Question) getArguments().getSerializable("QUESTION") : null;
        QuestionCardPresenter mPresenter = null;
        if (question != null) {
            mPresenter = new QuestionCardPresenter(question, opened);
        }
        // With the fragment as lifecycle owner, LiveData delivers updates only while the fragment
        // is at least started and removes the observer when the fragment is destroyed.
        mPresenter.getQuestionLiveData().observe(this, new Observer<Question>() {
            @Override
            public void onChanged(@Nullable Question question) {
                // The card is rebound before the activity is told. A failure in the activity
                // update is printed and does not undo the bind.
                bindData(question);

                try {
                    if (getActivity() instanceof MultiQuestionCardsActivity) {
                        ((MultiQuestionCardsActivity) getActivity()).updateQuestion(question);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return mPresenter;
    }

    private void bindData(Question question) {
        // The first question builds a behavior through BehaviorFabric, and later questions update
        // that same behavior in place. The behavior type is therefore fixed by the first question
        // this card sees.
        if (questionView.getBehavior() == null) {
            AbstractQuestionViewBehavior behavior = BehaviorFabric.build(question);
            questionView.setBehavior(behavior);
        } else {
            questionView.getBehavior().updateQuestion(question);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (questionView != null) {
        }
    }

    @Override
    public void setQuestion(Question question) {
        // A question that arrives before the presenter exists is dropped, not queued.
        if (getPresenter() == null) {
            return;
        }

        getPresenter().setQuestions(question);
    }

    @Override
    public void showFailedForecastMessage(String message, Question question) {
        showMessageDialog("Error", message);
        // After the error dialog is shown, the card is made editable again so the answer can be
        // changed.
        questionView.getBehavior().setEditable();
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }


    /**
     * Wraps a GestureDetector that turns vertical scrolls into a running offset for an
     * OnMovementListener and reports a fling as the end of the movement. y starts at 0, and each
     * onScroll adds distanceY, which is positive when the finger moves up. Two scrolls of 15 and
     * 10 pixels therefore report 15 and then 25. Nothing here resets y between gestures, and dY
     * appears only in the log line.
     */
    private class MovementHelper {
        private GestureDetector                   mGestureDetector;
        private QuestionCardFragment.OnMovementListener onMovementListener;
        private float                                   y;
        private float                                   dY;


        public OnMovementListener getOnMovementListener() {
            return onMovementListener;
        }

        public void setOnMovementListener(OnMovementListener onMovementListener) {
            this.onMovementListener = onMovementListener;
        }

        public GestureDetector getGestureDetector() {
            return mGestureDetector;
        }

        /**
         * The event itself is not used; only the end of the movement is forwarded, and only when a
         * listener is set.
         */
        public void onUp(MotionEvent event) {
            if (getOnMovementListener() != null) {
                getOnMovementListener().onUp();
            }
        }

        public MovementHelper(Context context, float dY) {
            this.dY = dY;
            this.y = 0.0f;
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    y += distanceY;

                    if (getOnMovementListener() != null) {
                        getOnMovementListener().onMove((int) y);
                    }
                    Log.d("gesture", String.format("y: %f, dY: %f, questionView.Y: %f", y, dY, questionView.getY()));
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    Log.d("gesture", "ON_DOWN");
                    return super.onDown(e);
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    Log.d("gesture", "ON_FLING");
                    onUp(e2);
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

            });
        }

    }

}
