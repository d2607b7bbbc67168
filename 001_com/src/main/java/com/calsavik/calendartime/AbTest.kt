package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/**
 * An A/B test whose group is kept in SpManager's common ints under [key] (AbTestGroup values,
 * 0 = not assigned). An unassigned test counts as group A until the server assigns one.
 */
open class AbTest(private val key: String) {
    enum class Group { A, B }

    fun group(): Group = if (SpManager.getCommonInt(key) == AbTestGroup.AB_TEST_B.value) Group.B else Group.A

    /** Records the group the user sees (A when none was assigned). */
    fun assign() {
        if (SpManager.getCommonInt(key) == 0) SpManager.setCommonInt(key, AbTestGroup.AB_TEST_A.value)
    }

    fun report() = Analytics.onEvent(key, group().name)
}
