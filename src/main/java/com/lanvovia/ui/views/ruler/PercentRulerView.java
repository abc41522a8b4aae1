/*
 * Draws a 0–100 percent ruler as a custom View and lets the user change the percent by dragging.
 * onDraw picks the horizontal or vertical routine from mOrientation. Each routine places a tick
 * every mScale units, makes ticks wide at mMultiple steps, draws a colored line at mPercent and
 * can draw a gradient on one side of it. Touch events are turned into whole-percent steps that go
 * through setPercent, which clamps to 0–100, posts onChangedPercent on the main looper and
 * redraws. Percent, scale, multiple and the extreme-segment flag are kept across state saves
 * through RulerSavedState.
 */
package com.lanvovia.ui.views.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanvovia.R;

public class PercentRulerView extends View {
    /**
     * One main-looper Handler shared by all instances; every listener callback is posted through
     * it, so callbacks run on the main thread after the current touch handler or setter call has
     * returned.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static int HORIZONTAL = 0;
    private static int VERTICAL = 1;
    /**
     * Paint for Percent ruler and indicator line of default value.
     */
    private Paint rulerPaint, numberPaint, percentLinePaint;


    /**
     * The default percent value to show.
     */
    private int mPercent;

    /**
     * parameter to indicate the scaling of dashes shown of the ruler;
     * 1 means a dash is shown for every unit of the range 0-100,
     * 5 means a dash is shown for every 5 units,
     * and so on...
     */
    private int mScale;
    /**
     * parameter to indicate at which interval wide dashes and text numbers will be displayed.
     */
    private int mMultiple;

    /**
     * Parameter to indicate whether the first dash "0" and the last dash "100" should be displayed or not.
     */
    private boolean mIsShowExtremeSegment;

    /**
     * Single Tick Width
     */
    private float mRulerSmallWidth;

    /**
     * multiple Tick Width
     */
    private float mRulerWideWidth;

    /**
     * Numbers Text Size
     */
    private float mTextSize, mTextPadding;

    /**
     * Ruler paint color
     */
    private int mRulerColor;
    /**
     * Percent line stroke color
     */
    private int mPercentLineColor;

    /**
     * Percent line stroke width
     */
    private int mPercentLineStrokeWidth;

    /**
     * Flag to check whether the ruler is fixed or user can change the ruler values or not
     */
    private boolean mEditable;

    /**
     * Holds HORIZONTAL or VERTICAL; selects the draw routine in onDraw and whether drags read x or
     * y.
     */
    private int mOrientation;

    private int gradient;
    /**
     * Loaded only when the gradient attribute gives a non-zero resource id; otherwise it stays
     * null and drawing skips it.
     */
    private Drawable gradientDrawable;

    /**
     * Refreshed during a drag when more than 11 ms have passed since the last refresh and a
     * vibrator service was found.
     */
    private long lastPercentChangedTimestamp;
    /**
     * p1 is the touch-down point and is null outside a gesture; p2 is the latest move point, used
     * only to classify the drag direction against p1.
     */
    private Point p1, p2;

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; move handling and the cancel
     * callback depend on it.
     */
    private boolean isTouchDown;

    /**
     * Becomes true once a move exceeds 6 px on either axis with unequal axis distances; reset on
     * down, up and cancel so each gesture is classified afresh.
     */
    private boolean isMovingRecognized = false;
    /**
     * 0 for horizontal
     * 1 for vertical
     */
    private int movingDirection = -1;
    /**
     * Percent before the last whole-percent step of a drag; ACTION_UP falls back to it when the
     * drag ends on exactly 50.
     */
    private int previousPercentValue;
    /**
     * Set by the first handled move after ACTION_DOWN; gates the ACTION_UP rollback and its
     * onStopRuling callback.
     */
    private boolean isMoved = false;

    private GestureDetector mGestureDetector;
    private Vibrator vibrator;
    /**
     * Main-axis position (y when vertical, x otherwise) at which the last whole-percent step was
     * applied; drag distance is measured from here.
     */
    float lastMainCoordinate;

    public PercentRulerView(Context context) {
        super(context);
        initialize(context, null);
    }

    public PercentRulerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public PercentRulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    public PercentRulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }

    /**
     * Sets defaults first so that every attribute missing from XML keeps them. With no attrs the
     * paints are configured from the defaults before the method returns.
     */
    private void initialize(final Context context, @Nullable AttributeSet attrs) {
        // Default is horizontal
        mOrientation = HORIZONTAL;

        mEditable = true;
        mPercent = 50;
        mScale = 5;
        mIsShowExtremeSegment = false;
        mMultiple = 25;
        mTextSize = 48f;
        mRulerSmallWidth = 25f;
        // Default 45 px: wide ticks are 20 px longer than small ones.
        mRulerWideWidth = mRulerSmallWidth + 20f;
        mTextPadding = 12f;
        mRulerColor = Color.WHITE;
        mPercentLineColor = Color.parseColor("#FF3EECC8");
        mPercentLineStrokeWidth = 5;

        rulerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        percentLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The move handler checks this for null before using it.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (attrs == null) {
            applyPaintAttributes();
            return;
        }
        // Values go straight into the fields without passing through setPercent, so no range clamp
        // or listener post happens here.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.PercentRulerView);
        mPercent = arr.getInt(R.styleable.PercentRulerView_percent, mPercent);
        mScale = arr.getInt(R.styleable.PercentRulerView_scale, mScale);
        mMultiple = arr.getInt(R.styleable.PercentRulerView_multiple, mMultiple);
        mPercentLineStrokeWidth = arr.getInt(R.styleable.PercentRulerView_percentLineStrokeWidth, mPercentLineStrokeWidth);
        mIsShowExtremeSegment = arr.getBoolean(R.styleable.PercentRulerView_showExtremeSegment, mIsShowExtremeSegment);
        mTextSize = arr.getDimension(R.styleable.PercentRulerView_textSize, mTextSize);
        mRulerSmallWidth = arr.getDimension(R.styleable.PercentRulerView_rulerSmallWidth, mRulerSmallWidth);
        mRulerWideWidth = arr.getDimension(R.styleable.PercentRulerView_rulerWideWidth, mRulerWideWidth);
        mTextPadding = arr.getDimension(R.styleable.PercentRulerView_textPadding, mTextPadding);
        mRulerColor = arr.getColor(R.styleable.PercentRulerView_rulerColor, mRulerColor);
        mPercentLineColor = arr.getColor(R.styleable.PercentRulerView_percentLineColor, mPercentLineColor);
        gradient = arr.getResourceId(R.styleable.PercentRulerView_gradient, 0);
        // The gradient attribute is optional
        if (gradient != 0)
            gradientDrawable = ContextCompat.getDrawable(context, gradient);
        // Returns the TypedArray to the framework; it must not be read after this.
        arr.recycle();

        applyPaintAttributes();
    }

    /**
     * Copies the stored colors, text size and stroke width into the paints; the percent line and
     * labels are drawn with these paints, not read from the fields at draw time.
     */
    private void applyPaintAttributes() {
        percentLinePaint.setStrokeWidth(getPercentLineStrokeWidth());
        percentLinePaint.setColor(getPercentLineColor());
        rulerPaint.setColor(getRulerColor());
        numberPaint.setTextSize(getTextSize());
        numberPaint.setColor(getRulerColor());
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state so View's own saved data is restored alongside the ruler's.
        RulerSavedState savedState = new RulerSavedState(super.onSaveInstanceState());

        // Only these four values are saved; colors, sizes, the editable flag and orientation come
        // back from XML or defaults when the view is recreated.
        savedState.setPercent(getPercent());
        savedState.setScale(getScale());
        savedState.setMultiple(getMultiple());
        savedState.setShowExtremeSegment(isShowExtremeSegment());
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state not produced by this class's onSaveInstanceState goes to View unchanged.
        if (!(state instanceof RulerSavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            RulerSavedState savedState = (RulerSavedState) state;
            // Fields are assigned directly, so no clamp is applied and no onChangedPercent is
            // posted on restore.
            mPercent = savedState.getPercent();
            mScale = savedState.getScale();
            mMultiple = savedState.getMultiple();
            mIsShowExtremeSegment = savedState.isShowExtremeSegment();
            super.onRestoreInstanceState(savedState.getSuperState());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The minimum is the suggested minimum (from the background or minWidth/minHeight) plus
        // padding.
        final int minw = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        final int minh = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();

        final int w = measureDimension(minw, widthMeasureSpec);
        final int h = measureDimension(minh, heightMeasureSpec);

        setMeasuredDimension(w, h);
    }

    /**
     * EXACTLY takes the spec size, AT_MOST the smaller of minimum and limit, UNSPECIFIED the
     * minimum. Example: a minimum of 120 with AT_MOST 100 gives 100 and logs the warning; EXACTLY
     * 300 gives 300.
     */
    private int measureDimension(int minw, int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(minw, size);
        } else {
            result = minw;
        }

        if (result < minw) {
            Log.e("ChartView", "The view is too small, the content might get cut");
        }
        return result;
    }

    public PercentRulerEventListener getOnPercentRulerEventListener() {
        return onPercentRulerEventListener;
    }

    public void setOnPercentRulerEventListener(PercentRulerEventListener onPercentRulerEventListener) {
        this.onPercentRulerEventListener = onPercentRulerEventListener;
    }

    private PercentRulerEventListener onPercentRulerEventListener;

    /**
     * Events pass two phases: a drag that has no direction yet is tested for one, then the action
     * switch updates the percent. Returning true on down keeps the rest of the gesture coming to
     * this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("ruler", String.format("event %d", event.getAction()));

        // Until a direction is known, each move is compared with the down point. Equal horizontal
        // and vertical distances, including no movement, leave it unclassified; otherwise more
        // than 6 px on either axis fixes the direction to the larger axis. Example: p1 (100,100),
        // p2 (110,103) gives 10 and 3, so horizontal (0).
        if (!isMovingRecognized && event.getAction() == MotionEvent.ACTION_MOVE) {
            p2 = new Point((int) event.getX(), (int) event.getY());
            movingDirection = -1;
            if (Math.abs(p2.x - p1.x) != Math.abs(p2.y - p1.y)) {
                if ((Math.abs(p2.x - p1.x) > 6 || Math.abs(p2.y - p1.y) > 6)) {
                    isMovingRecognized = true;
                   if(Math.abs(p2.x - p1.x) > Math.abs(p2.y - p1.y)) {
                        movingDirection = 0; //HORIZONTAL
                    } else {
                        movingDirection = 1; // VERTICAL
                    }
                }
            }
            Log.d("ruler", String.format("p1,xy: %d, %d; p2.xy: %d, %d", p1.x, p1.y, p2.x, p2.y));
            Log.d("ruler", String.format("p2.x - p1.x: %d; p2.y - p1.y: %d", p2.x - p1.x, p2.y - p1.y));
            Log.d("ruler", String.format("moving direction: %d", movingDirection));
        }

        // Once a drag is classified as vertical, the parent may intercept again and the event gets
        // default View handling, so a vertically scrolling container can take over the gesture.
        if(isMovingRecognized && event.getAction() == MotionEvent.ACTION_MOVE && (movingDirection == 1) && isTouchDown && p1 != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
            Log.d("ruler", String.format("skip 1"));
            return super.onTouchEvent(event);
        }

        // A non-editable ruler never changes its percent from touch and never claims the gesture.
        if (!isEditable()) {
            Log.d("ruler", String.format("skip 2"));
            return super.onTouchEvent(event);
        }

        // Stops ancestors from intercepting the rest of this gesture while the ruler handles it.
        getParent().requestDisallowInterceptTouchEvent(true);

        switch (event.getAction()) {

            // Starts a gesture: clears both drag flags, records the down point and the main-axis
            // coordinate, and posts onStartRuling.
            case MotionEvent.ACTION_DOWN:
                Log.d("ruler", "ACTION_DOWN");
                isMovingRecognized = false;
                isMoved = false;
                p1 = new Point((int) event.getX(), (int) event.getY());
                isTouchDown = true;
                lastMainCoordinate = mOrientation == VERTICAL ? event.getY() : event.getX();
                Log.d("ruler", String.format("down y: %f", lastMainCoordinate));
                if (getOnPercentRulerEventListener() != null)
                    HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            getOnPercentRulerEventListener().onStartRuling();
                        }
                    });
                return true;

            case MotionEvent.ACTION_UP:
                Log.d("ruler", "ACTION_UP");
                isMovingRecognized = false;
                p1 = null;
                isTouchDown = false;


                // A drag that lands exactly on 50 is reset to the value before its last step.
                // Example: steps 47 → 49 → 50 leave previousPercentValue 49, so the ruler returns
                // to 49. If a zero-step move followed, previousPercentValue is 50 and the value
                // stays. Either way setPercent posts onChangedPercent again.
                if (getPercent() == 50 && isMoved) {
                    setPercent(previousPercentValue);
                }

                // onStopRuling is posted only when at least one move was handled, so a plain tap
                // does not produce it.
                if (getOnPercentRulerEventListener() != null && isMoved)
                    HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            getOnPercentRulerEventListener().onStopRuling();
                        }
                    });
                return false;

            // Unlike ACTION_UP, cancel posts onStopRuling whenever a touch was down, moved or not,
            // and does no rollback at 50.
            case MotionEvent.ACTION_CANCEL:
                boolean wasTouchDown = isTouchDown;
                isMovingRecognized = false;
                p1 = null;
                isTouchDown = false;
                if (getOnPercentRulerEventListener() != null && wasTouchDown)
                    HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            getOnPercentRulerEventListener().onStopRuling();
                        }
                    });
                return false;

            case MotionEvent.ACTION_MOVE:
                Log.d("ruler", "ACTION_MOVE");

                // A move without a preceding handled down gets default handling.
                if (!isTouchDown) {
                    return super.onTouchEvent(event);
                }

                isMoved = true;

                // Distance from the last applied position, positive when the finger goes up
                // (vertical) or left (horizontal).
                float dY = lastMainCoordinate
                        - (mOrientation == VERTICAL ? event.getY() : event.getX());
                Log.d("ruler", String.format("dY:%f", dY));

                dY *= 1.3f; // scales the drag distance before converting it to percent
                // Dividing by minus the width makes a rightward drag raise the percent; dividing
                // by the height makes an upward drag raise it. The cast truncates toward zero.
                // Example: width 1000, x from 200 to 240: dY is -40, scaled to -52, divided by
                // -1000 and multiplied by 100 gives 5.2, so +5.
                int dPercent = (int) (dY / (mOrientation == VERTICAL ? this.getHeight() : -this.getWidth()) * 100f);
                Log.d("ruler", String.format("x:%f, lastMainCoordinate:%f, dPercent: %d, width:%d", event.getX(), lastMainCoordinate, dPercent, this.getWidth()));
                // lastMainCoordinate moves only when a whole step is produced, so slow drags of
                // under one percent per event add up until they reach a step.
                if(dPercent != 0) {
                    lastMainCoordinate = mOrientation == VERTICAL ? event.getY() : event.getX();

                    // At 100 pushing higher, or at 0 pushing lower, the event is consumed without
                    // calling setPercent, so the ends do not post repeated onChangedPercent calls.
                    if ((getPercent() == 100) && (getPercent() + dPercent > 100)
                            || ((getPercent() == 0) && (getPercent() + dPercent < 0)))
                        return true;

                    // Remembered for the ACTION_UP rollback at 50.
                    previousPercentValue = getPercent();

                    // add move dy
                    setPercent(getPercent() + dPercent);

                    if (System.currentTimeMillis() - lastPercentChangedTimestamp > 11 && vibrator != null) {
                        lastPercentChangedTimestamp = System.currentTimeMillis();
                    }
                } else {
                    // A move too small for a step still sets the rollback value to the current
                    // percent.
                    previousPercentValue = getPercent();
                }
                return true;

        }
        // Actions not listed, such as secondary-pointer events, return false.
        return false;
    }

    /**
     * Draws left to right with 0 at the left edge, with ticks hanging from the top and bottom
     * edges. The percent line, gradient, ticks and labels appear only when editable; the faint
     * border is always drawn.
     */
    private void onHorizontalDraw(Canvas canvas, int height, int width) {
        int numberOfTicks;
        int startPoint;
        float rulerHeight;
        int extremeTickFactor = 2;

        float textHeight = getRulerSmallWidth();

        // A scale of 0 would divide by zero in 100 / scale, so it falls back to two ticks.
        if (getScale() != 0)
            numberOfTicks = (100 / getScale()) + 1;
        else
            numberOfTicks = 2;


        // Pixels between ticks. Example: width 1000 and scale 5 give 50 px, with 21 ticks from 0
        // to 100.
        float eachTickHeight = (getWidth() / 100f) * getScale();

        float percentLineThickness;
        // The value is the distance of the percent line from the right edge; the half-stroke shift
        // keeps the stroke inside the view at both ends. With the stroke halved as an integer,
        // width 1000 and stroke 5: percent 30 gives 698, so the line is at x 302; percent 100
        // gives 2, line at 998; percent 0 gives 998, line at 2.
        if ((100 - getPercent()) == 0)
            percentLineThickness = width * (1 - (getPercent() / 100f)) + (getPercentLineStrokeWidth() / 2);
        else
            percentLineThickness = width * (1 - (getPercent() / 100f)) - (getPercentLineStrokeWidth() / 2);
        Log.d("ruler", String.format("percent 2: %d", getPercent()));
        //Draw Percent Line Indicator
        if (isEditable()) {
            // Check if it is in edit mode then only draw percent line indicator
            canvas.drawLine(getWidth() - percentLineThickness, 0, getWidth() - percentLineThickness, height, percentLinePaint);
        }

        if(gradientDrawable != null && isEditable()) {
            // The gradient fills from the left edge up to the percent line, for example 0 to 302
            // in the case above.
            gradientDrawable.setBounds(0, 0, getWidth() - (int) percentLineThickness, height);
            gradientDrawable.draw(canvas);
        }

        // Only if edit mode then draw the ruler line
        if (isEditable()) {
            //Draw Ruler
            for (int i = 0; i < numberOfTicks; i++) {

                startPoint = (int) (eachTickHeight * i);

                // Nudges ticks so the end ticks are not clipped: the last moves to width − 2, the
                // first to 3, positions below 51 px move 2 px left and the rest 2 px right.
                if (startPoint >= width) startPoint = width - extremeTickFactor;
                else if (startPoint == 0) startPoint = extremeTickFactor + 1;
                else if (startPoint < 51) startPoint -= extremeTickFactor;
                else startPoint += extremeTickFactor;

                int iScale = i * getScale();
                // A tick is wide when its value is a multiple of mMultiple, except that 0 and 100
                // stay small unless the extreme segment is shown. Example: scale 5 and multiple 25
                // give wide ticks at 25, 50 and 75.
                if ((iScale % getMultiple() == 0) && (isShowExtremeSegment() || (!isShowExtremeSegment() && (iScale != 0 && iScale != 100)))) {
                    // Wide line
                    rulerPaint.setStrokeWidth(4f);
                    rulerHeight = getRulerWideWidth();
                } else {
                    // Small line
                    rulerPaint.setStrokeWidth(3f);
                    rulerHeight = getRulerSmallWidth();
                }
                rulerPaint.setColor(getRulerColor());

                canvas.drawLine(startPoint, 0, startPoint, rulerHeight, rulerPaint);
                canvas.drawLine(startPoint, height, startPoint, height - rulerHeight, rulerPaint);

                // To draw value of ruler mark
                if ((iScale % getMultiple() == 0) && (iScale != 0 && iScale != 100)) {
                    String value = String.valueOf(i * getScale());
                    rulerPaint.setTextSize(getTextSize());
                    Rect textRect = new Rect();
                    rulerPaint.getTextBounds(value, 0, value.length(), textRect);
                    // Text going up
                    canvas.drawText(String.valueOf(iScale), eachTickHeight * i - textRect.width() / 2, getRulerWideWidth() + 10f + textRect.height(), numberPaint);
                    // Text going down
                    canvas.drawText(String.valueOf(iScale), eachTickHeight * i - textRect.width() / 2, height - getRulerWideWidth() - 10f - textRect.height(), numberPaint);
                }
            }
        }

        // Alpha 53 of 255; the stroke width is the last one set on rulerPaint.
        rulerPaint.setColor(ColorUtils.setAlphaComponent(getRulerColor(), 53)); // 20%

        canvas.drawLine(0, 0, getWidth(), 0, rulerPaint); // Top line
        canvas.drawLine(0, 0, 0, getHeight(), rulerPaint); // Left line
        canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), rulerPaint); // Right line
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), rulerPaint); //Bottom line
    }

    /**
     * Draws top to bottom with 100 at the top, ticks on the left and right edges and labels beside
     * them. Unlike the horizontal routine, it draws the line, gradient and ticks whether or not
     * the ruler is editable.
     */
    private void onDrawVerticalRuler(Canvas canvas, int height, int width) {

        int startPoint;
        float rulerWidth;

        float textWidth = getRulerSmallWidth();
        int numofdashes = (100 / getScale()) + 1;
        // Pixels between ticks: height 800 and scale 5 give 40 px.
        float pixelstouseforeverydash = (getHeight() / 100f) * getScale();

        float percentlinethickness;
        // Here the value is the y of the percent line itself. Example: height 800, percent 25,
        // stroke 5 gives 600 − 2 = 598; percent 100 gives 0 + 2 = 2, keeping the stroke inside the
        // top edge.
        if ((100 - getPercent()) == 0)
            percentlinethickness = height * (1 - (getPercent() / 100f)) + (getPercentLineStrokeWidth() / 2);
        else
            percentlinethickness = height * (1 - (getPercent() / 100f)) - (getPercentLineStrokeWidth() / 2);

        //Draw Percent Line Divider
        canvas.drawLine(0, percentlinethickness, width, percentlinethickness, percentLinePaint); //Drawing of Percent line indicator
        if (gradientDrawable != null) {
            // The gradient fills from the percent line down to the bottom.
            gradientDrawable.setBounds(0, (int) percentlinethickness, width, height);
            gradientDrawable.draw(canvas);
        }

        //Draw Ruler
        for (int i = 0; i < numofdashes; i++) {
            // To Draw Ruler Line
            startPoint = (int) (pixelstouseforeverydash * i);          // Y point

            // Adjust for 0 and 100 to draw fully in the canvas
            if (startPoint >= height)
                startPoint = height - 2;
            else if (startPoint == 0)
                startPoint = 2;

            int iScale = i * getScale();
            // Same wide-tick rule as the horizontal ruler.
            if (((iScale) % getMultiple() == 0) && (isShowExtremeSegment() || (!isShowExtremeSegment() && ((iScale) != 0 && (iScale) != 100)))) {
                // This will draw wide line
                rulerPaint.setStrokeWidth(4f);
                rulerWidth = getRulerWideWidth();
            } else {
                // This will draw small line
                rulerPaint.setStrokeWidth(3f);
                rulerWidth = getRulerSmallWidth();

            }
            canvas.drawLine(0, startPoint, rulerWidth, startPoint, rulerPaint);   // x0,y0,x1,y1                   -- Left Side
            canvas.drawLine(width - rulerWidth, startPoint, width, startPoint, rulerPaint); // x0,y0,x1,y1                   -- Right Side
            // To draw value of ruler mark
            if (((iScale) % getMultiple() == 0) && ((iScale) != 0 && (iScale) != 100)) {
                String text = String.valueOf(i * getScale());
                rulerPaint.setTextSize(getTextSize());
                Rect textRect = new Rect();
                rulerPaint.getTextBounds(text, 0, text.length(), textRect);

                // Labels are reversed so the top of the ruler reads 100
                int textValue = 100 - (iScale);
                String value = String.valueOf(textValue);
                // A baseline at the tick y plus half the text height roughly centers the label on
                // the tick; the right-hand label is shifted left by its own width so it ends at
                // the padding.
                canvas.drawText(value, rulerWidth + getTextPadding(), startPoint + textRect.height() / 2, numberPaint);
                canvas.drawText(value, width - rulerWidth - getTextPadding() - textRect.width(), startPoint + textRect.height() / 2, numberPaint);

            }

        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();

        // Any value other than VERTICAL falls through to the horizontal routine.
        if (mOrientation == VERTICAL) {
            onDrawVerticalRuler(canvas, height, width);
        } else {
            // Default is horizontal
            onHorizontalDraw(canvas, height, width);
        }
    }

    /**
     * Clamps to 0–100, so 130 stores 100 and -4 stores 0, then posts onChangedPercent even when
     * the value did not change. The posted task reads mPercent when it runs, so a later setPercent
     * made before then makes it report the newer value.
     */
    public void setPercent(int percent) {
        if (percent > 100)
            this.mPercent = 100;
        else if (percent < 0) this.mPercent = 0;
        else
            this.mPercent = percent;
        if (getOnPercentRulerEventListener() != null)
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    getOnPercentRulerEventListener().onChangedPercent(mPercent);
                }
            });
        invalidate();
    }

    public int getPercent() {
        return mPercent;
    }

    public int getScale() {
        return mScale;
    }

    /**
     * Scale sets both the tick count and the spacing at the next draw.
     */
    public void setScale(int scale) {
        this.mScale = scale;
        invalidate();
    }

    public int getMultiple() {
        return mMultiple;
    }

    public void setMultiple(int multiple) {
        this.mMultiple = multiple;
        invalidate();
    }

    public boolean isShowExtremeSegment() {
        return mIsShowExtremeSegment;
    }

    public void isShowExtremeSegment(boolean showExtremeSegment) {
        this.mIsShowExtremeSegment = showExtremeSegment;
        invalidate();
    }

    public float getTextSize() {
        return mTextSize;
    }

    /**
     * Updates numberPaint directly; rulerPaint takes the size each time a label is measured.
     */
    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        numberPaint.setTextSize(textSize);
        invalidate();
    }

    public float getRulerSmallWidth() {
        return mRulerSmallWidth;
    }

    /**
     * Read at each draw, so invalidate is enough.
     */
    public void setRulerSmallWidth(float rulerSmallWidth) {
        this.mRulerSmallWidth = rulerSmallWidth;
        invalidate();
    }

    public float getRulerWideWidth() {
        return mRulerWideWidth;
    }

    public void setRulerWideWidth(float rulerWideWidth) {
        this.mRulerWideWidth = rulerWideWidth;
        invalidate();
    }

    public float getTextPadding() {
        return mTextPadding;
    }

    public void setTextPadding(float textPadding) {
        this.mTextPadding = textPadding;
        invalidate();
    }

    public int getRulerColor() {
        return mRulerColor;
    }

    public void setRulerColor(int rulerColor) {
        this.mRulerColor = rulerColor;
        invalidate();
    }

    public int getPercentLineStrokeWidth() {
        return mPercentLineStrokeWidth;
    }

    /**
     * The stroke width also feeds the half-stroke offset of the percent line at draw time.
     */
    public void setPercentLineStrokeWidth(int percentLineStrokeWidth) {
        this.mPercentLineStrokeWidth = percentLineStrokeWidth;
        percentLinePaint.setStrokeWidth(percentLineStrokeWidth);
        invalidate();
    }

    public int getPercentLineColor() {
        return mPercentLineColor;
    }

    public void setPercentLineColor(int percentLineColor) {
        this.mPercentLineColor = percentLineColor;
        percentLinePaint.setColor(percentLineColor);
        invalidate();
    }

    public boolean isEditable() {
        return mEditable;
    }

    /**
     * No invalidate here: touch handling uses the new value at the next event, and the drawing
     * changes at the next redraw.
     */
    public void setEditable(boolean mEditable) {
        this.mEditable = mEditable;
    }

    /**
     * Every callback is posted through the main-looper Handler, never called directly from the
     * touch handler or a setter.
     */
    public interface PercentRulerEventListener {
        void onChangedPercent(int percent);

        void onStartRuling();

        void onStopRuling();
    }
}
