/*
 * Forwards a schedule-operation completion callback to the main activity so that it applies its
 * pending plan.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.ScheduleOperateHelper

 class ActivityRefreshCallback(val mainActivity: MainActivity): ScheduleOperateHelper.OnCompletedListener {
    override fun onCompleted() {
        mainActivity.applyPendingPlan()
    }

}
