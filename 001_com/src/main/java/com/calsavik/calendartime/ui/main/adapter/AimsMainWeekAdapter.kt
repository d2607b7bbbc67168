/*
 * Pages a RecyclerView one week per item, Monday first, over a range bounded by 1900-01-01 and
 * 2099-12-31. Each holder caches the seven day columns of item_week_page_layout and writes the
 * weekday titles once. onBindViewHolder then works out the page's Monday from the position in the
 * fragment's time zone. It shifts each day into the device time zone through
 * ScheduleModel.timeCorrect and fills in the day number, holiday badge and highlight. The fragment
 * supplies the time zone and selected time, and receives day taps through selectDay.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Region
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.ui.main.fragment.AimsMainFragment
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.Date
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone

/**
 * 目标主页的周分页适配器，每页显示从周一开始的七天
 */
class AimsMainWeekAdapter(mContext: Context, fragment: AimsMainFragment) :
    RecyclerView.Adapter<AimsMainWeekAdapter.ViewHolder>() {
    var context: Context = mContext
    /**
     * Read on every bind for timeZoneId and getSelectTime, and called back through selectDay when
     * a day row is tapped.
     */
    var fragment: AimsMainFragment = fragment
    private val inflater: LayoutInflater
    /**
     * Has no backing field, so each read rebuilds both bounds and recounts the weeks through
     * DateUtils; the +1 makes the count include the last Monday's week as well as the first.
     */
    private val numItems: Int
        get() {
            val dateMin = DateUtils.createDate(1900, 1, 1)
            val dateMax = DateUtils.createDate(2099, 12, 31)
            val mondayMin = DateUtils.withDayOfWeek(dateMin, DateTimeConstants.MONDAY)
            val mondayMax = DateUtils.withDayOfWeek(dateMax, DateTimeConstants.MONDAY)
            return DateUtils.weeksBetween(mondayMin, mondayMax) + 1
        }

    init {
        inflater = LayoutInflater.from(mContext)
    }

    override fun getItemCount(): Int {
        return numItems
    }

    /**
     * Inflates without attaching, because RecyclerView adds the page to parent itself; the
     * ViewHolder init then wires up the seven columns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val pageView = inflater.inflate(R.layout.item_week_page_layout, parent, false)
        val pageHolder = ViewHolder(pageView)
        return pageHolder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, realPosition: Int) {
        // Load the new data into the existing page
        val zone = DateTimeZone.forID(fragment.timeZoneId)
        // Position 0 is the week that 1900-01-01 falls in, the same lower bound numItems counts
        // from; the date is built at midnight in the fragment's zone, not the device's.
        var tmpWeekDate: DateTime = DateTime(1900, 1, 1, 0, 0, 0, zone)
        // Joda numbers Monday as 1, so this moves back to the Monday of the same ISO week only
        // when the start day is not already a Monday.
        if (tmpWeekDate.dayOfWeek != 1) {
            tmpWeekDate = tmpWeekDate.withDayOfWeek(DateTimeConstants.MONDAY)
        }
        // For example, position 3 lands on the Monday three weeks after the start week.
        tmpWeekDate = tmpWeekDate.plusWeeks(realPosition)
        var index = 0
        for (h in viewHolder.titleViews) {

            // Columns 5 and 6, the last two in the Monday-first row, take the theme colour; every
            // title is recoloured on each bind.
            if (index >= 5) {
                h.setTextColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            } else {
                h.setTextColor(ColorUtils.getColor(context, R.color.a4_font_secondary))
            }
            index++
        }
        index = 0
        for (tmpLayout in viewHolder.dayViews) {
            val tvdaytitle = tmpLayout.findViewById<TextView>(R.id.tv_item_week_day)!!
            val holidayInfo = tmpLayout.findViewById<TextView>(R.id.holidayInfo)!!
            // Index 0 to 6 steps from Monday to Sunday of this page, still in the fragment's zone.
            val tmpDate = tmpWeekDate.plusDays(index)
            val selectMills = tmpDate.millis
            // 按当前时区校正日期
            val selectMillsCorrect = ScheduleModel.timeCorrect(
                selectMills,
                fragment.timeZoneId,
                com.calsavik.calendartime.TimeUtils.getTimeZoneId()
            ) ?: selectMills
            // If timeCorrect returns null, the uncorrected millis are kept; every later check on
            // this day uses this corrected instant.
            val tmpDateCorrect = Date(selectMillsCorrect)

            tvdaytitle.text = DateUtils.getDayOfMonth(tmpDateCorrect).toString()
            val isHoliday = com.calsavik.calendartime.TimeUtils.isHoliday(tmpDateCorrect.time)
            val isMakeupWorkday = com.calsavik.calendartime.TimeUtils.isMakeupWorkday(tmpDateCorrect.time)
            // A day flagged both ways shows the makeup-workday badge, because isMakeupWorkday is
            // tested first; otherwise the badge is set to gone, so a recycled page keeps no stale
            // badge.
            if (isHoliday || isMakeupWorkday) {
                ViewUtils.setVisible(holidayInfo)
                if (isMakeupWorkday) {
                    holidayInfo.text = "班"
                    holidayInfo.setBackgroundResource(R.drawable.bg_holiday_ban)
                } else {
                    holidayInfo.text = "休"
                    holidayInfo.setBackgroundResource(R.drawable.bg_holiday_xiu)
                }
            } else {
                ViewUtils.setGone(holidayInfo)
            }
            // The selected day wins over today and gets the filled circle with white text. Today
            // otherwise gets the outlined circle in the theme colour, and other days get
            // background 0 to clear whatever a recycled view carried.
            if (DateUtils.isSameDay(tmpDateCorrect, Date(fragment.getSelectTime()))) {
                tvdaytitle.setBackgroundResource(R.drawable.bg_aim_circle)
                tvdaytitle.setTextColor(context.getColorInt(R.color.a13_allways_white))
            } else {
                if (!DateUtils.isSameDay(Date(), tmpDateCorrect)) {
                    //其他日期
                    tvdaytitle.setBackgroundResource(0)
                    tvdaytitle.setTextColor(ColorUtils.getColor(context, R.color.a2_font_main))
                } else {
                    tvdaytitle.setTextColor(ColorUtils.getColor(context, R.color.a1_theme_main))
                    tvdaytitle.setBackgroundResource(R.drawable.bg_aim_circle_normal)
                }

            }

            // Runs after the number was written, so it replaces today's number with the now string
            // in every region except Region.USA.
            if (DateUtils.isSameDay(Date(), tmpDateCorrect)) {
                if (Internationalization.getRegion(true) != Region.USA)
                    tvdaytitle.text = context.getString(R.string.now)
            }

            // Captures this iteration's tmpDateCorrect, so each row reports its own day to the
            // fragment.
            val dayClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    fragment.selectDay(tmpDateCorrect.time)
                }
            }
            // rowViews, titleViews and dayViews share indexes, so index picks the whole column
            // whose day was just filled.
            viewHolder.rowViews.get(index).setOnClickListener(dayClickListener)
            index++
        }
    }

    /**
     * week page
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Three lists kept in step: position i holds the title, day cell and clickable row of
         * column i.
         */
        var titleViews: MutableList<TextView> = mutableListOf()
        var dayViews: MutableList<FrameLayout> = mutableListOf()
        var rowViews: MutableList<LinearLayout> = mutableListOf()


        /**
         * Titles come from the application's resources and are set only here, so binding never
         * rewrites their text.
         */
        init {
            // get views
            var titleStrings: Array<String> =
                ZjzyApplication.INSTANCE.appContext.getResources().getStringArray(R.array.week_mon_start)
            val layoutids = listOf(
                R.id.day1,
                R.id.day2,
                R.id.day3,
                R.id.day4,
                R.id.day5,
                R.id.day6,
                R.id.day7
            )
            // The week_mon_start array needs at least seven entries, and each of day1 to day7 must
            // contain tv_item_week_title and dayView, or the index or the !! casts throw.
            for (i in 1..7) {
                var layoutRow = view.findViewById<LinearLayout>(layoutids[i - 1])!!
                rowViews.add(layoutRow)
                var tmpView = layoutRow.findViewById<TextView>(R.id.tv_item_week_title)!!
                var dayView = layoutRow.findViewById<FrameLayout>(R.id.dayView)!!
                tmpView.text = titleStrings[i - 1]
                titleViews.add(tmpView)
                dayViews.add(dayView)
            }
        }
    }
}
