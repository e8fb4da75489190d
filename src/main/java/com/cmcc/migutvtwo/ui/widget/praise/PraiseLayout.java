/*
 * Floats praise icons up this RelativeLayout. Each addPraise call adds an ImageView, takes its
 * icon from a pool that widens as the praise count grows, and hands the view to animatePraise.
 * That method runs a 5 s curved flight through BezierEvaluator, from a point 52 dp left of the
 * right edge to a random spot on the top edge. While the icon flies it fades out and grows from
 * half to full size over 2 s, and when the set finishes the view is removed. onMeasure caches the
 * size that both the path and the guard in addPraise rely on.
 */
package com.cmcc.migutvtwo.ui.widget.praise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cmcc.migutvtwo.R;
import com.cmcc.migutvtwo.util.NetworkUtils;

import java.util.Random;

public class PraiseLayout extends RelativeLayout {

    /**
     * Cached in onMeasure and zero until the first measure pass; while the width is zero,
     * addPraise does nothing.
     */
    int measuredHeight;
    int measuredWidth;
    /**
     * Icon pool in tier order: four plain colours, then four gift icons, then two born icons.
     * addPraise draws from a prefix of this array.
     */
    Drawable[] drawables = new Drawable[10];
    Drawable purpleDrawable;
    Drawable yellowDrawable;
    Drawable pinkDrawable;
    Drawable blueDrawable;
    Drawable purpleGiftDrawable;
    Drawable yellowGiftDrawable;
    Drawable pinkGiftDrawable;
    Drawable blueGiftDrawable;
    Drawable pinkBornDrawable;
    Drawable yellowBornDrawable;
    int itemHeight;
    int itemWidth;
    LayoutParams layoutParams;
    Random random;

    public PraiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // Every icon gets a box 1.5 times the pink bitmap's pixel size, truncated to int; for
        // example, a 41×36 bitmap gives 61×54.
        itemWidth = (int) (BitmapFactory.decodeResource(getResources(), R.drawable.ic_pl_pink).getWidth() * 1.5);
        itemHeight = (int) (BitmapFactory.decodeResource(getResources(), R.drawable.ic_pl_pink).getHeight() * 1.5);

        random = new Random();
        purpleDrawable = getResources().getDrawable(R.drawable.ic_pl_purple);
        yellowDrawable = getResources().getDrawable(R.drawable.ic_pl_yellow);
        pinkDrawable = getResources().getDrawable(R.drawable.ic_pl_pink);
        blueDrawable = getResources().getDrawable(R.drawable.ic_pl_blue);
        purpleGiftDrawable = getResources().getDrawable(R.drawable.ic_pl_purple_gift);
        yellowGiftDrawable = getResources().getDrawable(R.drawable.ic_pl_yellow_gift);
        pinkGiftDrawable = getResources().getDrawable(R.drawable.ic_pl_pink_gift);
        blueGiftDrawable = getResources().getDrawable(R.drawable.ic_pl_blue_gift);
        pinkBornDrawable = getResources().getDrawable(R.drawable.ic_pl_pink_born);
        yellowBornDrawable = getResources().getDrawable(R.drawable.ic_pl_yellow_born);

        drawables[0] = yellowDrawable;
        drawables[1] = pinkDrawable;
        drawables[2] = blueDrawable;
        drawables[3] = purpleDrawable;
        drawables[4] = purpleGiftDrawable;
        drawables[5] = yellowGiftDrawable;
        drawables[6] = pinkGiftDrawable;
        drawables[7] = blueGiftDrawable;
        drawables[8] = pinkBornDrawable;
        drawables[9] = yellowBornDrawable;


        // A single params object is passed to every added ImageView, so all icons start
        // bottom-centre at the same size, and changing it later would affect them all.
        layoutParams = new LayoutParams(itemWidth, itemHeight);
        layoutParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

    }

    private void animatePraise(final View praiseView) {
        // The flight starts 52 dp left of the right edge and one item height above the bottom. The
        // bottom-centre rule does not decide this, because the update listener sets x and y
        // absolutely.
        float x = measuredWidth - NetworkUtils.dpToPx(getContext(), 52.0F);
        ValueAnimator valueAnimator = null;
        if (random != null) {
            // The first control point equals the start, the second is a random x at y = 50, and
            // the end is a random x on the top edge. For example, with a width of 1080 the path
            // ends somewhere in 0..1079 at y = 0.
            valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(new PointF(x, measuredHeight - itemHeight), getPointF()), new PointF(x, measuredHeight - itemHeight), new PointF(random.nextInt(getWidth()), 0));
            valueAnimator.setDuration(5000);

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    PointF pointF = (PointF) animation.getAnimatedValue();
                    if(praiseView !=null){
                        praiseView.setX(pointF.x);
                        praiseView.setY(pointF.y);
                        // Alpha is one minus the animated fraction, so the icon reaches full
                        // transparency as the flight ends.
                        praiseView.setAlpha(1f - animation.getAnimatedFraction());
                    }
                }
            });
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(praiseView, "scaleX", 0.5f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(praiseView, "scaleY", 0.5f, 1f);

            scaleX.setDuration(2000);
            scaleY.setDuration(2000);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY);
            // Ties the 5 s path to the 2 s scale pair, so all three start together and the set
            // ends after the longest one, the path.
            animatorSet.play(valueAnimator).with(scaleX);


            animatorSet.setTarget(praiseView);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    System.out.println("结束");
                    // Removal waits for the whole set, so an icon leaves the layout only after it
                    // has faded completely.
                    PraiseLayout.this.removeView(praiseView);
                }
            });
            animatorSet.start();
        }
    }

    private PointF getPointF() {
        PointF pointF = new PointF();
        // nextInt needs a positive bound; the measuredWidth > 0 guard in addPraise provides it.
        pointF.x = random.nextInt(measuredWidth);
        pointF.y = 50f;
        return pointF;
    }

    public void addPraise(int praiseCount) {
        // Skipped until the view is measured, because the flight path and getPointF both use the
        // cached size.
        if (measuredWidth > 0) {
            Drawable drawable = null;
            if (random != null) {
                // Tiers work as follows: a count up to 200 picks from the first three icons, 201
                // to 500 from the first seven (adding purple and the gifts), and above 500 from
                // the first nine. For example, a count of 350 can yield any gift icon but never a
                // born icon.
                if (praiseCount < 201) {
                    drawable = drawables[random.nextInt(3)];
                } else if (praiseCount < 501) {
                    drawable = drawables[random.nextInt(7)];
                } else {
                    drawable = drawables[random.nextInt(9)];
                }

            }

            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            // The view is added before it is animated; the end listener in animatePraise later
            // removes it from this layout.
            PraiseLayout.this.addView(imageView);
            imageView.setImageDrawable(drawable);

            animatePraise(imageView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = this.getMeasuredWidth();
        measuredHeight = this.getMeasuredHeight();
    }

}
