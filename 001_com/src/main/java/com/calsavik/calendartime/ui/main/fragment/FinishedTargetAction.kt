/*
 * No-argument callback that shows the fragment's finish dialog for a target unless the target's
 * finished flag is exactly 0.
 */
package com.calsavik.calendartime.ui.main.fragment

import kotlin.jvm.internal.Lambda
import com.calsavik.calendartime.ui.target.model.TargetModel

class FinishedTargetAction(val model: TargetModel, val fragment: AimsMainFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val finished = model.finished
        // A null flag also counts as finished.
        if (finished == null || finished != 0) {
            /*已完成*/
            fragment.showFinishDialogIfNeeded(model)
        }
    }
}
