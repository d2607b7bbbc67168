package com.calsavik.calendartime.ui.schedule.bean

/** One row of the phone-book list: its view type, the contact it shows (none on the placeholder row, type 8) and whether it is picked. */
class BirthPhoneRecordBean(val type: Int, val bean: BirthPhoneBean?, val isSelected: Boolean)
