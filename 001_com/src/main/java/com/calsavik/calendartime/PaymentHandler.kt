package com.calsavik.calendartime

import com.calsavik.calendartime.pay.bean.PayData

/** One payment service (Alipay, WeChat Pay) that takes a created order to its payment screen. */
interface PaymentHandler {
    fun pay(info: PayData, isAgreement: Boolean)
}
