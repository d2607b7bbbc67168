/*
 * Builds a log message from the row index and the milliseconds elapsed since startTime.
 */
package com.calsavik.calendartime.ui.progress.fragment

class RenderTimeLog(private val index: Int, private val startTime: Long) : () -> String {
    override fun invoke(): String {
        return "渲染${index}：time:${System.currentTimeMillis() - startTime}"
    }
}
