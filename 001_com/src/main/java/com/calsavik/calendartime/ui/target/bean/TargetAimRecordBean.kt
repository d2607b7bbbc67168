package com.calsavik.calendartime.ui.target.bean

import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel

/**
 * One row of the Targets home list: type picks the cell (a target, the "done" title, the empty state, the footer),
 * state whether the target is still pending or checked in on the shown day. cardTime is the day a check-in from
 * another screen applies to; sort the position saved in tb_target_sort.
 */
class TargetAimRecordBean(
    var type: Int,
    var targetModel: TargetModel?,
    var targetCountRecordModel: TargetCountRecordModel?,
    var state: Int,
    @set:JvmName("updateInvisible") var isInvisible: Boolean = false,
    var cardTime: Long? = null,
    var sort: Int = 0,
) : java.io.Serializable {
    /** Hides the row while its bitmap copy is animated to a new place. */
    fun setInvisible(invisible: Boolean) {
        isInvisible = invisible
    }

    companion object {
        const val TARGET_LABEL = TargetRecordBean.TARGET_LABEL
        const val TARGET_TITLE_LABEL = TargetRecordBean.TARGET_TITLE_LABEL
        const val TARGET_NO_DATA = 4
        const val TARGET_PENDING = 0
        const val TARGET_COMPLETE = 1
    }
}
