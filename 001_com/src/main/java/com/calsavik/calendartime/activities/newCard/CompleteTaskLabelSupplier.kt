/*
 * Builds the label for completing a task, showing the current day.
 */
package com.calsavik.calendartime.activities.newCard

private object CompleteTaskLabelSupplier : () -> String {
    override fun invoke(): String = "完成${NewCardManager.currentDay} 任务"
}
