/*
 * A zero-argument action that does nothing, for callers that need a callback.
 */
package com.calsavik.calendartime.ui.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object NoOpInvokeAction : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() = Unit
}
