package com.calsavik.calendartime.ui.target.bean

import com.calsavik.calendartime.ui.target.model.TargetModel

/** Row of the target lists by state (in progress, not started, ended) or their empty state. */
data class TargetContentBean(val targetModel: TargetModel?, val type: Int) {
    companion object {
        const val TARGET_PENDING_TYPE = 0
        const val TARGET_NO_START_TYPE = 1
        const val TARGET_END_TYPE = 2
        const val TARGET_NODATA_TYPE = 3
    }
}
