/*
 * Log message with the time elapsed since the shared start ref, read when invoked.
 */
package com.calsavik.calendartime.ui.progress.fragment

import kotlin.jvm.internal.Ref

class SetupBaseTimeLog(
    private val start: Ref.LongRef
) : () -> String {

    override fun invoke(): String {
        return "setupBase：time:${System.currentTimeMillis() - start.element}"
    }
}
