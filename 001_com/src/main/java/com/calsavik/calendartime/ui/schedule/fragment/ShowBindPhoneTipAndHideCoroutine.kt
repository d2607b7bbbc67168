/*
 * Logs an analytics event, makes the bind-phone tip visible, then attaches its listeners through
 * bindGuideListeners.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.setVisible

internal suspend fun CalendarScheduleFragment.showBindPhoneTipAndHideCoroutine() {
    Analytics.onEvent("bagndingshoiujihaoshow")
    tipGuideBindPhone.setVisible()
    bindGuideListeners()
}
