/*
 * Converts epoch milliseconds and "HH:mm" text into the date and time strings, day and year bounds
 * and workday answers that a calendar and schedule UI shows. Pattern formatting and parsing go
 * through getSimpleDateFormat, which gives each thread one cached SimpleDateFormat per pattern, so
 * the helpers here set the zone on each call before using it. Twelve-hour display runs through
 * toAmPmHourMinute and toAmPmSuffixed with localized morning and afternoon words, and convertHour,
 * convertHourFormat and to24HourTime turn such text back into 24-hour form. Relative words such as
 * today or this week come from getRelativeDayLabel and feed formatMonthDay, while
 * formatDateWithYear and formatDateRangeText add a year only outside the current one. Holiday and
 * workday checks read HolidayCacheManager's entries by year, and all localized text comes from
 * ZjzyApplication's app context.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import kotlin.jvm.JvmField;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.schedule.model.CalendarHolidayModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public final class TimeUtils {
   @NotNull
   public static final String TIME_SEPARATOR = ":";
   public static final int $stable = 0;
   /**
    * Shared instance through which several methods and the $default bridges reach the static
    * members; TimeUtils declares no instance fields, so it carries no state.
    */
   @NotNull
   public static final TimeUtils INSTANCE = new TimeUtils();
   /**
    * This pattern and the two after it are read from string resources once, while the class loads,
    * and stay fixed for as long as the class stays loaded.
    */
   @JvmField
   @NotNull
   public static final String timeFormat3;
   @JvmField
   @NotNull
   public static final String timeFormat2;
   @JvmField
   @NotNull
   public static final String timeFormat4;
   // One formatter cache per thread, since SimpleDateFormat is not thread-safe
   @NotNull
   public static final ThreadLocal<DateFormatCache> formatCache;

   static {
      // The app context must already exist when TimeUtils is first touched, because the three
      // format resources are read here; if this throws, class initialization fails and the class
      // cannot be used.
      ZjzyApplication.Companion companion = ZjzyApplication.Companion;
      timeFormat3 = companion.getAppContext().getString(R.string.text_format_time3);
      timeFormat2 = companion.getAppContext().getString(R.string.text_format_time2);
      timeFormat4 = companion.getAppContext().getString(R.string.text_format_time4);
      // Each thread gets its own DateFormatCache on its first get(), so each thread builds and
      // reuses its own formatters.
      formatCache = new ThreadLocal<DateFormatCache>() {
         @Override
         @Nullable
         public DateFormatCache initialValue() {
            return new DateFormatCache();
         }
      };
   }

   /**
    * Each bridge tests the mask bit for one parameter position (2 for the second, 4 for the third,
    * 0x10 for the fifth, 0x20 for the sixth) and puts in the default when the bit is set, whatever
    * value was passed; marker is not read.
    */
   public static Date toSecondPrecisionDate$default(TimeUtils utils, long time, String timeZone, int mask, Object marker) {
      return utils.toSecondPrecisionDate(time, (mask & 2) != 0 ? null : timeZone);
   }

   public static long getEndOfDay$default(TimeUtils utils, long time, boolean keepSeconds, int mask, Object marker) {
      return utils.getEndOfDay(time, (mask & 2) != 0 ? true : keepSeconds);
   }

   public static String toAmPmSuffixed$default(TimeUtils utils, String originTime, Boolean is12Hour, boolean showSuffix, int mask, Object marker) {
      return utils.toAmPmSuffixed(originTime, is12Hour, (mask & 4) != 0 ? true : showSuffix);
   }

   public static long getEndOfDaySecond$default(TimeUtils utils, long time, boolean keepMillis, int mask, Object marker) {
      return utils.getEndOfDaySecond(time, (mask & 2) != 0 ? true : keepMillis);
   }

   public static long getStartOfDay$default(TimeUtils utils, long time, boolean flag, int mask, Object marker) {
      return utils.getStartOfDay(time, (mask & 2) != 0 ? true : flag);
   }

   public static int to12Hour$default(TimeUtils utils, int hour, Boolean open, Boolean fix24, int mask, Object marker) {
      return utils.to12Hour(hour, open, (mask & 4) != 0 ? Boolean.TRUE : fix24);
   }

   public static String formatHourMinuteMillis$default(TimeUtils utils, long totalSeconds, String delimiter, int mask, Object marker) {
      return utils.formatHourMinuteMillis(totalSeconds, (mask & 2) != 0 ? ":" : delimiter);
   }

   public static String toAmPmHourMinute$default(TimeUtils utils, String originTime, Boolean is12Hour, boolean showSuffix, int mask, Object marker) {
      return utils.toAmPmHourMinute(originTime, is12Hour, (mask & 4) != 0 ? true : showSuffix);
   }

   public static String formatMonthDay$default(TimeUtils utils, long dateTimeMillis, Boolean isReplaceSplit, int mask, Object marker) {
      return utils.formatMonthDay(dateTimeMillis, (mask & 2) != 0 ? Boolean.FALSE : isReplaceSplit);
   }

   public static String formatMonthDayLenient$default(TimeUtils utils, long dateTimeMillis, Boolean isReplaceSplit, int mask, Object marker) {
      return utils.formatMonthDayLenient(dateTimeMillis, (mask & 2) != 0 ? Boolean.FALSE : isReplaceSplit);
   }

   public static long correctTime$default(TimeUtils utils, long dateTimeMillis, String zoneId, int mask, Object marker) {
      return utils.correctTime(dateTimeMillis, (mask & 2) != 0 ? null : zoneId);
   }

   public static long parseTimeToSeconds$default(TimeUtils utils, String hourMinutes, String delimiter, int mask, Object marker) {
      return utils.parseTimeToSeconds(hourMinutes, (mask & 2) != 0 ? ":" : delimiter);
   }

   public static Long parseTimeMillisInZone$default(TimeUtils utils, String time, String format, String timeZone, int mask, Object marker) {
      return utils.parseTimeMillisInZone(time, format, (mask & 4) != 0 ? null : timeZone);
   }

   public static String formatTimeInZone$default(TimeUtils utils, long timeInMillis, String format, String timeZone, int mask, Object marker) {
      return utils.formatTimeInZone(timeInMillis, format, (mask & 4) != 0 ? null : timeZone);
   }

   public static String formatDateWithYear$default(TimeUtils utils, Long dateMillis, String monthDayStr, Boolean isReplaceSplit, int mask, Object marker) {
      return utils.formatDateWithYear(dateMillis, monthDayStr, (mask & 4) != 0 ? Boolean.FALSE : isReplaceSplit);
   }

   public static String formatDateRangeText$default(TimeUtils utils, Integer startYear, String beginMonthDay, Integer endYear, String endMonthDay, Boolean isReplaceSplit, int mask, Object marker) {
      return utils.formatDateRangeText(startYear, beginMonthDay, endYear, endMonthDay, (mask & 0x10) != 0 ? Boolean.FALSE : isReplaceSplit);
   }

   public static String formatYearMonth$default(TimeUtils utils, long time, String split, int mask, Object marker) {
      return utils.formatYearMonth(time, (mask & 2) != 0 ? "" : split);
   }

   public static String formatDateRangeWithYears$default(TimeUtils utils, Long beginTimeInMillis, String beginMonthDay, Long endTimeInMillis, String endMonthDay, Boolean isReplaceSplit, int mask, Object marker) {
      return utils.formatDateRangeWithYears(beginTimeInMillis, beginMonthDay, endTimeInMillis, endMonthDay, (mask & 0x10) != 0 ? Boolean.FALSE : isReplaceSplit);
   }

   public static String formatScheduleTime$default(TimeUtils utils, boolean withTime, long startDate, long endDate, String beginMonthDay, String endMonthDay, Boolean isReplaceSplit, int mask, Object marker) {
      return utils.formatScheduleTime(withTime, startDate, endDate, beginMonthDay, endMonthDay, (mask & 0x20) != 0 ? Boolean.FALSE : isReplaceSplit);
   }

   // The forms Kotlin callers use with the defaults of the $default bridges above.
   public static Date toSecondPrecisionDate(long time) { return toSecondPrecisionDate(time, null); }
   public static long getEndOfDay(long time) { return getEndOfDay(time, true); }
   public static String toAmPmSuffixed(String originTime, Boolean is12Hour) { return toAmPmSuffixed(originTime, is12Hour, true); }
   public static long getEndOfDaySecond(long time) { return getEndOfDaySecond(time, true); }
   public static long getStartOfDay(long time) { return getStartOfDay(time, true); }
   public static int to12Hour(int hour, Boolean open) { return to12Hour(hour, open, Boolean.TRUE); }
   public static String formatHourMinuteMillis(long totalSeconds) { return formatHourMinuteMillis(totalSeconds, ":"); }
   public static String toAmPmHourMinute(String originTime, Boolean is12Hour) { return toAmPmHourMinute(originTime, is12Hour, true); }
   public static String formatMonthDay(long dateTimeMillis) { return formatMonthDay(dateTimeMillis, Boolean.FALSE); }
   public static String formatMonthDayLenient(long dateTimeMillis) { return formatMonthDayLenient(dateTimeMillis, Boolean.FALSE); }
   public static long correctTime(long dateTimeMillis) { return correctTime(dateTimeMillis, null); }
   public static long parseTimeToSeconds(String hourMinutes) { return parseTimeToSeconds(hourMinutes, ":"); }
   public static Long parseTimeMillisInZone(String time, String format) { return parseTimeMillisInZone(time, format, null); }
   public static String formatTimeInZone(long timeInMillis, String format) { return formatTimeInZone(timeInMillis, format, null); }
   public static String formatYearMonth(long time) { return formatYearMonth(time, ""); }

   /**
    * Drops the milliseconds by formatting the instant to second resolution and parsing the text
    * back in the default zone; for example, 10:15:30.789 comes back as 10:15:30.000 on the same
    * day.
    */
   @NotNull
   public static Date toSecondPrecisionDate(long time, @Nullable String timeZone) {
      SimpleDateFormat format = getSimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
      // The zone argument is not applied: the empty id always selects the default zone
      format.setTimeZone("".length() == 0 ? TimeZone.getDefault() : TimeZone.getTimeZone(""));
      String text = format.format(Long.valueOf(time));
      releaseFormat("yyyy-MM-dd HH:mm:ss", format);
      // The text comes from the same pattern a moment earlier, so it parses; a null here would
      // make the unboxing on the next line throw.
      Long millis = parseTimeMillis(text, "yyyy-MM-dd HH:mm:ss");
      long value = millis;
      return new Date(value);
   }

   /**
    * Case-sensitive substring test for the localized morning word, the same word that
    * toAmPmSuffixed and toAmPmHourMinute write for morning hours.
    */
   public static boolean containsAmMarker(@NotNull String str) {
      return StringsKt.contains(str, ZjzyApplication.Companion.getAppContext().getString(R.string.morning), false);
   }

   /**
    * Counts calendar months by year and month index only, ignoring days, and returns the absolute
    * difference: March of year Y to February of Y+1 gives |12Y+2 - (12(Y+1)+1)| = 11.
    */
   public static int monthsBetween(long startTime, long endTime) {
      Calendar beginCal = Calendar.getInstance();
      beginCal.setTimeInMillis(startTime);
      Calendar endCal = Calendar.getInstance();
      endCal.setTimeInMillis(endTime);
      int startYear = beginCal.get(Calendar.YEAR);
      int endYear = endCal.get(Calendar.YEAR);
      return Math.abs(startYear * 12 + beginCal.get(Calendar.MONTH) - (endYear * 12 + endCal.get(Calendar.MONTH)));
   }

   /**
    * Returns the calling thread's cached formatter for this pattern; the same object serves every
    * later call on this thread, so a zone or leniency set on it carries over.
    */
   @NotNull
   public static SimpleDateFormat getFormatter(@NotNull String format, @NotNull Locale locale) {
      return getSimpleDateFormat(format, locale);
   }

   public static long addDays(long time, int days) {
      return DateUtils.addDays(new Date(time), days).getTime();
   }

   /**
    * Moves time to the last hour and minute of its own local day; keepSeconds picks 23:59:59.999
    * when true or 23:59:00.000 when false, and the date fields stay unchanged.
    */
   public static long getEndOfDay(long time, boolean keepSeconds) {
      Date date = new Date(time);
      Calendar calendar = new GregorianCalendar();
      calendar.setTime(date);
      calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
      calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
      if (keepSeconds) {
         calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
         calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
      } else {
         calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
         calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
      }
      return calendar.getTime().getTime();
   }

   /**
    * Rewrites 24-hour "H:mm" text as 12-hour text with the localized morning or afternoon word in
    * front: "14:05" with showSuffix gives "<afternoon> 2:05", and without showSuffix it gives
    * "2:05". A null is12Hour returns the text only trimmed, and null text gives "".
    */
   @NotNull
   public static String toAmPmSuffixed(@Nullable String originTime, @Nullable Boolean is12Hour, boolean showSuffix) {
      if (originTime == null) {
         return "";
      }
      if (is12Hour != null) {
         int startIndex = StringsKt.indexOf(originTime, ":", 0, false);
         if (startIndex != -1) {
            // Stays 0 when the hour part is not a number, so text like "ab:30" comes out as 12:30
            // with the morning word.
            int hour = 0;
            String hourStr = originTime.substring(0, startIndex);
            // Everything after the first colon is kept as the minute part, including any trailing
            // text.
            String minStr = originTime.substring(startIndex + 1, originTime.length());
            if (Intrinsics.areEqual(is12Hour, Boolean.TRUE)) {
               Integer parsedHour = StringsKt.toIntOrNull(hourStr);
               if (parsedHour != null) {
                  hour = parsedHour;
               }
               String time;
               String timeSuffix;
               // Hours below 12 and hours of 24 or more count as morning; hour 0 shows as 12, so
               // "00:10" becomes "12:10", while 24 stays "24".
               if (isAmHour(hour)) {
                  timeSuffix = ZjzyApplication.Companion.getAppContext().getString(R.string.morning);
                  time = (hour == 0 ? 12 : hour) + ":" + minStr;
               } else {
                  timeSuffix = ZjzyApplication.Companion.getAppContext().getString(R.string.afternoon);
                  // Only hours 13 to 23 lose 12; hour 12 stays "12" and gets the afternoon word.
                  time = 13 <= hour && hour < 24 ? hour - 12 + ":" + minStr : hour + ":" + minStr;
               }
               originTime = time;
               if (showSuffix) {
                  // The trailing space is removed again by the final trim, so only the single
                  // space between word and time remains.
                  originTime = timeSuffix + " " + originTime + " ";
               }
            } else if (showSuffix) {
               // In 24-hour mode the padding is trimmed off again, so the result is the trimmed
               // input.
               originTime = " " + originTime + " ";
            }
         } else {
            // Without a colon the text cannot be split, so the message lambda goes to Logger3
            // under the tag "TAG" and the text is returned trimmed.
            Logger3.INSTANCE.logWithTag("TAG", AmPmErrorLogA.INSTANCE);
            if (showSuffix) {
               originTime = " " + originTime + " ";
            }
         }
      }
      return StringsKt.trim(originTime).toString();
   }

   /**
    * Like getEndOfDay, but the seconds are always set to 59; keepMillis picks 999 or 0
    * milliseconds, which gives 23:59:59.999 or 23:59:59.000.
    */
   public static long getEndOfDaySecond(long time, boolean keepMillis) {
      Date date = new Date(time);
      Calendar calendar = new GregorianCalendar();
      calendar.setTime(date);
      calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
      calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
      calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
      if (keepMillis) {
         calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
      } else {
         calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
      }
      return calendar.getTime().getTime();
   }

   /**
    * When the app uses 12-hour time, turns a whole hour written in 24-hour form into an "h AM" or
    * "h PM" label: "13" gives "1 PM" and "0" gives "12 AM". Text that is not an integer, and any
    * text in 24-hour mode, comes back unchanged.
    */
   @NotNull
   public static String formatHourLabel(@NotNull String hour24) {
      if (ZjzyApplication.isHour12) {
         Integer hour = StringsKt.toIntOrNull(hour24);
         if (hour != null) {
            boolean isAm = isAmHour(hour);
            // With fix24 FALSE, hour 24 maps to 12, and isAmHour counts 24 as morning, so "24"
            // reads "12 AM".
            int hour12 = to12Hour(hour, ZjzyApplication.isHour12, Boolean.FALSE);
            StringBuilder builder;
            String suffix;
            if (isAm) {
               builder = new StringBuilder();
               builder.append(hour12);
               suffix = " AM";
            } else {
               builder = new StringBuilder();
               builder.append(hour12);
               suffix = " PM";
            }
            hour24 = builder.append(suffix).toString();
         }
      }
      return hour24;
   }

   /**
    * Does nothing; the formatter stays in the thread's cache, so the calls to this after each
    * format or parse change nothing.
    */
   public static void releaseFormat(String format, SimpleDateFormat formatter) {
   }

   /**
    * Day of the month, 1 to 31, in the default time zone.
    */
   public static int getDayOfMonth(long time) {
      Calendar c = Calendar.getInstance();
      c.setTimeInMillis(time);
      return c.get(Calendar.DAY_OF_MONTH);
   }

   /**
    * Prefixes "0" only to one-character text: "7" becomes "07", while "", "12" and "123" come back
    * unchanged.
    */
   @NotNull
   public static String padTwoDigits(@NotNull String digits) {
      return digits.length() == 1 ? "0" + digits : digits;
   }

   /**
    * Maps Calendar's Sunday-first numbering (Sunday 1 to Saturday 7) to Monday 1 to Sunday 7:
    * Sunday gives 1 - 1 = 0, which becomes 7.
    */
   public static int getIsoDayOfWeek(long time) {
      Calendar c = Calendar.getInstance();
      c.setTime(new Date(time));
      int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
      return dayOfWeek != 0 ? dayOfWeek : 7;
   }

   /**
    * In 12-hour mode, converts the 24-hour time between the first "(" and the first ")" to 12-hour
    * display text. Null gives "", and text without both brackets, or any text in 24-hour mode, is
    * returned as it is.
    */
   @NotNull
   public static String convertTimeInBrackets(@Nullable String text, boolean is12Hour) {
      if (text == null) {
         return "";
      }
      if (!is12Hour) {
         return text;
      }
      int openIndex = StringsKt.indexOf(text, "(", 0, false);
      int closeIndex = StringsKt.indexOf(text, ")", 0, false);
      // Expects the first ")" to come after the first "("; if it comes before, substring throws.
      if (openIndex != -1 && closeIndex != -1) {
         String inner = text.substring(openIndex + 1, closeIndex);
         // Mask 4 marks showSuffix as omitted, so the bridge uses true instead of the false passed
         // here; "Meeting (14:30)" becomes "Meeting (2:30 <afternoon>)".
         String converted = toAmPmHourMinute$default(INSTANCE, inner, is12Hour, false, 4, null);
         CharSequence head = text.subSequence(0, openIndex);
         CharSequence tail = text.subSequence(closeIndex + 1, text.length());
         text = head + "(" + converted + ")" + tail;
      }
      return text;
   }

   public static int getDayOfYear(long time) {
      Calendar c = Calendar.getInstance();
      c.setTime(new Date(time));
      return c.get(Calendar.DAY_OF_YEAR);
   }

   /**
    * Reads the hour text from DateFormatter and passes it, with am and is12Hour, to convertHour,
    * then pads the result: with is12Hour TRUE, hour 3 and am false give "15:mm". Hour text that is
    * not a number becomes "00".
    */
   @NotNull
   public static String formatHourMinute(@NotNull Date date, boolean am, @Nullable Boolean is12Hour) {
      DateFormatter formatter = DateFormatter.INSTANCE;
      String hourText = formatter.getHourPadded(date);
      int hour = INSTANCE.convertHour(am, StringsKt.toIntOrNull(hourText), is12Hour);
      String minuteText = formatter.getMinutePadded(date);
      return padTwoDigits(String.valueOf(hour)) + ":" + minuteText;
   }

   /**
    * Sets every time field to its minimum, which gives local midnight, 00:00:00.000, on the same
    * day.
    */
   public static long getStartOfDay(long time, boolean flag) {
      Date date = new Date(time);
      Calendar calendar = new GregorianCalendar();
      calendar.setTime(date);
      calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
      calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
      calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
      calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
      return calendar.getTime().getTime();
   }

   /**
    * When is12Hour is TRUE, converts a 12-hour clock hour to 24-hour form: in the morning, 12
    * becomes 0 and other hours stay; in the afternoon 12 is added, and a sum of 24 or more becomes
    * 12, so 12 PM stays 12 and 3 PM gives 15. A null am counts as afternoon, a null hour gives 0,
    * and any other is12Hour keeps the hour.
    */
   public static int convertHour(@Nullable Boolean am, @Nullable Integer hour, @Nullable Boolean is12Hour) {
      int result = 0;
      if (hour == null) {
         return 0;
      }
      Boolean yes = Boolean.TRUE;
      if (Intrinsics.areEqual(is12Hour, yes)) {
         if (Intrinsics.areEqual(am, yes)) {
            if (hour.intValue() != 12) {
               result = hour;
            }
         } else {
            result = hour.intValue() + 12;
            if (result >= 24) {
               result = 12;
            }
         }
      } else {
         result = hour;
      }
      return result;
   }

   /**
    * Converts a 24-hour hour to 12-hour form only when open is TRUE: 13 to 23 lose 12, 0 becomes
    * 12, and 1 to 12 stay. For 24 and above, fix24 TRUE gives 0, while any other fix24 subtracts
    * 12, so 24 gives 12. With open null or FALSE, the hour comes back unchanged.
    */
   public static int to12Hour(int hour, @Nullable Boolean open, @Nullable Boolean fix24) {
      if (open != null && !Intrinsics.areEqual(open, Boolean.FALSE)) {
         if (hour > 12) {
            if (hour >= 24 && Intrinsics.areEqual(fix24, Boolean.TRUE)) {
               hour = 0;
            } else {
               hour -= 12;
            }
         } else if (hour == 0) {
            hour = 12;
         }
      }
      return hour;
   }

   /**
    * Last millisecond of the date's year in the default zone: the day of year is set to 365 or
    * 366, then the time to 23:59:59.999.
    */
   @NotNull
   public static Date getEndOfYear(@NotNull Date date) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
      calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
      calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
      calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
      calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
      return calendar.getTime();
   }

   /**
    * Text before the first colon, such as "09" from "09:30"; without a colon, substring(0, -1)
    * throws.
    */
   @NotNull
   public static String extractHour(@NotNull String hourMinStr) {
      return hourMinStr.substring(0, StringsKt.indexOf(hourMinStr, ":", 0, false));
   }

   /**
    * Rebuilds 24-hour "HH:mm" from the date and the am flag through formatHourMinute, then shows
    * it through the mask-4 bridge, which in 12-hour mode adds the morning or afternoon word after
    * the time.
    */
   @NotNull
   public static String formatTimeOfDate(@NotNull Date date, boolean am, @Nullable Boolean is12Hour) {
      return toAmPmHourMinute$default(INSTANCE, formatHourMinute(date, am, is12Hour), is12Hour, false, 4, null);
   }

   /**
    * Text before the first space, such as "2:30" from "2:30 PM"; text without a space is returned
    * whole.
    */
   @NotNull
   public static String getTimePart(@NotNull String hourMinStr) {
      int startIndex = StringsKt.indexOf(hourMinStr, " ", 0, false);
      if (startIndex == -1) {
         return hourMinStr;
      }
      return hourMinStr.substring(0, startIndex);
   }

   /**
    * Turns 12-hour display text back into 24-hour text. It drops anything after the first space,
    * then converts and pads the hour with convertHour: "2:30 PM" with am false and is12Hour TRUE
    * gives "14:30". The part before the space needs a colon, or substring throws.
    */
   @NotNull
   public static String convertHourFormat(@NotNull String hourMin12StrOri, @Nullable Boolean am, @Nullable Boolean is12Hour) {
      String hourMin12Str = getTimePart(hourMin12StrOri);
      String hour12Str = hourMin12Str.substring(0, StringsKt.indexOf(hourMin12Str, ":", 0, false));
      String min12Str = hourMin12Str.substring(StringsKt.indexOf(hourMin12Str, ":", 0, false) + 1, hourMin12Str.length());
      return INSTANCE.padTwoDigits(String.valueOf(convertHour(am, StringsKt.toIntOrNull(hour12Str), is12Hour))) + ":" + min12Str;
   }

   /**
    * Text between the first colon and the first space, or up to the end when there is no space:
    * "2:30 PM" gives "30" and "14:05" gives "05". Without a colon, the index of -1 makes the
    * result start at 0.
    */
   @NotNull
   public static String extractMinute(@NotNull String hourMinStr) {
      int startIndex = StringsKt.indexOf(hourMinStr, ":", 0, false);
      int spaceIndex = StringsKt.indexOf(hourMinStr, " ", 0, false);
      String minute;
      if (spaceIndex == -1) {
         minute = hourMinStr.substring(startIndex + 1, hourMinStr.length());
      } else {
         minute = hourMinStr.substring(startIndex + 1, spaceIndex);
      }
      return minute;
   }

   /**
    * In 12-hour mode, writes 24-hour "H:m" text as zero-padded 12-hour text with "AM" or "PM" and
    * no space, the form that to24HourTime's pattern reads back: "14:5" gives "02:05PM" and "0:30"
    * gives "12:30AM". It returns null for null or empty text, for anything other than exactly one
    * colon, or for parts that are not numbers. In 24-hour mode the input comes back as it is, null
    * included.
    */
   @Nullable
   public static String formatAmPmTime(@Nullable String time, boolean is12Hour) {
      if (!is12Hour) {
         return time;
      }
      if (time != null && time.length() != 0) {
         List parts = StringsKt.split(time, new String[]{":"}, false, 0);
         if (parts.size() != 2) {
            return null;
         }
         Integer hour = StringsKt.toIntOrNull(StringsKt.trim((String) parts.get(0)).toString());
         Integer min = StringsKt.toIntOrNull(StringsKt.trim((String) parts.get(1)).toString());
         if (hour != null && min != null) {
            boolean isAM = isAmHour(hour);
            int hour12 = to12Hour(hour, is12Hour, Boolean.FALSE);
            String hourStr = hour12 < 10 ? "0" + hour12 : String.valueOf(hour12);
            String minStr = min.intValue() < 10 ? "0" + min : String.valueOf(min);
            return isAM ? hourStr + ":" + minStr + "AM" : hourStr + ":" + minStr + "PM";
         }
      }
      return null;
   }

   /**
    * Reads its argument as seconds and formats the time of day it reaches, dropping leftover
    * seconds and wrapping the hours at 24: 3725 s is 62 min and gives "01:02"; 90000 s is 1500
    * min, so the hour is 25 % 24 = 1 and the result is "01:00".
    */
   @NotNull
   public static String formatHourMinuteMillis(long totalSeconds, @NotNull String delimiter) {
      long sixty = 60;
      long totalMinutes = totalSeconds / sixty;
      long minute = totalMinutes % sixty;
      long hour = totalMinutes / sixty % 24;
      return (hour < 10L ? "0" + hour : String.valueOf(hour)) + delimiter + (minute < 10L ? "0" + minute : String.valueOf(minute));
   }

   /**
    * Does the same conversion as toAmPmSuffixed, but the morning or afternoon word follows the
    * time: "14:05" with showSuffix gives "2:05 <afternoon>". The in-class callers go through the
    * mask-4 bridge, so they always get the word in 12-hour mode.
    */
   @NotNull
   public static String toAmPmHourMinute(@Nullable String originTime, @Nullable Boolean is12Hour, boolean showSuffix) {
      if (originTime == null) {
         return "";
      }
      if (is12Hour != null) {
         int startIndex = StringsKt.indexOf(originTime, ":", 0, false);
         if (startIndex != -1) {
            int hour = 0;
            String hourStr = originTime.substring(0, startIndex);
            String minStr = originTime.substring(startIndex + 1, originTime.length());
            if (Intrinsics.areEqual(is12Hour, Boolean.TRUE)) {
               Integer parsedHour = StringsKt.toIntOrNull(hourStr);
               if (parsedHour != null) {
                  hour = parsedHour;
               }
               String time;
               String timeSuffix;
               if (isAmHour(hour)) {
                  timeSuffix = ZjzyApplication.Companion.getAppContext().getString(R.string.morning);
                  time = (hour == 0 ? 12 : hour) + ":" + minStr;
               } else {
                  timeSuffix = ZjzyApplication.Companion.getAppContext().getString(R.string.afternoon);
                  time = 13 <= hour && hour < 24 ? hour - 12 + ":" + minStr : hour + ":" + minStr;
               }
               originTime = time;
               if (showSuffix) {
                  originTime = originTime + " " + timeSuffix;
               }
            } else if (showSuffix) {
               // In 24-hour mode the added space is trimmed off again, so the result is the
               // trimmed input.
               originTime = originTime + " ";
            }
         } else {
            // Without a colon, the message lambda goes to Logger3 under the tag "TAG" and the text
            // comes back trimmed.
            Logger3.INSTANCE.logWithTag("TAG", AmPmErrorLogB.INSTANCE);
            if (showSuffix) {
               originTime = originTime + " ";
            }
         }
      }
      return StringsKt.trim(originTime).toString();
   }

   /**
    * Builds range text from DateFormatter's month, day, hour and minute text in one of three
    * shapes: same day, different years (each side led by DateFormatter's year text), or same year.
    * Date-only mode gives "MM-dd" for a single day. With times, a single day gives "MM-dd
    * HH:mm~HH:mm" with no spaces around "~", while the other shapes put " ~ " between the sides.
    */
   @NotNull
   public static String formatDateRange(long startTime, long endTime, boolean dateOnly) {
      DateTime begin = new DateTime(startTime);
      DateTime end = new DateTime(endTime);
      DateFormatter formatter = DateFormatter.INSTANCE;
      String monthS = formatter.getMonthPadded(begin.toDate());
      String dayS = formatter.getDayPadded(begin.toDate());
      String monthE = formatter.getMonthPadded(end.toDate());
      String dayE = formatter.getDayPadded(end.toDate());
      String dateRange;
      if (dateOnly) {
         if (DateUtils.isSameDay(begin.toDate(), end.toDate())) {
            dateRange = monthS + "-" + dayS;
         } else if (begin.getYear() != end.getYear()) {
            String yearS = formatter.getYearText(begin.toDate(), false);
            dateRange = yearS + monthS + "-" + dayS + " ~ " + formatter.getYearText(end.toDate(), false) + monthE + "-" + dayE;
         } else {
            dateRange = monthS + "-" + dayS + " ~ " + monthE + "-" + dayE;
         }
      } else {
         String hourS = formatter.getHourPadded(begin.toDate());
         String timeS = hourS + ":" + formatter.getMinutePadded(begin.toDate());
         String hourE = formatter.getHourPadded(end.toDate());
         String timeE = hourE + ":" + formatter.getMinutePadded(end.toDate());
         if (DateUtils.isSameDay(begin.toDate(), end.toDate())) {
            dateRange = monthS + "-" + dayS + " " + timeS + "~" + timeE;
         } else if (begin.getYear() != end.getYear()) {
            String yearS = formatter.getYearText(begin.toDate(), false);
            dateRange = yearS + monthS + "-" + dayS + " " + timeS + " ~ " + formatter.getYearText(end.toDate(), false) + monthE + "-" + dayE + " " + timeE;
         } else {
            dateRange = monthS + "-" + dayS + " " + timeS + " ~ " + monthE + "-" + dayE + " " + timeE;
         }
      }
      return dateRange;
   }

   /**
    * Reads the hour and minute in Joda's default zone, pads them to "HH:mm" and converts them
    * through the mask-4 bridge, which in 12-hour mode adds the morning or afternoon word.
    */
   @NotNull
   public static String formatTimeOfDay(long time, @Nullable Boolean is12Hour) {
      int hour = new DateTime(time).getHourOfDay();
      int minute = new DateTime(time).getMinuteOfHour();
      TimeUtils utils = INSTANCE;
      return toAmPmHourMinute$default(utils, utils.padTwoDigits(String.valueOf(hour)) + ":" + utils.padTwoDigits(String.valueOf(minute)), is12Hour, false, 4, null);
   }

   /**
    * Lists, in ascending order, the day numbers of a month (month counted from 1) that isWorkday
    * rejects. Day 1 is set after the year and month, so a current day of 31 cannot overflow into
    * the next month when getActualMaximum works out a shorter month.
    */
   @NotNull
   public static List<Integer> getOffDaysOfMonth(int year, int month) {
      List<Integer> offDays = new ArrayList<>();
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, month - 1);
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
      // The counter starts at 0: the first pass checks day 1 itself, and each later pass first
      // steps one day forward, keeping the current time of day.
      for (int date = 0; date < maxDay; date++) {
         if (date != 0) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
         }
         if (!isWorkday(calendar.getTime().getTime())) {
            offDays.add(Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
         }
      }
      return offDays;
   }

   /**
    * Month counted from 1, with January as 1.
    */
   public static int getMonth(long time) {
      Calendar c = Calendar.getInstance();
      c.setTime(new Date(time));
      return c.get(Calendar.MONTH) + 1;
   }

   /**
    * Formats with the pattern from the text_format_time8 resource; if formatting fails, the result
    * is "" instead of null.
    */
   @NotNull
   public static String formatDefaultDate(long timeInMillis) {
      String timeF = ZjzyApplication.Companion.getAppContext().getString(R.string.text_format_time8);
      String dateStr = formatTime(timeInMillis, timeF);
      return dateStr == null ? "" : dateStr;
   }

   /**
    * Prefers getRelativeDayLabel's word and otherwise falls back to zero-padded "MM-dd", or
    * "MM/dd" when isReplaceSplit is TRUE; a null isReplaceSplit uses "-".
    */
   @NotNull
   public static String formatMonthDay(long dateTimeMillis, @Nullable Boolean isReplaceSplit) {
      Calendar c = Calendar.getInstance();
      c.setTime(new Date(dateTimeMillis));
      int month = c.get(Calendar.MONTH) + 1;
      int day = c.get(Calendar.DAY_OF_MONTH);
      String monthStr = month > 9 ? String.valueOf(month) : "0" + month;
      String dayStr = day > 9 ? String.valueOf(day) : "0" + day;
      String dayDesc = getRelativeDayLabel(dateTimeMillis);
      String split = Intrinsics.areEqual(isReplaceSplit, Boolean.TRUE) ? "/" : "-";
      return dayDesc.length() == 0 ? monthStr + split + dayStr : dayDesc;
   }

   /**
    * Gives the same result as formatMonthDay, because a length is never below 0, so the <= 0 test
    * matches only the empty label.
    */
   @NotNull
   public static String formatMonthDayLenient(long dateTimeMillis, @Nullable Boolean isReplaceSplit) {
      Calendar c = Calendar.getInstance();
      c.setTime(new Date(dateTimeMillis));
      int month = c.get(Calendar.MONTH) + 1;
      int day = c.get(Calendar.DAY_OF_MONTH);
      String monthStr = month > 9 ? String.valueOf(month) : "0" + month;
      String dayStr = day > 9 ? String.valueOf(day) : "0" + day;
      String dayDesc = getRelativeDayLabel(dateTimeMillis);
      String split = Intrinsics.areEqual(isReplaceSplit, Boolean.TRUE) ? "/" : "-";
      return dayDesc.length() <= 0 ? monthStr + split + dayStr : dayDesc;
   }

   /**
    * The reminder instant is the event start with its seconds cleared, minus advanceMillis; a
    * timeStr of "H:mm" instead anchors it to that clock time on the start's day. A start of
    * 10:30:45 with an advance of 900000 ms (15 min) gives 10:15:00, and with timeStr "08:00" it
    * gives 07:45 on that day. Only the seconds are cleared; the milliseconds stay.
    */
   @Nullable
   public static Long computeReminderTime(long startTimeMills, long advanceMillis, @Nullable String timeStr) {
      long time = new DateTime(startTimeMills).withSecondOfMinute(0).withZone(DateTimeZone.getDefault()).toDate().getTime();
      Long result = time - advanceMillis;
      if (timeStr != null) {
         DateTime startOfDay = new DateTime(time).withZone(DateTimeZone.getDefault()).withHourOfDay(0).withMinuteOfHour(0)
               .withSecondOfMinute(0);
         List timeParts = StringsKt.split(timeStr, new String[]{":"}, false, 0);
         // Only text with exactly one colon is used; other text keeps the start-based result, and
         // parts that are not numbers make parseInt throw NumberFormatException.
         if (timeParts.size() == 2) {
            int hour = Integer.parseInt((String) timeParts.get(0));
            int minute = Integer.parseInt((String) timeParts.get(1));
            result = startOfDay.withHourOfDay(hour).withMinuteOfHour(minute).withSecondOfMinute(0).toDate().getTime()
                  - advanceMillis;
         }
      }
      return result;
   }

   /**
    * Chooses the text by the days left, which is the DateUtils day count from the server date's
    * day start to the expiry day, plus one. Above 30, it shows the validity date as "yyyy.MM.dd";
    * from 0 to 30, it shows the countdown text; below 0, it shows the expired text.
    */
   @NotNull
   public static SpannableStringBuilder buildExpiryText(long expiryTimeMillis) {
      Date expiryDay = DateUtils.startOfDay(new Date(expiryTimeMillis));
      int remainDays = DateUtils.daysBetween(DateUtils.startOfDay(NetworkUtils.getServerDate()), expiryDay) + 1;
      SpannableStringBuilder builder = new SpannableStringBuilder();
      if (remainDays > 30) {
         builder.append(ZjzyApplication.Companion.getAppContext().getString(R.string.text_validity_period, formatTime(expiryTimeMillis, "yyyy.MM.dd")));
      } else if (remainDays >= 0 && remainDays < 31) {
         // A count of 0 is shown as 1.
         Object[] args = {String.valueOf(Math.max(remainDays, 1))};
         String text = ZjzyApplication.Companion.getAppContext().getString(R.string.will_expire_in_xdays, args);
         // The part between the first and second '*' is highlighted
         String highlight = "";
         int index = 0;
         // The '*' markers are dropped and only the pieces are appended, so the highlight's
         // position has to be searched for again in the joined text.
         for (Object item : StringsKt.split(text, new String[]{"*"}, false, 0)) {
            int next = index + 1;
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
            }
            String part = (String) item;
            if (index == 1) {
               highlight = part;
            }
            builder.append(part);
            index = next;
         }
         // Takes the first occurrence of the highlighted piece; when the text has no '*', the
         // piece is "" and the span is empty, at 0.
         int start = StringsKt.indexOf(builder, highlight, 0, false);
         builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E77A00")), start, highlight.length() + start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      } else {
         builder.append(ZjzyApplication.Companion.getAppContext().getString(R.string.text_expired));
      }
      return builder;
   }

   /**
    * In 12-hour mode, finds the first "h:mmAM" or "h:mmPM" match and replaces the whole text with
    * its 24-hour "HH:mm": "2:05PM" gives "14:05", "12:30AM" gives "00:30", "12:10PM" stays "12:10"
    * and "9:15AM" gives "09:15". Text around the match is dropped. The pattern matches uppercase
    * markers only, and text without a match is returned unchanged.
    */
   @NotNull
   public static String to24HourTime(@NotNull String time, boolean useTwelveHour) {
      if (!useTwelveHour) {
         return time;
      }
      MatchResult match = new Regex("(\\d{1,2}):(\\d{2})(AM|PM)").find(time, 0);
      if (match != null) {
         MatchResult.Destructured destructured = match.getDestructured();
         if (destructured != null) {
            String hour = destructured.getMatch().getGroupValues().get(1);
            String minute = destructured.getMatch().getGroupValues().get(2);
            String meridiem = destructured.getMatch().getGroupValues().get(3);
            time = (StringsKt.equals(meridiem, "AM", true) && Intrinsics.areEqual(hour, "12") ? "00"
                  : StringsKt.equals(meridiem, "PM", true) && !Intrinsics.areEqual(hour, "12")
                  ? StringsKt.padStart(String.valueOf(Integer.parseInt(hour) + 12), 2, '0') : StringsKt.padStart(hour, 2, '0')) + ":" + minute;
         }
      }
      return time;
   }

   /**
    * Current time from ServerTimeProvider rather than System.currentTimeMillis(), which other
    * methods here use; getTimeInMills, currentTime and currentTimeMillis all forward here.
    */
   public static long getNowMillis() {
      return ServerTimeProvider.getInstance().getCurrentTime();
   }

   /**
    * Delegates to ScheduleModel.Companion.timeCorrect and passes a null zoneId on as it is.
    */
   public static long correctTime(long dateTimeMillis, @Nullable String zoneId) {
      return ScheduleModel.Companion.timeCorrect(dateTimeMillis, zoneId);
   }

   /**
    * Adds one calendar day in the default zone and keeps the wall-clock time, so across a
    * daylight-saving change the step is 23 or 25 hours rather than 24.
    */
   public static long getNextDayMillis(long dateMillis) {
      Date date = new Date(dateMillis);
      Calendar cal = new GregorianCalendar();
      cal.setTime(date);
      cal.add(Calendar.DAY_OF_MONTH, 1);
      return cal.getTime().getTime();
   }

   /**
    * Seconds since midnight for "H<delimiter>mm" text: "08:30" gives 8*3600 + 30*60 = 30600. Text
    * that does not split into exactly two parts gives 0, and a part that is not a number counts as
    * 0.
    */
   public static long parseTimeToSeconds(@NotNull String hourMinutes, @NotNull String delimiter) {
      List items = StringsKt.split(hourMinutes, new String[]{delimiter}, false, 0);
      if (items.size() != 2) {
         return 0L;
      }
      Integer hour = StringsKt.toIntOrNull((String) items.get(0));
      long seconds = (hour != null ? hour.intValue() : 0) * 60 * 60L;
      Integer minute = StringsKt.toIntOrNull((String) items.get(1));
      return seconds + (minute != null ? minute.intValue() : 0) * 60L;
   }

   /**
    * Text between the first "(" and the first ")", such as "14:30" from "Meeting (14:30)"; the
    * result is null unless both are present, and substring throws when the ")" comes first.
    */
   @Nullable
   public static String extractBracketContent(@Nullable String text) {
      if (text == null) {
         return null;
      }
      if (StringsKt.contains(text, "(", false) && StringsKt.contains(text, ")", false)) {
         return text.substring(StringsKt.indexOf(text, "(", 0, false) + 1, StringsKt.indexOf(text, ")", 0, false));
      }
      return null;
   }

   /**
    * Within one year, the result is the absolute difference of the two day-of-year numbers. When
    * startTime lies in a later year, it sums the lengths of the years from endTime's year up to
    * the year before startTime's, then subtracts endTime's day and adds startTime's: day 364 of a
    * 365-day year to day 5 of the next gives 365 - 364 + 5 = 6.
    */
   public static int daysBetween(long startTime, long endTime) {
      Calendar startCal = Calendar.getInstance();
      startCal.setTimeInMillis(startTime);
      Calendar endCal = Calendar.getInstance();
      endCal.setTimeInMillis(endTime);
      int startDay = startCal.get(Calendar.DAY_OF_YEAR);
      int endDay = endCal.get(Calendar.DAY_OF_YEAR);
      int startYear = startCal.get(Calendar.YEAR);
      int endYear = endCal.get(Calendar.YEAR);
      int result;
      if (startYear == endYear) {
         result = Math.abs(startDay - endDay);
      } else {
         int days = 0;
         for (; endYear < startYear; endYear++) {
            // Each year's length comes from a fresh calendar set to that year, so leap years count
            // 366.
            Calendar temp = Calendar.getInstance();
            temp.set(Calendar.YEAR, endYear);
            days += temp.getActualMaximum(Calendar.DAY_OF_YEAR);
         }
         result = days - endDay + startDay;
      }
      return result;
   }

   /**
    * First millisecond of the date's year in the default zone: day 1 at 00:00:00.000.
    */
   @NotNull
   public static Date getStartOfYear(@NotNull Date date) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.DAY_OF_YEAR));
      calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
      calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
      calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
      calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
      return calendar.getTime();
   }

   /**
    * Returns the thread's cached formatter for the pattern and creates it on first use; later
    * calls with the same pattern get the same object, so the helpers set the time zone every time
    * before using it.
    */
   public static SimpleDateFormat getSimpleDateFormat(String format, Locale locale) {
      DateFormatCache cache = formatCache.get();
      return cache.getOrCreate(format, locale);
   }

   /**
    * Parses in the default zone with Locale.ENGLISH; SimpleDateFormat.parse reads from the start
    * of the text and can accept text with trailing characters.
    */
   @Nullable
   public static Long parseTimeMillis(@NotNull String time, @NotNull String format) {
      SimpleDateFormat formatter = null;
      Long millis = null;
      try {
         formatter = getSimpleDateFormat(format, Locale.ENGLISH);
         // The zone must be reset here, because parseTimeMillisInZone or formatTimeInZone may have
         // left another zone on this thread's formatter for the same pattern.
         formatter.setTimeZone(TimeZone.getDefault());
         millis = formatter.parse(time).getTime();
      } catch (Exception e) {
         // unparsable input yields null
      } finally {
         releaseFormat(format, formatter);
      }
      return millis;
   }

   /**
    * Returns the localized today, yesterday or tomorrow word when the day of timeInMillis, by
    * ScheduleRepeatUtil's day bounds, contains the current instant, the instant one day back or
    * the instant one day ahead. Otherwise it joins a week word (R.string.root, above or under) to
    * the English short weekday from "EEE", such as "Mon", or returns "" outside those three weeks.
    */
   @NotNull
   public static String getRelativeDayLabel(long timeInMillis) {
      Date nowDate = new Date();
      String weekName = formatTime(timeInMillis, "EEE");
      Date yesterdayDate = DateUtils.addDays(new Date(), -1);
      Date tomorrowDate = DateUtils.addDays(new Date(), 1);
      ScheduleRepeatUtil repeatUtil = ScheduleRepeatUtil.INSTANCE;
      long curWeekStart = repeatUtil.getStartOfDay(DateUtils.withDayOfWeek(new Date(), 1).getTime());
      long curWeekEnd = repeatUtil.getEndOfMonth(DateUtils.withDayOfWeek(new Date(), 7).getTime());
      long lastWeekStartTime = DateUtils.addWeeks(new Date(curWeekStart), -1).getTime();
      long lastWeekEndTime = DateUtils.addWeeks(new Date(curWeekEnd), -1).getTime();
      long nextWeekStartTime = DateUtils.addWeeks(new Date(curWeekStart), 1).getTime();
      long nextWeekEndTime = DateUtils.addWeeks(new Date(curWeekEnd), 1).getTime();
      String dayDesc;
      // The bounds are strict, so an instant exactly on a day bound matches none of the three
      // checks.
      if (repeatUtil.getStartOfDay(timeInMillis) < nowDate.getTime() && nowDate.getTime() < repeatUtil.getEndOfDay(timeInMillis)) {
         dayDesc = ZjzyApplication.Companion.getAppContext().getString(R.string.text_today);
      } else if (repeatUtil.getStartOfDay(timeInMillis) < yesterdayDate.getTime() && yesterdayDate.getTime() < repeatUtil.getEndOfDay(timeInMillis)) {
         dayDesc = ZjzyApplication.Companion.getAppContext().getString(R.string.yesterday);
      } else if (repeatUtil.getStartOfDay(timeInMillis) < tomorrowDate.getTime() && tomorrowDate.getTime() < repeatUtil.getEndOfDay(timeInMillis)) {
         dayDesc = ZjzyApplication.Companion.getAppContext().getString(R.string.text_tomorrow);
      } else {
         String weekPrefix;
         // The week ranges include both ends, hence the + 1 on each end time; the previous and
         // next weeks are the current bounds moved by one week.
         if (curWeekStart <= timeInMillis && timeInMillis < curWeekEnd + 1L) {
            weekPrefix = ZjzyApplication.Companion.getAppContext().getString(R.string.root);
         } else if (lastWeekStartTime <= timeInMillis && timeInMillis < lastWeekEndTime + 1L) {
            weekPrefix = ZjzyApplication.Companion.getAppContext().getString(R.string.above);
         } else if (nextWeekStartTime <= timeInMillis && timeInMillis < nextWeekEndTime + 1L) {
            weekPrefix = ZjzyApplication.Companion.getAppContext().getString(R.string.under);
         } else {
            weekPrefix = "";
         }
         if (weekPrefix.length() > 0) {
            dayDesc = weekPrefix + weekName;
         } else {
            dayDesc = "";
         }
      }
      return dayDesc;
   }

   /**
    * Like parseTimeMillis, but in the named zone: null means the default zone, and an id that
    * TimeZone does not know falls back to GMT without an error.
    */
   @Nullable
   public static Long parseTimeMillisInZone(@NotNull String time, @NotNull String format, @Nullable String timeZone) {
      SimpleDateFormat formatter = null;
      Long millis = null;
      try {
         formatter = getSimpleDateFormat(format, Locale.ENGLISH);
         TimeZone zone;
         if (timeZone == null) {
            zone = TimeZone.getDefault();
         } else {
            zone = TimeZone.getTimeZone(timeZone);
         }
         formatter.setTimeZone(zone);
         millis = formatter.parse(time).getTime();
      } catch (Exception e) {
         // unparsable input yields null
      } finally {
         releaseFormat(format, formatter);
      }
      return millis;
   }

   /**
    * Gives only the today, yesterday or tomorrow part of getRelativeDayLabel; every other day
    * gives "".
    */
   @NotNull
   public static String getRelativeDayName(long timeInMillis) {
      Date nowDate = new Date();
      Date yesterdayDate = DateUtils.addDays(new Date(), -1);
      Date tomorrowDate = DateUtils.addDays(new Date(), 1);
      ScheduleRepeatUtil repeatUtil = ScheduleRepeatUtil.INSTANCE;
      String dayDesc;
      if (repeatUtil.getStartOfDay(timeInMillis) < nowDate.getTime() && nowDate.getTime() < repeatUtil.getEndOfDay(timeInMillis)) {
         dayDesc = ZjzyApplication.Companion.getAppContext().getString(R.string.text_today);
      } else if (repeatUtil.getStartOfDay(timeInMillis) < yesterdayDate.getTime() && yesterdayDate.getTime() < repeatUtil.getEndOfDay(timeInMillis)) {
         dayDesc = ZjzyApplication.Companion.getAppContext().getString(R.string.yesterday);
      } else if (repeatUtil.getStartOfDay(timeInMillis) < tomorrowDate.getTime() && tomorrowDate.getTime() < repeatUtil.getEndOfDay(timeInMillis)) {
         dayDesc = ZjzyApplication.Companion.getAppContext().getString(R.string.text_tomorrow);
      } else {
         dayDesc = "";
      }
      return dayDesc;
   }

   /**
    * Labels the week that holds timeInMillis relative to the current week, which starts at
    * DateUtils.weekStart(firstDayOfWeek, now) and lasts seven days. Each range includes its start
    * and excludes its end, so the instant exactly seven days after the start already falls in next
    * week.
    */
   @NotNull
   public static String getRelativeWeekLabel(long timeInMillis, int firstDayOfWeek) {
      Date weekStartDate = DateUtils.weekStart(firstDayOfWeek, new Date());
      Date weekEndDate = DateUtils.addDays(weekStartDate, 7);
      long lastWeekStartTime = DateUtils.addWeeks(weekStartDate, -1).getTime();
      long lastWeekEndTime = DateUtils.addWeeks(weekEndDate, -1).getTime();
      long nextWeekStartTime = DateUtils.addWeeks(weekStartDate, 1).getTime();
      long nextWeekEndTime = DateUtils.addWeeks(weekEndDate, 1).getTime();
      long currentWeekStartTime = weekStartDate.getTime();
      String weekDesc;
      if (timeInMillis < weekEndDate.getTime() && currentWeekStartTime <= timeInMillis) {
         weekDesc = ZjzyApplication.Companion.getAppContext().getString(R.string.week);
      } else if (lastWeekStartTime <= timeInMillis && timeInMillis < lastWeekEndTime) {
         weekDesc = ZjzyApplication.Companion.getAppContext().getString(R.string.text_last_week);
      } else if (nextWeekStartTime <= timeInMillis && timeInMillis < nextWeekEndTime) {
         weekDesc = ZjzyApplication.Companion.getAppContext().getString(R.string.text_next_week);
      } else {
         weekDesc = "";
      }
      return weekDesc;
   }

   /**
    * Formats in the default zone with Locale.ENGLISH, and resets the zone on each call because the
    * shared formatter may still carry a zone from formatTimeInZone.
    */
   @Nullable
   public static String formatTime(long timeInMillis, @NotNull String format) {
      SimpleDateFormat formatter = null;
      String text = null;
      try {
         formatter = getSimpleDateFormat(format, Locale.ENGLISH);
         formatter.setTimeZone(TimeZone.getDefault());
         text = formatter.format(Long.valueOf(timeInMillis));
      } catch (Exception e) {
         // an invalid pattern yields null
      } finally {
         releaseFormat(format, formatter);
      }
      return text;
   }

   /**
    * Two-digit hour labels: "01" to "12" when is12Hour is TRUE, otherwise "00" to "23", with null
    * counted as 24-hour.
    */
   @NotNull
   public static List<String> getHourList(@Nullable Boolean is12Hour) {
      List<String> hours = new ArrayList<>();
      if (Intrinsics.areEqual(is12Hour, Boolean.TRUE)) {
         for (int index = 1; index < 13; index++) {
            hours.add(String.valueOf(INSTANCE.padTwoDigits(String.valueOf(index))));
         }
      } else {
         for (int index = 0; index < 24; index++) {
            hours.add(String.valueOf(INSTANCE.padTwoDigits(String.valueOf(index))));
         }
      }
      return hours;
   }

   /**
    * Formats in the named zone, or the default zone when it is null; unknown ids format in GMT,
    * and the zone stays on the thread's cached formatter until the next call resets it.
    */
   @Nullable
   public static String formatTimeInZone(long timeInMillis, @NotNull String format, @Nullable String timeZone) {
      SimpleDateFormat formatter = null;
      String text = null;
      try {
         formatter = getSimpleDateFormat(format, Locale.ENGLISH);
         TimeZone zone;
         if (timeZone == null) {
            zone = TimeZone.getDefault();
         } else {
            zone = TimeZone.getTimeZone(timeZone);
         }
         formatter.setTimeZone(zone);
         text = formatter.format(Long.valueOf(timeInMillis));
      } catch (Exception e) {
         // an invalid pattern yields null
      } finally {
         releaseFormat(format, formatter);
      }
      return text;
   }

   /**
    * Formats as "HH:mm" and converts through the mask-4 bridge, so 12-hour mode gives text such as
    * "2:05 <afternoon>" and 24-hour mode the plain "14:05".
    */
   @NotNull
   public static String get12HourTime(long dateInMillis, @Nullable Boolean is12Hour) {
      return toAmPmHourMinute$default(INSTANCE, String.valueOf(formatTime(dateInMillis, "HH:mm")), is12Hour, false, 4, null);
   }

   /**
    * "9" and "5" give "09:05"; parts of two or more characters are kept as they are.
    */
   @NotNull
   public static String joinHourMinute(@NotNull String hour24, @NotNull String minStr) {
      TimeUtils utils = INSTANCE;
      return utils.padTwoDigits(hour24) + ":" + utils.padTwoDigits(minStr);
   }

   /**
    * Takes the weekday name from chinese_week_string_array, which is indexed Sunday first and
    * needs seven entries, then the zero-padded month and day followed by 月 and 日. The year,
    * followed by 年, goes in only when it differs from the device's current year.
    */
   @NotNull
   public static String formatChineseDate(long startTime) {
      Calendar c = Calendar.getInstance();
      c.setTime(new Date(startTime));
      int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
      int month = c.get(Calendar.MONTH) + 1;
      int day = c.get(Calendar.DAY_OF_MONTH);
      String monthStr;
      if (month > 9) {
         monthStr = String.valueOf(month);
      } else {
         monthStr = "0" + month;
      }
      String[] weekNames = ZjzyApplication.Companion.getAppContext().getResources().getStringArray(R.array.chinese_week_string_array);
      String chineseWeek = weekNames[dayOfWeek - 1];
      String dayStr;
      if (day > 9) {
         dayStr = String.valueOf(day);
      } else {
         dayStr = "0" + day;
      }
      return getYear(startTime) == getYear(System.currentTimeMillis()) ? chineseWeek + " " + monthStr + "月" + dayStr + "日"
            : chineseWeek + " " + getYear(startTime) + "年" + monthStr + "月" + dayStr + "日";
   }

   /**
    * Gives "yyyy.MM.dd" plus the time from the mask-4 bridge, which in 12-hour mode adds the
    * morning or afternoon word.
    */
   @NotNull
   public static String formatDateTime(long time, @Nullable Boolean is12Hour) {
      return formatTime(time, "yyyy.MM.dd") + " " + toAmPmHourMinute$default(INSTANCE, String.valueOf(formatTime(time, "HH:mm")), is12Hour, false, 4, null);
   }

   /**
    * Weekday name from the same Sunday-first array that formatChineseDate uses, so the array needs
    * seven entries.
    */
   @NotNull
   public static String getChineseWeekName(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(timeInMillis));
      int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
      return ZjzyApplication.Companion.getAppContext().getResources().getStringArray(R.array.chinese_week_string_array)[dayOfWeek - 1];
   }

   /**
    * Puts the year of dateMillis in front of monthDayStr only when that year is not the current
    * one and monthDayStr holds none of the six relative words: a date in year Y with "MM-dd" gives
    * "Y-MM-dd", while a label that contains the today word stays as it is. A null dateMillis adds
    * no year.
    */
   @NotNull
   public static String formatDateWithYear(@Nullable Long dateMillis, @NotNull String monthDayStr, @Nullable Boolean isReplaceSplit) {
      Calendar calendar = Calendar.getInstance();
      boolean hasRelativeLabel = true;
      Integer year;
      if (dateMillis != null) {
         calendar.setTime(new Date(dateMillis.longValue()));
         year = calendar.get(Calendar.YEAR);
      } else {
         year = null;
      }
      String split = Intrinsics.areEqual(isReplaceSplit, Boolean.TRUE) ? "/" : "-";
      int currentYear = Calendar.getInstance().get(Calendar.YEAR);
      ZjzyApplication.Companion companion = ZjzyApplication.Companion;
      String today = companion.getAppContext().getString(R.string.text_today);
      // The nested checks stop at the first relative word found; hasRelativeLabel becomes false
      // only when all six words are absent.
      if (!StringsKt.contains(monthDayStr, today, false)) {
         String yesterday = companion.getAppContext().getString(R.string.yesterday);
         if (!StringsKt.contains(monthDayStr, yesterday, false)) {
            String tomorrow = companion.getAppContext().getString(R.string.text_tomorrow);
            if (!StringsKt.contains(monthDayStr, tomorrow, false)) {
               String thisWeek = companion.getAppContext().getString(R.string.root);
               if (!StringsKt.contains(monthDayStr, thisWeek, false)) {
                  String lastWeek = companion.getAppContext().getString(R.string.above);
                  if (!StringsKt.contains(monthDayStr, lastWeek, false)) {
                     String nextWeek = companion.getAppContext().getString(R.string.under);
                     if (!StringsKt.contains(monthDayStr, nextWeek, false)) {
                        hasRelativeLabel = false;
                     }
                  }
               }
            }
         }
      }
      String yearText;
      if (year != null && year.intValue() != currentYear && !hasRelativeLabel) {
         yearText = String.valueOf(year);
      } else {
         yearText = "";
      }
      return yearText.length() != 0 ? yearText + split + monthDayStr : monthDayStr;
   }

   /**
    * Day numbers of the Saturdays and Sundays (Joda days 6 and 7) in a month counted from 1,
    * walking from day 1 to the last day inclusive; unlike getOffDaysOfMonth, it does not read
    * holiday data.
    */
   @NotNull
   public static List<Integer> getWeekendDays(int year, int month) {
      LocalDate startDate = new LocalDate(year, month, 1);
      LocalDate endDate = startDate.dayOfMonth().withMaximumValue();
      List<Integer> weekendDays = new ArrayList<>();
      while (startDate.isBefore(endDate) || Intrinsics.areEqual(startDate, endDate)) {
         if (startDate.getDayOfWeek() == 6 || startDate.getDayOfWeek() == 7) {
            weekendDays.add(Integer.valueOf(startDate.getDayOfMonth()));
         }
         startDate = startDate.plusDays(1);
      }
      return weekendDays;
   }

   public static int getYear(long time) {
      Calendar c = Calendar.getInstance();
      c.setTime(new Date(time));
      return c.get(Calendar.YEAR);
   }

   /**
    * Joins two month-day texts with "~" and no spaces. Each side gets its year in front when the
    * year is known, is not the current year, the text contains the split character and the text
    * has no "周". A side written as a relative word without the split character gets no year.
    */
   @NotNull
   public static String formatDateRangeText(@Nullable Integer startYear, @NotNull String beginMonthDay, @Nullable Integer endYear,
         @NotNull String endMonthDay, @Nullable Boolean isReplaceSplit) {
      int currentYear = Calendar.getInstance().get(Calendar.YEAR);
      String split;
      if (Intrinsics.areEqual(isReplaceSplit, Boolean.TRUE)) {
         split = "/";
      } else {
         split = "-";
      }
      boolean beginHasDate = StringsKt.contains(beginMonthDay, split, false);
      String endYearText = "";
      if (beginHasDate) {
         String beginYearText;
         if (startYear != null && startYear.intValue() != currentYear && !StringsKt.contains(beginMonthDay, "周", false)) {
            beginYearText = startYear.toString();
         } else {
            beginYearText = "";
         }
         if (beginYearText.length() != 0) {
            beginMonthDay = beginYearText + split + beginMonthDay;
         }
      }
      if (StringsKt.contains(endMonthDay, split, false)) {
         if (endYear != null && endYear.intValue() != currentYear && !StringsKt.contains(endMonthDay, "周", false)) {
            endYearText = endYear.toString();
         }
         if (endYearText.length() != 0) {
            endMonthDay = endYearText + split + endMonthDay;
         }
      }
      return beginMonthDay + "~" + endMonthDay;
   }

   /**
    * Joins the year and the unpadded month, counted from 1, with split: month 5 gives "Y-5" with
    * "-", and the default "" joins the two numbers directly.
    */
   @NotNull
   public static String formatYearMonth(long time, @NotNull String split) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(time));
      int month = calendar.get(Calendar.MONTH) + 1;
      return calendar.get(Calendar.YEAR) + split + month;
   }

   /**
    * Turns both instants into years, where null stays null so that side gets no year, and hands
    * them to formatDateRangeText.
    */
   @NotNull
   public static String formatDateRangeWithYears(@Nullable Long beginTimeInMillis, @NotNull String beginMonthDay, @Nullable Long endTimeInMillis,
         @NotNull String endMonthDay, @Nullable Boolean isReplaceSplit) {
      Calendar calendar = Calendar.getInstance();
      Integer endYear = null;
      Integer startYear;
      if (beginTimeInMillis != null) {
         calendar.setTime(new Date(beginTimeInMillis.longValue()));
         startYear = calendar.get(Calendar.YEAR);
      } else {
         startYear = null;
      }
      if (endTimeInMillis != null) {
         calendar.setTime(new Date(endTimeInMillis.longValue()));
         endYear = calendar.get(Calendar.YEAR);
      }
      return formatDateRangeText(startYear, beginMonthDay, endYear, endMonthDay, isReplaceSplit);
   }

   /**
    * Number of days in a month counted from 1. Moving to day 1 first keeps a current day of 31
    * from overflowing; then roll(-1) wraps from day 1 to the month's last day without changing the
    * month, which gives 29 for February of a leap year.
    */
   public static int getDaysInMonth(int year, int month) {
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, month - 1);
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      calendar.roll(Calendar.DAY_OF_MONTH, -1);
      return calendar.get(Calendar.DAY_OF_MONTH);
   }

   // True when the day is listed as a shifted workday in the holiday data of its year
   public static boolean isAdjustedWorkday(long timeInMillis) {
      // When HolidayFeature's isLunarAvailable() is false, the answer is false and no holiday data
      // is read.
      if (!Internationalization.INSTANCE.getImplementation(HolidayFeature.class, true).isLunarAvailable()) {
         return false;
      }
      String formatDate = formatTime(timeInMillis, "yyyyMMdd");
      if (formatDate == null) {
         formatDate = "";
      }
      String formatYear = String.valueOf(INSTANCE.getYear(timeInMillis));
      Iterable holidays = (Iterable) HolidayCacheManager.INSTANCE.getHolidays();
      // The year of each entry is the first four characters of its day value; a non-null day
      // shorter than four characters makes substring throw.
      List<String> years = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holidays, 10));
      for (CalendarHolidayModel model : (Iterable<CalendarHolidayModel>) holidays) {
         String day = model.getDay();
         String year;
         if (day != null) {
            year = day.substring(0, 4);
         } else {
            year = null;
         }
         years.add(year);
      }
      // The entries of this year are scanned only when the data has an entry for the year.
      if (years.contains(formatYear)) {
         List<CalendarHolidayModel> yearHolidays = new ArrayList<>();
         for (Object item : holidays) {
            CalendarHolidayModel model = (CalendarHolidayModel) item;
            String day = model.getDay();
            if (day == null) {
               day = "";
            }
            if (StringsKt.startsWith(day, formatYear, false)) {
               yearHolidays.add(model);
            }
         }
         Collection<CalendarHolidayModel> workdayMatches = new ArrayList<>();
         Iterator<CalendarHolidayModel> iterator = yearHolidays.iterator();
         while (iterator.hasNext()) {
            CalendarHolidayModel model = iterator.next();
            String workdays = model.getWorkdays();
            if (workdays == null) {
               workdays = "";
            }
            // This is a substring test on the workdays text, so the yyyyMMdd value matches
            // wherever it appears, whatever separates the listed days.
            if (StringsKt.contains(workdays, formatDate, false)) {
               workdayMatches.add(model);
            }
         }
         if (!workdayMatches.isEmpty()) {
            return true;
         }
      }
      return false;
   }

   /**
    * With times, converts both ends through the mask-4 bridge by ZjzyApplication.isHour12; for a
    * single day, the end side is just the end time with no year, which gives "MM-dd 09:00~10:00"
    * in 24-hour mode. Without times, a single day becomes formatDateWithYear text, and two days a
    * range through formatDateRangeWithYears.
    */
   @NotNull
   public static String formatScheduleTime(boolean withTime, long startDate, long endDate, @NotNull String beginMonthDay, @NotNull String endMonthDay,
         @Nullable Boolean isReplaceSplit) {
      String text;
      if (withTime) {
         TimeUtils utils = INSTANCE;
         String beginTime = toAmPmHourMinute$default(utils, utils.formatTime(startDate, "HH:mm"), ZjzyApplication.isHour12, false, 4, null);
         String endTime = toAmPmHourMinute$default(utils, utils.formatTime(endDate, "HH:mm"), ZjzyApplication.isHour12, false, 4, null);
         text = Intrinsics.areEqual(beginMonthDay, endMonthDay) ? utils.formatDateRangeWithYears(Long.valueOf(startDate), beginMonthDay + " " + beginTime, null, endTime, isReplaceSplit)
               : utils.formatDateRangeWithYears(Long.valueOf(startDate), beginMonthDay + " " + beginTime, Long.valueOf(endDate), endMonthDay + " " + endTime, isReplaceSplit);
      } else {
         text = Intrinsics.areEqual(beginMonthDay, endMonthDay) ? INSTANCE.formatDateWithYear(Long.valueOf(startDate), beginMonthDay, isReplaceSplit)
               : INSTANCE.formatDateRangeWithYears(Long.valueOf(startDate), beginMonthDay, Long.valueOf(endDate), endMonthDay, isReplaceSplit);
      }
      return text;
   }

   /**
    * True when the day's yyyyMMdd appears in the holidays text of any entry for its year; a year
    * the data does not cover gives false, and weekends are not checked.
    */
   public static boolean isHoliday(long timeInMillis) {
      String formatDate = formatTime(timeInMillis, "yyyyMMdd");
      if (formatDate == null) {
         formatDate = "";
      }
      String formatYear = String.valueOf(INSTANCE.getYear(timeInMillis));
      HolidayCacheManager cacheManager = HolidayCacheManager.INSTANCE;
      boolean result = false;
      Iterable holidays = (Iterable) cacheManager.getHolidays(0);
      List<String> years = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holidays, 10));
      for (CalendarHolidayModel model : (Iterable<CalendarHolidayModel>) holidays) {
         String day = model.getDay();
         String year;
         if (day != null) {
            year = day.substring(0, 4);
         } else {
            year = null;
         }
         years.add(year);
      }
      if (years.contains(formatYear)) {
         List<CalendarHolidayModel> yearHolidays = new ArrayList<>();
         for (Object item : holidays) {
            CalendarHolidayModel model = (CalendarHolidayModel) item;
            String day = model.getDay();
            if (day == null) {
               day = "";
            }
            if (StringsKt.startsWith(day, formatYear, false)) {
               yearHolidays.add(model);
            }
         }
         Collection<CalendarHolidayModel> holidayMatches = new ArrayList<>();
         Iterator<CalendarHolidayModel> iterator = yearHolidays.iterator();
         while (iterator.hasNext()) {
            CalendarHolidayModel model = iterator.next();
            String holidayDays = model.getHolidays();
            if (holidayDays == null) {
               holidayDays = "";
            }
            if (StringsKt.contains(holidayDays, formatDate, false)) {
               holidayMatches.add(model);
            }
         }
         if (!holidayMatches.isEmpty()) {
            result = true;
         }
      }
      return result;
   }

   // A day is off when it is a holiday or a weekend, unless it is listed as a shifted workday
   public static boolean isWorkday(long timeInMillis) {
      String formatDate = formatTime(timeInMillis, "yyyyMMdd");
      if (formatDate == null) {
         formatDate = "";
      }
      String formatYear = String.valueOf(INSTANCE.getYear(timeInMillis));
      HolidayCacheManager cacheManager = HolidayCacheManager.INSTANCE;
      boolean result = false;
      Iterable holidays = (Iterable) cacheManager.getHolidays(0);
      List<String> years = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holidays, 10));
      for (CalendarHolidayModel model : (Iterable<CalendarHolidayModel>) holidays) {
         String day = model.getDay();
         String year;
         if (day != null) {
            year = day.substring(0, 4);
         } else {
            year = null;
         }
         years.add(year);
      }
      // Without data for the year, only the weekend test applies and holiday lists play no part.
      if (years.contains(formatYear)) {
         List<CalendarHolidayModel> yearHolidays = new ArrayList<>();
         for (Object item : holidays) {
            CalendarHolidayModel model = (CalendarHolidayModel) item;
            String day = model.getDay();
            if (day == null) {
               day = "";
            }
            if (StringsKt.startsWith(day, formatYear, false)) {
               yearHolidays.add(model);
            }
         }
         List<CalendarHolidayModel> holidayMatches = new ArrayList<>();
         Iterator<CalendarHolidayModel> iterator = yearHolidays.iterator();
         while (iterator.hasNext()) {
            CalendarHolidayModel model = iterator.next();
            String holidayDays = model.getHolidays();
            if (holidayDays == null) {
               holidayDays = "";
            }
            if (StringsKt.contains(holidayDays, formatDate, false)) {
               holidayMatches.add(model);
            }
         }
         Collection<CalendarHolidayModel> workdayMatches = new ArrayList<>();
         Iterator<CalendarHolidayModel> workdayIterator = yearHolidays.iterator();
         while (workdayIterator.hasNext()) {
            CalendarHolidayModel model = workdayIterator.next();
            String workdays = model.getWorkdays();
            if (workdays == null) {
               workdays = "";
            }
            if (StringsKt.contains(workdays, formatDate, false)) {
               workdayMatches.add(model);
            }
         }
         // result is still false at this point, so both early returns report a day off.
         if ((!holidayMatches.isEmpty() || isWeekend(timeInMillis)) && workdayMatches.isEmpty()) {
            return result;
         }
      } else if (isWeekend(timeInMillis)) {
         return result;
      }
      return true;
   }

   /**
    * Gives 0 for morning and 1 for afternoon, as isAmHour decides from the hour alone.
    */
   public static int getAmPmIndex(int hour, int minute) {
      return !isAmHourOfTime(hour, minute) ? 1 : 0;
   }

   /**
    * Calendar numbers Sunday as 1 and Saturday as 7, so only these two days match.
    */
   public static boolean isWeekend(long timeInMillis) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(timeInMillis));
      int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
      return dayOfWeek == 1 || dayOfWeek == 7;
   }

   /**
    * Local midnight of today's month and day in 1990, made through a yyyyMMdd parse; on a leap
    * day, the default lenient parser moves to the next day, because 1990 is not a leap year.
    */
   @NotNull
   public static Date getTodayIn1990() {
      long now = System.currentTimeMillis();
      int month = getMonth(now);
      int dayOfMonth = getDayOfMonth(now);
      Long millis = parseTimeMillis("1990" + (month < 10 ? "0" + month : String.valueOf(month)) + (dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth)),
            "yyyyMMdd");
      long value = millis;
      return new Date(value);
   }

   /**
    * True for any hour below 12, negatives included, and for 24 or more; false for 12 to 23.
    */
   public static boolean isAmHour(int hour) {
      if (hour >= 0 && hour < 12 || hour == 24) {
         return true;
      }
      return 12 > hour || hour >= 24;
   }

   @NotNull
   public static String getTimeZoneId() {
      return TimeZone.getDefault().getID();
   }

   /**
    * The result depends on the hour alone.
    */
   public static boolean isAmHourOfTime(int hour, int minute) {
      return isAmHour(hour);
   }

   @NotNull
   public static Date toDate(long dateMillis) {
      return new Date(dateMillis);
   }

   /**
    * Reads the hour through formatTime; if either format call returns null, the time counts as
    * morning.
    */
   public static boolean isAmTime(long millis) {
      TimeUtils utils = INSTANCE;
      String hourStr = utils.formatTime(millis, "HH");
      String monthStr = utils.formatTime(millis, "MM");
      if (hourStr != null && monthStr != null) {
         return isAmHourOfTime(Integer.parseInt(hourStr), Integer.parseInt(monthStr));
      }
      return true;
   }

   // ===== Names callers use for the members above =====
   /** "yyyy-MM-dd"; callers append ":HH:mm" and parse with DATE_TIME_FORMAT. */
   public static final String DATE_FORMAT = "yyyy-MM-dd";
   public static final String DATE_TIME_FORMAT = "yyyy-MM-dd:HH:mm";
   public static final String DAY_PATTERN = "yyyyMMdd";

   /**
    * The methods from here on forward to the members above under other names, with fixed defaults
    * such as keepSeconds true and a "-" split.
    */
   public static long getTimeInMills() { return getNowMillis(); }
   public static long currentTime() { return getNowMillis(); }
   public static long currentTimeMillis() { return getNowMillis(); }
   public static Date toDate2(long dateMillis) { return toDate(dateMillis); }
   public static long getDayStartMillis(long time) { return getStartOfDay(time); }
   public static long startOfDayMillis(long time) { return getStartOfDay(time); }
   public static long startOfRange(long time) { return getStartOfDay(time); }
   /**
    * Returns the start of the day, like the three aliases above it.
    */
   public static long startOfHourRange(long time) { return getStartOfDay(time); }
   public static long getEndDayMillis(long time) { return getEndOfDay(time); }
   public static long endOfRange(long time) { return getEndOfDay(time); }
   /**
    * Passes keepSeconds through, so false gives 23:59:00.000 of the day.
    */
   public static long endOfHourRange(long time, boolean keepSeconds) { return getEndOfDay(time, keepSeconds); }
   public static long endOfPeriod(long time, boolean keepMillis) { return getEndOfDaySecond(time, keepMillis); }
   public static Date startOfYear(@NotNull Date date) { return getStartOfYear(date); }
   public static Date endOfYear(@NotNull Date date) { return getEndOfYear(date); }
   public static int yearOf(long time) { return getYear(time); }
   public static int monthOf(long time) { return getMonth(time); }
   public static int dayOf(long time) { return getDayOfMonth(time); }
   public static int getDay(long time) { return getDayOfMonth(time); }
   /** Start of the first day of the month of time (a month grid's range). */
   public static long getCalendarStart(long time) {
      // The time is cleared first and then the day is set to 1, which gives 00:00:00.000 on the
      // first of the month.
      Calendar calendar = new GregorianCalendar();
      calendar.setTimeInMillis(getStartOfDay(time));
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      return calendar.getTimeInMillis();
   }
   /** End of the last day of the month of time. */
   public static long getCalendarEnd(long time) {
      // Moves to the month's last day first; getEndOfDay then sets 23:59:59.999.
      Calendar calendar = new GregorianCalendar();
      calendar.setTimeInMillis(time);
      calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
      return getEndOfDay(calendar.getTimeInMillis());
   }
   public static boolean isMakeupWorkday(long timeInMillis) { return isAdjustedWorkday(timeInMillis); }
   public static String toTwoDigits(@NotNull String digits) { return padTwoDigits(digits); }
   /**
    * Uses TIME_SEPARATOR ":", so "08:30" gives 30600.
    */
   public static long getTimeInSeconds(@NotNull String hourMinutes) { return parseTimeToSeconds(hourMinutes, TIME_SEPARATOR); }
   public static SimpleDateFormat getDateFormat(String format, Locale locale) { return getSimpleDateFormat(format, locale); }
   /** Start time with seconds cleared, no advance. */
   public static long getDefaultRemindTime(long startTimeMills) {
      Long time = computeReminderTime(startTimeMills, 0L, null);
      return time != null ? time : startTimeMills;
   }
   @NotNull public static String format12HourString(@NotNull String hour24) { return formatHourLabel(hour24); }
   /**
    * These three forward with showSuffix true, so 12-hour output has the morning or afternoon word
    * after the time.
    */
   @NotNull public static String toDisplayTime(@Nullable String time, @Nullable Boolean is12Hour) { return toAmPmHourMinute(time, is12Hour, true); }
   @NotNull public static String formatClockText(@Nullable String time, @Nullable Boolean is12Hour) { return toAmPmHourMinute(time, is12Hour, true); }
   @NotNull public static String formatTimeText(@Nullable String time, @Nullable Boolean is12Hour) { return toAmPmHourMinute(time, is12Hour, true); }
   @NotNull public static String formatHourMinute(@Nullable String time, @Nullable Boolean is12Hour, boolean showSuffix) { return toAmPmHourMinute(time, is12Hour, showSuffix); }
   /**
    * These three give formatMonthDay's result with the "-" split.
    */
   @NotNull public static String formatDate(long time) { return formatMonthDay(time, Boolean.FALSE); }
   @NotNull public static String formatDay(long time) { return formatMonthDay(time, Boolean.FALSE); }
   @NotNull public static String formatDayLabel(long time) { return formatMonthDay(time, Boolean.FALSE); }
   /**
    * Each of these five forwards to formatDateWithYear with the "-" split.
    */
   @NotNull public static String formatDate(long time, @NotNull String monthDay) { return formatDateWithYear(time, monthDay, Boolean.FALSE); }
   @NotNull public static String formatDayLabel(long time, @NotNull String monthDay) { return formatDateWithYear(time, monthDay, Boolean.FALSE); }
   @NotNull public static String dateLabel(long time, @NotNull String monthDay) { return formatDateWithYear(time, monthDay, Boolean.FALSE); }
   @NotNull public static String formatWithPattern(long time, @NotNull String monthDay) { return formatDateWithYear(time, monthDay, Boolean.FALSE); }
   @NotNull public static String formatSingleDate(long time, @NotNull String monthDay) { return formatDateWithYear(time, monthDay, Boolean.FALSE); }
   @NotNull public static String formatDateRange(@Nullable Long begin, @NotNull String beginMonthDay, @Nullable Long end, @NotNull String endMonthDay) {
      return formatDateRangeWithYears(begin, beginMonthDay, end, endMonthDay, Boolean.FALSE);
   }
   /**
    * formatRange and formatTimeRange make the same formatScheduleTime call with the "-" split.
    */
   @NotNull public static String formatRange(boolean withTime, long start, long end, @NotNull String beginMonthDay, @NotNull String endMonthDay) {
      return formatScheduleTime(withTime, start, end, beginMonthDay, endMonthDay, Boolean.FALSE);
   }
   @NotNull public static String formatTimeRange(boolean withTime, long start, long end, @NotNull String beginMonthDay, @NotNull String endMonthDay) {
      return formatScheduleTime(withTime, start, end, beginMonthDay, endMonthDay, Boolean.FALSE);
   }

   // Formatters are keyed by pattern only; the locale applies when a pattern is first cached
   @StabilityInferred(parameters = 0)
   public static final class DateFormatCache {
      public static final int $stable = 8;
      /**
       * Maps each pattern to its formatter; nothing here removes entries, so every pattern used on
       * a thread stays cached for that thread.
       */
      @NotNull
      public final ConcurrentHashMap<String, SimpleDateFormat> formats = new ConcurrentHashMap<>();

      @NotNull
      public final SimpleDateFormat getOrCreate(@NotNull String format, @NotNull Locale locale) {
         SimpleDateFormat formatter = formats.get(format);
         if (formatter == null) {
            formatter = new SimpleDateFormat(format, locale);
            formats.put(format, formatter);
         }
         return formatter;
      }
   }

   /** The date of dateMillis as formatDateWithYear writes it, from its own month and day ("MM-dd"). */
   @NotNull
   public static String formatDateWithYear(long dateMillis) {
      return formatDateWithYear(dateMillis, formatTime(dateMillis, "MM-dd"), Boolean.FALSE);
   }

   /** Year, month and day joined by ":" ("2024:5:16"), as the target calendar builds its day strings. */
   public static final String COLON_DATE_PATTERN = "yyyy:M:d";
}
