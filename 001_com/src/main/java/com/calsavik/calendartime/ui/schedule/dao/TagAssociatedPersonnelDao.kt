/*
 * Stores the people linked to schedule tags in a local SQLite table and tracks each row's sync and
 * delete state. The mark methods do not remove rows. They set the delete flag, NO_SYNC and a fresh
 * updateTime, and inserts also start as NO_SYNC, so getNoSyncList can pick these changes up.
 * Server data comes back through mergePersons, which refreshes matching local rows, overwrites the
 * ones the server changed later, removes rows the server marked deleted and inserts the rest
 * inside one transaction. Rows are keyed by addTime, and classAddTime ties a person to a tag and
 * is the filter most lookups use.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.TimeUtils
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * 标签协作人员(标签的关联人)
 */
class TagAssociatedPersonnelDao : BaseDao<TagAssociatedPersonnelModel>() {
    override fun createTable(): String {
        // addTime is the primary key, so each write below targets one row by putting addTime in
        // the where-model; classAddTime holds the owning tag's addTime.
        return "create table if not exists tb_tag_associated_person" +
                "(addTime text NOT NULL PRIMARY KEY," +
                "state text," +
                "updateTime integer," +
                "deleteState integer," +
                "classAddTime text," +
                "userID text," +
                "nickName text," +
                "role text," +
                "photoUrl text)"
    }

    /* 标记删除标签的关联人 */
    fun markPersonDeletedByTagAndUser(tagAddTime: String, userId: String): Int {
        val model = TagAssociatedPersonnelModel()
        model.userID = userId
        model.classAddTime = tagAddTime
        // Only the first match is marked, and -1 is returned when the user is not linked to the
        // tag.
        val personnelModels = this.query(model)!!
        if (personnelModels.isNotEmpty()) {
            val personnelModel = personnelModels[0]
            // 设置为已删除状态
            personnelModel.deleteState = DeleteState.DELETE.value
            // 设置标签关联人同步状态为未同步
            personnelModel.state = SyncState.NO_SYNC.value
            // 设置更新时间为当前时间戳
            personnelModel.updateTime = TimeUtils.getNowMillis()
            // Adding addTime narrows the where-model from tag and user to that single row before
            // the update.
            model.addTime = personnelModel.addTime
            return this.update(personnelModel, model)
        }
        return -1
    }

    /**
     * 获取默认的关联人 （非删除状态的）
     */
    fun getDefaultList(): List<TagAssociatedPersonnelModel> {
        val model = TagAssociatedPersonnelModel()
        model.deleteState = DeleteState.DEFAULT.value
        val lables = this.query(model)
        // A null query result becomes an empty list so callers can iterate without checks.
        return lables ?: emptyList()
    }

    /**
     * 获取标签的关联人 （非删除状态的）
     */
    fun getByTag(tag: String?): List<TagAssociatedPersonnelModel> {
        // Null or empty tags return an empty list without touching the database.
        if (tag.isNullOrEmpty())
            return emptyList()
        val model = TagAssociatedPersonnelModel()
        model.classAddTime = tag
        model.deleteState = DeleteState.DEFAULT.value
        return this.query(model) ?: emptyList()
    }

    fun getDistinctTags(): List<String> {
        val sql =
            "SELECT DISTINCT classAddTime FROM tb_tag_associated_person WHERE deleteState = ${DeleteState.DEFAULT.value}"
        // The SQL already removes duplicates; collecting into a HashSet means the returned order
        // is not the cursor order.
        val result = HashSet<String>()
        val cursor = db.rawQuery(sql, null)
        cursor.use {
            if (it.moveToFirst()) {
                do {
                    val classAddTime = it.getString(0)
                    result.add(classAddTime)
                } while (it.moveToNext())
            }
        }
        return result.toList()
    }


    /**
     * Unlike the mark methods, this removes the row at once, so nothing is left for getNoSyncList
     * to report.
     */
    fun deleteByAddTime(addTime: String): Int {
        val oldModel = TagAssociatedPersonnelModel()
        oldModel.addTime = addTime
        return this.delete(oldModel)
    }

    /* 标记删除标签下的所有关联人 */
    fun markPersonsDeletedByTag(tagAddTime: String): Int {
        val oldModel = TagAssociatedPersonnelModel()
        oldModel.classAddTime = tagAddTime
        val personnelModels = this.query(oldModel)!!
        // Starts at -1, so an empty tag returns -1; otherwise the result counts the rows
        // updated.
        var rows = -1
        if (personnelModels.isNotEmpty()) {
            rows = 0
            // oldModel is reused as the where-model, and setting its addTime on each pass narrows
            // the update to the current row; rows under the tag that were already deleted are
            // marked again with a new updateTime.
            personnelModels.forEach { model ->
                oldModel.addTime = model.addTime
                // 设置为已删除状态
                model.deleteState = DeleteState.DELETE.value
                // 设置标签关联人同步状态为未同步
                model.state = SyncState.NO_SYNC.value
                // 设置更新时间为当前时间戳
                model.updateTime = TimeUtils.getNowMillis()
                rows += this.update(model, oldModel)
            }
        }
        return rows
    }

    /**
     * 获取所有未同步的关联人
     */
    fun getNoSyncList(): List<TagAssociatedPersonnelModel> {
        val model = TagAssociatedPersonnelModel()
        // No deleteState is set on the filter, so rows soft-deleted by the mark methods, which
        // also set NO_SYNC, come back here alongside new inserts.
        model.state = SyncState.NO_SYNC.value
        return query(model)!!
    }

    fun insertPerson(person: TagAssociatedPersonnelModel): Int {
        // The refresh runs before the duplicate check, so it happens even when -1 is returned.
        AlarmRefresher.refresh()
        val oldPerson = TagAssociatedPersonnelModel()
        oldPerson.deleteState = DeleteState.DEFAULT.value
        oldPerson.classAddTime = person?.classAddTime
        oldPerson.userID = person?.userID
        // A live link for the same tag and user already exists, so nothing is inserted.
        val list = query(oldPerson)!!
        if (list.isNotEmpty()) {
            return -1
        }
        // Caller-supplied addTime and updateTime are kept; only missing ones are filled.
        person.addTime ?: run { person.addTime = LoadingHelper.companion.generateUniqueId().toString() }
        person.updateTime ?: run { person.updateTime = TimeUtils.getNowMillis() }
        // Any role other than ROOT_CREATE, including null, is stored as JOIN.
        if (person.role == ScheduleTagTypeDao.TagRole.ROOT_CREATE.value) {
            person.role = ScheduleTagTypeDao.TagRole.ROOT_CREATE.value
        }else{
            person.role = ScheduleTagTypeDao.TagRole.JOIN.value
        }
        person.state = SyncState.NO_SYNC.value
        person.deleteState = DeleteState.DEFAULT.value
        return this.insert(person).toInt()
    }

    /**
     * 多条数据合并
     */
    @Synchronized
    fun mergePersons(tags: MutableList<TagAssociatedPersonnelModel>): Boolean {
        // isEm turns true once any queued or incoming item is processed, so the result is false
        // only when nothing was queued and tags is empty.
        var isEm = false
        val keyRlationships = query(TagAssociatedPersonnelModel())
        val map = LinkedHashMap<String, TagAssociatedPersonnelModel>()
        tags?.let {
            for (item: TagAssociatedPersonnelModel in it) {
                // Incoming records are indexed by addTime, and a later duplicate key replaces an
                // earlier one.
                map.put(item.addTime!!, item)
            }
        }
        val syncIds2Ids = ArrayList<TagAssociatedPersonnelModel>()
        keyRlationships!!.let {
            for (item: TagAssociatedPersonnelModel in it) {
                val needRemoved = map[item.addTime!!]
                // Local rows with no live incoming match are left untouched here.
                if (needRemoved != null && needRemoved.deleteState != DeleteState.DELETE.value) {
                    val oldModel = TagAssociatedPersonnelModel()
                    oldModel.addTime = item.addTime
                    // Photo and nickname always follow the server copy, even when the local row is
                    // newer.
                    item.photoUrl = needRemoved.photoUrl
                    item.nickName = needRemoved.nickName
                    try {
                        update(item, oldModel)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    //服务端数据更新时间较晚，则用其覆盖本地数据
                    if (needRemoved.updateTime!! > item.updateTime!!) {
                        // Example: a server updateTime of 2000 against a local 1500 queues the
                        // server record and drops it from tags, so it is written by update later
                        // instead of insert; at equal times it stays in tags.
                        syncIds2Ids.add(needRemoved)
                        //移除服务端对应的本地重复id
                        tags?.remove(needRemoved)
                    }
                }
            }
        }
        // Both write loops share one transaction; the catch-and-return branches leave before
        // setTransactionSuccessful, so endTransaction in finally rolls their writes back.
        db.beginTransaction()
        try {
            for (item: TagAssociatedPersonnelModel in syncIds2Ids) {
                try {
                    val oldModel = TagAssociatedPersonnelModel()
                    oldModel.addTime = item.addTime
                    // Overwritten rows are stored as synced and live, whatever state the server
                    // record carried.
                    item.state = SyncState.SYNC.value
                    item.deleteState = DeleteState.DEFAULT.value
                    try {
                        update(item, oldModel)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    isEm = true
                } catch (e: Exception) {
                    isEm = true
                    e.printStackTrace()
                    return isEm
                }
            }

            for (item: TagAssociatedPersonnelModel in tags) {
                try {
                    // A server record with deleteState 1 removes the local row by addTime outright
                    // rather than marking it.
                    if (item.deleteState == 1) {
                        val oldModel = TagAssociatedPersonnelModel()
                        oldModel.addTime = item.addTime
                        try {
                            delete(oldModel)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        item.state = SyncState.SYNC.value
                        item.deleteState = DeleteState.DEFAULT.value
                        item.state = SyncState.SYNC.value
                        //直接插入新数据
                        if (!item.classAddTime.isNullOrEmpty()){
                            try {
                                this@TagAssociatedPersonnelDao.insert(item)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    isEm = true
                } catch (e: Exception) {
                    isEm = true
                    e.printStackTrace()
                    return isEm
                }
            }
            // This line is reached only when neither loop returned early, and it commits all the
            // updates, deletes and inserts.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return isEm
    }
}
