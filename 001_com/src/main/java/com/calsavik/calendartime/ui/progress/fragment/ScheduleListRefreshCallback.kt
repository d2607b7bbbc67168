/*
 * Passes a loaded schedule list to the fragment only when the key it came with matches this
 * callback's key.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class ScheduleListRefreshCallback(
    private val key: String,
    private val fragment: ThreeDayViewFragment
) : (List<ScheduleModel>, String) -> Unit {
    override fun invoke(
        event: List<ScheduleModel>,
        tmpKey: String
    ) {
        // Lists carrying any other key are dropped without a refresh.
        if (tmpKey == key) {
            fragment.refreshScheduleEvents(event, false)
        }
    }
}
