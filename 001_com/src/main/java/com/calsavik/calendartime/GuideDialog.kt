package com.calsavik.calendartime

import android.app.Activity
import com.calsavik.calendartime.manager.SpManager

/**
 * The start-up chain's step of the first-run add-schedule guide: [NewComerGuide] shows its overlay on the home while this
 * step is last; the step itself has no content and hands on.
 */
open class GuideDialog : PassingDialog() {
    /** True until the user has left the add-schedule guide (added or skipped). */
    fun shouldShow(): Boolean = SpManager.getCommonInt(NewComerGuide.addScheduleGuideKey) != 1

    /** The chain position of this step. */
    fun chain(): GuideDialog? = this

    fun showCurrent(act: Activity) = handle(act)

    fun showNext(act: Activity) {
        listener?.onDialogDismissed(this)
        getNext()?.handle(act)
    }
}
