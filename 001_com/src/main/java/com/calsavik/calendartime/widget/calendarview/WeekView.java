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
     * change currentItem.
     */
    @Override
    public void onClick(View view) {

        if (!clickEnabled) {
            return;
        }

        CalendarDate index = getIndex();
        if (index == null) {
            return;
        }

        // An intercepted day is reported to the listener and is not selected.
        if (isIntercepted(index)) {
            super.controller.interceptListener.onInterceptClick(index, true);
            return;
        }
        if (!isInRange(index)) {
            if (super.controller.calendarSelectListener != null) {
                super.controller.calendarSelectListener.onOutOfRange(index);
            }
            return;
        }
        // indexOf gives -1 when the day is not among items, and then no column matches currentItem
        // in onDraw.
        currentItem = items.indexOf(index);
        if (super.controller.innerListener != null) {
            super.controller.innerListener.onWeekDateSelected(index, true);
        }
        if (parentLayout != null) {
            // parentLayout is told which week row holds the day, counted from the controller's
            // week start.
            int week = DimenUtil.getWeekIndex(index, super.controller.getWeekStart());
            parentLayout.updateSelectedWeek(week);

        }
        if (super.controller.calendarSelectListener != null) {
            super.controller.calendarSelectListener.onSelect(index, true);
        }


        invalidate();
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false when there is no listener leaves the long press unconsumed.
        if (controller.longClickListener == null) {
            return false;
        }
        if (!clickEnabled) {
            return false;
        }

        CalendarDate index = getIndex();
        if (index == null) {
            return false;
        }

        if (isIntercepted(index)) {
            controller.interceptListener.onInterceptClick(index, true);
            return true;
        }
        if (!isInRange(index)) {
            if (controller.longClickListener != null) {
                controller.longClickListener.onLongClickOutOfRange(index);
            }
            return true;
        }
        // With long-click selection disabled, the listener is told but nothing is selected.
        if (controller.isLongClickSelectDisabled()) {
            if (controller.longClickListener != null) {
                controller.longClickListener.onCalendarLongClick(index);
            }
            return true;
        }
        currentItem = items.indexOf(index);
        // selectedDay is copied into indexDay before the selection listeners run.
        controller.indexDay = controller.selectedDay;
        if (controller.innerListener != null) {
            controller.innerListener.onWeekDateSelected(index, true);
        }
        if (parentLayout != null) {
            int week = DimenUtil.getWeekIndex(index, controller.getWeekStart());
            parentLayout.updateSelectedWeek(week);
        }
        if (controller.calendarSelectListener != null) {
            controller.calendarSelectListener.onSelect(index, true);
        }
        if (controller.longClickListener != null) {
            controller.longClickListener.onCalendarLongClick(index);
        }

        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (items.size() == 0) {
            return;
        }
        // Padding is removed from both sides before dividing into 7 columns. A width of 1080 with
        // padding 30 gives 145 px columns, leaving the 5 px remainder unused.
        itemWidth = (getWidth() - 2 * controller.getCalendarPadding()) / 7;
        // Called before the loop so the sizes and range used by the draw calls are current.
        updateTargetRange();
        for (int i = 0; i < 7; i++) {
            // An exception for one day is swallowed, so the remaining days still draw.
            try {
                int cx = itemWidth * i + controller.getCalendarPadding();

                onItemDrawStart(cx);

                CalendarDate calendarLocalDate = items.get(i);

                boolean isSelected = i == currentItem;
                boolean hasMark = calendarLocalDate.hasScheme();
                // The key is zero-padded yyyyMMdd, so month 3, day 7 ends in "0307".
                String key = String.format("%04d%02d%02d", calendarLocalDate.getYear(), calendarLocalDate.getMonth(), calendarLocalDate.getDay());

                int x1 = cx + itemWidth - rightOffset;


                dayRightMap.put(key, x1);
                dayTopMap.put(key, 0);

                int w1 = cx + itemWidth;
                int weekSelectedViewCx = cx;

                // The first and last columns' hit areas are widened into the side padding, so
                // touches there still count for them.
                if (i == 0) {
                    weekSelectedViewCx -=  controller.getCalendarPadding();
                }

                if (i == 6) {
                    w1 += controller.getCalendarPadding() ;
                }

                if (isTouchInRect(weekSelectedViewCx, 0, w1, itemHeight, 3)) {
                    Paint mSelectedPaintDaysOfSchedule = controller.selectedDayPaint;
                    mSelectedPaintDaysOfSchedule.setColor(ColorUtils.getColor(getContext(), R.color.b7_bg_schedule_view_sel));
                    canvas.drawRect(cx, 0, cx + itemWidth, itemHeight, mSelectedPaintDaysOfSchedule);
                    controller.highlightedDay = calendarLocalDate;
                    Log.i("WeekView", "weekView onDraw: " + calendarLocalDate);
                }
                // Days whose scheme text contains 记 get a scheme dot. Unselected days always get
                // it; selected days only when drawSelected returns true.
                if(hasMark&&(calendarLocalDate.getScheme().contains("记"))){
                    if (isSelected) {
                        if (drawSelected(canvas, calendarLocalDate, cx, true)) {
                            int color = calendarLocalDate.getSchemeColor() != 0 ? calendarLocalDate.getSchemeColor() : controller.getDefaultSchemeColor();

                            schemePaint.setColor(color);
                            drawScheme(canvas, calendarLocalDate, cx);
                        }
                    } else {
                        drawUnselected(canvas, calendarLocalDate, cx, true);
                    }
                    //绘制有记的原点
                    if (!isSelected) {
                        int color = calendarLocalDate.getSchemeColor() != 0 ? calendarLocalDate.getSchemeColor() : controller.getDefaultSchemeColor();
                        schemePaint.setColor(color);
                        drawScheme(canvas, calendarLocalDate, cx);
                    }
                }else{
                    if (isSelected) {
                        drawSelected(canvas, calendarLocalDate, cx, false);
                    } else {
                        drawUnselected(canvas, calendarLocalDate, cx, false);
                    }
                }

                // Day text is drawn last so it sits above the selection and scheme drawing.
                drawDayText(canvas, calendarLocalDate, cx, hasMark, isSelected);

                updateDayPosition(key, x1, 0);
            } catch (Exception e) {
            }
        }

    }


    public abstract void drawScheme(Canvas canvas, CalendarDate calendarDate, int x);

    public abstract boolean drawSelected(Canvas canvas, CalendarDate calendarDate, int x, boolean isMemoDay);

    public abstract void drawDayText(Canvas canvas, CalendarDate calendarDate, int x, boolean hasScheme, boolean isSelected);

    public abstract void drawUnselected(Canvas canvas, CalendarDate calendarDate, int x, boolean isMemoDay);
}
