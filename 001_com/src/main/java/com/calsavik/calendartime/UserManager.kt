package com.calsavik.calendartime

import android.app.Activity
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.LoginFragment
import com.core.baselibrary.modle.UserConfigModel
import org.json.JSONObject

/** The signed-in account: its account service (user info, token, account requests) and the points repository (device id, task state). */
object UserManager {
    @JvmStatic val apiService: ApiService by lazy { ApiService() }
    @JvmStatic val integralRepository: IntegralRepository by lazy { IntegralRepository() }

    /** The push channel this device reports to the account server ("Channel"). */
    @JvmStatic val uid: String get() = ZjzyApplication.pushChannel.name

    /** The account server's message of a failed answer (its "msg"), a network hint for a failed connection, else "". */
    @JvmStatic
    fun getErrorMessage(result: String?): String {
        if (result.isNullOrBlank()) return ""
        if (result.contains("ConnectException|TimeoutException|UnknownHostException|SocketException".toRegex())) {
            return ZjzyApplication.appContext.getString(R.string.text_network_exception)
        }
        return runCatching { JSONObject(result).optString("msg") }.getOrDefault("")
    }

    /** Forgets the signed-in account here: user info and token, in memory and in the saved account values. */
    @JvmStatic
    fun logout() {
        val id = apiService.loadUserInfo()?.ID
        apiService.setStoredUserInfo(null)
        apiService.setStoredUserToken(null)
        apiService.clearCachedUserInfo()
        val now = System.currentTimeMillis()
        AppContextHolder.saveUserConfig(UserConfigModel(ApiService.USER_INFO_KEY, "", now))
        if (!id.isNullOrBlank()) AppContextHolder.saveUserConfig(UserConfigModel(ApiService.USER_TOKEN_KEY + id, "", now))
    }

    /** The server no longer takes the token (401): signs out and opens the login page. */
    @JvmStatic
    fun reLogin(activity: Activity?) {
        logout()
        ThreadUtils.runOnUiThread {
            if (activity != null && !activity.isFinishing) ContainerActivity.start(activity, LoginFragment::class.java, null)
        }
    }
}
