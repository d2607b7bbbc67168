/*
 * Draws a month grid for CalendarView and turns touches into day clicks or page turns; until setup
 * links the CalendarView, drawing and touch handling do nothing. firstDay fixes the top-left date,
 * and both onDraw and dayAt count forward from it, so a subclass overriding rows and firstDay,
 * such as the one-row week page, keeps drawing and hit testing in step. Every draw reads colours,
 * selection, schemes, target days and stickers from the CalendarView, looking dates up by their
 * toString.
 */
package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.calsavik.calendartime.CalendarDate;

import java.text.DateFormatSymbols;

/** The month page of CalendarView: week labels over 6 rows of 7 days; a tap selects a day, a horizontal swipe turns the page. */
public class MonthViewPager extends View {
    CalendarView calendarView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private float downX, downY;

    public MonthViewPager(Context context) { this(context, null); }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void setup(CalendarView view) { calendarView = view; }

    int rows() { return 6; }

    /** The first day drawn: the week start on or before the 1st of the shown month. */
    CalendarDate firstDay() {
        CalendarDate first = CalendarView.date(calendarView.year, calendarView.month, 1);
        // Example: with weekStart 1 and the 1st on weekday 0, offset is (0 - 1 + 7) % 7 = 6, so
        // the grid starts six days before the 1st.
        int offset = (first.getWeekDay() - calendarView.weekStart + 7) % 7;
        return CalendarView.date(calendarView.year, calendarView.month, 1 - offset);
    }

    private float headerHeight() { return 24 * dp; }
    private float cellHeight() { return 44 * dp; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from the row count alone: 24dp of header plus 6 × 44dp gives 288dp for a
        // month, or 68dp for one row; width takes the parent's size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (headerHeight() + rows() * cellHeight()));
    }

    CalendarDate dayAt(float x, float y) {
        // Touches on the header strip, outside the width, or before setup hit no day.
        if (calendarView == null || y < headerHeight() || x < 0 || x >= getWidth()) return null;
        // Each column is a seventh of the width: at 360px wide, x = 200 gives 200 / 51.4, so
        // column 3.
        int row = (int) ((y - headerHeight()) / cellHeight()), col = (int) (x / (getWidth() / 7f));
        if (row >= rows()) return null;
        CalendarDate f = firstDay();
        return CalendarView.date(f.getYear(), f.getMonth(), f.getDay() + row * 7 + col);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarView == null) return;
        CalendarView cv = calendarView;
        float w = getWidth() / 7f, h = cellHeight(), top = headerHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cv.weekBarBg);
        canvas.drawRect(0, 0, getWidth(), top, paint);
        // getShortWeekdays is indexed 1 (Sunday) to 7, so weekday wd in 0..6 reads names[wd + 1];
        // wd 0 and 6 take the weekend colour.
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        for (int i = 0; i < 7; i++) {
            int wd = (i + cv.weekStart) % 7;
            paint.setColor(wd == 0 || wd == 6 ? cv.weekendColor : cv.weekDayColor);
            canvas.drawText(names[wd + 1], w * i + w / 2, top * 0.7f, paint);
        }
        CalendarDate f = firstDay();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        for (int i = 0; i < rows() * 7; i++) {
            CalendarDate d = CalendarView.date(f.getYear(), f.getMonth(), f.getDay() + i);
            float cx = w * (i % 7) + w / 2, cy = top + h * (i / 7) + h / 2;
            // A one-row page treats every day as the current month, since its week may cross into
            // another month.
            boolean curMonth = rows() == 1 || d.getMonth() == cv.month;
            boolean sel = cv.isSelected(d);
            boolean drag = cv.dragPoint != null && d.equals(cv.lastCalendar);
            if (sel || drag) {
                paint.setColor(cv.selectedThemeColor);
                // A day under a drag that is not selected gets a faint circle (alpha 80); alpha
                // returns to 255 so later colours stay opaque.
                paint.setAlpha(drag && !sel ? 80 : 255);
                canvas.drawCircle(cx, cy, Math.min(w, h) * 0.42f, paint);
                paint.setAlpha(255);
            }
            CalendarDate scheme = cv.schemes.get(d.toString());
            paint.setTextSize(textSize);
            // Text colour order: selected first, then out of range or other month, then today,
            // then plain.
            paint.setColor(sel ? cv.selectedTextColor : !cv.inRange(d) || !curMonth ? cv.otherMonthTextColor
                    : d.isCurrentDay() ? cv.currentDayTextColor : cv.curMonthTextColor);
            canvas.drawText(String.valueOf(d.getDay()), cx, cy + textSize * 0.1f, paint);
            // The line under the number prefers the festival, then the solar term, then the lunar
            // text.
            String sub = scheme == null ? "" : !scheme.getFestival().isEmpty() ? scheme.getFestival()
                    : !scheme.getSolarTerm().isEmpty() ? scheme.getSolarTerm() : scheme.getLunarText();
            if (sub != null && !sub.isEmpty()) {
                paint.setTextSize(textSize * 0.6f);
                paint.setColor(sel ? cv.selectedTextColor : curMonth ? cv.curMonthLunarTextColor : cv.otherMonthLunarTextColor);
                canvas.drawText(sub, cx, cy + textSize * 0.75f, paint);
            }
            if (scheme != null && scheme.hasScheme()) {
                // A scheme colour of 0 falls back to the view's schemeColor.
                paint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : cv.schemeColor);
                canvas.drawCircle(cx, cy + h * 0.4f, 2 * dp, paint);
            }
            CalendarDate target = cv.targetDates.get(d.toString());
            if (target != null && curMonth) {
                paint.setColor(cv.selectedThemeColor);
                // targetType 1 draws a filled dot and any other type a ring; the style goes back
                // to FILL so later cells are filled.
                paint.setStyle(target.getTargetType() == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setStrokeWidth(dp);
                canvas.drawCircle(cx, cy + h * 0.4f, 2.5f * dp, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            if (cv.stickers.containsKey(d.toString())) {
                paint.setColor(cv.schemeColor);
                canvas.drawCircle(cx + w * 0.32f, cy - h * 0.32f, 3 * dp, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (calendarView == null) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // A swipe needs more than 60dp of horizontal travel, exceeding the vertical travel; a
            // leftward swipe (dx < 0) moves forward one page, anything else counts as a tap where
            // the finger lifts.
            if (calendarView.scrollEnabled && Math.abs(dx) > 60 * dp && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                calendarView.scrollBy(dx < 0 ? 1 : -1);
            } else {
                CalendarDate d = dayAt(ev.getX(), ev.getY());
                if (d != null) calendarView.onDayClick(d);
            }
        }
        // Returning true claims the gesture, so this view also receives the ACTION_UP it needs.
        return true;
    }
}
