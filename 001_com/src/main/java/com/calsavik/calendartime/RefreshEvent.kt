package com.calsavik.calendartime

/** Points, task or VIP state changed (after a task, user-info refresh or payment); [taskName] names the task just completed. */
class RefreshEvent @JvmOverloads constructor(val afterPay: Boolean = false) {
    var taskName: String? = null
}
