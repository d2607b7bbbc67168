package com.calsavik.calendartime

/** Answer of the logo/colour/background pickers: the entered or chosen text and its extra value (colour or background key). */
interface DialogInputCallback {
    fun onConfirm(input: String?, extra: String?)
}
