package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import com.calsavik.calendartime.CalendarDate;

/** Month page of single selection: each cell gets its background, the selected or unselected fill, the scheme dot, the today outline and its text. */
public abstract class MonthView extends BaseMonthView {
    public MonthView(Context context) {
        super(context);
    }

    @Override
    public void drawDay(Canvas canvas, CalendarDate date, int index, int x, int y) {
        boolean hasScheme = date.hasScheme(), selected = isSelected(date);
        drawBackground(canvas, date, x, y);
        boolean drawn = false;
        if (selected) drawn = drawSelected(canvas, date, x, y, hasScheme);
        else drawNotSelected(canvas, date, x, y, hasScheme);
        // A selected day gets its scheme dot only when drawSelected asks for it.
        if (hasScheme && (!selected || drawn)) drawSchemeDot(canvas, date, x, y);
        drawOutline(canvas, date, x, y, date.isCurrentDay());
        drawDayText(canvas, date, x, y, hasScheme, selected);
    }

    public abstract void drawBackground(Canvas canvas, CalendarDate calendarDate, int x, int y);

    /** Returns true when the scheme dot is to be drawn over the selection. */
    public abstract boolean drawSelected(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme);

    public abstract void drawNotSelected(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme);

    public abstract void drawSchemeDot(Canvas canvas, CalendarDate calendarDate, int x, int y);

    public abstract void drawOutline(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isCurrentDay);

    public abstract void drawDayText(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme, boolean isSelected);
}
