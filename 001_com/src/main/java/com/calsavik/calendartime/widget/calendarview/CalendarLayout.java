package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Holds a CalendarView (a child, else a sibling) and folds it between the month grid (expanded) and the week row (shrunk), by call or by a vertical swipe. */
public class CalendarLayout extends LinearLayout {
    public interface ScrollEnableListener {
        void onScrollStart();
        boolean isScrollEnabled(MotionEvent ev);
    }
    /** status: 0 shrunk to the week row, 1 expanded to the month grid. */
    public interface ExpandListener { void onExpandChanged(int status); }

    private ScrollEnableListener scrollEnableListener;
    private ExpandListener expandListener;
    /** 2 turns the swipe gesture off; any other value leaves it on. */
    private int gestureMode;
    private float downY;
    private boolean expanded = true;

    public CalendarLayout(Context context) { this(context, null); }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private static CalendarView find(View v) {
        if (v instanceof CalendarView) return (CalendarView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                CalendarView c = find(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    private CalendarView calendarView() {
        CalendarView c = find(this);
        return c != null || !(getParent() instanceof View) ? c : find((View) getParent());
    }

    public void setCalenderViewScrollEnableListener(ScrollEnableListener l) { scrollEnableListener = l; }
    public void setExpandListener(ExpandListener l) { expandListener = l; }
    public void setGestureMode(int mode) { gestureMode = mode; }
    public boolean isExpand() { return expanded; }
    public void expand() { setExpanded(true); }
    public void shrink() { setExpanded(false); }

    private void setExpanded(boolean expand) {
        CalendarView c = calendarView();
        if (c != null) c.setMonthMode(expand);
        if (expanded == expand) return;
        expanded = expand;
        if (expandListener != null) expandListener.onExpandChanged(expand ? 1 : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (gestureMode == 2) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            if (scrollEnableListener != null) scrollEnableListener.onScrollStart();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > 48 * getResources().getDisplayMetrics().density
                    && (scrollEnableListener == null || scrollEnableListener.isScrollEnabled(ev))) {
                setExpanded(dy > 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) { return gestureMode != 2 && ev.getAction() != MotionEvent.ACTION_UP; }

    /** The week row (0 = first) of the selected day in its month, as a week page tells it. */
    int selectedWeek;

    public void updateSelectedWeek(int week) { selectedWeek = week; }
}
