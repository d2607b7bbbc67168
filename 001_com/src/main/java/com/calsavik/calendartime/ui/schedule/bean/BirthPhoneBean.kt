package com.calsavik.calendartime.ui.schedule.bean

/** A contact offered for a birthday: name, phone number and whether it is picked. */
data class BirthPhoneBean(var userName: String, var phone: String, var isSelected: Boolean = false)
