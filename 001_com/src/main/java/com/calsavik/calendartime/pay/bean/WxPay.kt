package com.calsavik.calendartime.pay.bean

/** WeChat Pay request fields of a created order (data.WxPay of ThirdPayOrder). */
data class WxPay @JvmOverloads constructor(
    val appId: String, val partnerId: String, val prepayId: String, val nonceStr: String, val timeStamp: String,
    val sign: String, val packageValue: String = "Sign=WXPay"
)
