/*
 * Produces, when invoked, the fragment's log tag, two spaces, then a fixed note that task data is
 * loading.
 */
package com.calsavik.calendartime.ui.schedule.fragment

/**
 * 打印日志
 */
internal class LoadTaskDataLog(val fragment: FourQuadrantScheduleFragment):Function0<String> {
    override fun invoke(): String {
        return "${fragment.getLogTag()}  载入任务数据"
    }

}
