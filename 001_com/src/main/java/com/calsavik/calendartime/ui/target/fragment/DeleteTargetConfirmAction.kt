/*
 * No-argument callback given to the target card dialog; invoking it opens the fragment's finish
 * dialog for the stored model.
 */
package com.calsavik.calendartime.ui.target.fragment

import com.calsavik.calendartime.ui.target.model.TargetModel
import kotlin.jvm.internal.Lambda

class DeleteTargetConfirmAction(private val fragment: TargetCountDetailFragment, private val model: TargetModel) : Lambda<Unit>(0), Function0<Unit> {
                override fun invoke() { fragment.openFinishDialog(model) }
            }
