package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/** An A/B test whose group is kept in SpManager under [key] (AbTestGroup values; not assigned reads as group A). */
abstract class AbTest(private val key: String) {
    enum class Group { A, B }
    enum class Plan { A, B }

    fun group(): Group = if (SpManager.getCommonInt(key) == AbTestGroup.AB_TEST_B.value) Group.B else Group.A

    /** Gives the user a group when none is stored yet: the default group A. */
    fun assign() {
        if (SpManager.getCommonInt(key) == 0) SpManager.setCommonInt(key, AbTestGroup.AB_TEST_A.value)
    }

    fun report() = Analytics.onEvent("AbTest", key, group().name)
}

/** Renewal rule text on the VIP page. */
class AutoRenewRuleAbTest : AbTest("key_ab_auto_renew_rule")

/** VIP page after the function guide. */
class GuideVipAbTest : AbTest("key_ab_guide_vip")

/** Permanent VIP offer on the VIP page. */
class PermanentVipAbTest : AbTest("key_ab_permanent_vip")

/** New-user VIP page variant. */
object NewUserPageAbTest {
    private val test = object : AbTest("key_ab_new_user_page") {}
    fun group() = test.group()
}

/** Check-in page plan of the targets tab. */
class AbTestHelper {
    private val test = object : AbTest("key_ab_target_plan") {}
    fun init() = test.assign()
    fun getPlan(): AbTest.Plan = if (test.group() == AbTest.Group.B) AbTest.Plan.B else AbTest.Plan.A
    fun resolveUserType() = AbTestConfig().abTestGroup
}
