/*
 * Shows the target card dialog for a model and timestamp, and decides whether closing it leads on
 * to the fragment's finish dialog.
 */
package com.calsavik.calendartime.ui.target.fragment

import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.DialogUtils
import kotlin.jvm.internal.Lambda

class ShowDeleteDialogAction(
                private val model: TargetModel,
                private val fragment: TargetCountDetailFragment,
                private val timestamp: Long,
            ) : Lambda<Unit>(0), Function0<Unit> {
                override fun invoke() {
                    // The follow-up callback is attached when finished is null or any value other
                    // than 0. For example, finished = 1 gets the callback, while finished = 0
                    // shows only the card.
                    if (model.finished == null || model.finished != 0) {
                        // In this branch, closing the card dialog opens the fragment's finish dialog through
                        // DeleteTargetConfirmAction.
                        DialogUtils.showTargetCardDialog(
                            fragment.activity,
                            model,
                            timestamp,
                            DeleteTargetConfirmAction(fragment, model),
                        )
                    } else {
                        DialogUtils.showTargetCardDialog(fragment.activity, model, timestamp)
                    }
                }
            }
