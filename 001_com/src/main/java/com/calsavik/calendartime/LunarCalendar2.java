package com.calsavik.calendartime;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Lunar texts of the calendar cells and repeat descriptions: lunar day, lunar month + day, traditional festivals and solar terms; festival keys are "MMdd" / "yyyyMMdd". */
public class LunarCalendar2 {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    private static final String[] TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至"};
    private static final int[] TERM_INFO = {0, 21208, 42467, 63836, 85337, 107014, 128867, 150921, 173149, 195551, 218072, 240693,
            263343, 285989, 308563, 331033, 353350, 375494, 397447, 419210, 440795, 462224, 483532, 504758};
    /** Traditional festivals by lunar "MMdd"; New Year's Eve is the last day of the twelfth month. */
    private static final String[] TRADITIONAL = {"0101春节", "0115元宵", "0202龙抬头", "0505端午", "0707七夕", "0715中元", "0815中秋", "0909重阳", "1208腊八", "1223小年"};

    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private static Context appContext;

    public static void init(Context context) {
        if (context != null) appContext = context.getApplicationContext();
    }

    public static String formatMonthDayKey(int month, int day) {
        return String.format(Locale.US, "%02d%02d", month, day);
    }

    public static String formatDateKey(int year, int month, int day) {
        return year + formatMonthDayKey(month, day);
    }

    /** Lunar day only: the month name on the first day, else the day name. */
    public static String getOnlyLunarText(int year, int month, int day) {
        int[] l = LunarCalendar.solarToLunar(year, month, day);
        return l[2] == 1 ? (l[3] == 1 ? "闰" : "") + MONTHS[l[1] - 1] : DAYS[l[2] - 1];
    }

    /** Lunar month and day, e.g. 正月初一. */
    public static String lunarFullText(int year, int month, int day) {
        int[] l = LunarCalendar.solarToLunar(year, month, day);
        return (l[3] == 1 ? "闰" : "") + MONTHS[l[1] - 1] + DAYS[l[2] - 1];
    }

    /** Stem-branch name of the lunar year the date falls in, e.g. 甲辰年. */
    public static String ganzhiYear(int year, int month, int day) {
        int ly = LunarCalendar.solarToLunar(year, month, day)[0];
        return GAN[((ly - 4) % 10 + 10) % 10] + ZHI[((ly - 4) % 12 + 12) % 12] + "年";
    }

    /** Text under a day cell: traditional festival, else solar term, else the lunar day. */
    public static String getLunarText(int year, int month, int day) {
        int[] l = LunarCalendar.solarToLunar(year, month, day);
        if (l[3] == 0) {
            if (l[1] == 12 && l[2] == LunarCalendar.daysInLunarMonth(l[0], 12, false) && LunarCalendar.leapMonth(l[0]) != 12) return "除夕";
            String key = formatMonthDayKey(l[1], l[2]);
            for (String f : TRADITIONAL) if (f.startsWith(key)) return f.substring(4);
        }
        String term = getSolarTerm(year, month, day);
        return term.isEmpty() ? getOnlyLunarText(year, month, day) : term;
    }

    public static String getLunarDayText(Context context, int year, int month, int day) {
        init(context);
        return getLunarText(year, month, day);
    }

    /** Name of the solar term falling on this day, or "". */
    public static String getSolarTerm(int year, int month, int day) {
        for (int n = (month - 1) * 2; n <= (month - 1) * 2 + 1; n++) {
            if (termDay(year, n) == day) return TERMS[n];
        }
        return "";
    }

    private static int termDay(int year, int n) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(1900, 0, 6, 2, 5);
        long ms = (long) (31556925974.7 * (year - 1900) + TERM_INFO[n] * 60000L) + c.getTimeInMillis();
        c.setTimeInMillis(ms);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** Lunar day of the date, for "every lunar month on ..." texts. */
    public String getLunarDayText(int year, int month, int day) {
        return DAYS[LunarCalendar.solarToLunar(year, month, day)[2] - 1];
    }

    /** Lunar month and day of the date, for "every lunar year on ..." texts. */
    public String getLunarDateText(int year, int month, int day) {
        return lunarFullText(year, month, day);
    }
}
