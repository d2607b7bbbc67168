/*
 * No-argument callback that runs BottomScheduleCreateDialog.performSave on its held dialog.
 */
package com.calsavik.calendartime.ui.target.widget

class OuterCallbackActionB(private val dialog: BottomScheduleCreateDialog) : () -> Unit {
    override fun invoke() {
        BottomScheduleCreateDialog.performSave(dialog)
    }
}
