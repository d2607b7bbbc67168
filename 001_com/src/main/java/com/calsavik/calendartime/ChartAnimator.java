package com.calsavik.calendartime;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Holds phaseX and phaseY, each kept within 0 to 1. Both start at 1, so a chart that is never
 * animated shows the full phase.
 */
public class ChartAnimator {

    /**
     * listener that receives the update callbacks of the animations
     */
    public ValueAnimator.AnimatorUpdateListener updateListener;

    /**
     * the animated phase of the y-axis
     */
    public float phaseY = 1f;

    /**
     * the animated phase of the x-axis
     */
    public float phaseX = 1f;

    /**
     * Constructs a new ChartAnimator object
     */
    public ChartAnimator() {
    }

    /**
     * Constructs a new animator object
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Animates values along the X axis with the default easing.
     *
     * @param durationMillis animation duration
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateX(int durationMillis) {
        animateX(durationMillis, ChartEasing.DEFAULT);
    }

    /**
     * Animates values along the X axis.
     *
     * @param durationMillis animation duration
     * @param easing         easing function
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateX(int durationMillis, ChartEasing.EasingFunction easing) {

        ObjectAnimator animatorX = createPhaseXAnimator(durationMillis, easing);

        // updateListener is null unless the listener constructor was used.
        animatorX.addUpdateListener(updateListener);

        animatorX.start();
    }

    /**
     * Animates values along both the X and Y axes with the default easing.
     *
     * @param xDuration animation duration for X axis
     * @param yDuration animation duration for Y axis
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateXY(int xDuration, int yDuration) {

        ChartEasing.EasingFunction easing = ChartEasing.DEFAULT;
        animateXY(xDuration, yDuration, easing, easing);
    }

    /**
     * Animates values along both the X and Y axes.
     *
     * @param xDuration animation duration for X axis
     * @param yDuration animation duration for Y axis
     * @param easing    easing function for both axes
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateXY(int xDuration, int yDuration, ChartEasing.EasingFunction easing) {

        // The listener goes on the longer animator so callbacks continue until both axes finish;
        // with equal durations the Y animator gets it.
        ObjectAnimator xAnimator = createPhaseXAnimator(xDuration, easing);
        ObjectAnimator yAnimator = createPhaseYAnimator(yDuration, easing);

        // make sure only one animator produces update-callbacks
        if (xDuration > yDuration)
            xAnimator.addUpdateListener(updateListener);
        else
            yAnimator.addUpdateListener(updateListener);

        xAnimator.start();
        yAnimator.start();
    }

    /**
     * Animates values along both the X and Y axes.
     *
     * @param xDuration   animation duration for X axis
     * @param yDuration   animation duration for Y axis
     * @param easingX     easing function for the X axis
     * @param easingY     easing function for the Y axis
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateXY(int xDuration, int yDuration,
                          ChartEasing.EasingFunction easingX, ChartEasing.EasingFunction easingY) {

        // As above, the longer animator gets the listener, and a tie favours Y.
        ObjectAnimator xAnimator = createPhaseXAnimator(xDuration, easingX);
        ObjectAnimator yAnimator = createPhaseYAnimator(yDuration, easingY);

        // make sure only one animator produces update-callbacks
        if (xDuration > yDuration)
            xAnimator.addUpdateListener(updateListener);
        else
            yAnimator.addUpdateListener(updateListener);

        xAnimator.start();
        yAnimator.start();
    }

    /**
     * Animates values along the Y axis with the default easing.
     *
     * @param durationMillis animation duration
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateY(int durationMillis) {

        animateY(durationMillis, ChartEasing.DEFAULT);
    }

    /**
     * Animates values along the Y axis.
     *
     * @param durationMillis animation duration
     * @param easing         easing function
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public void animateY(int durationMillis, ChartEasing.EasingFunction easing) {

        ObjectAnimator animatorY = createPhaseYAnimator(durationMillis, easing);

        animatorY.addUpdateListener(updateListener);

        animatorY.start();
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    /**
     * Sets the Y phase of the animation.
     *
     * @param phase 0 - 1
     */
    public void setPhaseY(float phase) {

        // Out-of-range values are clamped; for example, 1.3 becomes 1 and -0.2 becomes 0.
        if (phase > 1f)
            phase = 1f;
        else if (phase < 0f)
            phase = 0f;

        this.phaseY = phase;
    }

    /**
     * Sets the X phase of the animation.
     *
     * @param phase 0 - 1
     */
    public void setPhaseX(float phase) {

        // The same clamp as setPhaseY applies, so phaseX never leaves 0 to 1.
        if (phase > 1f)
            phase = 1f;
        else if (phase < 0f)
            phase = 0f;

        this.phaseX = phase;
    }

    /**
     * Creates the animator for the X axis phase.
     *
     * @param duration duration
     * @param easing   easing
     * @return ObjectAnimator
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public final ObjectAnimator createPhaseXAnimator(int duration, ChartEasing.EasingFunction easing) {
        // The animator writes the "phaseX" property by reflection through setPhaseX. That setter
        // must keep its name and public access, and its clamping applies on every frame.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        animatorX.setInterpolator(easing);
        animatorX.setDuration(duration);

        return animatorX;
    }

    /**
     * Creates the animator for the Y axis phase.
     *
     * @param duration duration
     * @param easing   easing
     * @return ObjectAnimator
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public final ObjectAnimator createPhaseYAnimator(int duration, ChartEasing.EasingFunction easing) {
        // This relies on setPhaseY in the same way that the X animator relies on setPhaseX.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        animatorY.setInterpolator(easing);
        animatorY.setDuration(duration);

        return animatorY;
    }
}
