package com.calsavik.calendartime

import java.util.concurrent.Future

/** One table's sync: DataSyncService runs delete (push of unsynced rows) or restore (pull); UserCache keeps one per key. */
abstract class BaseSyncTask<T> {
    protected var pushFuture: Future<*>? = null
    protected var pullFuture: Future<*>? = null

    /** Hands the sync of this table to DataSyncService. */
    abstract fun startSyncService(uid: String)
    /** The local rows not synced yet. */
    abstract fun loadLocalData(): List<T>?
    abstract fun pushData(uid: String)
    abstract fun pullData(uid: String)
    abstract fun cancelSync()

    fun getFuture(): Future<*>? = pushFuture
    fun setFuture(future: Future<*>?) { pushFuture = future }
    fun getItems(): List<T>? = loadLocalData()
    fun delete(uid: String) = pushData(uid)
    fun restore(uid: String) = pullData(uid)
}
