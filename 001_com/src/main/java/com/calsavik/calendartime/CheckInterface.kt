package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.ScheduleDataWrapperBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel

/**
 * Callback for child rows loaded under a parent row.
 */
interface CheckInterface {

    /**
     * isFirstLoad separates the initial fill from later loads.
     */
    fun onChildrenLoaded(parentPosition: Int, isFirstLoad: Boolean, items: List<ScheduleChildModel>)

    fun onChildrenRefreshed(parentPosition: Int, items: List<ScheduleChildModel>)

    /** A sub-task row of items was checked or unchecked. */
    fun onItemChecked(position: Int, isChecked: Boolean, items: List<ScheduleChildModel>) {
    }

    /** The delete button of a sub-task row of items was tapped. */
    fun onItemDelete(position: Int, items: List<ScheduleChildModel>) {
    }

    /** Whether the row can be ticked. */
    var checkable: Boolean
        get() = false
        set(value) {}

    /** The delegate a row passes these calls on to. */
    var checkInterface: CheckInterface?
        get() = null
        set(value) {}

    /** Shows or hides the row's loading state while a tick is saved. */
    fun setLoadingChecked(b: Boolean) {}

    /** A switch of the row at position was turned. */
    fun onSwitchChange(scheduleDataWrapperBean: ScheduleDataWrapperBean, position: Int) {}

    /** The row's sub-task count changed. */
    fun updateSubNum() {}

    fun updateSelectIcon(selected: Boolean) {}

    /** The row's repeat type changed (null: no repeat). */
    fun updateEventRepeat(type: Int?) {}
}
