/*
 * Handles the delete choices from the confirm dialog for a schedule dragged in the month view:
 * delete only the shown occurrence, or delete from that occurrence onward. Both paths write
 * through the schedule DAO, then reload the fragment and post an update event so other listeners
 * refresh.
 */
package com.calsavik.calendartime.ui.progress.fragment

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppointRepeatPolicy
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.DateUtils
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.Date

class DeleteScheduleCallback(
    private val schedule: ScheduleModel,
    private val fragment: ItemMonthViewFragment
) : ConfirmCallback {

    override fun onDeleteAll(isFollowingUpdated: Boolean) {
        Analytics.onEvent("DeleteSchedule", "")
        // With the flag unset, nothing is written yet: the repeat-delete dialog is shown with
        // request code 1001 and the method returns.
        if (!isFollowingUpdated) {
            ItemMonthViewFragment.showRepeatDeleteDialog(fragment, schedule, null, 1001)
            return
        }
        val updated = schedule.copy()
        val beginMs = schedule.showBeginDate!!
        val prevDayMs = DateUtils.addDays(Date(beginMs), -1).time
        // If the day before the shown occurrence falls before the series start, no earlier
        // occurrence would survive, so the whole schedule is deleted. For example, a series
        // starting on day D and shown on D gives D-1 < D.
        if (prevDayMs < updated.beginTime!!) {
            WidgetDataManager.getScheduleDao().deleteSchedule(schedule.addTime!!, "month_drag")
        } else {
            // End the repeat on the day before the dragged occurrence
            if (!AppointRepeatPolicy.pruneAppointDates(updated, beginMs)) {
                // When pruning the dated list does not apply, the series instead gets a fixed end
                // on the day before the dragged occurrence.
                updated.notEnd = 0
                updated.endRepeatDate = prevDayMs
            }
            WidgetDataManager.getScheduleDao().updateSchedule(updated)
            // The modify time is bumped only after the updated row is saved.
            WidgetDataManager.getScheduleDao().updateModifyTime(updated.addTime!!)
        }
        ItemMonthViewFragment.refreshData(fragment)
        EventBus.getDefault().post(ScheduleChangedEvent().apply { setAction("update") })
    }

    override fun onDeleteOne() {
        Analytics.onEvent("DeleteSchedule", "")
        // Removes just the occurrence on its shown begin date and keeps the rest of the series.
        WidgetDataManager.getScheduleDao().deleteScheduleOnDate(schedule.addTime!!, schedule.showBeginDate!!, "month_drag")
        ItemMonthViewFragment.refreshData(fragment)
        EventBus.getDefault().post(ScheduleChangedEvent().apply { setAction("update") })
    }
}
