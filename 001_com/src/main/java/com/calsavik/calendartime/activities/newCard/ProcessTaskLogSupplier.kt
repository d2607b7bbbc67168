/*
 * Builds a log message containing the processed task's string form.
 */
package com.calsavik.calendartime.activities.newCard

import com.calsavik.calendartime.TaskItem

private class ProcessTaskLogSupplier(private val task: TaskItem) : () -> String {
    override fun invoke(): String = "处理任务 ${task}"
}
