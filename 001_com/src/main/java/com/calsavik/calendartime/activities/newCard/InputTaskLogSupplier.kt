/*
 * Builds a log message containing the entered task's string form.
 */
package com.calsavik.calendartime.activities.newCard

import com.calsavik.calendartime.TaskItem

private class InputTaskLogSupplier(private val task: TaskItem) : () -> String {
    override fun invoke(): String = "输入任务 ${task}"
}
