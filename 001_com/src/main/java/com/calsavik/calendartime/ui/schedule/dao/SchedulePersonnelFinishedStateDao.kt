/*
 * Stores each user's finished-state row for a shared schedule listing, with addTime as the row key
 * and listingAddTime pointing at the schedule. Local changes go through updateFinishedState into
 * saveOrUpdate, which marks rows NO_SYNC and sends an update broadcast; getUnsyncedStates later
 * returns those rows. syncTags merges a server list back in and marks the rows it writes as SYNC.
 * syncFinishedToSchedule copies the logged-in user's finishedStr onto the matching schedule or
 * uncoming schedule row. finishedStr holds comma-separated tokens, and the two join methods merge
 * them across users without duplicates.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper

class SchedulePersonnelFinishedStateDao : BaseDao<SchedulePersonnelFinishedStateModel>() {
    override fun createTable(): String {
        // addTime is a text primary key, so inserting a row whose addTime already exists fails;
        // each local insert gets a fresh key from insertWithDefaults.
        return "create table if not exists tb_schedule_personnel_finished_state(addTime text NOT NULL PRIMARY KEY,state text,updateTime integer,deleteState integer,listingAddTime integer," +
                "finishedStr text,deleteStr text,role text,userID integer,nickName text,photoUrl text)"
    }

    /**
     * Overwrites whatever addTime, updateTime, deleteState and state the caller set, so every row
     * inserted here starts as a new, undeleted, unsynced row.
     */
    fun insertWithDefaults(data: SchedulePersonnelFinishedStateModel): Long {
        data.addTime = LoadingHelper.newAddTime()
        data.updateTime = TimeUtils.getNowMillis()
        data.deleteState = DeleteState.DEFAULT.value
        data.state = SyncState.NO_SYNC.value
        return insert(data).toLong()
    }

    @Synchronized
    fun syncTags(tags: MutableList<SchedulePersonnelFinishedStateModel>): Pair<Boolean, Set<Long>> {
        var set = mutableSetOf<Long>()

        var flag = false
        //对比需要更新的数据
        var tagsList = query(SchedulePersonnelFinishedStateModel())
        var tagsMap = mutableMapOf<String, SchedulePersonnelFinishedStateModel>()
        for (data in tags) {
            // The set is filled before any filtering, so it also holds the listings of incoming
            // deleted rows.
            data.listingAddTime?.apply { set.add(this) }
            // An incoming row without addTime throws here, outside any catch.
            tagsMap[data.addTime!!] = data
        }
        var calendarList = mutableListOf<SchedulePersonnelFinishedStateModel>()
        for (data in tagsList) {
            val content = tagsMap[data.addTime!!]
            if (content != null) {
                // Incoming deleted rows are skipped here, so they stay in tags and reach the
                // delete branch below.
                if (content!!.deleteState != DeleteState.DELETE.value) {
                    data.photoUrl = content.photoUrl
                    data.nickName = content.nickName
                    try {
                        // The name and photo refresh is written at once, outside the transaction,
                        // whether or not the incoming row is newer.
                        update(data, SchedulePersonnelFinishedStateModel().apply { this.addTime = data.addTime })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The comparison is strict, so equal timestamps leave the local row as it is.
                    if (content.updateTime!! > data.updateTime!!) {
                        calendarList.add(content)
                        // Removing the row keeps the second loop from handling it again.
                        tags.remove(content)
                    }
                }
            }
        }

        // The writes are batched in one transaction. Each write catches its own exception, so one
        // failing row does not stop the rest, and the transaction is still marked successful.
        db.beginTransaction()
        try {
            for (item in calendarList) {
                flag = true
                try {
                    update(item.apply {
                        this.state = SyncState.SYNC.value
                        this.deleteState = DeleteState.DEFAULT.value
                    }, SchedulePersonnelFinishedStateModel().apply { addTime = item.addTime })
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            for (item in tags) {
                flag = true
                // Rows that arrive with deleteState 1 are removed locally, not stored as
                // soft-deleted.
                if (item.deleteState == 1) {
                    try {
                        delete(SchedulePersonnelFinishedStateModel().apply { addTime = item.addTime })
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    item.deleteState = DeleteState.DEFAULT.value
                    item.state = SyncState.SYNC.value
                    item.updateTime = TimeUtils.getNowMillis()
                    // Rows without listingAddTime are not stored, but they have already set flag
                    // to true.
                    if (item.listingAddTime != null) {
                        try {
                            insert(item)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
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
        return Pair(flag, set)
    }

    fun deleteByAddTime(addTime: String): Int {
        return delete(SchedulePersonnelFinishedStateModel().apply { this.addTime = addTime })
    }

    //获取未同步的数据
    fun getUnsyncedStates(): MutableList<SchedulePersonnelFinishedStateModel> {
        // Returns both edited rows and rows soft-deleted by markDeletedByListingTime, since both
        // are left NO_SYNC.
        return query(SchedulePersonnelFinishedStateModel().apply { this.state = SyncState.NO_SYNC.value })
    }

    //修改完成状态
    fun updateFinishedState(
        addTime: Long,
        completeString: String?,
        complete: Boolean,
        appendFinishStr: Boolean = true
    ) {
        // When unmarking, the ",token" form is removed first, otherwise the bare token is removed.
        // For example ",a,b" with "b" becomes ",a". The filter matches only rows whose userID
        // equals the logged-in user's numeric id.
        if (!complete) {//当前未完成 如果已完成需要在当前的用户的完成状态上删除
            for (state in queryByListingTime(addTime.toString()).filter { it.userID == UserManager.apiService.loadUserInfo()?.id?.toIntOrNull() }) {
                if (state.finishedStr?.contains(",$completeString") == true) {
                    state.finishedStr = state.finishedStr?.replace(",$completeString", "")
                } else {
                    state.finishedStr = state.finishedStr?.replace(completeString.toString(), "")
                }
                saveOrUpdate(state)
            }
        } else {//当前已完成 如果未完成需要在当前的用户的完成状态上增加
            var role = UserManager.apiService.loadUserInfo()
            val userAddTime = addTime.toString()
            val userId:Int? = role?.id?.toIntOrNull()
            // Reuses the user's existing row for this listing; otherwise a new model with null
            // addTime makes saveOrUpdate insert it.
            var state = findByListingTime(userAddTime, userId)
            if (state == null) {
                state = SchedulePersonnelFinishedStateModel()
            }

            if(appendFinishStr){
                // Appends ",token" only when the text is not already a substring. completeString
                // must be non-null on this path.
                if(state.finishedStr?.contains(completeString!!) != true){
                    state.finishedStr = (state.finishedStr ?: "")+","+completeString
                }
            } else {
                //更新的finish 传递过来的完整的finish
                state.finishedStr = completeString
            }

            // Refreshes the user fields on every save so that nickName and photoUrl follow the
            // current profile.
            state.userID = role?.id?.toIntOrNull()
            state.listingAddTime = addTime
            state.nickName = role?.nickName
            state.photoUrl = role?.photo
            saveOrUpdate(state)
        }
    }

    //同步展示状态
    fun syncFinishedToSchedule(it: SchedulePersonnelFinishedStateModel) {
        val scheduleDao = WidgetDataManager.getScheduleDao()
        val uncomingScheduleDao = WidgetDataManager.getUncomingScheduleDao()
        // Does nothing when listingAddTime is null. The listing is looked up first among schedules
        // and only then among uncoming schedules.
        it.listingAddTime?.apply {

            //查找列表中是否有该共享日程
            //如果有更改状态信息
            var scheduleModel = scheduleDao.findByAddTime(this)
            if (scheduleModel != null) {
                // Only shared rows are changed, and only by the logged-in user's own state; other
                // users' states leave the shown status as it is.
                if (scheduleModel.isShared == "1") {
                    //获取userID 如果用户为当前登录用户
                    if (it.userID == UserManager.apiService.loadUserInfo()?.id?.toIntOrNull()) {
                        //如果展示的是当前的用户完成状态 更新展示状态
                        scheduleModel.finishedListingDateString = it.finishedStr
                        //判断是否需要更新Finished 根据repeatType判断
                        if (scheduleModel.repeatType == 10) {
                            val finished: CharSequence? = it.finishedStr
                            var beginDateStr = TimeUtils.formatTime(scheduleModel.beginTime!!, "yyyyMMdd")
                            val finishedStr = if (finished.isNullOrEmpty()){
                                ZjzyApplication.appContext.getString(R.string.no)
                            }else if (finished.trim().toString().startsWith(",")) {
                                finished.trim().toString().substring(1)
                            } else {
                                finished
                            }
                            scheduleModel.finished = if (beginDateStr == finishedStr) {
                                1
                            } else {
                                0
                            }
                        }
                        scheduleDao.update(scheduleModel, ScheduleModel().apply { addTime = scheduleModel.addTime })
                    } else {
                        //不是当前登录用户，完成状态不变
                    }
                }
            } else {
                //查找最新不完整事件中是否有该日程
                //如果有更改状态信息
                var uncomingScheduleModel = uncomingScheduleDao.copyWithoutTime(this)
                if (uncomingScheduleModel != null) {
                    if (uncomingScheduleModel.isShared == "1") {
                        //获取userID 如果用户为当前登录用户
                        if (it.userID == UserManager.apiService.loadUserInfo()?.id?.toIntOrNull()) {
                            //如果展示的是当前的用户完成状态 更新展示状态
                            uncomingScheduleModel.finishedListingDateString = it.finishedStr
                            uncomingScheduleDao.update(uncomingScheduleModel, UncomingScheduleModel().apply { addTime = uncomingScheduleModel.addTime })
                        } else {
                            //不是当前登录用户，完成状态不变
                        }
                    }
                }
            }
        }
    }

    /**
     * Soft delete: the rows stay with DELETE and NO_SYNC and a new updateTime, so they show up in
     * getUnsyncedStates but not in getDefaultStates.
     */
    fun markDeletedByListingTime(addTime: Long) {
        for ( state in query(SchedulePersonnelFinishedStateModel().apply { this.listingAddTime = addTime }) ) {
            update(state.
                            apply {
                                this.updateTime = TimeUtils.getNowMillis()
                                this.state = SyncState.NO_SYNC.value
                                this.deleteState = DeleteState.DELETE.value
                            },
                    SchedulePersonnelFinishedStateModel().apply { this.addTime = state.addTime })
        }
    }

    fun getDefaultStates(): MutableList<SchedulePersonnelFinishedStateModel> {
        return query(SchedulePersonnelFinishedStateModel().apply { this.deleteState = DeleteState.DEFAULT.value })
    }

    fun queryByListingTime(addTime:String): List<SchedulePersonnelFinishedStateModel> {
        // A non-numeric listing key gives an empty list instead of an exception.
        if(addTime.toLongOrNull() != null) {
            return query(SchedulePersonnelFinishedStateModel().apply { this.listingAddTime = addTime.toLong() })
        }
        return emptyList()
    }
    fun findByListingTime(addTime:String,userId:Int?): SchedulePersonnelFinishedStateModel? {
        // Unlike queryByListingTime, a non-numeric addTime throws NumberFormatException from
        // toLong.
        return query(SchedulePersonnelFinishedStateModel().apply { this.listingAddTime = addTime.toLong();this.userID = userId }).firstOrNull()
    }

    /**
     * Returns the union of tokens from every user's row for the listing, in first-seen order,
     * because mutableSetOf is a LinkedHashSet. For example, rows ",a,b" and "b,c" give "a,b,c". A
     * non-numeric key gives "".
     */
    fun getFinishedStringByListingTime(addTime:String): String {
        var set = mutableSetOf<String>()
        val model = SchedulePersonnelFinishedStateModel()
        if (addTime.toLongOrNull() != null) {
            model.listingAddTime = addTime.toLong()
            val idParticipatedList = query(model)

            if (idParticipatedList.isNotEmpty()) {
                for (item in idParticipatedList) {
                    val dataStr = item.finishedStr
                    if(dataStr != null){
                        // Splitting on commas drops the empty tokens that leading or doubled
                        // commas leave behind.
                        if(dataStr.contains(",")){
                            val strList = dataStr.split(*(arrayOf(",")))
                            if (strList != null) {
                                for (s in strList) {
                                    if(s.length>0){
                                        set.add(s)
                                    }
                                }
                            }
                        } else {
                            if(dataStr.length>0){
                                set.add(dataStr)
                            }
                        }
                    }
                }
            }
            val stringBuffer = StringBuffer()

            for (s in set) {
                stringBuffer.append(s + ",")
            }

            var idParticipatedViewStr = stringBuffer.toString()

            //去掉最后一个","
            return idParticipatedViewStr.removeSuffix(",")

        } else {
            return ""
        }
    }


    /**
     * Does the same token merge as getFinishedStringByListingTime, but over rows the caller
     * supplies. An empty list, or rows with only null or empty strings, gives "".
     */
    fun joinFinishedStrings(finishState: MutableList<SchedulePersonnelFinishedStateModel>): String {
        var set = LinkedHashSet<String>()
        if (finishState.isNotEmpty()) {
            for (item in finishState) {
                val dataStr = item.finishedStr
                if(dataStr != null){
                    if(dataStr.contains(",")){
                        val strList = dataStr.split(*(arrayOf(",")))
                        if (strList != null) {
                            for (s in strList) {
                                if(s.length>0){
                                    set.add(s)
                                }
                            }
                        }
                    } else {
                        if(dataStr.length>0){
                            set.add(dataStr)
                        }
                    }
                }
            }
        }
        val stringBuffer = StringBuffer()

        for (s in set) {
            stringBuffer.append(s + ",")
        }

        var idParticipatedViewStr = stringBuffer.toString()

        //去掉最后一个","
        return idParticipatedViewStr.removeSuffix(",")

    }

    fun saveOrUpdate(model: SchedulePersonnelFinishedStateModel): Long {
        // Rows not tied to a listing are refused with -1, and no broadcast is sent for them.
        if (model.listingAddTime == null || model.listingAddTime == 0L) {
            return -1
        }

        var i = -1L
        // A null addTime always means a new row, so no lookup is done.
        if (model.addTime == null) {
            i = insertWithDefaults(model)
        } else {
            var addTime = model.addTime
            // An existing row is updated in place with a fresh updateTime and NO_SYNC, keeping the
            // deleteState the model carries. An addTime that is not found leads to an insert,
            // which replaces that addTime with a new one.
            if (query(SchedulePersonnelFinishedStateModel().apply { this.addTime = addTime }).isNotEmpty()) {
                model.updateTime = TimeUtils.getNowMillis()
                model.state = SyncState.NO_SYNC.value
                i = update(model, SchedulePersonnelFinishedStateModel().apply { this.addTime = model.addTime }).toLong()
            } else {
                i = insertWithDefaults(model)
            }
        }
        // Sent after every insert or update that passed the listing check, including one whose
        // write returned a failure value.
        UpdateDataReceiver.sendUpdateBroadcast()
        return i
    }
}
