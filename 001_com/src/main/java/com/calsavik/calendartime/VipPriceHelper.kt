package com.calsavik.calendartime

import java.util.Locale

/** Price texts of a VIP product by its price key, read through VipProxy (trial state and labels, struck-out price). */
object VipPriceHelper {
    @JvmStatic fun hasTrial(priceKey: String): Boolean = VipProxy.isTrialPriceId(priceKey)

    /** A trial already taken is not offered again. */
    @JvmStatic fun isTrialUsed(priceKey: String): Boolean = VipProxy.isPriceSelected(priceKey)

    /** (0 = free trial / 1 = trial price / -1 none, count or price, unit code). */
    @JvmStatic fun getTrialInfo(priceKey: String): Triple<Int, String, Int> = VipProxy.getPriceDisplayInfo(priceKey)

    @JvmStatic fun getTrialTitle(priceKey: String): String = VipProxy.getPriceLabel(priceKey)

    @JvmStatic @JvmOverloads
    fun getTitle(priceKey: String, locale: Locale? = null): String = VipProxy.getLocalizedPriceLabel(priceKey, locale)

    @JvmStatic fun getPlanName(priceKey: String): String = getTitle(priceKey)

    @JvmStatic fun getVipType(priceKey: String): TryPeriod = VipProxy.getVipType(priceKey)

    /** The struck-out "original" price shown beside a price. */
    @JvmStatic fun getOriginalPrice(price: Double): Int = VipProxy.calculateStepPrice(price)
}
