/*
 * Runnable that posts to the UI thread, which then starts a background task. That task fetches
 * user info with the app's channel, package and flavor constants and syncs the user session state.
 * It ends by posting the loading dismissal to a further background task.
 */
package com.calsavik.calendartime.ui.base

import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.utils.LoadingHelper

private class RunnableDispatcher : Runnable {
    override fun run() {
        ThreadUtils.runOnUiThread {
            ThreadUtils.runInBackground {
                val apiService = UserManager.apiService
                apiService.fetchUserInfo(
                    AppConstants.channelName,
                    AppConstants.packageName,
                    AppConstants.buildFlavor,
                    false,
                    "支付完成登录后获取信息",
                )
                UserSessionHelper.syncUserState()
                ThreadUtils.runInBackground { LoadingHelper.dismissLoading() }
            }
        }
    }
}
