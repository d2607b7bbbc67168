/*
 * Finds the next or previous date of a monthly lunar repetition: the schedule's lunar day of
 * month, carried into other lunar months. nextOccurrence converts the schedule's begin day and the
 * reference day to lunar dates. It then steps month by month with LunarCalendar, backward when
 * type is -1 and forward for any other type, and returns the first fitting solar date or null.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import java.util.Date;

import org.joda.time.DateTime;

@StabilityInferred(parameters = 0)
public final class MonthlyRepeatRule extends BaseScheduleRule {

@NonNull
public static final MonthlyRepeatRule INSTANCE;
public static final int $stable = 0;

private MonthlyRepeatRule() {
}

/**
 * Returns null when nothing is found within the month limit. It also returns null when searching
 * backward from a day on or before the begin day, or once the backward search passes the begin
 * day. Index 3 of each lunar array is read as a leap-month flag, with 1 meaning leap.
 */
@Nullable

@Override
public Date nextOccurrence(@NonNull ScheduleModel model, @NonNull Date date,int type) {
    Intrinsics.checkNotNullParameter(model, "model");
    Intrinsics.checkNotNullParameter(date, "time");
    DayBoundaryUtils dayBoundaryUtils = DayBoundaryUtils.INSTANCE;
    Long long1 = model.getBeginTime();
    Intrinsics.checkNotNull(long1);
    long beginTimeMillis = dayBoundaryUtils.getStartOfDay(long1);
    long nowTimeMillis = dayBoundaryUtils.getStartOfDay(date.getTime());
    int[] beginDates = LunarCalendar.solarToLunar(new DateTime(beginTimeMillis).getYear(), new DateTime(beginTimeMillis).getMonthOfYear(), new DateTime(beginTimeMillis).getDayOfMonth());
    int[] nowDates = LunarCalendar.solarToLunar(new DateTime(nowTimeMillis).getYear(), new DateTime(nowTimeMillis).getMonthOfYear(), new DateTime(nowTimeMillis).getDayOfMonth());
    // The search counts from lunar day 1 of the current month, and the current month is tested
    // first.
    nowDates[2] = 1;
    // steps through at most 59 lunar months
    int num = 1;
    if (type == -1) {
        if (nowTimeMillis <= beginTimeMillis) {
            return null;
        }
        while (true) {
            int days = LunarCalendar.daysInLunarMonth(nowDates[0], nowDates[1], nowDates[3] == 1);
            // A month shorter than the begin day is skipped; for example, a schedule on lunar day
            // 30 has no date in a 29-day month.
            if (beginDates[2] <= days) {
                int[] newDate = LunarCalendar.lunarToSolar(nowDates[0], nowDates[1], beginDates[2], nowDates[3] == 1);
                DateTime dt = new DateTime(newDate[0], newDate[1], newDate[2], 0, 0);
                Date nextDay = dt.toDate();
                // Once the search passes the begin day, no earlier occurrence remains.
                if (nextDay.getTime() < beginTimeMillis) {
                    return null;
                }
                // The test is strictly earlier than the reference day, so an occurrence on that
                // day itself is not returned.
                if (nextDay.getTime() < nowTimeMillis) {
                    return nextDay;
                }
            }
            nowDates = LunarCalendar.addLunarMonths(nowDates, -1);
            int num2 = num + 1;
            if (num2 >= 60) {
                break;
            }
            num = num2;
        }
    } else if (nowTimeMillis < beginTimeMillis) {
        // Before the schedule starts, its first occurrence is the begin day itself.
        return new Date(beginTimeMillis);
    } else {
        while (true) {
            if (nowDates[0] > 2090) {
                break;
            }
            int days = LunarCalendar.daysInLunarMonth(nowDates[0], nowDates[1], nowDates[3] == 1);
            if (beginDates[2] <= days) {
                int[] newDate = LunarCalendar.lunarToSolar(nowDates[0], nowDates[1], beginDates[2], nowDates[3] == 1);
                DateTime dt = new DateTime(newDate[0], newDate[1], newDate[2], 0, 0);
                Date nextDay = dt.toDate();
                if (nextDay.getTime() < beginTimeMillis) {
                    return new Date(beginTimeMillis);
                }
                // The test is strictly later than the reference day, so the occurrence on the
                // reference day is passed over and the next month's occurrence is returned.
                if (nextDay.getTime() > nowTimeMillis) {
                    return nextDay;
                }
            }
            nowDates = LunarCalendar.addLunarMonths(nowDates, 1);
            int num2 = num + 1;
            if (num2 >= 60) {
                break;
            }
            num = num2;
        }
    }
    return null;
}

static {
    MonthlyRepeatRule instance = new MonthlyRepeatRule();
    INSTANCE = instance;
}

}
