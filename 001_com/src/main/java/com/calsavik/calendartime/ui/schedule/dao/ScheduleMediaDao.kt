/*
 * Stores media rows for schedules in tb_schedule_media, linked by listingAddTime and optionally
 * schedulerSubID, and tracks whether each row still has to be sent to a server. Local writes go
 * through prepareModel, either directly or via insertModel and upsertModel, which stamp the row
 * NO_SYNC so queryUnsynced returns it. syncTags applies a server batch inside one transaction and
 * marks applied rows SYNC. Most removals are logical: delState becomes DELETE and state becomes
 * NO_SYNC. Physical deletes happen only in deleteByScheduleId with immediateDel and for server
 * rows flagged 1 in syncTags. Every update matches on addTime, the primary key.
 */
package com.calsavik.calendartime.ui.schedule.dao

import android.database.Cursor
import androidx.compose.runtime.internal.StabilityInferred
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.OssUtil
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel

@StabilityInferred(parameters = 0)
class ScheduleMediaDao : BaseDao<ScheduleMediaModel>() {

    /**
     * Stamps the model through prepareModel and then inserts it. The nullable insert result is
     * forced with !!, so a null return throws.
     */
    fun insertModel(taskMediaModel: ScheduleMediaModel): Long {
        if (prepareModel(taskMediaModel) < 0) {
            return -1L
        }
        return insert(taskMediaModel)!!
    }

    /**
     * 同步服务端数据：本地记录较旧时用服务端数据覆盖，其余服务端数据按删除状态删除或插入
     */
    @Synchronized
    fun syncTags(tags: MutableList<ScheduleMediaModel>): Boolean {
        var result = false
        // A where model with no fields set; its rows are matched against the server batch by
        // addTime.
        val allList = query(ScheduleMediaModel())
        // The server batch is keyed by addTime. If two server entries share an addTime, the map
        // keeps the later one, but both stay in tags.
        val serverMap = LinkedHashMap<Long, ScheduleMediaModel>()
        tags.forEach {
            serverMap[it.addTime!!] = it
        }

        val delList = arrayListOf<ScheduleMediaModel>()
        allList!!.forEach {
            val ticksLocal = it.addTime!!
            val serverModel = serverMap[ticksLocal]
            // A local row whose server copy is not deleted and has a strictly greater updateTime
            // moves that copy from tags into delList, and the copy is then written over the local
            // row. Example: local updateTime 100 and server 200 update the row. A server
            // updateTime of 50 leaves the copy in tags for the insert branch below.
            if (serverModel != null && (serverModel.delState == null || serverModel.delState != DeleteState.DELETE.value)) {
                if (serverModel.updateTime!! > it.updateTime!!) {
                    delList.add(serverModel)
                    tags.remove(serverModel)
                }
            }
        }


        // Errors on a single row are caught inside the loops, so one bad row does not stop the
        // batch. Any other exception skips setTransactionSuccessful, so endTransaction rolls the
        // whole batch back.
        db.beginTransaction()

        try {
            delList.forEach {
                val where = ScheduleMediaModel()
                where.addTime = it.addTime
                // Stored as SYNC and DEFAULT, so queryUnsynced does not send the row back.
                it.state = SyncState.SYNC.value
                it.delState = DeleteState.DEFAULT.value
                try {
                    this.update(it, where)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // result becomes true as soon as delList or tags has an entry, even if that row's
                // write failed.
                result = true
            }
            tags.forEach {
                // Rows flagged by the server with delState 1 are removed physically by addTime,
                // leaving no local tombstone.
                if (it.delState != null && it.delState == 1) {
                    val del = ScheduleMediaModel()
                    del.addTime = it.addTime
                    try {
                        this.delete(del)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    it.state = SyncState.SYNC.value
                    it.delState = DeleteState.DEFAULT.value
                    it.state = SyncState.SYNC.value
                    // Server rows with no listingAddTime, whether null or 0, are skipped and not
                    // inserted.
                    if (it.listingAddTime == null || it.listingAddTime == 0L) {
                    } else {
                        try {
                            this.insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                result = true
            }

            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return result
    }

    /**
     * Returns rows that were stamped NO_SYNC by prepareModel, by upsertModel or by the logical
     * deletes.
     */
    fun queryUnsynced(): List<ScheduleMediaModel>? {
        val where = ScheduleMediaModel()
        where.state = SyncState.NO_SYNC.value
        return query(where)
    }

    fun upsertModel(
        model: ScheduleMediaModel,
        ignorDel: Boolean = false
    ): Long {
        val where = ScheduleMediaModel()
        where.addTime = model.addTime
        where.apply {
            // Unless ignorDel is set, a live row is looked up first; a logically deleted row under
            // the same addTime is then updated in place.
            if (!ignorDel) {
                delState = DeleteState.DEFAULT.value
            }
        }
        // The model is stamped unsynced before both branches, so even a failed update leaves the
        // caller's object marked NO_SYNC.
        model.state = SyncState.NO_SYNC.value
        model.updateTime = TimeUtils.getNowMillis()
        var flag = -1L
        var list: List<ScheduleMediaModel>? = query(where)
        // Falls back to a lookup by addTime alone, so a tombstoned row is found and updated in
        // place instead of being inserted a second time under the same key.
        if ((list == null || list.isEmpty()) && !ignorDel) {
            where.delState = null
            list = query(where)
        }
        if (list != null && list.isNotEmpty()) {
            // prepareModel stamps updateTime, type and state again, and fills delState only when
            // it is null.
            if (prepareModel(model) > 0) {
                if (ignorDel) {
                    // With ignorDel, delState is forced back to DEFAULT, which revives a row that
                    // was logically deleted.
                    model.delState = DeleteState.DEFAULT.value
                }
                val taskKeywordRaw = update(model, where)
                flag = taskKeywordRaw.toLong()
            }
        } else {
            flag = insertModel(model)
        }
        // Holds the updated row count from update or the result of insertModel, and stays -1 when
        // neither ran.
        return flag
    }

    /**
     * addTime is the primary key, so a model without one gets the current wall-clock millis. A
     * delState that is already set is kept, so a model marked deleted is stored as deleted.
     */
    fun prepareModel(taskMediaModel: ScheduleMediaModel): Long {
        if (taskMediaModel.addTime == null) {
            taskMediaModel.addTime = System.currentTimeMillis()
        }
        taskMediaModel.updateTime = TimeUtils.getNowMillis()
        taskMediaModel.type = 1000
        taskMediaModel.state = SyncState.NO_SYNC.value
        taskMediaModel.run {
            if (delState == null)
            { delState = DeleteState.DEFAULT.value }
        }

        return 1
    }

    /**
     * addTime is the only key; all other columns are nullable.
     */
    override fun createTable(): String {
        return ("create table if not exists tb_schedule_media"
                + "(addTime integer NOT NULL PRIMARY KEY,"
                + "updateTime integer,"
                + "listingAddTime integer,"
                + "type integer,"
                + "sortNum integer,"
                + "serverUrl text,"
                + "foreignTableInt integer,"
                + "useType text,"
                + "state integer,"
                + "shared text,"
                + "userId text,"
                + "schedulerSubID text,"
                + "delState integer)")
    }

    /**
     * 统计符合条件的媒体数量
     * @param condition 附加SQL条件（防注入需注意）
     * @return 总数量
     */
    fun countWhere(condition: String = "useType is null or useType != 'cover'"): Long {
        // Counts only rows with delState DEFAULT whose shared value is not '1'. The condition is
        // pasted into the SQL in parentheses, so an OR inside it cannot widen those fixed filters.
        // Any exception returns 0.
        var cursor: Cursor? = null
        return try {
            val sql = "select count(*) from tb_schedule_media where " +
                    "delState=${DeleteState.DEFAULT.value} and (shared is null or shared !='1') and ($condition)"
            cursor = mDataBase.rawQuery(sql, null)
            cursor?.moveToFirst()

            var count=0L
            cursor?.getLong(0)?.let {
                count=it
            }
            count
        } catch (e: Exception) {
           0L
        } finally {
            cursor?.close()
        }
    }
    /**
     * 查询指定日程下的媒体列表（最多5条）
     * @param scheduleId 日程ID（对应listingAddTime）
     * @param subId 子日程ID，为空时只查询主日程的媒体
     * @return 媒体数据模型列表
     */
    fun queryByScheduleId(scheduleId: Long, subId: String? = null): List<ScheduleMediaModel> {
        // Single quotes in subId are doubled for the SQL literal. A null subId matches
        // main-schedule rows whose sub id is null or empty.
        var columnName = if(subId==null){"(schedulerSubID IS NULL OR schedulerSubID = '')"}else
        {"schedulerSubID = '${subId.replace("'", "''")}'"}
        val sql = "SELECT * FROM tb_schedule_media " +
                "WHERE delState = ${DeleteState.DEFAULT.value} " +
                "AND listingAddTime = '${scheduleId}' " +
                "AND ${columnName}"

        val dataList = query(sql)

        // A null result becomes an empty list. Longer results are cut to their first five rows in
        // query order, and subList returns a view of dataList.
        val outList =  if (dataList==null){ arrayListOf()}else{
           if ( dataList.size>5){ dataList.subList(0,5) } else{ dataList }
        }

        return outList
    }
    /**
     * A model without addTime always takes the insert path and gets a new key. Otherwise
     * upsertModel decides between update and insert.
     */
    fun saveModel(model: ScheduleMediaModel,ignorDel: Boolean = false): Long{

        return  if(model.addTime==null){
          insertModel(model)
        }else{
            upsertModel(model,ignorDel)
        }
    }

    /**
     * 删除非http地址的存储文件（COS存储使用）
     * @param serverUrl 服务器文件路径
     */
    fun downloadIfRemote(serverUrl: String?) {

        // Only values that do not start with "http" are passed as object keys to
        // OssUtil.deleteObjects in OssUtil.BUCKET.
        if (serverUrl != null && !serverUrl.startsWith("http")) {
            OssUtil.INSTANCE.deleteObjects(mutableListOf(serverUrl), OssUtil.BUCKET)
        }
    }
    /**
     * 逻辑删除媒体资源记录
     * @param url 服务器地址
     */
    fun markDeletedByUrl(url: String) {
        // Rows are filtered in memory by exact string equality on serverUrl. Matching rows get
        // delState 1 and NO_SYNC, and their updateTime is left unchanged.
        val allList = query(ScheduleMediaModel())
        val delList = arrayListOf<ScheduleMediaModel>()

        allList!!.forEach {
            val serverUrl = it.serverUrl
            if(serverUrl==url){
                delList.add(it)
            }
        }

        delList.forEach {
            var where=ScheduleMediaModel()
            where.addTime=it.addTime
            it.delState=1
            it.state=SyncState.NO_SYNC.value
            update(it,where)
        }
    }

    /**
     * 删除日程下的媒体记录
     * @param scheduleId 日程ID（对应listingAddTime）
     * @param immediateDel 是否直接从数据库删除，否则逻辑删除
     * @param onlyDelMain 是否只删除主日程（无schedulerSubID）的媒体
     * @return 影响的行数，无记录时返回-1
     */

    fun deleteByScheduleId(scheduleId: Long,immediateDel:Boolean=false,onlyDelMain:Boolean=false):Int{

        // The same where object is reused. Setting addTime per row narrows each write to
        // listingAddTime plus that row's key.
        val where = ScheduleMediaModel()
        where.listingAddTime = scheduleId
        var delList = query(where)
        if (onlyDelMain){
            // Keeps only main-schedule rows, those with a null or empty schedulerSubID. The !!
            // throws if query returned null.
            delList = delList!!.filter {
                it.schedulerSubID.isNullOrEmpty()
            }
        }

        if(delList==null||delList.isNullOrEmpty()){
            return -1
        }
        var result=0
        delList.forEach {
            it.delState = DeleteState.DELETE.value
            it.state = SyncState.NO_SYNC.value
            it.updateTime=TimeUtils.getNowMillis()
            where.addTime=it.addTime
            if(immediateDel) {
                // result sums the per-row counts. Example: three matching rows give three writes
                // that each return 1, so the method returns 3.
                result+=delete(where)
            }else {
                result+=update(it,where)
            }

        }

        return result

    }
    /**
     * 逻辑删除日程下的媒体资源并返回COS路径
     * @param targetRecordId 目标记录ID
     * @return 被删除的COS路径列表
     */
    fun deleteUrlsByScheduleId(targetRecordId: Long): ArrayList<String> {
        // 1. 构建查询条件（与deleteByScheduleId逻辑一致）
        val where =ScheduleMediaModel().apply {
            listingAddTime = targetRecordId
        }
        var delList = query(where)


        // 2. 遍历处理删除
        val cosUrls = arrayListOf<String>()
        // A null query result gives an empty list. The filter has no delState condition, so rows
        // already deleted are stamped again and their URLs are returned too.
        delList?.forEach { item ->
                // 获取路径
            item.serverUrl?.let { url ->
                cosUrls.add(url) // 收集COS路径
            }

            // 标记删除状态（逻辑删除）
            item.delState = DeleteState.DELETE.value
            item.state = SyncState.NO_SYNC.value // 改为本地修改状态
            item.updateTime = TimeUtils.getNowMillis() // 更新时间戳

            // 更新数据库记录（使用精确条件更新）
            where.addTime = item.addTime // 设置精确查询条件
            update(item, where) // 执行更新
            }


        return cosUrls
    }

    /**
     * 逻辑删除指定记录并删除其存储文件
     * @param addTime 记录时间戳
     * @param subId 子日程ID（未使用）
     * @return 影响的行数，无记录时返回-1
     */
    fun deleteByAddTime(addTime: Long, subId: String? = null): Int {
        val  where = ScheduleMediaModel()
        where.addTime = addTime
        var delList = query(where)
        if(delList==null||delList.isEmpty()){
            return -1
        }
        // addTime is the primary key, so the loop returns the update count of the first matching
        // row. That row's stored object is removed first and a broadcast is sent so that listeners
        // reload.
        delList.forEach {
            it.delState = DeleteState.DELETE.value
            it.state = SyncState.NO_SYNC.value
            it.updateTime =  TimeUtils.getNowMillis()
            downloadIfRemote(it.serverUrl)
            val num =  update(it,where)
            UpdateDataReceiver.sendUpdateBroadcast()
            return num
        }
        return -1
    }

}
