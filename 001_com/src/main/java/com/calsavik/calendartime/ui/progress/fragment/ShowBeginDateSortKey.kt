/*
 * Sort key by the bean's showBeginDate, with a missing bean or date counting as 0.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

val ShowBeginDateSortKey: (ScheduleRecordBean) -> Comparable<*>? =
    { bean ->
        bean.scheduleBean?.showBeginDate ?: 0L
    }
