/*
 * Framework transition that animates a CardView's corner radius between two scenes. Capture
 * records the radius only for CardViews, preferring a value saved under its key in the tag Bundle
 * at R.id.tag_transition_extra_properties over the card's current radius; createAnimator
 * interpolates linearly and applies the radius on each frame. addExtraProperties saves the current
 * radius into such a Bundle so it can serve as the captured value later.
 */
package com.lanvovia.anim;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;

import com.lanvovia.R;

public class CardCornerTransition extends Transition {
    private static final String PROPNAME_CARD_CORNER_RADIUS = "lanvovia:cardCornerRadius:cornerRadius";
    private static final String[] TRANSITION_PROPERTIES = {PROPNAME_CARD_CORNER_RADIUS};

    /**
     * The only constructor takes attributes, so creating this transition in code needs a Context
     * and an AttributeSet.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CardCornerTransition(Context context, AttributeSet attrs) {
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
        // Views other than CardView get no entry, so both scenes must hold a CardView for
        // createAnimator to find values.
        if (transitionValues.view instanceof CardView) {
            Bundle bundle = (Bundle) transitionValues.view.getTag(R.id.tag_transition_extra_properties);
            float cornerRadius;
            if (bundle != null && bundle.containsKey(PROPNAME_CARD_CORNER_RADIUS)) {
                cornerRadius = bundle.getFloat(PROPNAME_CARD_CORNER_RADIUS);
            } else {
                cornerRadius = ((CardView) transitionValues.view).getRadius();
            }
            transitionValues.values.put(PROPNAME_CARD_CORNER_RADIUS, cornerRadius);
        }
    }

    @Nullable
    @Override
    public Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        if (startValues == null || endValues == null) return null;
        Float startCornerRadius = (Float) startValues.values.get(PROPNAME_CARD_CORNER_RADIUS);
        Float endCornerRadius = (Float) endValues.values.get(PROPNAME_CARD_CORNER_RADIUS);
        CardView view = (CardView) endValues.view;
        FloatEvaluator evaluator = new FloatEvaluator();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        // Linear: e.g. start 8 and end 0 give radius 6 at fraction 0.25 and 0 at 1; invalidate
        // makes the card redraw with the new corners.
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float percent = valueAnimator1.getAnimatedFraction();
            float cornerRadius = evaluator.evaluate(percent, startCornerRadius, endCornerRadius);
            Log.d("animation", String.valueOf(cornerRadius));
            view.setRadius(cornerRadius);
            view.invalidate();
        });
        return valueAnimator;
    }

    /**
     * Overwrites any radius already in the bundle under this key; captureValues sees it only once
     * the bundle is the view's tag.
     */
    public static void addExtraProperties(CardView view, Bundle bundle) {
        bundle.putFloat(PROPNAME_CARD_CORNER_RADIUS, view.getRadius());
    }
}
