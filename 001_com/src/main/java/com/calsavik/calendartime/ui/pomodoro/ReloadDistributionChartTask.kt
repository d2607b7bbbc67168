/*
 * Reloads the distribution chart for the current trend date, forcing refresh.
 */
package com.calsavik.calendartime.ui.pomodoro

suspend fun PomodoroStatisticalFragment.reloadDistributionChartTask() {
    val trendDate = getTrendDate()
    reloadDistributionChart(trendDate, force = true)
}
