/*
 * Handles app-start jobs. initPush creates a notification channel. initConfig and
 * uploadDeviceToken each run one ZhttpIntegral call on a new plain thread, so the caller does not
 * wait, and a failure there is only printed.
 */
package com.calsavik.calendartime.ui.main

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.app.modelintegral.data.ZhttpIntegral
import com.calsavik.calendartime.LogRecorder
import com.calsavik.calendartime.PushManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager

/** App-level start work: the push notification channel, the server's API data description, the push token upload. */
object ZjzyViewModel {
    /**
     * Calling initPush again with this id adds no second channel.
     */
    const val PUSH_CHANNEL_ID = "push"

    fun initPush() {
        // Notification channels exist only from API 26; older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val context = ZjzyApplication.getContext()
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(PUSH_CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    /** Refreshes which server data changed (saved through the provider), once the user has agreed. */
    fun initConfig() {
        // Nothing is requested before the agreement is accepted.
        if (!SpManager.getDailyAttendanceAgreement()) return
        Thread {
            try {
                ZhttpIntegral.getApiDataDesc(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor,
                    SpManager.getCommStringValue("api_data_desc", "").ifEmpty { "[]" })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    fun uploadDeviceToken(token: String?, type: PushManager.PushType) {
        // A null or empty token uploads nothing.
        if (token.isNullOrEmpty()) return
        Thread {
            try {
                // Without a user token an empty string is sent.
                val userToken = UserManager.apiService.getUserToken()?.access_token ?: ""
                ZhttpIntegral.reportDeviceToken(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor,
                    userToken, token, type.name, Build.MODEL)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    fun onPushRegistered() = LogRecorder.record("push", "registered ${ZjzyApplication.pushChannel.name}")
}
