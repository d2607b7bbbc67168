/*
 * Log message with the elapsed sort time; the ref is read when invoked, not when built.
 */
package com.calsavik.calendartime.ui.progress.fragment

import kotlin.jvm.internal.Ref

class SortTimeLog(
    private val startTime: Ref.LongRef
) : () -> String {

    override fun invoke(): String {
        return "数据排序：time:${System.currentTimeMillis() - startTime.element}"
    }
}
