/*
 * Reuses animator jobs that pan a viewport from an origin point toward a target value. obtain
 * takes an instance from the shared pool and loads it with its values. The running animator then
 * calls onAnimationUpdate each frame, and recycle returns the instance to the pool.
 */
package com.calsavik.calendartime;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("NewApi")
public class PooledAnimator extends ViewPortJob {
    public static ObjectPool<PooledAnimator> POOL;
    static {
        // The pool starts from a blank instance with a null handler, axis and view, so an instance
        // must pass through obtain before it animates.
        POOL = ObjectPool.create(4, new PooledAnimator(null, 0, 0, null, null, 0, 0, 0));
        POOL.setReplenishPercentage(0.5f);
    }

    public PooledAnimator(ViewPortHandler viewPortHandler, float xValue, float yValue, AxisBase axis, View view, float xAxis, float yAxis, long duration) {
        super(viewPortHandler, xValue, yValue, axis, view, xAxis, yAxis, duration);
    }

    public static PooledAnimator obtain(ViewPortHandler viewPortHandler, float xValue, float yValue, AxisBase axis, View view, float xAxis, float yAxis, long duration) {
        // Every field is overwritten here because a pooled instance still holds the values from
        // its last use.
        PooledAnimator result = POOL.get();
        result.viewPortHandler = viewPortHandler;
        result.xValue = xValue;
        result.yValue = yValue;
        result.axis = axis;
        result.view = view;
        result.xOrigin = xAxis;
        result.yOrigin = yAxis;
        result.animator.setDuration(duration);
        return result;
    }


    public static void recycle(PooledAnimator runnable) {
        POOL.release(runnable);
    }

    @Override
    public ObjectPool.Poolable createInstance() {
        return new PooledAnimator(null, 0, 0, null, null, 0, 0, 0);
    }


    @Override
    public void recycle() {
        recycle(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Linear interpolation by phase: with xOrigin 2, xValue 10 and phase 0.25 the point is 2 +
        // 8 × 0.25 = 4. The point is then turned into pixels, and the viewport is centred on it.
        this.pts[0] = this.xOrigin + ((this.xValue - this.xOrigin) * this.phase);
        this.pts[1] = this.yOrigin + ((this.yValue - this.yOrigin) * this.phase);
        this.axis.valuesToPixels(this.pts);
        this.viewPortHandler.centerViewPort(this.pts, this.view);
    }
}
