package com.calsavik.calendartime.ui.schedule.bean

/** Completion trend of the statistics page: completed records per day start, and the chart title. */
class SchduleStatisticsCompleteTrendBean {
    var finishMap: MutableMap<Long, List<ScheduleRecordBean>>? = null
    var showTitle: String? = null
}
