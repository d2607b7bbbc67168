/*
 * Reports the current price group's channel with the app channel, package and flavor for the
 * current uid. A success marks the report done for good. Each failure increments a stored counter,
 * and attempts stop after three failures.
 */
package com.calsavik.calendartime.ui.vip.impl

import com.app.modelintegral.data.ZhttpIntegral
import com.core.baselibrary.app.BaseAppConfig
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.manager.SpManager

/**
 * 上报价格渠道；上报失败时累计重试次数，最多重试 3 次。
 */
internal suspend fun reportPrice() {
    val priceChannel = VipProxy.priceGroup?.channelName ?: ""
    val uid = BaseAppConfig.getUid()
    // Marks dateReportPriceCan as seen on every call, even when no report is sent.
    SpManager.setKeyNotFirst("dateReportPriceCan")
    if (!uid.isBlank() && !priceChannel.isBlank() && SpManager.commonCheckFirst("dateReportPrice") && SpManager.getCommonInt("dateReportPriceRetryCount") < 3) {
        val b =
            ZhttpIntegral.dateReportPrice(AppConstants.getChannelName(), AppConstants.getPackageName(), AppConstants.getBuildFlavor(), priceChannel, uid).first
        if (b) {
            SpManager.setKeyNotFirst("dateReportPrice")
        } else {
            SpManager.setCommonInt("dateReportPriceRetryCount", SpManager.getCommonInt("dateReportPriceRetryCount") + 1)
        }
    }
}
