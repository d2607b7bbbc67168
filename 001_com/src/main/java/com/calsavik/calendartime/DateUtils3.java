/*
 * Static helpers that format, parse, compare and split time values held as epoch milliseconds or
 * Date objects, mostly in the device's default locale and time zone. Formatting and parsing go
 * through SimpleDateFormat. The shared DATE_TIME_FORMAT links formatDateTime, parseDateTime and
 * the diffFromNow/diffStrings family, which parse both values, subtract them and scale the result
 * with convert. Parse helpers report failure through return values (-1 or 0) instead of
 * exceptions. serverDateGmt8 and isDuplicateCall read the ServerTimeProvider clock, and
 * isDuplicateCall keeps its state in the static lastCallTime.
 */
package com.calsavik.calendartime;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date util functions
 */
public class DateUtils3 {

    /**
     * Units that convert can scale a millisecond count to; all() builds a new array on each call,
     * smallest unit first, so callers may change it freely.
     */
    public enum Unit {

        MSEC, SEC, MIN, HOUR, DAY;

        public static Unit[] all() {
            return new Unit[] { MSEC, SEC, MIN, HOUR, DAY };
        }
    }

    /**
     * Each constant is built from the one before it; MILLIS_PER_DAY comes to 86,400,000, which
     * still fits in an int.
     */
    public final static int MILLIS_PER_MSEC = 1;
    public final static int MILLIS_PER_SECOND = 1000 * MILLIS_PER_MSEC;
    public final static int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public final static int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public final static int MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    // time of the last call to isDuplicateCall that was not a duplicate
    public static long lastCallTime;
    /**
     * Shared by formatDateTime, parseDateTime, parseDateTimeMillis and the default diffFromNow and
     * diffStrings overloads, so the strings they write and read have the same shape.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat MILLIS_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS");

    /**
     * Gregorian rule: divisible by 4 but not by 100, or divisible by 400; 2000 gives true, 1900
     * gives false.
     */
    public static boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || (year % 400 == 0);
    }

    public static boolean isSameDay(long timestamp1 , long timestamp2){

        boolean isSameDay = false;
        // A timestamp that is zero or negative makes the result false without any comparison.
        if(timestamp1 > 0 && timestamp2 > 0){

            Date date1 = new Date(timestamp1);
            Date date2 = new Date(timestamp2);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date2);
            int year1 = calendar1.get(Calendar.YEAR);
            int month1 = calendar1.get(Calendar.MONTH);
            // YEAR with DAY_OF_YEAR already pins the day. Both calendars use the default zone, so
            // two instants on one local day match even if they fall on different UTC days.
            int day1 = calendar1.get(Calendar.DAY_OF_YEAR);
            int year2 = calendar2.get(Calendar.YEAR);
            int month2 = calendar2.get(Calendar.MONTH);
            int day2 = calendar2.get(Calendar.DAY_OF_YEAR);

            if(year1 == year2 && month1 == month2 && day1 == day2){
                isSameDay = true;
            }
        }

        return isSameDay;
    }

    /**
     * 判断当前属于哪个时间段
     * @param  time 时间错    单位毫秒
     * @return 时间段
     */
    public static String getTimeSlot(long time){

        // Four back-to-back half-open ranges; a time equal to a range's start belongs to that
        // range, so 05:00:00 gives "1" and 04:59:59 gives "0".
        String timeRange[] = {"00:00:00-05:00:00","05:00:00-08:00:00","08:00:00-23:50:00","23:50:00-24:00:00"};
        // Stays "-1" only when no range matches, for example when parsing throws.
        String timeSlot = "-1";   //时间段
        int itemNum = timeRange.length;  //有多少个item
        String timeStr;  //时间点
        for(int i=0;i<itemNum;i++) {
            SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
            timeStr = formatTime(time,sf);  //时间点
            String timeT[] = timeRange[i].split("-");  //获取具体时间段的字符串
            //判断格式   把字符串转化成Date类型
            try {
                // The formatted time of day is parsed again with the same pattern, so all three
                // values share one base day and compare by time of day alone.
                Date timeTime = sf.parse(timeStr);  //时间点
                // timeEnd holds the text before the dash, the lower bound, and timeStart holds the
                // upper bound.
                Date timeEnd = sf.parse(timeT[0]);  //开始时间
                Date timeStart = sf.parse(timeT[1]);  //结束时间
                //是否在某个时间段内
                if(timeTime.getTime() >= timeEnd.getTime() && timeTime.getTime() < timeStart.getTime()){
                    // The loop does not stop on a match; because the ranges do not overlap, at
                    // most one of them can match.
                    timeSlot = "" + i;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return timeSlot;
    }

    /**
     * 将毫秒增量转为日期格式
     *
     * @param millis
     *            milliseconds
     *
     * @return date in format "yyyy-MM-dd"
     */
    public static String formatDate(long millis) {

        Date date = new Date(millis);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * 将毫秒增量转为日期格式 （斜杠）
     *
     * @param millis
     *            milliseconds
     *
     * @return date in format "yyyy/MM/dd"
     */
    public static String formatDateSlash(long millis) {

        Date date = new Date(millis);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

        return dateFormat.format(date);
    }

    public static Date toDate(long millis) {

        return new Date(millis);
    }

    public static String formatDateTime(long millis) {

        return formatTime(millis, DATE_TIME_FORMAT);
    }

    public static String formatTime(long millis, SimpleDateFormat format) {

        return format.format(new Date(millis));
    }

    /**
     * Integer division truncates toward zero, so 90,000 ms gives 1 for MIN, -90,000 gives -1, and
     * any sub-unit remainder is dropped.
     */
    public static long convert(long millis, Unit unitTo) {

        switch (unitTo) {

        case MSEC:

            return millis;

        case SEC:

            return millis / 1000L;

        case MIN:

            return millis / 60000L;

        case HOUR:

            return millis / 3600000L;

        case DAY:

            return millis / 86400000L;

        default:

            return -1;
        }
    }

    public static String formatMonthDay(long millis) {

        Date date = new Date(millis);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");

        return dateFormat.format(date);
    }

    public static String formatMonthDayTime(long millis) {

        Date date = new Date(millis);
        // HH is the 24-hour clock, so 13:05 and 01:05 print differently.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd    HH:mm:ss");

        return dateFormat.format(date);
    }

    /**
     * Only a one-character string gets a leading zero ("7" becomes "07"); empty and longer strings
     * come back unchanged.
     */
    public static String padTwoDigits(String str) {

        int length = str.length();

        return length == 1 ? "0" + str : str;
    }

    /**
     * "7" becomes "007" and "42" becomes "042"; strings of any other length come back unchanged.
     */
    public static String padThreeDigits(String str) {

        int length = str.length();

        return length == 1 ? "00" + str : length == 2 ? "0" + str : str;
    }

    public static Date parseDateTime(String dateTime) {

        return parseDate(dateTime, DATE_TIME_FORMAT);
    }

    public static Date parseDate(String date, SimpleDateFormat format) {

        return new Date(parseMillis(date, format));
    }

    public static long parseDateTimeMillis(String dateTime) {

        return parseMillis(dateTime, DATE_TIME_FORMAT);
    }

    /**
     * -1 marks null or unparsable input. parseDate turns it into a Date one millisecond before the
     * epoch, and diffStrings subtracts it like any other value.
     */
    public static long parseMillis(String date, SimpleDateFormat format) {

        if (date == null)
            return -1;

        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * get tomorrow's date
     *
     * @param millis
     *            today' millis seconds
     *
     * @return tomorrow's date in format "yyyy-MM-dd"
     */
    public static String tomorrowDate(long millis) {

        Date date = DateUtils3.toDate(millis);

        // convert date to calendar
        Calendar c = new GregorianCalendar();
        // Adding one day through the calendar rolls the month and year over, so the last day of a
        // month yields the first day of the next, in the default zone.
        c.setTime(date);

        // manipulate date
        c.add(Calendar.DATE, 1); //same with c.add(Calendar.DAY_OF_MONTH, 1);

        // convert calendar to date
        Date currentDatePlusOne = c.getTime();

        return new SimpleDateFormat("yyyy-MM-dd").format(currentDatePlusOne);
    }

    /**
     * field is a Calendar field constant such as Calendar.MONTH. A negative amount moves
     * backwards, and larger units roll over as Calendar.add does.
     */
    public static Date addToDate(long millis, int field, int amount) {

        GregorianCalendar calendar = new GregorianCalendar();

        calendar.setTime(new Date(millis));
        calendar.add(field, amount);

        return calendar.getTime();
    }

    /**
     * Unlike parseMillis, a parse failure here returns 0 after printing the stack trace. An
     * invalid pattern throws IllegalArgumentException from the SimpleDateFormat constructor, and
     * that exception is not caught.
     */
    public static long parseWithPattern(String dateString, String pattern) {

        try {
            SimpleDateFormat fmt = new SimpleDateFormat(pattern);
            Date d = fmt.parse(dateString);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long toMillis(Date date) {

        return date.getTime();
    }

    public static String formatDateTime(Date date) {

        return format(date, DATE_TIME_FORMAT);
    }

    public static String format(Date date, SimpleDateFormat format) {

        return format.format(date);
    }

    public static String today() {

        return format(new Date(), DATE_FORMAT);
    }

    public static Date now() {

        return new Date();
    }

    /**
     * Drops the last three digits of the millisecond count's decimal text, which for a positive
     * count is the same as dividing by 1000: "12345678" gives 12345.
     */
    public static int nowSeconds() {
        String time = String.valueOf(new Date().getTime());
        int length = time.length();
        if (length > 3) {
            return Integer.valueOf(time.substring(0,length - 3));
        }
        return 0;
    }

    public static long currentMillis() {

        return System.currentTimeMillis();
    }

    public static String nowDateTime() {

        return formatDateTime(new Date());
    }

    public static String nowFormatted(SimpleDateFormat format) {

        return format(new Date(), format);
    }

    /**
     * Splits date1time minus date2time into whole days, hours, minutes and seconds, each level
     * subtracting what the larger units already took: 90,061,000 ms gives {1, 1, 1, 1}.
     */
    public static long[] diffParts(long date1time, long date2time) {

        long days = 0;
        long hours = 0;
        long mins = 0;
        long secs = 0;

        try {

            // convert
            Date d1 = new Date(date1time);
            Date d2 = new Date(date2time);

            // in milliseconds
            long diff = d1.getTime() - d2.getTime();

            // calculate days
            days = (diff / (1000 * 60 * 60 * 24));

            // calculate hours
            hours = (diff / (1000 * 60 * 60)) - (days * 24);

            // calculate minutes
            mins = (diff / (1000 * 60)) - (days * 1440) - (hours * 60);

            // calculate seconds
            secs = (diff / (1000)) - (days * 86400) - (hours * 3600) - (mins * 60);

        } catch (Exception e) {

            e.printStackTrace();
        }

        // negative numbers means negative differences
        days = days < 0 ? 0 : days;
        // Truncation toward zero makes every part of a negative difference zero or negative, so a
        // date1time earlier than date2time yields all zeros.
        hours = hours < 0 ? 0 : hours;
        mins = mins < 0 ? 0 : mins;
        secs = secs < 0 ? 0 : secs;

        return new long[] { days, hours, mins, secs };
    }

    /**
     * Same split as diffParts, but on strings parsed with a format of its own and without
     * clamping: an earlier first date gives negative parts, and a parse failure leaves all four
     * parts at 0.
     */
    public static long[] diffPartsStr(String date1time, String date2time) {

        SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long days = 0;
        long hours = 0;
        long mins = 0;
        long secs = 0;

        try {

            // convert
            Date d1 = ff.parse(date1time);
            Date d2 = ff.parse(date2time);

            // in milliseconds
            long diff = d1.getTime() - d2.getTime();

            // calculate days
            days = (diff / (1000 * 60 * 60 * 24));

            // calculate hours
            hours = (diff / (1000 * 60 * 60)) - (days * 24);

            // calculate minutes
            mins = (diff / (1000 * 60)) - (days * 1440) - (hours * 60);

            // calculate seconds
            secs = (diff / (1000)) - (days * 86400) - (hours * 3600) - (mins * 60);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return new long[] { days, hours, mins, secs };
    }

    public static String nowUtc() {
        return toUtcString(new Date());
    }

    /**
     * Formats in GMT with a literal Z suffix, whatever the device zone is.
     */
    public static String toUtcString(Date date) {
        TimeZone tz = TimeZone.getTimeZone("GMT");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"); // Quoted "Z" to indicate UTC, no timezone offset
        df.setTimeZone(tz);
        return df.format(date);
    }

    public static long diffFromNow(String dateTime, Unit unitTo) {

        return diffFromNow(dateTime, unitTo, DATE_TIME_FORMAT);
    }

    /**
     * Now is formatted and then parsed back with the same format, so it loses any precision the
     * pattern lacks (milliseconds, with the default format) before the subtraction; the absolute
     * value hides which side is later.
     */
    public static long diffFromNow(String dateTime, Unit unitTo, SimpleDateFormat format) {

        String now = nowDateTime();

        return diffStrings(now, dateTime, unitTo, format);
    }

    public static long diffFromNow(Date date, Unit unitTo) {

        return diffDates(now(), date, unitTo);
    }

    public static long diffStrings(String date1, String date2, Unit unitTo) {

        return diffStrings(date1, date2, unitTo, DATE_TIME_FORMAT);
    }

    /**
     * The two parseMillis results are subtracted, converted and made positive, so two strings 90
     * seconds apart give 1 for MIN in either order; an unparsable string counts as -1.
     */
    public static long diffStrings(String date1, String date2, Unit unitTo, SimpleDateFormat format) {

        return Math.abs(convert(parseMillis(date1, format) - parseMillis(date2, format), unitTo));
    }

    public static long diffDates(Date date1, Date date2, Unit unitTo) {

        return Math.abs(convert(toMillis(date2) - toMillis(date1), unitTo));
    }

    public static String tomorrowFormatted(String format) {

        // A null or empty pattern returns an empty string before any formatting is done.
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        // tomorrow date
        Date nowDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String nowDActeStr = simpleDateFormat.format(nowDate);

        Calendar calendar1 = Calendar.getInstance();
        try {
            // Parsing today's formatted text again drops any field the pattern omits, so with
            // "yyyy-MM-dd" the calendar starts at local midnight; on a parse failure it keeps the
            // current time.
            calendar1.setTime(simpleDateFormat.parse(nowDActeStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //把日期往后增加一天.整数往后推,负数往前移动
        calendar1.add(Calendar.DAY_OF_YEAR, 1);
        //这个时间就是日期往后推一天的结果
        Date date2 = calendar1.getTime();
        return simpleDateFormat.format(date2);
    }

    public static String nowWithZone() {
        // The English locale keeps month and day names fixed, and Z prints the numeric zone
        // offset, such as +0800.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.ENGLISH);
        return dateFormat.format(new Date());
    }

    /**
     * Takes the instant from ServerTimeProvider instead of the device clock and prints its date in
     * GMT+08, which can differ from the local date near midnight.
     */
    public static String serverDateGmt8() {
        Date date = new Date(ServerTimeProvider.getInstance().getCurrentTime());
        final TimeZone utc8 = TimeZone.getTimeZone("GMT+08");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(utc8);
        return sdf.format(date);
    }

    /**
     * Uses the device clock and default zone, unlike serverDateGmt8.
     */
    public static String yesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    /**
     * Returns true when the server clock is later than lastCallTime by less than 500 ms. A
     * duplicate call leaves lastCallTime unchanged, so calls at 1000, 1300 and 1600 ms give false,
     * true, false. A zero or backward difference counts as a new call.
     */
    public static boolean isDuplicateCall(){
        long currentTime = ServerTimeProvider.getInstance().getCurrentTime();
        if(currentTime - lastCallTime > 0 && currentTime - lastCallTime < 500){
            return true;
        }else {
            lastCallTime = currentTime;
            return false;
        }
    }

    /** Told by {@link ServerClock} that the clock now follows the server: notes the synced time in the log. */
    public static void onTimeSynced(long currentTime) {
        Log.i("DateUtils3", "time synced with server: " + formatDateTime(currentTime));
    }
}
