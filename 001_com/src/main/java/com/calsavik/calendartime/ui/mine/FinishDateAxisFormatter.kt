/*
 * Turns x-axis positions on the completion trend chart into date labels by using each position as
 * an index into the finish map's entries, in the map's iteration order. The label style follows
 * the fragment's date type, which is read again on every call.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.calsavik.calendartime.ui.schedule.bean.SchduleStatisticsCompleteTrendBean
import java.util.Date

/**
 * 时间轴转换成日期
 */
class FinishDateAxisFormatter(bean: SchduleStatisticsCompleteTrendBean,
                              private val fragment: OverviewStatisticsItemFragment
) : ValueFormatter() {

    /**
     * The non-null assertion throws when the formatter is built if finishMap is null, and an empty
     * map throws at first() on the next line.
     */
    val finishEntries = bean.finishMap?.toList()!!
    val startWeekDay = DateUtils.getMaxDayOfMonth(Date(finishEntries.first().first))

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val valueInt = value.toInt()
        return when (fragment.getDateType()) {
            0 -> {
                TimeUtils.getChineseWeekName(finishEntries[valueInt].first) + "\n" +
                        TimeUtils.formatTime( finishEntries[valueInt].first, "MM/dd")
            }
            1 -> {
                val dayOfMonth = TimeUtils.getDayOfMonth(finishEntries[valueInt].first)
                // With date type 1, only these days of the month, plus startWeekDay, get a label;
                // every other position, and any position whose formatting throws, gets an empty
                // string.
                if (arrayOf(1, 5, 10, 15, 20, 25, startWeekDay).contains(dayOfMonth)) {
                    try {
                        return TimeUtils.formatTime( finishEntries[valueInt].first, "MM/dd")!!
                    } catch (e: Exception) {
                    }
                }
                ""
            }
            else -> {
                val month = TimeUtils.getMonth(finishEntries[valueInt].first)
                month.toString()
            }
        }
    }
}
