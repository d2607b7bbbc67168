/*
 * Draws expanding, fading circles centred in the view. start() sets running and runs ticker, which
 * adds a Ripple and reposts itself every speed ms until stop() clears the flag. Each Ripple keeps
 * only its creation time. onDraw derives each ripple's radius and alpha from the time elapsed,
 * drops ripples older than duration, and redraws every 10 ms while any remain. maxRadius comes
 * from onSizeChanged unless setMaxRadius fixed it first.
 */
package com.calsavik.calendartime.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObjectRippleView extends View {

    public long duration = 1000;
    public float initialRadius = 50;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Interpolator interpolator = new LinearInterpolator();
    public List<Ripple> ripples = new ArrayList<>();
    public float maxRadiusRate = 0.85f;
    public float maxRadius;
    public boolean maxRadiusSet;
    public long lastRippleTime;
    public boolean running;
    public int speed = 500;

    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if(!running) {
                return;
            }
            addRipple();
            postDelayed(ticker, speed);
        }
    };

    public ObjectRippleView(Context context) {
        super(context);
    }

    public ObjectRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void addRipple() {
        long now = System.currentTimeMillis();
        // Throttles ripples: with speed 500, any call within 500 ms of the last ripple is ignored,
        // so manual calls and the ticker cannot stack circles.
        if((now - lastRippleTime) < speed) {
            return;
        }
        Ripple ripple = new Ripple();
        ripples.add(ripple);
        invalidate();
        lastRippleTime = now;
    }


    public void start() {
        if(!running) {
            running = true;
            // Runs the first tick at once, so a ripple appears immediately; the running guard
            // keeps a second repost chain from starting.
            ticker.run();
        }
    }


    public void stop() {
        // Existing ripples keep animating until their duration ends; the already posted tick sees
        // running false and stops reposting.
        this.running = false;
    }


    public void reset() {
        running = false;
        ripples.clear();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // draws the running ripples and drops the ones older than the duration
        Iterator<Ripple> iterator = ripples.iterator();
        while(iterator.hasNext()) {
            Ripple ripple = iterator.next();
            float radius = ripple.getRadius();
            // A ripple is removed once its elapsed time reaches duration, so its radius never
            // grows past maxRadius under a linear interpolator.
            if((System.currentTimeMillis() - ripple.startTime) < duration) {
                paint.setAlpha(ripple.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            } else {
                iterator.remove();
            }
        }
        if(ripples.size() > 0) {
            // Keeps the animation going only while ripples exist; once the list empties, drawing
            // stops until addRipple invalidates again.
            postInvalidateDelayed(10);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(!maxRadiusSet) {
            // Example: a 400x300 view with rate 0.85 gives 300 * 0.85 / 2 = 127.5.
            maxRadius = (Math.min(w, h)* maxRadiusRate)/2;
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setMaxRadius(float radius) {
        this.maxRadius = radius;
        // Marks the radius as fixed so later size changes do not overwrite it.
        maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }


    public class Ripple {
        public long startTime;

        public Ripple() {
            startTime = System.currentTimeMillis();
        }

        public int getAlpha() {
            // Fades with growth: with the linear default, a radius halfway between initial and max
            // gives 0.5, so alpha is (int)(255 - 127.5) = 127.
            float normalizedTime = (getRadius() - initialRadius) / (maxRadius - initialRadius);
            return (int) (255 - (255 * interpolator.getInterpolation(normalizedTime)));
        }
        public float getRadius() {
            // Example: duration 1000 and 250 ms elapsed give 0.25, so the radius is 50 + 0.25 *
            // (127.5 - 50) = 69.375.
            float normalizedTime = (((float)(System.currentTimeMillis() - startTime)) / duration);
            Log.i("RippleLog","ss = "+ (initialRadius + (interpolator.getInterpolation(normalizedTime) * (maxRadius - initialRadius))));
            return  initialRadius + (interpolator.getInterpolation(normalizedTime) * (maxRadius - initialRadius));
        }
    }
}
