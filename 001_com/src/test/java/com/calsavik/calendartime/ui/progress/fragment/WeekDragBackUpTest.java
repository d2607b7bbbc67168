/*
 * Sends synthetic finger drags through the main window's decor view on the week page. It watches
 * three things: the hours scroll view's offset, whether the first hour row is on screen, and the
 * state of the tab's pull-to-refresh layout. The fields down and time hold the gesture's down time
 * and a running event clock that touch and drag advance. Each gesture starts with ACTION_DOWN, so
 * that down is set before the moves and the up.
 */
package com.calsavik.calendartime.ui.progress.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calsavik.calendartime.FunctionalGuideManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.ui.progress.CalendarTabDriver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Week page scrolled down: a downward drag scrolls the hours back up (no pull-to-refresh); pulled at the top, it refreshes. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class WeekDragBackUpTest {
    /**
     * down is the current gesture's start time. time is the next event's timestamp; it moves 50 ms
     * per event and is kept between calls, so the moves within one gesture always move forward in
     * time.
     */
    private long down, time;

    @Test
    public void draggingDownScrollsTheHoursBackUp() throws Exception {
        WeekViewFragment week = (WeekViewFragment) CalendarTabDriver.open(1);
        if (MeNav.waitFor(() -> FunctionalGuideManager.getCurrentGuide() != null, 20)) // first visit only
            FunctionalGuideManager.getCurrentGuide().getSkipButton().performClick();
        CalendarTabDriver.idle();
        View decor = CalendarTabDriver.main.getWindow().getDecorView();
        SmartRefreshLayout refresh = CalendarTabDriver.tab.findViewById(R.id.refreshView);
        View scroll = shownScroll(week.requireView());
        scroll.scrollTo(0, 0);   // the page opens at the current hour; the drags start from the morning
        CalendarTabDriver.idle();
        // Child 1 of the hours column stands for the first hour row; whether it is on screen tells
        // whether the grid is back at the morning.
        View firstHour = ((ViewGroup) week.requireView().findViewById(R.id.week_view_hours_holder)).getChildAt(1);
        int[] at = new int[2];
        scroll.getLocationInWindow(at);
        // x is the scroll view's horizontal centre, and high and low lie 20% and 80% down its
        // height in window coordinates. For example, a view at y=200 that is 1000 px tall gives
        // high=400 and low=1000.
        float x = at[0] + scroll.getWidth() / 2f, high = at[1] + scroll.getHeight() * 0.2f, low = at[1] + scroll.getHeight() * 0.8f;

        // The up-drag runs from low to 60 px short of high and must scroll the grid by more than
        // two hour rows.
        drag(decor, x, low, high + 60);   // up: the later hours come into sight
        assertTrue(MeNav.waitFor(() -> scroll.getScrollY() > 2 * firstHour.getHeight()));
        assertFalse(firstHour.getGlobalVisibleRect(new Rect()));

        drag(decor, x, high, low);   // down again: back to the morning
        assertTrue(MeNav.waitFor(() -> scroll.getScrollY() == 0));
        assertTrue(firstHour.getGlobalVisibleRect(new Rect()));
        // A None state means the down-drag was taken by the scroll view, not by the refresh
        // layout.
        assertEquals(RefreshState.None, refresh.getState());
        StartApp.save(decor, "week-dragged-back-up");

        // At the top, the same pull starts a refresh.
        touch(decor, MotionEvent.ACTION_DOWN, x, high);
        // Moves in 20 px steps without lifting. The state is read while the finger is still down,
        // before the up can move the layout on.
        for (float y = high; y <= low; y += 20) touch(decor, MotionEvent.ACTION_MOVE, x, y);
        assertEquals(RefreshState.ReleaseToRefresh, refresh.getState());
        touch(decor, MotionEvent.ACTION_UP, x, low);
        CalendarTabDriver.idle();
    }

    /** The hours scroll view of the week page in sight. */
    private static View shownScroll(View root) {
        // Only a week_events_scrollview that shows more than half its width counts, so a copy only
        // partly in view is skipped and the search goes on.
        if (root.getId() == R.id.week_events_scrollview) {
            Rect r = new Rect();
            return root.isShown() && root.getGlobalVisibleRect(r) && r.width() > root.getWidth() / 2 ? root : null;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownScroll(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private void drag(View decor, float x, float from, float to) {
        touch(decor, MotionEvent.ACTION_DOWN, x, from);
        // step is +20 or -20 px, depending on direction, and the loop stops before passing the
        // target. For example, a drag from 1000 to 470 sends moves at 980, 960, ... 480, then the
        // explicit move and the up at 470.
        float step = Math.signum(to - from) * 20;
        for (float y = from + step; Math.abs(y - from) <= Math.abs(to - from); y += step) touch(decor, MotionEvent.ACTION_MOVE, x, y);
        time += 200;   // held still before lifting: no fling
        touch(decor, MotionEvent.ACTION_MOVE, x, to);
        touch(decor, MotionEvent.ACTION_UP, x, to);
        CalendarTabDriver.idle();
    }

    private void touch(View decor, int action, float x, float y) {
        // A down sets both clocks to now. Later events reuse down and step time forward, since
        // every MotionEvent of one gesture carries the same down time.
        if (action == MotionEvent.ACTION_DOWN) down = time = SystemClock.uptimeMillis();
        time += 50;
        // Meta state is zero. The event comes from MotionEvent's pool and is recycled once it has
        // been dispatched.
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        decor.dispatchTouchEvent(e);
        e.recycle();
    }
}
