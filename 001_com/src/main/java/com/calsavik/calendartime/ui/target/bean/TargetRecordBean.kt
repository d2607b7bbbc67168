package com.calsavik.calendartime.ui.target.bean

import com.calsavik.calendartime.ui.target.model.TargetModel

/** Row of a target list: a pair of recommended or normal templates (createBean), a title, or the list footer. */
class TargetRecordBean(
    var type: Int,
    var createBean: TargetCreateBean?,
    var targetModel: TargetModel?,
) {
    companion object {
        const val TARGET_LABEL = 0
        const val TARGET_TITLE_LABEL = 1
        const val TARGET_NULL = 2
        const val TARGET_RECOMMEND_LABEL = 3
    }
}
