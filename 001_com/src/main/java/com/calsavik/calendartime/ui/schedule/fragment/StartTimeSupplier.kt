package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.Function0
import com.calsavik.calendartime.Lambda
import com.calsavik.calendartime.Ref

internal class StartTimeSupplier(
    private val timeRef: Ref.LongRef
) : Lambda<Long>(0), Function0<Long> {
    /**
     * Reads the ref at call time, so later writes to it are seen.
     */
    override fun invoke(): Long = timeRef.element
}
