/*
 * A shared action that does nothing, for callers that need an end callback.
 */
package com.calsavik.calendartime.ui.main

import kotlin.jvm.functions.Function0

object NoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
