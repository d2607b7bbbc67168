package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import com.calsavik.calendartime.CalendarDate;

/**
 * Month page of a target's check-in calendar: days of other months are left empty; a day of the shown month takes
 * its check-in state (targetType) from the controller's target days and gets its text and marks.
 */
public abstract class MultiMonthView extends BaseMonthView {
    public MultiMonthView(Context context) {
        super(context);
    }

    @Override
    public void drawDay(Canvas canvas, CalendarDate date, int index, int x, int y) {
        if (!date.isCurrentMonth()) {
            drawEmptyDay(canvas, date, x, y);
            return;
        }
        CalendarDate target = calendarController.targetDates.get(date.toString());
        date.setTargetType(target == null ? 0 : target.getTargetType());
        // A day of the target counts as selected; the text hook also takes it as its isSchemeNull flag (circled day).
        drawTargetDayText(canvas, date, x, y, date.hasScheme(), target != null, target != null);
        drawTargetDayMarks(canvas, date, x, y, target != null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarController != null && days != null && getWidth() > 0) {
            itemWidth = (getWidth() - 2 * calendarController.getCalendarPadding()) / 7;
            updateTextBaseline();
            updateTargetRange();
        }
        super.onDraw(canvas);
    }

    /** Reads the target's range from the controller before a draw. */
    public abstract void updateTargetRange();

    public abstract void drawEmptyDay(Canvas canvas, CalendarDate calendarDate, int x, int y);

    public abstract void drawTargetDayText(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme, boolean isSelected, boolean isSchemeNull);

    public abstract void drawTargetDayMarks(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isSelected);
}
