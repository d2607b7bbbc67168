package com.calsavik.calendartime

/** What a task-list cell asks of its list (task centre page or tab): sign in for today, open the challenge or withdraw page, log in. */
interface BaseTaskSetAdapter {
    /** True when the user has to log in first (the login is under way); false to go on. Blocks: off the main thread. */
    fun localLoginFilter(): Boolean
    fun gotoDailyAttendance()
    fun gotoIntegralWithdraw()
    fun gotoLogin()
    fun gotoSign(unionName: String? = null, mCurDay: String = "")
}
