/*
 * No-argument callback that opens the target card dialog for the captured model and id, passing
 * DialogUtils a FinishedTargetAction built from the same model and fragment.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.DialogUtils

class TargetDialogAction(
    val fragment: AimsMainFragment,
    val model: TargetModel,
    val targetId: Long
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Read when the callback runs, so it is null if the fragment is no longer attached.
        val context: Context? = fragment.context
        DialogUtils.showTargetCardDialog(
            context,
            model,
            targetId,
            FinishedTargetAction(model, fragment)
        )
    }
}
