/*
 * Stores the people attached to schedules in the tb_schedule_person table, building on BaseDao,
 * whose query, update, insert and delete calls receive models built here with only the key fields
 * set. Rows are identified by addTime, the table's primary key. Local edits go through savePerson
 * and the soft-delete methods, which mark rows NO_SYNC with a fresh updateTime so that
 * getUnsyncedPersons can find them later. Soft deletes set deleteState to DELETE and keep the row.
 * mergeRemotePersons takes remote data back in, copies display fields, lets newer remote rows win
 * and stores the results as SYNC.
 */
package com.calsavik.calendartime.ui.schedule.dao

import android.database.Cursor
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.utils.LoadingHelper

class SchedulePersonnelDao : BaseDao<SchedulePersonnelModel>() {

    /**
     * This is a hard delete: delete gets a model that carries only this addTime, and the method
     * returns whatever count delete reports.
     */
    fun deleteByAddTime(addTime: String): Int {
       val schedule=SchedulePersonnelModel()
        schedule.addTime=addTime
        return delete(schedule)
    }

    fun deleteByScheduleAddTime(scheduleAddTime: String): Int {
        val model=SchedulePersonnelModel()
        model.listingAddTime=scheduleAddTime
        // The !! throws if query returns null, whereas getActivePersons turns null into an empty
        // list.
        val  listPerson=query(model)!!
        // The count starts at -1, so -1 means no rows matched. With 3 rows each updated once, the
        // result is 3.
        var isok=-1
        if(listPerson.isNotEmpty()){
            isok=0
            for( person in listPerson){
                person.deleteState=DeleteState.DELETE.value
                person.state=SyncState.NO_SYNC.value
                person.updateTime=TimeUtils.getNowMillis()
                // The same model, which still carries listingAddTime, now also carries this
                // person's addTime and is passed to update as the match argument.
                model.addTime=person.addTime
                val ii= update(person,model)
                isok += ii
            }
        }
        return isok
    }

    /**
     *软删除
     */
    fun deleteByScheduleAndUser(scheduleAddTime: String,userId:String): Int {
        // Only the first row the query returns is soft-deleted, even if several rows match this
        // schedule and user.
        val schedule=SchedulePersonnelModel()
        schedule.userID=userId
        schedule.listingAddTime=scheduleAddTime
       val list=query(schedule)!!
        if(list.isNotEmpty()){
            val s=list[0]
            val model= SchedulePersonnelModel()
            model.addTime=s.addTime
            s.deleteState= DeleteState.DELETE.value
            s.state=SyncState.NO_SYNC.value
            s.updateTime=TimeUtils.getNowMillis()
            return  update(s,model)
        }
        return -1
    }

    fun softDeleteByAddTime(addTime: String): Int {
        val model=SchedulePersonnelModel()
        model.addTime=addTime
        val list= query(model)!!
        if(list.isNotEmpty()){
        val s=list[0]
        // This shadows the outer model, so the update matches on the found row's addTime alone.
        val model= SchedulePersonnelModel()
        model.addTime=s.addTime
        s.deleteState= DeleteState.DELETE.value
        s.state=SyncState.NO_SYNC.value
        s.updateTime=TimeUtils.getNowMillis()
            return update(s,model)
        }
        return -1
    }

    fun getUnsyncedPersons(): List<SchedulePersonnelModel> {
        val  schedule=SchedulePersonnelModel()
        // The filter is only on state, so rows that were soft-deleted and flagged NO_SYNC are
        // returned along with live ones.
        schedule.state=SyncState.NO_SYNC.value
        return query(schedule)!!
    }


    fun markPersonUnsynced(person: SchedulePersonnelModel):Int{

        person.state = SyncState.NO_SYNC.value
        person.updateTime = TimeUtils.getNowMillis()
        val model=SchedulePersonnelModel()
        model.addTime=person.addTime
        var k=-1
        // The exception is printed and swallowed, so savePerson, which returns this value, also
        // sees -1 on failure.
        try {
              k= update(person,model)
        }catch ( e:Exception){
            e.printStackTrace()
        }
        // This returns -1 if the update threw.
        return k
    }

    override fun createTable(): String {
        // The primary key on addTime means a second insert with the same addTime conflicts.
        return "create table if not exists tb_schedule_person(" +
                "addTime text NOT NULL PRIMARY KEY," +//时间
                "state text," +//同步状态
                "updateTime integer," +
                "deleteState integer," +
                "listingAddTime text," +//关联日程
                "userID text," +//用户id
                "nickName text," +
                "role text," +
                "schedulerSubID text," +
                "photoUrl text" +//图片
                ")"
    }

    fun getActivePersons(): List<SchedulePersonnelModel> {
        val taskModel=SchedulePersonnelModel()
        taskModel.deleteState=DeleteState.DEFAULT.value
        // A null result becomes an empty list here instead of throwing.
        return  query(taskModel)?: emptyList()
    }

    fun getPersonsByScheduleAddTime(id: String): List<SchedulePersonnelModel> {
        val tradeSql = "SELECT * FROM tb_schedule_person WHERE deleteState = " +
                "${DeleteState.DEFAULT.value} AND listingAddTime = '${id.replace("'", "''")}'"

        return query(tradeSql)?: emptyList()
    }
    fun getScheduleAddTimes(): List<String> {
        val sql = "SELECT DISTINCT listingAddTime FROM tb_schedule_person WHERE deleteState = ${DeleteState.DEFAULT.value}"
        // The HashSet skips any repeated value, and toList returns the values in no defined order.
        val result = HashSet<String>()
         var c: Cursor? = null
        try {
            c = getDb().rawQuery(sql, null)
            if (c != null && c.moveToFirst()) {
                do {
                    result.add(c.getString(0))
                } while (c.moveToNext())
            }
        } finally {
            // The cursor is closed in finally, so it is released even if getString throws.
            c?.close()
        }


        return result.toList()
    }
    /**
     * 本地新建或更新联系人
     */
    fun savePerson(person: SchedulePersonnelModel): Int {
        AlarmRefresher.refresh()
        val model=SchedulePersonnelModel()
        model.deleteState=DeleteState.DEFAULT.value
        model.listingAddTime=person.listingAddTime
        model.userID=person.userID
        // The lookup matches on schedule and user among active rows only, so a soft-deleted row
        // for the same pair does not block a new insert.
        val l= query(model)!!
        // If an active row already exists for this schedule and user and the caller gave an
        // addTime, the caller's fields are written to that row and it is marked unsynced.
        if(l.isNotEmpty() && person.addTime!=null) {
         val  se=  l.firstOrNull()!!
            person.addTime=se.addTime
            return markPersonUnsynced(person)
        }
        // A new row gets its key from LoadingHelper.newAddTime when the caller gave none.
        if(person.addTime==null){
            person.addTime=LoadingHelper.newAddTime()
        }
        if(person.updateTime==null){
            person.updateTime=TimeUtils.getNowMillis()
        }
        // Any role other than CREATE is stored as JOIN. For example, a null or unknown role
        // becomes JOIN.
        if(person.role==ScheduleTagTypeDao.TagRole.CREATE.value){
            person.role=ScheduleTagTypeDao.TagRole.CREATE.value
        }else{
            person.role=ScheduleTagTypeDao.TagRole.JOIN.value
        }
        person.state = SyncState.NO_SYNC.value
        person.deleteState = DeleteState.DEFAULT.value
       // insert returns a number, which is narrowed to Int here.
       return  insert(person).toInt()
    }
    /**
     * 合并远端联系人
     */
    @Synchronized
    fun mergeRemotePersons(tags: MutableList<SchedulePersonnelModel>): Boolean{
        // The query uses an empty model, so it reads every local row, deleted ones included.
        val localTags = query(SchedulePersonnelModel())
        val map=mutableMapOf<String,SchedulePersonnelModel>()
        tags.forEach {
            // A null addTime throws here, and if two remote rows share an addTime, the later one
            // replaces the earlier one in the map.
            map.put(it.addTime!!,it)
        }
        //远端冲突数据本地没有删除的数据
        val conflictRemoteTags = mutableListOf<SchedulePersonnelModel>()
        for (local in localTags!!){
            val remote=map.get(local.addTime!!)
            if (remote != null && remote.deleteState != DeleteState.DELETE.value){
                val m=SchedulePersonnelModel()
                m.addTime=local.addTime
                local.photoUrl=remote.photoUrl
                local.nickName=remote.nickName
                try {
                    // This display-field update runs before the transaction begins, so it stays
                    // even if the transaction is rolled back later.
                    update(local,m)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                //远端编辑时间晚于本地编辑时间时，稍后用远端数据更新本地
                if(remote.updateTime!! > local.updateTime!!){
                    conflictRemoteTags.add(remote)
                    tags.remove(remote)
                }
            }
        }
        var hasData = false
        // 启动事务
        getDb().beginTransaction()
        try {
            conflictRemoteTags.forEach {
                val m=SchedulePersonnelModel()
                m.addTime=it.addTime
                it.state=SyncState.SYNC.value
                it.deleteState=DeleteState.DEFAULT.value
                // Each row's failure is caught inside the loop, so setTransactionSuccessful is
                // still reached and the other rows commit.
                try {
                    update(it,m)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                hasData = true
            }
            tags.forEach {
                // Rows whose deleteState is not 1 are inserted as SYNC and DEFAULT, but only when
                // they have a listingAddTime. Rows equal to 1 are hard-deleted locally by addTime.
                if (it.deleteState != 1){
                    it.state = SyncState.SYNC.value
                    it.deleteState = DeleteState.DEFAULT.value
                    it.state = SyncState.SYNC.value
                    if (!it.listingAddTime.isNullOrEmpty()){
                        try {
                            insert(it)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }
                }else{
                    val m=SchedulePersonnelModel()
                    m.addTime=it.addTime
                    try {
                        delete(m)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                hasData = true
            }
            // 标记事务成功
            getDb().setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // 结束事务
            getDb().endTransaction()
        }
        // The result is true if any conflict or remote row was processed, even if its update,
        // insert or delete threw.
        return hasData
    }
}
