/*
 * Framework transition that animates a TextView's text size between two scenes. Capture takes the
 * size in pixels, preferring a value saved under its key in the Bundle tagged at
 * R.id.tag_transition_extra_properties over the view's current size; createAnimator interpolates
 * linearly and applies each frame's size in pixel units. addExtraProperties records the current
 * size into such a Bundle.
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
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovia.R;

public class TextSizeTransition extends Transition {

    private static final String PROPNAME_TEXT_SIZE = "lanvovia:textSizeTransition:textSize";
    private static final String[] TRANSITION_PROPERTIES = {PROPNAME_TEXT_SIZE};

    public TextSizeTransition() {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextSizeTransition(Context context, AttributeSet attrs) {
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
        // Only TextViews get an entry; getTextSize reports pixels, which is why the animator later
        // sets the size with COMPLEX_UNIT_PX rather than sp.
        if (transitionValues.view instanceof TextView) {
            float textSize;
            Bundle bundle = (Bundle) transitionValues.view.getTag(R.id.tag_transition_extra_properties);
            if (bundle != null && bundle.containsKey(PROPNAME_TEXT_SIZE)) {
                textSize = bundle.getFloat(PROPNAME_TEXT_SIZE);
            } else {
                textSize = ((TextView) transitionValues.view).getTextSize();
            }
            transitionValues.values.put(PROPNAME_TEXT_SIZE, textSize);
        }
    }

    @Nullable
    @Override
    public Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // Null when the view exists in only one scene, so no animation runs.
        if (startValues == null || endValues == null) return null;
        float startTextSize = (Float) startValues.values.get(PROPNAME_TEXT_SIZE);
        float endTextSize = (Float) endValues.values.get(PROPNAME_TEXT_SIZE);
        TextView view = (TextView) endValues.view;

        FloatEvaluator evaluator = new FloatEvaluator();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float percent = valueAnimator1.getAnimatedFraction();
            // Truncated to whole pixels: from 15 to 20 px, fraction 0.3 gives 16.5, applied as 16,
            // so the size moves in 1 px steps and reaches 20 only at fraction 1.
            int widthS = (int) evaluator.evaluate(percent, startTextSize, endTextSize).floatValue();
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, widthS);
        });
        return valueAnimator;
    }

    /**
     * Saves the pixel size under the key captureValues checks first.
     */
    public static void addExtraProperties(TextView view, Bundle bundle) {
        bundle.putFloat(PROPNAME_TEXT_SIZE, view.getTextSize());
    }
}
