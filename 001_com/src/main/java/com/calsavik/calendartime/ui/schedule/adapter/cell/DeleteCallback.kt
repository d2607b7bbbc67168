/*
 * Handles the two outcomes of a delete confirmation for one schedule row: removing a single
 * occurrence, or removing the whole schedule. onDeleteOne drops the row from the shared records
 * list on the UI thread, works out the occurrence date, and asks the cell's adapter to delete it
 * 500 ms later. onDeleteAll either deletes the repeating schedule through the search adapter, or
 * moves the schedule to the recycle bin and shows a toast. The records list and the position are
 * shared with the adapter, so they must still match the displayed rows when the callback runs.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.adapter.ScheduleSearchAdapter
import com.calsavik.calendartime.ui.schedule.bean.RepeatScheduleDate
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel

/**
 * position indexes both records and the adapter's rows, and bean supplies the type and state
 * passed on to the adapter.
 */
internal class DeleteCallback(
    private val cell: ScheduleLabelCell2,
    private val position: Int,
    private val model: ScheduleModel,
    private val records: MutableList<ScheduleRecordBean>,
    private val bean: ScheduleRecordBean
) : ConfirmCallback {

    /**
     * The row removal is queued on the UI thread, and deleteOne is posted 500 ms later with the
     * date worked out on the calling thread.
     */
    override fun onDeleteOne() {
        ThreadUtils.runOnUiThread {
            removeItemAt(records, position, cell)
        }

        cell.adapter.setSortMode(position)
        // A one-off schedule uses its showEndDate; a repeating one uses the first occurrence found
        // between the start of its begin day and the end of its end day.
        val showBegindate = if (model.repeatType == RepeatType.NONE.value) {
            // The !! throws if a one-off schedule has no showEndDate.
            model.showEndDate!!
        } else {
            val beginTimeStart = ScheduleRepeatUtil.getStartOfDay(model.beginTime!!)
            // The upper bound of the search window comes from getEndOfMonth applied to endTime.
            val beginTimeEnd = ScheduleRepeatUtil.getEndOfMonth(model.endTime!!)
            // Taking the first element throws if the window holds no occurrence, and that element
            // is cast to RepeatScheduleDate to read showBeginDate.
            val repeatDates = ScheduleRepeatUtil.collectRepeatsOnDay(model, beginTimeStart, beginTimeEnd)
            (repeatDates[0] as RepeatScheduleDate).showBeginDate
        }
        ThreadUtils.postDelayed({
            postDelayedUpdate(cell, model, showBegindate, position, bean)
        }, 500)
    }

    /**
     * When confirmed is true, the whole schedule is deleted. When it is false, only this schedule
     * goes to the recycle bin.
     */
    override fun onDeleteAll(confirmed: Boolean) {
        if (confirmed) {
            val schedule = model.copy()
            // Uses the same date rule as onDeleteOne, so both paths identify the schedule by the
            // same occurrence date.
            val showBegindate = if (model.repeatType == RepeatType.NONE.value) {
                model.showEndDate!!
            } else {
                val beginTimeStart = ScheduleRepeatUtil.getStartOfDay(model.beginTime!!)
                val beginTimeEnd = ScheduleRepeatUtil.getEndOfMonth(model.endTime!!)
                val repeatDates = ScheduleRepeatUtil.collectRepeatsOnDay(model, beginTimeStart, beginTimeEnd)
                (repeatDates[0] as RepeatScheduleDate).showBeginDate
            }
            (cell.adapter as ScheduleSearchAdapter).deleteRepeatSchedule(schedule, showBegindate, bean.type)
        } else {
            // The toast is anchored to the root view of the cell's parent.
            AlertToast.showAnchoredToast(ZjzyApplication.getContext().getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin), cell.parent.rootView, 0)
            // addTime must be non-null here, or the !! throws before anything is recycled.
            cell.adapter.recycleOne(model.addTime!!, model.listingContent.toString(), model.className.toString(), position, bean.state, false)
        }
    }

    companion object {
        /**
         * The backing list is changed before notifyItemRemoved so that the adapter's item count
         * already reflects the removal. removeAt throws if position is out of range.
         */
        private fun removeItemAt(records: MutableList<ScheduleRecordBean>, position: Int, cell: ScheduleLabelCell2) {
            records.removeAt(position)
            cell.adapter.notifyItemRemoved(position)
        }

        private fun postDelayedUpdate(
            cell: ScheduleLabelCell2,
            model: ScheduleModel,
            showBegindate: Long,
            position: Int,
            bean: ScheduleRecordBean
        ) {
            // position is the index the row had before removeItemAt took it out.
            cell.adapter.deleteOne(model.addTime!!, showBegindate, position, bean.type, false)
        }
    }
}
