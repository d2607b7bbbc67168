/*
 * Confirm listener that, when the dialog is confirmed, asks the given adapter to delete the given
 * tag type model in the background.
 */
package com.calsavik.calendartime.ui.schedule.dialog.adapter

import android.app.Dialog
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.utils.DialogUtils

class DialogAddStatusDeleteListener(val adapter: DialogAddStatusAdapter, val model: ScheduleTagTypeModel): DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        adapter.deleteInBackground(model)
    }
}
