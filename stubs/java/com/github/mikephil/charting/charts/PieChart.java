/*
 * Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting, not served by the
 * registry here): a View that draws one slice per entry of its PieData, sized by value, in the
 * data set's colours, with an optional centre hole and a sweep-in animation. Legend, description
 * and value labels are not drawn.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private PieData data;
    private boolean drawHoleEnabled = true;
    private float phase = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    /** Value labels would show percents; none are drawn here. */
    public void setUsePercentValues(boolean enabled) {
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Sweeps the slices in over durationMillis. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text in
        // the chart.
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        if (total == 0) return;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left, top, left + size, top + size);
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getValue()) / total * phase;
            paint.setColor(set.getColor(i));
            canvas.drawArc(bounds, angle, sweep, true, paint);
            angle += sweep;
        }
        // Only the opaque hole is drawn here; MPAndroidChart by default also draws a
        // half-transparent ring around the hole.
        if (drawHoleEnabled) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), size / 4, paint);
        }
    }
}
