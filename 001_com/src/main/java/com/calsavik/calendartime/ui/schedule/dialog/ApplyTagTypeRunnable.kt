/*
 * Passes the dialog's selected tag type, which must be non-null, to its tag listener.
 */
package com.calsavik.calendartime.ui.schedule.dialog

class ApplyTagTypeRunnable(
    private val dialog: ScheduleMoreStatusDialog,
) : Runnable {
    override fun run() {
        dialog.tagSelectListener.onTagSelected(dialog.selectedTagType!!)
    }
}
