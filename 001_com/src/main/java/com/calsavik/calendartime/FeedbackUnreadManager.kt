package com.calsavik.calendartime

import com.calsavik.calendartime.manager.SpManager

/** Whether customer service replied since the FAQ page was last opened (the "我的" tab shows a dot). */
object FeedbackUnreadManager {
    private const val KEY = "key_feedback_unread"

    fun markUnread() = SpManager.commonSetBool(KEY, true)

    fun clearUnread() = SpManager.commonSetBool(KEY, false)

    fun hasUnread() = SpManager.getCommonBool(KEY)
}
