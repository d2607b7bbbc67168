/*
 * Keeps delayed alarms in tb_delay_alarm and tracks their sync with a server. The overridden
 * delete soft-deletes server-push types by marking deleteState DELETE and state NO_SYNC, and
 * removes other types outright. queryPendingRemotePush and queryUnsyncedRemotePush list rows still
 * to sync, and markSynced then sets them to SYNC. markDeleted, deleteByAlarmAndAddTime,
 * insertAlarm and clear ask RemotePushReceiver to resend pushes, and insertAlarm also rebuilds
 * schedule alarms through the lazy scheduleDao.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.deepCopy
import com.calsavik.calendartime.notify.RemotePushReceiver
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.DelayAlarmModel

class DelayAlarmDao : BaseDao<DelayAlarmModel>() {
    /**
     * Resolved on first use through ScheduleDaoProvider.
     */
    private val scheduleDao by lazy(ScheduleDaoProvider)

    override fun createTable(): String {
        val sb = StringBuilder()
        sb.append("create table if not exists tb_delay_alarm(")
        sb.append("addTime integer,")
        sb.append("alarmTime integer,")
        sb.append("type integer,")
        sb.append("notifyId integer,")
        sb.append("deleteState integer,")
        sb.append("showBeginTime integer, ")
        sb.append("state integer,")
        sb.append("isShare integer,")
        sb.append("sound text,")
        sb.append("extra text)")
        return sb.toString()
    }

    /**
     * Matches on alarmTime and addTime, sets deleteState to DELETE and rewrites type, then
     * refreshes remote pushes.
     */
    fun markDeleted(alarmTime: Long, addTime: Long, type: Int): Int {
        val whereBy = DelayAlarmModel()
        whereBy.alarmTime = alarmTime
        whereBy.addTime = addTime
        val updateBy = DelayAlarmModel()
        updateBy.alarmTime = alarmTime
        updateBy.addTime = addTime
        updateBy.deleteState = DeleteState.DELETE.value
        updateBy.type = type
        val result = update(updateBy, whereBy)
        refreshRemotePush()
        return result
    }

    /** Reschedules the delayed (snoozed) alarms, e.g. after a login. */
    fun refreshDelayAlarms() = refreshRemotePush()

    private fun refreshRemotePush() {
        RemotePushReceiver.sendRemotePush()
    }

    /**
     * Rows still to upload: not deleted, alarmTime after now, unsynced and of a remote-push type;
     * joinToString renders a list of 1 and 2 as "1, 2" inside IN.
     */
    fun queryPendingRemotePush(): List<DelayAlarmModel> {
        val upTime = System.currentTimeMillis()
        return query(
            "select * from tb_delay_alarm where deleteState = ${DeleteState.DEFAULT.value} " +
            "and alarmTime > $upTime and state = ${SyncState.NO_SYNC.value} and type IN (${AlarmModel.remotePush.joinToString()})"
        ) ?: ArrayList()
    }

    /**
     * Deleted rows whose deletion is not yet synced, with no time bound.
     */
    fun queryUnsyncedRemotePush(): List<DelayAlarmModel> {
        return query(
            "select * from tb_delay_alarm where deleteState = ${DeleteState.DELETE.value } " +
                "and  state = ${SyncState.NO_SYNC.value } and type IN (${AlarmModel.remotePush.joinToString()})"
        ) ?: ArrayList()
    }

    /**
     * Only alarmTime and addTime are copied, so the overridden delete sees a null type and treats
     * it as 1.
     */
    fun deleteByAlarmAndAddTime(alarm: DelayAlarmModel): Int {
        val whereBy = DelayAlarmModel()
        whereBy.alarmTime = alarm.alarmTime
        whereBy.addTime = alarm.addTime
        val result = delete(whereBy)
        refreshRemotePush()
        return result
    }

    fun queryDefaultByType(type: Int?): List<DelayAlarmModel> {
        //这里类型传null就不是传入类型
        val whereBy = DelayAlarmModel()
        whereBy.deleteState = DeleteState.DEFAULT.value
        type?.run { whereBy.type = type }
        val result = query(whereBy, "alarmTime", null, null)
        return result
    }


    /**
     * Goes through the overridden delete, where type only selects soft or hard deletion.
     */
    fun deleteByType(type: Int?): Int {
        val whereBy = DelayAlarmModel()
        whereBy.deleteState = DeleteState.DEFAULT.value
        type?.run { whereBy.type = type }
        return delete(whereBy)
    }

    fun findByTimeAndType(alarmTime: Long, addTime: Long, type: Int): DelayAlarmModel? {
        val whereBy = DelayAlarmModel()
        whereBy.alarmTime = alarmTime
        whereBy.addTime = addTime
        whereBy.type = type
        return query(whereBy)?.getOrNull(0)
    }


    override fun clear() {
        super.clear()
        refreshRemotePush()
    }

    fun insertAlarm(bean: DelayAlarmModel): Long {
        // Rejects a row that lacks addTime, alarmTime or type with -1, before any write.
        if (bean.addTime == null || bean.alarmTime == null || bean.type == null) {
            return -1L
        }
        // New rows start undeleted and unsynced.
        bean.deleteState = DeleteState.DEFAULT.value
        bean.state = SyncState.NO_SYNC.value
        val result = super.insert(bean)
        scheduleDao.refreshAlarms(null, bean.addTime)
        refreshRemotePush()
        // Runs after the insert, so a bean whose alarmTime is already past is removed at once, yet
        // its id is still returned.
        deleteExpiredAlarms()
        return result!!
    }

    fun deleteExpiredAlarms() {
        val upTime = System.currentTimeMillis()
        execSQL("DELETE FROM tb_delay_alarm WHERE alarmTime < $upTime")
    }

    fun deleteAllRaw() {
        execSQL("DELETE FROM tb_delay_alarm")
    }

    fun resetUnsyncedState() {
        // Sets state to the literal 0 for remote-push rows due now or later; prefix and postfix
        // turn the types into a group such as (1, 2).
        execSQL(
            "UPDATE tb_delay_alarm SET state = 0 WHERE alarmTime >= ${System.currentTimeMillis()} " +
                    " and type in ${AlarmModel.remotePush.joinToString(prefix = "(", postfix = ")")} "
        )
    }

    /**
     * Each uploaded or deleted item is matched on addTime, alarmTime and notifyId and overwritten
     * by a deep copy with state SYNC.
     */
    fun markSynced(uploaded: List<DelayAlarmModel>?, deleted: List<DelayAlarmModel>?) {
        (uploaded.orEmpty() + deleted.orEmpty()).forEach { item ->
            val updateBy = deepCopy(item).apply { state = SyncState.SYNC.value }
            val whereBy = DelayAlarmModel()
            whereBy.addTime = item.addTime
            whereBy.alarmTime = item.alarmTime
            whereBy.notifyId = item.notifyId
            update(updateBy, whereBy)
        }
    }

    /**
     * Server-push types stay in the table, marked DELETE and NO_SYNC, so the deletion can be
     * synced later; other types go through BaseDao's delete. A null type counts as 1.
     */
    override fun delete(whereBy: DelayAlarmModel?): Int {
        if (whereBy != null) {
            //根据条件判断是否需要上传数据库的操作.
            return if (AlarmModel.isServerPushType(whereBy.type ?: 1)) {
                //设置删除数据的条件
                whereBy.deleteState = DeleteState.DELETE.value
                whereBy.state = SyncState.NO_SYNC.value
                LogUtils.log("PushInsertAlarmsLog") { "delete:${whereBy}" }

                //从数据库中操作,操作的条件是增加时间
                val whereBy1 = DelayAlarmModel()
                whereBy1.addTime = whereBy.addTime
                whereBy1.alarmTime = whereBy.alarmTime
                // The condition covers addTime and, when given, alarmTime.
                update(whereBy, whereBy1)
            } else {
                //不需要上传的直接删除就可以了
                val whereBy1 = DelayAlarmModel()
                whereBy1.addTime = whereBy.addTime
                whereBy1.alarmTime = whereBy.alarmTime
                super.delete(whereBy1)
            }
        }
        return 0
    }

    fun deleteExpiredDeleted() {
        //就是闹钟时间距离删除大于一天,并且属于删除同步中
        val upTime = System.currentTimeMillis()
        val whereBy = DelayAlarmModel()
        whereBy.deleteState = DeleteState.DELETE.value
        query(whereBy)?.let {
            if (it == null || it.size <= 0) {
                return
            }
            // Example: an alarmTime 25 hours ago exceeds 86400000 ms (one day) and is
            // hard-deleted, while one 23 hours ago stays; alarmTime!! throws on null.
            it.forEach { delayAlarmModel ->
                if (upTime - delayAlarmModel.alarmTime!! > 86400000L) {
                    super.delete(delayAlarmModel)
                }
            }
        }
    }

    fun deleteAll() {
        // The empty model has a null type, so the override checks type 1 and builds its condition
        // from null addTime and alarmTime.
        delete(DelayAlarmModel())
    }

}
