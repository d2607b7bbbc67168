package com.calsavik.calendartime

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsBean

/**
 * The time-assistant cards (CalendarStatisticsDao): their push alarms, the red dot shown while a pushed card is newer
 * than the last visit to the card list, and the card rows (a group title with its count, then the titles).
 */
object CalendarStatisticsUtil {
    private const val DOT_TIME_KEY = "key_calendar_statistics_dot_time"

    /** Schedules the push alarms of the cards still to come. */
    @JvmStatic
    fun rescheduleNotifyTask() {
        DbHelper.getCalendarStatisticsDao()?.loadLastAlarm(null)
    }

    /** After the daily push settings change. */
    @JvmStatic
    fun refresh() = rescheduleNotifyTask()

    /** The card list was seen at [time]: cards pushed up to then no longer show the dot. */
    @JvmStatic
    fun setStatisticsDotTime(time: Long) = SpManager.setCommontLong(DOT_TIME_KEY, time)

    @JvmStatic
    fun updateStatisticsDotState(time: Long) = setStatisticsDotTime(time)

    @JvmStatic
    fun shouldShowStatisticsDot(): Boolean {
        val now = System.currentTimeMillis()
        val newest = DbHelper.getCalendarStatisticsDao()?.query(CalendarStatisticsBean())
            ?.mapNotNull { it.addTime }?.filter { it <= now }?.maxOrNull() ?: return false
        return newest > SpManager.getCommontLong(DOT_TIME_KEY, 0L)
    }

    @JvmStatic
    fun hasRedDot() = shouldShowStatisticsDot()

    /** A group title: "[text]  [count]"; a tap runs [onClick]. */
    @JvmStatic
    fun createTitleView(context: Context, text: String, count: Int, onClick: View.OnClickListener): View =
        TextView(context).apply {
            this.text = "$text  $count"
            setTypeface(typeface, Typeface.BOLD)
            setPadding(0, dipToPx(8f), 0, dipToPx(4f))
            setOnClickListener(onClick)
        }

    /** The titles of a group, one line each. */
    @JvmStatic
    fun createContentView(context: Context, titles: List<*>): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            titles.forEach { addView(TextView(context).apply { text = "· $it"; setPadding(0, dipToPx(2f), 0, dipToPx(2f)) }) }
        }
}
