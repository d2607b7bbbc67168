package com.calsavik.calendartime

import com.calsavik.calendartime.app.AppConstants
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The signed-in user's points balance (UserInfoBean.integral, used by the AI chat), read from the stored user info
 * and refreshed from the server after a login; every refresh is told to the listeners on the main thread.
 */
object PointsManager {
    @Volatile
    private var points = -1L // -1: not read yet
    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun ensureLoaded() {
        if (points < 0) points = (UserManager.apiService.loadUserInfo()?.integral ?: 0).toLong()
    }

    fun getPoints(): Long {
        ensureLoaded()
        return points
    }

    fun availablePoints(): Long = getPoints()

    fun addRefreshListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    /** Fetches the user info again and re-reads the balance from it. */
    fun syncPoints() {
        ThreadUtils.runInBackground {
            UserManager.apiService.fetchUserInfo(AppConstants.channelName, AppConstants.packageName, AppConstants.buildFlavor, true, "PointsManager")
            UserManager.apiService.setStoredUserInfo(null)
            points = -1
            ensureLoaded()
            ThreadUtils.runOnUiThread { listeners.forEach { it() } }
        }
    }

    /** After a logout: the balance is read again on next use. */
    fun reset() {
        points = -1
    }
}
