/*
 * Returns a new default GuideState each time it is invoked.
 */
package com.calsavik.calendartime.ui.main

import kotlin.jvm.functions.Function0
import com.calsavik.calendartime.GuideState
import kotlin.jvm.internal.Lambda

internal object DefaultStateFactory : () -> GuideState {

    override fun invoke(): GuideState = GuideState()
}
