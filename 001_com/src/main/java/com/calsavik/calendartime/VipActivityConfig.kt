package com.calsavik.calendartime

import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.utils.SpUtils
import org.json.JSONObject

/**
 * The VIP sale windows: the operations event and the two life-cycle sales come from the server
 * config ("ConfigParams": eventStartTime/eventEndTime, lifeDays1Open/lifeDays1/lifeDays1Price,
 * lifeDays2Open/lifeDays2/lifeDays2Price, in ms and days since sign-up); the new-user sale from its
 * saved state. Without config every sale is off.
 */
object VipActivityConfig {
    private const val DAY_MS = 24 * 60 * 60 * 1000L

    private fun config(): JSONObject = runCatching { JSONObject(SpManager.getCommStringValue("ConfigParams", "")) }.getOrElse { JSONObject() }

    private fun daysSinceSignUp(): Long {
        val registered = UserManager.apiService.loadUserInfo()?.registerTs?.toLongOrNull() ?: return -1
        return (System.currentTimeMillis() - registered) / DAY_MS
    }

    @JvmStatic
    fun isEventActive(): Boolean {
        val c = config(); val now = System.currentTimeMillis()
        return c.optLong("eventStartTime", 0L) in 1..now && now < c.optLong("eventEndTime", 0L)
    }

    @JvmStatic fun isLifeCycle1Enabled(): Boolean = config().optBoolean("lifeDays1Open", false)

    @JvmStatic fun isLifeCycle1Time(): Boolean = config().optLong("lifeDays1", -1L).let { it >= 0 && daysSinceSignUp() == it }

    @JvmStatic fun isLifeCycle2Enabled(): Boolean = config().optBoolean("lifeDays2Open", false)

    @JvmStatic fun isLifeCycle2Time(): Boolean = config().optLong("lifeDays2", -1L).let { it >= 0 && daysSinceSignUp() == it }

    /** Price of the life-cycle sale now running ("" when none). */
    @JvmStatic
    fun getLifeDaysPrice(): String = when {
        isLifeCycle1Enabled() && isLifeCycle1Time() -> config().optString("lifeDays1Price", "")
        isLifeCycle2Enabled() && isLifeCycle2Time() -> config().optString("lifeDays2Price", "")
        else -> ""
    }

    @JvmStatic fun isNewUserDiscountEnabled(): Boolean = SpUtils.get(SpUtils.newUserSaleStateKey, false) as? Boolean ?: false

    @JvmStatic fun newUserDiscountEndTime(): Long = SpUtils.get(SpUtils.newUserSaleEndTimeKey, 0L) as? Long ?: 0L

    @JvmStatic
    fun hasFinishedNewUserDiscount(user: UserInfoBean): Boolean = user.VIP >= 1 || System.currentTimeMillis() >= newUserDiscountEndTime()

    /** A member without an end date is a permanent member. */
    @JvmStatic
    fun isPermanentVip(user: UserInfoBean): Boolean = user.isPermanent || (user.VIP >= 1 && user.membersEndDateMs.trim().isEmpty())

    /** SpManager key of the time the VIP popup was last dismissed. */
    @JvmStatic fun dismissTimeKey(): String = "key_vip_popup_dismiss_time"
}
