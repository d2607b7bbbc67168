package com.calsavik.calendartime

/** The payment service a purchase goes through. */
enum class PayType { ALIPAY, WXPAY, GOOGLE }
