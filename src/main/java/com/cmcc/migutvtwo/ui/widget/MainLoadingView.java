/*
 * Shows a loading indicator of three dots that bounce up and back in turn. initViews builds one
 * repeating animator per dot and groups them in a single AnimatorSet. The set starts when the view
 * becomes visible and is cancelled when the view is hidden. Detaching from the window cancels the
 * set but records whether it was running, and reattaching restarts it only in that case.
 */
package com.cmcc.migutvtwo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cmcc.migutvtwo.R;

import java.util.List;

public class MainLoadingView extends RelativeLayout{
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;

    /**
     * Length of one bounce in milliseconds; it also scales the start delays of the second and
     * third dots.
     */
    int animDuration=1000;

    private AnimatorSet animatorSet = new AnimatorSet();

    /**
     * True only between a detach that found the set running and the next attach.
     */
    private boolean restartOnAttach;

    public MainLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private ObjectAnimator createDotAnimator(ImageView imageView, long delay) {
        // The evaluator set below replaces linear interpolation, so the dot rises to -50 at
        // mid-cycle and comes back to 0 instead of jumping back at each restart.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", 0, -50	);
        animator.setEvaluator(new BounceEvaluator(this));
        animator.setDuration(animDuration);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_mainloading_view, this);
        dot1 = (ImageView) view.findViewById(R.id.iv_dot_1);
        dot2 = (ImageView) view.findViewById(R.id.iv_dot_2);
        dot3 = (ImageView) view.findViewById(R.id.iv_dot_3);

        ObjectAnimator anim1 = createDotAnimator(dot1, 0);
        // Each frame of the first dot's animation invalidates the whole view.
        anim1.addUpdateListener(new AnimationUpdateListener(this));
        // Integer division gives delays of 1000 / 6 = 166 ms and 2000 / 6 = 333 ms. A start delay
        // applies only before the first cycle, so this offset carries over to every repeat.
        ObjectAnimator anim2 = createDotAnimator(dot2, animDuration / 6);
        ObjectAnimator anim3 = createDotAnimator(dot3, animDuration * 2 / 6 );

        animatorSet.playTogether(anim1, anim2, anim3);
    }

    private void setAllAnimationsRepeatCount(int count) {
        List<Animator> animatorList = animatorSet.getChildAnimations();
        for (Animator anim : animatorList) {
            if (anim instanceof ObjectAnimator) {
                ((ObjectAnimator)anim).setRepeatCount(count);
            }
        }
    }

    public void startAnimation() {
        // Every ObjectAnimator child is set back to repeat forever before the set starts.
        setAllAnimationsRepeatCount(ValueAnimator.INFINITE);
        animatorSet.start();
    }

    public void stopAnimation() {
        animatorSet.cancel();
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach) {
            restartOnAttach = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        restartOnAttach = animatorSet.isStarted();
        stopAnimation();
        super.onDetachedFromWindow();
    }

    static class BounceEvaluator implements TypeEvaluator<Float> {
        BounceEvaluator(MainLoadingView view) {
        }

        // Up to the end value at half the cycle and back down at its end.
        @Override
        public Float evaluate(float fraction, Float start, Float end) {
            // For example, fraction 0.25 gives 0 + (-50) × sin(π/4) ≈ -35.4.
            return start + (end - start) * (float) Math.sin(Math.PI * fraction);
        }
    }

    static class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final MainLoadingView view;

        AnimationUpdateListener(MainLoadingView view) {
            this.view = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            view.invalidate();
        }
    }
}
