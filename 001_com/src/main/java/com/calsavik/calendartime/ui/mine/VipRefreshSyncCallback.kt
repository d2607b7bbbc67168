/*
 * Forwards the end of a ZHttpAdSyncCallback sync to the VIP center on the main thread via
 * MainThreadPoster. Success and error run the same steps, so the error code, the flag and the
 * counts are ignored.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.data.ZHttpAdSyncCallback

/**
 * Sync callback that posts to the main thread, calls refreshPrices and notifyChanged.
 */
class VipRefreshSyncCallback(
    private val fragment: VipCenterFragment
) : ZHttpAdSyncCallback {

    override fun sendError(code: Int) {
        MainThreadPoster.post { onSyncErrorRefresh(fragment) }
    }

    override fun sendSuccess(flag: Boolean, s1: Int, s2: Int, s3: Int) {
        MainThreadPoster.post { onSyncSuccessRefresh(fragment) }
    }

    companion object {
        fun onSyncSuccessRefresh(fragment: VipCenterFragment) {
            VipCenterFragment.refreshPrices(fragment)
            LoadingHelper.dismissLoading()
        }

        /**
         * Prices are refreshed even after a failed sync, and the loading indicator is dismissed
         * either way.
         */
        fun onSyncErrorRefresh(fragment: VipCenterFragment) {
            VipCenterFragment.refreshPrices(fragment)
            LoadingHelper.dismissLoading()
        }
    }
}
