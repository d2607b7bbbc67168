/*
 * Converts between solar and lunar dates to build display labels and to schedule birthdays and
 * anniversaries, handing the calendar arithmetic to LunarCalendar, LunarCalendar2, TimeUtils and
 * DateUtils. The formatting methods build text from a millisecond time's year, month and day, plus
 * string resources read through ZjzyApplication's context. The birthday methods share one pattern:
 * turn the stored solar date into a lunar date, add a year offset to the lunar year, convert back
 * to a yyyy-MM-dd solar string and parse it. When the result falls before the reference day, they
 * move one lunar year ahead. getBirthdayMillisForYear and getCountdownInfo build on
 * getNextBirthdayMillis and resolveLunarToSolarMillis and add day-30 and February 29 corrections.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.Triple;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;

import java.util.Calendar;
import kotlin.Triple;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * @describe 农历转换工具类
 */
@StabilityInferred(parameters = 0)
public final class LunarCalendarUtil {
    // 单例
    @NonNull
    public static final LunarCalendarUtil INSTANCE = new LunarCalendarUtil();


    /**
     * 获取格式化日期
     *
     * @param isLunar 是否展示农历
     * @param isYear  是否省略今年
     * @param isDetail    是否是详细时间
     * @param isForNotice 是否用于生成通知
     */
    @NonNull
    public final String formatDate(long time, boolean isLunar, boolean isYear, boolean isDetail, boolean isForNotice) {
        // Splits the time into solar year, month and day. The lunar branch turns them into lunar
        // text, while the solar branch uses the padded month and day or a full time pattern.
        int year = TimeUtils.INSTANCE.getYear(time);
        int month = TimeUtils.INSTANCE.getMonth(time);
        int day = TimeUtils.INSTANCE.getDayOfMonth(time);
        String mStr;
        String dStr;
        String date;
        // Pads to two digits, e.g. month 3 becomes "03" while 12 stays "12".
        if (month < 10) {
            mStr = "0" + month;
        } else {
            mStr = String.valueOf(month);
        }
        if (day < 10) {
            dStr = "0" + day;
        } else {
            dStr = String.valueOf(day);
        }
        // Index 0 of the solarToLunar result is the lunar year, and only the notice prefix below
        // uses it.
        int ganzhi = LunarCalendar.solarToLunar(year, month, day)[0];

        if (isLunar) {
            if (isDetail) {
                date = LunarCalendar2.lunarFullText(year, month, day);
            } else {
                date = LunarCalendar2.getOnlyLunarText(year, month, day);
            }
            // Notice text that does not omit the year gets the lunar year prepended through the
            // text_format_lunar_year_str resource.
            if (!isYear && isForNotice) {
                date = ZjzyApplication.Companion.getContext().getString(R.string.text_format_lunar_year_str, ganzhi, date);
            }
        } else {
            // With isYear set, only the padded month and day are shown; otherwise the whole time
            // is formatted with the notice or non-notice pattern.
            if (isYear) {
                date = ZjzyApplication.Companion.getContext().getString(R.string.text_format_month_day, mStr, dStr);
            } else {
                String format = "";
                if (isForNotice) {
                    format = ZjzyApplication.Companion.getContext().getString(R.string.text_format_time1);
                } else {
                    format = ZjzyApplication.Companion.getContext().getString(R.string.text_format_time9);
                }
                date = com.calsavik.calendartime.TimeUtils.INSTANCE.formatTime(time, format);
                // Guards a null from formatTime so the method always returns a non-null string.
                if (date == null) {
                    date = "";
                }
            }
        }
        return date;
    }

    /**
     * 获取纪念日-开始时间
     */
    public final long getAnniversaryMillis() {
        // Builds a year-1990 string from today's month and day, e.g. March 7 gives "1990:3:7" with
        // no zero padding, and parses it with TimeUtils.timeFormat2.
        Calendar mCalendar = Calendar.getInstance();
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        String anniversaryTime = "1990:" + month + ":" + day;
        return com.calsavik.calendartime.TimeUtils.INSTANCE.parseTimeMillis(anniversaryTime, com.calsavik.calendartime.TimeUtils.timeFormat2);
    }

    /**
     * 获取之后的农历日期对应的时间戳
     */

    public final long getLunarDateMillisAfter(long defTime, long startTime) {
        // Reads defTime's solar date and the whole years from defTime to startTime, so the lunar
        // year resolved is defTime's lunar year plus that count.
        int startYear = TimeUtils.INSTANCE.getYear(startTime);
        int defYear = TimeUtils.INSTANCE.getYear(defTime);
        int defMonth = TimeUtils.INSTANCE.getMonth(defTime);
        int defDay = TimeUtils.INSTANCE.getDayOfMonth(defTime);
        int years = DateUtils.yearsBetween(new Date(defTime), new Date(startTime));
        return resolveLunarToSolarMillis(defYear, defMonth, defDay, startYear, years);
    }

    /**
     * 农历转阳历时间戳
     *
     * @param startYear  开始年份
     * @param startMonth 开始月份
     * @param startDay   开始日
     * @param targetYear 目标年份
     * @param years      年份差距
     * @return 对应的阳历时间戳
     */
    public final long resolveLunarToSolarMillis(int startYear, int startMonth, int startDay, int targetYear, int years) {
        // Works in lunar terms: the start solar date becomes a lunar year, month and day, the
        // lunar year is advanced by years, and the result is converted back to a solar day.
        int[] lunarDate = LunarCalendar.solarToLunar(startYear, startMonth, startDay);
        int day = lunarDate[2];
        int month = lunarDate[1];
        int startYearG = lunarDate[0];
        // A negative lunar month is replaced by getLeapMonth of that lunar year before converting
        // back.
        if (month < 0) {
            month = new LunarCalendar().getLeapMonth(startYearG);
        }
        //生日对应的阳历日期
        LunarCalendar converter = new LunarCalendar();
        //目标的阳历日期
        int yearG = startYearG + years;
        // For example, a lunar start year of 1990 with years = 34 asks for lunar 2024 with the
        // same month and day.
        String birthDay = converter.getLunarToSolarString(yearG, month, day);
        //上次生日（阳历）
        Long lastTime = com.calsavik.calendartime.TimeUtils.INSTANCE.parseTimeMillis(birthDay, "yyyy-MM-dd");
        //如果上次的生日日期比今天小
        if (lastTime < ScheduleRepeatUtil.INSTANCE.getStartOfDay(System.currentTimeMillis())) {
            // When that day is already before the start of today by the system clock, the date one
            // lunar year later is used instead.
            birthDay = new LunarCalendar().getLunarToSolarString(yearG + 1, month, day);
        }
        // Reparsed so lastTime matches the final birthDay string in both branches.
        lastTime = TimeUtils.INSTANCE.parseTimeMillis(birthDay, "yyyy-MM-dd");
        int targetYearSolar = TimeUtils.INSTANCE.getYear(lastTime);
        int targetMonthSolar = TimeUtils.INSTANCE.getMonth(lastTime);
        int targetDaySolar = TimeUtils.INSTANCE.getDayOfMonth(lastTime);
        //特殊处理：生日可能在30日(小月的话需要减一天)
        int defDay = day;
        // A lunar 30th needs checking because a 29-day lunar month has no 30th.
        if (defDay == 30) {
            int[] targetLunarDate = LunarCalendar.solarToLunar(targetYearSolar, targetMonthSolar, targetDaySolar);
            int targetYearLunar = targetLunarDate[0];
            int targetMonthLunar = targetLunarDate[1];

            if (targetMonthLunar < 0) {
                targetMonthLunar = new LunarCalendar().getLeapMonth(targetYearLunar);
            }

            int monthDays = 0;
            // If the result lies in the original lunar month, that month's length is used;
            // otherwise the original month number's length in the result's lunar year.
            if (targetMonthLunar == month) {
                monthDays = LunarCalendar.daysInLunarMonth(targetYearLunar, targetMonthLunar, false);
            } else {
                monthDays = LunarCalendar.daysInLunarMonth(targetYearLunar, month, false);
            }
            // Any month length other than 30 moves the result back one day, 86,400,000 ms.
            if (monthDays != 30) {
                //对应日期再退一天（即30日）
                lastTime = lastTime - 24 * 60 * 60 * 1000;
            }
        }
        return lastTime;
    }

    /**
     * 农历转阳历时间戳
     *
     * @param startYear  开始年份
     * @param startMonth 开始月份
     * @param startDay   开始日
     * @param targetYear 目标年份
     * @param years      年份差距
     * @param timeNow    当前要转的时间
     */
    public final long findNextLunarMillis(int startYear, int startMonth, int startDay, int targetYear, int years, long timeNow) {
        // Same lunar-anniversary lookup as resolveLunarToSolarMillis, except that the roll-forward
        // compares with the start of timeNow's day and there is no day-30 correction.
        int[] lunarDate = LunarCalendar.solarToLunar(startYear, startMonth, startDay);
        int day = lunarDate[2];
        int month = lunarDate[1];
        int startYearG = lunarDate[0];
        if (month < 0) {
            month = new LunarCalendar().getLeapMonth(startYearG);
        }
        //生日对应的阳历日期
        LunarCalendar converter = new LunarCalendar();
        //目标的阳历日期
        int yearG = startYearG + years;
        String birthDay = converter.getLunarToSolarString(yearG, month, day);
        //上次生日（阳历）
        Long lastTime = com.calsavik.calendartime.TimeUtils.INSTANCE.parseTimeMillis(birthDay, "yyyy-MM-dd");
        //如果上次的生日日期比今天小
        if (lastTime < ScheduleRepeatUtil.INSTANCE.getStartOfDay(timeNow)) {
            // If the lunar birthday's solar day is before timeNow's day, the date one lunar year
            // later is taken.
            birthDay = new LunarCalendar().getLunarToSolarString(yearG + 1, month, day);
        }
        Long nextTime = com.calsavik.calendartime.TimeUtils.INSTANCE.parseTimeMillis(birthDay, "yyyy-MM-dd");
        // A null parse result becomes 0, which getNextBirthdayMillis treats as failure.
        return nextTime != null ? nextTime : 0L;
    }

    /**
     * 获取农历日期文字
     */
    @NonNull
    public final String formatLunarLabel(long startTime, boolean isLunar, boolean isYear) {
        // Both the full lunar text and the ganzhi year come from startTime's solar date, whichever
        // branch is taken.
        int year = TimeUtils.INSTANCE.getYear(startTime);
        int month = TimeUtils.INSTANCE.getMonth(startTime);
        int day = TimeUtils.INSTANCE.getDayOfMonth(startTime);
        String lunarChinese = LunarCalendar2.lunarFullText(year, month, day);
        String ganzhiDate = LunarCalendar2.ganzhiYear(year, month, day);
        String result;
        // isYear with isLunar gives an empty label, and isYear alone gives the lunar text. Without
        // isYear, the ganzhi year is prefixed with a space between.
        if (isYear) {
            if (isLunar) {
                result = "";
            } else {
                result = lunarChinese;
            }
        } else {
            result = ganzhiDate + " " + lunarChinese;
        }
        return result;
    }

    /**
     * 转 分秒时时间差
     *
     * @return Triple<Int?, Int?, Int?>
     */
    @NonNull
    public final Triple<Integer, Integer, Integer> toDurationParts(long diff) {
        // Zero short-circuits to all parts zero.
        if (diff == 0L) {
            return new Triple<>(0, 0, 0);
        }

        // Integer division cascades through day, hour and minute, and seconds are dropped. For
        // example, 90,061,000 ms is 1 d 1 h 1 min 1 s, giving (1, 1, 1). A negative diff yields
        // parts that are zero or negative, because Java division truncates toward zero.
        long day = diff / (24 * 60 * 60 * 1000);
        long diffHour = diff - day * (24 * 60 * 60 * 1000);

        long hour = diffHour / (60 * 60 * 1000);
        long diffMin = (diffHour - (hour * 60 * 60 * 1000));

        long minute = diffMin / (60 * 1000);
        return new Triple<>((int) day, (int) hour, (int) minute);
    }

    /**
     * 获取生日对应的下次时间戳
     *
     * @param birthScheduleModel 日程
     */
    public final long getNextBirthdayMillis(BirthScheduleModel birthScheduleModel, long defTime, long nowTime, int y, int m, int d, boolean isSolar) {
        // Starts from defTime, which is returned unchanged by paths that assign nothing else, such
        // as a solar birthday whose y is before defTime's year.
        long result = defTime;
        int startYear = TimeUtils.INSTANCE.getYear(defTime);
        int startMonth = TimeUtils.INSTANCE.getMonth(defTime);
        int startDay = TimeUtils.INSTANCE.getDayOfMonth(defTime);
        //1.日程是否农历还是阳历时间
        Integer lunar = birthScheduleModel.isLunar();
        // Only isLunar() equal to 1 takes the lunar path; null or any other value is handled as a
        // solar birthday.
        if (lunar != null && 1 == lunar) {
            //1.1.农历时间
            //获取当期年的生日对应的 时间戳
            int years = DateUtils.yearsBetween(new Date(defTime), new Date(nowTime));
            // The lunar birthday on or after nowTime's day; when isSolar is false, this is the
            // answer.
            result = findNextLunarMillis(startYear, startMonth, startDay, y, years, nowTime);
            if (!isSolar) {
                return result;
            } else if (result == 0L) {
                ErrorLogger.INSTANCE.log();
                return -1;
            }
            int currentMonth = TimeUtils.INSTANCE.getMonth(result);
            int currentDay = TimeUtils.INSTANCE.getDayOfMonth(result);
            int currentYear = TimeUtils.INSTANCE.getYear(result);
            int nextYears = DateUtils.yearsBetween(new Date(defTime), new Date(nowTime));
            // The y, m, d arguments are compared with the found date: a year y or a month m before
            // it keeps the found date.
            if (y < currentYear) {
                return result;
            } else if (m == currentMonth) {
                //1.2y=Y时，阳历的m==Mm，d==Md
                if (d == currentDay) {
                    // Same month and same day: the answer is the start of nowTime's day.
                    result = ScheduleRepeatUtil.INSTANCE.getStartOfDay(nowTime);
                    return result;
                } else if (d >= currentDay) {//大或等同默认时间
                    // A later day in the same month means the birthday has passed, so the next
                    // lunar year is resolved. resolveLunarToSolarMillis compares against the
                    // system clock's day, not nowTime.
                    result = resolveLunarToSolarMillis(startYear, startMonth, startDay, y + 1, nextYears + 1);
                }
                return result;
            } else if (m < currentMonth) {
                return result;
            }
            // Remaining case: m is after the found month, so the decision moves to the lunar dates
            // of (y, m, d) and of the found date.
            int years2 = DateUtils.yearsBetween(new Date(defTime), new Date(nowTime));
            int[] lunarDate = LunarCalendar.solarToLunar(y, m, d);
            //当前时间
            int[] lunarDate3 = LunarCalendar.solarToLunar(currentYear, currentMonth, currentDay);
            int yearY = lunarDate[0];
            int yearX = lunarDate3[0];

            int monthY = lunarDate[1];
            int monthX = lunarDate3[1];

            int dayY = lunarDate[2];
            int dayX = lunarDate3[2];
            // Advances a lunar year when the lunar years differ, when the found lunar month
            // precedes the given one, or when in the same month its day is not after the given
            // day.
            if ((yearY != yearX) || (monthX < monthY) || ((monthX == monthY) && dayX <= dayY)) {
                result = resolveLunarToSolarMillis(startYear, startMonth, startDay, y + 1, years2 + 1);
            }
        } else {
            //1.2阳历时间
            if (!isSolar) {
                // Without isSolar, defTime's solar month and day are passed to
                // getLunarToSolarString for year y, and the parsed result is returned.
                String birthDay = new LunarCalendar().getLunarToSolarString(y, startMonth, startDay);
                //上次生日
                result = TimeUtils.INSTANCE.parseTimeMillis(birthDay, "yyyy-MM-dd");
                return (result);
            }
            //1.3y>=Y时，阳历的m= ， d> , d<，d=
            if (y < startYear) {
                // For solar birthdays, (y, m, d) is compared with defTime's month and day to
                // choose year y or y + 1.
                return result;
            } else if (m == startMonth) {
                String birthDay;
                //1.3.1阳历的d=
                if (d == startDay) {
                    // Same month and same day: the start of nowTime's day.
                    result = ScheduleRepeatUtil.INSTANCE.getStartOfDay(nowTime);
                }//1.3.2阳历的d<
                else if (d < startDay) {
                    // An earlier day in the birthday's month means year y's birthday is still
                    // ahead.
                    birthDay = new LunarCalendar().getLunarToSolarString(y, startMonth, startDay);
                    //上次生日
                    result = TimeUtils.INSTANCE.parseTimeMillis(birthDay, "yyyy-MM-dd");
                }//1.3.3阳历的d> d无论闰月否 一样增加一年
                else {
                    // A later day means the birthday has passed, so year y + 1 is used.
                    birthDay = new LunarCalendar().getLunarToSolarString(y + 1, startMonth, startDay);
                    //上次生日
                    result = TimeUtils.INSTANCE.parseTimeMillis(birthDay, "yyyy-MM-dd");
                }
                return result;
            } else if (m < startMonth) {
                //1.3.4阳历的m<
                if (y != startYear) {
                    // An earlier month uses year y's birthday, except when y equals defTime's
                    // year, where defTime itself is kept.
                    String birthDay = new LunarCalendar().getLunarToSolarString(y, startMonth, startDay);
                    //上次生日
                    result = TimeUtils.INSTANCE.parseTimeMillis(birthDay, "yyyy-MM-dd");
                }
                //1.3.5阳历的m>
            } else {
                // A later month means year y's birthday has passed, so y + 1 is used.
                String birthDay = new LunarCalendar().getLunarToSolarString(y + 1, startMonth, startDay);
                //上次生日
                result = TimeUtils.INSTANCE.parseTimeMillis(birthDay, "yyyy-MM-dd");
            }
        }
        return result;
    }

    /**
     * 获取生日对应的下次时间戳
     *
     * @param birthScheduleModel 日程
     */
    public final long getBirthdayMillisForYear(@NonNull BirthScheduleModel birthScheduleModel, long defTime, int y, int m, int d, boolean isSolar) {
        // y, m and d are joined as yyyyMMdd, e.g. 2024, 3, 7 gives "20240307". The parsed day then
        // serves as nowTime for getNextBirthdayMillis.
        String m2;
        if (m < 10) {
            m2 = "0" + m;
        } else {
            m2 = String.valueOf(m);
        }
        String d2;
        if (d < 10) {
            d2 = "0" + d;
        } else {
            d2 = String.valueOf(d);
        }
        long sTime = com.calsavik.calendartime.TimeUtils.INSTANCE.parseTimeMillis(y + m2 + d2, "yyyyMMdd");
        int startYear = TimeUtils.INSTANCE.getYear(defTime);
        int startMonth = TimeUtils.INSTANCE.getMonth(defTime);
        int startDay = TimeUtils.INSTANCE.getDayOfMonth(defTime);
        // The base result; the branches below can only move it back one day.
        long tempTime2 = getNextBirthdayMillis(birthScheduleModel, defTime, sTime, y, m, d, isSolar);
        //1.日程是否农历还是阳历时间
        Integer lunar = birthScheduleModel.isLunar();
        if (lunar != null && 1 == lunar) {
            //1.1.农历时间
            int[] lunarDate = LunarCalendar.solarToLunar(startYear, startMonth, startDay);
            // defTime's lunar day decides whether a day-30 correction applies.
            int dayLunar = lunarDate[2];
            int yearLunar = lunarDate[0];
            int monthLunar = lunarDate[1];
            //如果时间是农历的30 日则需要减一天
            if (dayLunar == 30) {
                //对应日期再退一天（即30日）
                DateTime itemDate1 = new DateTime(tempTime2);
                int yearSolar = itemDate1.getYear();
                int monthSolar = itemDate1.getMonthOfYear();
                int todaySolar = itemDate1.getDayOfMonth();
                // Re-derives the lunar year and month of the computed date so the length of the
                // month it falls in can be checked.
                lunarDate = LunarCalendar.solarToLunar(yearSolar, monthSolar, todaySolar);
                yearLunar = lunarDate[0];
                monthLunar = lunarDate[1];
                if (monthLunar < 0) {
                    monthLunar = new LunarCalendar().getLeapMonth(yearLunar);
                }
                int monthDays = LunarCalendar.daysInLunarMonth(yearLunar, monthLunar, false);
                // Any month length other than 30 has no matching 30th, so the date moves back
                // 86,400,000 ms.
                if (monthDays != 30) {
                    tempTime2 = tempTime2 - 24 * 60 * 60 * 1000;
                }
            }
        } else {
            //2.阳历是否2月29日,2月29日的日程，平年取2月28日的时间，闰年取2月29日时间
            if (startMonth == 2 && startDay == 29) {
                // A February 29 birthday falls back one day when the result's year is not a leap
                // year.
                int item1 = TimeUtils.INSTANCE.getYear(tempTime2);
                //判断是否为平年
                boolean isLeap = item1 % 4 == 0 && item1 % 100 != 0;
                boolean isLeap2 = item1 % 400 == 0;
                if (!(isLeap || isLeap2)) {
                    tempTime2 = tempTime2 - 24 * 60 * 60 * 1000;
                }
            }
        }
        return tempTime2;
    }

    /**
     * 获取生日对应的下次时间戳
     *
     * @return Triple<Long, Int, Int> 时间差  当前年 和 当前记录年，（如果上面的时间和当前是同一天，不管多少点，都是0）
     */
    @NonNull
    public final Triple<Long, Integer, Integer> getCountdownInfo(long defTime, boolean needHandlerNow) {
        // Captured once so the returned difference and the current year come from the same
        // instant.
        long startTime = System.currentTimeMillis();
        int currentYear = TimeUtils.INSTANCE.getYear(startTime);

        int startYear = TimeUtils.INSTANCE.getYear(defTime);
        int startMonth = TimeUtils.INSTANCE.getMonth(defTime);
        int startDay = TimeUtils.INSTANCE.getDayOfMonth(defTime);
        long targetTime;
        int nowYear;
        int recordYear = startYear;
        // false treats defTime as a solar date moved into the current year; true resolves it as a
        // lunar anniversary.
        if (!needHandlerNow) {
            //今年的时间
            DateTime today = new DateTime();
            // Shifts defTime by currentYear - startYear years through DateUtils.addYears, e.g.
            // 2000-05-10 with current year 2024 gives an offset of 24.
            Date nowDate = DateUtils.addYears(new Date(defTime), currentYear - startYear);
            targetTime = nowDate.getTime();
            // A negative compareMinutes between the two day starts means this year's date is
            // before today, so one more year is added.
            if (DateUtils.compareMinutes(DateUtils.startOfDay(nowDate), DateUtils.startOfDay(today.toDate())) < 0) {
                targetTime = DateUtils.addYears(new Date(targetTime), 1).getTime();
            }
        } else {
            // Whole years from defTime to now fix the lunar year offset.
            int years = DateUtils.yearsBetween(new Date(defTime), new Date());
            targetTime = resolveLunarToSolarMillis(startYear, startMonth, startDay, currentYear, years);

            // A 0 from resolveLunarToSolarMillis is logged and reported as -1 with both years 0.
            if (targetTime == 0L) {
                ErrorLogger.INSTANCE.log();
                return new Triple<>(-1L, 0, 0);
            }

            //1.1.1.1当前时间戳的天数是否《生日时间戳
            int compareMinutes = DateUtils.compareMinutes(DateUtils.startOfDay(new Date(targetTime)), DateUtils.startOfDay(new Date()));
            // A target day before today moves to the next lunar year's date.
            if (compareMinutes < 0) {
                targetTime = resolveLunarToSolarMillis(startYear, startMonth, startDay, currentYear + 1, years + 1);
            }
        }
        // Lunar mode reports the lunar years of the target and of defTime; solar mode reports the
        // target's solar year and keeps defTime's solar year.
        if (needHandlerNow) {
            //使用农历年份
            nowYear = LunarCalendar.solarToLunar(TimeUtils.INSTANCE.getYear(targetTime), TimeUtils.INSTANCE.getMonth(targetTime), TimeUtils.INSTANCE.getDayOfMonth(targetTime))[0];
            recordYear = LunarCalendar.solarToLunar(startYear, startMonth, startDay)[0];
        } else {
            nowYear = new DateTime(targetTime).getYear();
        }
        //今日0分和 生日0分时刻一样  0
        if (DateUtils.isSameDay(new Date(), new Date(targetTime))) {
            // Any time on the same day as now counts as zero remaining.
            return new Triple<>(0L, nowYear, recordYear);
        }
        //生日时间大于今日，显示生日时间到今日的差值
        else {
            // Otherwise, the milliseconds from the captured startTime to the target.
            return new Triple<>(targetTime - startTime, nowYear, recordYear);
        }
    }

}
