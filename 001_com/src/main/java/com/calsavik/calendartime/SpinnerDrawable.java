/*
 * Animated loading spinner: twelve capsule-shaped spokes spaced 30 degrees apart, growing more
 * opaque around the circle and turned in whole 30-degree steps. start attaches this drawable as
 * update listener to a looping animator; each update stores the snapped angle in rotation and
 * invalidates, and draw reads rotation. The spoke path is rebuilt only when the size of the bounds
 * changes.
 */
package com.calsavik.calendartime;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends BaseDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotation = 0;
    public Path path = new Path();

    public SpinnerDrawable() {
        super();
        // Counts from 30 to 3600 degrees over 10 s at a steady rate and then restarts, which is
        // about one turn per second.
        animator = ValueAnimator.ofInt(360 / 12, 360 * 10);
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bound = getBounds();
        final int width = bound.width();
        final int height = bound.height();
        // The spoke radius is one twentieth of the width and at least 1: a width of 200 gives
        // theta 10 and a capsule from x 140 to x 200, centred vertically.
        final int theta = Math.max(1, width / 20);
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - theta, height / 2, theta, Path.Direction.CW);
            path.addRect(width - theta * 5, (height / 2) - theta, width - theta, (height / 2) + theta, Path.Direction.CW);
            path.addCircle(width - theta * 5, height / 2, theta, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2, height / 2);
        for (int i = 0; i < 12; i++) {
            // Alpha starts at 85 and rises by 17 for each spoke; each spoke is drawn 30 degrees
            // past the one before, so the first sits at rotation plus 30.
            paint.setAlpha((5 + i) * 17);
            canvas.rotate(30, width / 2, height / 2);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Stop removes every listener, so start must attach its update listener again; start
            // does that only when the animator is not running, so repeated starts do not attach it
            // twice.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * An animated value of 1234 gives 1234 / 30 = 41, times 30 = 1230 degrees, which the canvas
     * treats as 150.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // snap the rotation to whole 30-degree steps
        rotation = (int) animation.getAnimatedValue() / (360 / 12) * (360 / 12);
        invalidateSelf();
    }

}
