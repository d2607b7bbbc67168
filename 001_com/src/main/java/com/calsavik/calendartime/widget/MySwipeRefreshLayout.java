/*
 * Swipe-to-refresh layout that lets the standard gesture take over a touch only after the finger
 * has moved down at least touchSlop pixels from where it went down; until then the children keep
 * the events.
 */
package com.calsavik.calendartime.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Defaults to 300px rather than the system touch slop; setTouchSlop changes it.
     */
    public int touchSlop = 300; // 设置最小移动距离 可以根据实际需求调整
    public float lastTouchY; // 按下时的触摸位置

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTouchSlop() {

        return touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Kept for the whole gesture, so every later move is measured from the press point
                // and not from the previous move.
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at y=100 and a move to 350 gives 250 < 300, so there is no
                // intercept; at 420 the 320px drag goes to the parent's logic. Upward moves are
                // negative and are never passed on here.
                float currentTouchY = ev.getY();
                // 下移距离小于最小移动距离时不拦截事件
                if ((currentTouchY - lastTouchY) < touchSlop) {
                    return false;
                }
                break;
        }
        // Other actions, and moves past the threshold, fall through to SwipeRefreshLayout's own
        // intercept decision.
        return super.onInterceptTouchEvent(ev);
    }
    public void setTouchSlop(int touchSlop) {
        this.touchSlop = touchSlop;
    }
}
