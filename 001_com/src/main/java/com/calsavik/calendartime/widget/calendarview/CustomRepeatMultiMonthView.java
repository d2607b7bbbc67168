/*
 * Draws the day cells of a month grid on top of BaseMultiMonthView, which calls the cell hooks and
 * supplies the shared paints, item size, textBaseline and calendarController. The controller's
 * selected date drives the look: drawCellBackground circles only that day and today, and
 * drawDayText greys every date whose time is earlier. drawCellCircle draws a plain circle with
 * circlePaint. onSizeChanged must run first to set radius and the text sizes.
 */
package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.calsavik.calendartime.CalendarDate;
import com.calsavik.calendartime.Internationalization;
import com.calsavik.calendartime.FontProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Region;
import com.calsavik.calendartime.ScheduleRepeatUtil;
import com.calsavik.calendartime.ShareInviteHelper;
import com.calsavik.calendartime.app.ZjzyApplication;

/**
 * 循环日程的范围日历的月视图
 */

public class CustomRepeatMultiMonthView extends BaseMultiMonthView {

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
     * Rounds dp to the nearest whole pixel. It is public static because onSizeChanged calls it
     * with the application-wide context.
     */
    public static int dpToPx(Context c, float dp) {
        float density = c.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public Paint markerPaint = new Paint();
    public float markerRadius;
    public int markerOffset;
    public float dotSize;
    public float markerTextBaseline;
    public CustomRepeatMultiMonthView(Context context) {
        super(context);
        markTextPaint.setTextSize(dpToPx(context, 8));
        markTextPaint.setColor(0xFFFFFFFF);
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
        markerPaint.setColor(0xFF00FF00);

        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(0xFFEAEAEA);
        selectedPaint.setTypeface(FontProvider.INSTANCE.getTypeface(getContext()));
        // 存在日程的点画笔定义
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(0xFFFF0000);

        // Badge sizes in whole pixels, fixed at construction.
        markerRadius = dpToPx(getContext(), 7);
        markerOffset = dpToPx(getContext() , 3);

        dotSize = dpToPx(context, 2);


        // Badge text baseline offset from y + markerOffset: markerRadius minus the descent, plus
        // half the full font height, plus 1 dp, using markerPaint's metrics.
        Paint.FontMetrics fontMetrics = markerPaint.getFontMetrics();
        markerTextBaseline = markerRadius - fontMetrics.descent +
                (fontMetrics.bottom - fontMetrics.top) / 2 + dpToPx(getContext(),1);

        // Renders the view through a software layer composited with markerPaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, markerPaint);

    }

    /**
     * radius leaves a 5 dp margin: at density 3 that is 15 px, so a 150 x 120 cell gives (120 -
     * 15) / 2 = 52 after integer division.
     */
    @Override
    public void onSizeChanged() {
        textPaint.setTextSize(defaultTextPaint.getTextSize());
        secondaryTextPaint.setTextSize(defaultTextPaint.getTextSize());
        radius = (Math.min(itemWidth, itemHeight) - dpToPx(ZjzyApplication.INSTANCE.getContext(),5)) / 2;
    }

    @Override
    public boolean drawCellBackground(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean
            isSelectedPre, boolean isSelectedNext, boolean isSelected) {
        // 选中日期的背景
        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;

        // Any date other than today in the current month gets a circle only when its start-of-day
        // equals that of the selected date, so different times on the same day still match. The
        // method returns true whether or not a circle was drawn.
        if(!calendarDate.isCurrentDay() || !calendarDate.isCurrentMonth()) {
            // 不是当天时，只有与选中日期同一天才绘制背景
            if(ScheduleRepeatUtil.INSTANCE.getStartOfDay(calendarDate.getTimeInMillis())
                != ScheduleRepeatUtil.INSTANCE.getStartOfDay(calendarController.getSelectedDate()))
                return true;
        }

        canvas.drawCircle(cx, cy , radius , backgroundPaint);

        return true;
    }

    /**
     * Draws nothing.
     */
    @Override
    public void drawCellExtra(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isSelected) {

    }

    /**
     * Draws a full circle with circlePaint at the cell center whatever the flags are, and returns
     * true.
     */
    @Override
    public boolean drawCellCircle(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean
        isSelectedPre, boolean isSelectedNext, boolean isSelected) {

        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;

        canvas.drawCircle(cx , cy , radius , circlePaint);
        return true;
    }

    @Override
    public void drawDayText(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isSelectedPre, boolean
            isSelectedNext) {
        // The number sits itemHeight/6 above textBaseline + y, and the lunar line sits
        // itemHeight/10 below it.
        int cx = x + itemWidth / 2;
        int cy = y - itemHeight / 6;

        calendarDate.isCurrentDay();
        Internationalization featureChecker = Internationalization.INSTANCE;
        boolean showLunar = featureChecker.getImplementation(ShareInviteHelper.class, true).showsCurrentDay();

        // 日程判断和绘制
        if (showLunar && isSelectedPre && calendarDate.getSchemeColor() != 0) {
            // The badge depends on isSelectedPre plus showLunar and a nonzero scheme color.
            markerPaint.setColor(calendarDate.getSchemeColor());
            // 画出日程标记的图形背景
            canvas.drawCircle(x + itemWidth - markerOffset - markerRadius / 2, y + markerOffset + markerRadius, markerRadius, markerPaint);
            // 画出日程标记
            markTextPaint.setColor(0xFFFFFFFF);
            // Scheme text containing "记" loses its first two characters; markTextPaint's left
            // alignment starts the text markerRadius/2 + 1 px left of the badge center.
            String text = calendarDate.getScheme();
            if (calendarDate.getScheme().contains("记")) {
                text = calendarDate.getScheme().substring(2, text.length());
            }

            canvas.drawText(text,
                    x + itemWidth - markerOffset - markerRadius - 1,
                    y + markerOffset + markerTextBaseline - 1, markTextPaint);
        }

        // The paints are fields that persist between calls, so each cell resets their colors from
        // calendarController before choosing any.
        selectedTextPaint.setColor(calendarController.getTextColor());
        otherMonthTextPaint.setColor(calendarController.getOtherColor());
        defaultTextPaint.setColor(calendarController.getHintColor());
        disabledTextPaint.setColor(calendarController.getDisabledColor());

        // Current-month days take the text color and other days the other color, for the number
        // and lunar paints.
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

        // This comes after the month coloring so that it wins: any date whose millis are before
        // the selected date's takes the other color for every number and lunar paint, so earlier
        // in-month days look like adjacent-month days.
        if(calendarDate.getTimeInMillis() < calendarController.getSelectedDate()) {
            selectedTextPaint.setColor(calendarController.getOtherColor());
            textPaint.setColor(calendarController.getOtherColor());
            secondaryTextPaint.setColor(calendarController.getOtherColor());

            currentMonthPaint.setColor(calendarController.getOtherColor());
            highlightTextPaint.setColor(calendarController.getOtherColor());

        }

        // The today hint replaces the number for today in the current month outside Region.USA,
        // with no showLunar check.
        String text = String.valueOf(calendarDate.getDay());
        if (calendarDate.isCurrentDay() && calendarDate.isCurrentMonth() && featureChecker.getRegion(true) != Region.USA) {
            text = getResources().getString(R.string.current_day_hint);
        }
        // isSelectedNext uses the selected paints, isSelectedPre uses the month-based paints, and
        // the last branch handles everything else. Only that last branch can pick
        // todayHolidayPaint, for today in the current month.
        if (isSelectedNext) {
            canvas.drawText(text, cx, textBaseline + cy, selectedDayPaint);
            if (showLunar) {
                canvas.drawText(calendarDate.getLunarText(), cx, textBaseline + y + itemHeight / 10, selectedLunarPaint);
            }
        } else if (isSelectedPre) {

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

        } else {

            canvas.drawText(text, cx, textBaseline + cy, calendarDate.isCurrentDay() && calendarDate.isCurrentMonth() ? todayHolidayPaint :
                    calendarDate.isCurrentMonth() ? selectedTextPaint : otherMonthTextPaint);
            // Same lunar-paint rule as in the isSelectedPre branch.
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
