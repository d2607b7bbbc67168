/*
 * Finds the monthly occurrence of a schedule nearest a given date, comparing start-of-day times.
 * Direction -1 asks for the last occurrence strictly before that day, and any other value asks for
 * the next one. Occurrences fall on the begin day plus whole months added by DateUtils.addMonths.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

@StabilityInferred(parameters = 0)
public final class MonthlyRepeatCalculator extends BaseScheduleRule {
    public static final int $stable = 0;

    @NonNull
    public static final MonthlyRepeatCalculator INSTANCE = new MonthlyRepeatCalculator();

    @Override // com.calsavik.calendartime.BaseScheduleRule
    @Nullable
    public Date nextOccurrence(@NonNull ScheduleModel scheduleData, @NonNull Date today, int direction) {
        Intrinsics.checkNotNullParameter(scheduleData, "model");
        Intrinsics.checkNotNullParameter(today, "time");
        ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
        Long beginTime = scheduleData.getBeginTime();
        // A schedule without a begin time fails here with an exception instead of yielding null.
        Intrinsics.checkNotNull(beginTime);
        long beginDay = scheduleRepeatUtil.getStartOfDay(beginTime);
        long targetDay = scheduleRepeatUtil.getStartOfDay(today.getTime());
        if (direction == -1) {
            if (targetDay <= beginDay) {
                return null;
            }
            Period period = new Period(beginDay, targetDay, PeriodType.yearMonthDay());
            int offset = -1;
            // Example: begin Jan 15 and target Mar 20 give 2 months 5 days, offset 0, result Mar
            // 15. Target Mar 15 gives 2 months 0 days, offset -1, result Feb 15.
            if (period.getDays() > 0) {
                offset = 0;
            }
            return DateUtils.addMonths(new Date(beginDay), (period.getYears() * 12) + period.getMonths() + offset);
        } else if (targetDay < beginDay) {
            return new Date(beginDay);
        } else {
            Period period = new Period(beginDay, targetDay);
            // Forward example: begin Jan 15 with target Mar 20 or Mar 15 gives a period of 2
            // months, plus 1, result Apr 15.
            int months = ((period.getYears() * 12) + period.getMonths()) + ((period.getDays() > 0 || period.getDays() >= 0) ? 1 : 0);
            Date date = DateUtils.addMonths(new Date(beginDay), months);
            // Occurrences after the year 2090 end the series with null.
            if (new DateTime(date).getYear() > 2090) {
                return null;
            }
            long time = date.getTime();
            if (time < beginDay) {
                new DateTime(beginDay);
            }
            return date;
        }
    }
}
