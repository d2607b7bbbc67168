/*
 * Draws the day cells of a month grid for a target's date range: the day number, a filled circle
 * on some days, a badge on holidays and makeup workdays, and a tick icon or reset button on the
 * selected day. updateTargetRange must run before the draw hooks, because it sizes circleRadius
 * and iconSize from the cell size and copies targetStates, startTime and endTime from
 * calendarController. drawTargetDayText greys days whose start of day falls outside
 * startTime..endTime. drawTargetDayMarks and onClick share a separate start test, so the marks
 * shown on a day and the clicks it accepts stay in step.
 */
package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.calsavik.calendartime.CalendarDate;
import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.DimenUtil;
import com.calsavik.calendartime.Internationalization;
import com.calsavik.calendartime.FontProvider;
import com.calsavik.calendartime.Logger;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.Region;
import com.calsavik.calendartime.ScheduleRepeatUtil;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.target.bean.TargetStateBean;

import java.util.Date;
import java.util.List;

//在该类中绘制月视图
public class TargetMonthView extends MultiMonthView {

    /**
     * Radius in pixels of the filled circle behind the tick strokes in drawCloseIcon, set to
     * unit*42/12 in updateTargetRange.
     */
    public int iconSize;//icon绘制大小
    /**
     * Radius of the day circle and the scale of the reset button; six twentieths of the smaller
     * cell side.
     */
    public int circleRadius;//circle绘制大小

    /**
     * White, bold, 8dp badge text paint; its alignment stays at the default, so drawHolidayTag
     * passes the left edge of the text.
     */
    public Paint tagTextPaint = new Paint();

    public Paint dayTextPaint = new Paint();

    public Paint todayTextPaint = new Paint();

    public Paint redPaint = new Paint();

    public Paint circlePaint = new Paint();

    public Paint iconPaint = new Paint();

    public Paint linePaint = new Paint();

    public Paint roundRectPaint = new Paint();

    public Paint resetTextPaint = new Paint();

    /**
     * Fill for the badge circle; drawHolidayTag replaces its color for each day, and its font
     * metrics set mTagTextBaseline in the constructor.
     */
    public Paint tagPaint = new Paint();

    public boolean isTargetActive = false;

    /**
     * Field initializers run after the super constructor returns, so getContext() already has a
     * value here.
     */
    public int textColorMain = ColorUtils.getColor(getContext(), R.color.a2_font_main);
    public int textColorHint = ColorUtils.getColor(getContext(),R.color.a5_font_hint);


    public  float mTagRadius;

    public int mSmallPadding;

    public float mTinyPadding;

    /**
     * Offset of the badge text baseline from the cell top, derived from mTagRadius and tagPaint's
     * metrics.
     */
    public float mTagTextBaseline;

    /**
     * Joins the string and both flags with double underscores, so ("x", true, false) gives
     * "x__true__false"; in the shown code it only builds a debug log message.
     */
    public static String buildTagKey(String paramString, boolean paramBoolean1, boolean paramBoolean2) {
        return paramString + "__" + paramBoolean1 + "__" + paramBoolean2;
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: 7dp at density 2.75 is 19.25,
     * plus 0.5 is 19.75, giving 19.
     */
    private static int dpToPx(Context paramContext, float paramFloat) {
        return (int)(paramFloat * paramContext.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 结束时间
     */
    public long endTime;


    /**
     * 开始年
     */
    public int startYear;

    /**
     * 结束年
     */
    public int endYear;

    /**
     * 开始月
     */
    public int startMonth;

    /**
     * 结束月
     */
    public int endMonth;
    /**
     * 签到状态
     */
    public List<TargetStateBean> targetStates;

    /**
     * 开始日
     */
    public int startDay;

    /**
     * 结束日
     */
    public int endDay;


    public TargetMonthView(Context context) {
        super(context);

        tagTextPaint.setTextSize(dpToPx(context, 8));
        tagTextPaint.setColor(Color.WHITE);
        tagTextPaint.setAntiAlias(true);
        tagTextPaint.setFakeBoldText(true);

        dayTextPaint.setColor(textColorMain);
        dayTextPaint.setAntiAlias(true);
        dayTextPaint.setTextAlign(Paint.Align.CENTER);

        todayTextPaint.setColor(textColorMain);
        todayTextPaint.setAntiAlias(true);
        todayTextPaint.setTextAlign(Paint.Align.CENTER);

        tagPaint.setAntiAlias(true);
        tagPaint.setStyle(Paint.Style.FILL);
        tagPaint.setTextAlign(Paint.Align.CENTER);
        tagPaint.setFakeBoldText(true);
        tagPaint.setColor(Color.GREEN);


        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(ColorUtils.getColor(getContext(), R.color.b12_bg_button_unEnable));

        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(-15152325);

        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(4);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.WHITE);

        roundRectPaint.setAntiAlias(true);
        roundRectPaint.setStyle(Paint.Style.FILL);

        resetTextPaint.setAntiAlias(true);
        resetTextPaint.setTextAlign(Paint.Align.CENTER);
        resetTextPaint.setColor(Color.WHITE);
        resetTextPaint.setTextSize(DimenUtil.dp2px(context,9));
        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setTextAlign(Paint.Align.CENTER);
        redPaint.setColor(Color.RED);

        mTagRadius = dpToPx(getContext(), 7);
        mSmallPadding = dpToPx(getContext(), 3);
        mTinyPadding = dpToPx(context, 2);
        Paint.FontMetrics localFontMetrics = tagPaint.getFontMetrics();
        // The baseline is mTagRadius minus the descent, plus half the full line height, plus 1dp;
        // it uses tagPaint's default text size, not tagTextPaint's 8dp.
        mTagTextBaseline = mTagRadius - localFontMetrics.descent + (localFontMetrics.bottom - localFontMetrics.top) / 2.0F + dpToPx(getContext(), 1);
        // This whole view renders into a software layer that is drawn with tagPaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE,tagPaint);

    }


    @Override
    public void drawEmptyDay(Canvas canvas, CalendarDate calendarDate, int x, int y) {

    }

    /**
     * Draws nothing while targetStates is null. Today in the current month shows the today hint
     * string outside the USA region and the day number inside it. Type 3 always gets the circle
     * and the main color; other days before startTime or after endTime get the hint color; an
     * in-range day gets the circle only when isSchemeNull is true.
     */
    @Override
    public void drawTargetDayText(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme, boolean isSelected, boolean isSchemeNull) {
        // The circle centre sits a third of the way down the cell. The text is drawn at textBaseline +
        // top, where top is a sixth of the cell height above y.
        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 3;
        int top = y - itemHeight / 6;
        String text = String.valueOf(calendarDate.getDay());
        if(calendarDate.isCurrentMonth() && calendarDate.isCurrentDay()){
            if(Internationalization.INSTANCE.getRegion(true)  == Region.USA){
                text = String.valueOf(calendarDate.getDay());
            }else{
                text = getResources().getString(R.string.current_day_hint);
            }
        }else{
            text = String.valueOf(calendarDate.getDay());
        }
        //获取签到开始时间，得到时间戳
        if(targetStates != null){
            long dbTime = calendarDate.getTimeInMillis();
            long dateTime = ScheduleRepeatUtil.INSTANCE.getStartOfDay(dbTime);
            // The typeface is set on the inherited textPaint on every call, so every branch below
            // draws with it.
            Typeface typeface = FontProvider.INSTANCE.getTypeface(getContext());
            textPaint.setTypeface(typeface);

            if(calendarDate.getTargetType()==3){
                canvas.drawCircle(cx, cy, circleRadius, circlePaint);
                textPaint.setColor(textColorMain);
                canvas.drawText(text, cx, textBaseline + top, textPaint);
            }else if(dateTime < startTime){
                textPaint.setColor(textColorHint);
                canvas.drawText(text, cx, textBaseline + top, textPaint);
            }else if(dateTime > endTime){
                textPaint.setColor(textColorHint);
                canvas.drawText(text, cx, textBaseline + top, textPaint);
            }else {
                if (isSchemeNull) {
                    canvas.drawCircle(cx, cy, circleRadius, circlePaint);
                    textPaint.setColor(textColorMain);
                    canvas.drawText(text, cx, textBaseline + top, textPaint);
                } else {
                    textPaint.setColor(textColorHint);
                    canvas.drawText(text, cx, textBaseline + top, textPaint);
                }
            }
        }
    }

    /**
     * drawHolidayTag runs on every call, so badges appear regardless of range or selection. Other
     * marks appear only on the selected cell that passes the start test. Type 1 gets the tick
     * icon. Type 2 gets the reset button unless calendarTime equals dbTime, targetStates is empty,
     * or the day is a holiday and the first state's isSkinHoliday is true.
     */
    @Override
    public void drawTargetDayMarks(Canvas canvas, CalendarDate calendarDate, int x, int y,  boolean isSelected) {
        int monthStrig = calendarDate.getDay();
        // dbTime parses the cell's year and month with the day one past the cell's own, so for day
        // 9 the string ends in ":10"; onClick builds the same value.
        monthStrig += 1;

        String dateString = calendarDate.getYear()+ ":"+ calendarDate.getMonth()+":"+monthStrig;
        long dbTime = TimeUtils.INSTANCE.parseTimeMillis(dateString,TimeUtils.COLON_DATE_PATTERN);
        long calendarTime = calendarDate.getDayTime();
        int rightX = x + itemWidth/2;
        int bottomY = y + itemHeight*2/3;
        boolean isHoliday = drawHolidayTag(canvas, x, y, calendarDate.getTimeInMillis());
        if (calendarTime >= startTime && dbTime<=calendarTime) {
            if(isSelected){
                switch (calendarDate.getTargetType()) {
                    case 1:
                        drawCloseIcon(canvas, rightX, bottomY);

                        break;
                    case 2:
                        //如果当天日期和开始签到日期不同，就绘制
                        if (calendarTime==dbTime)
                            break;
                        if(targetStates.isEmpty())
                            break;
                        if (isHoliday&&(targetStates.get(0).isSkinHoliday())){
                                break;
                    }
                        drawResetButton(canvas, rightX, bottomY);
                        break;
                }
            }
        }

    }

    /**
     * Draws a rounded box 5/3 circleRadius wide and circleRadius high, centred on the point, in
     * the accent color, with the reset label a quarter radius below centre. With circleRadius 30
     * the box spans x-25..x+25 and y-15..y+15 with 10px corners, and the text baseline is at y+7.
     */
    public final void drawResetButton(Canvas paramCanvas, int paramInt1, int paramInt2) {
        roundRectPaint.setColor(this.calendarController.getAccentColor());
        paramCanvas.drawRoundRect(new RectF((paramInt1 - circleRadius * 5 / 6), (paramInt2 - circleRadius / 2), (paramInt1 + circleRadius * 5 / 6), (paramInt2 + circleRadius / 2)), (circleRadius / 3), (circleRadius / 3), this.roundRectPaint);
        paramCanvas.drawText(ZjzyApplication.Companion.getAppContext().getString(R.string.target_reset), paramInt1, paramInt2 + this.circleRadius / 4, this.resetTextPaint);
    }

    /**
     * Draws a filled circle of radius iconSize, then two white 4px strokes forming a tick. With
     * iconSize 17 the integer divisions put the stroke points at (x-8, y), (x-2, y+5) and (x+8,
     * y-5).
     */
    public final void drawCloseIcon(Canvas paramCanvas, int paramInt1, int paramInt2) {
        float f1 = paramInt1 - this.iconSize / 2;
        float f2 = paramInt1 - this.iconSize / 8;
        float f3 = this.iconSize / 2 + paramInt1;
        float f5 = paramInt2 + this.iconSize / 3;
        float f4 = paramInt2 - this.iconSize / 3;
        paramCanvas.drawCircle(paramInt1, paramInt2, this.iconSize, this.iconPaint);
        paramCanvas.drawLine(f1, paramInt2, f2, f5, this.linePaint);
        paramCanvas.drawLine(f2, f5, f3, f4, this.linePaint);
    }

    /**
     * When the time is a holiday or a makeup workday, draws a badge circle near the cell's
     * top-right corner with one character on it. A day that is both gets the workday color and
     * character, because that branch runs second. Returns the holiday flag whether or not anything
     * was drawn.
     */
    public final Boolean drawHolidayTag(Canvas canvas, int x, int y, long dbTime) {
        boolean isHoliday = TimeUtils.INSTANCE.isHoliday(dbTime);
        boolean isWorkday = TimeUtils.isMakeupWorkday(dbTime);
        String tagStr = TimeUtils.INSTANCE.formatTime(dbTime, "yyyyMMdd");
        // A separate local is needed because a lambda can capture only an effectively final
        // variable, and tagStr is reassigned below.
        String finalTagStr = tagStr;
        Logger.INSTANCE.debug("tagStr", () -> buildTagKey(finalTagStr, isHoliday, isWorkday));

        // 只在休息日或调休工作日绘制角标
        if (isHoliday || isWorkday) {
            float circleTail = itemWidth + x;
            // With itemWidth 100, mTagRadius 19 and x 0, the circle centre is 100 - 9.5 - 19 =
            // 71.5, and the text starts at 100 - 19 - 1 - 19 = 61; both are then drawn 5px lower.
            float centerX = circleTail - mTagRadius / 2.0F - mTagRadius;
            float centerY = y + mTagRadius;
            if(isHoliday){
                tagPaint.setColor(Color.rgb(109, 189, 16));
                tagStr = "休";
            }else{
                tagStr = "";
            }
            if (isWorkday){
                tagPaint.setColor(Color.rgb(253, 58, 82));
                tagStr = "班";
            }

            canvas.drawCircle(centerX, centerY + 5, mTagRadius, tagPaint);
            tagTextPaint.setColor(Color.WHITE);
            float adciX = x+itemWidth - mTagRadius - 1 - mTagRadius;
            float adcY = y + mTagTextBaseline - 1 + 5;
            canvas.drawText(tagStr, adciX, adcY, tagTextPaint);
        }
        return isHoliday;
    }

    /**
     * Sizes come from a unit of one twentieth of the smaller cell side: a 100px side gives unit 5,
     * circleRadius 30 and iconSize 210/12 = 17. startTime and endTime come from the first and last
     * states, so the list is read as ordered by targetTime. An empty list returns early and keeps
     * the previous range values.
     */
    @Override
    public void updateTargetRange() {
        dayTextPaint.setTextSize(textPaint.getTextSize());
        todayTextPaint.setTextSize(textPaint.getTextSize());
        int unit = Math.min(itemWidth, itemHeight)/20;
        circleRadius = unit *6;
        iconSize = unit*42/12;
        targetStates = calendarController.targetStates;
        if(targetStates != null) {
            if(targetStates.isEmpty())
                return;
            startTime = targetStates.get(0).getTargetTime();
            endTime = targetStates.get(targetStates.size() - 1).getTargetTime();
            Date mStartTime = TimeUtils.INSTANCE.toDate(startTime);
            Date mEndTime = TimeUtils.INSTANCE.toDate(endTime);
            //获得开始年份
            startYear = mStartTime.getYear() + 1900;
            startMonth = mStartTime.getMonth() + 1;
            startDay = mStartTime.getDate();
            //获得结束年份
            endYear = mEndTime.getYear() + 1900;
            endMonth = mEndTime.getMonth() + 1;
            endDay = mEndTime.getDate();
        }
    }

    /**
     * Runs the base click handling first. The day goes to the target click listener with its type
     * only when target states exist, the day passes the start test used by drawTargetDayMarks, its
     * type is not 3, and, if calendarTime equals dbTime, its type is 1. No end-of-range test is
     * applied here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        CalendarDate calendarDate = getIndex();
        if (calendarDate == null) {
            return ;
        }
        int monthStrig = calendarDate.getDay();
        monthStrig += 1;

        String dateString = calendarDate.getYear()+ ":"+ calendarDate.getMonth()+":"+monthStrig;
        long dbTime = TimeUtils.INSTANCE.parseTimeMillis(dateString,TimeUtils.COLON_DATE_PATTERN);
        if(targetStates == null|| targetStates.isEmpty())
            return;
        long calendarTime = calendarDate.getDayTime();
        if (calendarTime < startTime || dbTime > calendarTime) {
            return;
        }
        if (calendarDate.getTargetType() == 3) {
            return;
        }
        if((calendarTime == dbTime)&&(calendarDate.getTargetType() != 1))
            return;
            if (calendarController.targetDayClickListener != null) {
                calendarController.targetDayClickListener.onTargetDayClick(calendarDate,calendarDate.getTargetType());
            }

    }


}
