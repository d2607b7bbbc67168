package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.GlobalStateHolder
import com.calsavik.calendartime.MainThreadExecutor
import com.calsavik.calendartime.data.ZHttpAdSyncCallback

/**
 * Sync callback that posts to the main thread, calls refreshPrices and notifyChanged.
 */
class VipRefreshSyncCallback(
    private val fragment: VipCenterFragment
) : ZHttpAdSyncCallback {

    override fun sendError(code: Int) {
        MainThreadExecutor.post { onSyncErrorRefresh(fragment) }
    }

    override fun sendSuccess(flag: Boolean, s1: Int, s2: Int, s3: Int) {
        MainThreadExecutor.post { onSyncSuccessRefresh(fragment) }
    }

    companion object {
        fun onSyncSuccessRefresh(fragment: VipCenterFragment) {
            VipCenterFragment.refreshPrices(fragment)
            GlobalStateHolder.notifyChanged()
        }

        fun onSyncErrorRefresh(fragment: VipCenterFragment) {
            VipCenterFragment.refreshPrices(fragment)
            GlobalStateHolder.notifyChanged()
        }
    }
}
