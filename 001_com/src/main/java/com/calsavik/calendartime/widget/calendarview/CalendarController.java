package com.calsavik.calendartime.widget.calendarview;

import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.calsavik.calendartime.CalendarDate;
import com.calsavik.calendartime.StickerCallback;
import com.calsavik.calendartime.ui.target.bean.TargetStateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shared state of the month and week views of widget/calendarview (BaseView and its subclasses, WeekBar):
 * colours and sizes, the selected and range days, scheme, sticker and target data, and the listeners a tap reaches.
 * CalendarView fills it from its own settings when it hosts such a view.
 */
public class CalendarController {
    /** Days it accepts are handed to interceptListener instead of being selected (BaseView.isItemEnabled). */
    public interface ItemFilter { boolean accept(CalendarDate date); }
    public interface InterceptListener { void onInterceptClick(CalendarDate date, boolean isClick); }
    public interface CalendarSelectListener {
        void onOutOfRange(CalendarDate date);
        void onSelect(CalendarDate date, boolean isClick);
    }
    public interface InnerListener { void onWeekDateSelected(CalendarDate date, boolean isClick); }
    public interface LongClickListener {
        void onLongClickOutOfRange(CalendarDate date);
        void onCalendarLongClick(CalendarDate date);
    }
    public interface TargetDayClickListener { void onTargetDayClick(CalendarDate date, int targetType); }
    /** Whether a day counts as selected (single day, range or multi selection, as the host decides). */
    public interface DaySelection { boolean isSelected(CalendarDate date); }

    /** Scheme texts and colours ("记" marks) by CalendarDate.toString(). */
    public Map<String, CalendarDate> schemeMap = new HashMap<>();
    /** Mark colours and marks by CalendarDate.toString(). */
    public Map<String, CalendarDate> colorSchemeMap = new HashMap<>();
    /** Sticker key by date (yyyyMMdd). */
    public Map<String, String> stickerMap = new HashMap<>();
    /** The open sticker delete overlay, if any. */
    public View stickerDelView;
    public StickerCallback stickerCallback;
    /** Target check-in calendar: the target's states in time order, and its days by yyyyMMdd. */
    public List<TargetStateBean> targetStates = new ArrayList<>();
    public Map<String, CalendarDate> targetDates = new HashMap<>();
    public ItemFilter itemFilter;
    public InterceptListener interceptListener;
    public CalendarSelectListener calendarSelectListener;
    public InnerListener innerListener;
    public LongClickListener longClickListener;
    public TargetDayClickListener targetDayClickListener;
    public DaySelection daySelection;
    public CalendarDate selectedDay, indexDay, highlightedDay;
    /** Fills the day under a drag (WeekView). */
    public Paint selectedDayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The point of a drag over the view, in its coordinates; null when nothing is dragged. */
    public Point touchPoint;
    /** The first day that counts as picked (custom repeat: the schedule's day), in millis. */
    public long selectedDate;
    /** 0: weeks start on Sunday, 1: on Monday. */
    public int weekStart;
    /** Inclusive range of selectable days as yyyyMMdd. */
    public int minDate = 19000101, maxDate = 20991231;
    public boolean longClickSelectDisabled;
    public String defaultSchemeText = "";

    public int calendarItemHeight, calendarPadding, textSize, lunarTextSize, weekBarHeight, weekTextSize;
    public int textColor, otherColor, hintColor, disabledColor, highlightColor, themeColor, selectedTextColor, todayColor,
            weekendColor, weekdayTextColor, weekBackground, schemeColor, strokeColor;

    public boolean isSelected(CalendarDate date) {
        return daySelection != null ? daySelection.isSelected(date) : date.equals(selectedDay);
    }

    public String getStickerKey(String date) { return stickerMap.get(date); }
    public Point getTouchPoint() { return touchPoint; }
    public boolean isLongClickSelectDisabled() { return longClickSelectDisabled; }
    public int getWeekStart() { return weekStart; }
    public long getSelectedDate() { return selectedDate; }
    public String getDefaultSchemeText() { return defaultSchemeText; }

    public int getCalendarItemHeight() { return calendarItemHeight; }
    public int getCalendarPadding() { return calendarPadding; }
    public int getTextSize() { return textSize; }
    public int getLunarTextSize() { return lunarTextSize; }
    public int getWeekBarHeight() { return weekBarHeight; }
    public int getWeekTextSize() { return weekTextSize; }

    public int getTextColor() { return textColor; }
    public int getOtherColor() { return otherColor; }
    public int getOtherMonthColor() { return otherColor; }
    public int getHintColor() { return hintColor; }
    public int getLunarColor() { return hintColor; }
    public int getLunarTextColor() { return hintColor; }
    public int getDisabledColor() { return disabledColor; }
    public int getHighlightColor() { return highlightColor; }
    public int getThemeColor() { return themeColor; }
    public int getAccentColor() { return themeColor; }
    public int getSelectedTextColor() { return selectedTextColor; }
    public int getSchemeSelectedColor() { return selectedTextColor; }
    public int getTodayColor() { return todayColor; }
    public int getWeekendColor() { return weekendColor; }
    public int getWeekdayTextColor() { return weekdayTextColor; }
    public int getWeekTextColor() { return weekdayTextColor; }
    public int getWeekBackground() { return weekBackground; }
    public int getSchemeTextColor() { return schemeColor; }
    public int getDefaultSchemeColor() { return schemeColor; }
    public int getDotColor() { return schemeColor; }
    public int getStrokeColor() { return strokeColor; }
}
