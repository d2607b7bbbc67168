/*
 * Reads, aggregates, writes and syncs focus-session rows in tb_pomodoro_log, each linked to a
 * tb_pomodoro row through pomodoroId = tb_pomodoro.addTime. Most read paths build raw SQL with
 * values inlined, and several share the validLogCondition fragment to hide deleted logs and logs
 * of recycled schedules. Raw-cursor methods hold an acquireReference on mDataBase while reading,
 * turn rows into beans with mapCursor by column name, and close the cursor and release the
 * reference in finally. Other members keep the table in step with a server copy: mergeLogs,
 * getUnsyncedLogs and soft deletes that reset the sync state.
 */
package com.calsavik.calendartime.ui.pomodoro.dao

import android.database.Cursor
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.DiaryChangedEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.pomodoro.model.Pomodoro42WidgetDataBean
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogStatistical
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 *
 * 番茄钟log
 *
 */
class PomodoroLogDao : BaseDao<PomodoroLogModel>() {

    /**
     * 获取指定时间范围内的专注记录
     */
    fun getLogsBetween(startDate: Long, endDate: Long): List<PomodoroLogModel> {

        // Both date bounds are inclusive and results are newest first; validLogCondition drops
        // soft-deleted logs and logs whose pomodoro belongs to a recycled schedule.
        var sql = "select * from tb_pomodoro_log " + "where date >= ${startDate} and date <= ${endDate} and ${validLogCondition()} " + "order by date DESC "

        // query may return null, so an empty list is substituted.
        return query(sql) ?: mutableListOf()
    }


    /**
     * 获取指定时间范围内的专注记录
     */
    fun getLogsByPomodoro(startDate: Long, endDate: Long, pomodoroId: Long = 0): List<PomodoroLogModel> {

        // Unlike getLogsBetween, only deleteState is checked here, so logs of pomodoros tied to
        // recycled schedules are still returned.
        var sql =
            "select * from tb_pomodoro_log " + "where date >= ${startDate} and date <= ${endDate} and deleteState = ${DeleteState.DEFAULT.value} " + " and pomodoroId == ${pomodoroId} " + "order by date DESC "

        return query(sql) ?: mutableListOf()
    }


    /**
     *  查询专注记录及所属番茄信息
     */
    fun getStatistics(
        startDate: Long,
        endDate: Long,
        pomodoroId: Long = 0
    ): List<PomodoroLogStatistical> {
        var where = ""

        // Schedule ids that ScheduleDao reports as excluded; they are joined with commas into the
        // NOT IN list below.
        val list =
            DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                .getExcludedScheduleIds()
        // pomodoroId 0 means all pomodoros except those linked to excluded schedules; a specific
        // id filters only on that pomodoro and does not apply the exclusion list.
        if (pomodoroId == 0L) {
            where = "and B.scheduleId not in (${list.joinToString(",")}) "
        } else {
            where = "and A.pomodoroId == ${pomodoroId}"
        }

        // The inner JOIN drops logs whose pomodoro row is missing; title and maxValue come from
        // tb_pomodoro, so names match the bean fields for mapCursor.
        var sql =
            "select A.addTime, pomodoroCount, date, focustime, pomodoroId, B.title, B.maxValue from tb_pomodoro_log as A " + " JOIN tb_pomodoro as B on  B.addTime = A.pomodoroId where A.date >= ${startDate} and A.date <= ${endDate} and A.deleteState = ${DeleteState.DEFAULT.value} ${where}" +

                    " order by A.date DESC"

        var cursor: Cursor? = null
        try {
            // The reference keeps the database open while the cursor is read and is paired with
            // releaseReference in finally.
            mDataBase.acquireReference()

            cursor = mDataBase.rawQuery(sql, null)

            // mapCursor reads every row before finally closes the cursor, so the returned list no
            // longer depends on it.
            return mapCursor(cursor, PomodoroLogStatistical::class.java)
        } finally {
            // Close errors are swallowed so that releaseReference still runs.
            try {
                cursor?.apply {
                    if (!isClosed) close()
                }
            } catch (e: Exception) {
            }
            mDataBase.releaseReference()
        }
    }

    fun getTotalFocusTime(date: Long = System.currentTimeMillis()): Long {
        // BETWEEN includes both day bounds; COALESCE turns the NULL that SUM gives over zero rows
        // into 0.
        var sql =
            "SELECT COALESCE(SUM(tb_pomodoro_log.focustime), 0) AS total_focustime " + "FROM tb_pomodoro_log " + "WHERE tb_pomodoro_log.date BETWEEN ${ScheduleRepeatUtil.getStartOfDay(date)} AND ${
                ScheduleRepeatUtil.getEndOfDay(date)
            } " + "AND ${validLogCondition()};"

        var cursor: Cursor? = null
        var result = 0L

        try {
            mDataBase.acquireReference()

            cursor = mDataBase.rawQuery(sql, null)

            // 移动到第一行
            if (cursor.moveToFirst()) {
                // The aggregate always yields a single row, so column 0 holds the total.
                result = cursor.getLong(0)
            }

        } catch (e: Exception) {
            // 查询失败时返回 0
            return 0L
        } finally {
            try {
                cursor?.apply {
                    if (!isClosed) close()
                }
            } catch (e: Exception) {
            }
            mDataBase.releaseReference()
        }

        return result
    }


    /**
     * 获取 WidgetData 数据
     */
    fun getWidgetData(date: Long = System.currentTimeMillis()): MutableList<Pomodoro42WidgetDataBean> {

        // Entries in this array stand for the built-in pomodoros, whose addTime values are
        // 1..size; the query below excludes them by comparing against the size.
        val ids = ZjzyApplication.getContext().resources.getStringArray(R.array.def_pomodoro_recommend)
        // The date and deleteState filters sit in the LEFT JOIN's ON clause, so a pomodoro with no
        // logs that day still appears with totals of 0; in WHERE they would drop it. For example,
        // with 4 array entries, only pomodoros with addTime above 4 that have no scheduleId are
        // listed.
        var sql =  "SELECT tb_pomodoro.addTime, tb_pomodoro.title, tb_pomodoro.logoNew, tb_pomodoro.logoBackground, " +
        "COALESCE(SUM(COALESCE(tb_pomodoro_log.focustime, 0)), 0) AS total_focustime, " +
        "COALESCE(SUM(COALESCE(tb_pomodoro_log.pomodoroCount, 0)), 0) AS total_pomodoroCount\n" +
        "FROM tb_pomodoro\n" +
        "LEFT JOIN tb_pomodoro_log ON tb_pomodoro.addTime = tb_pomodoro_log.pomodoroId " +
                "AND tb_pomodoro_log.date BETWEEN ${ScheduleRepeatUtil.getStartOfDay(date)} AND ${
                    ScheduleRepeatUtil.getEndOfDay(date)
                } AND tb_pomodoro_log.deleteState = 0 " +

                "WHERE CAST(tb_pomodoro.addTime AS INTEGER) > ${ids.size}  AND tb_pomodoro.deleteState = 0 " +

                " AND (tb_pomodoro.scheduleId = 0 OR tb_pomodoro.scheduleId IS NULL)\n" +
                "GROUP BY tb_pomodoro.addTime;"

        var cursor: Cursor? = null
        try {
            mDataBase.acquireReference()

            cursor = mDataBase.rawQuery(sql, null)

            // Any query or mapping error yields an empty list instead of propagating.
            return mapCursor(cursor, Pomodoro42WidgetDataBean::class.java).toMutableList()
        } catch (e: Exception) {
            return mutableListOf()
        } finally {
            try {
                cursor?.apply {
                    if (!isClosed) close()
                }
            } catch (e: Exception) {
            }
            mDataBase.releaseReference()
        }
    }

    /**
     * 获取总番茄数、专注时长
     */
    fun getTotals(): Triple<Int, Long, Long> {

        // COUNT(*) counts log rows, while the pomodoroCount sum adds up the tomatoes recorded in
        // each row.
        var sql = "SELECT COUNT(*) AS total_pomodoro, " + "COALESCE(SUM(tb_pomodoro_log.pomodoroCount), 0) AS total_pomodoroCount, " + "COALESCE(SUM(tb_pomodoro_log.focustime), 0) AS total_focustime\n" + "FROM tb_pomodoro_log\n" + "WHERE ${validLogCondition()};"

        var cursor: Cursor? = null
        var result = Triple(0, 0L, 0L)

        try {
            mDataBase.acquireReference()

            cursor = mDataBase.rawQuery(sql, null)

            // 移动到第一行
            if (cursor.moveToFirst()) {
                // 从查询结果中获取计数
                val totalPomodoro = cursor.getInt(0)
                val totalPomodoroCount = cursor.getLong(1)
                val totalFocustime = cursor.getLong(2)
                // The Triple order is row count, summed pomodoroCount, summed focus time.
                result = Triple(totalPomodoro, totalPomodoroCount, totalFocustime)
            }

        } catch (e: Exception) {
            // 查询失败时返回全 0
            return Triple(0, 0L, 0L)
        } finally {
            try {
                cursor?.apply {
                    if (!isClosed) close()
                }
            } catch (e: Exception) {
            }
            mDataBase.releaseReference()
        }
        return result;
    }


    /**
     * Builds one object per row by reflection, so classType needs a no-arg constructor. Fields are
     * matched to columns by exact name, and columns that are not found are skipped. Only String,
     * boxed Double/Int/Long and ByteArray fields are set; fields of other types keep their
     * defaults. moveToNext starts from the row before the first, so the cursor must be freshly
     * opened.
     */
    fun <T> mapCursor(cursor: Cursor, classType: Class<T>): MutableList<T> {
        val result = mutableListOf<T>()

        while (cursor.moveToNext()) {
            val obj = classType.newInstance()

            for (field in classType.declaredFields) {
                field.isAccessible = true
                val columnIndex = cursor.getColumnIndex(field.name)

                if (columnIndex != -1) {
                    when (field.type) {
                        String::class.java -> field.set(obj, cursor.getString(columnIndex))
                        Double::class.javaObjectType -> field.set(
                            obj, cursor.getDouble(columnIndex).toDouble()
                        )

                        Int::class.javaObjectType -> field.set(obj, cursor.getInt(columnIndex))
                        Long::class.javaObjectType -> field.set(obj, cursor.getLong(columnIndex))
                        ByteArray::class.java -> field.set(obj, cursor.getBlob(columnIndex))
                    }
                }
            }

            result.add(obj)
        }

        return result
    }

    /**
     * 补充数据：找到 记录里的有 pomodoroId ，但是 tb_pomodoro 不存在的记录。 然后创建
     */
    fun restoreMissingPomodoros() {

        // Logs whose pomodoro row is missing are found with an anti-join: the LEFT JOIN leaves
        // tb_pomodoro.addTime NULL.
        var pomodoroEntityList: List<PomodoroLogModel>?

        val ids = ZjzyApplication.getContext().resources.getStringArray(R.array.def_pomodoro_recommend)
       val dao= DaoProvider.pomodoroLogDao
        val logEntityList=dao?.query(
            "select * from tb_pomodoro_log left join tb_pomodoro on tb_pomodoro_log.pomodoroId = tb_pomodoro.addTime where tb_pomodoro.addTime is NULL"
        )
        // Logs with a null or non-positive pomodoroId are ignored.
        pomodoroEntityList=  logEntityList
            ?.filter {
                (it.pomodoroId ?: 0) > 0
            }
        if (!pomodoroEntityList.isNullOrEmpty()) {
            val dao2 = DaoProvider.pomodoroDao
            pomodoroEntityList.forEach {

                val pomodoroId = it.pomodoroId

                // Only ids inside the recommended array's range are rebuilt; id 1 maps to index 0.
                // Logs with larger ids stay orphaned.
                if (pomodoroId != null && pomodoroId <= ids.size) {
                    // Each entry is split on "*": part 0 becomes the title, and the first run of
                    // digits in part 1 becomes maxValue, for example "X*30min" gives 30, with 25
                    // used when part 1 has no digits.
                    var values = ids.get((pomodoroId - 1).toInt()).split("*")
                    val p = PomodoroModel().apply {
                        title = values.get(0)
                        remind = 0
                        maxValue = extractNumber(values.get(1))?:25L
                        unitValue = "5000"
                        type = 0
                        currentValue = 0L
                        tomatoType = 1000
                    }
                    // The log's pomodoroId is passed along so the recreated row's key matches the
                    // existing logs.
                    dao2?.createPomodoro(p, pomodoroId)
                }
            }
        }
    }

    /**
     * Returns a WHERE fragment that names tb_pomodoro_log in full, so callers must query that
     * table without an alias. A row passes if it is not deleted and either its pomodoro exists, is
     * not deleted and is not tied to a recycled schedule in either scheduler table, or its id is a
     * built-in one with no pomodoro row. The ids are quoted ('1','2','3' for length 3) because
     * pomodoroId is a text column.
     */
    fun validLogCondition(): String {
        val length = ZjzyApplication.getContext().resources.getStringArray(R.array.def_pomodoro_recommend).size
        val ids = (1..length).joinToString(",") { "'$it'" }
        return "tb_pomodoro_log.deleteState = ${DeleteState.DEFAULT.value} AND " +
            "(EXISTS (SELECT 1 FROM tb_pomodoro p WHERE p.addTime = tb_pomodoro_log.pomodoroId" +
            " AND p.deleteState = ${DeleteState.DEFAULT.value}" +
            " AND (p.scheduleId IS NULL OR p.scheduleId = 0 OR p.scheduleId NOT IN (SELECT addTime FROM tb_scheduler WHERE deleteState = ${DeleteState.RECYCLE.value} UNION SELECT addTime FROM tb_uncoming_scheduler WHERE deleteState = ${DeleteState.RECYCLE.value}))) " +
            "OR (tb_pomodoro_log.pomodoroId IN (${ids}) AND NOT EXISTS (SELECT 1 FROM tb_pomodoro p2 WHERE p2.addTime = tb_pomodoro_log.pomodoroId)))"
    }

    /**
     * addTime is the text primary key that all updates and deletes match on; pomodoroId is also
     * stored as text.
     */
    override fun createTable(): String {
        return "   CREATE TABLE if not exists tb_pomodoro_log(addTime text NOT NULL " + "PRIMARY KEY ,\n" + "                updateTime integer, state integer , deleteState integer , pomodoroCount integer ,\n" + "                date integer , focustime integer , unitValue text, pomodoroId text, type integer);"
    }

    /**
     * Whatever the caller set for sync state, delete state and addTime is overwritten, and addTime
     * becomes the row key from the current millis. The change event is posted before the insert
     * runs.
     */
    fun addLog(pomodoro: PomodoroLogModel): Long? {
        pomodoro.state = SyncState.NO_SYNC.value
        pomodoro.deleteState = DeleteState.DEFAULT.value
        pomodoro.addTime = System.currentTimeMillis()
        pomodoro.updateTime = TimeUtils.getNowMillis()
        EventBus.getDefault().post(DiaryChangedEvent())
        return insert(pomodoro)
    }


    /**
     * This is a soft delete: each log is flagged DELETE with NO_SYNC so the deletion can be sent
     * to the server. Rows are matched by example on pomodoroId and updated by addTime.
     */
    fun markDeletedByPomodoro(pomodoroId: Long) {
        val pomodoro = PomodoroLogModel().apply {
            this.pomodoroId = pomodoroId
        }
        val needDeleteLogList = query(pomodoro)
        needDeleteLogList.forEach {
            if (it != null) {
                val bid = PomodoroLogModel().apply {
                    this.addTime = it.addTime
                }
                it.deleteState = DeleteState.DELETE.value
                it.state = SyncState.NO_SYNC.value
                update(it, bid)
            }
        }

    }


    /**
     * A null or 0 id returns logs of all pomodoros; date != 0 leaves out rows without a session
     * date.
     */
    fun getLogsOf(pomodoroId: Long? = null): List<PomodoroLogModel> {
        val where = if (pomodoroId == null || pomodoroId == 0L) {
            ""
        } else {
            " and pomodoroId == " + pomodoroId
        }
        var sql =
            "select * from tb_pomodoro_log where date != 0 and ${validLogCondition()}" + where

        return query(sql) ?: mutableListOf()
    }



    /**
     * 按日期或按月统计 PomodoroLogEntity 的数据总和
     *
     * @param startMillis 开始时间的毫秒数
     * @param endMillis 结束时间的毫秒数
     * @param isByMonth 是否按月统计，true 按月统计，false 按日统计
     * @return 按日期或按月统计的总时长，key 为日期或月份的毫秒数，value 为总时长
     */
    fun getFocusTimeByDate(
        startMillis: Long, endMillis: Long, isByMonth: Boolean
    ): Map<Long, Long> {

        // getLogsBetween is reused, so the same validity filter applies to these totals.
        val resultMap = mutableMapOf<Long, Long>()

        // 获取指定时间范围内的所有专注记录
        val logs = getLogsBetween(startMillis, endMillis)

        // 根据是否按月统计进行分组
        val logsGroup = if (isByMonth) {
            // 按月统计，key 为月份的毫秒数
            logs.groupBy {
                // Formatting to "yyyy/MM" and parsing it back keys every log of a month to the
                // parsed month string's instant; a null date falls into the epoch's month.
                TimeUtils.formatTime(it.date ?: 0, "yyyy/MM")
            }.map {
                (TimeUtils.parseTimeMillis(it.key ?: "", "yyyy/MM") ?: 0L) to it.value
            }.toMap()
        } else {
            // 按日统计，key 为日期的毫秒数
            logs.groupBy {
                // The day key is the start-of-day instant of the log's date.
                DateUtils.startOfDay(Date(it.date ?: 0L)).time
            }
        }

        // 遍历每组记录
        logsGroup.forEach {

            // 获取每组的键（key）
            val key = it.key

            // 计算总时长
            val totalFocusTime = it.value.sumOf { pomodoroLogEntity ->
                pomodoroLogEntity.focustime ?: 0
            }

            // 将结果存入结果Map
            resultMap[key] = totalFocusTime

        }

        // 返回总时长结果Map
        return resultMap
    }

    /**
     * 按日期或按月统计 PomodoroLogEntity 的数据总和
     *
     * @param startMillis 开始时间的毫秒数
     * @param endMillis 结束时间的毫秒数
     * @param isByMonth 是否按月统计，true 按月统计，false 按日统计
     * @return 按日期或按月统计的总时长，key 为日期或月份的毫秒数，value 为总时长
     */
    fun getFocusTimeByDateForPomodoro(
        startMillis: Long, endMillis: Long, isByMonth: Boolean, pomodoroId: Long
    ): Map<Long, Long> {

        // Unlike getFocusTimeByDate, only deleteState is filtered, so logs of pomodoros under
        // recycled schedules are counted.
        val resultMap = mutableMapOf<Long, Long>()


        val sql =
            "select * from tb_pomodoro_log " + "where date >= ${startMillis} and date <= ${endMillis} and deleteState = ${DeleteState.DEFAULT.value} ${
                " and pomodoroId == ${pomodoroId} "
            }" + " order by date DESC ";

        // A null query result returns the empty map.
        val logs = query(sql) ?: return resultMap

        // 根据是否按月统计进行分组
        val logsGroup = if (isByMonth) {
            // 按月统计，key 为月份的毫秒数
            logs.groupBy {
                TimeUtils.formatTime(it.date ?: 0, "yyyy/MM")
            }.map {
                (TimeUtils.parseTimeMillis(it.key ?: "", "yyyy/MM") ?: 0L) to it.value
            }.toMap()
        } else {
            // 按日统计，key 为日期的毫秒数
            logs.groupBy {
                DateUtils.startOfDay(Date(it.date ?: 0L)).time
            }
        }

        // 遍历每组记录
        logsGroup.forEach {

            // 获取每组的键（key）
            val key = it.key

            // 计算总时长
            val totalFocusTime = it.value.sumOf { pomodoroLogEntity ->
                pomodoroLogEntity.focustime ?: 0
            }

            // 将结果存入结果Map
            resultMap[key] = totalFocusTime

        }

        // 返回总时长结果Map
        return resultMap
    }

    /**
     * Hard delete matched on the key alone; the base delete's result is returned.
     */
    fun deleteByAddTime(addTime: Long): Int {
        val log = PomodoroLogModel().apply { this.addTime = addTime }
        return this.delete(log)
    }

    /**
     * Only state is set on the example, so soft-deleted rows still awaiting sync are included.
     */
    fun getUnsyncedLogs(): List<PomodoroLogModel> {
        val log = PomodoroLogModel().apply {
            this.state = SyncState.NO_SYNC.value
        }
        return query(log)
    }

    /**
     * 分页 记录获取记录
     */
    fun getPagedLogs(
        pomodoroId: Long = -1L, pageStart: Int = 0, pageCount: Int = 20
    ): List<PomodoroLogModel> {

        // -1 means every pomodoro from queryFiltered with excludeSch; any other id looks up a
        // single pomodoro, and the list is null if none is found.
        val pomodoroDao = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java)
        val pomodoroList = if (pomodoroId == -1L) {
            pomodoroDao.queryFiltered(excludeSch = true)
        } else {
            val pomodoro = pomodoroDao.findByAddTime(pomodoroId)

            pomodoro?.let {
                mutableListOf(it)
            }

        }

        if (pomodoroList.isNullOrEmpty()) return mutableListOf()

        val ids =
            DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
                .getExcludedScheduleIds()

        // 剔除 关联了被排除计划的 番茄
        val scheduleList = pomodoroList.filter {
            // scheduleId is compared as a string against the excluded ids.
            !ids.contains(it.scheduleId?.toString())
        }

        // 按照  pomodoroId 分组，让 查询的记录中含有标题字段。避免 每个标题更新了，但是 老记录里忘记更新标题。
        val groupBy = scheduleList.groupBy { it.addTime!! }
        var sql = ""

        val list1 = groupBy.map { it.key }
        val string = list1.joinToString(",")
        // 剔除 已经删除了的 记录
        sql =
            "select * from tb_pomodoro_log where  deleteState = ${DeleteState.DEFAULT.value} and pomodoroId in (${string}) " + " order by date DESC limit ${pageStart},${pageCount}"

        val pomodoroLogs = query(sql) ?: return mutableListOf()

        // 避免因为 番茄标题更新了，但是 紧因此 查到的番茄记录 标题还是老的 ，专注记录也要标题更新。
        pomodoroLogs.forEach { log ->
            val pomodoroId1 = log.pomodoroId!!
            // The current pomodoro title replaces the log's stored one, and is empty when the
            // pomodoro is not in the map.
            val list = groupBy[pomodoroId1]
            val pomodoroModel = list?.let {
                it.firstOrNull()
            }
            log.title = pomodoroModel?.title ?: ""
        }
        return pomodoroLogs

    }

    /**
     * 合并服务端记录
     */
    @Synchronized
    fun mergeLogs(serverDiary: MutableList<PomodoroLogModel>?): Boolean {
        // An absent or empty server list reports no change.
        if (serverDiary.isNullOrEmpty()) return false

        var mergResult = false
        // The empty example loads every local row, deleted ones included.
        val allDiary = this.query(
            PomodoroLogModel()
        )
        // Keyed by addTime; if the server sends a duplicate addTime, the later entry wins.
        val serverDiaryMap: MutableMap<Long, PomodoroLogModel> = serverDiary.associateBy {
            it.addTime!!
        } as MutableMap<Long, PomodoroLogModel>

        val updateUserList: MutableList<PomodoroLogModel> = mutableListOf()
        allDiary.forEach { diary ->

            val addTime = diary.addTime!!

            val serverDiaryModel = serverDiaryMap[addTime]
            // 获得两者都有的数据【时间冲突的数据或者明显更新了的数据】
            var isCoverage = false
            if (serverDiaryModel != null) {
                //server更新时间大于等于本地更新时间
                isCoverage =
                    serverDiaryModel.updateTime!! >= diary.updateTime!!
                if (isCoverage) {
                    updateUserList.add(serverDiaryModel)
                    // Removing the record leaves in serverDiary only those not taken as updates;
                    // the insert loop below handles them.
                    serverDiary.remove(serverDiaryModel)
                }
            }
        }


        // Updates and inserts run in one transaction so the merge is committed as a whole.
        db.beginTransaction()
        try {

            updateUserList.forEach {

                val log = PomodoroLogModel()
                log.addTime = it.addTime

                // A server deleteState of 1 removes the local row outright instead of
                // soft-deleting it.
                if (it.deleteState == 1) {
                    try {
                        this.delete(log)
                    } catch (ex: java.lang.Exception) {
                    }
                } else {
                    // Records taken from the server are marked synced and active before being
                    // written over the local row.
                    it.state = SyncState.SYNC.value
                    it.deleteState = DeleteState.DEFAULT.value
                    try {
                        this.update(it, log)
                    } catch (tx: java.lang.Exception) {
                        tx.printStackTrace()
                    }
                }

                mergResult = true
            }

            // Remaining server records flagged with deleteState 1 are skipped, since there is no
            // local row to remove.
            serverDiary.forEach {
                if (it.deleteState == 1) return@forEach
                it.state = SyncState.SYNC.value
                it.deleteState = DeleteState.DEFAULT.value
                try {
                    this.insert(it)
                } catch (tx: java.lang.Exception) {
                    tx.printStackTrace()
                }
                // The flag is set even if the insert threw, because the exception is caught above.
                mergResult = true
            }

            // Per-row exceptions are caught inside the loops, so the transaction is still
            // committed after individual failures.
            db.setTransactionSuccessful()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return mergResult
    }

    companion object {
        /**
         * Returns the first run of digits: "abc12x34" gives 12. It returns null if there are no
         * digits or the number overflows Long.
         */
        fun extractNumber(input: String): Long? {
            val regex = Regex("\\d+")
            return regex.find(input)?.value?.toLongOrNull()
        }
    }

}
