/*
 * Handles the buttons of a schedule delete dialog. Discarding only closes the cell's menu.
 * Retrying deletes the schedule from the system calendar, the list and the adapter when
 * WRITE_CALENDAR is granted; otherwise it requests the permission.
 */
package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.Manifest
import android.app.Activity
import android.app.Dialog
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.widget.weekview.NewCommonDialog

internal class DeleteDialogListener(
    private val cell: ScheduleLabelCell2,
    private val model: ScheduleModel,
    private val records: MutableList<ScheduleRecordBean>,
    private val position: Int,
    private val bean: ScheduleRecordBean
) : NewCommonDialog.ButtonListener {

    override fun onDiscard() {
        cell.mContent.closeMenu()
    }

    /**
     * The dialog is dismissed in both branches.
     */
    override fun onRetry(dialog: Dialog) {
        val activity = cell.parent.context as Activity
        if (PermissionHelper3.hasPermission(activity, Manifest.permission.WRITE_CALENDAR)) {
            ScheduleEditLauncher.removeFromSystemCalendar(cell.parent.context as Activity, model.addTime!!)
            records.removeAt(position)
            // notifyDataSetChanged redraws every row, not just the one that was removed.
            cell.adapter.notifyDataSetChanged()
            // showBeginDate must be non-null, or the !! throws after the row is already gone.
            cell.adapter.deleteOne(model.addTime!!, model.showBeginDate!!, position, bean.type, false)
        } else {
            // Without the permission nothing is deleted; the permission is requested and the menu
            // is closed.
            PermissionHelper3.requestPermission(cell.parent.context as Activity, 9)
            cell.mContent.closeMenu()
        }
        dialog.dismiss()
    }
}
