package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/** One row of the schedule "more" menu: type picks the row kind, leftRes its icon, content its label; memo rows carry their memo, the project row its tags. */
class UncomingScheduleBean(
    val type: Int,
    val leftRes: Int,
    var content: String,
    val memosModel: MemosModel? = null,
    val childBean: ChildBean? = null,
    val tag: Any? = null
) {
    /** The project row's tag filter, carried as its [tag]. */
    val childSelTag: ScheduleFilter?
        get() = tag as? ScheduleFilter

    class ChildBean(val scheduleTags: MutableList<ScheduleTagTypeModel>)
}
