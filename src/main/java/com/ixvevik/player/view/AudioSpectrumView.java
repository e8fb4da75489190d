package com.ixvevik.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws the audio spectrum as bars, one per FFT bin pair of the Visualizer's capture.
 */
public class AudioSpectrumView extends View {
    private static final int BARS = 32;
    private final Paint paint = new Paint();
    private final float[] levels = new float[BARS];

    public AudioSpectrumView(Context context) {
        super(context);
        paint.setColor(Color.GREEN);
    }

    /**
     * fft holds the Visualizer's layout: re[0], re[n/2], then re/im pairs of bins 1..n/2-1. Each
     * bar shows the loudest magnitude of its bins, scaled to 0..1.
     */
    public void updateVisualizer(byte[] fft) {
        int bins = fft.length / 2;
        for (int bar = 0; bar < BARS; bar++) {
            float max = 0;
            for (int k = Math.max(1, bar * bins / BARS); k < (bar + 1) * bins / BARS; k++) {
                max = Math.max(max, (float) Math.hypot(fft[2 * k], fft[2 * k + 1]));
            }
            levels[bar] = Math.min(1f, max / 128f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = (float) getWidth() / BARS;
        for (int bar = 0; bar < BARS; bar++) {
            canvas.drawRect(bar * w + 1, getHeight() * (1 - levels[bar]), (bar + 1) * w - 1, getHeight(), paint);
        }
    }
}
