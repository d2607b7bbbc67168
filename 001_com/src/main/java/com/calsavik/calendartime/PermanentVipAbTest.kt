package com.calsavik.calendartime

/** A/B test of the VIP page (PermanentVipAbTest). */
class PermanentVipAbTest : AbTest("key_ab_permanent_vip")
