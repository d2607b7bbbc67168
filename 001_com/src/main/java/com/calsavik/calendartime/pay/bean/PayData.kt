package com.calsavik.calendartime.pay.bean

/** A created order: its source id, the Alipay order string and the WeChat Pay request. */
data class PayData(val source: String, val aliPay: String, val wxPay: WxPay)
