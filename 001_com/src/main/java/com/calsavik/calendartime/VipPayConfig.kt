package com.calsavik.calendartime

import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.calsavik.calendartime.data.syncbean.VipActivitiesBean

/** Price rows of the VIP purchase popup, from the server price list (VipProxy): new-user prices in the new-user flow, else the normal ones. */
object VipPayConfig {
    @JvmStatic
    fun loadVipActivities(
        fromPage: Int?, newUserFlow: Boolean, discountsPrice: TextView, nowBuyPrice: TextView, oldBuyPrice: TextView,
        discountPriceLayout: LinearLayout, freeTrialVip: LinearLayout, rbWechat: RadioButton, buyVip: LinearLayout,
        renewExplain: TextView, rbAlipay: RadioButton
    ): List<VipActivitiesBean> {
        val level = when {
            newUserFlow -> VipLevel.NEW
            fromPage == 0 && VipActivityConfig.isEventActive() -> VipLevel.ACTIVITY
            else -> VipLevel.MINE
        }
        val beans = VipActionManager.buildVipBeans(newUserFlow, discountsPrice, discountPriceLayout, rbWechat, renewExplain, rbAlipay, VipProxy.getPrices(level), 0)
        beans.forEach { it.curVipPriceType = it.priceId }
        beans.firstOrNull()?.let { nowBuyPrice.text = it.vipPrice; oldBuyPrice.text = it.vipOldPrice }
        return beans
    }

    /** Price of the new-user offer ("" when there is none). */
    @JvmStatic fun newUserPrice(): String = VipProxy.getPrices(VipLevel.NEW).firstOrNull()?.price ?: ""
}
