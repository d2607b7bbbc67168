package com.calsavik.calendartime

/** A/B test of the "my VIP" page (VipStatusChecker). */
class VipStatusChecker : AbTest("key_ab_vip_status")
