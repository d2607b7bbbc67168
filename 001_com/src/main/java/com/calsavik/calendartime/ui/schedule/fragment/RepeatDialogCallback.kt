/*
 * Turns the repeat dialog's choice into a save. Both choices reshape the repeat through the
 * fragment's helper on the UI thread, then call saveAfterRepeatChoice with the same flag and
 * callback.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.RepeatDialogHost
import com.calsavik.calendartime.ThreadUtils

private class RepeatDialogCallback(
    private val fragment: EnterScheduleFragment,
    private val flag: Boolean,
    private val callback: () -> Unit
) : RepeatDialogHost.Callback {

    override fun onOnlyOneDay() {
        // Only this path logs an analytics event.
        Analytics.onEvent("OnlySetOnedayRepet")
        ThreadUtils.runOnUiThread { resetThenCallback(fragment, flag, callback) }
    }

    override fun onAllRepeat() {
        // Set on the calling thread, so the flag is already true before the posted refresh and
        // save run.
        fragment.modifyAllRepeat = true
        ThreadUtils.runOnUiThread { refreshThenCallback(fragment, flag, callback) }
    }

    private companion object {
        private fun refreshThenCallback(fragment: EnterScheduleFragment, flag: Boolean, callback: () -> Unit) {
            fragment.repeatModifyHelper().modifyAll()
            fragment.saveAfterRepeatChoice(flag, callback)
        }

        private fun resetThenCallback(fragment: EnterScheduleFragment, flag: Boolean, callback: () -> Unit) {
            fragment.repeatModifyHelper().modifyOnlyOneDay()
            fragment.saveAfterRepeatChoice(flag, callback)
        }
    }
}
