package com.calsavik.calendartime.ui.pomodoro

import kotlin.Function0 as ml3
import kotlin.jvm.internal.Lambda as un4

internal class LayoutScrollLogger(
    private val viewport: Int,
    private val scrollY: Int,
    private val viewBottom: Int,
    private val distanceToBottom: Int,
) : un4<String>(0), ml3<String> {
    override fun invoke(): String {
        // Only formats the four values captured at construction; nothing is read at call time.
        return "layoutRecommendCenter->viewport=$viewport scrollY=$scrollY viewBottom=$viewBottom " +
            "distanceToBottom=$distanceToBottom"
    }
}
