/*
 * Produces a log line for the recommend-centre layout step from four scroll measurements captured
 * at construction, so the string is built only when invoked.
 */
package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.internal.Lambda

internal class LayoutScrollLogger(
    private val viewport: Int,
    private val scrollY: Int,
    private val viewBottom: Int,
    private val distanceToBottom: Int,
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "layoutRecommendCenter->viewport=$viewport scrollY=$scrollY viewBottom=$viewBottom " +
            "distanceToBottom=$distanceToBottom"
    }
}
