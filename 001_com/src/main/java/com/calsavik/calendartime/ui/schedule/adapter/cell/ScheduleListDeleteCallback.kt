/*
 * Acts on the answer from a delete confirmation for one schedule row. Each path finds the bean
 * again in the shared records list and stops if it is gone. A single delete calls setSortMode and
 * then calls deleteOne after a delay. Delete-all either deletes the schedule or moves it to the
 * recycle bin.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.view.View
import com.calsavik.calendartime.R
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleRecordAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

class ScheduleListDeleteCallback(
    private val records: MutableList<ScheduleRecordBean>,
    private val bean: ScheduleRecordBean,
    private val cell: ScheduleListLabelCell,
    private val model: ScheduleModel,
    private val position: Int
) : ConfirmCallback {

    companion object {
        /**
         * addTime and showBeginDate must be set, or the !! throws; a null systemFlag is passed as
         * 0.
         */
        private fun notifyScheduleUpdate(
            thisCell: ScheduleListLabelCell,
            model: ScheduleModel,
            i: Int
        ) {
            thisCell.adapter.deleteOne(
                model.addTime!!,
                model.showBeginDate!!,
                i,
                model.systemFlag?.toInt() ?: 0,
                false
            )
        }
    }

    override fun onDeleteOne() {
        try {
            // The bean is found by equality in the current list, not by the constructor position,
            // so any later step uses the index the bean has now.
            val index: Int = records.indexOf(bean)
            if (index == -1) {
                return
            }
            cell.adapter.setSortMode(index)

            // deleteOne runs 500 ms later on the index found here, after setSortMode has been
            // called.
            ThreadUtils.postDelayed(
                { notifyScheduleUpdate(cell, model, index) },
                500L
            )
            Analytics.onEvent("DeleteSchedule", "")
        } catch (e: Exception) {

        }
    }

    /**
     * Looks the bean up again instead of trusting the stored position; a false result shows the
     * recycle-bin toast and moves the row there instead of deleting it.
     */
    override fun onDeleteAll(success: Boolean) {
        // Logged before the index check, so the event is still sent when the bean is no longer in
        // the list.
        Analytics.onEvent("DeleteSchedule", "")
        val index: Int = records.indexOf(bean)
        if (index == -1) {
            return
        }
        if (success) {
            // Fails with ClassCastException if the adapter is not a ScheduleRecordAdapter; nothing
            // in this method catches it.
            val adapter = cell.adapter as ScheduleRecordAdapter
            adapter.deleteSchedule(model, model.showBeginDate!!, model.systemFlag?.toInt()?:0, index)
        } else {
            AlertToast.showAnchoredToast(
                ZjzyApplication.app.getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin),
                cell.parent.rootView, 0
                )
            // The last argument passes whether the row's shared image is visible right now.
            cell.adapter.recycleOne(
                model.addTime!!,
                model.listingContent.toString(),
                model.className.toString(),
                index,
                model.systemFlag?.toInt() ?: 0,
                cell.mSharedImg.visibility == View.VISIBLE
            )
        }
    }
}
