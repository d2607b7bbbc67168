/*
 * Runnable that dismisses the given dialog when it runs.
 */
package com.calsavik.calendartime.ui.schedule.dialog

class DismissDialogRunnable(private val dialog: ScheduleMoreStatusDialog): Runnable {
    override fun run() {
        dialog.dismiss()
    }
}
