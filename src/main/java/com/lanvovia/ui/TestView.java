/*
 * Compound view that inflates view_test_01 into itself. After startAnimation has run, each header
 * tap swaps between two ConstraintSet layouts with an animated transition and cross-fades the text
 * view's background. startAnimation captures the current constraints and loads the target layout,
 * and the click listener switches between them using the shared set flag. On devices below API 19
 * no listener is installed, so taps do nothing.
 */
package com.lanvovia.ui;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;

public class TestView extends FrameLayout {
    private LayoutInflater inflater;

    @BindView(R.id.image_header) ImageView imageHeader;
    @BindView(R.id.root) ConstraintLayout root;
    @BindView(R.id.text_view) TextView textView;

    public TestView(@NonNull Context context) {
        this(context, null);
    }

    public TestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true the children go directly under this FrameLayout, so
        // ButterKnife can find them when searching this view.
        inflater.inflate(R.layout.view_test_01, this, true);
        ButterKnife.bind(this, this);

    }

    public int getHeaderImageHeight() {
        return imageHeader.getHeight();
    }

    /**
     * The cast requires the header's parent to be a LinearLayout; with any other parent it throws
     * ClassCastException.
     */
    public void setHeaderImageHeight(int height) {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) imageHeader.getLayoutParams();
        params.height = height;
        imageHeader.setLayoutParams(params);
    }

    /**
     * The flag is false while the first state is shown and true after a tap has applied the
     * second; startAnimation reads it to pick which layout to load.
     */
    boolean set = false;
    public void startAnimation() {
        final ConstraintSet constraint1 = new ConstraintSet();
        // This snapshot of the constraints as currently laid out is what a later tap returns to.
        constraint1.clone(root);

        final ConstraintSet constraint2 = new ConstraintSet();
        // Example: with set false the target is view_test_02, and a call made after an odd number
        // of taps loads view_test_01 instead.
        constraint2.load(getContext(), !set ? R.layout.view_test_02 : R.layout.view_test_01);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final AutoTransition autoTransition = new AutoTransition();
            autoTransition.setDuration(1300);
            autoTransition.setInterpolator(new AccelerateDecelerateInterpolator());

            // The cast requires the text view's background to be a TransitionDrawable.
            final TransitionDrawable transition = (TransitionDrawable) textView.getBackground();

            // Each click toggles between the two layouts and cross-fades the text background
            imageHeader.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When set is false the loaded layout constraint2 is applied, and when it is
                    // true the snapshot constraint1 is restored.
                    ConstraintSet set1 = set ? constraint1 : constraint2;

                    // This must come before applyTo so the transition records the old positions
                    // before the constraints change.
                    TransitionManager.beginDelayedTransition(root, autoTransition);
                    set1.applyTo(root);

                    if(!set) {
                        // It uses the same 1300 ms as the layout transition, so the fade and the
                        // movement finish together.
                        transition.startTransition(1300);
                    } else {
                        transition.reverseTransition(1300);
                    }

                    set = !set;
                }
            });
        }

    }
}
