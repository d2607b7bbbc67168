/*
 * Reloads the statistics for the current trend date, forcing a refresh.
 */
package com.calsavik.calendartime.ui.pomodoro

suspend fun PomodoroStatisticalFragment.reloadStatisticsTask() {
    val trendDate = getTrendDate()
    reloadStatistics(trendDate, force = true)
}
