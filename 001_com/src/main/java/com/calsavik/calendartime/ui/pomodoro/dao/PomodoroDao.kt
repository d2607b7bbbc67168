/*
 * Stores pomodoro timers in the tb_pomodoro table and keeps that table in step with remote sync
 * data, device alarms, linked calendar events and the running timer. Each row is keyed by addTime.
 * addTime values from 1 up to the length of the def_pomodoro_recommend array mark built-in
 * entries, which count as already synced. Every other row is flagged unsynced whenever it is
 * created or changed. Most writes then call scheduleAlarmUpdate, which rebuilds every type-7 alarm
 * from the whole table rather than only the one that changed. mergeFromRemote applies server lists
 * inside one transaction, and migrateTargetCounts turns old target count records into pomodoros.
 */
package com.calsavik.calendartime.ui.pomodoro.dao

import androidx.compose.runtime.internal.StabilityInferred
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.DiaryChangedEvent
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.FloatWindowManager
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.PomodoroRefreshEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleEditLauncher
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.service.LocalCalendarService
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.dao.CalendarRelatedDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.CalendarRelatedModel
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import java.util.Date

@StabilityInferred(parameters = 0)
class PomodoroDao : BaseDao<PomodoroModel>() {

    /**
     * addTime is the primary key, so inserting a second row with the same addTime conflicts;
     * softDelete and updates always match on addTime alone.
     */
    override fun createTable(): String {
        return "create table if not exists tb_pomodoro(addTime text NOT NULL PRIMARY KEY,\n" +
                "                updateTime integer,title text, describe text, remind integer, remindString text,\n" +
                "                bellString text, bellType text, state integer, deleteState integer,\n" +
                "                logoNew text, logoBackground text, priorityType integer, currentValue integer,\n" +
                "                maxValue integer, unitValue text,tomatoCount integer,scheduleId text,whiteNoise text, type integer,tomatoType integer);"
    }

    /**
     * Synchronized so two merges cannot interleave their reads of the local list with the
     * transactional writes.
     */
    @Synchronized
    fun mergeFromRemote(tags: MutableList<PomodoroModel>): Boolean {
        var isSuccess = false
        // The empty model sets no filters, so this reads every local row, soft-deleted ones
        // included.
        val localList = query(PomodoroModel())
        val remoteMap = linkedMapOf<Long, PomodoroModel>()
        tags.forEach { remoteMap[it.addTime!!] = it }

        // 远程比本地新，用远程数据更新本地记录
        val localNewerList = mutableListOf<PomodoroModel>()

        // Remote entries that are newer than the local row and not deleted are pulled out of tags
        // here. Whatever stays in tags goes through the insert/delete branch further down.
        localList!!.forEach {
            val remote = remoteMap[it.addTime!!]
            // Example: local updateTime 100 and remote 200 with deleteState 0 means the remote
            // copy replaces the local row; with remote 50 it stays in tags instead.
            if (remote != null && remote.deleteState != DeleteState.DELETE.value && remote.updateTime!! > it.updateTime!!) {
                localNewerList.add(remote)
                tags.remove(remote)
            }
        }

        // Both loops share one transaction, so either all their writes commit together or none of
        // them do.
        getDb().beginTransaction()
        try {
            // An exception that escapes a loop body is returned from run. That skips
            // setTransactionSuccessful, so endTransaction rolls back, and the exception is printed
            // by the trailing printStackTrace call.
            run {
                localNewerList.forEach {
                    try {
                        val whereModel = PomodoroModel().apply {
                            addTime = it.addTime
                        }
                        // Data that came from the server is stored as synced and not deleted, so
                        // queryUnsynced will not send it back.
                        it.state = SyncState.SYNC.value
                        it.deleteState = DeleteState.DEFAULT.value
                        try {
                            update(it, whereModel)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        isSuccess = true
                    } catch (e: Exception) {
                        isSuccess = true
                        return@run e

                    }
                }

                // An entry is skipped when validateAndFill fails, which means a blank title, or
                // when its addTime is null or 0. Exceptions from insert or delete are swallowed so
                // the loop carries on.
                tags.forEach { remote ->
                    try {
                        //本地没有，远程有
                        if (validateAndFill(remote) && remote.addTime != null && remote.addTime != 0L) {

                            // A remote tombstone removes the local row physically, not by soft
                            // delete.
                            if (remote.deleteState == 1) {
                                val whereModel = PomodoroModel().apply {
                                    addTime = remote.addTime
                                }
                                try {
                                    delete(whereModel)
                                } catch (e: Exception) {
                                }
                            } else {
                                remote.state = SyncState.SYNC.value
                                remote.deleteState = DeleteState.DEFAULT.value
                                try {
                                    insert(remote)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        isSuccess = true
                    } catch (e: Exception) {
                        isSuccess = true
                        return@run e
                    }
                }
                // When this line is reached, run yields null and no stack trace is printed.
                getDb().setTransactionSuccessful()
                null
            }?.printStackTrace()
        } finally {
            getDb().endTransaction()
        }

        // Runs once per install: the built-in pomodoro with addTime 1 gets maxValue 25 if it
        // differs. updatePomodoro keeps it marked synced because 1 does not exceed the default
        // count.
        if (SpManager.commonCheckFirst(SpManager.KEY_DEF_POMODORO_1)) {
            DaoProvider.pomodoroDao?.findByAddTime(1L)?.apply {
                if (maxValue != null && maxValue != 25L) {
                    maxValue = 25
                    DaoProvider.pomodoroDao?.updatePomodoro(this)
                }
            }
            SpManager.setKeyNotFirst(SpManager.KEY_DEF_POMODORO_1)
        }
        return isSuccess
    }

    /**
     * 番茄钟相关方法
     */
    //数据库中查询未同步的列表数据
    fun queryUnsynced(): MutableList<PomodoroModel> {
        val pomodoroModel = PomodoroModel()
        pomodoroModel.state = SyncState.NO_SYNC.value
        val localList = (query(pomodoroModel) ?: mutableListOf()).toMutableList()
        // Rows whose addTime is at most this count are built-in entries and are never uploaded. A
        // null addTime becomes -1, so such a row is dropped too.
        val defaultPomodoroSize = ZjzyApplication.instance.resources.getStringArray(R.array.def_pomodoro_recommend).size
        val filterList = mutableListOf<PomodoroModel>()
        localList.forEach {
            if ((it.addTime ?: -1) > defaultPomodoroSize) {
                filterList.add(it)
            }
        }
        return filterList.toMutableList()
    }


    /**
     * Only rows that are not deleted are returned. filterRemind keeps rows with remind = 1,
     * excludeSch keeps rows with no schedule link (0 or null), and filterDef drops built-in rows.
     */
    fun queryFiltered(filterRemind: Boolean = false, excludeSch: Boolean = false, filterDef: Boolean = true): List<PomodoroModel>? {
        val model = PomodoroModel().apply {
            deleteState = DeleteState.DEFAULT.value
        }
        if (filterRemind) {
            model.remind = 1
        }
        // Results are ordered by higher priorityType first, then by the newest addTime.
        var localList: List<PomodoroModel>? = query(model, "priorityType desc,addTime desc",  null, null )
        if (excludeSch) {
            localList = localList?.filter { it.scheduleId == 0L || it.scheduleId == null }
        }
        if (filterDef) {
            val defaultPomodoroSize = ZjzyApplication.instance.resources.getStringArray(R.array.def_pomodoro_recommend) //默认数据
            val defaultList = defaultPomodoroSize.toList()

            // A null addTime counts as 1 here, so such a row is dropped whenever at least one
            // default entry exists.
            localList = localList!!.filter { (it.addTime ?: 1) > defaultList.size }
        }
        return localList
    }

    /**
     * This is the reverse of excludeSch: it returns rows that are not deleted and carry a non-zero
     * scheduleId. It gives an empty list instead of null.
     */
    fun queryScheduled() = query("select * from tb_pomodoro where deleteState = 0 and scheduleId is not null and scheduleId !=0")
        ?: mutableListOf()

    /**
     * Only rows that are not deleted are found, and the first match is returned, or null if there
     * is none.
     */
    fun findByAddTime(addTime: Long): PomodoroModel? {
        val where = PomodoroModel().apply {
            this.addTime = addTime
            deleteState = DeleteState.DEFAULT.value
        }
        val test = query(where)

        return if (!test.isNullOrEmpty()) test[0]
        else null
    }

    /**
     * Matches rows whose scheduleId equals sid and whose tomatoType is 1001; deleted rows are
     * ignored.
     */
    fun findByScheduleId(sid: Long): PomodoroModel? {
        val where = PomodoroModel().apply {
            scheduleId = sid
            tomatoType = 1001
            this.deleteState = DeleteState.DEFAULT.value
        }
        val test = query(where)

        return if (!test.isNullOrEmpty()) test[0]
        else null
    }

    /**
     * The target id is matched against the scheduleId column too; tomatoType 1002 keeps these rows
     * apart from the ones findByScheduleId returns.
     */
    fun findByTargetId(tId: Long): PomodoroModel? {
        val where = PomodoroModel().apply {
            scheduleId = tId
            tomatoType = 1002
            this.deleteState = DeleteState.DEFAULT.value
        }
        val test = query(where)

        return if (!test.isNullOrEmpty()) test[0]
        else null
    }

    /**
     * The day of time is joined with an HH:mm string, e.g. "yyyyMMdd 08:30", and parsed back to
     * millis. If parsing fails the result is -1, which rebuildAlarms then drops as being in the
     * past.
     */
    fun parseRemindTime(time: Long, minute: String) =
        TimeUtils.parseTimeMillis(TimeUtils.formatTime(time, "yyyyMMdd") + " " + minute, "yyyyMMdd HH:mm") ?: -1


    /**
     * The model and sync arguments are not read; the alarms for all pomodoros are rebuilt, either
     * in the background or on the calling thread, as AlarmRefresher decides.
     */
    fun scheduleAlarmUpdate(
        model: PomodoroModel,
        sync: Boolean = true,
        forceUpdate: Long? = null
    ) {
        if (AlarmRefresher.shouldRunAsync()) ThreadUtils.runInBackground { rebuildAlarms(null, forceUpdate) }
        else rebuildAlarms(null, forceUpdate)
    }

    /**
     * Builds reminder alarms for the next eight days from the remind times of every non-scheduled
     * pomodoro that has reminders on. It then swaps them into AlarmDao under type 7.
     */
    fun rebuildAlarms(alarmModel: AlarmModel?, forceUpdate: Long? = null) {
        Logger.log("本地推送统计", true) { "PomodoroDao rebuildAlarms" }
        AlarmRefresher.markRebuilt()
        val currentTime = System.currentTimeMillis()
        val alarmList = mutableSetOf<AlarmModel>()
        // The cursor starts one day back because each pass first adds a day, so the first pass
        // covers today.
        var currT = currentTime - 86400000L
        val pomodors = queryFiltered(true)
        for (day in 0 until 8) {
            currT = DateUtils.addDays(Date(currT), 1).time
            val startOf = ScheduleRepeatUtil.getStartOfDay(currT)
            pomodors?.forEach { pomodor ->
                if (pomodor.remindString.isNullOrEmpty()) return@forEach
                if (pomodor.scheduleId != null && pomodor.scheduleId != 0L) return@forEach
                // remindString is a comma-separated list of HH:mm times, and empty pieces from
                // stray commas are removed. For example, "08:00,,21:30" yields two alarms a day.
                val times = pomodor.remindString!!.split(",").toMutableList()
                times.remove("")
                times.forEach {
                    val alarmT = parseRemindTime(startOf, it)
                    // Times already past on today's pass are skipped; on later days every time
                    // passes this check.
                    if (alarmT >= currentTime) {
                        val title = pomodor.title
                        val alarm = AlarmModel(
                            pomodor.addTime!!,
                            alarmT,
                            7,
                            alarmT,
                            SpManager.notifyId
                        ).apply {
                            sound = pomodor.bellString
                            this.title = title
                        }
                        alarmList.add(alarm)
                    }
                }
            }
            // The day cursor only jumps to the first collected alarm (in insertion order) when
            // that alarm falls after the start of the next day. Otherwise it simply moves on by
            // one day.
            if (alarmList.isEmpty()) continue
            alarmList.sortedBy { it.alarmTime }
            val firstTime = alarmList.elementAt(0).alarmTime!!
            val secondTime = DateUtils.addDays(Date(startOf), 1).time
            if (firstTime <= secondTime) continue
            else currT = firstTime
        }
        val alarmDao = DatabaseManager.getInstance().getDao<AlarmDao, AlarmModel>(AlarmDao::class.java, AlarmModel::class.java)
        // When no single alarm is given, all type-7 alarms are cleared first so the inserted list
        // replaces them entirely.
        if (alarmModel == null) alarmDao.deleteAlarmsByType(7)
        alarmDao.scheduleInsertAlarms(
            alarmList.toList(),
            7,
            alarmModel
        )
        LocalCalendarService.refresh(false)
    }

    /**
     * Returns -1 for a blank title, otherwise the value from insert. The given time becomes the
     * addTime key, and the default current millis puts the row far above the built-in range.
     */
    fun createPomodoro(pomodoro: PomodoroModel, time: Long = System.currentTimeMillis()): Long {
        val verified = validateAndFill(pomodoro)

        if (!verified) return -1
        Analytics.onEvent("operate","创建番茄钟")
        // Passing a small time such as 2 creates a row that counts as built-in and already synced.
        pomodoro.state = if (time > ZjzyApplication.instance.resources.getStringArray(R.array.def_pomodoro_recommend).size) {
            SyncState.NO_SYNC.value
        } else {
            SyncState.SYNC.value
        }

        pomodoro.deleteState = DeleteState.DEFAULT.value
        pomodoro.addTime = time
        pomodoro.updateTime = TimeUtils.getNowMillis()
        pomodoro.scheduleId = pomodoro.scheduleId ?: 0
        EventBus.getDefault().post(DiaryChangedEvent())
        val i = insert(pomodoro)

        scheduleAlarmUpdate(pomodoro)

        return i!!
    }

    /**
     * Removes the row physically, with no sync flag, alarm rebuild or event. Returns what
     * BaseDao.delete reports.
     */
    fun deleteByAddTime(addTime: Long): Int {
        val where = PomodoroModel().apply {
            this.addTime = addTime
        }
        return delete(where)
    }

    /**
     * Clears the whole table, built-in rows included, and then tells listeners through
     * DiaryChangedEvent("-").
     */
    fun deleteAll() {
        delete(PomodoroModel())
        EventBus.getDefault().post(DiaryChangedEvent("-"))
    }

    /**
     * Keeps the row as a tombstone: it is marked deleted and unsynced with a new updateTime, so a
     * later upload can carry the deletion. Returns -1 for a null model.
     */
    fun softDelete(pomodoroModel: PomodoroModel?): Int {
        if (pomodoroModel == null) return -1
        val whereModel = PomodoroModel().apply {
            addTime = pomodoroModel.addTime
        }

        pomodoroModel.updateTime = TimeUtils.getNowMillis()
        pomodoroModel.deleteState = DeleteState.DELETE.value
        pomodoroModel.state = SyncState.NO_SYNC.value
        // Linked calendar events are removed before the row update, using the addTime of the model
        // that was passed in.
        removeRelatedCalendars(pomodoroModel.addTime!!)
        EventBus.getDefault().post(DiaryChangedEvent("-"))

        val ret = update(pomodoroModel, whereModel)

        scheduleAlarmUpdate(pomodoroModel)
        LocalCalendarService.refresh(false)
        WidgetDataManager.updatePomodoroWidgets(ZjzyApplication.instance)
        // If the deleted pomodoro is the one the controller is running, its floating window is
        // closed.
        clearCurrentIfMatches(pomodoroModel.addTime ?: 0L)

        return ret
    }

    /**
     * Matches on scheduleId alone, so rows that are already deleted are marked again. The return
     * value is the sum of update counts over all matched rows.
     */
    fun softDeleteBySchedule(schduleAddTime: Long): Int {
        val model = PomodoroModel().apply {
            scheduleId = schduleAddTime
        }
        var ret = 0
        query(model)?.forEach {
            val whereModel = PomodoroModel().apply {
                addTime = it.addTime
            }
            it.updateTime = TimeUtils.getNowMillis()
            it.deleteState = DeleteState.DELETE.value
            it.state = SyncState.NO_SYNC.value

            // A pomodoro waiting to start is cleared and a refresh event is posted, so the UI
            // stops pointing at a deleted row.
            if (it.addTime == PomodoroManager.pendingAddTime) {
                PomodoroManager.pendingAddTime = null
                EventBus.getDefault().post(PomodoroRefreshEvent(1L, true))
            }

            // Log entries for this pomodoro are marked deleted as well, so history stays
            // consistent with the tombstone.
            DatabaseManager.getInstance().getDao<PomodoroLogDao, PomodoroLogModel>(
                PomodoroLogDao::class.java,
                PomodoroLogModel::class.java
            ).markDeletedByPomodoro(it.addTime!!)
            ret += update(it, whereModel)
        }
        return ret
    }

    /**
     * Returns -1 when validation fails, otherwise the number of rows updated. Calendar cleanup and
     * the alarm rebuild run afterwards on a background thread, so they may finish after this
     * returns.
     */
    fun updatePomodoro(pomodoro: PomodoroModel): Long {
        val verified = validateAndFill(pomodoro)
        if (!verified) return -1
        Analytics.onEvent("operate","更新番茄钟")
        val whereModel = PomodoroModel().apply {
            addTime = pomodoro.addTime
        }
        val defaultPomodoroSize = ZjzyApplication.instance.resources.getStringArray(R.array.def_pomodoro_recommend).size //默认数据个数
        //默认数据视为已同步，其余标记为未同步
        pomodoro.state = if ((pomodoro.addTime ?: -1) > defaultPomodoroSize) {
            SyncState.NO_SYNC.value
        } else {
            SyncState.SYNC.value
        }
        pomodoro.updateTime = TimeUtils.getNowMillis()

        val ret = update(pomodoro, whereModel).toLong()
        ThreadUtils.runInBackground { updateAndNotify(pomodoro, pomodoro.addTime) }

        return ret
    }

    /**
     * Linked calendar events for the row are removed first, then the alarms are rebuilt with its
     * addTime passed as forceUpdate.
     */
    fun updateAndNotify(model: PomodoroModel, forceUpdate: Long? = null) {
        model.addTime?.let { removeRelatedCalendars(it) }
        scheduleAlarmUpdate(model, forceUpdate = forceUpdate)
    }

    /**
     * Does nothing unless a pomodoro controller exists and its current model has the same addTime.
     * In that case the floating window is dismissed on the UI thread and lastPomodoroAddTime is
     * reset to 0.
     */
    fun clearCurrentIfMatches(addTime: Long) {
        if (PomodoroManager.pomodoroController == null) return
        val m = PomodoroManager.pomodoroController?.currentModel
        if (m?.addTime != null && addTime == m.addTime) {
            ThreadUtils.runOnUiThread { FloatWindowManager.dismiss() }
            SpManager.lastPomodoroAddTime = 0L
        }
    }

    /**
     * Unlike updatePomodoro, this skips validation, the built-in check and the alarm rebuild. It
     * only stamps a new updateTime and marks the row unsynced.
     */
    fun updateAsNoSync(pomodoro: PomodoroModel): Long {
        val whereModel = PomodoroModel().apply {
            addTime = pomodoro.addTime
        }

        pomodoro.updateTime = TimeUtils.getNowMillis()
        pomodoro.state = SyncState.NO_SYNC.value
        val ret = update(pomodoro, whereModel).toLong()

        return ret
    }

    /**
     * Only a row found through findByScheduleId (tomatoType 1001, not deleted) is moved to the new
     * schedule. If none is found, nothing changes.
     */
    fun reassignSchedule(old: Long, newScheduleId: Long) {
        val pomo = findByScheduleId(old)
        if (pomo == null) return
        pomo.scheduleId = newScheduleId
        updateAsNoSync(pomo)
    }

    /**
     * Only related rows of type "TARGET" have their system calendar events deleted, by calendarId.
     */
    fun removeRelatedCalendars(addTime: Long) {
        val dao = DatabaseManager.getInstance()
            .getDao<CalendarRelatedDao, CalendarRelatedModel>(CalendarRelatedDao::class.java, CalendarRelatedModel::class.java)
        dao.queryByAddTimeAndType(addTime, "TARGET")?.forEach {
            it.calendarId?.let {
                ScheduleEditLauncher.deleteCalendarEvent(ZjzyApplication.instance, it.toLong())
            }
        }
        // All related rows for this addTime are then removed, whatever their type.
        dao.deleteByAddTime(addTime)
    }

    /**
     * Returns false only when the title is blank. Otherwise it fills remind with 0 and bellType
     * with "mp3" where they are missing, changing the model in place.
     */
    fun validateAndFill(pomodoro: PomodoroModel): Boolean {
        if (pomodoro.title.isNullOrBlank()) {
            return false
        } else {
            if (pomodoro.remind == null) {
                pomodoro.remind = 0
            }

            if (pomodoro.bellType.isNullOrBlank()) {
                pomodoro.bellType = "mp3"
            }
        }
        return true
    }
    /**
     * 专注目标和番茄钟合并
     */

    fun migrateTargetCounts() {
        // Turns each target that has live count records with countRuleType 4001 into a new
        // pomodoro and marks that target deleted.
        val tcrDao = DatabaseManager.getInstance().getDao<TargetCountRecordDao, TargetCountRecordModel>(TargetCountRecordDao::class.java, TargetCountRecordModel::class.java)
        val targetDao = DatabaseManager.getInstance().getDao<TargetDao, TargetModel>(TargetDao::class.java, TargetModel::class.java)
        val pomodoroCountRecord = tcrDao.query("select * from tb_target_count_record where countRuleType == 4001 and deleteState ==${DeleteState.DEFAULT.value} ")
        if (!pomodoroCountRecord.isNullOrEmpty()) {
            tcrDao.db.beginTransaction()
            val removeRecord = mutableListOf<Long>()
            var lastAddTime = 0L
            pomodoroCountRecord.forEach { tcr ->
                val targetId = tcr.targetID
                // removeRecord makes sure each targetID is converted once, however many count
                // records refer to it.
                if (!removeRecord.contains(targetId) && targetId != null) {
                    removeRecord.add(targetId)
                    // If the target cannot be found, its count records are deleted instead,
                    // through the elvis branch.
                    targetDao.getTargetByAddTime(targetId)?.let { target ->

                        val pomo = PomodoroModel().apply {
                            state = SyncState.NO_SYNC.value
                            deleteState = DeleteState.DEFAULT.value
                            // addTime comes from the current millis, kept above the previous
                            // conversion's so two conversions never share a primary key.
                            addTime = maxOf(System.currentTimeMillis(), lastAddTime + 1).also { lastAddTime = it }
                            updateTime = TimeUtils.getNowMillis()
                            // When unitValue is "5001", a maxValue above 3 becomes 180 and
                            // anything else is kept, with null treated as 0; other units copy
                            // maxValue as it is.
                            maxValue = if (tcr.unitValue == "5001") {
                                if ((tcr.maxValue
                                        ?: 0) > 3
                                ) 180L else tcr.maxValue ?: 0
                            } else {
                                tcr.maxValue
                            }
                            currentValue = 0
                            unitValue = "5000"
                            describe = target.describe
                            logoBackground = target.logoBackground
                            logoNew = target.logoNew
                            priorityType = target.priorityType
                            remind = target.remind
                            remindString = target.remindString
                            title = target.title
                            bellString = target.bellString
                            bellType = target.bellType
                        }
                        // The title copied from the target is not checked here, so insert runs
                        // even when validateAndFill reports a blank title.
                        validateAndFill(pomo)
                        insert(pomo)
                        scheduleAlarmUpdate(pomo)

                        // The migration flags are set only by the first conversion, which also
                        // turns on the one-time migration hint.
                        if (!SpManager.targetToPomodoroMigrate) {
                            SpManager.targetToPomodoroMigrate = true
                            SpManager.pomodoroMigrateHint = true
                        }
                       targetDao.markTargetDeleted(target)
                    } ?: tcrDao.deleteByTargetId(targetId)
                }
            }
            // Everything inserted, deleted or marked in the loop commits together here.
            tcrDao.db.setTransactionSuccessful()
            tcrDao.db.endTransaction()
        }
    }

}
