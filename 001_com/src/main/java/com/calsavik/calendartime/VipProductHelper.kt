package com.calsavik.calendartime

import com.app.modelintegral.data.bean.UserInfoBean

/** The products of the VIP action page by price key: names, prices and renewal tip from the server price list (VipProxy). */
object VipProductHelper {
    private fun priceOf(productId: String) = VipProxy.getPriceGroup()?.priceList?.firstOrNull { it.priceKey == productId }

    @JvmStatic fun getProductIds(): List<String> = VipProxy.getPrices(VipLevel.MINE).map { it.priceKey }

    /** Drops trials the user has already used; a permanent member gets no products. */
    @JvmStatic
    fun filterProducts(productIds: List<String>, user: UserInfoBean?): List<String> {
        if (user?.isPermanent == true) return emptyList()
        return productIds.filter { !(VipProxy.isTrialPriceId(it) && VipProxy.isPriceSelected(it)) }
    }

    /** A product sold as a trial before its period price ("then ¥98/year"). */
    @JvmStatic fun isActivityProduct(productId: String): Boolean = VipProxy.isTrialPriceId(productId)

    @JvmStatic fun getTitle(productId: String): String = VipPriceHelper.getTitle(productId)

    @JvmStatic fun getPrice(productId: String): String = priceOf(productId)?.price ?: ""

    @JvmStatic
    fun getOriginalPrice(productId: String): String = getPrice(productId).toDoubleOrNull()?.let { VipPriceHelper.getOriginalPrice(it).toString() } ?: ""

    @JvmStatic fun getTip(productId: String): String = VipActionManager.buildRenewContent(productId, getPrice(productId), "¥")

    /** The product bought once (permanent membership), which never renews. */
    @JvmStatic
    fun getOneTimeProductId(): String = getProductIds().firstOrNull { VipProxy.getVipType(it) == TryPeriod.Permanent } ?: ""
}
