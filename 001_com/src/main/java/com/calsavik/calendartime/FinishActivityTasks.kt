package com.calsavik.calendartime

import android.app.Activity

/**
 * Ends a transparent page opened from a widget or tile. Its task is kept out of recents by the manifest and goes
 * away with it; a page it opened stays on screen.
 */
fun finishActivityTasks(activity: Activity) {
    if (!activity.isFinishing) activity.finish()
}
