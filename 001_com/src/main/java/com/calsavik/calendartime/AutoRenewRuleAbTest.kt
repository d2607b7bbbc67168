package com.calsavik.calendartime

/** A/B test of the VIP page (AutoRenewRuleAbTest). */
class AutoRenewRuleAbTest : AbTest("key_ab_auto_renew_rule")
