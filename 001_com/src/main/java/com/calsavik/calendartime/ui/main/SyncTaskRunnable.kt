/*
 * Starts a SyncManager sync with fixed arguments and a SyncSuccessCallback bound to the same
 * activity and colour, so success updates that activity.
 */
package com.calsavik.calendartime.ui.main

import com.calsavik.calendartime.SyncManager
import com.calsavik.calendartime.ui.base.BaseActivity

/**
 * 同步任务Runnable
 */
class SyncTaskRunnable(
    private val activity: BaseActivity,
    private val colorRes: Int
) : Runnable {

    override fun run() {
        SyncManager.getInstance().sync("", SyncSuccessCallback(activity, colorRes), -1)
    }
}
