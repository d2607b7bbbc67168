package com.calsavik.calendartime

import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.data.syncbean.VipActivitiesBean

/** Names of VIP price types and the price lists of the "my VIP" page, from the server price list (VipProxy). */
object PriceTextHelper {
    /** Display / analytics name of a price type. */
    @JvmStatic
    fun getText(priceKey: String): String = when (priceKey) {
        "newUserSalePrice" -> "新人特惠"
        "eventPrice" -> "特惠活动"
        "vipMonthlyPrice" -> "月度会员"
        "vipYearPrice" -> "年度会员"
        "lifeDays1Price" -> "永久会员-生命周期1"
        "lifeDays2Price" -> "永久会员-生命周期2"
        "vipPermanentPrice" -> "永久会员"
        else -> VipPriceHelper.getTitle(priceKey)
    }

    /** Price types that renew by themselves (subscriptions), paid through an agreement. */
    @JvmStatic
    fun getAutoRenewProducts(): List<String> =
        (VipProxy.getPriceGroup()?.priceList ?: emptyList()).map { it.priceKey }
            .filter { VipProxy.isSubscriptionType(VipProxy.getVipType(it)) }

    /** Price types only Alipay can pay (its agreement carries the renewal). */
    @JvmStatic
    fun alipayOnlyTypes(): List<String> = getAutoRenewProducts()

    /** The "my VIP" page's price rows; fills the price texts from the first row. */
    @JvmStatic
    fun buildVipActivities(
        discountsPrice: TextView, nowBuyPrice: TextView, oldBuyPrice: TextView, renewExplain: TextView,
        freeTrialVip: LinearLayout, buyAwayVip: LinearLayout, discountPriceLayout: LinearLayout,
        wxPayLayout: LinearLayout, payWayLayout: LinearLayout, isLoadingConfig: Boolean
    ): List<VipActivitiesBean> {
        val prices = VipProxy.getPrices(VipLevel.MINE)
        val beans = VipActionManager.buildVipBeansWithLayout(discountsPrice, renewExplain, buyAwayVip, discountPriceLayout, payWayLayout, prices, 0)
        beans.forEach { it.curVipPriceType = it.priceId }
        beans.firstOrNull()?.let { nowBuyPrice.text = it.vipPrice; oldBuyPrice.text = it.vipOldPrice }
        return beans
    }
}
