package com.calsavik.calendartime

/** A sync finished: whether it brought new data, the comma-joined tables it changed ("birth,tags,..."), and its kind (e.g. "pull", "refresh"). */
class SyncSuccessEvent(val hasNew: Boolean, val syncedTables: String?, val type: String?) {
    /** The changed tables, under the name some pages read. */
    val types: String? get() = syncedTables
}
