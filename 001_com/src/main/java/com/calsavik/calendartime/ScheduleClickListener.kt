/*
 * Handles taps on a progress row. A state 16 row dispatches a birthday-detail route keyed by the
 * birthday's addTime, and any other row opens EnterScheduleFragment for the schedule.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.calsavik.calendartime.ui.schedule.fragment.EnterScheduleFragment
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper

internal class ScheduleClickListener(private val item: ProgressItem, private val birthModel: BirthScheduleModel?, private val cell: ProgressTipCell, private val schedule: ScheduleModel?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Taps that LoadingHelper.isFastClick flags are ignored.
        if (LoadingHelper.isFastClick()) {
            return
        }
        when (item.stateValue) {
            16 -> {
                // If parsing the route gives null, the safe call means nothing is dispatched. The
                // birthModel and its addTime must still be non-null.
                val responder = ActionResponder.parse("zjzy://ui/schedule_birth_detail")
                val params = mutableMapOf<String, String>()
                params["birth_detail_param"] = "${birthModel?.addTime!!}"
                responder?.mergeAndDispatch(cell.parent.context as Activity?, params)
            }
            else -> {
                // The parent's context must be an Activity. The schedule and its addTime and
                // showBeginDate must be non-null, or this branch throws.
                val bundle = Bundle()
                bundle.putLong("createScheduleTime", schedule?.addTime!!)
                bundle.putLong("deleteTime", schedule?.showBeginDate!!)
                EnterScheduleFragment.start(cell.parent.context as Activity, bundle, 2, schedule!!)
            }
        }
    }

}
