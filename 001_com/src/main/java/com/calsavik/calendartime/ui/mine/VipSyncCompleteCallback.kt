package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.data.ZHttpAdSyncCallback

/**
 * Sync callback that posts to the main thread. On success it calls reloadProducts
 * and notifyChanged; on error it only calls notifyChanged.
 */
class VipSyncCompleteCallback(
    private val fragment: VipCenterFragment
) : ZHttpAdSyncCallback {

    override fun sendError(code: Int) {
        MainThreadPoster.post { onSyncErrorDone() }
    }

    override fun sendSuccess(flag: Boolean, s1: Int, s2: Int, s3: Int) {
        MainThreadPoster.post { onSyncSuccessDone(fragment) }
    }

    companion object {
        fun onSyncSuccessDone(fragment: VipCenterFragment) {
            VipCenterFragment.reloadProducts(fragment)
            LoadingHelper.dismissLoading()
        }

        fun onSyncErrorDone() {
            LoadingHelper.dismissLoading()
        }
    }
}
