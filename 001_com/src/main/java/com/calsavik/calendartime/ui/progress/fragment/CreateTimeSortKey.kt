/*
 * Sort key putting larger createTime values first by negating them; a missing time counts as 0.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean

val CreateTimeSortKey: (ScheduleRecordBean) -> Comparable<*>? =
    { bean ->
        -(bean.scheduleBean?.scheduleModel?.createTime ?: 0L)
    }
