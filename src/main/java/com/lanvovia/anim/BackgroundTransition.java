/*
 * Framework transition that animates a view's background color between two scenes. Each capture
 * pass records one color per view, taking it from an extras Bundle stored as the view's tag under
 * R.id.tag_transition_extra_properties if present, otherwise from the view's current background;
 * createAnimator then blends start into end frame by frame. addExtraProperties fills such a Bundle
 * so a caller can fix the start color before the view changes.
 */
package com.lanvovia.anim;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.R;

public class BackgroundTransition extends Transition {

    private static final String PROPNAME_TEXT_COLOR = "lanvovia:textColorTransition:backgroundColor";
    private static final String[] TRANSITION_PROPERTIES = {PROPNAME_TEXT_COLOR};

    public BackgroundTransition() {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BackgroundTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    @Override
    public String[] getTransitionProperties() {
        return TRANSITION_PROPERTIES;
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureStartValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    private void captureValues(@NonNull TransitionValues transitionValues) {
        // Priority: a color in the tag Bundle wins, then the color of a plain ColorDrawable
        // background, then transparent for any other drawable or for no background at all.
        if (transitionValues.view instanceof View) {
            Bundle bundle = (Bundle) transitionValues.view.getTag(R.id.tag_transition_extra_properties);
            int backgroundColor;
            if (bundle != null && bundle.containsKey(PROPNAME_TEXT_COLOR)) {
                backgroundColor = bundle.getInt(PROPNAME_TEXT_COLOR);
            } else {
                Drawable background = transitionValues.view.getBackground();
                if (background instanceof ColorDrawable) {
                    backgroundColor = ((ColorDrawable) background).getColor();
                } else {
                    backgroundColor = Color.TRANSPARENT;
                }
            }
            transitionValues.values.put(PROPNAME_TEXT_COLOR, backgroundColor);
        }
    }

    @Nullable
    @Override
    public Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // No animator when the view is absent from either scene.
        if (startValues == null || endValues == null) return null;
        Integer startColor = (Integer) startValues.values.get(PROPNAME_TEXT_COLOR);
        Integer endColor = (Integer) endValues.values.get(PROPNAME_TEXT_COLOR);

        View view = endValues.view;

        ArgbEvaluator evaluator = new ArgbEvaluator();
        // The animator only supplies the fraction 0..1; ArgbEvaluator turns it into a color, so
        // fraction 0 gives the start color and 1 the end color.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float percent = valueAnimator1.getAnimatedFraction();
            int color = (int) evaluator.evaluate(percent, startColor, endColor);
            view.setBackgroundColor(color);
        });
        return valueAnimator;
    }

    /**
     * Stores the color under the key captureValues reads, falling back to a fixed dark color when
     * the background is not a plain color; the bundle must be set as the view's tag for a capture
     * to see it.
     */
    public static void addExtraProperties(View view, Bundle bundle) {
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            bundle.putInt(PROPNAME_TEXT_COLOR, ((ColorDrawable) background).getColor());
        } else {
            bundle.putInt(PROPNAME_TEXT_COLOR, Color.parseColor("#2e2938"));
        }

    }
}
