package com.calsavik.calendartime.ui.schedule.bean

/** One entry read from the phone's contacts: display name and number. */
data class MyContacts(@JvmField var name: String? = null, @JvmField var phone: String? = null)
