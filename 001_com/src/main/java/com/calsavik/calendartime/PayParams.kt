package com.calsavik.calendartime

/** What a VIP purchase page is opened for: the paid feature that led there and the price group to show. */
data class PayParams(val popupSource: VipPopupSource? = null, val vipLevel: VipLevel = VipLevel.UNKNOW)
