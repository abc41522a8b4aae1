/*
 * Cycles three intro background drawables by fading one of two stacked ImageViews out every five
 * seconds. init inflates the layout and loads two consecutive drawables into the images. onStart
 * rebuilds the views, fades the first image at once, and posts a repeating runnable that
 * alternates startFadeOutAnim between the two views through animateNext. onStop removes pending
 * callbacks and raises cancelAnimation. The fields index, firstRun and currentlyAnimated carry
 * state between fades, and the handler the runnable posts to is created in onStart.
 */
package com.lanvovia.ui.views.shepard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvovia.R;

public class ShepardImageView extends FrameLayout {

    FrameLayout root;
    ImageView firstImage;
    ImageView secondImage;
    ImageView currentlyAnimated;

    Handler handler;

    /**
     * loopIndex wraps with a fixed modulus of 3, so the length of this array and that modulus must
     * change together.
     */
    private int[] imageIds = new int[]{
            R.drawable.bg_intro_1,
            R.drawable.bg_intro_2,
            R.drawable.bg_intro_3
    };

    /**
     * Index of the drawable shown by the view that fades next. It grows without bound, and every
     * read wraps it through loopIndex.
     */
    private int index = 0;
    private boolean firstVisible = true;

    public ShepardImageView(Context context) {
        super(context);
        init();
    }

    public ShepardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShepardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * inflate attaches the layout to this frame, so the lookups that follow need the ids root,
     * image1 and image2 in that layout.
     */
    private void init() {
        inflate(getContext(), R.layout.part_r_image_view, this);
        root  = (FrameLayout) findViewById(R.id.root);
        firstImage = (ImageView) findViewById(R.id.image1);
        secondImage = (ImageView) findViewById(R.id.image2);


        setUpImages();

    }

    /**
     * The front view takes the current index and the back view takes the next one; with index 0
     * that is bg_intro_1 and bg_intro_2.
     */
    private void setUpImages() {
        firstImage.setImageResource(imageIds[loopIndex(index)]);
        secondImage.setImageResource(imageIds[loopIndex(index+1)]);

    }

    /**
     * Setting cancelAnimation makes a runnable that is already running return without reposting
     * itself.
     */
    public void onStop(){
        // handle the lifecycle
        if (animateRunnable !=null ) {
            handler.removeCallbacks(animateRunnable);
            cancelAnimation = true;
        }
    }

    public void onStart(){
        // start the animation on a delay
        if (handler !=null ) {
            handler.removeCallbacks(animateRunnable);
        }
        // Drops the old inflated tree, including views detached by earlier fades, and re-inflates
        // both images. index is not reset, so the sequence carries on where it stopped.
        removeView(root);
        init();
        // Makes the first fade skip reordering and advancing, so it uses the layout's own
        // stacking.
        firstRun = true;

        handler = new Handler();

        cancelAnimation = false;
        animateRunnable = new Runnable() {
            @Override
            public void run() {
                // The fade starts before the cancel check, so a run that lands right after onStop
                // still starts one more fade.
                animateNext(currentlyAnimated);
                if (cancelAnimation) {
                    return;
                }
                handler.postDelayed(this, 5000);
            }
        };

        // The first fade starts immediately; 5000 ms later animateNext picks the other view,
        // because currentlyAnimated now holds firstImage.
        startFadeOutAnim(firstImage);

        handler.postDelayed(animateRunnable, 5000);
    }


    /**
     * Initial runnable that reposts every 5000 ms with no cancel check; onStart replaces it with a
     * version that checks cancelAnimation.
     */
    Runnable animateRunnable = new Runnable() {
        @Override
        public void run() {
            animateNext(currentlyAnimated);
            handler.postDelayed(this, 5000);
        }
    };

    boolean firstRun = true;
    volatile boolean cancelAnimation = false;

    /**
     * Maps any non-negative counter onto the array, e.g. index 4 gives 1, which is bg_intro_2.
     */
    private int loopIndex(int index) {
        return index % 3;
    }

    private void startFadeOutAnim(final ImageView imageView) {

        currentlyAnimated = imageView;

        // The first fade uses the layout's own order; later fades move the other view to the back
        // and advance to the next image.
        if (!firstRun) {
            // move the other view to the back and increase the index
            ImageView other = imageView == firstImage ? secondImage : firstImage;
            // The fade-end listener has already detached this view, so re-adding it at position 0
            // is what puts it back, behind the view about to fade.
            root.removeView(other);
            root.addView(other, 0);
            // Trace: the first fade shows index 0 on firstImage. On the second call secondImage
            // fades, index becomes 1, firstImage is reloaded with drawable 2 behind it, and
            // secondImage shows drawable 1.
            index++;
            other.setImageResource(imageIds[loopIndex(index + 1)]);
        }
        firstRun = false;

        imageView.setImageResource(imageIds[loopIndex(index)]);
        Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_fade_out);

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Detaches the faded view so the view behind it is what stays visible; the next
                // cycle re-adds it at the back.
                root.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(a);
    }

    /**
     * Alternates by identity, and a null current, as before any fade has run, selects firstImage.
     */
    private void animateNext(ImageView current) {

        if (current == firstImage) {
            startFadeOutAnim(secondImage);
        } else {
            startFadeOutAnim(firstImage);
        }
    }
}
