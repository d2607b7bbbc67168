/*
 * Stores a goal's check-in records in tb_target_record, along with the image attached to each
 * record, and syncs these rows with another copy. On write, addRecord shifts addTime and cardTime
 * from the device zone into the goal's zone with convertTimes. On read, the list methods shift
 * cardTime back with normalizeCardTime and fill imageUrl from ScheduleMediaDao. Each record is
 * identified by its addTime: updates, deletes and media lookups all match on it. Deletion is soft:
 * rows get the DELETE state plus NO_SYNC, so getUnsynced still returns them, and syncTags later
 * merges incoming rows inside one transaction.
 */
package com.calsavik.calendartime.ui.target.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.OssUtil
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import java.util.Date

class TargetRecordDao : BaseDao<TargetRecordModel>() {

    // 1.创建表
    override fun createTable(): String {
        // The table has no primary key, so addTime serves as each record's identity, and cardTime
        // is stored as shifted into the goal's time zone.
        return "create table if not exists tb_target_record(" +
                "addTime integer," +
                "updateTime integer," +
                "cardTime integer," +
                "content text," +
                "type text," +
                "imageUrl text," +
                "targetId integer," +
                "state integer," +
                "timeZoneName text," +
                "deleteState integer)"
    }

    /**
     * Allows one check-in per goal per day. It returns 1 without writing if that day already has a
     * live record; otherwise it returns the insert id, or -1 when insert yields null. cardTime and
     * targetId must be non-null.
     */
    fun addRecord(recordModel: TargetRecordModel, targetModel: TargetModel, mediaUrl: String? = null): Long {
        val dayStart = ScheduleRepeatUtil.getStartOfDay(recordModel.cardTime!!)
        val dayEnd = ScheduleRepeatUtil.getEndOfDay(recordModel.cardTime!!)
        // The day bounds are in the device zone. listRecordsByTargetInRange shifts them into the
        // goal's zone before comparing them with stored values.
        val existingRecords = listRecordsByTargetInRange(recordModel.targetId!!, dayStart, dayEnd, 0)

        if (existingRecords != null && existingRecords.isNotEmpty()) {
            return 1
        }

        // A check-in made for today takes the exact current time. For example, a cardTime at
        // today's midnight becomes now; a cardTime on another day keeps its value.
        if (DateUtils.isSameDay(Date(recordModel.cardTime!!), Date())) {
            recordModel.cardTime = System.currentTimeMillis()
        }

        if (recordModel.addTime == null) {
            recordModel.addTime = System.currentTimeMillis()
        }
        recordModel.updateTime = TimeUtils.getNowMillis()
        recordModel.state = SyncState.NO_SYNC.value
        recordModel.deleteState = DeleteState.DEFAULT.value

        // This must run before saveMediaUrl, because the media row is keyed by the stored
        // addTime, which is shifted into the target's zone.
        convertTimes(recordModel, targetModel.timeZoneName)

        if (mediaUrl != null && mediaUrl.isNotEmpty()) {
            saveMediaUrl(mediaUrl, recordModel.addTime)
        }
        val insertId = insert(recordModel)
        return insertId ?: -1
    }

    /**
     * Matches the row by addTime and writes the record without convertTimes, so the caller must
     * pass addTime exactly as stored. Saving marks the row NO_SYNC so it is sent again.
     */
    fun updateRecord(recordModel: TargetRecordModel, targetModel: TargetModel, mediaUrl: String? = null) {

        recordModel.updateTime = TimeUtils.getNowMillis()
        recordModel.state = SyncState.NO_SYNC.value
        recordModel.deleteState = DeleteState.DEFAULT.value

        if (mediaUrl != null && mediaUrl.isNotEmpty()) {
            saveMediaUrl(mediaUrl, recordModel.addTime)  // Save or update the image URL
        }

        val condition = TargetRecordModel().apply {
            addTime = recordModel.addTime
        }

        update(recordModel, condition)  // Update the record in the database
    }

    /**
     * Upserts one media row keyed by listingAddTime. An existing row gets the new URL and is
     * undeleted; otherwise a new row is created with type 1000 and useType "log".
     */
    fun saveMediaUrl(mediaUrl: String, addTime: Long?) {
        val mediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
        val model = ScheduleMediaModel().apply {
            this.listingAddTime = addTime
        }
        val existingMedia = mediaDao.query(model)?.firstOrNull()

        val mediaModel = existingMedia?.apply {
            serverUrl = mediaUrl
            delState = DeleteState.DEFAULT.value
        } ?: ScheduleMediaModel().apply {
            listingAddTime = addTime;
            serverUrl = mediaUrl;
            delState = DeleteState.DEFAULT.value
            type = 1000
            useType = "log"
        }

        mediaDao.saveModel(mediaModel)
    }

    /**
     * Only the first media row found for each record is used. Records with no media, or with a
     * null addTime, keep their current imageUrl.
     */
    fun fillImageUrls(targetRecord: List<TargetRecordModel>?) {
        DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)

        val scheduleMediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)

        // Fill imageUrl for each record from the media stored under its addTime
        targetRecord?.forEach { record ->
            record.addTime?.let { addTime ->
                val relatedMedia = scheduleMediaDao.queryByScheduleId(addTime)

                // If there are related media entries, set the first serverUrl to the imageUrl
                relatedMedia.firstOrNull()?.let {
                    record.imageUrl = it.serverUrl
                }
            }
        }
    }

    fun deleteAll() {
        delete(TargetRecordModel())
    }

    /**
     * Soft-deletes every record of the goal and returns the updated row count.
     */
    fun markTargetDeleted(targetId: Long): Int {
        val condition = TargetRecordModel().apply {
            this.targetId = targetId
        }

        // 创建更新的数据模型
        val updateModel = TargetRecordModel().apply {
            state = SyncState.NO_SYNC.value  // 设置同步状态
            deleteState = DeleteState.DELETE.value  // 设置删除状态
        }

        // This runs before the update because deleteMediaForTarget only finds rows still in the
        // default delete state; after the update it would find none.
        deleteMediaForTarget(targetId)
        // 执行更新操作
        return update(updateModel, condition)
    }

    /**
     * Removes the stored media of each live record of the goal, both the media rows and the
     * objects in the OSS bucket. A null targetId does nothing.
     */
    fun deleteMediaForTarget(targetId: Long?)  {

        if (targetId != null){

            val model = TargetRecordModel().apply {
                deleteState = DeleteState.DEFAULT.value
                this.targetId = targetId
            }

            val records = query(model)


            val mediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)

         records!!.forEach {
             it.addTime?.let { it1 -> deleteMediaFiles(mediaDao, it1) }
         }

        }

    }

    /**
     * deleteUrlsByScheduleId returns the object keys of the removed media rows. Those keys are
     * then deleted from the bucket, and the remote call is skipped when there are none.
     */
    fun deleteMediaFiles(mediaDao: ScheduleMediaDao, recordId: Long?) {
        // Delete media associated with the record ID
        if (recordId != null) {
            val objectKeys = mediaDao.deleteUrlsByScheduleId(recordId)
            if (objectKeys.isNotEmpty()) {
                OssUtil.INSTANCE.deleteObjects(objectKeys, OssUtil.BUCKET)
            }
        }
    }

    /**
     * Returns live records of all goals whose cardTime, converted back to the device zone, lies in
     * startTime..endTime. Each record's zone comes from targetList, matched by the goal's addTime
     * against the record's targetId.
     */
    fun listRecordsInRange(startTime: Long, endTime: Long, offset: Int, size: Int, targetList: List<TargetModel>?): List<TargetRecordModel>? {
        val targetsMap = targetList?.associateBy { it.addTime }

        // Stored times are in each goal's zone, so the SQL window is widened by 86,400,000 ms (one
        // day) on each side. For example, startTime 1,000,000,000 queries from 913,600,000, and
        // the exact bounds are then enforced after normalizing.
        val sql =
            "select * from tb_target_record where cardTime >= ${startTime - 86400000L} and cardTime <= ${86400000L + endTime} " +
                    "and deleteState = ${DeleteState.DEFAULT.value} " +
                     " order by cardTime DESC limit $size offset $offset"

        return (query(sql)?.map { record ->
            val timeZone = targetsMap?.get(record.targetId)?.timeZoneName
            normalizeCardTime(record!!, timeZone)
            record
        }?.filter { record ->
            record.cardTime!! in startTime..endTime
        }?.toMutableList() ?: ArrayList<TargetRecordModel>()).also { fillImageUrls(it) }
    }


    /**
     * Returns null when the goal cannot be found, and an empty list when the query yields nothing.
     * The default page size is 10.
     */
    fun listRecordsByTargetInRange(targetId: Long, startTime: Long, endTime: Long, offset: Int, size: Int = 10): List<TargetRecordModel>? {
        val target = DaoProvider.targetDao?.getTargetByAddTime(targetId) ?: return null
        val startCorrect = ScheduleModel.timeCorrect(startTime, TimeUtils.getTimeZoneId(), target.timeZoneName ?: TimeUtils.getTimeZoneId())
        val endCorrect = ScheduleModel.timeCorrect(endTime, TimeUtils.getTimeZoneId(), target.timeZoneName ?: TimeUtils.getTimeZoneId())
        val defaultState = DeleteState.DEFAULT.value
        val sql = "select * from tb_target_record where targetId = $targetId and  cardTime >= $startCorrect and cardTime <= $endCorrect and " +
                "deleteState = $defaultState  order by cardTime DESC limit $size offset $offset"
        return query(sql)
            ?.map { schedule ->
                normalizeCardTime(schedule!!, target.timeZoneName)
                schedule // Return the modified schedule
            }
            ?.toMutableList() ?: ArrayList()
    }

    /**
     * Pages through a goal's live records, newest cardTime first. Each record's cardTime is
     * converted back to the device zone and its image URL is filled.
     */
    fun listByTargetPage(targetId: Long, offset: Int, size: Int): List<TargetRecordModel>? {
        val target = DaoProvider.targetDao?.getTargetByAddTime(targetId) ?: return null
        val sql = "select * from tb_target_record where targetId = $targetId and deleteState = ${DeleteState.DEFAULT.value}  order by cardTime DESC limit $size offset $offset"
        DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
        return (query(sql)
            ?.map { record ->
                normalizeCardTime(record!!, target.timeZoneName)
                record
            }
            ?.toMutableList() ?: ArrayList<TargetRecordModel>()).also { fillImageUrls(it) }
    }




    /**
     * Keeps the stored value in oriCardTime, then converts cardTime from the goal's zone to the
     * zone from TimeUtils.getTimeZoneId(). A null or blank goal zone falls back to that same zone
     * id.
     */
    fun normalizeCardTime(recordModel: TargetRecordModel, timeZoneName: String?) {
        val safeTimeZoneName = timeZoneName ?: TimeUtils.getTimeZoneId()
        val actualTimeZoneName = if (safeTimeZoneName.isBlank()) TimeUtils.getTimeZoneId() else safeTimeZoneName
        val serverTimeZoneName = TimeUtils.getTimeZoneId()

        recordModel.oriCardTime = recordModel.cardTime;

        recordModel.cardTime = ScheduleModel.timeCorrect(
            recordModel.cardTime,
            actualTimeZoneName,
            serverTimeZoneName
        )
    }

    /**
     * Merges incoming records into the table and returns true if any incoming row was processed.
     * Every incoming record needs a non-null addTime, and every stored row a non-null updateTime.
     */
    fun syncTags(tags: MutableList<TargetRecordModel>, tagIds: Set<Long>): Boolean {

        val allDbTags = query(TargetRecordModel())
        val tagsMap = LinkedHashMap<Long, TargetRecordModel>()
        for (tag in tags) {
            tagsMap[tag.addTime!!] = tag
        }
        // Incoming records newer than the stored ones are updated instead of inserted
        val updateTags = ArrayList<TargetRecordModel>()
        for (dbTag in allDbTags!!) {
            val tag = tagsMap[dbTag.addTime!!]
            if (tag != null
                && tag.deleteState != DeleteState.DELETE.value
                && tag.updateTime!! > dbTag.updateTime!!
            ) {
                updateTags.add(tag)
                tags.remove(tag)
            } else if (tag != null && tag.deleteState != DeleteState.DELETE.value) {
                tags.remove(tag)
            }
        }
        var notice = false
        // All writes share one transaction. Each per-row write swallows its own exception, so one
        // failing row does not roll back the rest.
        db.beginTransaction()
        try {
            if (updateTags.isNotEmpty()) {
                for (tag in updateTags) {
                    // notice becomes true even if a later row is skipped or its write fails.
                    notice = true
                    val condition = TargetRecordModel()
                    condition.addTime = tag.addTime
                    tag.state = SyncState.SYNC.value
                    tag.deleteState = DeleteState.DEFAULT.value
                    try {
                        update(tag, condition)
                    } catch (e: Exception) {
                    }

                }
            }
            // Remaining tags are records not stored locally, or deletions of stored records.
            if (tags.isNotEmpty()) {
                for (tag in tags) {
                    notice = true
                    if (tag.addTime == null
                        || tag.addTime == 0L
                    ) {
                        continue
                    }
                    // A deletion removes the local row outright instead of soft-deleting it, since
                    // the change comes from the other copy.
                    if (tag.deleteState == 1) {
                        val condition = TargetRecordModel()
                        condition.addTime = tag.addTime
                        try {
                            delete(condition)
                        } catch (e: Exception) {
                        }

                    } else {
                        // A non-deleted record without a goal id is not inserted.
                        if (tag.targetId == 0L || tag.targetId == null){
                            continue;
                        }
                        tag.state = SyncState.SYNC.value
                        tag.deleteState = DeleteState.DEFAULT.value
                        try {
                            insert(tag)
                        } catch (e: Exception) {
                        }

                    }
                }
            }
            db.setTransactionSuccessful()

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }

        return notice

    }

    /**
     * Includes soft-deleted rows, because deletion also sets NO_SYNC, so their deletion gets
     * synced.
     */
    fun getUnsynced(): List<TargetRecordModel>? {
        val model = TargetRecordModel().apply {
            state = SyncState.NO_SYNC.value
        }
        return query(model)
    }

    /**
     * Soft-deletes each given record by addTime, removes its media, and returns the total count of
     * updated rows.
     */
    fun markRecordsDeleted(recordModels: List<TargetRecordModel>): Int {
        var count = 0
        recordModels.forEach {
            val condition = TargetRecordModel().apply {
                addTime = it.addTime
            }

            it.state = SyncState.NO_SYNC.value  // 设置同步状态
            it.deleteState = DeleteState.DELETE.value  // 设置删除状态

           val mediaDao = DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)

            deleteMediaFiles(mediaDao, condition.addTime);

            // 执行更新操作
            count += update(it, condition)
        }
        return count
    }

    /**
     * Returns the cardTime of each live record of the goal, converted to the device zone. The list
     * is empty if the goal cannot be found.
     */
    fun getCardTimes(targetId: Long): List<Long> {
        val target = DaoProvider.targetDao?.getTargetByAddTime(targetId) ?: return emptyList()
        val sql = "select * from tb_target_record where targetId = $targetId and deleteState = ${DeleteState.DEFAULT.value}"
        return query(sql)
            ?.map { record ->
                normalizeCardTime(record!!, target.timeZoneName)
                record.cardTime
            }
            ?.filterNotNull() ?: emptyList()
    }

    /**
     * Moves both addTime and cardTime from the device zone into the goal's zone, the reverse of
     * normalizeCardTime. A null or blank goal zone leaves the values in the device zone.
     */
    fun convertTimes(recordModel: TargetRecordModel, timeZoneName: String?) {
        val fromZone = TimeUtils.getTimeZoneId()
        val toZone = timeZoneName ?: TimeUtils.getTimeZoneId()
        val actualToZone = if (toZone.isBlank()) TimeUtils.getTimeZoneId() else toZone
        recordModel.addTime = ScheduleModel.timeCorrect(recordModel.addTime, fromZone, actualToZone)
        recordModel.cardTime = ScheduleModel.timeCorrect(recordModel.cardTime, fromZone, actualToZone)
    }


}
