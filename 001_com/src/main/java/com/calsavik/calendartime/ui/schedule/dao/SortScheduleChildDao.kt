/*
 * Stores the child ordering of a parent record in tb_sort_schedule_child: each row links a parent
 * through listingAddTime to a comma-joined sortString. saveSortString and save route to
 * updateModel or insertModel, which mark rows NO_SYNC so getNotSynced returns them. mergeAndSync
 * applies server rows the same way ScheduleSubDao does, but it keeps the server updateTime and
 * inserts without checking other fields.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.model.SortScheduleChildModel
import com.calsavik.calendartime.utils.LoadingHelper

class SortScheduleChildDao : BaseDao<SortScheduleChildModel>() {
    override fun createTable()=
            "create table if not exists tb_sort_schedule_child(" +
            "addTime text NOT NULL PRIMARY KEY," +
            "state integer," +
            "updateTime integer," +
            "deleteState integer," +
            "listingAddTime text," +
            "secondChildID text," +
            "sortString text)"

    /**
     * Fills addTime, updateTime and deleteState only when they are missing, so a caller-set
     * updateTime survives, and always marks the row NO_SYNC. An exception from insert becomes -1.
     */
    fun insertModel(m: SortScheduleChildModel):Long {
        if (m.addTime == null)
            m.addTime = LoadingHelper.companion.generateUniqueId().toString()
        if (m.updateTime==null)
            m.updateTime = TimeUtils.getNowMillis()
        m.state = SyncState.NO_SYNC.value
        if (m.deleteState==null)
            m.deleteState = DeleteState.DEFAULT.value
        val value:Long?
        value = try {
            insert(m)
        } catch (e: java.lang.Exception) {
            -1
        }
        // Throws if insert returns null without throwing.
        return value!!
    }

    /**
     * Synchronized on this instance. Server rows that match a local addTime, are not deleted and
     * have a larger updateTime are updated and dropped from memos. The remaining memos are deleted
     * locally when deleteState is 1 and inserted otherwise. Returns true if anything was updated
     * or any memo remained. A null addTime, or a null updateTime in a compared pair, throws before
     * the transaction opens.
     */
    @Synchronized
    fun mergeAndSync(memos: MutableList<SortScheduleChildModel>): Boolean {
        val localMemo = query(SortScheduleChildModel())//读库
        val serverMap = memos.associateBy { it.addTime!! }.toMutableMap()
        val needUpdate = ArrayList<SortScheduleChildModel>()

        //取出需要更新的事件(服务器比本地新)
        localMemo!!.forEach {
            val model = serverMap[it.addTime!!]
            if(model!=null && model.deleteState!=DeleteState.DELETE.value && model.updateTime!!>it.updateTime!!){
                needUpdate.add(model)
                memos.remove(model)
            }
        }

        //使用事务
        db.beginTransaction()
        var changed = false
        try {
            //更新日程
            for (it in needUpdate) {
                val where = SortScheduleChildModel()
                where.addTime = it.addTime
                //更新到已同步状态
                it.state = SyncState.SYNC.value
                // This keeps the server's updateTime when the row is merged.
                it.updateTime = it.updateTime ?: TimeUtils.getNowMillis()
                it.deleteState = DeleteState.DEFAULT.value
                try {
                    update(it, where)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                changed = true
            }
            //判断是否需要插入的日程
            for (it in memos) {
                if (it.deleteState ==1){
                    val where3 = SortScheduleChildModel()
                    where3.addTime = it.addTime
                    try {
                        // Delete failures are swallowed without printing, unlike the update and
                        // insert failures.
                        delete(where3)
                    } catch (e: java.lang.Exception) {
                    }
                }else{
                    it.state = SyncState.SYNC.value
                    it.updateTime = it.updateTime ?: TimeUtils.getNowMillis()
                    it.deleteState = DeleteState.DEFAULT.value
                    try {
                        // No field is checked before inserting. A memo that matched a local row
                        // that was not newer also reaches here, and any exception is printed.
                        insert(it)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                changed = true
            }
            // Commits even if single rows failed, because those exceptions are caught per row.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return changed
    }

    /**
     * Returns the non-deleted sort rows of parent pid, or an empty list when the query gives null.
     */
    fun getByListingAddTime(pid: String): List<SortScheduleChildModel>{
        val q = SortScheduleChildModel()
        q.listingAddTime = pid
        q.deleteState = DeleteState.DEFAULT.value
        val list = query(q)
        return list ?: ArrayList()
    }

    fun getNotSynced() :List<SortScheduleChildModel>?{
        val q = SortScheduleChildModel()
        q.state = SyncState.NO_SYNC.value
        return query(q)
    }

    /**
     * Updates the sortString of the first non-deleted row whose listingAddTime is Pid. If there is
     * none, it inserts a new row. Throws if query returns null.
     */
    fun saveSortString(Pid: String, sortString: String):Long {
        val where = SortScheduleChildModel()
        where.listingAddTime = Pid
        where.deleteState = DeleteState.DEFAULT.value
        val list: List<SortScheduleChildModel> = query(where)!!
        val value:Long
        if (!list.isEmpty()) { // 以前存在保存
            val amodel = list.first()
            amodel.sortString = sortString
            value = updateModel(amodel)
        } else {//保存
            val amodel = SortScheduleChildModel()
            amodel.listingAddTime = Pid
            amodel.sortString = sortString
            value = insertModel(amodel)
        }
        return value
    }


    /**
     * Upserts by addTime among non-deleted rows, after stamping NO_SYNC and the current time. A
     * soft-deleted row with the same addTime is not matched, so it falls through to insertModel.
     * An exception from update leaves the result at -1.
     */
    fun updateModel(m: SortScheduleChildModel):Long {
        val where = SortScheduleChildModel()
        where.addTime = m.addTime
        where.deleteState = DeleteState.DEFAULT.value
        m.state = SyncState.NO_SYNC.value
        m.updateTime = TimeUtils.getNowMillis()
        val q = this.query(where)
        var value = -1L
        try {
             value = if (q != null && q.size  > 0) {
                this.update(m, where).toLong()
            } else {
                this.insertModel(m)
            }
        } catch (e: Exception) {

        }
        return value
    }

    fun save(m: SortScheduleChildModel) :Long{
        // A row missing a parent or a sort string is rejected with -1 before anything is written.
        // A null addTime means a new row.
        if (m.listingAddTime.isNullOrEmpty() || m.sortString.isNullOrEmpty()) return -1
        return if (m.addTime == null) insertModel(m) else updateModel(m)
    }
}
