package com.calsavik.calendartime.ui.mine

import com.calsavik.calendartime.GlobalStateHolder
import com.calsavik.calendartime.MainThreadExecutor
import com.calsavik.calendartime.data.ZHttpAdSyncCallback

class AdSyncRefreshCallback(
    private val fragment: StartVipFragment,
) : ZHttpAdSyncCallback {

    override fun sendSuccess(hasAd: Boolean, bannerId: Int, splashId: Int, skinHomeId: Int) {
        MainThreadExecutor.post {
            try {
                fragment.refreshPage()
            } catch (e: Exception) {
            }
            GlobalStateHolder.notifyChanged()
        }
    }

    override fun sendError(code: Int) {
        MainThreadExecutor.post {
            try {
                fragment.refreshPage()
            } catch (e: Exception) {
            }
            GlobalStateHolder.notifyChanged()
        }
    }
}
