/*
 * Returns a shared long reference's current value on each call; RepeatChangeHandler passes
 * repeatEndRef here.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class StartTimeSupplier(
    private val timeRef: Ref.LongRef
) : Lambda<Long>(0), Function0<Long> {
    override fun invoke(): Long = timeRef.element
}
