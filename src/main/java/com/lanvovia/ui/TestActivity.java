/*
 * Activity that shows activity_test, binds its scroll view, TestView and root layout with
 * ButterKnife, and sets up the TestView animation on the first draw pass. The listener removes
 * itself before starting, so the setup runs only once even though onPreDraw fires before every
 * frame.
 */
package com.lanvovia.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.scroll_view) ScrollView scrollView;
    @BindView(R.id.test_view) TestView testView;
    @BindView(R.id.root) ConstraintLayout root;

    private int startHeaderHeight;
    private int endHeaderHeight;
    private int startColor;
    private int endColor;
    private int padding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Start the animation once the view has been laid out
        testView.getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            public boolean onPreDraw() {
                                testView.getViewTreeObserver().removeOnPreDrawListener(this);
                                testView.startAnimation();
                                // Returning false cancels this one draw pass, and the next pass
                                // draws with the new state.
                                return false;
                            }
                        });

    }

    private void startAnimation() {
    }

    private void moveViewInStartPosition() {

    }

    private void initAnimateVariables() {
        // getHeight is 0 before layout, so both values are 0 if this runs too early; once laid
        // out, a 100 px header gives a start height of 500.
        startHeaderHeight = (int) (testView.getHeaderImageHeight() *  5f);
        endHeaderHeight = testView.getHeaderImageHeight();
    }

    private void setStartViewSize() {
        // setPadding takes raw pixels, not dp.
        root.setPadding(50,50,50,50);
    }
}
