package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/** The VIP sale now offered (new user, operations event, life cycle) and the life-event sale window kept in SpManager. */
object SalePromoStore {
    @JvmStatic fun getStartKey(): String = "key_life_sale_start_time"

    @JvmStatic fun getEndKey(): String = "key_life_sale_end_time"

    @JvmStatic fun getEndTime(): Long = SpManager.getCommontLong(getEndKey(), 0L)

    /** End of the last chance offer; the regular end when none was set. */
    @JvmStatic fun getFinalEndTime(): Long = SpManager.getCommontLong("key_life_sale_final_end_time", getEndTime())

    @JvmStatic fun getPriceText(): String = VipActivityConfig.getLifeDaysPrice()

    @JvmStatic fun isNewUserSale(): Boolean =
        VipActivityConfig.isNewUserDiscountEnabled() && System.currentTimeMillis() < VipActivityConfig.newUserDiscountEndTime()

    @JvmStatic fun isEventSale(): Boolean = VipActivityConfig.isEventActive()

    @JvmStatic fun isLifeDays1Sale(): Boolean = VipActivityConfig.isLifeCycle1Enabled() && VipActivityConfig.isLifeCycle1Time()

    @JvmStatic fun isLifeDays2Sale(): Boolean = VipActivityConfig.isLifeCycle2Enabled() && VipActivityConfig.isLifeCycle2Time()

    /** After a purchase the life-event sale window ends. */
    @JvmStatic
    fun reset() {
        val now = System.currentTimeMillis()
        SpManager.setCommontLong(getEndKey(), now)
        SpManager.setCommontLong("key_life_sale_final_end_time", now)
    }
}
