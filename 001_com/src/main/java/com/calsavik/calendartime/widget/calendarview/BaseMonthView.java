/*
 * Lays out and draws a month grid from a shared CalendarController. setup copies the controller's
 * colours and text sizes into the paints, and setMonth then builds the 42 days (onInitialize) and
 * refreshes their data (onUpdate). onMeasure fixes the height and onDraw works out the cell width
 * before handing each cell to drawDay. getIndex turns the last touch point into a day, which
 * onClick and onLongClick route to the controller's listeners.
 */
package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.calsavik.calendartime.CalendarDate;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A month page of 6 week rows drawn cell by cell through the subclass's hooks (drawDay). It lays out the days of
 * year/month from the controller's week start, sizes the cells from the view width and the controller's item
 * height, and hands a tap on a day to the controller's listeners.
 */
public abstract class BaseMonthView extends BaseView {
    /** Day number of days in the shown month, of other months, and of today; lunar lines; selection fills. */
    public Paint currentMonthPaint = new Paint(), otherMonthTextPaint = new Paint(), highlightTextPaint = new Paint(),
            defaultTextPaint = new Paint(), disabledTextPaint = new Paint(), selectedDayPaint = new Paint(),
            selectedLunarPaint = new Paint(), todayTextPaint = new Paint(), todayLunarPaint = new Paint(),
            todayHolidayPaint = new Paint(), circlePaint = new Paint(), backgroundPaint = new Paint(), rectPaint = new Paint();
    public int year, month;

    public BaseMonthView(Context context) {
        super(context);
        // Text paints draw centred on the x they are given, so text is placed by a cell's middle;
        // the three fills paint solid shapes.
        for (Paint p : new Paint[]{currentMonthPaint, otherMonthTextPaint, highlightTextPaint, defaultTextPaint,
                disabledTextPaint, selectedDayPaint, selectedLunarPaint, todayTextPaint, todayLunarPaint, todayHolidayPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
        }
        for (Paint p : new Paint[]{circlePaint, backgroundPaint, rectPaint}) {
            p.setAntiAlias(true);
            p.setStyle(Paint.Style.FILL);
        }
    }

    /** Shows this month (1-12) and redraws. */
    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        onInitialize();
        onUpdate();
    }

    @Override
    public void setup(CalendarController calendarController) {
        // BaseView's setup runs first. backgroundPaint and rectPaint below then copy whatever
        // colour highlightPaint holds at that point.
        super.setup(calendarController);
        currentMonthPaint.setColor(calendarController.getTextColor());
        otherMonthTextPaint.setColor(calendarController.getOtherColor());
        highlightTextPaint.setColor(calendarController.getHighlightColor());
        selectedDayPaint.setColor(calendarController.getSelectedTextColor());
        selectedLunarPaint.setColor(calendarController.getSelectedTextColor());
        todayTextPaint.setColor(calendarController.getTodayColor());
        todayLunarPaint.setColor(calendarController.getTodayColor());
        todayHolidayPaint.setColor(calendarController.getHighlightColor());
        defaultTextPaint.setColor(calendarController.getHintColor());
        disabledTextPaint.setColor(calendarController.getDisabledColor());
        // Day numbers use the text size, and lunar and hint lines use the lunar size. A changed
        // colour or size shows only after setup is called again.
        for (Paint p : new Paint[]{currentMonthPaint, otherMonthTextPaint, highlightTextPaint, selectedDayPaint,
                todayTextPaint, todayHolidayPaint}) p.setTextSize(calendarController.getTextSize());
        for (Paint p : new Paint[]{defaultTextPaint, disabledTextPaint, selectedLunarPaint, todayLunarPaint})
            p.setTextSize(calendarController.getLunarTextSize());
        circlePaint.setColor(calendarController.getThemeColor());
        backgroundPaint.setColor(highlightPaint.getColor());
        rectPaint.setColor(highlightPaint.getColor());
    }

    /** The 42 days from the week start on or before the 1st, with the shown month's days marked current. */
    @Override
    public void onInitialize() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Steps back from the 1st to the week start. DAY_OF_WEEK runs from 1 (Sunday) to 7. For a
        // 1st on a Wednesday (4) with a Monday start, (4 - 1 - 1 + 7) % 7 = 2 days back; with a
        // Sunday start, 3 days back. The +7 keeps the value from going negative.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) - 1 - calendarController.getWeekStart() + 7) % 7));
        days = new ArrayList<>();
        // Always 42 days, six full weeks, even for a month that fits in five, so the six rows
        // onMeasure allows are all filled.
        for (int i = 0; i < 42; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            CalendarDate d = new CalendarDate();
            d.setYear(c.get(Calendar.YEAR));
            d.setMonth(c.get(Calendar.MONTH) + 1);
            d.setDay(c.get(Calendar.DAY_OF_MONTH));
            d.refresh();
            // Only days of the shown month count as current; the leading and trailing days belong
            // to its neighbours.
            d.setCurrentMonth(d.getMonth() == month);
            // An empty lunar text lets subclasses draw the lunar line without a null check.
            if (d.getLunarText() == null) d.setLunarText("");
            days.add(d);
        }
    }

    /** Copies the controller's scheme data onto the days and redraws. */
    @Override
    public void onUpdate() {
        if (days != null) refreshData();
    }

    /** Called when the cell size changes, before drawing. */
    public void onSizeChanged() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always six item heights, whatever the parent offers, and 0 until setup has
        // given a controller.
        int h = calendarController == null ? 0 : calendarController.getCalendarItemHeight() * 6;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    public boolean isSelected(CalendarDate date) {
        return calendarController.isSelected(date);
    }

    /** The day before (-1) or after (1) the cell at index i, from the laid-out days. */
    public CalendarDate neighbour(int i, int step) {
        // Inside the grid the laid-out day is returned, with the scheme data it carries. Only
        // index 0 going back or index 41 going forward builds a new day by calendar arithmetic,
        // with just year, month and day set.
        int j = i + step;
        if (j >= 0 && j < days.size()) return days.get(j);
        CalendarDate d = days.get(i), n = new CalendarDate();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(d.getTimeInMillis());
        c.add(Calendar.DAY_OF_MONTH, step);
        n.setYear(c.get(Calendar.YEAR));
        n.setMonth(c.get(Calendar.MONTH) + 1);
        n.setDay(c.get(Calendar.DAY_OF_MONTH));
        return n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarController == null || days == null) return;
        // The cell width leaves the padding on both sides and drops the remainder. A width of 1080
        // with padding 16 gives 1048 / 7 = 149 px.
        int w = (getWidth() - 2 * calendarController.getCalendarPadding()) / 7;
        // Only a changed width or item height reaches updateTextBaseline and onSizeChanged, so
        // subclasses can work out sizes there rather than once per cell.
        if (w != itemWidth || itemHeight != calendarController.getCalendarItemHeight()) {
            itemWidth = w;
            updateTextBaseline();
            onSizeChanged();
        }
        for (int i = 0; i < days.size(); i++) {
            // Cell i sits in column i % 7 and row i / 7, so index 16 is row 2, column 2.
            drawDay(canvas, days.get(i), i, calendarController.getCalendarPadding() + (i % 7) * itemWidth, (i / 7) * itemHeight);
        }
    }

    /** Draws one cell whose top left corner is (x, y). */
    public abstract void drawDay(Canvas canvas, CalendarDate date, int index, int x, int y);

    /** The day under the last touch, or null. */
    public CalendarDate getIndex() {
        // With no days or no cell size, nothing has been laid out yet, and a division by zero is
        // avoided.
        if (days == null || itemWidth == 0 || itemHeight == 0) return null;
        // With padding 16, width 149 and height 121, a touch at (330, 250) gives column 2, row 2
        // and day 16. The int cast truncates toward zero, so a touch just left of the padding
        // would also give column 0. The downX check below turns that into null, and col > 6 does
        // the same for the right padding.
        int col = (int) ((downX - calendarController.getCalendarPadding()) / itemWidth), row = (int) (downY / itemHeight);
        if (downX < calendarController.getCalendarPadding() || col > 6 || row < 0 || row * 7 + col >= days.size()) return null;
        return days.get(row * 7 + col);
    }

    @Override
    public void onClick(View view) {
        CalendarDate date = getIndex();
        // canClick comes from BaseView; while it is false, taps are ignored.
        if (date == null || !canClick) return;
        // Days accepted by the controller's filter go to the intercept listener and are never
        // selected.
        if (isItemEnabled(date)) {
            if (calendarController.interceptListener != null) calendarController.interceptListener.onInterceptClick(date, true);
            return;
        }
        // A day outside the selectable range is only reported, not stored.
        if (!isSelectable(date)) {
            if (calendarController.calendarSelectListener != null) calendarController.calendarSelectListener.onOutOfRange(date);
            return;
        }
        // indexDay records the tapped day before the listener hears of it; the redraw comes after.
        calendarController.indexDay = date;
        if (calendarController.calendarSelectListener != null) calendarController.calendarSelectListener.onSelect(date, true);
        invalidate();
    }

    @Override
    public boolean onLongClick(View view) {
        CalendarDate date = getIndex();
        // Returning false when there is no day or no listener leaves the long press unconsumed.
        // Otherwise it is consumed, whether the day is in range or not.
        if (date == null || calendarController.longClickListener == null) return false;
        if (!isSelectable(date)) calendarController.longClickListener.onLongClickOutOfRange(date);
        else calendarController.longClickListener.onCalendarLongClick(date);
        return true;
    }
}
