package com.calsavik.calendartime

/** Price-list test groups as stored in SpManager "key_action_test_abc". */
enum class PriceTestGroup(val value: Int) { TEST_A(1), TEST_B(2), TEST_C(3) }
