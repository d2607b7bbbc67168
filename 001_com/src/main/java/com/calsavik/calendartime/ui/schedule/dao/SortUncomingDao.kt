/*
 * Stores sort strings in a local SQLite table keyed by their addTime value and tracks each row's
 * sync state and delete state. Local edits pass through saveSortUncoming, which inserts or updates
 * rows and marks them NO_SYNC so that listNoSyncSortUncoming can collect them for upload.
 * syncSortUncoming merges records from elsewhere into the table inside one transaction. Rows are
 * matched by addTime, and updateTime decides which copy of a row wins.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel

class SortUncomingDao: BaseDao<SortUncomingModel>() {


    override fun createTable(): String {
        return "create table if not exists tb_sort_uncoming" +
                "(addTime integer," +
                "updateTime integer," +
                "state integer," +
                "deleteState integer," +
                "sortString text)"
    }

    /**
     * Fills in only the fields that are still null, except state, which is always reset to
     * NO_SYNC. Returns -1 when the insert throws.
     */
    fun insertSortUncoming( sortUncoming: SortUncomingModel): Long{
        if (sortUncoming.addTime == null) {
            sortUncoming.addTime = System.currentTimeMillis()
        }
        if (sortUncoming.updateTime == null) {
            sortUncoming.updateTime = TimeUtils.getNowMillis()
        }
        sortUncoming.state = SyncState.NO_SYNC.value
        if (sortUncoming.deleteState == null) {
            sortUncoming.deleteState = DeleteState.DEFAULT.value
        }
        return try {
            (insert(sortUncoming) as Number).toLong()
        } catch (e: Exception) {
            (-1).toLong()
        }
    }

    @Synchronized
    fun syncSortUncoming( tags: MutableList<SortUncomingModel>): Boolean {
        val beUpdates = query(SortUncomingModel())
        val syncList: MutableList<SortUncomingModel> =  ArrayList()
        val map: MutableMap<Long, SortUncomingModel> = LinkedHashMap()
        for (sortUncoming in tags) {
            // If two tags share an addTime, the later one replaces the earlier one in the map.
            map[sortUncoming.addTime!!] = sortUncoming
        }

        for (sortUncoming in beUpdates) {
            val temp = map[sortUncoming.addTime!!]
            // A tag that is marked deleted is never matched here, so it stays in tags and is
            // handled by the delete branch below. Example: a stored row has updateTime 5. A tag
            // with updateTime 7 is queued for update, but a tag with updateTime 3 is only removed
            // from tags.
            if (temp != null && (temp.deleteState == null || temp.deleteState != (DeleteState.DELETE.value))) {
                if (temp.updateTime!! > sortUncoming.updateTime!!) {
                    syncList.add(temp)
                }
                tags.remove(temp)
            }
        }

        // Becomes true as soon as any record has been handled, even if handling it failed
        var changed = false
        // All updates, deletes and inserts below are committed together only if
        // setTransactionSuccessful is reached.
        db.beginTransaction()
        try {
            for (sortUncoming in syncList) {
                try {
                    val temp = SortUncomingModel()
                    temp.addTime = sortUncoming.addTime
                    sortUncoming.state = SyncState.SYNC.value
                    sortUncoming.deleteState = DeleteState.DEFAULT.value
                    try {
                        update(sortUncoming, temp)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    changed = true
                    throw e
                }
                changed = true
            }

            // Whatever is left in tags had no live local match, or is marked deleted.
            for (sortUncoming in tags) {
                try {
                    if (sortUncoming.deleteState == 1) {
                        val temp = SortUncomingModel()
                        temp.addTime = sortUncoming.addTime
                        try {
                            delete(temp)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        sortUncoming.state = SyncState.SYNC.value
                        sortUncoming.deleteState = DeleteState.DEFAULT.value
                        sortUncoming.state = SyncState.SYNC.value

                        // Incoming rows with a null or empty sortString are dropped instead of
                        // inserted.
                        if (sortUncoming.sortString != null && sortUncoming.sortString!!.isNotEmpty()) {
                            try {
                                insert(sortUncoming)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    changed = true
                    throw e
                }
                changed = true
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return changed
    }

    fun listActiveSortUncoming(): MutableList<SortUncomingModel> {

        val sortUncoming = SortUncomingModel()
        sortUncoming.deleteState = DeleteState.DEFAULT.value
        val list = query(sortUncoming)
        // Returns an empty list when query yields null. listNoSyncSortUncoming instead throws in
        // that case.
        return list ?: ArrayList()
    }
    fun listNoSyncSortUncoming(): MutableList<SortUncomingModel> {

        val sortUncoming = SortUncomingModel()
        sortUncoming.state = SyncState.NO_SYNC.value
        val list = query(sortUncoming)
        return list!!
    }

    /**
     * A null addTime means the row is new. Otherwise it is updated or inserted by its addTime. An
     * empty sortString returns -1 without writing anything.
     */
    fun saveSortUncoming(m: SortUncomingModel): Long {
        var id = (-1).toLong()

            if (m.sortString.isNullOrEmpty()) {
                return id
            }

            id = if (m.addTime == null) {
                insertSortUncoming(m)
            } else {
                updateOrInsertSortUncoming(m)
            }
            return id
    }

    fun updateOrInsertSortUncoming( sortUncoming: SortUncomingModel): Long {
        val temp = SortUncomingModel()
        temp.addTime = sortUncoming.addTime
        // Only a row that has not been deleted counts as an existing match. A deleted row with the
        // same addTime leads to a fresh insert.
        temp.deleteState = DeleteState.DEFAULT.value
        // Marks the row as changed so that the next upload picks it up, and refreshes updateTime
        // so that this copy wins the newer-updateTime test in syncSortUncoming.
        sortUncoming.state = SyncState.NO_SYNC.value
        sortUncoming.updateTime = TimeUtils.getNowMillis()

        val beUpdates = query(temp)

        return try {
            if (beUpdates != null && beUpdates.size > 0) {
                update(sortUncoming, temp).toLong()
            } else {
                insertSortUncoming(sortUncoming)
            }
        } catch (e: Exception) {
            (-1).toLong()
        }
    }
}
