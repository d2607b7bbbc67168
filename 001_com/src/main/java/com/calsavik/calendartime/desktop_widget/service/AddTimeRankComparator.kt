package com.calsavik.calendartime.desktop_widget.service

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import java.util.Comparator
import java.util.HashMap

// Orders by the rank stored for each add time; entries without a rank sort last.
class AddTimeRankComparator<T>(
    private val rankByAddTime: HashMap<Long?, Int>,
    private val selector: Function1<T, UncomingScheduleModel?>
) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        // A null model, a null add time or an unmapped add time all become Int.MAX_VALUE. The
        // map's key is nullable, so a null add time can still match an entry stored under null.
        val left = rankByAddTime[selector(a)?.addTime] ?: Int.MAX_VALUE
        val right = rankByAddTime[selector(b)?.addTime] ?: Int.MAX_VALUE
        // Among entries with equal rank, the order is left to the sort.
        return compareValues(left, right)
    }
}
