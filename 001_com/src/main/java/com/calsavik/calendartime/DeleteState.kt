package com.calsavik.calendartime

/**
 * deleteState column of a row: 0 kept, 1 deleted, 2 in the recycle bin, 3 accepted (shared term); action is the sync word.
 */
enum class DeleteState(val value: Int, val action: String) {
    DEFAULT(0, "edit"),
    DELETE(1, "del"),
    RECYCLE(2, "recycle"),
    ACCEPT(3, "edit")
}
