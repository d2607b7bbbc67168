package com.calsavik.calendartime

/**
 * state column of a row: 0 not yet synced, 1 synced, 2 deleted and waiting to sync, 3 taken back from the recycle bin.
 */
enum class SyncState(val value: Int) {
    NO_SYNC(0),
    SYNC(1),
    DELETE(2),
    CANCEL_RECYCLE(3)
}
