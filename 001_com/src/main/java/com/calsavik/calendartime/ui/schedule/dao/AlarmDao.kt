/*
 * Stores alarm rows in tb_alarm and reconciles them, per type, with freshly collected alarms.
 * scheduleInsertAlarms queues syncInsertAlarms on ThreadUtils.runSerial. That method compares
 * collected and stored alarms by the string keys from buildAlarmKey. It then runs every expiry,
 * delete and reinsert statement in one transaction and finally wakes RemotePushReceiver and
 * TimeService. Server-push types are never removed directly by delete: they are flagged
 * deleteState DELETE with state NO_SYNC until sync and cleanup routines clear them. Identifiers of
 * deleted push alarms are kept as a string set in SpManager, and that set is only read and written
 * under the shared companion lock.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.service.TimeService
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.notify.RemotePushReceiver
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.Column
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.locks.ReentrantLock

/**
 * Each row is identified by addTime together with type, but the table declares no key, so several
 * rows may share an addTime.
 */
class AlarmDao : BaseDao<AlarmModel>() {
    companion object {
        /**
         * Returns the instance that DatabaseManager resolves for this DAO and model class, so
         * callers need no reference of their own.
         */
        fun getDao(): AlarmDao {
            return DatabaseManager.getInstance().getDao(AlarmDao::class.java, AlarmModel::class.java)
        }

        /**
         * SpManager key of the string set of deleted push-alarm identifiers that updateDeleteCache
         * maintains.
         */
        const val PUSH_ALARM_DEL_KEY = "key_push_alarm_del"

        /** 推送通知删除缓存锁  */
        val lock: ReentrantLock =
            ReentrantLock()
    }

    override fun createTable(): String {
        return "create table if not exists tb_alarm(" +
                "addTime integer," +
                "alarmTime integer," +
                "type integer," +
                "notifyId integer," +
                "deleteState integer," +
                "alarmTitle text," +
                "alarmDesc text," +
                "showBeginTime integer," +
                "state integer," +
                "isShare integer," +
                "sound text," +
                "extra text" +
                ")"
    }

    /**
     * Only toString() of this data class is used, as a map key; fields set to null print as
     * "null", so the key matches only on the fields a type keeps.
     */
    data class AlarmKey(
        val addTime: Long?,
        val type: Int?,
        val title: String?,
        val desc: String?,
        val isShare: Int?,
        val alarmTime: Long?,
        val extra: String?
    )

    /**
     * 更新删除缓存
     *
     * @param dels
     * @param operateType 0-添加 1-移除 2-清空
     */
    fun updateDeleteCache(dels: Set<String>, operateType: Int) {
        /**
         * The get-then-set on SpManager is not atomic, so it runs under the shared lock; otherwise
         * two concurrent updates could each overwrite the other's result.
         */
        lock.lock()
        try {
            // Example: with the cache {"a"}, adding {"b"} stores {"a","b"}, and removing {"a"}
            // then leaves {"b"}; any operateType other than 0, 1 or 2 changes nothing.
            if (operateType == 0) {
                SpManager.setStringSet(
                    PUSH_ALARM_DEL_KEY,
                    SpManager.getStringSet(PUSH_ALARM_DEL_KEY, setOf()).plus(dels)
                )
            } else if (operateType == 1) {
                SpManager.setStringSet(
                    PUSH_ALARM_DEL_KEY,
                    SpManager.getStringSet(PUSH_ALARM_DEL_KEY, setOf()).minus(dels)
                )
            } else if (operateType == 2) {
                SpManager.setStringSet(PUSH_ALARM_DEL_KEY, setOf())
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * 标记通知已同步
     *
     * @param uploadAlarms
     */
    fun markAlarmsSynced(
        uploadAlarms: List<AlarmModel>?,
        deleteAlarms: List<AlarmModel>?
    ) {
        // Uploaded and deleted alarms are handled alike: with addTimes 100 and 200 this builds
        // "(100, 200)", and every row with either addTime gets state 1. Alarms with a null addTime
        // are dropped first.
        val time = ((uploadAlarms ?: listOf()) + (deleteAlarms ?: listOf())).filter { it.addTime != null }
            .joinToString(prefix = "(", postfix = ")", transform = { it: AlarmModel -> it.addTime.toString() })
        if (!time.isBlank()) {
            execSQL("UPDATE tb_alarm SET state = 1 WHERE addTime IN $time")
        }
    }

    /**
     * 清空后重置首报字段
     */
    override fun clear() {
        // Resets the first-report flag after wiping the table, then has the push receiver rebuild
        // from the now empty table.
        super.clear()
        SpManager.commonSetBool("pushFirstReport", true)
        notifyPushReceiver()
    }

    /**
     * 同步插入通知
     *
     * @param insertAlarms
     * @param scheduleClazz
     */
    private fun syncInsertAlarms(
        insertAlarms: List<AlarmModel>, scheduleClazz: Int,
        schedultDao: AlarmDao, forceUpdate: Long?
    ) {
        // Makes the stored non-deleted future alarms of one type match insertAlarms. Rows whose
        // key is no longer collected are deleted, new keys are inserted, and changes are applied
        // per addTime.
        LogUtils.log("PushInsertAlarmsLog") { "insert alarms type=$scheduleClazz size=${insertAlarms.size}" }
        val currentTime = System.currentTimeMillis()

        // 获取待插入、当前数据库中相同类型且未软删除的通知
        val allInsertAlarms = insertAlarms.filter {
            // Keeps only alarms strictly between now and getCutoffTime for this type; a null
            // alarmTime throws here.
            it.alarmTime!! > System.currentTimeMillis()
                    && it.alarmTime!! < schedultDao.getCutoffTime(scheduleClazz)
        }.toMutableList()

        // Query template: stored rows of this type that are not soft-deleted. Past ones are
        // filtered out next so that they never count as matches.
        val scheduleAlarm = AlarmModel().apply {
            this.deleteState = DeleteState.DEFAULT.value
            this.type = scheduleClazz
        }

        val scheduleAlarms = schedultDao.query(scheduleAlarm)
            .filter { it.alarmTime!! > System.currentTimeMillis() }

        // 分享标记逻辑
        val personList = ArrayList<String>()
        val popularList = ArrayList<String>()
        // Only type 1 sets isShare, from the schedule addTimes known to SchedulePersonnelDao and
        // the distinct tags known to TagAssociatedPersonnelDao.
        if (scheduleClazz == 1) {
            val personDao = DatabaseManager.getInstance().getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java)
            personList.addAll(personDao?.getScheduleAddTimes() ?: ArrayList())
            val popularDao = DatabaseManager.getInstance().getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java)
            popularList.addAll(popularDao?.getDistinctTags() ?: ArrayList())
        }

        for (it in allInsertAlarms) {
            it.deleteState = DeleteState.DEFAULT.value
            // Server-push types start unsynced so that they are picked up for upload; other types
            // are stored as already synced.
            it.state = if (AlarmModel.isServerPushType(scheduleClazz)) {
                SyncState.NO_SYNC.value
            } else {
                SyncState.SYNC.value
            }

            if (scheduleClazz == 1) {
                // An alarm with no class name is shared when its addTime appears in the personnel
                // list; otherwise its class name must appear in the tag list.
                if (it.mScheduleClassName.isNullOrEmpty()) {
                    it.isShare = if (personList.contains(it.addTime.toString())) {
                        1
                    } else {
                        0
                    }
                } else {
                    it.isShare = if (popularList.contains(it.mScheduleClassName)) {
                        1
                    } else {
                        0
                    }
                }
            }
        }

        // Two alarms with equal keys collapse into one entry, and the later one wins.
        val insetAlarmToMap = mutableMapOf<String, AlarmModel>()
        allInsertAlarms.forEach {
            insetAlarmToMap[schedultDao.buildAlarmKey(it, scheduleClazz)] = it
        }

        val scheduleAlarmToMap = mutableMapOf<String, AlarmModel>()
        scheduleAlarms.forEach {
            scheduleAlarmToMap[schedultDao.buildAlarmKey(
                it,
                scheduleClazz
            )] = it
        }
        /**
         * 以采集到数据为数据源
         * 待插入的通知
         */
        val toInsert = mutableListOf<AlarmModel>()
        // Collected alarms with no stored row of the same key are new or changed.
        allInsertAlarms.forEach {
            val key = schedultDao.buildAlarmKey(it, scheduleClazz)
            if (!scheduleAlarmToMap.containsKey(key)) {
                /*不存在=待新增*/
                toInsert.add(it)
            }
        }
        /**
         * 以未软删除数据为数据源
         * 待删除的通知，数据库有，但是采集到数据没有
         */
        val toDelete = mutableListOf<AlarmModel>()
        // Stored rows with no collected alarm of the same key are gone or changed.
        scheduleAlarms.forEach {
            val key = schedultDao.buildAlarmKey(it, scheduleClazz)
            if (!insetAlarmToMap.containsKey(key)) {
                /*不存在=待删除*/
                toDelete.add(it)
            }
        }

        // New alarms are added to the delete set, so any stored row that shares their addTime is
        // removed before the reinsert. toDeleteTime holds each affected addTime once.
        toDelete.addAll(toInsert)
        val toDeleteTime = toDelete.map {
            it.addTime
        }.distinct()

        /**
         * 待新增的同时也可以是待更新的
         */
        val toUpdate = mutableListOf<AlarmModel>()
        // Because rows are deleted by addTime, every collected alarm with an affected addTime is
        // reinserted, including unchanged ones. Example: addTime 100 has 9:00 and 10:00, and 10:00
        // moves to 11:00. Both rows with addTime 100 are deleted, then 9:00 and 11:00 are
        // inserted.
        allInsertAlarms.forEach {
            if (toDeleteTime.contains(it.addTime)) {
                toUpdate.add(it)
            }
        }

        // Tasks run in the order they are added: expired rows first, then soft-deleted rows of a
        // push type, then rows by addTime, then the inserts.
        val database = getDao().db
        // 任务列表，用于存储所有操作
        val tasks = mutableListOf<Pair<String, Array<Any?>>>()

        // 删除已过期的
        tasks.add("delete from tb_alarm where alarmTime < ?" to arrayOf(System.currentTimeMillis()))
        if (AlarmModel.isServerPushType(scheduleClazz)) {
            /**
             * 删除该类型中标记为已删除的数据
             */
            val miniteTiems = toDelete
                .map {
                    if (it.type == 2) {
                        TimeUtils.formatTime(it.addTime!!, TimeUtils.timeFormat4) + "0"
                    } else {
                        it.addTime!!.toString()
                    }
                }.toSet()
            // 从通知删除缓存中移除
            schedultDao.updateDeleteCache(miniteTiems, 1)

            tasks.add(
                ("delete from tb_alarm where type = ? and deleteState = ?" to arrayOf(
                    scheduleClazz,
                    DeleteState.DELETE.value
                ))
            )
        }

        // 根据 addtime 删除待删除的数据
        if (toDeleteTime.isNotEmpty()) {
            // Builds one "?" per distinct addTime; the first bound argument is the type.
            val placeholders = toDeleteTime.joinToString(",") { "?" }
            val params = mutableListOf<Any?>(scheduleClazz)
            params.addAll(toDeleteTime.filterNotNull())
            tasks.add(
                "delete from tb_alarm where type = ? and addTime in ($placeholders)" to params.toTypedArray()
            )
        }
        // 执行插入操作
        if (toUpdate.isNotEmpty()) {
            // Each row is built by reflection from fields annotated with Column, using the
            // annotation value as the column name. Null fields are left out of the INSERT, so
            // those columns become NULL.
            for (alarmModel in toUpdate) {
                val insertParameters = mutableListOf<String>()
                val insertValues = mutableListOf<Any>()
                val fields = alarmModel::class.java.declaredFields
                for (field in fields) {
                    val column =
                        field.getAnnotation(Column::class.java)
                    if (column != null) {
                        val columnName = column.value
                        field.isAccessible = true
                        val value = field.get(alarmModel)
                        if (null != value) {
                            insertParameters.add(columnName)
                            insertValues.add(value)
                        }
                    }
                }
                val placeholderss =
                    insertValues.joinToString(separator = ", ") { "?" }
                tasks.add(
                    "INSERT INTO tb_alarm (" + insertParameters.joinToString(
                        ", "
                    ) + ") VALUES (" + placeholderss + ")" to insertValues.toTypedArray()
                )
            }
        }

        // If any statement throws, the exception is only logged, and endTransaction without
        // setTransactionSuccessful rolls back every task. If the database is null, nothing runs.
        try {
            database?.beginTransaction()
            // 逐一执行任务
            for ((sql, args) in tasks) {
                database?.execSQL(sql, args)
            }
            database?.setTransactionSuccessful()
        } catch (e: Exception) {
            LogUtils.log("PushInsertAlarmsLog", "本地通知库操作异常" + e.message)
        } finally {
            database?.endTransaction()
        }
        LogUtils.log("PushInsertAlarmsLog") {
            "type=$scheduleClazz cost=${System.currentTimeMillis() - currentTime} delete=$toDeleteTime insert=${toUpdate.size}"
        }
        // 如果存在待删除、待更新或强制更新，则通知远程推送
        if (toDeleteTime.isNotEmpty()
            || toUpdate.isNotEmpty()
            || forceUpdate != null
        ) {
            notifyPushReceiver()
            TimeService.scheduleNextAlarm(true)
        }
    }

    /**
     * 删除全部通知后刷新推送
     */
    fun clearAndNotify() {
        // The empty template has a null type, which the overridden delete evaluates as type 1.
        // Whether rows are flagged or removed therefore depends on isServerPushType(1).
        delete(AlarmModel())
        notifyPushReceiver()
    }

    /** Rebuilds the pending alarms (the push receiver reschedules them from the table), e.g. after a login. */
    fun refreshAlarms() = notifyPushReceiver()

    private fun notifyPushReceiver() {
        RemotePushReceiver.sendRemotePush()
    }

    /**
     * Returns local midnight 366 days ahead for types 3 and 4, else 8 days ahead. Called at 15:30,
     * it gives 00:00 eight days later: the rest of today plus seven full days.
     */
    fun getCutoffTime(type: Int): Long {
        val calendar = Calendar.getInstance()
        if (3 == type || 4 == type) {
            calendar.add(Calendar.DAY_OF_YEAR, 366) // 增加366天
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 8) // 增加8天
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0) // 一天开始时间
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val specifiedTime = calendar.timeInMillis
        return specifiedTime
    }

    /**
     * Removes rows that are both soft-deleted and synced (state 1), plus any row whose alarmTime
     * is more than 60 seconds past. The reference calls keep the database open during execSQL.
     */
    fun deleteStaleAlarms() {
        mDataBase.acquireReference()
        try {
            val sql =
                ("delete from tb_alarm where (deleteState = 1 and state = 1) or alarmTime < "
                        + (System.currentTimeMillis() - 60000))
            mDataBase.execSQL(sql)
        } catch (x: java.lang.Exception) {
            x.printStackTrace()
        } finally {
            mDataBase.releaseReference()
        }
    }

    /**
     * This raw SQL skips the soft-delete rules of delete and does not notify the push receiver.
     */
    fun deleteAll() {
        execSQL("DELETE FROM tb_alarm")
    }

    /**
     * Returns -1 without writing when addTime, alarmTime or type is null. Otherwise the row is
     * stored as not deleted and insert's id is returned, which throws if insert returns null.
     */
    fun insertAlarm(model: AlarmModel, upload :Boolean = true): Long {
        return if (model.addTime == null || model.alarmTime == null || model.type == null) {
            -1
        } else {
            model.deleteState = DeleteState.DEFAULT.value
            val insert = insert(model)
            if (upload){
                notifyPushReceiver()
            }
            insert!!

        }
    }

    //更新通知为已删除且未同步状态
    fun markAlarmDeleted(alarmTime: Long, addTime: Long, type: Int): Int {
        // Matches rows on alarmTime, addTime and type, then flags them deleted and unsynced so
        // that the deletion can be uploaded.
        val alarmWhere = AlarmModel().apply {
            this.alarmTime = alarmTime
            this.addTime = addTime
            this.type = type
        }
        val alarmModel = AlarmModel().apply {
            this.alarmTime = alarmTime
            this.addTime = addTime
            this.deleteState = DeleteState.DELETE.value
            this.type = type
            this.state = SyncState.NO_SYNC.value
        }
        return update(alarmModel, alarmWhere)
    }

    //更新远程通知为待同步状态
    fun markUnsynced() {
        // Every future row of a remote-push type goes back to state 0, which makes it eligible for
        // getUnsyncedRemotePushAlarms again.
        execSQL("UPDATE tb_alarm SET state = 0 WHERE ${AlarmModel::alarmTime.name} >= ${System.currentTimeMillis()} " +
                "and ${AlarmModel::type.name} in ${AlarmModel.remotePush.joinToString(prefix = "(", postfix = ")")} ")
    }

    fun scheduleInsertAlarms(insertAlarms: List<AlarmModel>, type:Int ,
                             alarmModel: AlarmModel?,
                             forceUpdate: Long? = null,
                             forceDel: Boolean = false) {
        // runSerial keeps reconciliations from overlapping, so two batches cannot interleave their
        // transactions or diffs.
        ThreadUtils.runSerial {
            syncInsertAlarms(insertAlarms, type ,this, forceUpdate)
        }
    }


    /**
     * Alarms are compared by minute, type, title and desc. The type decides whether addTime,
     * isShare and extra also count.
     */
    fun buildAlarmKey(alarmModel: AlarmModel, type: Int): String {
        // Truncating to the minute lets alarms that differ only in seconds or milliseconds match.
        val minuteTime = truncateToMinute(alarmModel.alarmTime)
        when (type) {
            // These types ignore addTime, so an alarm with the same title, desc and minute matches
            // even under a different addTime.
            5, 6, 9, 12, 19 -> {
                return AlarmKey(
                    addTime = null,
                    type = type,
                    title = alarmModel.title,
                    desc = alarmModel.desc,
                    isShare = null,
                    alarmTime = minuteTime,
                    extra = null).toString()
            }
            // Type 1 also compares isShare and extra, so a change in sharing status or extra alone
            // triggers a delete and reinsert.
            1 -> {
                return AlarmKey(
                    addTime = alarmModel.addTime,
                    type = type, title = alarmModel.title, desc = alarmModel.desc,
                    isShare = alarmModel.isShare, alarmTime = minuteTime,
                    extra = alarmModel.extra
                ).toString()
            }
            2, 3, 4, 7, 8, 15 -> {
                return AlarmKey(
                    addTime = alarmModel.addTime,
                    type = type, title = alarmModel.title, desc = alarmModel.desc,
                    isShare = null, alarmTime = minuteTime,
                    extra = null
                ).toString()
            }
            else -> {
                return AlarmKey(
                    addTime = alarmModel.addTime,
                    type = type, title = alarmModel.title, desc = alarmModel.desc,
                    isShare = alarmModel.isShare, alarmTime = minuteTime,
                    extra = null
                ).toString()
            }
        }
    }

    /** 推送上报成功后，按 addTime 批量改写通知的同步状态 */
    fun updateStateByIds(ids: Collection<String>, state: Int): Int {
        // The state is bound first, then each id; the return value is the number of ids passed in,
        // not the number of rows changed.
        if (ids.isEmpty()) return 0
        val args = (listOf<Any>(state) + ids).toTypedArray()
        getDb().execSQL("UPDATE tb_alarm SET state = ? WHERE addTime IN (${ids.joinToString { "?" }})", args)
        return ids.size
    }

    //获取未上传的通知
    fun getUnsyncedRemotePushAlarms(): List<AlarmModel> {
        val now = System.currentTimeMillis()
        // Selects rows that are not deleted, still in the future and unsynced, and whose type is
        // in AlarmModel.remotePush.
        val sql = "select * from tb_alarm where ${AlarmModel::deleteState.name} = " +
                DeleteState.DEFAULT.value + " and ${AlarmModel::alarmTime.name} > $now " +
                "and ${AlarmModel::state.name} = ${SyncState.NO_SYNC.value} " +
                "and ${AlarmModel::type.name} " +
                "IN (${AlarmModel.remotePush.joinToString()})"
        return query(sql) ?: mutableListOf()
    }

    fun getAlarmsByType(type: Int?): List<AlarmModel> {
        // A null type leaves the type filter unset, so non-deleted rows of every type are queried.
        var where: AlarmModel = AlarmModel().apply {
            deleteState = DeleteState.DEFAULT.value
            type?.let {
                this.type = type
            }
        }

        return query(where, AlarmModel::alarmTime.name, 0, 100) ?: mutableListOf()
    }

    /**
     * Several rows can share an addTime; only the first row returned is used.
     */
    fun getAlarmByAddTime(addTime: Long): AlarmModel? {
        val alarmModel = AlarmModel().apply {
            this.addTime = addTime
            this.deleteState = DeleteState.DEFAULT.value
        }
        val query = query(alarmModel)
        return if (query.isNullOrEmpty()) null else query[0]
    }

    fun getAlarmByKey(alarmTime: Long, addTime: Long, type: Int): AlarmModel? {
        val alarmModel = AlarmModel().apply {
            this.alarmTime = alarmTime
            this.addTime = addTime
            this.type = type
        }
        val query = query(alarmModel)
        return if (query.isNullOrEmpty()) null else query[0]
    }

    /**
     * Example: 09:15:42.731 becomes 09:15:00.000 in the default time zone; null returns null.
     */
    fun truncateToMinute(timeInMillis: Long?): Long? {
        timeInMillis?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeInMillis
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val truncatedTimeInMillis = calendar.timeInMillis
            return truncatedTimeInMillis
        }
        return null
    }

    override fun delete(where: AlarmModel?): Int {
        var result = 0
        where?.let {
            // A null type is evaluated as type 1. For server-push types the given template becomes
            // the new values, and matching is by type plus addTime when present.
            if (AlarmModel.isServerPushType(where.type?:1)) {
                where.deleteState = DeleteState.DELETE.value
                where.state = SyncState.NO_SYNC.value
                var nWhere = AlarmModel()
                if (where.addTime != null) nWhere.addTime = where.addTime
                nWhere.type = where.type
                result = update(where, nWhere)//标记为已删除且未同步
            } else {
                // Non-push types are removed for real. When an addTime is given, every row with
                // that addTime is deleted whatever its type.
                if (where.addTime != null) {//当addTime非空时按addTime删除
                    var nWhere = AlarmModel()
                    nWhere.addTime = where.addTime
                    result = super.delete(nWhere)
                } else {
                    result = super.delete(where)
                }
            }
        }
        return result
    }

    /** 删除某一类型的全部提醒（如番茄钟提醒重建前），走 delete 的同步规则 */
    fun deleteAlarmsByType(type: Int): Int = delete(AlarmModel().apply { this.type = type })

    fun deleteByType(type : Int?,upload :Boolean = true):Int{
        // Only types 9 and 10 are accepted; any other value, including null, returns -1 without
        // deleting.
        if(!arrayOf(10, 9).contains(type)){
            return -1
        }
        val alarmModel = AlarmModel().apply {
            this.deleteState = DeleteState.DEFAULT.value
            type?.let {
                this.type = type
            }
        }
        return delete(alarmModel)
    }

    //清理提醒时间在一天之后的已删除通知
    fun purgeDeletedAlarms() {
        // Rows flagged deleted whose alarmTime is more than 24 hours ahead are physically removed
        // through super.delete. This skips the flagging override, and any exception, including a
        // null alarmTime, stops the loop silently.
        try {
            val currentTimeMillis = System.currentTimeMillis()
            val alarmModel = AlarmModel().apply {
                this.deleteState = DeleteState.DELETE.value
            }
            val list = query(alarmModel)
            if (list.isNullOrEmpty() || list.size <= 0) return
            for (model in list) {
                val alarmTime = model.alarmTime!!
                if ((alarmTime - currentTimeMillis) > 24 * 60 * 60 * 1000) {
                    super.delete(model)
                }
            }
        } catch (e: Exception) {
        }
    }

}
