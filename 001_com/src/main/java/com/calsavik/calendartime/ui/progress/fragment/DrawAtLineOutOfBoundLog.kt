/*
 * Builds a log message on demand from the drawAtLine index held in the shared IntRef and the
 * adapter's item count.
 */
package com.calsavik.calendartime.ui.progress.fragment

import kotlin.jvm.internal.Ref

class DrawAtLineOutOfBoundLog(private val intRef: Ref.IntRef, private val fragment: ThreeDayViewFragment) : Function0<String> {
    override fun invoke(): String {
        return "---------- ThreeDayViewFragment drawAtLine outOutBound ----------drawAtLine = " + intRef.element +
                "  mItemThreeDayRecyAdapter.data.size = " + fragment.itemThreeDayRecyAdapter?.count
    }
}
