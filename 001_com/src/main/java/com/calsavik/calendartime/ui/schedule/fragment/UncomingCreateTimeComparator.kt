/*
 * Orders UncomingScheduleModel items by createTime descending by comparing negated values; a null
 * createTime counts as 0, sorting after any positive time.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

import java.util.Comparator

object UncomingCreateTimeComparator : Comparator<UncomingScheduleModel> {

    override fun compare(o1: UncomingScheduleModel, o2: UncomingScheduleModel): Int = compareValues(-(o1.createTime?: 0L),-(o2.createTime?: 0L))
}
