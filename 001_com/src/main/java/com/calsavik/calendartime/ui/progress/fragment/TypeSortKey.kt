package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

/**
 * Sort key that orders by the raw type value.
 */
val TypeSortKey: (ScheduleRecordBean) -> Comparable<*>? =
    { bean ->
        bean.type
    }
