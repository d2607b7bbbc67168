package com.calsavik.calendartime;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** One day of the month/week calendar views (CalendarView fork): the date, its marks (scheme) and the texts drawn under it. Keyed by toString() = yyyyMMdd. */
public class CalendarDate implements Comparable<CalendarDate> {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth = true;
    private boolean currentDay;
    private boolean weekend;
    private int weekDay;
    private String scheme;
    private int schemeColor;
    private List<Object> schemes;
    private List<Object> marks;
    private int markColor;
    private String lunarText = "";
    private String solarTerm = "";
    private String festival = "";
    private String lunarFestival = "";
    /** Target clock-in state of the day: 1 clocked in, 2 not clocked in, 3 no record. */
    private int targetType;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public boolean isCurrentMonth() { return currentMonth; }
    public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
    public boolean isCurrentDay() { return currentDay; }
    public void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }
    public boolean isWeekend() { return weekend; }
    public int getWeekDay() { return weekDay; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public List<Object> getSchemes() { return schemes; }
    public void setSchemes(List<Object> schemes) { this.schemes = schemes; }
    public List<Object> getMarks() { return marks; }
    public void setMarks(List<Object> marks) { this.marks = marks; }
    public int getMarkColor() { return markColor; }
    public void setMarkColor(int markColor) { this.markColor = markColor; }
    public String getLunarText() { return lunarText; }
    public void setLunarText(String lunarText) { this.lunarText = lunarText; }
    public String getSolarTerm() { return solarTerm; }
    public void setSolarTerm(String solarTerm) { this.solarTerm = solarTerm; }
    public String getFestival() { return festival; }
    public void setFestival(String festival) { this.festival = festival; }
    public String getLunarFestival() { return lunarFestival; }
    public void setLunarFestival(String lunarFestival) { this.lunarFestival = lunarFestival; }
    public int getTargetType() { return targetType; }
    public void setTargetType(int targetType) { this.targetType = targetType; }

    public boolean hasScheme() { return (scheme != null && !scheme.isEmpty()) || (schemes != null && !schemes.isEmpty()); }

    /** Start of this day in local time. */
    public long getTimeInMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /**
     * End of today (tomorrow's start), in the form the target calendar gives a day's end (its day + 1): days whose end is
     * not after it (today and before) get their marks, and only a day before today gets the reset button.
     */
    public long getDayTime() {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) + 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Recomputes the values that follow from the date: week day, weekend and today. */
    public void refresh() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getTimeInMillis());
        weekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
        weekend = weekDay == 0 || weekDay == 6;
        Calendar now = Calendar.getInstance();
        currentDay = now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month && now.get(Calendar.DAY_OF_MONTH) == day;
    }

    @Override
    public int compareTo(CalendarDate o) {
        return o == null ? 1 : Integer.compare(year * 10000 + month * 100 + day, o.year * 10000 + o.month * 100 + o.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDate && compareTo((CalendarDate) o) == 0;
    }

    @Override
    public int hashCode() { return year * 10000 + month * 100 + day; }

    @Override
    public String toString() { return String.format(Locale.US, "%04d%02d%02d", year, month, day); }
}
