/*
 * Pages through weeks for a day view, one RecyclerView item per week, from the week of 1 Jan 1900
 * through the week of 31 Dec 2099. Each holder builds seven columns once, each with a title, a day
 * number and a secondary text line, and reads its label order and filter flag from preferences at
 * that time. On bind, a position becomes a week by adding that many weeks to the aligned start
 * date. Each day is then styled as the fragment's selected day, today, or neither. A tap on a
 * column passes that day's time to fragment.setCurrentTime. formatDate fills the secondary line
 * through a HolidayFeature implementation.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.HolidayFeature
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.progress.fragment.DayViewFragment
import java.util.Date

class DayViewTopWeekAdapter(var mContext: Context, var fragment: DayViewFragment) : RecyclerView.Adapter<DayViewTopWeekAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(mContext)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_day_view_top_week_page_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * realPosition is used directly as a week offset; for example, position 3 shows the aligned
     * start date plus three weeks.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, realPosition: Int) {
        var startDate = DateUtils.createDate(1900, 1, 1)
        startDate = DateUtils.withDayOfWeek(startDate, 1)
        val offsetWeeks = realPosition
        startDate = DateUtils.addWeeks(startDate, offsetWeeks)
        for (view in viewHolder.titleViews) {
            // The two labels were captured before any rotation, so matching by text colors the
            // same two titles whatever order the columns are in.
            if (view.text == viewHolder.saturdayLabel || view.text == viewHolder.sundayLabel) {
                view.setTextColor(ColorUtils.getColor(mContext, R.color.a1_theme_main))
            } else {
                view.setTextColor(ColorUtils.getColor(mContext, R.color.a4_font_secondary))
            }
        }
        viewHolder.dayViews.forEachIndexed { index, view ->
            val dateOfDay = DateUtils.addDays(startDate, if (viewHolder.startDayOffset == 0) index - 1 else index)
            view.text = DateUtils.getDayOfMonth(dateOfDay).toString()
            // The selected day is checked first, so when today is also selected it gets the filled
            // circle and white text rather than the today style.
            when {
                DateUtils.isSameDay(dateOfDay, Date(fragment.getCurrentTime())) -> {
                    view.setBackgroundResource(R.drawable.bg_aim_circle)
                    view.setTextColor(ColorUtils.getColor(mContext, R.color.text_white))
                }
                DateUtils.isSameDay(Date(), dateOfDay) -> {
                    view.setTextColor(ColorUtils.getColor(mContext, R.color.a1_theme_main))
                    view.setBackgroundResource(R.drawable.bg_aim_circle_normal)
                }
                else -> {
                    // Clears the background and color a recycled view may carry from an earlier
                    // week.
                    view.setBackgroundResource(0)
                    view.setTextColor(ColorUtils.getColor(ZjzyApplication.INSTANCE.getContext(), R.color.a2_font_main))
                }
            }
            // Outside the USA region, today's number is replaced by the "now" string, including
            // when today is also selected.
            if (DateUtils.isSameDay(Date(), dateOfDay)) {
                if (Internationalization.getRegion(true) != Region.USA) {
                    view.text = mContext.getString(R.string.now)
                }
            }
            // 设置点击事件，跳转到某一天
            viewHolder.weekContainers[index].setOnClickListener { fragment.setCurrentTime(dateOfDay.time) }
        }
        // Uses the same index offset as the day loop, so each secondary text belongs to the date
        // shown above it.
        viewHolder.lunarViews.forEachIndexed { index, view ->
            val extraDate = if (viewHolder.startDayOffset == 0) index - 1 else index
            val offset = formatDate(DateUtils.addDays(startDate, extraDate).time, viewHolder.monthFilterEnabled)

            // The array is read again for each of the seven columns on every bind. Text found in
            // it is drawn in the secondary color; any other text uses the theme color.
            val lunarList = ZjzyApplication.INSTANCE.getContext().resources.getStringArray(R.array.lunar_str)
            val isDateStringInList = lunarList.contains(offset)
            val colorId = if (isDateStringInList) {
                R.color.a4_font_secondary
            } else {
                R.color.a1_theme_main
            }
            view.setTextColor(ColorUtils.getColor(ZjzyApplication.INSTANCE.getContext(), colorId))
            view.text = offset
        }
    }

    /**
     * Both ends are aligned the same way, and the +1 makes the count include both the first and
     * the last week.
     */
    override fun getItemCount(): Int {
        var endDate = DateUtils.createDate(2099, 12, 31)
        endDate = DateUtils.withDayOfWeek(endDate, 1)
        var startDate = DateUtils.createDate(1900, 1, 1)
        startDate = DateUtils.withDayOfWeek(startDate, 1)
        return DateUtils.weeksBetween(startDate, endDate) + 1
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleViews = mutableListOf<TextView>()
        var dayViews = mutableListOf<TextView>()
        var lunarViews = mutableListOf<TextView>()
        var weekContainers = mutableListOf<LinearLayout>()
        var saturdayLabel = "一"
        var sundayLabel = "日"
        var monthFilterEnabled = false
        var startDayOffset = 0

        init {
            // The preference is a comma-separated list: "1,3" enables the filter, while "13" does
            // not. It is read only when the holder is created, so a later change reaches only new
            // holders.
            monthFilterEnabled = SpManager.getMonthViewFilter().split(",").contains("3")

            val weekDaysRes = R.array.week_mon_start

            val weekDays = ZjzyApplication.INSTANCE.getContext().resources.getStringArray(weekDaysRes)
            // Taken from indices 5 and 6 before the rotation below, so bind can find these two
            // titles by text.
            saturdayLabel = weekDays[5]
            sundayLabel = weekDays[6]
            startDayOffset = SpManager.getCalendarStartDate()
            // A value of 0 rotates the labels right by one, moving the last entry to the front;
            // onBindViewHolder shifts each date by one day to match.
            if (startDayOffset == 0) {
                val temp = weekDays[weekDays.size - 1]
                for (i in weekDays.size - 1 downTo 1) {
                    weekDays[i] = weekDays[i - 1]
                }
                weekDays[0] = temp
            }
            val weekLayoutIds = listOf(
                R.id.day1,
                R.id.day2,
                R.id.day3,
                R.id.day4,
                R.id.day5,
                R.id.day6,
                R.id.day7
            )
            val count = 8
            // i runs from 1 to 7 and maps to day1 through day7, so the four lists each get seven
            // entries in column order.
            for (i in 1 until count) {
                val weekday = view.findViewById<LinearLayout>(weekLayoutIds[i - 1])!!
                weekContainers.add(weekday)
                val weekTitleView = weekday!!.findViewById<TextView>(R.id.tv_item_week_title)!!
                val weekDayView = weekday!!.findViewById<TextView>(R.id.tv_item_week_day)!!
                val weekLunarView = weekday!!.findViewById<TextView>(R.id.view_item_week_lunar)!!

                weekTitleView!!.text = weekDays[i - 1]
                titleViews.add(weekTitleView)
                dayViews.add(weekDayView)
                lunarViews.add(weekLunarView)
            }
        }
    }

    /**
     * With the filter off, the label for the full timestamp comes from the implementation
     * requested with false. With it on, the year, month and day are extracted and passed to
     * getLunarText of the implementation requested with true.
     */
    fun formatDate(date: Long, monthFilterEnabled: Boolean): String {

        if (!monthFilterEnabled) {
            val holidayService = Internationalization.getImplementation(HolidayFeature::class.java, false)
            return holidayService.getDateLabel(date)
        }
        val year = TimeUtils.getYear(date)
        val month = TimeUtils.getMonth(date)
        val day = TimeUtils.getDayOfMonth(date)
        val holidayService = Internationalization.getImplementation(HolidayFeature::class.java, true)
        return holidayService.getLunarText(year, month, day)
    }
}
