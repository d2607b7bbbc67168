package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

/**
 * A row of the schedule lists. type is the row kind (1 entry, 2 section header, 9 quadrant entry, ...);
 * state groups it (3 now, 4 pending, 5 finished, 20/21 target pending/done, ...); sourceType marks where an
 * entry came from (34 external calendar). isShow is the fold state of a group header (1 open, 0/-1 closed),
 * typeChildModel the rows folded under it, changeTime the yyyyMMdd day of a row without its own day header.
 */
data class ScheduleRecordBean @JvmOverloads constructor(
    var type: Int = 0,
    var scheduleBean: ScheduleAndBirthBean? = null,
    var timeBean: ScheduleTimeBean? = null,
    var state: Int = 0,
    var showYear: Boolean = false,
    var showDay: Boolean = false,
    var targetBean: TargetAimRecordBean? = null,
    var sourceType: Int = 0,
    var isShow: Int = 0,
    var typeChildModel: MutableList<ScheduleRecordBean>? = null,
    var changeTime: String? = null
) {
    /** Picked in the list's multi-select (edit) mode. */
    var select: Boolean = false
    /** The week's note text, on the note row of the week-notes list. */
    var scheduleWeekNote: String? = null
    /** The row's tag, looked up once by the week view to colour the row. */
    var scheduleTagTypeModel: com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel? = null
    /** The type of the group header a folded row belongs to; null for a row outside a group. */
    var childType: Int? = null

    /** Whether the occurrence shown (scheduleBean.showBeginDate) of the schedule or to-do is finished. */
    fun scheduleCompleted(): Boolean {
        val bean = scheduleBean ?: return false
        val day = (bean.showBeginDate ?: bean.scheduleModel?.showBeginDate)
            ?.let { java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault()).format(it) }
        bean.scheduleModel?.let { m ->
            return if (m.repeatType == null || m.repeatType == com.calsavik.calendartime.RepeatType.NONE.value) m.finished == 1
            else day != null && m.finishedListingDateString.orEmpty().split(",").contains(day)
        }
        return bean.uncomingModel?.finished == 1
    }
}
