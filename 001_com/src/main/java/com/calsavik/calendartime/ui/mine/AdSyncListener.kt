/*
 * Relays the outcome of an ad sync to the main thread, where the held fragment refreshes its
 * prices and the loading indicator is dismissed. Success and error take the same path.
 */
package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.data.ZHttpAdSyncCallback

class AdSyncListener(
    private val fragment: MyVipFragment
) : ZHttpAdSyncCallback {

    override fun sendSuccess(data1: Boolean, data2: Int, data3: Int, price: Int) {
        // The reported values and price are ignored. The fragment reads its prices itself in
        // refreshPrices.
        ThreadUtils.runOnUiThread { refreshOnSyncSuccess(fragment) }
    }

    override fun sendError(errorCode: Int) {
        // The error code is dropped, so a failure still refreshes and dismisses.
        ThreadUtils.runOnUiThread { refreshOnSyncError(fragment) }
    }

    companion object {
        private fun refreshOnSyncSuccess(f: MyVipFragment) {
            f.refreshPrices()
            LoadingHelper.dismissLoading()
        }

        private fun refreshOnSyncError(f: MyVipFragment) {
            f.refreshPrices()
            LoadingHelper.dismissLoading()
        }
    }
}
