package com.calsavik.calendartime

/** A/B test of the VIP page (GuideVipAbTest). */
class GuideVipAbTest : AbTest("key_ab_guide_vip")
