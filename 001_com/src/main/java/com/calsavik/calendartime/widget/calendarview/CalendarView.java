/*
 * Keeps one calendar's state (shown month, selected day, multi picks, a range, schemes, stickers,
 * target data and colours) and routes each day tap through onDayClick. The tap's mode is chosen by
 * which listener is set: multi first, then range, then single selection. Every change ends in
 * update(). When a month page class has been set, update() copies the state into the shared
 * CalendarController and rebuilds that page; in every case it invalidates the two pagers.
 * Navigation goes through moveMonths, scrollBy and select, all ending in showMonth, so
 * onMonthChange fires only when the shown month really changes.
 */
package com.calsavik.calendartime.widget.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calsavik.calendartime.CalendarDate;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.target.bean.TargetStateBean;
import com.calsavik.calendartime.StickListener;
import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate;
import com.calsavik.calendartime.databinding.CvLayoutCalendarViewBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Month calendar: a week-label row over a 6x7 month grid (vp_month) or one week row (vp_week), with single or multi selection, scheme marks, stickers and a date range. */
public class CalendarView extends LinearLayout {
    public interface OnCalendarChangeListener {
        void onCalendarOutOfRange(CalendarDate calendar);
        void onCalendarSelect(CalendarDate calendar, boolean isClick);
    }
    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(CalendarDate calendar);
        void onMultiSelectOutOfSize(CalendarDate calendar, int index);
        void onCalendarMultiSelect(CalendarDate calendar, int curMonth, int curYear);
    }
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(CalendarDate calendar);
        void onCalendarInterceptClick(CalendarDate calendar, boolean isClick);
    }
    /** Range picking (schedule time dialog): a tap reports the day, whether it is selected after the tap, and whether it ends the range. */
    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(CalendarDate calendar);
        void onSelectOutOfRange(CalendarDate calendar, boolean isOutOfMinRange);
        void onCalendarRangeSelect(CalendarDate calendar, boolean selected, boolean isEnd);
        /** A tap on the start of a longer range shrank the range to its start. */
        void onCalendarRangeReset();
    }
    public interface OnMonthChangeListener { void onMonthChange(int year, int month); }
    public interface OnViewChangeListener { void onViewChange(boolean isMonthView); }

    public final MonthViewPager monthViewPager;
    public final WeekViewPager weekViewPager;
    /**
     * year and month (1-12) are the shown month. It can differ from the selected day's month after
     * moving in multi, range or week mode. weekStart is 0 for Sunday and 1 for Monday.
     */
    int year, month, weekStart;
    CalendarDate selected;
    final Map<String, CalendarDate> schemes = new HashMap<>();
    final List<CalendarDate> multiSelected = new ArrayList<>();
    final Map<String, String> stickers = new HashMap<>();
    /** Target check-in calendar (target detail): the target's repeat days, and its days by "yyyyMMdd" (targetType 1 = checked in). */
    final List<TargetStateBean> targetStates = new ArrayList<>();
    final Map<String, CalendarDate> targetDates = new HashMap<>();
    /**
     * With dateSelectEnabled false, onDayClick ignores every tap.
     */
    boolean dateSelectEnabled = true, scrollEnabled = true;
    /**
     * Inclusive bounds in yyyyMMdd form, compared through key(). The defaults allow 1900-01-01
     * through 2099-12-31.
     */
    int minDate = 19000101, maxDate = 20991231;
    /**
     * The begin day as CalendarDate.toString(). onDayClick and isSelected compare against it, and
     * startOf parses it as a yyyyMMdd number. It stays null until setBeginTime.
     */
    String beginDate;
    /**
     * When false, the begin day stays out of isSelected in multi mode even while it is in
     * multiSelected.
     */
    boolean beginTimeSelect = true;
    int selectedThemeColor = 0xFF4A90E2, selectedTextColor = Color.WHITE, weekendColor = 0xFF4A90E2, weekDayColor = Color.DKGRAY,
            weekBarBg = Color.TRANSPARENT, currentDayTextColor = 0xFF4A90E2, curMonthTextColor = Color.DKGRAY, otherMonthTextColor = Color.LTGRAY,
            curMonthLunarTextColor = Color.GRAY, otherMonthLunarTextColor = Color.LTGRAY, schemeColor = 0xFF4A90E2;
    Point dragPoint;
    /** The day under the last drag point. */
    public CalendarDate lastCalendar;
    private OnCalendarChangeListener selectListener;
    private OnCalendarMultiSelectListener multiListener;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarRangeSelectListener rangeListener;
    /**
     * A null rangeEnd stands for a one-day range at rangeStart. onRangeClick keeps rangeStart on
     * or before rangeEnd by swapping them.
     */
    CalendarDate rangeStart, rangeEnd;
    int rangedColor = 0x224A90E2;
    /** The repeat occurrences of the edited schedule shown in this month. */
    final List<RepeatScheduleDate> repeatDays = new ArrayList<>();
    private OnMonthChangeListener monthListener;
    private OnViewChangeListener viewListener;
    private StickListener stickListener;

    public CalendarView(Context context) { this(context, null); }

    /**
     * Inflates the layout into this view and starts on today's month with today selected. If the
     * layout attributes name a month page class, it is built through setMonthView; a class name
     * that cannot be found ends in IllegalArgumentException.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CvLayoutCalendarViewBinding b = CvLayoutCalendarViewBinding.inflate(LayoutInflater.from(context), this);
        monthViewPager = b.monthPager;
        weekViewPager = b.weekPager;
        // The year pager is never used here, and the week pager starts hidden, so the view opens
        // in month mode.
        b.yearPager.setVisibility(GONE);
        weekViewPager.setVisibility(GONE);
        monthViewPager.setup(this);
        weekViewPager.setup(this);
        Calendar c = Calendar.getInstance();
        selected = date(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        year = selected.getYear();
        month = selected.getMonth();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String view = a.getString(R.styleable.CalendarView_month_view), bar = a.getString(R.styleable.CalendarView_week_bar_view);
        a.recycle();
        try {
            if (view != null) setMonthView(Class.forName(view).asSubclass(BaseMonthView.class),
                    bar == null ? null : Class.forName(bar).asSubclass(WeekBar.class));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Builds a day through a lenient Calendar, so out-of-range parts roll over: date(2024, 13, 1)
     * gives 2025-01-01, and date(2024, 3, 0) gives 2024-02-29. Month steps, week steps and the
     * grid listing below rely on this.
     */
    static CalendarDate date(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        CalendarDate cd = new CalendarDate();
        cd.setYear(c.get(Calendar.YEAR));
        cd.setMonth(c.get(Calendar.MONTH) + 1);
        cd.setDay(c.get(Calendar.DAY_OF_MONTH));
        cd.refresh();
        return cd;
    }

    /**
     * Packs a day into one comparable int, so 2024-03-05 becomes 20240305. Because month and day
     * stay below 100, these numbers sort in date order.
     */
    static int key(CalendarDate d) { return d.getYear() * 10000 + d.getMonth() * 100 + d.getDay(); }

    /**
     * Both ends are included, so minDate and maxDate themselves can be picked.
     */
    boolean inRange(CalendarDate d) { return key(d) >= minDate && key(d) <= maxDate; }

    /**
     * The mode is chosen as in onDayClick: multi listener first, then range listener, then single
     * selection. In range mode a missing rangeEnd counts as rangeStart. With start 20240303 and
     * end 20240307, five days match; with no start, none do.
     */
    boolean isSelected(CalendarDate d) {
        if (multiListener != null) return multiSelected.contains(d) && (beginTimeSelect || !d.toString().equals(beginDate));
        if (rangeListener != null) return rangeStart != null && key(d) >= key(rangeStart) && key(d) <= key(rangeEnd == null ? rangeStart : rangeEnd);
        return d.equals(selected);
    }

    /** The day tapped in a pager. */
    void onDayClick(CalendarDate d) {
        // Checks run in this order: selection off, interceptor, date range, then the mode. The
        // first one that applies ends the tap.
        if (!dateSelectEnabled) return;
        // The interceptor both decides and receives the click, so an intercepted day is never
        // selected.
        if (interceptListener != null && interceptListener.onCalendarIntercept(d)) {
            interceptListener.onCalendarInterceptClick(d, true);
            return;
        }
        // An out-of-range day is reported to exactly one listener, the first one set among range,
        // multi and single.
        if (!inRange(d)) {
            if (rangeListener != null) rangeListener.onCalendarSelectOutOfRange(d);
            else if (multiListener != null) multiListener.onCalendarMultiSelectOutOfRange(d);
            else if (selectListener != null) selectListener.onCalendarOutOfRange(d);
            return;
        }
        if (multiListener != null) {
            // List.remove returns true when the day was already picked; otherwise the day is
            // added, so each tap toggles it.
            if (!multiSelected.remove(d)) multiSelected.add(d);
            // Tapping the begin day keeps beginTimeSelect in step with whether it is now picked,
            // so it shows again after being switched off.
            if (d.toString().equals(beginDate)) beginTimeSelect = multiSelected.contains(d);
            // The listener gets the shown month and year, not those of the tapped day, which may
            // lie in a neighbouring month.
            multiListener.onCalendarMultiSelect(d, month, year);
            update();
            return;
        }
        if (rangeListener != null) {
            onRangeClick(d);
            return;
        }
        select(d, true);
    }

    /** Tapping the single selected day unselects it; tapping the start of a longer range shrinks it; any other day ends the range. */
    private void onRangeClick(CalendarDate d) {
        // single means a range exists and covers only one day.
        boolean single = rangeStart != null && (rangeEnd == null || rangeEnd.equals(rangeStart));
        if (single && d.equals(rangeStart)) {
            rangeStart = null;
            rangeEnd = null;
            update();
            rangeListener.onCalendarRangeSelect(d, false, false);
        } else if (rangeStart != null && d.equals(rangeStart)) {
            rangeEnd = rangeStart;
            update();
            rangeListener.onCalendarRangeReset();
        } else {
            if (rangeStart == null) rangeStart = d;
            if (key(d) < key(rangeStart)) {
                rangeEnd = rangeStart;
                rangeStart = d;
            } else rangeEnd = d;
            update();
            rangeListener.onCalendarRangeSelect(d, true, true);
        }
    }

    /** Selects the days from start to end (both included) in range mode. */
    public void selectDate(CalendarDate start, CalendarDate end) {
        // start must be on or before end. isSelected tests key(start) <= key(d) <= key(end), so a
        // reversed pair matches no day. A null end makes a one-day range.
        rangeStart = start;
        rangeEnd = end == null ? start : end;
        update();
    }

    public void clearSelectRange() {
        rangeStart = null;
        rangeEnd = null;
        update();
    }

    public void setRangedColor(int color) { rangedColor = color; }

    public void setCurMonthRepeatDay(List<RepeatScheduleDate> days) {
        // Keeps its own copy of the list; null leaves it empty.
        repeatDays.clear();
        if (days != null) repeatDays.addAll(days);
        update();
    }

    private void select(CalendarDate d, boolean isClick) {
        selected = d;
        // showMonth redraws and reports a month change before the select listener hears of the
        // day.
        showMonth(d.getYear(), d.getMonth());
        if (selectListener != null) selectListener.onCalendarSelect(d, isClick);
    }

    private void showMonth(int y, int m) {
        // changed is worked out before year and month are overwritten. The redraw runs even for
        // the same month, since the selected day may have moved.
        boolean changed = y != year || m != month;
        year = y;
        month = m;
        update();
        if (changed && monthListener != null) monthListener.onMonthChange(y, m);
    }

    private void moveMonths(int n) {
        // month + n may leave 1-12, and date() rolls it over: December 2024 plus 1 gives January
        // 2025, and March 2024 minus 12 gives March 2023.
        CalendarDate first = date(year, month + n, 1);
        // Only plain single selection in month mode moves the selection with the page: to today
        // when the new month is the current one, else to its 1st. In multi, range or week mode
        // only the shown month changes, and the picks stay.
        if (multiListener == null && rangeListener == null && !isWeekMode()) {
            Calendar now = Calendar.getInstance();
            boolean thisMonth = now.get(Calendar.YEAR) == first.getYear() && now.get(Calendar.MONTH) + 1 == first.getMonth();
            select(thisMonth ? date(first.getYear(), first.getMonth(), now.get(Calendar.DAY_OF_MONTH)) : first, false);
        } else showMonth(first.getYear(), first.getMonth());
    }

    /**
     * Once a month page class is set, monthViewPager stays hidden, so week mode then simply means
     * the week pager is visible.
     */
    boolean isWeekMode() { return weekViewPager.getVisibility() == VISIBLE && monthViewPager.getVisibility() != VISIBLE; }

    /** In week mode: the previous or next week; otherwise the previous or next month. */
    void scrollBy(int n) {
        // Steps the selected day by whole weeks through date()'s roll-over, so 2024-01-29 plus one
        // week gives 2024-02-05. select then moves the shown month along with it.
        if (isWeekMode()) select(date(selected.getYear(), selected.getMonth(), selected.getDay() + 7 * n), false);
        else moveMonths(n);
    }

    public void scrollToNext() { scrollBy(1); }
    public void scrollToPre() { scrollBy(-1); }
    public void scrollToNextYear() { moveMonths(12); }
    public void scrollToPreviousYear() { moveMonths(-12); }

    public void scrollToToday() {
        Calendar c = Calendar.getInstance();
        scrollToCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public void scrollToCalendar(int y, int m, int d) {
        // In multi mode only the month is shown and the picks stay. Other modes select the day,
        // though in range mode isSelected does not consult selected.
        if (multiListener != null) showMonth(y, m);
        else select(date(y, m, d), false);
    }

    /** Shows the month grid (true) or the week row of the selected day (false). */
    void setMonthMode(boolean monthMode) {
        // Asking for the mode already shown returns at once, so the view listener hears only real
        // switches. With a month page class set, that page stands in for monthViewPager in month
        // mode.
        if (monthMode == !isWeekMode()) return;
        monthViewPager.setVisibility(monthMode && monthView == null ? VISIBLE : GONE);
        if (monthView != null) monthView.setVisibility(monthMode ? VISIBLE : GONE);
        weekViewPager.setVisibility(monthMode ? GONE : VISIBLE);
        if (viewListener != null) viewListener.onViewChange(monthMode);
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        // Each bound is packed as key() packs days, so (2020, 1, 1) becomes 20200101. The parts
        // are neither checked nor rolled over.
        minDate = minYear * 10000 + minMonth * 100 + minDay;
        maxDate = maxYear * 10000 + maxMonth * 100 + maxDay;
        update();
    }

    public void addMultiSelect(List<CalendarDate> dates) {
        for (CalendarDate d : dates) {
            // Each day is rebuilt through date() before the duplicate check, and no listener is
            // told.
            CalendarDate n = date(d.getYear(), d.getMonth(), d.getDay());
            if (!multiSelected.contains(n)) multiSelected.add(n);
        }
        update();
    }

    /** The day of this time is the first clickable day; it counts as selected unless setBeginTimeSelect(false). */
    public void setBeginTime(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // Only the calendar day of the time is kept.
        beginDate = date(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).toString();
        update();
    }

    public void setBeginTimeSelect(boolean select) { beginTimeSelect = select; update(); }

    public void setWeekStartSunday() { weekStart = 0; update(); }
    public void setWeekStartMonday() { weekStart = 1; update(); }

    public void setSchemeDate(Map<String, CalendarDate> map) {
        // Passing this view's own map must not clear it before the copy, hence the identity check.
        // The copy holds the map's lock, so code that also synchronizes on that map cannot change
        // it midway.
        if (map != schemes) {
            schemes.clear();
            if (map != null) synchronized (map) { schemes.putAll(map); }
        }
        update();
    }

    /** Today's year, month (1-12), day and time, as the fork's calendar names them. */
    public int getCurYear() { return Calendar.getInstance().get(Calendar.YEAR); }
    public int getCurMonth() { return Calendar.getInstance().get(Calendar.MONTH) + 1; }
    public int getCurDay() { return Calendar.getInstance().get(Calendar.DAY_OF_MONTH); }
    public long getCurTime() { return System.currentTimeMillis(); }

    /**
     * Each of these three replaces target data and then redraws.
     */
    public void resetTarget() { targetStates.clear(); targetDates.clear(); update(); }
    public void setTargetList(List<TargetStateBean> states) { targetStates.clear(); if (states != null) targetStates.addAll(states); update(); }
    public void setTargetDate(Map<String, CalendarDate> dates) { targetDates.clear(); if (dates != null) targetDates.putAll(dates); update(); }
    /** Taps on days do nothing (read-only calendar). */
    public void disableDateSelect() { dateSelectEnabled = false; }
    /** Swipes no longer turn the page; scrollToNext/Pre still do. */
    public void disableScroll() { scrollEnabled = false; }

    /**
     * Unlike most setters, this does not redraw; invalidateSchemes or any later update shows the
     * change.
     */
    public void clearSchemeCache() { schemes.clear(); }
    public void invalidateSchemes() { update(); }

    /**
     * The colours are only stored here and reach the month page at the next update().
     */
    public void setSelectedColor(int themeColor, int textColor, int lunarTextColor) {
        selectedThemeColor = themeColor;
        selectedTextColor = textColor;
    }

    public void setSchemeColor(int color, int lunarTextColor, int textColor) { schemeColor = color; }

    public void setTextColor(int currentDay, int curMonth, int otherMonth, int curMonthLunar, int otherMonthLunar) {
        currentDayTextColor = currentDay;
        curMonthTextColor = curMonth;
        otherMonthTextColor = otherMonth;
        curMonthLunarTextColor = curMonthLunar;
        otherMonthLunarTextColor = otherMonthLunar;
    }

    public void setWeekedColor(int color) { weekendColor = color; }
    public void setWeekDayColor(int color) { weekDayColor = color; }
    public void setWeekBarBg(int color) { weekBarBg = color; }

    public void update() {
        // Only a month page built by setMonthView is rebuilt here. The controller is refreshed
        // first, then the week bar and the page are set up from it, and setMonth rebuilds all 42
        // days each time.
        if (monthView != null) {
            syncController();
            weekBar.setup(controller);
            // weekStart + 1 gives 1 for a Sunday start and 2 for a Monday start, the same numbers
            // as Calendar.SUNDAY and Calendar.MONDAY.
            weekBar.updateWeekColors(weekStart + 1);
            monthView.setup(controller);
            monthView.setMonth(year, month);
        }
        // The built pagers are only asked to redraw.
        monthViewPager.invalidate();
        weekViewPager.invalidate();
    }

    public void setStickerData(Map<String, String> data) {
        // Replaces all stickers with a copy of data; null leaves none.
        stickers.clear();
        if (data != null) stickers.putAll(data);
        update();
    }

    public void addSticker(String date, String name) { stickers.put(date, name); update(); }
    public void clearStickerCache() { stickers.clear(); update(); }
    /**
     * Ends a sticker drag and forgets its last day, whereas clearDragHighlight keeps lastCalendar.
     */
    public void clearStickerState() { dragPoint = null; lastCalendar = null; update(); }
    public void setStickListener(StickListener listener) { stickListener = listener; }

    /** This view shows no sticker popup, so there is nothing to dismiss. */
    public void dismissStickerPopup() { }

    /** Highlights the day under this point (in this view's coordinates); null ends the drag. */
    public void setDragPoint(Point point) {
        dragPoint = point;
        if (point != null) {
            // The point is moved into the pager's own coordinates by subtracting its left and top.
            // A point over no day keeps the previous lastCalendar.
            View pager = isWeekMode() ? weekViewPager : monthViewPager;
            CalendarDate d = ((MonthViewPager) pager).dayAt(point.x - pager.getLeft(), point.y - pager.getTop());
            if (d != null) lastCalendar = d;
        }
        update();
    }

    public void clearDragHighlight() { dragPoint = null; update(); }

    public void setOnCalendarSelectListener(OnCalendarChangeListener l) { selectListener = l; }
    /**
     * Setting the multi or range listener changes what isSelected reports, so these two setters
     * redraw.
     */
    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener l) { multiListener = l; update(); }
    public void setOnCalendarInterceptListener(OnCalendarInterceptListener l) { interceptListener = l; }
    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener l) { rangeListener = l; update(); }
    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthListener = l; }
    public void setOnViewChangeListener(OnViewChangeListener l) { viewListener = l; }

    /** The days of the shown month's grid, from the week start on or before the 1st. */
    public List<CalendarDate> getCurrentMonthCalendars() {
        CalendarDate f = monthViewPager.firstDay();
        List<CalendarDate> days = new ArrayList<>();
        // date() rolls past the month's end, so a grid starting on 2024-02-26 gets 2024-03-02 at i
        // = 5.
        for (int i = 0; i < 42; i++) days.add(date(f.getYear(), f.getMonth(), f.getDay() + i));
        return days;
    }

    /** The month page and week bar a layout names (app:month_view, app:week_bar_view); null keeps the built grid. */
    BaseMonthView monthView;
    WeekBar weekBar;
    final CalendarController controller = new CalendarController();

    /** Shows the month through a page of this class (and week labels through bar, WeekBar when null) instead of the built grid. */
    public void setMonthView(Class<? extends BaseMonthView> view, Class<? extends WeekBar> bar) {
        // Both classes need a public constructor that takes only a Context; any reflection failure
        // becomes IllegalArgumentException.
        try {
            monthView = view.getConstructor(Context.class).newInstance(getContext());
            weekBar = (bar == null ? WeekBar.class : bar).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        // Inserted at the pager's index, so the page takes the pager's place in the layout order.
        addView(monthView, indexOfChild(monthViewPager));
        monthViewPager.setVisibility(GONE);
        // Callers that show or measure the month page find it as vp_month.
        monthViewPager.setId(NO_ID);
        monthView.setId(R.id.vp_month);
        ((FrameLayout) findViewById(R.id.frameContent)).addView(weekBar);
        // The controller gets these very map and list objects, not copies, so later changes to
        // schemes, stickers or targets reach the page without another assignment.
        controller.schemeMap = schemes;
        controller.stickerMap = stickers;
        controller.targetStates = targetStates;
        controller.targetDates = targetDates;
        // The page asks this view which days are selected, so multi, range and single modes all
        // hold on the page too.
        controller.daySelection = this::isSelected;
        // Both the page's out-of-range and select callbacks lead back to onDayClick, so this
        // view's own range check and listeners decide what a tap does.
        controller.calendarSelectListener = new CalendarController.CalendarSelectListener() {
            @Override public void onOutOfRange(CalendarDate date) { onDayClick(date); }
            @Override public void onSelect(CalendarDate date, boolean isClick) { onDayClick(date); }
        };
        // update fills in calendarItemHeight first, and requestLayout then makes the page measure
        // again, since BaseMonthView.onMeasure reads that height.
        update();
        monthView.requestLayout();
    }

    /** Hands this view's colours, sizes, days and range to the controller of the month page. */
    private void syncController() {
        // Sizes are fixed dp and sp values turned into px; for example, 44 dp at density 2.75
        // gives a 121 px row.
        float dp = getResources().getDisplayMetrics().density, sp = getResources().getDisplayMetrics().scaledDensity;
        CalendarController c = controller;
        c.calendarItemHeight = (int) (44 * dp);
        c.weekBarHeight = (int) (24 * dp);
        c.textSize = (int) (15 * sp);
        c.lunarTextSize = (int) (9 * sp);
        c.weekTextSize = (int) (12 * sp);
        c.textColor = curMonthTextColor;
        c.otherColor = otherMonthTextColor;
        c.hintColor = curMonthLunarTextColor;
        // The disabled and stroke colours share the other-month lunar colour, the hint colour uses
        // the current-month lunar colour, and highlight uses the weekend colour.
        c.disabledColor = otherMonthLunarTextColor;
        c.strokeColor = otherMonthLunarTextColor;
        c.highlightColor = weekendColor;
        c.weekendColor = weekendColor;
        c.themeColor = selectedThemeColor;
        c.selectedTextColor = selectedTextColor;
        c.todayColor = currentDayTextColor;
        c.weekdayTextColor = weekDayColor;
        c.weekBackground = weekBarBg;
        c.schemeColor = schemeColor;
        c.selectedDay = selected;
        c.weekStart = weekStart;
        c.minDate = minDate;
        c.maxDate = maxDate;
        c.touchPoint = dragPoint;
        // The begin day's start when one is set, else the selected day's time.
        c.selectedDate = beginDate != null ? startOf(beginDate) : selected.getTimeInMillis();
    }

    private static long startOf(String yyyyMMdd) {
        // Reads the yyyyMMdd text as a number and splits it, so "20240305" gives 2024, 3 and 5.
        int k = Integer.parseInt(yyyyMMdd);
        return date(k / 10000, k / 100 % 100, k % 100).getTimeInMillis();
    }
}
