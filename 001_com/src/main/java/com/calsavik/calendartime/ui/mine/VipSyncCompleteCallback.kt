package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.GlobalStateHolder
import com.calsavik.calendartime.MainThreadExecutor
import com.calsavik.calendartime.data.ZHttpAdSyncCallback

/**
 * Sync callback that posts to the main thread. On success it calls reloadProducts
 * and notifyChanged; on error it only calls notifyChanged.
 */
class VipSyncCompleteCallback(
    private val fragment: VipCenterFragment
) : ZHttpAdSyncCallback {

    override fun sendError(code: Int) {
        MainThreadExecutor.post { onSyncErrorDone() }
    }

    override fun sendSuccess(flag: Boolean, s1: Int, s2: Int, s3: Int) {
        MainThreadExecutor.post { onSyncSuccessDone(fragment) }
    }

    companion object {
        fun onSyncSuccessDone(fragment: VipCenterFragment) {
            VipCenterFragment.reloadProducts(fragment)
            GlobalStateHolder.notifyChanged()
        }

        fun onSyncErrorDone() {
            GlobalStateHolder.notifyChanged()
        }
    }
}
