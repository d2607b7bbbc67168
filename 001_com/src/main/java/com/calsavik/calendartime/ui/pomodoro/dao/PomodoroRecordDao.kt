/*
 * Stores pomodoro records in tb_pomodoro_record keyed by addTime. New local records are flagged
 * unsynced so searchAllSyncPomodoroRecord can return them, and mergeNetData writes server records
 * back in one transaction as synced. Statistics come from whole-table reads: the record count,
 * total minutes from maxSecondsValue, and an average per distinct tomatoDate.
 */
package com.calsavik.calendartime.ui.pomodoro.dao

import android.database.Cursor
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.EventReporter
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroRecordModel

/**
 * 番茄钟记录表
 */
class PomodoroRecordDao : BaseDao<PomodoroRecordModel>() {

    override fun createTable(): String {
        return "create table if not exists tb_pomodoro_record(" +
                "addTime integer NOT NULL PRIMARY KEY," +
                "updateTime integer," +
                "state integer," +
                "deleteState integer," +
                "tomatoID integer," +
                "tomatoDate text," +
                "maxSecondsValue integer)"
    }

    /**
     * 获取执行的天数
     */
    private fun getExecuteDays(): Int {
        // One row per distinct tomatoDate, so the list size is the day count.
        val sql = "select distinct tomatoDate from tb_pomodoro_record"
        return query(sql).size
    }

    /**
     * 增加番茄钟记录，数据不合法时返回 -1
     */
    fun addPomodoroRecord(model: PomodoroRecordModel): Long {
        // The event is reported even when validation then rejects the record.
        EventReporter.report("operate", "创建番茄钟记录")
        // Rejects a record that is missing tomatoID or addTime or has an empty tomatoDate.
        val result = verifyRecord(model)
        if (!result) {
            return -1L
        }
        // Caller-set flags are overwritten so the new record counts as unsynced.
        model.deleteState = DeleteState.DEFAULT.value//改为未删除标志
        model.state = SyncState.NO_SYNC.value//改为未同步标志
        return insert(model)
    }

    fun findExecuteTotalNum(): Long {
        val sql = "select count(*) from tb_pomodoro_record"
        var cursor: Cursor? = null
        try {
            cursor = mDataBase.rawQuery(sql, null)
            cursor!!.moveToFirst()
            return cursor.getLong(0)
        } catch (e: Exception) {
            Logger.log("PomodoroRecordDao", "findExecuteTotalNum err:$e")
        } finally {
            cursor?.close()
        }
        // Any query failure is logged and reported as zero rows.
        return 0L
    }

    /**
     * 获取执行的总时长
     */
    fun findExecuteTotalTime(): Long {
        val sql = "select * from tb_pomodoro_record"
        val list = query(sql)
        var totalTime = 0L
        for (s in list) {
            // Records with a null maxSecondsValue are skipped rather than counted as zero.
            totalTime += s.maxSecondsValue ?: continue
        }
        // Seconds become whole minutes by truncating division, e.g. 1500 + 1500 + 90 = 3090
        // seconds gives 51.
        return totalTime / 60
    }

    /**
     * 搜索未被同步的数据
     */
    fun searchAllSyncPomodoroRecord(): MutableList<PomodoroRecordModel> {
        val model = PomodoroRecordModel()
        model.state = SyncState.NO_SYNC.value
        return query(model)
    }

    /**
     * 获取平均执行时长
     */
    fun findExecuteAverageTime(): Int {
        val days = getExecuteDays()
        val totalTime = findExecuteTotalTime()
        Logger.log("PomodoroRecordDao", "findExecuteAverageTime->days=$days && totalTime=$totalTime")
        // Returns 0 when there are no days or under one minute in total; otherwise, e.g., 51
        // minutes over 2 days gives 25, truncated.
        return if (days == 0 || totalTime == 0L) {
            0
        } else {
            (totalTime.toDouble() / days.toDouble()).toInt()
        }
    }


    /**
     * 验证番茄钟记录数据是否正确,是否合法
     */
    private fun verifyRecord(model: PomodoroRecordModel): Boolean =
        model.tomatoID != null && model.addTime != null && !model.tomatoDate.isNullOrEmpty()


    /**
     * 融合网络数据
     */
    @Synchronized
    fun mergeNetData(tags: MutableList<PomodoroRecordModel>?): Boolean {
        if (tags.isNullOrEmpty()) {
            return false
        }
        var isChanged = false
        val dbList = query(PomodoroRecordModel())
        val netMap = mutableMapOf<Long, PomodoroRecordModel>()
        tags.forEach {
            // Every server record needs addTime; with a duplicate addTime, the last one in the
            // list is kept.
            netMap[it.addTime!!] = it
        }

        val needSyncData = mutableListOf<PomodoroRecordModel>()
        dbList.forEach {
            // A null addTime, or a null updateTime on a matched pair, throws here, before the
            // transaction starts.
            val newOne = netMap[it.addTime!!]
            if (newOne != null) {
                //删除的数据直接放入待处理集合，删除本地数据
                if (newOne.deleteState == DeleteState.DELETE.value) {
                    // A server deletion wins regardless of timestamps and leaves tags, so it is
                    // never inserted.
                    needSyncData.add(newOne)
                    tags.remove(newOne)
                    return@forEach
                }
                if (newOne.updateTime!! >= it.updateTime!!) {
                    //网络数据不旧于本地，放入需要更新本地的集合中去
                    needSyncData.add(newOne)
                    //已在本地存在的数据从待插入的集合中移除
                    tags.remove(newOne)
                }
            }
        }
        //开启事务
        db.beginTransaction()
        try {
            // Matched rows flagged deleted are removed by addTime; the others are written with
            // update, matched on addTime. Errors for a single row are swallowed so the rest still
            // run.
            needSyncData.forEach { local ->
                isChanged = true
                val model = PomodoroRecordModel()
                model.addTime = local.addTime

                if (local.deleteState == 1) {
                    //如果是被删除的数据,直接删除数据库数据
                    try {
                        delete(model)
                    } catch (e: Exception) {
                    }
                } else {
                    //否则，修改状态为同步状态
                    local.state = SyncState.SYNC.value
                    local.deleteState = DeleteState.DEFAULT.value
                    try {
                        update(local, model)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Records still in tags were not queued above; server deletions among them are skipped
            // because no local row was matched.
            tags.forEach { netData ->
                if (netData.deleteState == DeleteState.DELETE.value) {
                    return@forEach
                }
                isChanged = true
                netData.state = SyncState.SYNC.value
                netData.deleteState = DeleteState.DEFAULT.value
                // isChanged is already true here even when a zero or missing tomatoID or addTime
                // blocks the insert.
                if (netData.tomatoID != null && netData.tomatoID != 0L && netData.addTime != null && netData.addTime != 0L) {
                    try {
                        insert(netData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        // Example: a local row 100 with updateTime 5, and server rows 100 with updateTime 7, a new
        // 300 and a deleted 400. Row 100 is updated, 300 is inserted, 400 is ignored, and the
        // method returns true.
        return isChanged
    }


    /**
     * 真实删除番茄钟记录数据
     */
    fun reallyDelData(addTime: Long): Int {
        // Removes the row outright by addTime and returns delete's result.
        val model = PomodoroRecordModel()
        model.addTime = addTime
        return delete(model)
    }
}
