/*
 * RecyclerView that declines to intercept a drag that is more horizontal than vertical, leaving it
 * to a child view; otherwise interception follows RecyclerView's own rules. On release or cancel
 * it also clears any request that had blocked the parent from intercepting.
 */
package com.calsavik.calendartime.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CalendarScheduleFragmentRecyclerView  extends RecyclerView {

    /**
     * Down position in view-local coordinates, compared against each move event.
     */
    public int downX;
    public int downY;

    public CalendarScheduleFragmentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CalendarScheduleFragmentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarScheduleFragmentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {


            // The action is not masked, so secondary-pointer events match no case and go straight
            // to super.
            int action = ev.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    //ev.getX()获取相对于当前view左上角点的X轴坐标: getRawX()是获取相对于手机屏幕左上角的X坐标
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();

                    break;

                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) ev.getX();
                    int moveY = (int) ev.getY();

                    // For example, a down at (100,100) and a move to (140,120) give |40| > |20|,
                    // so the gesture is not intercepted. A move to (110,150) goes to super, and
                    // equal deltas also go to super.
                    if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {

                        //表示水平左右滑动事件- 不拦截
                        return false;
                    }

                    break;

                case MotionEvent.ACTION_UP:

                    // Restores the parent's ability to intercept once the gesture ends.
                    getParent().requestDisallowInterceptTouchEvent(false);

                    break;
                case MotionEvent.ACTION_CANCEL:

                    getParent().requestDisallowInterceptTouchEvent(false);
            }

        return super.onInterceptTouchEvent(ev);
    }
}
