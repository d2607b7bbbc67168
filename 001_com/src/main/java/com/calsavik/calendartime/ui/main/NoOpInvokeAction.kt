package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.Function0
import com.calsavik.calendartime.Lambda

/**
 * Shared callback that does nothing, for places that need an action but have nothing to run.
 */
internal object NoOpInvokeAction : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() = Unit
}
