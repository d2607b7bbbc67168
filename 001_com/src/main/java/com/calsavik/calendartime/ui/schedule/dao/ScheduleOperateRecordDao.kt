/*
 * Keeps a log of operations on schedules and their child items in tb_schedule_operate_record, and
 * turns that log into list rows, summary picks and alert broadcasts. listExecutorSchedules reads
 * records that assign the current user as executor, then resolves each one against the schedule,
 * child, uncoming schedule and uncoming child DAOs to fill in content and times. syncRecords
 * merges a server batch into the table inside one transaction, then broadcasts alerts to
 * RemindReceiver. Local writes (saveRecord, updateByAddTime, markDeleted) leave rows in NO_SYNC
 * state, which is the state listUnsynced picks up for upload. The three summary queries join
 * finished records with tb_scheduler and tb_uncoming_scheduler over one fixed operateTime window.
 */
package com.calsavik.calendartime.ui.schedule.dao

import android.content.Intent
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.AppContextHolder
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.ListItemBuilder
import com.calsavik.calendartime.ListItemModel
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.RemindReceiver
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * DAO for one table whose key is the record's own addTime string; other methods use listingAddTime
 * to link a record to its schedule.
 */
class ScheduleOperateRecordDao : BaseDao<ScheduleOperateRecordModel>() {
    override fun createTable(): String {
        // childID is stored as text, but listExecutorSchedules parses it as a Long to look up
        // child rows, so it must hold a numeric addTime.
        return "create table if not exists tb_schedule_operate_record(" +
                "addTime text NOT NULL PRIMARY KEY," +
                "state text," +//同步状态
                "updateTime integer," +//更新时间
                "deleteState integer," +//删除状态
                "listingAddTime integer," +//所属日程的addTime
                "operateTime integer," +//操作时间
                "operateRecord text," +//操作类型
                "userID integer," +//操作者id
                "nickName text," +//操作者昵称
                "dateString text," +//日期字符串
                "childTitle text," +//子项标题
                "executorID text," +//执行者id
                "childID text," +//子项id
                "photoUrl text)"//用户头像
    }


    /**
     * 查询执行者是我的私有日程
     */
     fun listExecutorSchedules(): MutableList<ListItemModel> {
        // With no logged-in user there is no executor to match, so the method returns an empty
        // list.
        val userInfo = UserManager.apiService.loadUserInfo()
        if (userInfo == null) return mutableListOf()
        // Keeps only records that are not soft-deleted, whose operation is EXECUTOR and whose
        // executorID equals the current user's id.
        val sql =
            "select * from tb_schedule_operate_record where deleteState = ${DeleteState.DEFAULT.value} and operateRecord = '${ScheduleOperateRecordModel.OPERATE.EXECUTOR.value}' and executorID = ${userInfo.id}"
        val records = query(sql)
        val listItems = mutableListOf<ListItemModel>()
        for (record in records) {
            val bean = ListItemBuilder()
            // A record with no childTitle points at a whole schedule through listingAddTime; one
            // with a childTitle points at a child item through childID, which becomes null if it
            // is not numeric.
            if (record.childTitle.isNullOrEmpty()) {
                bean.addTime = record.listingAddTime
                bean.isChild = false
            } else {
                bean.addTime = record.childID?.toLongOrNull()
                bean.isChild = true
            }
            // Falls back to a generic user label when the record has no operator nickname.
            bean.nickName = record.nickName ?: ZjzyApplication.getContext().getString(R.string.text_time_user)
            bean.photoUrl = record.photoUrl ?: ""
            bean.operateTime = record.operateTime
            bean.curNickName = userInfo.curNickName
            if (bean.isChild) {
                bean.content = record.childTitle ?: ""
                //需要从子类表获取起止时间
                val childsDao = DatabaseManager.getInstance().getDao(
                    ScheduleChildDao::class.java,
                    ScheduleChildModel::class.java
                )
                // A null addTime is looked up as 0. The schedule child table is tried first, then
                // the uncoming child table, and isUncoming records which one matched; if neither
                // matches, the times stay null and the row is dropped later.
                val childModel = childsDao.findByAddTime(bean.addTime ?: 0)
                if (childModel != null) {
                    bean.beginTime = childModel.beginTime
                    bean.endTime = childModel.endTime
                    // allDay defaults to 0 when the child row leaves it null.
                    bean.allDay = childModel.allDay ?: 0
                    bean.isUncoming = false
                } else {
                    //日程子项中没有则查询待办子项
                    val uncomingChildsDao = DatabaseManager.getInstance().getDao(
                        UncomingChildDao::class.java,
                        UncomingChildModel::class.java
                    )
                    val uChildModel = uncomingChildsDao.queryByAddTime(bean.addTime ?: 0)
                    if (uChildModel != null) {
                        bean.beginTime = uChildModel.beginTime
                        bean.endTime = uChildModel.endTime
                        bean.allDay = uChildModel.allDay ?: 0
                        bean.isUncoming = true
                    }
                }
            } else {
                // A missing schedule is looked up in the uncoming schedule table before giving up.
                val scheduleDao = DatabaseManager.getInstance().getDao(
                    ScheduleDao::class.java,
                    ScheduleModel::class.java
                ) as ScheduleDao
                val scheduleModel =
                    scheduleDao.findByAddTime(bean.addTime ?: 0)
                if (scheduleModel != null) {
                    bean.content = scheduleModel.listingContent ?: ""
                    bean.beginTime = scheduleModel.beginTime
                    bean.endTime = scheduleModel.endTime
                    bean.allDay = scheduleModel.allDay ?: 0
                    bean.isUncoming = false
                    // For example, with repeatType 10, endTime in the past and no finished date
                    // string, the row is shown as finished even though no finish was recorded.
                    if (scheduleModel.repeatType == 10) {
                        //重复类型为10且已过结束时间、没有完成日期记录时，标记为已完成
                        val currentTime = System.currentTimeMillis()
                        if (currentTime > scheduleModel.endTime!!) {
                            if (scheduleModel.finishedListingDateString.isNullOrBlank()) {
                                bean.isFinished = true
                            }
                        }
                    }
                } else {
                    //日程表中没有则查询待办表
                    val uncomingDao = DatabaseManager.getInstance().getDao(
                        UncomingScheduleDao::class.java,
                        UncomingScheduleModel::class.java
                    )
                    val uScheduleModel = (uncomingDao.findByAddTime(bean.addTime ?: 0))
                    if (uScheduleModel != null) {
                        bean.content = uScheduleModel.listingContent ?: ""
                        bean.beginTime = uScheduleModel.beginTime
                        bean.endTime = uScheduleModel.endTime
                        // Uncoming schedules are always marked all-day here, while the other
                        // branches copy allDay from the row.
                        bean.allDay = 1
                        bean.isUncoming = true
                    }
                }
            }
            // A row is kept only when content and both times were found; a record whose schedule
            // or child no longer exists locally produces nothing.
            if (!bean.content.isNullOrEmpty() && bean.beginTime != null && bean.endTime != null) {
                // The row's sort time is the record's operateTime, or 0 if that is null.
                listItems.add(
                    ListItemModel(
                        1,
                        record.operateTime ?: 0,
                        null,
                        bean
                    )
                )
            }
        }
        // Rows come out in the order the query returned them; no sort is applied here.
        return listItems
    }

    /**
     * 获取13:00至次日03:59之间最晚的一条完成记录
     * @return <listingContent, operateTime>
     */
    fun getLatestRecordByPeriod(): Pair<String, String>? {
        // Returns null when no database handle is available.
        val db = getDb() ?: return null
        // Both branches convert operateTime from milliseconds to seconds, shift by eight hours and
        // format it as HH:MM. Only finished records of non-deleted parents inside the fixed window
        // are kept, with that time between 13:00 and 03:59. The CASE ranks after-midnight times
        // ahead of afternoon ones, then sorts by time of day descending. So 02:10 beats 23:50, and
        // 23:50 wins only if no after-midnight record exists. The calendar date plays no part in
        // choosing the row.
        val sql = """
            SELECT tb_combined.listingContent, tb_combined.operateTime
            FROM (
                SELECT tb_scheduler.listingContent, tb_schedule_operate_record.operateTime, 
                       strftime('%H:%M', datetime(tb_schedule_operate_record.operateTime / 1000, 'unixepoch', '+8 hours')) AS timeHM
                FROM tb_schedule_operate_record
                INNER JOIN tb_scheduler ON tb_schedule_operate_record.listingAddTime = tb_scheduler.addTime
                WHERE tb_schedule_operate_record.operateTime BETWEEN 1672502400000 AND 1704038399000
                AND tb_schedule_operate_record.operateRecord = 'finished'
                AND tb_scheduler.deleteState=0
                AND (
                    strftime('%H:%M', datetime(tb_schedule_operate_record.operateTime / 1000, 'unixepoch', '+8 hours')) BETWEEN '13:00' AND '23:59'
                    OR strftime('%H:%M', datetime(tb_schedule_operate_record.operateTime / 1000, 'unixepoch', '+8 hours')) BETWEEN '00:00' AND '03:59'
                )

                UNION ALL

                SELECT tb_uncoming_scheduler.listingContent, tb_schedule_operate_record.operateTime, 
                       strftime('%H:%M', datetime(tb_schedule_operate_record.operateTime / 1000, 'unixepoch', '+8 hours')) AS timeHM
                FROM tb_schedule_operate_record
                INNER JOIN tb_uncoming_scheduler ON tb_schedule_operate_record.listingAddTime = tb_uncoming_scheduler.addTime
                WHERE tb_schedule_operate_record.operateTime BETWEEN 1672502400000 AND 1704038399000
                AND tb_schedule_operate_record.operateRecord = 'finished'
                AND tb_uncoming_scheduler.deleteState=0
                AND (
                    strftime('%H:%M', datetime(tb_schedule_operate_record.operateTime / 1000, 'unixepoch', '+8 hours')) BETWEEN '13:00' AND '23:59'
                    OR strftime('%H:%M', datetime(tb_schedule_operate_record.operateTime / 1000, 'unixepoch', '+8 hours')) BETWEEN '00:00' AND '03:59'
                )
            ) AS tb_combined
            ORDER BY 
                CASE 
                    WHEN tb_combined.timeHM >= '13:00' THEN 2
                    ELSE 1
                END, 
                tb_combined.timeHM DESC
            LIMIT 1

        """.trimIndent()
        // Column 0 is listingContent and column 1 is operateTime read as a string; an empty result
        // gives null.
        val cursor = db.rawQuery(sql, null)
        return cursor?.use {
            val pair = if (it.moveToNext()) {
                Pair(it.getString(0), it.getString(1))
            } else {
                null
            }
            it.close()
            pair
        }

    }

    /**
     * 获取最早的一条完成记录（不含子项）
     * @return <listingContent, operateTime>
     */
    fun getFirstFinishedRecord(): Pair<String, String>? {
        val db = getDb() ?: return null
        // Only parent-level records count here (childTitle null or empty). Rows are sorted by the
        // full operateTime ascending, so the earliest instant inside the window wins.
        val sql = """
        SELECT listingContent, operateTime FROM (
            SELECT s.listingContent, sor.operateTime
            FROM tb_schedule_operate_record sor
            JOIN tb_scheduler s ON sor.listingAddTime = s.addTime
            WHERE (sor.childTitle IS NULL OR sor.childTitle = '')
              AND sor.operateTime >= 1672502400000
              AND sor.operateTime <= 1704038399000
              AND sor.operateRecord = 'finished'
              AND s.deleteState = 0

            UNION ALL

            SELECT u.listingContent, sor.operateTime
            FROM tb_schedule_operate_record sor
            JOIN tb_uncoming_scheduler u ON sor.listingAddTime = u.addTime
            WHERE (sor.childTitle IS NULL OR sor.childTitle = '')
              AND sor.operateTime >= 1672502400000
              AND sor.operateTime <= 1704038399000
              AND sor.operateRecord = 'finished'
              AND u.deleteState = 0
        )
        ORDER BY operateTime ASC
        LIMIT 1
    """.trimIndent()

        // A cursor with no rows yields null instead of a pair.
        val cursor = db.rawQuery(sql, null)
        return cursor?.use {
            val pair = if (it.moveToNext()) {
                Pair(it.getString(0), it.getString(1))
            } else {
                null
            }
            it.close()
            pair
        }
    }

    /**
     * 获取早上4点到中午12点59分的第一条完成记录
     * @return <listingContent, operateTime>
     */
    fun getFirstMorningRecord(): Pair<String, String>? {
        val db = getDb() ?: return null
        // Picks the finished record whose shifted time of day falls between 04:00 and 12:59, and
        // child records are not excluded here. Sorting by time of day alone means 06:30 on a later
        // day beats 07:00 on an earlier day.
        val sql = """
            SELECT tb_combined.listingContent, tb_combined.operateTime
            FROM (
                SELECT tb_scheduler.listingContent, tb_schedule_operate_record.operateTime, 
                       strftime('%H:%M', datetime(tb_schedule_operate_record.operateTime / 1000, 'unixepoch', '+8 hours')) AS timeHM
                FROM tb_schedule_operate_record
                INNER JOIN tb_scheduler ON tb_schedule_operate_record.listingAddTime = tb_scheduler.addTime
                WHERE tb_schedule_operate_record.operateTime BETWEEN 1672502400000 AND 1704038399000
                AND tb_schedule_operate_record.operateRecord = 'finished'
                AND tb_scheduler.deleteState=0
                AND strftime('%H:%M', datetime(tb_schedule_operate_record.operateTime / 1000, 'unixepoch', '+8 hours')) BETWEEN '04:00' AND '12:59'

                UNION ALL

                SELECT tb_uncoming_scheduler.listingContent, tb_schedule_operate_record.operateTime, 
                       strftime('%H:%M', datetime(tb_schedule_operate_record.operateTime / 1000, 'unixepoch', '+8 hours')) AS timeHM
                FROM tb_schedule_operate_record
                INNER JOIN tb_uncoming_scheduler ON tb_schedule_operate_record.listingAddTime = tb_uncoming_scheduler.addTime
                WHERE tb_schedule_operate_record.operateTime BETWEEN 1672502400000 AND 1704038399000
                AND tb_schedule_operate_record.operateRecord = 'finished'
                AND tb_uncoming_scheduler.deleteState=0
                AND strftime('%H:%M', datetime(tb_schedule_operate_record.operateTime / 1000, 'unixepoch', '+8 hours')) BETWEEN '04:00' AND '12:59'
            ) AS tb_combined
            ORDER BY tb_combined.timeHM ASC
            LIMIT 1

        """.trimIndent()
        // The same cursor handling as the other summary queries: the first row or null.
        val cursor = db.rawQuery(sql, null)
        return cursor?.use {
            val pair = if (it.moveToNext()) {
                Pair(it.getString(0), it.getString(1))
            } else {
                null
            }
            it.close()
            pair
        }
    }

    /**
     * 同步数据的保存
     */
    @Synchronized
    fun syncRecords(records: MutableList<ScheduleOperateRecordModel>): Boolean {
        //优先处理删除和更新状态
        val localTags = query(ScheduleOperateRecordModel())
        // Indexes the server batch by addTime, so a later duplicate key replaces an earlier one;
        // every incoming record needs a non-null addTime.
        val servercilpMap = mutableMapOf<String, ScheduleOperateRecordModel>()
        for (item in records) {
            servercilpMap[item.addTime!!] = item
        }
        var hasSynced = false//是否有执行了同步操作
        //本地已存在、服务端未删除的记录，需要更新
        val reOpenClip = mutableListOf<ScheduleOperateRecordModel>()
        // A server record that matches a local row and is not marked DELETE is moved out of
        // records and into reOpenClip. What remains in records is new rows plus server-deleted
        // rows, whether or not they exist locally.
        for (item in localTags) {
            val clip = servercilpMap[item.addTime!!]
            if (clip != null) {
                if (clip.deleteState != DeleteState.DELETE.value) {//未被删除的数据
                    reOpenClip.add(clip)
                    records.remove(clip)
                }
            }
        }
        // All writes share one transaction, and @Synchronized stops two syncs on this DAO from
        // interleaving.
        db.beginTransaction()
        //执行者设置给我的新记录，用于提醒
        val needUpdateToServer = mutableListOf<ScheduleOperateRecordModel>()
        try {
            val curUser=UserManager.apiService.loadUserInfo()
            val uid= curUser?.id
            // Matched rows are overwritten with the server copy, marked synced and not deleted. A
            // failing row is logged and skipped, so the other rows still commit.
            for (item in reOpenClip) {//重启旧数据
                val whereBean = ScheduleOperateRecordModel()
                whereBean.addTime = item.addTime
                // hasSynced turns true as soon as any server record is processed, even if its
                // write later fails.
                hasSynced = true
                item.state = SyncState.SYNC.value
                item.deleteState = DeleteState.DEFAULT.value
                try {
                    update(item, whereBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            for (item in records) {//添加本地没有的新数据
                hasSynced = true
                // A server-side deleteState of 1 hard-deletes the local row by addTime and skips
                // insertion; this runs even if no such row exists.
                if(item.deleteState == 1){//服务端的删除状态则删除记录
                    val whereBean = ScheduleOperateRecordModel()
                    whereBean.addTime = item.addTime
                    try {
                        delete(whereBean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    continue
                }
                item.state = SyncState.SYNC.value
                item.deleteState = DeleteState.DEFAULT.value
                item.state = SyncState.SYNC.value
                // Records without listingAddTime are neither inserted nor announced.
                if (item.listingAddTime != null) {
                    try {
                        insert(item)
                        // Inserted EXECUTOR records whose executor is the current user are
                        // collected so that a single executor alert can be sent after the loop.
                        if (item.operateRecord == ScheduleOperateRecordModel.OPERATE.EXECUTOR.value) {//如果执行者设置给了我，需要添加记录
                            if (item.executorID == uid) {
                                needUpdateToServer.add(item)
                            }
                        }
                        // Only the last element of records can trigger an operate notice, and only
                        // if someone other than the current user made it. If that last element was
                        // server-deleted, the loop continues before this line and no notice is
                        // sent.
                        if (records.indexOf(item)==records.size-1&&item.userID.toString() != uid) {//最后一条且不是我操作的，则需要通知
                            sendOperateNotice(item)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // The executor alert is broadcast after the transaction is marked successful but
            // before endTransaction commits it.
            db.setTransactionSuccessful()
            sendExecuteNotice(needUpdateToServer)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        // The result says whether anything was processed, not whether every write succeeded.
        return hasSynced

    }

    /**
     * Builds a text of the form "photo,nickname[in class]operation a type" and broadcasts it to
     * RemindReceiver as showAlert. Nothing is sent when the record has no listingAddTime.
     */
    fun sendOperateNotice(record: ScheduleOperateRecordModel) {
        //获取记录所属日程的分类名
        val context = ZjzyApplication.getContext()
        val Listingschedule = record.listingAddTime
        // The type label stays "schedule" unless the parent is found only in the uncoming table,
        // in which case it becomes the to-do label.
        var scheduletype = context.getString(R.string.schedule)
        var listContent = ""
        var classname = ""
        if (Listingschedule != null) {
            val scheduleDao = WidgetDataManager.getScheduleDao()
            val scheduleModel = scheduleDao.findByAddTime(Listingschedule)
            if (scheduleModel != null) {
                classname = findClassName(scheduleModel.className ?: "")
            } else {
                val uncomingScheduleDao = WidgetDataManager.getUncomingScheduleDao()
                // The uncoming parent is looked up through copyWithoutTime, and only its className
                // is used.
                val uncomingModel = uncomingScheduleDao.copyWithoutTime(Listingschedule)
                if (uncomingModel != null) {
                    scheduletype = context.getString(R.string.mine_todo_str)
                    classname = findClassName(uncomingModel.className ?: "")
                }
            }

            // The operation label comes from the OPERATE entry whose value equals operateRecord;
            // an unknown value falls back to the "revise" string.
            val finddata= ScheduleOperateRecordModel.OPERATE.values()
                .firstOrNull{ it.value == record.operateRecord }
                ?.label
            val operateResult =finddata?: context.getString(R.string.revise)
            // The class clause is left out when no tag name was found.
            val inStr = if (classname.isNotEmpty()) "在'${classname}'中" else ""
            listContent =
                "${record.photoUrl.orEmpty()},${record.nickName}$inStr${operateResult}了一条${scheduletype}"
            //发送通知
            val intent = Intent(AppContextHolder.getContext(), RemindReceiver::class.java)
            intent.putExtra("content", listContent)
            intent.putExtra("operate", "showAlert")
            // No broadcast happens if the application context is null.
            AppContextHolder.getContext()?.sendBroadcast(intent)
        }
    }

    /**
     * 执行者提醒
     */
    fun sendExecuteNotice(list: MutableList<ScheduleOperateRecordModel>) {
        //发送通知
        if (list.isNotEmpty()){
            // Sends one alert however many records the list holds. The content is empty and only
            // the hasExecute flag tells the receiver this is an executor alert.
            val intent = Intent(AppContextHolder.getContext(), RemindReceiver::class.java)
            intent.putExtra("content", "")
            intent.putExtra("operate", "showAlert")
            intent.putExtra("hasExecute", true)
            AppContextHolder.getContext()?.sendBroadcast(intent)
        }

    }

    /**
     * 找到标签名
     */
    fun findClassName(addTime: String): String {
        // Returns an empty string when no tag type matches the given addTime.
        val scheduleTagType = WidgetDataManager.findScheduleTagType(addTime)
        return scheduleTagType?.className ?: ""
    }

    /**
     * 获取未同步的数据
     */
    fun listUnsynced(): MutableList<ScheduleOperateRecordModel> {
        // Only state is set on the example model, so the query returns every NO_SYNC row,
        // soft-deleted ones included, which lets deletions be uploaded.
        val whereBean = ScheduleOperateRecordModel()
        whereBean.state = SyncState.NO_SYNC.value
        return query(whereBean)
    }

    /**
     * 按记录的addTime删除数据
     */
    fun deleteByAddTime(addTime: String): Int {
        // A hard delete that leaves no trace for sync; it returns the count that delete reports.
        val whereBean = ScheduleOperateRecordModel()
        whereBean.addTime = addTime
        return delete(whereBean)
    }
    /**
     * 按addTime将记录标记为删除（待同步）
     */
    fun markDeleted(addTime: String): Int {
        // A soft delete: the row stays, with deleteState DELETE, state NO_SYNC and a fresh
        // updateTime, so the deletion can be uploaded. It returns -1 when no row has that addTime.
        val whereBean = ScheduleOperateRecordModel()
        whereBean.addTime = addTime
        val firstOrNull = query(whereBean)?.firstOrNull()
        if (firstOrNull != null) {
            firstOrNull.deleteState = DeleteState.DELETE.value
            firstOrNull.state = SyncState.NO_SYNC.value
            firstOrNull.updateTime = TimeUtils.getNowMillis()
            return firstOrNull.let {
                update(
                    it,
                    whereBean
                )
            }
        }else{
            return -1
        }
    }

    /**
     * 将私有日程下的记录标记为删除，非子项的删除记录除外
     */
    fun deleteByListingAddTime(addTime:Long){
        // Starts from the schedule's records that are not yet soft-deleted.
        val whereBean= ScheduleOperateRecordModel()
        whereBean.listingAddTime=addTime
        whereBean.deleteState=DeleteState.DEFAULT.value
        val records=query(whereBean)
        if (records!=null){
            for (item in records){
                // DEL records without a childTitle are kept as they are; every other record of the
                // schedule, child DEL records included, is soft-deleted.
                if(item.operateRecord==ScheduleOperateRecordModel.OPERATE.DEL.value){
                    if (item.operateRecord==ScheduleOperateRecordModel.OPERATE.DEL.value&&(item.childTitle.isNullOrEmpty())){
                        continue
                    }
                }
                // Each markDeleted call queries the row again by its own addTime before updating
                // it.
                item.addTime?.let { markDeleted(it) }
            }
        }
    }

    /**
     * 查询私有日程的操作记录，按操作时间排序
     */
    fun listDeletedRecords(scheduleAddTime:Long):MutableList<ScheduleOperateRecordModel>{
        // The filter is listingAddTime plus DEFAULT deleteState, and results are ordered by
        // operateTime through the query overload.
        val whereBean=ScheduleOperateRecordModel()
        whereBean.deleteState=DeleteState.DEFAULT.value
        whereBean.listingAddTime=scheduleAddTime
        whereBean.operateRecord==ScheduleOperateRecordModel.OPERATE.DEL.value
        val query = query(whereBean, "operateTime",null,null)
        val userInfo=UserManager.apiService.loadUserInfo()
        // Without a logged-in user, records are returned with their stored names and photos
        // untouched.
        if (userInfo != null) {
            for (item in query){
                // Compares the user id with userID as a string; on a match, the current profile's
                // name and photo replace the stored ones.
                if (userInfo.id==(item.userID?.toString())){
                    item.nickName=userInfo.nickName
                    item.photoUrl=userInfo.photo//是本人操作时使用当前用户的昵称和头像
                }
                // Every nickName goes through formatNickName; a null nickName stays null.
                item.nickName= item.nickName?.let { ResourceUtils.formatNickName(it) }
            }
        }
        return query
    }

    /**
     * 按addTime更新记录,需查询到该记录才允许更新
     */
    fun updateByAddTime(addTime: String, operateRecordModel: ScheduleOperateRecordModel): Int {
        // The existing row is only checked for, not merged; the caller's model replaces it whole.
        val whereBean=ScheduleOperateRecordModel()
        whereBean.addTime=addTime
        val query = query(whereBean)
        if (query!=null&&query.size>0){
            //这个表有自己的状态和时间
            operateRecordModel.state=SyncState.NO_SYNC.value
            operateRecordModel.updateTime=TimeUtils.getNowMillis()
            return update(operateRecordModel, whereBean)
        }else{
            // -1 tells the caller that no row with that addTime exists.
            return -1
        }
    }

    /**
     * 保存记录
     */
    fun saveRecord(model: ScheduleOperateRecordModel) {
        //生成addTime和更新时间
        model.addTime = LoadingHelper.newAddTime()
        model.updateTime = TimeUtils.getNowMillis()
        model.deleteState = DeleteState.DEFAULT.value
        // New rows start as NO_SYNC and not deleted, which is what listUnsynced selects for
        // upload.
        model.state = SyncState.NO_SYNC.value
        insert(model)
    }

}
