/*
 * Draws each day cell of a month grid with one selected date. The base MonthView calls the
 * per-cell hooks and supplies the shared paints, item size, textBaseline and calendarController
 * colors. The constructor sets up the local paints and dp sizes once. onSizeChanged must run
 * before drawing so that textPaint, secondaryTextPaint and radius match the current cell size. The
 * selected circle, scheme dot and unselected background are handed to the ShareInviteHelper
 * implementation from Internationalization, while drawDayText picks paints for the day number, a
 * scheme badge and the lunar line from the date's flags.
 */
package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.calsavik.calendartime.CalendarDate;
import com.calsavik.calendartime.Internationalization;
import com.calsavik.calendartime.FontProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Region;
import com.calsavik.calendartime.ShareInviteHelper;

/**
 * 日历的月视图
 */

public class CustomMonthView extends MonthView {

    /**
     * 文本的画笔
     */
    public Paint textPaint = new Paint();
    /**
     * 文本的画笔
     */
    public Paint markTextPaint = new Paint();
    /**
     * 农历文本的画笔
     */
    public Paint secondaryTextPaint = new Paint();
    /**
     * 点的画笔
     */
    public Paint dotPaint = new Paint();
    public Paint selectedPaint = new Paint();
    /**
     * 选中状态时的圆形背景半径
     */
    public int radius;
    /**
     * Converts dp to whole pixels, rounding to nearest: at density 2.75, 7 dp gives 19.25 + 0.5 =
     * 19.75, truncated to 19.
     */
    private static int dpToPx(Context c, float dp) {
        float density = c.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
    public Paint markerPaint = new Paint();
    public float markerRadius;
    public int markerOffset;
    public float dotSize;
    public float markerTextBaseline;

    public CustomMonthView(Context context) {
        super(context);

        markTextPaint.setTextSize(dpToPx(context, 8));
        markTextPaint.setColor(Color.WHITE);
        markTextPaint.setAntiAlias(true);
        markTextPaint.setFakeBoldText(true);
        // 文本的画笔定义
        textPaint.setColor(getResources().getColor(R.color.a2_font_main));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(FontProvider.INSTANCE.getTypeface(getContext()));
        // 农历文本的画笔定义
        secondaryTextPaint.setColor(getResources().getColor(R.color.a2_font_main));
        secondaryTextPaint.setAntiAlias(true);
        secondaryTextPaint.setTextAlign(Paint.Align.CENTER);
        secondaryTextPaint.setTypeface(FontProvider.INSTANCE.getTypeface(getContext()));
        // 日程标记的图形背景画笔定义
        markerPaint.setAntiAlias(true);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setTextAlign(Paint.Align.CENTER);
        markerPaint.setFakeBoldText(true);
        markerPaint.setColor(Color.GREEN);

        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(0xFFEAEAEA);
        selectedPaint.setTypeface(FontProvider.INSTANCE.getTypeface(getContext()));
        // 存在日程的点画笔定义
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(0xFFFF0000);

        // Badge geometry in pixels, fixed for the view's life: markerRadius sizes the scheme badge
        // circle, markerOffset insets it from the cell's top-right corner, and dotSize is passed
        // on for the scheme dot.
        markerRadius = dpToPx(getContext(), 7);
        markerOffset = dpToPx(getContext() , 3);

        dotSize = dpToPx(context, 2);


        // Added to y + markerOffset to place the badge text: markerRadius minus the descent, plus
        // half the font's full height, plus 1 dp. It is computed once from markerPaint's metrics,
        // so later text-size changes do not move it.
        Paint.FontMetrics fontMetrics = markerPaint.getFontMetrics();
        markerTextBaseline = markerRadius - fontMetrics.descent +
                (fontMetrics.bottom - fontMetrics.top) / 2 + dpToPx(getContext(),1);

        // Renders the view through a software layer that is composited with markerPaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, markerPaint);

    }


    /**
     * Text sizes are copied from defaultTextPaint because the constructor sets none for textPaint
     * and secondaryTextPaint. The radius is half the shorter cell side, so a 150 x 120 cell gives
     * 60.
     */
    @Override
    public void onSizeChanged() {
        textPaint.setTextSize(defaultTextPaint.getTextSize());
        secondaryTextPaint.setTextSize(defaultTextPaint.getTextSize());
        radius = Math.min(itemWidth, itemHeight) / 2;
    }

    /**
     * Draws nothing here; cell backgrounds come from drawSelected and drawNotSelected.
     */
    @Override
    public void drawBackground(Canvas canvas, CalendarDate calendarDate, int x, int y) {

    }

    /**
     * Hands the selected circle to the helper with the base circlePaint and the radius from
     * onSizeChanged; returns true in every case.
     */
    @Override
    public boolean drawSelected(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme) {
        Internationalization.INSTANCE.getImplementation(ShareInviteHelper.class, true)
                .drawSelectedCircle(canvas, x, y, itemWidth, itemHeight, radius, circlePaint);
        return true;
    }

    /**
     * dotPaint is a field kept between calls, so its color is set on every call: white on a
     * selected day, the controller's hint color otherwise. The helper places the dot using
     * markerOffset and dotSize.
     */
    @Override
    public void drawSchemeDot(Canvas canvas, CalendarDate calendarDate, int x, int y) {
        if(isSelected(calendarDate)){
            dotPaint.setColor(Color.WHITE);
        } else {
            dotPaint.setColor(calendarController.getHintColor());
        }

        Internationalization.INSTANCE.getImplementation(ShareInviteHelper.class, true)
            .drawSchemePoint(canvas, x, y, itemWidth, itemHeight, markerOffset, dotSize, dotPaint);
    }

    @Override
    public void drawOutline(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isCurrentDay) {

    }

    @Override
    public void drawNotSelected(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme) {

        // Passes the date itself, the cell size and the radius, so the helper can draw the
        // unselected background with backgroundPaint.
        Internationalization.INSTANCE.getImplementation(ShareInviteHelper.class, true)
            .drawNotSelectedBackground(canvas, calendarDate, x, y, itemWidth, itemHeight, radius, backgroundPaint);
    }

    @Override
    public void drawDayText(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme,
                               boolean isSelected) {
        // The day number is lifted a sixth of the cell height above textBaseline + y, while the
        // lunar line sits a tenth below: for itemHeight 120 they are drawn at textBaseline + y -
        // 20 and textBaseline + y + 12.
        int cx = x + itemWidth / 2;
        int cy = y - itemHeight / 6;
        calendarDate.isCurrentDay();
        Internationalization featureChecker = Internationalization.INSTANCE;
        boolean isCurrentDay = true;
        // showLunar gates both the scheme badge and every lunar line in this method.
        boolean showLunar = featureChecker.getImplementation(ShareInviteHelper.class, true).showsCurrentDay();

        // 日程判断和绘制
        if (showLunar && hasScheme && calendarDate.getSchemeColor() != 0) {
            // The badge is drawn only for a date with a scheme and a nonzero scheme color. Its
            // circle center sits markerOffset + markerRadius/2 in from the right edge and
            // markerOffset + markerRadius down from the top.
            markerPaint.setColor(calendarDate.getSchemeColor());
            // 画出日程标记的图形背景
            canvas.drawCircle(x + itemWidth - markerOffset - markerRadius / 2, y + markerOffset + markerRadius, markerRadius, markerPaint);
            // 画出日程标记
            markTextPaint.setColor(Color.WHITE);
            // When the scheme text contains "记", its first two characters are dropped before
            // drawing. markTextPaint keeps the default left alignment, so the text starts
            // markerRadius/2 + 1 px left of the circle's center.
            String text = calendarDate.getScheme();
            if (calendarDate.getScheme().contains("记")) {
                text = calendarDate.getScheme().substring(2, text.length());
            }

            canvas.drawText(text,
                    x + itemWidth - markerOffset - markerRadius - 1,
                    y + markerOffset + markerTextBaseline - 1, markTextPaint);
        }

        // These base paints are fields that persist between calls, so their colors are reset from
        // calendarController each time; otherwise the previous cell's colors would remain.
        selectedTextPaint.setColor(calendarController.getTextColor());
        otherMonthTextPaint.setColor(calendarController.getOtherColor());
        defaultTextPaint.setColor(calendarController.getHintColor());
        disabledTextPaint.setColor(calendarController.getDisabledColor());

        // Current-month days use the controller's text color for the number and lunar paints, and
        // adjacent-month days use its other color.
        if (calendarDate.isCurrentMonth()) {
            currentMonthPaint.setColor(calendarController.getTextColor());
            highlightTextPaint.setColor(calendarController.getTextColor());
            textPaint.setColor(calendarController.getTextColor());
            secondaryTextPaint.setColor(calendarController.getTextColor());
        } else {
            textPaint.setColor(calendarController.getOtherColor());
            secondaryTextPaint.setColor(calendarController.getOtherColor());
            currentMonthPaint.setColor(calendarController.getOtherColor());
            highlightTextPaint.setColor(calendarController.getOtherColor());
        }

        // Today in the current month shows the current_day_hint string instead of its number
        // unless the region is Region.USA. Any other date clears isCurrentDay, so the branches
        // below treat only today-in-month as today.
        String text = String.valueOf(calendarDate.getDay());
        if (calendarDate.isCurrentDay() && calendarDate.isCurrentMonth()) {
            if (featureChecker.getRegion(true) != Region.USA) {
                text = getResources().getString(R.string.current_day_hint);
            }
        } else {
            isCurrentDay = false;
        }

        // Paint choice runs in order: selected, then days with a scheme, then today, then plain
        // days. For example, a selected today uses selectedDayPaint, not todayTextPaint.
        if (isSelected) {
            canvas.drawText(text, cx, textBaseline + cy, selectedDayPaint);
            if (showLunar) {
                canvas.drawText(calendarDate.getLunarText(), cx, textBaseline + y + itemHeight / 10, selectedLunarPaint);
            }
        } else if (hasScheme) {
            if (isCurrentDay) {

                canvas.drawText(text, cx, textBaseline + cy, todayTextPaint);

                if (showLunar) {
                    canvas.drawText(calendarDate.getLunarText(), cx, textBaseline + y + itemHeight / 10, todayLunarPaint);
                }
            } else {

                canvas.drawText(text, cx, textBaseline + cy, calendarDate.isCurrentMonth() ?
                        currentMonthPaint : otherMonthTextPaint);

                // Lunar paint: a festival or lunar festival gives secondaryTextPaint; otherwise a
                // solar term gives textPaint; otherwise defaultTextPaint in the current month and
                // disabledTextPaint outside it.
                Paint cp;

                if (TextUtils.isEmpty(calendarDate.getFestival()) && TextUtils.isEmpty
                        (calendarDate.getLunarFestival())) {
                    if (!TextUtils.isEmpty(calendarDate.getSolarTerm())) {
                        cp = textPaint;
                    } else {
                        cp = calendarDate.isCurrentMonth() ? defaultTextPaint : disabledTextPaint;
                    }
                } else {
                    cp = secondaryTextPaint;
                }

                if (showLunar) {
                    canvas.drawText(calendarDate.getLunarText(), cx, textBaseline + y + itemHeight / 10, cp);
                }

            }
        } else if (isCurrentDay) {

            canvas.drawText(text, cx, textBaseline + cy, todayTextPaint);

            if (showLunar) {
                canvas.drawText(calendarDate.getLunarText(), cx, textBaseline + y + itemHeight / 10, todayLunarPaint);
            }
        } else {

            canvas.drawText(text, cx, textBaseline + cy,
                    calendarDate.isCurrentDay() && calendarDate.isCurrentMonth() ? todayHolidayPaint :
                            calendarDate.isCurrentMonth() ? selectedTextPaint : otherMonthTextPaint);

            // Same lunar-paint rule as for scheme days, applied to plain non-today cells.
            Paint cp;

            if (TextUtils.isEmpty(calendarDate.getFestival()) && TextUtils.isEmpty
                    (calendarDate.getLunarFestival())) {
                if (!TextUtils.isEmpty(calendarDate.getSolarTerm())) {
                    cp = textPaint;
                } else {
                    cp = calendarDate.isCurrentMonth() ? defaultTextPaint : disabledTextPaint;
                }
            } else {
                cp = secondaryTextPaint;
            }

            if (showLunar) {
                canvas.drawText(calendarDate.getLunarText(), cx, textBaseline + y + itemHeight / 10, cp);
            }
        }

        if (calendarDate.isCurrentDay()) {
            calendarDate.isCurrentMonth();
        }
    }

}
