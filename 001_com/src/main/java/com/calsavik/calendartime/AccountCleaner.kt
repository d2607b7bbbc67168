package com.calsavik.calendartime

import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.manager.SpManager

/** Account checks and clean-up: VIP of an account, the in-memory account state dropped on sign-off, the discount countdown. */
object AccountCleaner {
    private const val KEY_COUNTDOWN_END = "key_vip_discount_countdown_end"
    private const val KEY_LAST_DISMISS = "key_start_vip_last_dismiss"
    private const val COUNTDOWN_MS = 24L * 3600 * 1000

    /** The account holds a membership (VIP flag set) that has not ended; a blank end date means no end. */
    @JvmStatic
    fun isVip(userInfo: UserInfoBean?): Boolean {
        if (userInfo == null || userInfo.VIP == 0) return false
        val end = userInfo.membersEndDateMs.toLongOrNull() ?: return true
        return userInfo.isPermanent || end >= NetworkUtils.getServerDate().time
    }

    /** Drops what is kept in memory for the account (parsed user info, task state); the token stays for the sign-off request. */
    @JvmStatic
    fun clear() {
        UserManager.apiService.clearCachedUserInfo()
        UserManager.integralRepository.setTaskDescState(null)
    }

    /** End of the limited-time discount: set 24 hours after it is first asked for, then kept. */
    @JvmStatic
    fun getCountdownEnd(): Long {
        var end = SpManager.getCommontLong(KEY_COUNTDOWN_END, 0L)
        if (end == 0L) {
            end = System.currentTimeMillis() + COUNTDOWN_MS
            SpManager.setCommontLong(KEY_COUNTDOWN_END, end)
        }
        return end
    }

    /** Preference key of the time the start-VIP page was last closed. */
    @JvmStatic
    fun getLastDismissTimeKey(): String = KEY_LAST_DISMISS
}
