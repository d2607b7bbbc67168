/*
 * Hides tipGuideBindPhone via setGone, the same effect as hideBindPhoneTipCoroutine.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.setGone

internal suspend fun CalendarScheduleFragment.showBindPhoneTipCoroutine() {
    tipGuideBindPhone.setGone()
}
