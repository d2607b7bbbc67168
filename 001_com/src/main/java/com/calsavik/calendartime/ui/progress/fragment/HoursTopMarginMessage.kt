package com.calsavik.calendartime.ui.progress.fragment

import android.view.ViewGroup

/**
 * Builds the log message for the hours top margin update.
 */
class HoursTopMarginMessage (
    val params: ViewGroup.LayoutParams,
    val margin: Int
) : () -> String {
    /**
     * Reads params.height at call time, so the message shows the height when invoked, not when
     * constructed.
     */
    override fun invoke(): String = "updateHoursTopMargin hourParams.height = ${params.height}  margin = ${margin}"
}
