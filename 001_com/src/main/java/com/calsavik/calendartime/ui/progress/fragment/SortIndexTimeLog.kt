/*
 * Log message giving the sort step's index and the milliseconds elapsed since startTime.
 */
package com.calsavik.calendartime.ui.progress.fragment

class SortIndexTimeLog(
    private val index: Int,
    private val startTime: Long
) : () -> String {

    override fun invoke(): String {
        return "数据排序${index}：time:${System.currentTimeMillis() - startTime}"
    }
}
