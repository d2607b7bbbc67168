package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import com.calsavik.calendartime.CalendarDate;

/** Month page of a picked range: a day of the range gets its band and selection (with whether the days before and after it are picked too), then its text. */
public abstract class RangeMonthView extends BaseMonthView {
    public RangeMonthView(Context context) {
        super(context);
    }

    @Override
    public void drawDay(Canvas canvas, CalendarDate date, int index, int x, int y) {
        boolean hasScheme = date.hasScheme(), selected = isSelected(date);
        if (selected) {
            boolean pre = isSelected(neighbour(index, -1)), next = isSelected(neighbour(index, 1));
            drawRangeBackground(canvas, date, x, y, pre, next);
            if (!drawRangeSelection(canvas, date, x, y, pre, next, true)) drawRangeEdge(canvas, date, x, y, hasScheme);
        }
        drawDayText(canvas, date, x, y, hasScheme, selected);
    }

    /** First day of the picked range. */
    public boolean isRangeStart(CalendarDate date) {
        return isSelected(date) && !isSelected(neighbour(days.indexOf(date), -1));
    }

    /** Last day of the picked range. */
    public boolean isRangeEnd(CalendarDate date) {
        return isSelected(date) && !isSelected(neighbour(days.indexOf(date), 1));
    }

    public abstract void drawRangeBackground(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isSelectedPre, boolean isSelectedNext);

    /** Returns false to have drawRangeEdge drawn after it. */
    public abstract boolean drawRangeSelection(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isSelectedPre, boolean isSelectedNext, boolean isSelected);

    public abstract void drawRangeEdge(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme);

    public abstract void drawDayText(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme, boolean isSelected);
}
