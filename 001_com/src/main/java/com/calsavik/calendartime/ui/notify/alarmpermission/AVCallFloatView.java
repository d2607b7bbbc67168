/*
 * A draggable floating overlay view that holds the reminder notice layout and moves through
 * WindowManager.updateViewLayout as the finger drags. When a release has moved past the touch
 * slop, the view snaps to the left or right screen margin, and also to the top or bottom margin if
 * it has crossed one. The snap runs as a self-reposting Runnable on the view's message queue.
 * Callers must supply the layout params through setParams before any touch, and must mark the view
 * as showing, or the snap stops after its first frame.
 */
package com.calsavik.calendartime.ui.notify.alarmpermission;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.calsavik.calendartime.R;

public class AVCallFloatView extends FrameLayout {
    public static final String TAG = "AVCallFloatView";
    /**
     * offsetX/offsetY are where the finger sits inside the view, and downRawX/downRawY are the
     * screen point of the press. rawX/rawY track the latest screen point.
     */
    public float rawX, rawY, offsetX, offsetY, downRawX, downRawY;
    /**
     * True while a snap runs; touches during that time are swallowed so a drag cannot fight the
     * animation.
     */
    public boolean animating = false;
    public boolean isShowing = false;
    public WindowManager windowManager = null;
    public WindowManager.LayoutParams params = null;

    public AVCallFloatView(Context context) {
        super(context);
        init();
    }

    /**
     * Fetches the window manager that every later position update goes through, then adds the
     * inflated layout without a parent, which drops the layout root's own layout params.
     */
    public final void init() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        this.windowManager = windowManager;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_schedule_remind_notice, null);
        addView(view);
    }

    /**
     * Subtracting the in-view offset keeps the same point of the view under the finger; for
     * example, a press 30px into the view with rawX 500 gives x = 470.
     */
    public final void updatePosition() {
        params.x = (int) (rawX - offsetX);
        params.y = (int) (rawY - offsetY);
        windowManager.updateViewLayout(this, params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is still reported as handled, so it does not pass to views behind.
        if (animating) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                offsetX = event.getX();
                offsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                rawX = event.getRawX();
                rawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                updatePosition();
                break;

            case MotionEvent.ACTION_UP:
                // a release that moved beyond the touch slop snaps the view to the nearest edge
                if (!(Math.abs(downRawX - rawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) ||
                        !(Math.abs(downRawY - rawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    animateToEdge();
                }
                break;

        }
        return true;
    }

    /**
     * Aims the view's horizontal center at whichever screen half it lies in. On a 1080px-wide
     * screen with a 200px view and a 45px margin, x = 600 gives center 700 > 540, so the delta is
     * 1080 - 600 - 200 - 45 = 235 and the view ends at x = 835. Any center at or left of 540 ends
     * at x = 45.
     */
    public final void animateToEdge() {
        animating = true;
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        int evenWidth = size.x;
        int screenHeight = size.y;
        int rawCenterPosition = params.x + getWidth() / 2;
        int margin = dpToPx(15);
        int xPositionAfter = 0;
        int yPositionAfter = 0;
        if (rawCenterPosition <= getWidth() / 2 + margin) {
            xPositionAfter = margin - params.x;
        } else if (rawCenterPosition > evenWidth / 2) {
            if (rawCenterPosition >= evenWidth - getWidth() / 2 - margin) {
                xPositionAfter = evenWidth - params.x - getWidth() - margin;
            } else {
                xPositionAfter = evenWidth - params.x - getWidth() - margin;
            }
        } else {
            xPositionAfter = margin - params.x;
        }

        // Vertical movement happens only when the view sits above the top margin or reaches into
        // the bottom one; otherwise yPositionAfter stays 0.
        if (params.y < margin) {
            yPositionAfter = margin - params.y;
        } else if (params.y + getHeight() + margin >= screenHeight) {
            yPositionAfter = screenHeight - margin - params.y - getHeight();
        }

        // The duration scales with the larger move as a fraction of the screen: 235 / 1080 * 600
        // gives 130 ms. A leftward or upward delta is negative, so its absolute value is taken.
        int animDuration;
        if (Math.abs(xPositionAfter) > Math.abs(yPositionAfter)) {
            animDuration = (int) (((float) xPositionAfter / evenWidth) * 600);
        } else {
            animDuration = (int) (((float) yPositionAfter / screenHeight) * 900);
        }
        // When both deltas are 0 the duration is 0, so the first run goes straight to the
        // finishing branch and clears animating without dividing by zero.
        post(new SnapAnimation(Math.abs(animDuration), xPositionAfter, yPositionAfter, System.currentTimeMillis()));
    }

    public class SnapAnimation implements Runnable {
        public int duration;
        public long startTime;
        public Interpolator interpolator;
        public int deltaX;
        public int deltaY;
        public int startX;
        public int startY;


        public SnapAnimation(int duration, int xPx, int yPx, long startTime) {
            this.duration = duration;
            this.startTime = startTime;
            interpolator = new AccelerateDecelerateInterpolator();
            deltaX = xPx;
            deltaY = yPx;
            // The start point is captured when the animation is built, so the deltas are relative
            // to the position at release.
            startX = params.x;
            startY = params.y;
        }

        @Override
        public void run() {
            // Each frame maps the elapsed fraction through the accelerate-decelerate curve,
            // applies it to the deltas, and reposts itself about 16 ms later.
            if (System.currentTimeMillis() < startTime + duration) {
                float t = interpolator.getInterpolation((float) (System.currentTimeMillis() - startTime) / duration);
                int x = (int) (deltaX * t);
                int y = (int) (deltaY * t);
                params.x = startX + x;
                params.y = startY + y;
                // Once the view is no longer showing, the frame stops without touching the window,
                // though params already holds the new values.
                if (!isShowing) {
                    animating = false;
                    return;
                }
                windowManager.updateViewLayout(AVCallFloatView.this, params);
                postDelayed(this, 16);
            } else {
                // Truncation to int can leave the last frame short of the target, so the exact end
                // position is applied here.
                if (params.x != startX + deltaX || params.y != startY + deltaY) {
                    params.x = startX + deltaX;
                    params.y = startY + deltaY;
                    windowManager.updateViewLayout(AVCallFloatView.this, params);
                }
                animating = false;
            }
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; 15dp at density 2.75 gives 41.25 +
     * 0.5, which truncates to 41.
     */
    public int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }
}
