/*
 * Supplies three yearly preset entries, styling for today and day-cell text, and a label for each
 * day. A label is looked up first among fixed month-day festivals from a string array. If none
 * matches, it is looked up among weekday-based festivals, which are computed once per year into
 * lunarCache. Each cached entry is a date key followed by a name, and the lookup strips the key
 * off the matching entry. Lunar-line text comes from LunarCalendar2 and is shown only when the
 * month-view filter lacks "3".
 */
package com.calsavik.calendartime

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import org.joda.time.DateTime
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

class USProvider : HolidayFeature() {

    /**
     * This is read once on first access, so later changes to the month-view filter are not seen
     * here; setLunarText reads the preference on every call instead.
     */
    private val isMonthFilterHidden by lazy {
        SpManager.getMonthViewFilter().split(",").contains("3")
    }

    private val specialFestivalNames: Array<String> by lazy {
        ZjzyApplication.getAppContext().resources.getStringArray(R.array.special_festivals_usa)
    }

    /**
     * Maps a year to its computed festival entries; findFestivalText fills it on demand and
     * nothing clears it.
     */
    @SuppressLint("UseSparseArrays")
    private val lunarCache = LinkedHashMap<Int, ArrayList<String>>()

    private val festivalNames: Array<String> by lazy {
        ZjzyApplication.getAppContext().resources.getStringArray(R.array.solar_festival_usa)
    }

    /**
     * Each preset repeats yearly, is not lunar, and has its reminder switched on for 09:00.
     */
    override fun getHolidays(): List<LastDayModel> = listOf(
        LastDayModel(-28800000L, 0L, "New Year's Day", "2021-01-01", 0, DateCalculator.repeatYearly(), remindTypeString = "当天", remindTime = "09:00", isRemind = 1, isLunar = 0, state = 0, delState = 0),
        LastDayModel(-28799000L, 0L, "All Saints Day", "2021-11-01", 0, DateCalculator.repeatYearly(), remindTypeString = "当天", remindTime = "09:00", isRemind = 1, isLunar = 0, state = 0, delState = 0),
        LastDayModel(-28798000L, 0L, "Christmas Day", "2021-12-25", 0, DateCalculator.repeatYearly(), remindTypeString = "当天", remindTime = "09:00", isRemind = 1, isLunar = 0, state = 0, delState = 0)
    )

    override fun isLunarEnabled(): Boolean = true

    /**
     * Returns a fixed-date festival if one matches, else a computed one, else an empty string.
     */
    override fun getDateLabel(timestamp: Long): String {
        return getLunarText2(
            TimeUtils.getYear(timestamp),
            TimeUtils.getMonth(timestamp),
            TimeUtils.getDayOfMonth(timestamp)
        )
    }

    override fun setNowText(textView: TextView) {
        val date = Date()
        textView.text = TimeUtils.getDayOfMonth(date.time).toString()
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
        textView.setTypeface(FontProvider.getTypeface(ZjzyApplication.getAppContext()), Typeface.BOLD)
        // The today marker image is looked up in the same parent. A missing or non-ViewGroup
        // parent throws, and the exception is ignored, so only the text styling is applied.
        try {
            val parent = textView.parent
            val todayImage = (parent as ViewGroup).findViewById<View>(R.id.otherCountryTodayImage) as ImageView?
            if (todayImage != null) {
                todayImage.alpha = 1f
                ViewUtils.tintImageView(todayImage, com.calsavik.calendartime.R.color.a2_font_main)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Only sets the day number; the size, typeface and image tint stay as they are.
     */
    override fun setNowTextAt(time: DateTime, textView: TextView) {
        textView.text = time.dayOfMonth.toString()
    }

    override fun isTodayLabelEnabled(): Boolean = false

    override fun isLunarAvailable(): Boolean = false

    override fun setTodayText(textView: TextView) {
        textView.text = textView.context.getString(R.string.text_today)
    }

    override fun resetText(textView: TextView) {
        textView.setTextColor(ColorUtils.getColor(textView.context, R.color.a1_theme_main))
    }

    override fun getLunarText(year: Int, month: Int, day: Int): String =
        LunarCalendar2.getOnlyLunarText(year, month, day)


    override fun setLunarText(timestamp: Long, textView: TextView) {
        // When the filter contains "3", the view is left untouched and keeps whatever visibility
        // and text it already had.
        if (!(SpManager.getMonthViewFilter().split(",").contains("3"))) {
            ViewUtils.setVisible(textView)
            val lunarText = LunarCalendar2.getLunarText(
                TimeUtils.getYear(timestamp),
                TimeUtils.getMonth(timestamp),
                TimeUtils.getDayOfMonth(timestamp)
            )
            textView.setTextColor(
                ColorUtils.getColor(
                    ZjzyApplication.getAppContext(),
                    R.color.a1_theme_main
                )
            )
            textView.text = lunarText
        }
    }


    private fun getLunarText2(year: Int, month: Int, day: Int): String {
        // A fixed-date festival wins over a computed one that falls on the same day.
        val festival = findSolarFestival(month, day)
        if (!festival.isNullOrEmpty()) return festival
        val festival2 = findFestivalText(year, month, day)
        return if (TextUtils.isEmpty(festival2)) "" else festival2
    }

    // 计算该年份日期不固定的节日，每项为日期键 + 节日名
    private fun buildFestivalList(year: Int): ArrayList<String> {
        // Builds ten entries in a fixed order and reads specialFestivals indices 0 through 9, so
        // that array needs at least ten items.
        val festivals = ArrayList<String>()
        val calendar = Calendar.getInstance()
        val specialFestivals = getSpecialFestivals()
        // Calendar months are zero-based, so 4 is May while the keys use 5. This finds the second
        // Sunday: if May 1 is a Sunday (1), the day is 9 - 1 = 8; if it is a Monday (2), the day
        // is 16 - 2 = 14.
        calendar[year, 4] = 1
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        var day = 8 - dayOfWeek
        if (day == 7) {
            day = 9 - dayOfWeek
            festivals.add(LunarCalendar2.formatDateKey(year, 5, day) + specialFestivals[0])
        } else {
            day = 16 - dayOfWeek;
            festivals.add(LunarCalendar2.formatDateKey(year, 5, day) + specialFestivals[0])
        }
        calendar[year, 5] = 1
        val juneDayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        // This finds the third Sunday of June: if June 1 is a Sunday, the day is 16 - 1 = 15; if
        // it is a Monday, the day is 23 - 2 = 21.
        day = 8 - juneDayOfWeek
        if (day == 7) {
            day = 16 - juneDayOfWeek
            festivals.add(LunarCalendar2.formatDateKey(year, 6, day) + specialFestivals[1])
        } else {
            day = 23 - juneDayOfWeek;
            festivals.add(LunarCalendar2.formatDateKey(year, 6,day) + specialFestivals[1])
        }
        calendar[year, 10] = 1
        val novemberDayOfWeek = calendar[Calendar.DAY_OF_WEEK]
        // This finds the fourth Thursday of November. A Friday or Saturday start (8 - day <= 2)
        // gives 34 - 6 = 28 or 34 - 7 = 27; a Thursday start gives 27 - 5 = 22.
        day = 8 - novemberDayOfWeek
        if (day <= 2) {
            day = 34 - novemberDayOfWeek
            festivals.add(LunarCalendar2.formatDateKey(year, 11,day) + specialFestivals[2])
        } else {
            day = 27 - novemberDayOfWeek;
            festivals.add(LunarCalendar2.formatDateKey(year, 11,day) + specialFestivals[2])
        }
        // Third Monday of January here, then the third Monday of February.
        day = computeNthWeekday(calendar, year, 0, 1, 2, 2)
        festivals.add(LunarCalendar2.formatDateKey(year, 1,day) + specialFestivals[3])
        day = computeNthWeekday(calendar, year, 1, 1, 2, 2)
        festivals.add(LunarCalendar2.formatDateKey(year, 2,day) + specialFestivals[4])
        // This finds the first Sunday on or after March 21, which stays in March because it is at
        // most March 27.
        day = computeNthWeekday(calendar, year, 2, 21, 0, 1)
        festivals.add(LunarCalendar2.formatDateKey(year, 3,day) + specialFestivals[5])
        // This depends on the calendar still holding that Sunday. Two days back is at least March
        // 19, so the roll never wraps within the month.
        calendar.roll(Calendar.DAY_OF_MONTH, -2)
        festivals.add(LunarCalendar2.formatDateKey(year, 3,calendar[Calendar.DAY_OF_MONTH]) + specialFestivals[6])
        // The fields are set one by one, so getActualMaximum reads the length of May, which is 31.
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = 4
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(
            Calendar.DAY_OF_MONTH
        )
        day = calendar[Calendar.DAY_OF_WEEK]
        // Moves back to the last Monday. If May 31 is a Wednesday (4), the roll is 2 - 4 = -2, to
        // the 29th; if it is a Sunday (1), the roll is -5 - 1 = -6, to the 25th.
        val offset = if (day >= 2) 2 - day else -5 - day
        calendar.roll(Calendar.DAY_OF_MONTH, offset)
        festivals.add(LunarCalendar2.formatDateKey(year, 5,calendar[Calendar.DAY_OF_MONTH])+ specialFestivals[7])
        // First Monday of September here, then the second Monday of October.
        day = computeNthWeekday(calendar, year, 8, 1, 0, 2)
        festivals.add(LunarCalendar2.formatDateKey(year, 9,day) + specialFestivals[8])
        day = computeNthWeekday(calendar, year, 9, 1, 1, 2)
        festivals.add(LunarCalendar2.formatDateKey(year, 10,day) + specialFestivals[9])
        return festivals
    }

    /**
     * 查找阳历节日
     *
     * @param month 月
     * @param day   日
     * @return String 阳历节日或空字符串
     */
    private fun findSolarFestival(month: Int, day: Int): String {
        val key = LunarCalendar2.formatMonthDayKey(month, day)
        // The first array entry that contains the month-day key wins, and the name is whatever
        // remains after that key is removed.
        for (festival in festivalNames) {
            if (festival.contains(key)) {
                return festival.replace(key, "")
            }
        }
        return ""
    }

    private fun findFestivalText(year: Int, month: Int, day: Int): String {
        // Each year is computed at most once.
        if (!lunarCache.containsKey(year)) {
            lunarCache[year] = buildFestivalList(year)
        }
        val festivals = lunarCache[year]!!
        // A match requires the output of formatDateKey(year, m, d) to contain the year followed by
        // formatMonthDayKey(m, d).
        val key = year.toString() + LunarCalendar2.formatMonthDayKey(month, day)
        for (festival in festivals) {
            if (festival.contains(key)) {
                return festival.replace(key, "")
            }
        }
        return ""
    }

    // 从给定日期起移到第一个星期 firstCode，再往后推 weekUnit 周，返回当月日期
    private fun computeNthWeekday(calendar: Calendar, year: Int, month: Int, day: Int, weekUnit: Int, firstCode: Int): Int {
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = day
        // Moves forward to the first day whose DAY_OF_WEEK equals firstCode. With firstCode 2 and
        // a Wednesday (4), dayOffset is -1, so 6 - 1 = 5 days are added; a day that already
        // matches gets 0.
        val dayOffset = firstCode - calendar[Calendar.DAY_OF_WEEK] + 1
        calendar.add(Calendar.DAY_OF_MONTH, (if (dayOffset <= 0) dayOffset + 7 else dayOffset) - 1)
        // Adding weekUnit weeks turns the first match into the (weekUnit + 1)th.
        calendar.add(Calendar.WEEK_OF_MONTH, weekUnit)
        return calendar[Calendar.DAY_OF_MONTH]
    }

    private fun getSpecialFestivals(): Array<String> = specialFestivalNames
}
