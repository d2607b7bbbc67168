package com.calsavik.calendartime

/** The two groups of an A/B test as stored in SpManager common ints (0 = not assigned). */
enum class AbTestGroup(val value: Int) { AB_TEST_A(1), AB_TEST_B(2) }
