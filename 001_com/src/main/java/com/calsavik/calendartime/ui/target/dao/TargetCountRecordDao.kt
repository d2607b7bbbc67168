/*
 * Keeps per-day count records for targets in tb_target_count_record, each with a sync state and a
 * delete flag used for cloud sync. Local writes through saveForDate and saveRule mark rows NO_SYNC
 * with a fresh updateTime, and getUnsyncedRecords gathers those rows plus DELETE-marked ones for
 * upload. mergeRecords applies a downloaded list, matching rows by addTime, while day lookups
 * match on targetID plus recordDate. getOrCreateByDate only builds a row in memory; saveForDate is
 * what persists it.
 */
package com.calsavik.calendartime.ui.target.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel

/**
 * 计数目标记录数据访问对象
 */
class TargetCountRecordDao : BaseDao<TargetCountRecordModel>() {

    /**
     * 创建表的SQL语句
     * @return 创建表的SQL语句
     */
    override fun createTable(): String {
        return "create table if not exists tb_target_count_record(addTime integer,updateTime integer,recordDate text,currentValue integer,maxValue integer,unitValue text,countRuleType text,timeRecord text,targetId integer,state integer,deleteState integer)"
    }
    
    /**
     * 根据目标ID删除记录（逻辑删除）
     * @param addTime 目标ID
     */
    fun deleteByTargetId(addTime: Long?) {
        try {
            // Writes state 0, deleteState 1 and the current time on every row of the target
            // instead of removing them; a null id is matched as 0, and any SQL error is swallowed,
            // so callers get no signal.
            mDataBase.execSQL("update tb_target_count_record set state=? , deleteState=? , updateTime=? where targetId=?",
                arrayOf(0L, 1L, System.currentTimeMillis(), addTime ?: 0L))
        } catch (e: Exception) {
        }
    }


    /**
     * 根据日期获取或创建计数记录
     * @param id 目标ID
     * @param recordTime 记录日期
     * @return 计数记录对象
     */
    fun getOrCreateByDate(id: Long, recordTime: String): TargetCountRecordModel? {
        val model = TargetCountRecordModel()
        model.targetID = id
        model.recordDate = recordTime
        val list = query(model, null, 0, 1)

        if (!list.isNullOrEmpty()) {
            return list[0].copy()
        }

        // 查找目标的一条计数记录作为模板
        val latestRecord = findFirstByTargetId(id) ?: return null

        val newRecord = TargetCountRecordModel()
        newRecord.targetID = id
        newRecord.recordDate = recordTime
        newRecord.maxValue = latestRecord.maxValue
        newRecord.currentValue = 0
        newRecord.unitValue = latestRecord.unitValue
        newRecord.countRuleType = latestRecord.countRuleType

        return newRecord
    }
    
    /**
     * 根据目标ID查找第一条记录
     * @param targetId 目标ID
     * @return 计数记录对象
     */
    fun findFirstByTargetId(targetId: Long): TargetCountRecordModel? {
        val model = TargetCountRecordModel()
        model.targetID = targetId
        
        val list = query(model, "recordDate", 0, 1)
        return if (list.isNotEmpty()) list[0] else null
    }
    
    /**
     * 合并云端同步下来的计数记录
     * @param tags 云端记录列表
     * @return 是否有记录被处理
     */
    @Synchronized
    fun mergeRecords(tags: MutableList<TargetCountRecordModel>?): Boolean {
        tags ?: return false
        if (tags.isNullOrEmpty()) return false

        val localList = query(TargetCountRecordModel())
        var showNotice = false

        val remoteAddTimeMap = mutableMapOf<Long,TargetCountRecordModel>()
        // Remote rows without addTime are removed from the caller's own list, and when two remote
        // rows share an addTime the later one wins in the map.
        tags.removeAll { it.addTime == null }
        tags.forEach {
            remoteAddTimeMap[it.addTime!!] = it
        }

        // 云端未删除且比本地新的记录，改为更新本地
        val updateLocalList = mutableListOf<TargetCountRecordModel>()
        // Rows are matched by addTime. A remote copy that is not deleted leaves tags, so it is
        // never inserted again; if it is newer it goes into updateLocalList and updates the row.
        localList!!.forEach { item ->
            remoteAddTimeMap[item.addTime!!]?.let { removeItem ->
                if(removeItem.deleteState != DeleteState.DELETE.value) {
                    // Only a strictly newer remote row overwrites the local one: local updateTime
                    // 5 against remote 7 is queued for update, while remote 5 is dropped with no
                    // write. Every local row must have addTime and updateTime set, and remote rows
                    // marked deleted stay in tags for the delete branch below.
                    if ((removeItem.updateTime!!) > (item.updateTime!!)) {
                        updateLocalList.add(removeItem)
                    }
                    tags.remove(removeItem)
                }
            }
        }
        
        // All writes run in one transaction; per-row failures are caught so the other rows still
        // commit, and showNotice turns true for any updated row or any remaining tag, even one
        // later filtered out as invalid.
        getDb().beginTransaction()
        try {
            try {
                // 1.更新本地已有的记录
                for (model in updateLocalList) {
                    val idModel = TargetCountRecordModel()
                    idModel.addTime = model.addTime
                    model.state = SyncState.SYNC.value
                    model.deleteState = DeleteState.DEFAULT.value

                    try {
                        update(model, idModel)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    showNotice = true
                }

                // 2.新增本地没有的记录
                for (model in tags) {
                    // 云端  还原默认
                    if (model.deleteState != 1) {
                        model.state = SyncState.SYNC.value
                        // Inserted rows take the local current time as updateTime, replacing the
                        // remote value.
                        model.updateTime = TimeUtils.getNowMillis()
                        model.deleteState = DeleteState.DEFAULT.value

                        // 过滤掉无效数据
                        if (model.targetID != null && model.targetID != 0L && model.addTime != null && model.addTime != 0L) {
                            try {
                                insert(model)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }else{
                        // 云端已删除,删除本地记录
                        val idModel = TargetCountRecordModel()
                        // A remote delete calls delete keyed only on the shared addTime.
                        idModel.addTime = model.addTime
                        try {
                            delete(idModel)
                        }catch (e:Exception){ }
                    }
                    showNotice = true
                }
                getDb().setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            getDb().endTransaction()
        }
        return showNotice
    }

    
    /**
     * 获取队列中的数据（待同步）
     * @return 待同步的计数记录列表
     */
    fun getUnsyncedRecords(): List<TargetCountRecordModel> {
        // 获取新增
        val model = TargetCountRecordModel()
        model.state = SyncState.NO_SYNC.value
        val insertRecords = query(model)

        // 获取标记
        model.state = SyncState.DELETE.value
        // The same query model is reused with only state changed, so NO_SYNC rows come first in
        // the result, followed by DELETE rows.
        val deleteRecords = query(model)

        if (!deleteRecords.isNullOrEmpty()) {
            insertRecords.addAll(deleteRecords)
        }

        return insertRecords
    }
    
    /**
     * 按日期保存记录
     * @param id 目标ID
     * @param recordTime 记录日期
     * @param model 计数记录对象
     */
    fun saveForDate(id: Long, recordTime: String, model: TargetCountRecordModel) {
        val compareModel = TargetCountRecordModel()
        compareModel.targetID = id
        compareModel.recordDate = recordTime
        var saveModel = query(compareModel, null, 0, 1)

        model.state = SyncState.NO_SYNC.value
        model.deleteState = DeleteState.DEFAULT.value
        model.updateTime = TimeUtils.getNowMillis()

        // A row already stored for that target and date is updated through the target-and-date
        // match; otherwise the model is inserted with an addTime from the current clock and an
        // empty timeRecord.
        if (!saveModel.isNullOrEmpty()) {
            update(model, compareModel)
        } else {
            model.addTime = System.currentTimeMillis()
            model.updateTime = TimeUtils.getNowMillis()
            model.timeRecord = ""
            insert(model)
        }
    }
    
    /**
     * 保存计数规则
     * @param ruleModel 计数规则模型
     */
    fun saveRule(ruleModel: TargetCountRecordModel) {
        // A rule without addTime is new and is inserted with empty recordDate and timeRecord; one
        // with addTime updates the row carrying that addTime. Both paths mark the row NO_SYNC so
        // it is picked up for upload.
        if (ruleModel.addTime == null) {
            ruleModel.state = SyncState.NO_SYNC.value
            ruleModel.deleteState = DeleteState.DEFAULT.value
            ruleModel.updateTime = TimeUtils.getNowMillis()
            ruleModel.addTime = System.currentTimeMillis()
            ruleModel.timeRecord = ""
            ruleModel.recordDate = ""
            insert(ruleModel)
        } else {
            val compareModel = TargetCountRecordModel()
            compareModel.addTime = ruleModel.addTime
            ruleModel.state = SyncState.NO_SYNC.value
            ruleModel.deleteState = DeleteState.DEFAULT.value
            ruleModel.updateTime = TimeUtils.getNowMillis()
            update(ruleModel, compareModel)
        }
    }
}
