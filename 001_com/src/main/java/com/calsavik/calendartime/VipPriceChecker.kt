package com.calsavik.calendartime

/** A/B test of the "my VIP" page (VipPriceChecker). */
class VipPriceChecker : AbTest("key_ab_vip_price")
