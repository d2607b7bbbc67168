/*
 * Hides the fragment's tipGuideBindPhone view through the setGone extension.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.setGone

internal suspend fun CalendarScheduleFragment.hideBindPhoneTipCoroutine() {
    tipGuideBindPhone.setGone()
}
