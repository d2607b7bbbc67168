package com.calsavik.calendartime.ui.schedule.bean

import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel

/**
 * The finished schedules of 2023: all of them, the month ("yyyyMM") with the most and that month's, and per tag its
 * finished ones, the tag with the most first.
 */
class Max2023SchduleBean(
    var finishMoreIn2023List: List<ScheduleRecordBean>? = null,
    var finishMoreMonth: String? = null,
    var moreMonthFinishList: List<ScheduleRecordBean>? = null,
    var moreFinishInLabel: LinkedHashMap<ScheduleTagTypeModel, List<ScheduleRecordBean>>? = null,
)
