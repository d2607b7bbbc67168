package com.calsavik.calendartime.ui.progress.fragment

import android.view.ViewGroup
import com.calsavik.calendartime.ml3
import com.calsavik.calendartime.un4

/**
 * Builds the log message for the hours top margin update.
 */
class HoursTopMarginMessage (
    val params: ViewGroup.LayoutParams,
    val margin: Int
) : un4<String>(0), ml3<String> {
    /**
     * Reads params.height at call time, so the message shows the height when invoked, not when
     * constructed.
     */
    override fun invoke(): String = "updateHoursTopMargin hourParams.height = ${params.height}  margin = ${margin}"
}
