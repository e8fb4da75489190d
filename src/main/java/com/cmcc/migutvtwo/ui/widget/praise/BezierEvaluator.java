/*
 * Supplies a property-animator evaluator that moves a point along a cubic curve between the
 * animation's start and end values. evaluate casts both values to PointF and delegates to
 * interpolate, which builds a new point for every frame.
 */
package com.cmcc.migutvtwo.ui.widget.praise;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator {


    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {

        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    // Cubic Bezier from start to end, using pointF1 and pointF2 as control points
    public PointF interpolate(float t, PointF start, PointF end) {
        final float oneT = 1.0f - t;
        PointF point = new PointF();
        // At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, so each endpoint contributes
        // one eighth and each control point three eighths.
        point.x = oneT * oneT * oneT * start.x + 3 * oneT * oneT * t * (pointF1.x) + 3 * oneT * t * t * (pointF2.x) + t * t * t * (end.x);
        point.y = oneT * oneT * oneT * (start.y) + 3 * oneT * oneT * t * (pointF1.y) + 3 * oneT * t * t * (pointF2.y) + t * t * t * (end.y);
        return point;
    }

    @Override
    public Object evaluate(float fraction,Object start,Object end){
        return interpolate(fraction,(PointF)start,(PointF) end);
    }

}
