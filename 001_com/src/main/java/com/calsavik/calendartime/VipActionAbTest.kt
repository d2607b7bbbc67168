package com.calsavik.calendartime

/** A/B test of the VIP page (VipActionAbTest). */
class VipActionAbTest : AbTest("key_ab_vip_action")
