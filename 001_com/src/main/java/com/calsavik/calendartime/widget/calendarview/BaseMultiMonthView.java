/*
 * Draws one multi-selection cell in four layers through subclass hooks, in a fixed order so the
 * text ends up on top. The selection state of the days on either side is passed along, so a run of
 * picked days can be drawn joined.
 */
package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import com.calsavik.calendartime.CalendarDate;

/** Month page of a multi selection: every cell gets its background, a picked day its circle, a day with a scheme its extra, then the text. */
public abstract class BaseMultiMonthView extends BaseMonthView {
    public BaseMultiMonthView(Context context) {
        super(context);
    }

    @Override
    public void drawDay(Canvas canvas, CalendarDate date, int index, int x, int y) {
        boolean hasScheme = date.hasScheme(), selected = isSelected(date);
        // neighbour also covers the grid's first and last cells, so the day before index 0 or
        // after index 41 is still checked against the selection.
        boolean pre = isSelected(neighbour(index, -1)), next = isSelected(neighbour(index, 1));
        drawCellBackground(canvas, date, x, y, pre, next, selected);
        if (selected) drawCellCircle(canvas, date, x, y, pre, next, selected);
        if (hasScheme) drawCellExtra(canvas, date, x, y, selected);
        drawDayText(canvas, date, x, y, hasScheme, selected);
    }

    public abstract boolean drawCellBackground(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isSelectedPre, boolean isSelectedNext, boolean isSelected);

    public abstract boolean drawCellCircle(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isSelectedPre, boolean isSelectedNext, boolean isSelected);

    public abstract void drawCellExtra(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isSelected);

    public abstract void drawDayText(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme, boolean isSelected);
}
