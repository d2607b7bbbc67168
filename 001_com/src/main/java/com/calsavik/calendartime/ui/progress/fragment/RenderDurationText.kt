/*
 * Reports milliseconds elapsed since start time d, recomputed per call.
 */
package com.calsavik.calendartime.ui.progress.fragment

class RenderDurationText(val d: Long) : () -> String {
    override fun invoke(): String {
        // Assumes d is an epoch-millisecond timestamp.
        val e = System.currentTimeMillis() - d
        return "渲染时长：time:${e}"

    }

}
