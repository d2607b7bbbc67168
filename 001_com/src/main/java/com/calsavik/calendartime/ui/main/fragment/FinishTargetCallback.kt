/*
 * No-argument callback that, when invoked, makes the fragment show its finish dialog for the
 * captured target.
 */
package com.calsavik.calendartime.ui.main.fragment

import kotlin.jvm.internal.Lambda
import com.calsavik.calendartime.ui.target.model.TargetModel

class FinishTargetCallback(val fragment: AimsMainFragment, val model: TargetModel) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.showFinishDialogIfNeeded(model)
    }
}
