/*
 * Yields the activity's simple class name only when the log lambda is invoked.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.ui.base.BaseActivity

class LogActivityName(private val activity: BaseActivity) : () -> String {
    override fun invoke(): String {
        return activity.javaClass.simpleName

    }

}
