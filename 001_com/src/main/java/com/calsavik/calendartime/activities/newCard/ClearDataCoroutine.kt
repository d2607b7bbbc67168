/*
 * Resets the new-card feature: deletes its stored preference keys, clears in-memory progress and
 * details, sets task state -1 and day 1, then cancels alarms.
 */
package com.calsavik.calendartime.activities.newCard

import com.calsavik.calendartime.manager.SpManager

private fun clearData() {
    SpManager.removeKey("remoteProgressKey")
    SpManager.removeKey("reCardDateKey")
    SpManager.removeKey("add_widget")
    SpManager.removeKey("invite_friend")
    SpManager.removeKey("request_good_feedback")
    NewCardManager.progressInfo = null
    NewCardManager.setTaskState(-1)
    NewCardManager.currentDay = 1
    NewCardManager.progressDetails.clear()
    NewCardManager.cancelAlarms()
}
