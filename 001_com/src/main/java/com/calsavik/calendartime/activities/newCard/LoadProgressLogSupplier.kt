/*
 * Builds the log line for loading progress, with progress and current day.
 */
package com.calsavik.calendartime.activities.newCard

private class LoadProgressLogSupplier(private val progress: Int) : () -> String {
    override fun invoke(): String = "载入进度 ${progress} 天数 ${NewCardManager.currentDay}"
}
