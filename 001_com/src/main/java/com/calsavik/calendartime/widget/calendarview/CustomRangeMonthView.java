/*
 * Draws the day cells of a month grid in which a range of dates is selected. RangeMonthView calls
 * the hooks and supplies the shared paints, item size, textBaseline and controller colors.
 * drawRangeBackground and drawRangeSelection turn each cell's isSelectedPre and isSelectedNext
 * flags into a circle, a band rounded on one side, or a full band, and they use the week start
 * from SpManager to round band ends at row edges. drawDayText then colors the number, an optional
 * scheme badge and the lunar line, with drawLunarText holding the shared lunar-line placement.
 * onSizeChanged must run before drawing, since it sets radius and the text sizes.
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
import com.calsavik.calendartime.ShareInviteHelper;
import com.calsavik.calendartime.manager.SpManager;

/**
 * 范围日历的月视图
 */

public class CustomRangeMonthView extends RangeMonthView {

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
     * Rounds dp to the nearest whole pixel: at density 3, 8 dp gives 24 + 0.5 = 24.5, truncated to
     * 24.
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
    public CustomRangeMonthView(Context context) {
        super(context);

        markTextPaint.setTextSize(dpToPx(context, 8));
        markTextPaint.setColor(0xFFFFFFFF);
        markTextPaint.setAntiAlias(true);
        markTextPaint.setFakeBoldText(true);
        // 文本的画笔定义
        textPaint.setColor(getResources().getColor(R.color.a2_font_main));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));
        // 农历文本的画笔定义
        secondaryTextPaint.setColor(getResources().getColor(R.color.a2_font_main));
        secondaryTextPaint.setAntiAlias(true);
        secondaryTextPaint.setTextAlign(Paint.Align.CENTER);
        secondaryTextPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));
        // 日程标记的图形背景画笔定义
        markerPaint.setAntiAlias(true);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setTextAlign(Paint.Align.CENTER);
        markerPaint.setFakeBoldText(true);
        markerPaint.setColor(0xFF00FF00);

        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(0xFFEAEAEA);
        // 存在日程的点画笔定义
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(0xFFFF0000);

        // Badge sizes in whole pixels, set once in the constructor and never recomputed on size
        // changes.
        markerRadius = dpToPx(getContext(), 7);
        markerOffset = dpToPx(getContext() , 3);

        dotSize = dpToPx(context, 2);


        // Baseline offset for badge text, measured from y + markerOffset: markerRadius minus the
        // descent, plus half the full font height, plus 1 dp, taken from markerPaint's metrics at
        // construction.
        Paint.FontMetrics fontMetrics = markerPaint.getFontMetrics();
        markerTextBaseline = markerRadius - fontMetrics.descent +
                (fontMetrics.bottom - fontMetrics.top) / 2 + dpToPx(getContext(),1);

        // The whole view renders through a software layer composited with markerPaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, markerPaint);
    }

    /**
     * Fills this cell's share of the range band with rectPaint, centered at y + itemHeight/2 and 2
     * * radius tall. drawArc starting at 90 degrees and sweeping 180 gives the oval's left half,
     * and starting at -90 gives its right half.
     */
    @Override
    public void drawRangeBackground(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isSelectedPre, boolean isSelectedNext) {
        // 选中日期的背景
        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;

        // The week start decides which weekdays sit at row edges, where an unflagged band cell
        // gets a rounded end.
        int startDate = SpManager.INSTANCE.getCalendarStartDate();

        // Both flags together give a plain circle, and a single flag gives a band rounded on one
        // side.
        if (isSelectedPre && isSelectedNext) {
            // 前后都选中时绘制圆形
            canvas.drawCircle(cx, cy , radius , rectPaint);
        } else if (isSelectedPre) {
            // 左边处理为弧形
            canvas.drawArc(x ,cy - radius , x + itemWidth - 25 , cy + radius,  90, 180, false , rectPaint);
            // 只填充矩形
            canvas.drawRect(x + itemWidth / 2 - 12.5f , cy - radius , x + itemWidth , cy + radius , rectPaint);
        } else if (isSelectedNext) {
            // 只填充矩形
            canvas.drawRect(x , cy - radius , x + itemWidth / 2 + 12.5f, cy + radius , rectPaint);
            // 右边处理为弧形
            canvas.drawArc(x + 25 ,cy - radius , x + itemWidth , cy + radius,  -90, 180, false , rectPaint);
        } else {

            // With neither flag, the band is rounded only at a row edge: with startDate 0, weekday
            // 6 gets a rounded right end and weekday 0 a rounded left end; with startDate 1 the
            // pair is weekdays 0 and 1. Each end is a half oval itemWidth - 25 wide, whose center
            // is 12.5 px from the cell center, and the rectangle starts or stops at that same x.
            // For itemWidth 150, the left oval spans x to x + 125 and is centered at x + 62.5,
            // exactly where the rectangle begins.
            if((startDate == 0 && calendarDate.getWeekDay()==6) || (startDate == 1 && calendarDate.getWeekDay()==0)) {
                // 只填充矩形
                canvas.drawRect(x, cy - radius, x + itemWidth / 2 + 12.5f, cy + radius, rectPaint);
                // 右边处理为弧形
                canvas.drawArc(x + 25, cy - radius, x + itemWidth, cy + radius, -90, 180, false, rectPaint);
            } else if ((startDate == 0 && calendarDate.getWeekDay()==0) || (startDate == 1 && calendarDate.getWeekDay()==1)) {
                // 左边处理为弧形
                canvas.drawArc(x, cy - radius, x + itemWidth - 25, cy + radius, 90, 180, false, rectPaint);
                // 只填充矩形
                canvas.drawRect(x + itemWidth / 2 - 12.5f, cy - radius, x + itemWidth, cy + radius, rectPaint);
            }else {
                // 在中间的情况,不用处理边界
                canvas.drawRect(x, cy - radius, x + itemWidth, cy + radius, rectPaint);
            }
        }
    }

    /**
     * Draws nothing on the canvas.
     */
    @Override
    public void drawRangeEdge(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean hasScheme) {
        isSelected(calendarDate);
    }

    /**
     * Draws the shape for a selected cell: band parts with rectPaint and end circles with
     * circlePaint.
     */
    @Override
    public boolean drawRangeSelection(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean
            isSelectedPre, boolean isSelectedNext, boolean isSelected) {
        // 选中日期的圆形背景
        int cx = x + itemWidth / 2;
        // When isInternational(false) is true, the shape moves up and shrinks. With itemHeight 120
        // and radius 50, cy becomes y + 24 * 2 - 5 = y + 43 instead of y + 60, and the local
        // radius becomes 40. Integer division truncates before multiplying, so itemHeight 124 also
        // gives 48.
        boolean stateChinese = Internationalization.INSTANCE.isInternational(false);
        int cy = stateChinese ? y + itemHeight / 5 * 2 - 5 : y + itemHeight / 2;
        int radius = stateChinese ? this.radius / 5 * 4 : this.radius;

        // isSelectedPre with isSelected draws the edge-rounded band, using the same weekday rule
        // as drawRangeBackground. isSelectedPre alone draws the left half band plus a circle,
        // isSelectedNext draws the right half band plus a circle, and no flag draws just the
        // circle. Rectangles come first so each circle lies on top.
        int startDate = SpManager.INSTANCE.getCalendarStartDate();

        // 如果是结尾
        if (isSelectedPre) {
            // 如果是已经选中的结尾,先绘制矩形背景,然后绘制圆形背景
            if (isSelected) {
                if((startDate == 0 && calendarDate.getWeekDay()==6) || (startDate == 1 && calendarDate.getWeekDay()==0)){
                    // 只填充矩形
                    canvas.drawRect(x, cy - radius, x + itemWidth / 2 + 12.5f, cy + radius, rectPaint);
                    // 右边处理为弧形
                    canvas.drawArc(x + 25, cy - radius, x + itemWidth, cy + radius, -90, 180, false, rectPaint);
                } else if((startDate == 0 && calendarDate.getWeekDay()==0) || (startDate == 1 && calendarDate.getWeekDay()==1)){
                    // 左边处理为弧形
                    canvas.drawArc(x, cy - radius, x + itemWidth - 25, cy + radius, 90, 180, false, rectPaint);
                    // 只填充矩形
                    canvas.drawRect(x + itemWidth / 2 - 12.5f, cy - radius, x + itemWidth, cy + radius, rectPaint);
                } else {
                    // 在中间的情况
                    // 不用处理边界
                    canvas.drawRect(x, cy - radius, x + itemWidth, cy + radius, rectPaint);
                }
            } else {
                // 先绘制左边的矩形背景
                canvas.drawRect(x, cy - radius, cx, cy + radius, rectPaint);

                // 绘制右边的圆形
                canvas.drawCircle(cx , cy , radius , circlePaint);
            }

        } else {
            // 不是结尾,有可能是开头
            if (isSelectedNext) {
                // 开始时,绘制右边的矩形背景
                canvas.drawRect(cx, cy - radius, x + itemWidth, cy + radius, rectPaint);


                // 然后绘制圆形
                canvas.drawCircle(cx, cy, radius, circlePaint);
            } else {
                // 不是开头,就绘制圆
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }
        }
        // Returns false whichever shape was drawn.
        return false;
    }

    @Override
    public void drawDayText(Canvas canvas, CalendarDate calendarDate, int x, int y, boolean isSelectedPre, boolean
            isSelectedNext) {
        // As in the other text hooks, the number sits itemHeight/6 above textBaseline + y, and the
        // lunar line sits itemHeight/10 below it.
        int cx = x + itemWidth / 2;
        int cy = y - itemHeight / 6;

        calendarDate.isCurrentDay();
        Internationalization featureChecker = Internationalization.INSTANCE;
        boolean isCurrentDay = true;
        // showLunar gates the scheme badge, the lunar line and the today hint string below.
        boolean showLunar = featureChecker.getImplementation(ShareInviteHelper.class, true).showsCurrentDay();

        // 日程判断和绘制
        if (showLunar && isSelectedPre && calendarDate.getSchemeColor() != 0) {
            // Here the badge depends on isSelectedPre, not on a scheme flag, and also needs
            // showLunar and a nonzero scheme color.
            markerPaint.setColor(calendarDate.getSchemeColor());
            // 画出日程标记的图形背景
            canvas.drawCircle(x + itemWidth - markerOffset - markerRadius/2, y + markerOffset + markerRadius , markerRadius, markerPaint);
            // 画出日程标记
            markTextPaint.setColor(0xFFFFFFFF);
            // Scheme text containing "记" loses its first two characters; the text starts
            // markerRadius/2 + 1 px left of the badge center.
            String text = calendarDate.getScheme();
            if (calendarDate.getScheme().contains("记")) {
                text = calendarDate.getScheme().substring(2, text.length());
            }

            canvas.drawText(text,
                    x + itemWidth - markerOffset - markerRadius - 1,
                    y+ markerOffset + markerTextBaseline - 1, markTextPaint);
        }

        // inRange holds isSelectable(calendarDate) and steers the colors and paints below. A date
        // where it is true gets otherMonthTextPaint for its number and textPaint, colored
        // a5_font_hint, for its lunar line, unless it is today or a range end.
        boolean inRange = isSelectable(calendarDate);

        // These paints are fields kept between calls, so they are recolored for every cell to keep
        // earlier cells' colors from carrying over.
        selectedTextPaint.setColor(calendarController.getTextColor());
        otherMonthTextPaint.setColor(calendarController.getOtherColor());
        defaultTextPaint.setColor(calendarController.getHintColor());
        disabledTextPaint.setColor(calendarController.getDisabledColor());

        // Current-month weekend days with inRange false get the controller's highlight color for
        // the number paints and fixed colors for the highlight, disabled and other-month paints.
        // Every other day gets controller colors, plus fixed colors for currentMonthPaint and
        // highlightTextPaint.
        if ((calendarDate.isWeekend() && calendarDate.isCurrentMonth() && !inRange)) {
            selectedTextPaint.setColor(calendarController.getHighlightColor());
            defaultTextPaint.setColor(calendarController.getHintColor());
            currentMonthPaint.setColor(calendarController.getHighlightColor());
            highlightTextPaint.setColor(0xFF489DFF);
            disabledTextPaint.setColor(0xFF489DFF);
            otherMonthTextPaint.setColor(0xFF489DFF);
        } else {
            selectedTextPaint.setColor(calendarController.getTextColor());
            defaultTextPaint.setColor(calendarController.getHintColor());
            currentMonthPaint.setColor(0xff333333);
            highlightTextPaint.setColor(0xFFCFCFCF);
            otherMonthTextPaint.setColor(calendarController.getOtherColor());
            disabledTextPaint.setColor(calendarController.getDisabledColor());
        }

        // Runs after the block above and overrides currentMonthPaint for current-month days with
        // inRange false: highlight color on weekends, text color on weekdays. All other days keep
        // the fixed currentMonthPaint color and take a5_font_hint for textPaint.
        if (calendarDate.isCurrentMonth() && !inRange) {
            textPaint.setColor(calendarController.getHighlightColor());
            secondaryTextPaint.setColor(calendarController.getHighlightColor());

            if (calendarDate.isWeekend()) {
                currentMonthPaint.setColor(calendarController.getHighlightColor());

            } else {
                currentMonthPaint.setColor(calendarController.getTextColor());

            }
        } else {
            textPaint.setColor(getResources().getColor(R.color.a5_font_hint));
            secondaryTextPaint.setColor(calendarController.getHighlightColor());
        }

        // Today in the current month shows the hint string only when showLunar is true and the
        // region is not Region.USA; any other date clears isCurrentDay.
        String text = String.valueOf(calendarDate.getDay());
        if (calendarDate.isCurrentDay() && calendarDate.isCurrentMonth()) {
            if (showLunar && featureChecker.getRegion(true) != Region.USA) {
                text = getResources().getString(R.string.current_day_hint);
            }
        } else {
            isCurrentDay = false;
        }
        // A cell with isSelectedNext that is the range start or end uses the selected paints.
        // Otherwise isSelectedPre picks the next branch, and the last branch takes every remaining
        // cell, including an isSelectedNext cell that is neither start nor end.
        boolean isRangeStart = isRangeStart(calendarDate);
        boolean isRangeEnd = isRangeEnd(calendarDate);
        if (isSelectedNext && (isRangeStart || isRangeEnd)) {
            canvas.drawText(text, cx, textBaseline + cy, selectedDayPaint);
            drawLunarText(showLunar, canvas, selectedLunarPaint, calendarDate, cx, y);
        } else if (isSelectedPre) {
            if (isCurrentDay) {
                canvas.drawText(text, cx, textBaseline + cy, todayTextPaint);
                drawLunarText(showLunar, canvas, todayLunarPaint, calendarDate, cx, y);
            } else {
                canvas.drawText(text, cx, textBaseline + cy, inRange || !calendarDate
                        .isCurrentMonth() ?
                        otherMonthTextPaint : currentMonthPaint);
                // Lunar paint: inRange gives textPaint; otherwise a festival or lunar festival
                // gives secondaryTextPaint, a solar term gives textPaint, and the rest get
                // defaultTextPaint in the current month or disabledTextPaint outside it.
                Paint cp;
                if (inRange) {
                    cp = textPaint;
                } else if (TextUtils.isEmpty(calendarDate.getFestival()) && TextUtils.isEmpty
                        (calendarDate.getLunarFestival())) {
                    if (!TextUtils.isEmpty(calendarDate.getSolarTerm())) {
                        cp = textPaint;
                    } else {
                        cp = calendarDate.isCurrentMonth() ? defaultTextPaint : disabledTextPaint;
                    }
                } else {
                    cp = secondaryTextPaint;
                }
                drawLunarText(showLunar, canvas, cp, calendarDate, cx, y);
            }
        } else {
            if (isCurrentDay) {
                canvas.drawText(text, cx, textBaseline + cy, todayTextPaint);
                drawLunarText(showLunar, canvas, todayLunarPaint, calendarDate, cx, y);
            } else {
                canvas.drawText(text, cx, textBaseline + cy, inRange ? otherMonthTextPaint : calendarDate
                        .isCurrentDay() && calendarDate.isCurrentMonth() ? todayHolidayPaint :
                        calendarDate.isCurrentMonth() ? selectedTextPaint : otherMonthTextPaint);
                // Same lunar-paint rule as in the isSelectedPre branch.
                Paint cp;
                if (inRange) {
                    cp = textPaint;
                } else if (TextUtils.isEmpty(calendarDate.getFestival()) && TextUtils.isEmpty
                        (calendarDate.getLunarFestival())) {
                    if (!TextUtils.isEmpty(calendarDate.getSolarTerm())) {
                        cp = textPaint;
                    } else {
                        cp = calendarDate.isCurrentMonth() ? defaultTextPaint : disabledTextPaint;
                    }
                } else {
                    cp = secondaryTextPaint;
                }
                drawLunarText(showLunar, canvas, cp, calendarDate, cx, y);
            }
        }

        if (calendarDate.isCurrentDay()) {
            calendarDate.isCurrentMonth();
        }
    }

    /**
     * Draws the lunar line centered on x, a tenth of the cell height below textBaseline + y, or
     * nothing when showLunar is false. Callers pass the cell center as x.
     */
    public final void drawLunarText(boolean showLunar,Canvas canvas, Paint paint, CalendarDate
            calendarDate, int x, int y) {
        if (!showLunar) return;
        canvas.drawText(calendarDate.getLunarText(), x, textBaseline + y + itemHeight / 10, paint);
    }

    /**
     * Copies the text size from defaultTextPaint, and keeps radius 10 px per side smaller than
     * half the shorter side: a 150 x 120 cell gives (120 - 20) / 2 = 50.
     */
    @Override
    public void onSizeChanged() {
        textPaint.setTextSize(defaultTextPaint.getTextSize());
        secondaryTextPaint.setTextSize(defaultTextPaint.getTextSize());
        radius = (Math.min(itemWidth, itemHeight) - 20) / 2;
    }
}
