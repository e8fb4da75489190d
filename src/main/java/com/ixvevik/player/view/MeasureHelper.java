/*
 * Computes the width and height a video render view should measure to. It works from the parent's
 * measure specs, the video size, the sample aspect ratio, the rotation and the scale mode. Callers
 * set those values, call measure, and then read getMeasuredWidth and getMeasuredHeight. The view
 * is held only weakly, and getView returns null once it has been collected.
 */
package com.ixvevik.player.view;

import android.view.View;

import java.lang.ref.WeakReference;

public final class MeasureHelper {
    private WeakReference<View> viewRef = null;

    private int measuredWidth;
    private int measuredHeight;
    private int scaleMode = 0;
    private int videoWidth;
    private int videoHeight;

    private int rotation;
    private int sarNum;
    private int sarDen;

    public MeasureHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    public View getView() {
        if (viewRef == null) {
            return null;
        }

        return viewRef.get();
    }
    
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void setScaleMode(int mode) {
        this.scaleMode = mode;
    }

    public void setSampleAspectRatio(int sarNum, int sarDen) {
        this.sarNum = sarNum;
        this.sarDen = sarDen;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec;
        int heightSpec;
        // At 90 or 270 degrees the two specs are swapped, so all the math runs in the video's
        // unrotated frame. The results are in that frame too.
        if (rotation == 90 || rotation == 270) {
            widthSpec = heightMeasureSpec;
            heightSpec = widthMeasureSpec;
        } else {
            widthSpec = widthMeasureSpec;
            heightSpec = heightMeasureSpec;
        }

        // The default sizes remain only when the video size is unknown and the mode is not
        // SCALE_MODE_3.
        int widthSize = View.getDefaultSize(videoWidth, widthSpec);
        int heightSize = View.getDefaultSize(videoHeight, heightSpec);

        // SCALE_MODE_3 takes the spec sizes as they are and ignores the video ratio.
        if (this.scaleMode == RenderView.SCALE_MODE_3) {
            widthSize = View.MeasureSpec.getSize(widthSpec);
            heightSize = View.MeasureSpec.getSize(heightSpec);
        } else if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthSpec);
            widthSize = View.MeasureSpec.getSize(widthSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightSpec);
            heightSize = View.MeasureSpec.getSize(heightSpec);

            // Both dimensions are bounded. Modes 4 and 5 force 16:9 or 4:3, inverted when rotated.
            // Other modes use the video ratio scaled by the sample ratio. For example, 1280x720
            // with SAR 4:3 gives 1.78 × 4/3 ≈ 2.37.
            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                float specAspectRatio = (float) widthSize / heightSize;
                float aspectRatio;
                switch (this.scaleMode) {
                    case RenderView.SCALE_MODE_4:
                        aspectRatio = 16F / 9F;
                        if (rotation == 90 || rotation == 270) {
                            aspectRatio = 1 / aspectRatio;
                        }
                        break;
                    case RenderView.SCALE_MODE_5:
                        aspectRatio = 4F / 3F;
                        if (rotation == 90 || rotation == 270) {
                            aspectRatio = 1 / aspectRatio;
                        }
                        break;
                    default:
                        aspectRatio = (float) videoWidth / videoHeight;
                        if (sarNum > 0 && sarDen > 0) {
                            aspectRatio = aspectRatio * sarNum / sarDen;
                        }
                }

                // True when the target ratio is wider than the available box, so width is the
                // limiting side.
                boolean shouldBeWider = aspectRatio > specAspectRatio;
                switch (this.scaleMode) {
                    // Covers modes 2 and 3 plus any unknown mode. It never grows past the native
                    // size. For example, 640x360 in an AT_MOST 1920x1080 box gives height
                    // min(360,1080)=360 and width 360×1.78=640.
                    default:
                        if (shouldBeWider) {
                            widthSize = Math.min(videoWidth, widthSize);
                            heightSize = (int) (widthSize / aspectRatio);
                        } else {
                            heightSize = Math.min(videoHeight, heightSize);
                            widthSize = (int) (heightSize * aspectRatio);
                        }
                        break;
                    // For example, 16:9 in a 1000x1000 box gives ratio 1.78 > 1, so width stays
                    // 1000 and height becomes 1000/1.78 = 562.
                    case RenderView.SCALE_MODE_0:
                    case RenderView.SCALE_MODE_5:
                    case RenderView.SCALE_MODE_4:
                        // Fit inside the spec
                        if (shouldBeWider) {
                            // too high -> decrease height
                            heightSize= (int) (widthSize / aspectRatio);
                        } else {
                            // too wide -> decrease width
                            widthSize = (int) (heightSize * aspectRatio);
                        }
                        break;
                    // For the same 1000x1000 box, height stays 1000 and width becomes 1000×1.78 =
                    // 1777, which overflows the box.
                    case RenderView.SCALE_MODE_1:
                        // Fill the spec, the overflow is cropped
                        if (shouldBeWider) {
                            // keep the height, increase the width
                            widthSize= (int) (heightSize * aspectRatio);
                        } else {
                            // keep the width, increase the height
                            heightSize = (int) (widthSize / aspectRatio);
                        }
                        break;
                }

            } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // Cross-multiplying compares the ratios without division, and only one side
                // shrinks. For example, 1280x720 in 1000x1000 gives 1280000 > 720000, so height
                // becomes 720×1000/1280 = 562.
                if (videoWidth * heightSize < videoHeight * widthSize)
                    widthSize = videoWidth * heightSize / videoHeight;
                else if (videoWidth * heightSize > videoHeight * widthSize)
                    heightSize = videoHeight * widthSize / videoWidth;
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                // Height follows the ratio unless an AT_MOST bound would be exceeded. In that case
                // height stays at the bound and the ratio is not kept.
                int scaledHeight = videoHeight * widthSize / videoWidth;
                if (heightSpecMode != View.MeasureSpec.AT_MOST || scaledHeight <= heightSize) {
                    heightSize = scaledHeight;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                int scaledWidth = videoWidth * heightSize / videoHeight;
                if (widthSpecMode != View.MeasureSpec.AT_MOST || scaledWidth <= widthSize) {
                    widthSize = scaledWidth;
                }
            } else {
                // Starts from the native size and shrinks to any AT_MOST bound. For example,
                // 1920x1080 with width AT_MOST 1000 and height unspecified gives height
                // 1080×1000/1920 = 562 and width 1000.
                int scaledWidth = videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && videoHeight > heightSize) {
                    scaledWidth = videoWidth * heightSize / videoHeight;
                } else {
                    heightSize = videoHeight;
                }

                if (widthSpecMode == View.MeasureSpec.AT_MOST && scaledWidth > widthSize) {
                    heightSize = videoHeight * widthSize / videoWidth;
                } else {
                    widthSize = scaledWidth;
                }
            }
        }

        this.measuredWidth = widthSize;
        this.measuredHeight = heightSize;
    }
}
