/*
 * Inflates a layout holding a GIF view and lets callers install or read its GifDrawable.
 * setGifAnim puts the drawable in place stopped, so it plays only after a caller starts it, for
 * example through the drawable returned by getDrawable.
 */
package com.cmcc.migutvtwo.ui.widget.pull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cmcc.migutvtwo.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GifHeaderView extends RelativeLayout {

    private GifImageView gifView;

    public GifHeaderView(Context context) {
        this(context, null, 0);
    }

    public GifHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated layout as this view's child.
        LayoutInflater.from(context).inflate(R.layout.gif_headview, this, true);
        gifView = (GifImageView) findViewById(R.id.giv_anim);
    }

    public GifDrawable getDrawable() {
        return gifView != null ? (GifDrawable) gifView.getDrawable() : null;
    }

    public void setGifAnim(GifDrawable drawable) {
        if (gifView != null)
            gifView.setImageDrawable(drawable);
        if (drawable != null) {
            drawable.stop();
        }
    }
}
