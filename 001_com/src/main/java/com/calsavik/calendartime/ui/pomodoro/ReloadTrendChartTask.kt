/*
 * Reloads the trend chart for the current trend date, forcing refresh.
 */
package com.calsavik.calendartime.ui.pomodoro

suspend fun PomodoroStatisticalFragment.reloadTrendChartTask() {
    val trendDate = getTrendDate()
    reloadTrendChart(trendDate, force = true)
}
