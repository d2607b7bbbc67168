package com.calsavik.calendartime

import com.calsavik.calendartime.ui.schedule.bean.BirthPhoneBean

/** Told by a phone-book row which contact was tapped. */
interface BirthPhoneAdapterListener {
    fun onPhoneBeanChanged(bean: BirthPhoneBean)
}
