/*
 * Sort key that negates addTime, so ascending order lists later add times first; any null in the
 * chain throws NullPointerException.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * 目标添加时间取负值，缺失时抛出异常
 * 取负后升序即为降序：最新在前
 */
object TargetAddTimeDescKey : (ScheduleRecordBean) -> Comparable<*>? {
    override fun invoke(it: ScheduleRecordBean): Comparable<*>? =
        -(it.targetBean?.targetModel?.addTime!!)
}
