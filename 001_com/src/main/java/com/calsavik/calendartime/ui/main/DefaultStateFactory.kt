package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.GuideState

/**
 * Produces a new GuideState each time it is invoked, never a shared one.
 */
internal object DefaultStateFactory : () -> GuideState {

    override fun invoke(): GuideState = GuideState()
}
