/*
 * An abstract single-week row that draws seven day columns and turns clicks and long clicks into a
 * selection. onDraw splits the width left after padding into seven columns and refreshes the
 * target range. It records each day's right edge under a year-month-day key, fills the touched
 * column, then calls the subclass hooks for selected, unselected, scheme and text drawing. The
 * click handlers set currentIndex, which the next onDraw compares with each column, and notify the
 * controller's listeners before invalidating.
 */
package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.calsavik.calendartime.CalendarDate;
import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.DimenUtil;
import com.calsavik.calendartime.R;

/**
 * 周视图
 */
public abstract class WeekView extends BaseWeekView {


    public WeekView(Context context) {
        super(context);
    }



    /**
     * Interception and range checks come before selection, so blocked or out-of-range days never
     * change currentIndex.
     */
    @Override
    public void onClick(View view) {

        if (!canClick) {
            return;
        }

        CalendarDate index = getIndex();
        if (index == null) {
            return;
        }

        // Days flagged by isItemEnabled go only to the intercept listener and are never selected.
        if (isItemEnabled(index)) {
            this.calendarController.interceptListener.onInterceptClick(index, true);
            return;
        }
        if (!isSelectable(index)) {
            if (this.calendarController.calendarSelectListener != null) {
                this.calendarController.calendarSelectListener.onOutOfRange(index);
            }
            return;
        }
        // indexOf gives -1 when the day is not among days, and then no column matches currentIndex
        // in onDraw.
        currentIndex = days.indexOf(index);
        // Listeners run in this order: the inner listener, then the calendar layout's week update,
        // then the select listener, and finally the redraw.
        if (this.calendarController.innerListener != null) {
            this.calendarController.innerListener.onWeekDateSelected(index, true);
        }
        if (calendarLayout != null) {
            // calendarLayout is told which week row holds the day, counted from the controller's
            // week start.
            int week = DimenUtil.getWeekIndex(index, this.calendarController.getWeekStart());
            calendarLayout.updateSelectedWeek(week);

        }
        if (this.calendarController.calendarSelectListener != null) {
            this.calendarController.calendarSelectListener.onSelect(index, true);
        }


        invalidate();
    }

    /**
     * Returns false, leaving the long click unconsumed, when no long-click listener is set, clicks
     * are blocked, or no day is under the touch; every other path returns true.
     */
    @Override
    public boolean onLongClick(View view) {
        if (calendarController.longClickListener == null) {
            return false;
        }
        if (!canClick) {
            return false;
        }

        CalendarDate index = getIndex();
        if (index == null) {
            return false;
        }

        if (isItemEnabled(index)) {
            calendarController.interceptListener.onInterceptClick(index, true);
            return true;
        }
        if (!isSelectable(index)) {
            if (calendarController.longClickListener != null) {
                calendarController.longClickListener.onLongClickOutOfRange(index);
            }
            return true;
        }
        // With long-click selection disabled, the listener hears of the long click but the
        // selection stays unchanged.
        if (calendarController.isLongClickSelectDisabled()) {
            if (calendarController.longClickListener != null) {
                calendarController.longClickListener.onCalendarLongClick(index);
            }
            return true;
        }
        currentIndex = days.indexOf(index);
        // The controller's selected day is copied into indexDay before any listener is notified.
        calendarController.indexDay = calendarController.selectedDay;
        if (calendarController.innerListener != null) {
            calendarController.innerListener.onWeekDateSelected(index, true);
        }
        if (calendarLayout != null) {
            int week = DimenUtil.getWeekIndex(index, calendarController.getWeekStart());
            calendarLayout.updateSelectedWeek(week);
        }
        if (calendarController.calendarSelectListener != null) {
            calendarController.calendarSelectListener.onSelect(index, true);
        }
        // The long-click callback runs last, after the selection has been reported.
        if (calendarController.longClickListener != null) {
            calendarController.longClickListener.onCalendarLongClick(index);
        }

        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (days.size() == 0) {
            return;
        }
        // Integer division drops the leftover pixels: a 720px width with 15px padding gives 690 /
        // 7 = 98 per column.
        itemWidth = (getWidth() - 2 * calendarController.getCalendarPadding()) / 7;
        // Runs before the loop so that subclass sizes derived from itemWidth match this pass.
        updateTargetRange();
        for (int i = 0; i < 7; i++) {
            // An exception for one day is logged and skipped, so the remaining days still draw.
            try {
                int cx = itemWidth * i + calendarController.getCalendarPadding();

                onItemDrawStart(cx);

                CalendarDate calendarLocalDate = days.get(i);

                boolean isSelected = i == currentIndex;
                boolean hasMark = calendarLocalDate.hasScheme();
                // Year is zero-padded to four digits and month and day to two, giving an
                // eight-digit key for each day.
                String key = String.format("%04d%02d%02d", calendarLocalDate.getYear(), calendarLocalDate.getMonth(), calendarLocalDate.getDay());

                // x1 is the column's right edge pulled in by rightOffset; it is stored under the
                // key with a top of 0.
                int x1 = cx + itemWidth - rightOffset;


                dayRightMap.put(key, x1);
                dayTopMap.put(key, 0);

                int w1 = cx + itemWidth;
                int weekSelectedViewCx = cx;

                // The first column's touch area extends left over the padding and the last
                // column's extends right, so touches in the side padding still land on the outer
                // days.
                if (i == 0) {
                    weekSelectedViewCx -=  calendarController.getCalendarPadding();
                }

                if (i == 6) {
                    w1 += calendarController.getCalendarPadding() ;
                }

                // A touched column gets the selected-schedule background and becomes the
                // controller's highlightedDay; this is separate from the currentIndex selection.
                if (isTouchInRange(weekSelectedViewCx, 0, w1, itemHeight, 3)) {
                    Paint mSelectedPaintDaysOfSchedule = calendarController.selectedDayPaint;
                    mSelectedPaintDaysOfSchedule.setColor(ColorUtils.getColor(getContext(), R.color.b7_bg_schedule_view_sel));
                    canvas.drawRect(cx, 0, cx + itemWidth, itemHeight, mSelectedPaintDaysOfSchedule);
                    calendarController.highlightedDay = calendarLocalDate;
                    Log.i("WeekView", "weekView onDraw: " + calendarLocalDate);
                }
                // Only schemes containing 记 take this branch and get a scheme mark. For a selected
                // day the mark is drawn only when drawSelected returns true. A scheme color of 0
                // falls back to the controller's default.
                if(hasMark&&(calendarLocalDate.getScheme().contains("记"))){
                    if (isSelected) {
                        if (drawSelected(canvas, calendarLocalDate, cx, true)) {
                            int color = calendarLocalDate.getSchemeColor() != 0 ? calendarLocalDate.getSchemeColor() : calendarController.getDefaultSchemeColor();

                            schemePaint.setColor(color);
                            drawScheme(canvas, calendarLocalDate, cx);
                        }
                    } else {
                        drawUnselected(canvas, calendarLocalDate, cx, true);
                    }
                    //绘制有记的原点
                    if (!isSelected) {
                        int color = calendarLocalDate.getSchemeColor() != 0 ? calendarLocalDate.getSchemeColor() : calendarController.getDefaultSchemeColor();
                        schemePaint.setColor(color);
                        drawScheme(canvas, calendarLocalDate, cx);
                    }
                }else{
                    // Other days draw no scheme here, whatever hasMark says.
                    if (isSelected) {
                        drawSelected(canvas, calendarLocalDate, cx, false);
                    } else {
                        drawUnselected(canvas, calendarLocalDate, cx, false);
                    }
                }

                // Day text is drawn last for every column, over the background and the scheme.
                drawDayText(canvas, calendarLocalDate, cx, hasMark, isSelected);

                updateDayPosition(key, x1, 0);
            } catch (Exception e) {
                Log.e("WeekView", "onDraw failed for day " + i, e);
            }
        }

    }


    /**
     * Subclass drawing hooks; drawSelected's result matters only in deciding whether the memo
     * scheme is drawn.
     */
    public abstract void drawScheme(Canvas canvas, CalendarDate calendarDate, int x);

    public abstract boolean drawSelected(Canvas canvas, CalendarDate calendarDate, int x, boolean isMemoDay);

    public abstract void drawDayText(Canvas canvas, CalendarDate calendarDate, int x, boolean hasScheme, boolean isSelected);

    public abstract void drawUnselected(Canvas canvas, CalendarDate calendarDate, int x, boolean isMemoDay);
}
