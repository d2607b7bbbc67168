package com.calsavik.calendartime

/** A/B test of the new-user VIP page buttons. */
object NewUserPageAbTest : AbTest("key_ab_new_user_page")
