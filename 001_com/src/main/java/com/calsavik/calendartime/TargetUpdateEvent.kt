package com.calsavik.calendartime

import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean

/**
 * A target row asks to be checked in or undone (bean.cardTime: the day, or the day shown when null); forceCard
 * checks a count target in fully; needRefresh asks the list to reload after.
 */
class TargetUpdateEvent {
    var bean: TargetAimRecordBean? = null
    var forceCard: Boolean = false
    var needRefresh: Boolean = false
}
