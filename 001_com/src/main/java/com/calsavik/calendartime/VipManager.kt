package com.calsavik.calendartime

/**
 * The user's membership as the app last read it from the user info (callers set it after loading
 * UserInfoBean or after the server confirms a purchase) and the paid features it opens.
 */
object VipManager {
    @Volatile
    private var userLevel = UserLevel.GENERAL

    @JvmStatic
    fun getUserLevel(): UserLevel = userLevel

    @JvmStatic
    fun setUserLevel(level: UserLevel) {
        userLevel = level
    }

    /** The paid features the user has: all of them for a member, none otherwise. */
    @JvmStatic
    fun getVipSources(): Set<VipPopupSource> =
        if (userLevel == UserLevel.VIP) VipPopupSource.entries.toSet() else emptySet()
}
