/*
 * Stores schedule sub-records in tb_schedule_sub, keyed by the text column addTime, and keeps a
 * shared in-memory map of non-deleted rows that loadCache fills. Local writes go through save,
 * saveOrUpdate or insertModel, which call fillDefaults to mark the row NO_SYNC with a fresh
 * updateTime so getNotSynced returns it later, and each write then reloads the cache. Deletion is
 * soft: markDeletedBySchedule flags rows DELETE and unsynced instead of removing them. Server data
 * comes back through mergeAndSync, which updates newer rows, deletes server-deleted ones and
 * inserts the rest inside one transaction, marking them SYNC.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleChildModel
import com.calsavik.calendartime.utils.LoadingHelper

class ScheduleSubDao : BaseDao<ScheduleSubModel>() {
    /**
     * Saves each person through SchedulePersonnelDao.savePerson. Null or empty input does nothing.
     */
    fun insertPersons(persons: List<SchedulePersonnelModel>?) {
        if (persons.isNullOrEmpty()) return
        val manager = DatabaseManager.getInstance()
        val dao = manager.getDao(SchedulePersonnelDao::class.java, SchedulePersonnelModel::class.java)
        for (p in persons) {
            dao.savePerson(p)
        }
    }

    /**
     * Links every child to schedule sid and sub-record sSubId and saves it. It then records the
     * children's addTime values in list order as one comma-joined sort string, on a
     * SortScheduleChildModel whose listingAddTime is sSubId. ignorDel is passed straight to
     * ScheduleChildDao.save.
     */
    fun insertChildren(sid: Long,sSubId:String, childList: List<ScheduleChildModel>?,ignorDel :Boolean = false) {
        if (childList.isNullOrEmpty()) return
        val manager = DatabaseManager.getInstance()
        val dao = manager.getDao(ScheduleChildDao::class.java, ScheduleChildModel::class.java)
        var addtime = ""
        for (c in childList) {
            c.pID = sid.toString()
            c.schedulerSubID = sSubId
            dao.save(c,ignorDel, false)
            // Pauses 20 ms after each save, so ten children take at least 200 ms.
            Thread.sleep(20)
            Analytics.onEvent("AddSubtasks","添加日程时添加")
            // Example: children with addTime a and b build "a,b," here, which becomes "a,b" once
            // the suffix is removed below.
            addtime += c.addTime+","
        }
        addtime = addtime.removeSuffix(",")
        var child = SortScheduleChildModel()
        child.listingAddTime = sSubId
        child.sortString = addtime
        // SortScheduleChildDao.save inserts this as a new row with a generated addTime, because
        // its addTime is null. It returns -1 without saving if the sort string is empty.
        manager.getDao(SortScheduleChildDao::class.java,SortScheduleChildModel::class.java).save(child)
    }
    companion object {
        /**
         * Shared by all instances. Keys are scheduleId followed directly by modifyDate, so
         * scheduleId 7 with modifyDate 0105 gives "70105".
         */
        var cache= HashMap<String,ScheduleSubModel>()
    }

    /**
     * Adds every non-deleted row under its key. The map is not cleared here, so an entry stays
     * until the same key is written again.
     */
    fun loadCache() {
        val q = ScheduleSubModel()
        q.deleteState = DeleteState.DEFAULT.value
        val list = query(q)
        list?.forEach {
            val key = "${it.scheduleId}${it.modifyDate}"
            cache[key] = it
        }
        LogUtils.log("ScheduleSubDao","loadCache size=${cache.size}")
    }

    /**
     * Synchronized on this instance. Server rows that match a local addTime, are not marked
     * deleted and have a larger updateTime are updated in place and taken out of tags. Every row
     * left in tags is then deleted locally if its deleteState is 1, and inserted otherwise. A null
     * addTime, or a null updateTime in a compared pair, throws before the transaction opens.
     * Returns true if any row was updated or any tag remained.
     */
    @Synchronized
    fun mergeAndSync(tags: MutableList<ScheduleSubModel>): Boolean {
        val localTag = query(ScheduleSubModel())//读库
        // If two server rows share an addTime, associateBy keeps the last one.
        val serverMap = tags.associateBy { it.addTime!! }.toMutableMap()
        val needUpdate = ArrayList<ScheduleSubModel>()

        //取出需要更新的事件(服务器比本地新)
        localTag!!.forEach {
            val model = serverMap[it.addTime!!]
            if (model != null && model.deleteState != DeleteState.DELETE.value && model.updateTime!! > it.updateTime!!) {
                needUpdate.add(model)
                // Removing the row here keeps the second loop from inserting or deleting it again.
                tags.remove(model)
            }
        }

        //使用事务
        db.beginTransaction()
        var changed = false
        try {
            //更新日程
            for (it in needUpdate) {
                val where = ScheduleSubModel()
                where.addTime = it.addTime
                //更新到已同步状态
                it.state = SyncState.SYNC.value
                it.deleteState = DeleteState.DEFAULT.value
                try {
                    // A failure on one row is only printed, so the transaction still commits the
                    // others.
                    update(it, where)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                changed = true
            }
            //判断是否需要插入的日程
            for (it in tags) {
                if (it.deleteState == 1) {
                    val where3 = ScheduleSubModel()
                    where3.addTime = it.addTime
                    try {
                        delete(where3)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    it.state = SyncState.SYNC.value
                    it.deleteState = DeleteState.DEFAULT.value
                    it.state = SyncState.SYNC.value
                    // Rows without an addTime or with an empty scheduleId are skipped, but changed
                    // is still set for them. A tag that matched a local row that was not newer
                    // also reaches this insert, and any exception is printed and ignored.
                    if (it.addTime != null && it.scheduleId?.isNotEmpty() == true) {
                        try {
                            insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                changed = true
            }
            // Reached even when single rows failed, because their exceptions are caught inside the
            // loops.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return changed
    }

    fun getNotSynced() :List<ScheduleSubModel>?{
        val q = ScheduleSubModel()
        q.state = SyncState.NO_SYNC.value
        return query(q)
    }
    override fun createTable()="create table if not exists tb_schedule_sub(addTime text NOT NULL PRIMARY KEY," +
            "scheduleId text," +
            "modifyDate text," +
            "state integer," +
            "deleteState integer,"+
            "updateTime integer," +
            "remind integer," +
            "remindTypeString text," +
            "allDayRemindTime text," +
            "bellString text," +
            "executorId text," +
            "selectedCustomRemindTypeString text," +
            "longRemind text,"+
            "listingNote text)"

    fun updateLongRemind(isOpen: Boolean) {
        // Touches only non-deleted rows whose value differs or is null. isOpen true writes 1 and
        // false writes 0. Each touched row is marked NO_SYNC with the current time, so
        // getNotSynced picks it up.
        execSQL("UPDATE tb_schedule_sub SET longRemind = ${if(isOpen) 1 else 0} , state = ${SyncState.NO_SYNC.value} , updateTime = ${TimeUtils.getNowMillis()} where deleteState = ${DeleteState.DEFAULT.value} and (longRemind is null or longRemind != ${if(isOpen) 1 else 0}) ")
    }

    /**
     * 保存或者更新日程
     */
    fun saveOrUpdate(model: ScheduleSubModel):Long {
        val where = ScheduleSubModel()
        where.addTime = model.addTime
        model.state = SyncState.NO_SYNC.value
        model.updateTime = TimeUtils.getNowMillis()
        // An existing row with the same addTime is updated and the update count is returned.
        // Otherwise the model is inserted and the insert result is returned. The cache is reloaded
        // in either case.
        val list = this.query(where)
        return if (list != null && list.size > 0) {
            // 存在则更新
            val value: Long=if (fillDefaults(model) > 0) {
                val updated = update(model, where)
                loadCache()
                updated.toLong()
            } else -1
            value
        } else {
            //加入缓存
            val inserted = insertModel(model)
            loadCache()
            inserted
        }
    }

    /**
     * Gives the model an addTime from LoadingHelper if it has none, stamps updateTime, marks it
     * NO_SYNC and fills a missing deleteState with DEFAULT. An existing deleteState, including
     * DELETE, is kept. Always returns 1.
     */
    fun fillDefaults(m: ScheduleSubModel): Long {
        if (m.addTime == null)
            m.addTime = LoadingHelper.companion.generateUniqueId().toString()
        m.updateTime = TimeUtils.getNowMillis()
        m.state = SyncState.NO_SYNC.value
        if (m.deleteState == null)
            m.deleteState = DeleteState.DEFAULT.value
        return 1
    }

    /** 升级后修复子日程：缺删除标记的补为未删除（并置为未同步），然后重建缓存 */
    fun repairData() {
        // Only rows that lack deleteState and have an addTime are rewritten, each matched by its
        // own addTime.
        query(ScheduleSubModel())?.filter { it.deleteState == null && it.addTime != null }?.forEach { m ->
            fillDefaults(m)
            update(m, ScheduleSubModel().apply { addTime = m.addTime })
        }
        loadCache()
    }

    /**
     * 外键删除，修改为删除状态
     */
    fun markDeletedBySchedule(sId:Long){
        // Each sub-record of the schedule is flagged DELETE, marked NO_SYNC and restamped, so the
        // deletion is returned by getNotSynced like any other change.
        val subModel = ScheduleSubModel()
        subModel.scheduleId = sId.toString()
        val subs = this.query(subModel)

        if (subs!= null && subs.isNotEmpty()){
            subs.forEach {
                val where = ScheduleSubModel()
                where.addTime =it.addTime
                it.deleteState = DeleteState.DELETE.value
                it.state = SyncState.NO_SYNC.value
                it.updateTime = TimeUtils.getNowMillis()
                update(it, where)
            }
        }
        // loadCache adds only DEFAULT rows and removes nothing, so the flagged rows keep their
        // cache entries.
        loadCache()
    }

    fun save(model: ScheduleSubModel):Long {
        // A null addTime goes straight to insertModel, which generates one. Otherwise saveOrUpdate
        // chooses between update and insert by that key.
        return if (model.addTime == null) insertModel(model) else saveOrUpdate(model)
    }

    fun insertModel(model: ScheduleSubModel):Long {
        //加入缓存
        if (this.fillDefaults(model) < 0) {
            return -1
        }
        val value = this.insert(model)
        loadCache()
        // Throws if insert returns null.
        return value!!
    }

    /**
     * Returns the non-deleted sub-records of schedule sid. A non-null, non-zero timeLong limits
     * them to rows whose modifyDate equals its yyyyMMdd form. A null query result becomes an empty
     * list.
     */
    fun queryBySchedule(sid: Long,timeLong: Long?=null): List<ScheduleSubModel> {
        val q = ScheduleSubModel()
        q.scheduleId = sid.toString()
        q.deleteState = DeleteState.DEFAULT.value
        if (timeLong != null&&timeLong!=0L) {
            q.modifyDate = TimeUtils.formatTime(timeLong,"yyyyMMdd")
        }
        val list = query(q)
        return list ?: emptyList()
    }
}
