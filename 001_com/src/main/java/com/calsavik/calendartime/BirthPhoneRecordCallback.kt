package com.calsavik.calendartime

/** Told by the phone-book list after a contact was picked (the BirthPhoneEvent is already posted), so the page can close. */
interface BirthPhoneRecordCallback {
    fun onPhoneSelected()
}
