/*
 * Converts between Gregorian and Chinese lunar dates and steps lunar dates by months or years.
 * Everything is derived from the packed per-year table and the base day BASE. solarToLunar counts
 * days from BASE and subtracts whole lunar years, then months; lunarToSolar adds them back up.
 * addLunarMonths walks one month at a time and visits a year's leap month right after its ordinary
 * month. shift combines these for java.util.Date and keeps the time of day.
 */
package com.calsavik.calendartime;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/** Chinese lunar calendar for 1900-2100: solar/lunar conversion and lunar month arithmetic. Lunar dates are int[]{year, month, day, leap(1|0)}. */
public final class LunarCalendar {
    public LunarCalendar() {}

    /** Per lunar year from 1900: bits 4-15 months 1-12 of 30 days, bits 0-3 leap month, bit 16 leap month of 30 days. */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5d0, 0x14573, 0x052d0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b5a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x055c0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04bd7, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x0a2e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
    };
    /**
     * Day zero of every offset: solarToLunar maps it to {1900, 1, 1, 0}, and lunarToSolar(1900, 1,
     * 1, false) maps back to it.
     */
    private static final LocalDate BASE = LocalDate.of(1900, 1, 31);

    /**
     * Returns 0 when the year has no leap month, else the ordinary month (1-12) it follows. The
     * table covers 1900-2100, so other years throw ArrayIndexOutOfBoundsException.
     */
    public static int leapMonth(int year) { return LUNAR_INFO[year - 1900] & 0xf; }

    /**
     * Length of the leap month: 0 without one, otherwise bit 16 picks 30 over 29.
     */
    private static int leapDays(int year) { return leapMonth(year) == 0 ? 0 : ((LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29); }

    /**
     * Month 1 tests bit 0x8000 and month 12 tests bit 0x10, so each later month shifts the mask
     * one bit right.
     */
    private static int monthDays(int year, int month) { return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29; }

    private static int yearDays(int year) {
        int sum = 348;
        // Starts from twelve 29-day months (348) and adds one per 30-day bit from 0x8000 down to
        // 0x10. For example, seven 30-day months and no leap month give 355.
        for (int i = 0x8000; i > 0x8; i >>= 1) if ((LUNAR_INFO[year - 1900] & i) != 0) sum++;
        return sum + leapDays(year);
    }

    /** Days of the lunar month; a leap month only when the year has that leap month. */
    public static int daysInLunarMonth(int year, int month, boolean leap) {
        // If leap is set for a month that isn't the year's leap month, the ordinary month's length
        // is returned.
        return leap && leapMonth(year) == month ? leapDays(year) : monthDays(year, month);
    }

    public static int[] solarToLunar(int year, int month, int day) {
        long offset = LocalDate.of(year, month, day).toEpochDay() - BASE.toEpochDay();
        int y = 1900;
        // Whole lunar years are removed first; y stops at 2100, the table's last year.
        while (y < 2100 && offset >= yearDays(y)) { offset -= yearDays(y); y++; }
        int leap = leapMonth(y);
        int m = 1;
        boolean isLeap = false;
        while (m <= 12) {
            int days = isLeap ? leapDays(y) : monthDays(y, m);
            if (offset < days) break;
            offset -= days;
            // After the ordinary month equal to leap, the next pass measures the leap copy with
            // the same m. With leap month 4 the order is 4, leap 4, then 5.
            if (!isLeap && m == leap) isLeap = true; else { isLeap = false; m++; }
        }
        // offset is now the 0-based day inside the month found, hence the +1.
        return new int[]{y, m, (int) offset + 1, isLeap ? 1 : 0};
    }

    public int getLeapMonth(int year) { return leapMonth(year); }

    /** The solar date, "yyyy-MM-dd", of a lunar date (not in a leap month). */
    public String getLunarToSolarString(int year, int month, int day) {
        // Always converts the ordinary month, never its leap copy.
        int[] d = lunarToSolar(year, month, day, false);
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", d[0], d[1], d[2]);
    }

    public static int[] lunarToSolar(int year, int month, int day, boolean leap) {
        long offset = 0;
        // Sums whole lunar years from 1900 up to the year before the target.
        for (int y = 1900; y < year; y++) offset += yearDays(y);
        int lm = leapMonth(year);
        for (int m = 1; m < month; m++) {
            offset += monthDays(year, m);
            // A leap month sits right after its ordinary month, so passing month lm also passes
            // its leap copy.
            if (m == lm) offset += leapDays(year);
        }
        // The leap copy of the target month starts after its ordinary month. The flag is ignored
        // when the year has no such leap month.
        if (leap && lm == month) offset += monthDays(year, month);
        // day - 1 because day 1 is the month's first day; lunar 1900/1/1 gives offset 0, which is
        // BASE itself.
        LocalDate d = BASE.plusDays(offset + day - 1);
        return new int[]{d.getYear(), d.getMonthValue(), d.getDayOfMonth()};
    }

    /** Moves a lunar date by n lunar months (a leap month counts as a month); the day is kept, cut to the month's length. */
    public static int[] addLunarMonths(int[] lunar, int n) {
        int y = lunar[0], m = lunar[1];
        // An array without a fourth element counts as not leap.
        boolean leap = lunar.length > 3 && lunar[3] == 1;
        for (int i = 0; i < Math.abs(n); i++) {
            if (n > 0) {
                // Forward: from an ordinary month that has a leap copy, step into the copy;
                // otherwise go to the next ordinary month, rolling month 12 into month 1 of the
                // next year.
                if (!leap && leapMonth(y) == m) leap = true;
                else { leap = false; if (++m > 12) { m = 1; y++; } }
            } else {
                // Backward: from a leap copy, step to its ordinary month. From an ordinary month,
                // step to the previous one, landing on its leap copy when that month has one.
                if (leap) leap = false;
                else { if (--m < 1) { m = 12; y--; } leap = leapMonth(y) == m; }
            }
        }
        // The day is clamped, so day 30 moved into a 29-day month becomes 29.
        return new int[]{y, m, Math.min(lunar[2], daysInLunarMonth(y, m, leap)), leap ? 1 : 0};
    }

    public static Date addLunarMonths(Date date, int n) { return shift(date, n, 0); }

    /** Same lunar month and day n lunar years later (the leap flag is dropped when that year has no such leap month). */
    public static Date addLunarYears(Date date, int n) { return shift(date, 0, n); }

    private static Date shift(Date date, int months, int years) {
        // The date is read in the device's time zone, so the converted day is the calendar day the
        // user sees.
        java.time.LocalDateTime t = java.time.LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
        int[] l = solarToLunar(t.getYear(), t.getMonthValue(), t.getDayOfMonth());
        if (months != 0) l = addLunarMonths(l, months);
        if (years != 0) {
            l[0] += years;
            // Drops the leap flag when the target year has no leap copy of that month, then clamps
            // the day to the month's length.
            if (l[3] == 1 && leapMonth(l[0]) != l[1]) l[3] = 0;
            l[2] = Math.min(l[2], daysInLunarMonth(l[0], l[1], l[3] == 1));
        }
        int[] s = lunarToSolar(l[0], l[1], l[2], l[3] == 1);
        // Resetting to day 1 keeps withYear and withMonth from clamping to a shorter month; the
        // last withDayOfMonth sets the converted day, and the original time of day is kept.
        return Date.from(t.withYear(s[0]).withDayOfMonth(1).withMonth(s[1]).withDayOfMonth(s[2]).atZone(ZoneId.systemDefault()).toInstant());
    }
}
