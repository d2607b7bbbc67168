/*
 * Stores week notes in a local table keyed by addTime, where weekNumTime tells which week a note
 * belongs to. insertNote fills default fields, and upsertByWeekNum keeps a single live note per
 * exact weekNumTime by updating the existing one. syncNotes merges incoming notes with the same
 * rules as the child-item sync, and skips incoming notes without a weekNumTime. queryByWeekNum
 * finds notes within one day either side of a given week time.
 */
package com.calsavik.calendartime.ui.schedule.dao

import androidx.compose.runtime.internal.StabilityInferred
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.model.WeekNoteModel
import com.calsavik.calendartime.utils.LoadingHelper

@StabilityInferred(parameters = 0)
class WeekNoteModelDao : BaseDao<WeekNoteModel>() {

    override fun createTable(): String {
        return "create table if not exists tb_week_note(addTime text NOT NULL PRIMARY KEY " +
                ",updateTime integer,state integer,deleteState integer" +
                ",createTime integer,weekNumTime integer,expression integer,content text" +
                ")"
    }

    /**
     * Fills only the missing addTime, updateTime, createTime and deleteState, and always sets the
     * state to NO_SYNC. Returns -1 instead of throwing when the insert fails.
     */
    fun insertNote(m: WeekNoteModel):Long{

        if (m.addTime == null) m.addTime = LoadingHelper.newAddTime()
        val now = TimeUtils.getNowMillis()
        if (m.updateTime == null) m.updateTime = now
        if (m.createTime == null) m.createTime = now
        m.state = SyncState.NO_SYNC.value
        if (m.deleteState == null) m.deleteState = DeleteState.DEFAULT.value
        try {
            return insert(m).toLong()
        } catch (e: Exception) {
            return -1L
        }

    }

    // 同步
    @Synchronized
    fun syncNotes(list: MutableList<WeekNoteModel>) : Boolean {
        var flag = false
        val selfList = query(WeekNoteModel())
        val memoMap = hashMapOf<String,WeekNoteModel>()
        list.forEach {
            memoMap[it.addTime!!] = it
        }
        val updateList = arrayListOf<WeekNoteModel>()
        // If the local query returns null, no note is treated as an update, and every incoming
        // note goes to the second loop.
        selfList?.forEach { local ->
            val updateModel = memoMap[local.addTime!!]
            updateModel?.let {
                if (it.deleteState != DeleteState.DELETE.value && it.updateTime!! > local.updateTime!!) {
                    updateList.add(updateModel)
                    list.remove(updateModel)
                }
            }
        }
        db.beginTransaction()
        try {
            val allList =  updateList
            allList.forEach {
                val model = WeekNoteModel()
                model.addTime = it.addTime
                it.state = SyncState.SYNC.value
                it.deleteState = DeleteState.DEFAULT.value
                flag = true
                try {
                    update(it, model)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            list.forEach {
                flag = true
                // Notes whose deleteState equals 1 are removed locally by addTime.
                if (it.deleteState == 1) {
                    val model = WeekNoteModel()
                    model.addTime = it.addTime
                    try {
                        delete(model)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    it.state = SyncState.SYNC.value
                    it.deleteState = DeleteState.DEFAULT.value
                    it.state = SyncState.SYNC.value
                    // Notes with a null or zero weekNumTime are skipped but still set flag to
                    // true.
                    if (it.weekNumTime == null || it.weekNumTime == 0L) {
                        // 异常状态，不能插入
                    }else {
                        try {
                            insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }

            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            flag = true
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return flag
    }

    /**
     * Returns the note only if it is not deleted; otherwise returns null.
     */
    fun findByAddTime(addTime: String): WeekNoteModel? {
        val m = WeekNoteModel().apply {
            this.addTime = addTime
            deleteState = DeleteState.DEFAULT.value
        }
        val list = this.query(m)
        return list.firstOrNull()
    }

    fun queryByWeekNum(weekNumLong: Long): MutableList<WeekNoteModel> {
        // Example: oneDay is 86,400,000 ms, so weekNumLong 1,000,000,000 matches 913,600,000
        // through 1,086,400,000. BETWEEN includes both ends.
        val oneDay = 24*60*60*1000L
        val dbStr = "select * from tb_week_note where deleteState = ${DeleteState.DEFAULT.value} and " +
                "(weekNumTime between ${weekNumLong-oneDay} and ${weekNumLong+oneDay})"
        val list = query(dbStr)
        return list ?: arrayListOf()
    }
    /**
     * Returns an empty list instead of null when the query returns nothing.
     */
    fun queryUnsynced(): List<WeekNoteModel> {
        val model = WeekNoteModel()
        model.state = SyncState.NO_SYNC.value
        return query(model) ?: arrayListOf()
    }
    /**
     * Returns -1 when weekNumTime is missing or 0. The lookup needs an exact weekNumTime match,
     * not the one-day window that queryByWeekNum uses.
     */
    fun upsertByWeekNum(m: WeekNoteModel): Long {
        if (m.weekNumTime == null || m.weekNumTime == 0L){
            return -1L
        }else {
            val arg = WeekNoteModel().apply {
                this.weekNumTime = m.weekNumTime
                this.deleteState = DeleteState.DEFAULT.value
            }
            val query = query(arg)
            val first = query.firstOrNull()
            return if (first == null) {
                insertNote(m)
            } else {
                val model = WeekNoteModel().apply {
                    this.addTime = first.addTime
                }
                m.updateTime = TimeUtils.getNowMillis()
                // 更新为不同步状态以达到同步目的
                m.state = SyncState.NO_SYNC.value
                // The existing row's addTime is reused so the update keeps the same primary key
                // instead of adding a second note for the week.
                m.addTime = first.addTime
                m.deleteState = DeleteState.DEFAULT.value
                update(m, model).toLong()
            }

        }

    }
}
