/*
 * Stores calendar stickers in tb_sticker, one live sticker per day and location slot, with each
 * day held both as epoch millis (stickerDateStr) and as a yyyyMMdd string (stickerDate) that the
 * range queries compare. Local edits never remove rows: they set state to NO_SYNC, bump updateTime
 * and, for removals, set deleteState to DELETE, so loadUnsyncedStickers can pick them up later.
 * mergeStickers goes the other way, applying a server list keyed by addTime and marking merged
 * rows SYNC. Most writes use update(model, match), where the match model carries only addTime, the
 * text primary key.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.model.StickerModel
import com.calsavik.calendartime.utils.LoadingHelper
import java.text.SimpleDateFormat
import java.util.TimeZone

class StickerDao : BaseDao<StickerModel>() {

    /**
     * Both bounds are cut to whole days and formatted as yyyyMMdd, so any sticker on the start day
     * or the end day is included, at any time on that day; only rows with deleteState 0 are
     * returned, and an empty list comes back when query gives null.
     */
    fun loadStickersBetween(start: Long, end: Long): List<StickerModel> {
        val results = query("select * from tb_sticker where deleteState = 0 " +
                "and stickerDate>=${TimeUtils.formatTime(  ScheduleRepeatUtil.getStartOfDay(start),"yyyyMMdd")} " +
                "and stickerDate<=${TimeUtils.formatTime(ScheduleRepeatUtil.getEndOfDay(end),"yyyyMMdd")}")
        return results ?: mutableListOf()
    }

    /**
     * Same day range as loadStickersBetween, narrowed to a single stickerLocation.
     */
    fun loadStickersByLocation(start: Long, end: Long, location: Int): List<StickerModel> {
        val results = query("select * from tb_sticker where stickerLocation = $location and deleteState = 0 " +
                "and stickerDate>=${TimeUtils.formatTime(  ScheduleRepeatUtil.getStartOfDay(start),"yyyyMMdd")} " +
                "and stickerDate<=${TimeUtils.formatTime(ScheduleRepeatUtil.getEndOfDay(end),"yyyyMMdd")}")
        return results ?: mutableListOf()
    }


    @Synchronized
    fun mergeStickers(stickers: MutableList<StickerModel>): Boolean {
        var hasContentChanged = false
        val localStickers = query(StickerModel())
        // The lookup is keyed by addTime; if two incoming stickers share an addTime, the later one
        // wins here, and only that one is removed from stickers below.
        var inSyncTimeStickerTable = mutableMapOf<String, StickerModel>()
        stickers.forEach {
            inSyncTimeStickerTable[it.addTime!!] = it
        }
        var needUpdateStickers = mutableListOf<StickerModel>()
        localStickers?.forEach {
            val serverSticker = inSyncTimeStickerTable[it.addTime!!]
            // A server copy replaces the local row only if it is not deleted and its updateTime is
            // strictly newer. Example: local updateTime 100, server 150 → update; server 100 → no
            // update, and it stays in stickers for the insert/delete pass.
            if (serverSticker != null && serverSticker.deleteState != DeleteState.DELETE.value
                    && serverSticker.updateTime!! > it.updateTime!!) {
                needUpdateStickers.add(serverSticker)
                // Removing the sticker keeps the second loop from inserting a row that is already
                // being updated.
                stickers.remove(serverSticker)
            }
        }

        // Errors on single rows are caught inside the loops, so one bad sticker does not roll back
        // the others; the transaction is only left uncommitted if something outside those inner
        // try blocks throws.
        db.beginTransaction()
        try {
            needUpdateStickers.forEach {
                val oldSticker = StickerModel()
                oldSticker.addTime = it.addTime
                it.state = SyncState.SYNC.value
                it.deleteState = DeleteState.DEFAULT.value
                try {
                    update(it, oldSticker)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                hasContentChanged = true
            }

            stickers.forEach {
                // A server sticker with deleteState 1 removes the local row with that addTime
                // outright, with no soft delete, since the server already knows about the
                // deletion.
                if (it.deleteState == 1) {
                    val deleteSticker = StickerModel()
                    deleteSticker.addTime = it.addTime
                    try {
                        delete(deleteSticker)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    it.state = SyncState.SYNC.value
                    it.deleteState = DeleteState.DEFAULT.value
                    it.state = SyncState.SYNC.value
                    // Stickers with no epoch day or no name are skipped. A missing yyyyMMdd key is
                    // rebuilt from stickerDateStr so range queries can find the row.
                    if (it.stickerDateStr != null && !it.stickerName.isNullOrEmpty()) {
                        try {
                            if (it.stickerDate.isNullOrBlank()) {
                                it.stickerDate = TimeUtils.formatTime(it.stickerDateStr!!,"yyyyMMdd")
                            }
                            insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                hasContentChanged = true
            }

            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return hasContentChanged
    }

    /**
     * deleteState is not set here, unlike the slot lookups that pin DeleteState.DEFAULT, so rows
     * soft-deleted locally and still NO_SYNC are matched too.
     */
    fun loadUnsyncedStickers(): List<StickerModel> {
        val model = StickerModel()
        model.state = SyncState.NO_SYNC.value
        return query(model)?: mutableListOf()
    }

    /**
     * Returns -1 for a missing or zero day, an empty name or no location. Otherwise it keeps one
     * live sticker per slot: if the slot is taken, m overwrites that row under the existing
     * addTime and the update count is returned; if not, insertSticker's result is returned.
     */
    fun saveStickerByDate(m: StickerModel): Long {
        if(m.stickerDateStr==null||m.stickerDateStr==0L||m.stickerName.isNullOrEmpty()||m.stickerLocation==null){
            return -1
        }
        val stickerDateModel = StickerModel()
        stickerDateModel.stickerLocation = m.stickerLocation
        stickerDateModel.stickerDate = TimeUtils.formatTime(m.stickerDateStr!!,"yyyyMMdd")
        stickerDateModel.deleteState = DeleteState.DEFAULT.value
        var db = query(stickerDateModel).firstOrNull()
        return if (db == null) {
            insertSticker(m)
        } else {
            val oldSticker = StickerModel()
            oldSticker.addTime = db.addTime
            m.state = SyncState.NO_SYNC.value
            m.updateTime = TimeUtils.getNowMillis()
            m.addTime = db.addTime
            m.stickerType = "png"
            m.deleteState = DeleteState.DEFAULT.value
            update(m, oldSticker).toLong()
        }
    }

    /**
     * m.stickerDateStr must be non-null, because it is dereferenced before the source lookup is
     * checked. Returns -1 when no live sticker has addTime.
     */
    fun updateStickerAtAddTime(addTime: String,m: StickerModel): Long {
        var isExistAddTime = StickerModel()
        isExistAddTime.addTime =addTime
        isExistAddTime.deleteState = DeleteState.DEFAULT.value
        val querySticker = query(isExistAddTime).firstOrNull()

        val isExist = StickerModel()
        isExist.stickerLocation = m.stickerLocation
        isExist.stickerDate = TimeUtils.formatTime(m.stickerDateStr!!,"yyyyMMdd")
        isExist.deleteState = DeleteState.DEFAULT.value
        var queryExist = query(isExist).firstOrNull()

        if (querySticker == null) {
            return -1
        }else {
            // The target slot is taken, so its row gets m's content. If that row is not the source
            // sticker, the source is soft-deleted and that result is returned, so the slot still
            // ends up with one live sticker.
            if(queryExist != null){
                queryExist.stickerName = m.stickerName
                queryExist.stickerDateStr = m.stickerDateStr
                queryExist.stickerDate = TimeUtils.formatTime(m.stickerDateStr!!,"yyyyMMdd")
                queryExist.stickerLocation = m.stickerLocation
                queryExist.state = SyncState.NO_SYNC.value
                queryExist.deleteState = DeleteState.DEFAULT.value
                queryExist.updateTime = TimeUtils.getNowMillis()
                val oldEntity = StickerModel()
                oldEntity.addTime = queryExist.addTime
                val updateCount = update(queryExist, oldEntity)

                if(addTime != queryExist.addTime) {
                    return deleteStickerByAddTime(addTime)
                }else {
                    return updateCount.toLong()
                }
            }else{
            //要修改的位置没有贴纸则直接修改这个贴纸的位置
                querySticker!!.stickerLocation =m.stickerLocation
                querySticker.stickerDateStr = m.stickerDateStr
                querySticker.stickerDate = TimeUtils.formatTime(m.stickerDateStr!!,"yyyyMMdd")
                querySticker.stickerName = m.stickerName
                querySticker.state = SyncState.NO_SYNC.value
                querySticker.updateTime = TimeUtils.getNowMillis()
                return update(querySticker, isExistAddTime).toLong()
            }
        }
    }

    /**
     * Runs once per install through the "correctStick" flag. The flag is set before the loop, so
     * the repair is not tried again even if the loop stops early.
     */
    fun correctStickerDates() {
        if(!SpManager.commonCheckFirst("correctStick")){
            return
        }
        SpManager.setKeyNotFirst("correctStick")

        (query("select * from tb_sticker where deleteState = 0") ?: mutableListOf()).forEach {
            // Only rows missing the yyyyMMdd key are repaired. The day is taken from the first
            // time zone in which stickerDateStr is exactly midnight, and a row is left as is when
            // that formatting gives null.
            if(it.stickerDate.isNullOrBlank() && it.stickerDateStr!=null) {
                val zoneList = getZoneIdsForMidnight(it.stickerDateStr!!)
                val correctDate = TimeUtils.formatTimeInZone(it.stickerDateStr!!, "yyyyMMdd", zoneList.firstOrNull())
                if(correctDate!= null){
                    it.stickerDate = correctDate
                    val oldEntity = StickerModel()
                    oldEntity.addTime = it.addTime
                    update(it,oldEntity)
                }
            }
        }
    }

    /**
     * Soft delete: the row is kept with deleteState DELETE and NO_SYNC so the removal can be
     * synced. Returns the update count, or -1 if no live row has this addTime.
     */
    fun deleteStickerByAddTime(addTime: String): Long {
        val isExist = StickerModel()
        isExist.addTime = addTime
        isExist.deleteState = DeleteState.DEFAULT.value
        val queryExist = query(isExist)?.firstOrNull()
        if (queryExist != null) {
            queryExist.state = SyncState.NO_SYNC.value
            queryExist.deleteState = DeleteState.DELETE.value
            queryExist.updateTime = TimeUtils.getNowMillis()
            val oldEntity = StickerModel()
            oldEntity.addTime = queryExist.addTime
            return update(queryExist, oldEntity).toLong()
        }
        return -1
    }

    /**
     * deleteState is not pinned in the match, so every row in the slot is marked, including ones
     * already deleted, and each gets a fresh updateTime.
     */
    fun markDeletedByDateAndPos(location: Int, stickerDate: Long) {
        val isExist = StickerModel()
        isExist.stickerDate = TimeUtils.formatTime(stickerDate,"yyyyMMdd")
        isExist.stickerLocation = location
        val queryExist = query(isExist)
        if (queryExist != null && queryExist.isNotEmpty()) {
            queryExist.forEach {
                it.state = SyncState.NO_SYNC.value
                it.deleteState = DeleteState.DELETE.value
                it.updateTime = TimeUtils.getNowMillis()
                val oldEntity = StickerModel()
                oldEntity.addTime = it.addTime
                 update(it, oldEntity)
            }
        }
    }

    /**
     * stickerDateStr must be non-null. addTime and updateTime are generated only when absent, so
     * ids from a caller are kept; the row is always NO_SYNC and of type png. Returns insert's
     * result, or -1 if it throws.
     */
    fun insertSticker(m: StickerModel): Long {
        if (m.addTime == null) {
            m.addTime = LoadingHelper.newAddTime()
        }
        if (m.updateTime == null) {
            m.updateTime = TimeUtils.getNowMillis()
        }
        m.stickerDate = TimeUtils.formatTime(m.stickerDateStr!!,"yyyyMMdd")
        m.state = SyncState.NO_SYNC.value
        if (m.deleteState == null) {
            m.deleteState = DeleteState.DEFAULT.value
        }
        m.stickerType = "png"
        try {
            return insert(m).toLong()
        } catch (e: Exception) {
        }
        return -1
    }

    /**
     * Returns the first live sticker whose day and location match startTime's yyyyMMdd day, or
     * null when the slot is empty.
     */
    fun findStickerByDateAndPos(startTime: Long, location: Int): StickerModel?{
        var contentEntity = StickerModel()
        contentEntity.stickerDate = TimeUtils.formatTime(startTime,"yyyyMMdd")
        contentEntity.stickerLocation = location
        contentEntity.deleteState = DeleteState.DEFAULT.value
        var contentList = query(contentEntity)
        return contentList.firstOrNull()
    }

    override fun createTable(): String {
        val sb = StringBuilder()
        // addTime is the text primary key used as the match key by every update; stickerDateStr
        // holds epoch millis and stickerDate holds the yyyyMMdd text used by the day-range
        // queries.
        sb.append("create table if not exists ").append("tb_sticker")
            .append("(")
            .append("addTime").append(" text NOT NULL PRIMARY KEY ,")
            .append("updateTime").append(" integer,")
            .append("state").append(" integer,")
            .append("deleteState").append(" integer,")
            .append("stickerDateStr").append(" integer,")
            .append("stickerName").append(" text,")
            .append("stickerType").append(" text,")
            .append("stickerLocation").append(" integer,")
            .append("stickerDate").append(" text")
            .append(")")

        return sb.toString()
    }

    fun markStickersDeleted(addTimes: List<String>){
        if(addTimes.isNotEmpty()){
            //将deleted标记为1，更新时间
            val time = TimeUtils.getNowMillis()
            // With the default ", " separator, three ids give "?, ?, ?". The ids are bound as
            // arguments, not pasted into the SQL; updateTime and the state values are numbers and
            // are written into the SQL string.
            val placeholders = addTimes.joinToString { "?" }
            val sql =  "update tb_sticker set updateTime =" + time +
                    ",state = ${SyncState.NO_SYNC.value}, deleteState = " +
                    "${DeleteState.DELETE.value} WHERE addTime " +
                    "IN ($placeholders)"
            try {
                mDataBase.execSQL(sql, addTimes.toTypedArray())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object{

        // Returns the first time zone in which the timestamp falls exactly on midnight
        fun getZoneIdsForMidnight(
            timestamp: Long
        ): List<String> {
            // One formatter is reused and its zone is changed for each id, so the loop checks the
            // same instant in each zone, in the order given by TimeZone.getAvailableIDs.
            val sdf = SimpleDateFormat("HH:mm:ss")

            TimeZone.getAvailableIDs()
                .asSequence()
                .map {zoneId -> zoneId to TimeZone.getTimeZone(zoneId) }
                .forEach { (zoneId, timezone) ->
                    sdf.timeZone = timezone
                    val formattedTime = sdf.format(timestamp)
                    if (formattedTime == "00:00:00") {
                        // The list has at most one element, the first matching zone; it is empty
                        // when no zone shows exactly 00:00:00.
                        return listOf(zoneId)
                    }
                }
            return emptyList()
        }
    }
}
