/*
 * Sorts TermTable records by createTime, larger first; a null createTime counts as 0, so it goes
 * after any positive time.
 */
package com.calsavik.calendartime.ui.class_schedule.dao

import com.calsavik.calendartime.ui.class_schedule.model.TermTable

class CreateTimeDescComparator : Comparator<TermTable> {
    override fun compare(first: TermTable, second: TermTable): Int {
        //降序 数值 大的在前面
        return (-(first.createTime?:0L)).compareTo(-(second.createTime?:0L) )
    }

}
