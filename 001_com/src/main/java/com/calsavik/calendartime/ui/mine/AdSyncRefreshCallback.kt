/*
 * Refreshes the VIP fragment once an ad sync request finishes, whether it succeeded or failed.
 * Both callbacks do the same work on the main thread and then dismiss the loading indicator.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.data.ZHttpAdSyncCallback

class AdSyncRefreshCallback(
    private val fragment: StartVipFragment,
) : ZHttpAdSyncCallback {

    override fun sendSuccess(hasAd: Boolean, bannerId: Int, splashId: Int, skinHomeId: Int) {
        // The ad flags and ids are ignored. A refresh exception is swallowed so dismissLoading
        // still runs.
        MainThreadPoster.post {
            try {
                fragment.refreshPage()
            } catch (e: Exception) {
            }
            LoadingHelper.dismissLoading()
        }
    }

    override fun sendError(code: Int) {
        MainThreadPoster.post {
            try {
                fragment.refreshPage()
            } catch (e: Exception) {
            }
            LoadingHelper.dismissLoading()
        }
    }
}
