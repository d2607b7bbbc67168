/*
 * Picks, from a list of birthday schedules, those whose anniversary falls on a given day.
 * filterBirthSchedulesForDate trims that day and each model's begin time to day starts. For lunar
 * models (isLunar equal to 1) it swaps the begin day for a day from LunarCalendarUtil. It then
 * keeps a model on an exact day match, a lunar month-and-day match, or a solar month-and-day match
 * in a different year, and returns the matches in a new list in input order.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class BirthScheduleUtil {

@NonNull
public static final BirthScheduleUtil INSTANCE;
public static final int $stable = 0;

private BirthScheduleUtil() {
}

/**
 * Returns a new list, and an empty input gives an empty result. Each model needs a non-null begin
 * time, or checkNotNull throws before any later model is looked at.
 */
@NonNull
public final List<BirthScheduleModel> filterBirthSchedulesForDate(@NonNull List<BirthScheduleModel> list, long j) {
    Intrinsics.checkNotNullParameter(list, "data");
    List<BirthScheduleModel> arrayList = new ArrayList<>();
    // Both sides of every comparison are trimmed to the start of a day, so the time of day never
    // affects a match.
    long startTimeMillis = DayBoundaryUtils.INSTANCE.getStartOfDay(j);
    TimeUtils dateUtils = TimeUtils.INSTANCE;
    int y = dateUtils.getYear(startTimeMillis);
    int m = dateUtils.getMonth(startTimeMillis);
    int d = dateUtils.getDayOfMonth(startTimeMillis);
    for (Iterator<BirthScheduleModel> it = list.iterator(); it.hasNext(); ) {
        BirthScheduleModel model = it.next();
        DayBoundaryUtils dayBoundaryUtils = DayBoundaryUtils.INSTANCE;
        Long beginTime = model.getBeginTime();
        Intrinsics.checkNotNull(beginTime);
        long scheduleStartTimeMillis = dayBoundaryUtils.getStartOfDay(beginTime);
        Integer any = model.isLunar();
        // A null isLunar value counts as solar, as does any value other than 1.
        boolean isLunar = (any != null && any == 1);
        if (isLunar) {
            scheduleStartTimeMillis = LunarCalendarUtil.INSTANCE.getBirthdayMillisForYear(model, scheduleStartTimeMillis, y, m, d, false);
        }
        Long beginTime1 = model.getBeginTime();
        Intrinsics.checkNotNull(beginTime1);
        // A lunar candidate day earlier than the birth day means no anniversary yet, so the model
        // is dropped. For solar models both sides come from the same begin time, so this test
        // never fires.
        if (scheduleStartTimeMillis < dayBoundaryUtils.getStartOfDay(beginTime1)) {
            continue;
        }
        // The two bounds together require equality: the viewed day is exactly the candidate day,
        // so the inner check below is then always true.
        if (startTimeMillis <= scheduleStartTimeMillis && startTimeMillis >= scheduleStartTimeMillis) {
            if (startTimeMillis >= scheduleStartTimeMillis) {
                if (isLunar) {
                    Long long1 = model.getBeginTime();
                    Intrinsics.checkNotNull(long1);
                    long longValue = long1;
                    TimeUtils dateUtils2 = TimeUtils.INSTANCE;
                    int birthYear = dateUtils2.getYear(longValue);
                    int birthMonth = dateUtils2.getMonth(longValue);
                    int birthDay = dateUtils2.getDayOfMonth(longValue);
                    int viewYear = dateUtils2.getYear(startTimeMillis);
                    int viewMonth = dateUtils2.getMonth(startTimeMillis);
                    int viewDay = dateUtils2.getDayOfMonth(startTimeMillis);
                    int[] birthLunar = LunarCalendar.solarToLunar(birthYear, birthMonth, birthDay);
                    int birthYear2 = birthLunar[0];
                    int birthMonth2 = birthLunar[1];
                    int birthDay2 = birthLunar[2];
                    // a negative month marks a leap month
                    if (birthMonth2 < 0) {
                        birthMonth2 = new LunarCalendar().getLeapMonth(birthYear2);
                    }
                    int[] viewLunar = LunarCalendar.solarToLunar(viewYear, viewMonth, viewDay);
                    int viewYear2 = viewLunar[0];
                    int viewMonth2 = viewLunar[1];
                    int viewDay2 = viewLunar[2];
                    if (viewMonth2 < 0) {
                        viewMonth2 = new LunarCalendar().getLeapMonth(viewYear2);
                    }
                    // A lunar birth day of 30 also matches viewed day 29. The ++viewDay2 is
                    // reached only when the days differ, and it turns 29 into 30, so month 8 day
                    // 30 matches month 8 day 29.
                    if (birthMonth2 == viewMonth2 && (birthDay2 == viewDay2 || birthDay2 == 30 && birthDay2 == ++viewDay2)) {
                        arrayList.add(model);
                        continue;
                    }
                    // If the months or days differ, a model whose lunar birth day is not 30 is
                    // still kept, because on this path its candidate day already equals the viewed
                    // day. A day-30 birthday is kept only by the test above.
                    if (birthDay2 != 30) {
                        arrayList.add(model);
                    }
                    continue;
                }
                arrayList.add(model);
            }
            continue;
        }
        TimeUtils dateUtils3 = TimeUtils.INSTANCE;
        int x2 = dateUtils3.getYear(scheduleStartTimeMillis);
        int m2 = dateUtils3.getMonth(scheduleStartTimeMillis);
        int d2 = dateUtils3.getDayOfMonth(scheduleStartTimeMillis);
        int y2 = dateUtils3.getYear(startTimeMillis);
        int m3 = dateUtils3.getMonth(startTimeMillis);
        int d3 = dateUtils3.getDayOfMonth(startTimeMillis);
        if (isLunar) {
            int[] birthLunar2 = LunarCalendar.solarToLunar(x2, m2, d2);
            int birthYear4 = birthLunar2[0];
            int birthMonth4 = birthLunar2[1];
            int birthDay4 = birthLunar2[2];
            if (birthMonth4 < 0) {
                birthMonth4 = new LunarCalendar().getLeapMonth(birthYear4);
            }
            int[] viewLunar2 = LunarCalendar.solarToLunar(y2, m3, d3);
            int viewYear4 = viewLunar2[0];
            int viewMonth4 = viewLunar2[1];
            int viewDay4 = viewLunar2[2];
            if (viewMonth4 < 0) {
                viewMonth4 = new LunarCalendar().getLeapMonth(viewYear4);
            }
            // Off the exact-day path, a lunar model matches only when the candidate day's lunar
            // year differs from the viewed day's and the lunar month and day agree, with the same
            // day-30-on-29 allowance.
            if (birthYear4 != viewYear4 && birthMonth4 == viewMonth4 && (birthDay4 == viewDay4 || birthDay4 == 30 && birthDay4 == ++viewDay4)) {
                arrayList.add(model);
            }
            continue;
        }
        // Solar models need a different year, so nothing matches within the birth year itself.
        if (x2 != y2) {
            if (m2 == m3 && d2 == d3) {
                arrayList.add(model);
                continue;
            }
            // a Feb 29 birthday falls on Feb 28 in non-leap years
            if (m2 == 2 && d2 == 29) {
                // This is the Gregorian leap test on the viewed year. For example, 2100 is
                // divisible by 100 but not by 400, so it is not a leap year and a Feb 29 birthday
                // is shown on Feb 28.
                if (y2 % 4 == 0 && y2 % 100 != 0 || y2 % 400 == 0) {
                    if (m3 == 2 && d3 == 29) {
                        arrayList.add(model);
                    }
                    continue;
                }
                if (m3 == 2 && d3 == 28) {
                    arrayList.add(model);
                }
            }
        }
    }
    return arrayList;
}

static {
    // The single instance is built at class initialisation, and callers reach the method through
    // INSTANCE.
    final BirthScheduleUtil instance = new BirthScheduleUtil();
    INSTANCE = instance;
}

}
