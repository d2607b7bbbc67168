/*
 * Builds a log message with the milliseconds elapsed since startTime, count, the number of ids to
 * delete and the added alarm count, reading addedAlarms through its Ref at call time.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import kotlin.jvm.internal.Ref

class AlarmDeleteLog(
    val startTime: Long,
    val count: Int,
    val deleteIds: List<Long>,
    val addedAlarms: Ref.ObjectRef<List<AlarmModel>>
) :
    () -> String {

    override fun invoke(): String {
        return "时长${System.currentTimeMillis() - startTime} ${count} 需要删除的个数 ${deleteIds.size}  添加 ${addedAlarms.element.size}"
    }
}
