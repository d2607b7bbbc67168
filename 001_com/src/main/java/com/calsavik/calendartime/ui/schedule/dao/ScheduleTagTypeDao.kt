/*
 * Stores schedule tags in tb_schedule_tag_type and presents them, together with the built-in
 * default tags held by ScheduleDefaultTagTypeDao, as one list of ScheduleTagTypeModel. The read
 * paths (allTags, findByClassName, findByAddTime) merge both sources, skip rows whose state is
 * DELETE and order the result by the saved "Class" sort string. The write paths (saveTag,
 * saveOrUpdate, updateTagType, deleteTag) send an addTime that belongs to a default tag to the
 * default DAO and otherwise write to this table, marking rows NO_SYNC and posting EventBus tag
 * events. syncTags applies server data locally, and listForSync collects the local changes to
 * upload. The companion flag needRefresh, set by the save, delete, clear and sync paths, tells
 * addTimeList to rebuild its cached key list, and the user's tag selection in CalendarPrefs is
 * pruned or re-keyed whenever tags vanish or change addTime.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.calsavik.calendartime.DatabaseManager
import android.database.Cursor
import com.app.modelintegral.data.bean.UserInfoBean
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DaoProvider
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.RecyclerRefreshEvent
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.TagOperationEvent
import com.calsavik.calendartime.TagRefreshEvent
import com.calsavik.calendartime.TagRenameEvent
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ui.pomodoro.dao.BaseListSortDao
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleDefaultTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel

/**
 * Every query, update and delete below receives a ScheduleTagTypeModel with only one field set,
 * usually addTime, as its condition, so addTime acts as the key of a tag.
 */
class ScheduleTagTypeDao : BaseDao<ScheduleTagTypeModel>() {

    /**
     * 标签数量，新建标签未指定排序时使用
     */
    private var tagCount = 0

    /**
     * 更新普通标签
     */
    fun updateTagType(tagType: ScheduleTagTypeModel): Int {
        // 0.看护人标签不能编辑
        if (tagType.role == TagRole.JOIN.value ){
            // JOIN tags are refused with -1, the same value returned for a blank name, and no
            // event is posted.
            return -1
        }
        // 1. 判断数据是否有效
        val className = tagType.className
        // className must hold non-blank text; an empty name or one made only of spaces is rejected
        // before any write.
        if (className.isNullOrBlank()) {
            return -1
        }
        // 2. 标签是默认标签
        for (def in ScheduleDefaultTagTypeDao.getDefaultTags()) {
            // A default tag is recognised only by its addTime. Its editable fields are copied onto
            // the default model and written through the default DAO, so this table is not touched
            // and the updateTime/NO_SYNC stamping below is not applied.
            if (tagType.addTime == def.addTime) {
                val defaultTagDao =
                    DatabaseManager.getInstance().getDao(
                        ScheduleDefaultTagTypeDao::class.java,
                        ScheduleDefaultTagTypeModel::class.java
                    )
                def.classLogo = tagType.classLogo
                def.className = tagType.className
                def.classLogoNew = tagType.classLogoNew
                def.classLogoBackground = tagType.classLogoBackground
                def.sortNum = tagType.sortNum
                def.role = tagType.role
                def.shared = tagType.shared
                val updateNum = defaultTagDao.updateTagType(def)
                // post event
                val event = TagRefreshEvent(tagType)
                EventBus.getDefault().post(event)
                return updateNum
            }
        }
        // 3. 普通标签
        tagType.updateTime = TimeUtils.getNowMillis()
        // The NO_SYNC state is what lets listForSync pick this row up for upload.
        tagType.state = SyncState.NO_SYNC.value
        // The caller's updateTime and state are overwritten in place before the write, so the
        // passed model reflects what was stored.
        val condition = ScheduleTagTypeModel().apply {
            addTime = tagType.addTime
        }
        val updateNum = update(tagType, condition)
        // The refresh event is posted even when the update matched no row.
        val event = TagRefreshEvent(tagType)
        EventBus.getDefault().post(event)
        return updateNum
    }

    // 处理默认标签，普通标签，标签排序
    fun allTags(): List<ScheduleTagTypeModel> {
        // Builds the full display list. Non-deleted ordinary rows and the defaults returned by
        // queryAllValid are merged and then sorted in two passes; the size of the result is kept
        // in tagCount.
        val tags = mutableListOf<ScheduleTagTypeModel>()
        // Default tags are converted into ScheduleTagTypeModel so that both kinds share one list
        // type and one ordering.
        val defaultTags =
            DatabaseManager.getInstance().getDao(ScheduleDefaultTagTypeDao::class.java, ScheduleDefaultTagTypeModel::class.java).queryAllValid()
        defaultTags.forEach {
            tags.add(
                ScheduleTagTypeModel(it.state, it.addTime, it.updateTime, it.className, it.classLogo).apply {
                    classLogoBackground = it.classLogoBackground
                    classLogoNew = it.classLogoNew
                    sortNum = it.sortNum
                    shared = it.shared
                    role = it.role
                }
            )
        }
        // The empty condition selects rows in every state; rows marked DELETE are dropped here in
        // Kotlin.
        val allTags = query(ScheduleTagTypeModel())
        allTags?.forEach {
            if (it.state != SyncState.DELETE.value) {
                tags.add(it)
            }
        }
        //排序
        val addTime = DatabaseManager.getInstance().getDao(
            BaseListSortDao::class.java,
            ListSortModel::class.java
        ).getSortStringByType("Class")
        // First pass: ascending sortNum, then newest updateTime first, with a null updateTime
        // counted as 0.
        tags.sortWith(compareBy({ it.sortNum }, { -(it.updateTime ?: 0L) }))
        val adds: MutableList<String> =
            addTime.split(",").toMutableList()
        if (tags.size > 1) {
            // Second pass: a stable sort by position in the saved comma-separated addTime order.
            // Tags missing from that string get index tags.size, so they follow all listed tags
            // and keep their first-pass order. Example: saved "b,a" with tags a, b, c gives b (0),
            // a (1), c (3).
            tags.sortWith(Comparator compare@{ src, dst ->
                val index1 = adds.indexOf(src.addTime).run {
                    if (this == -1) tags.size else this
                }
                val index2 = adds.indexOf(dst.addTime).run {
                    if (this == -1) tags.size else this
                }
                return@compare compareValues(index1, index2)
            })
        }
        // tagCount changes only here. saveOrUpdate uses it as the sortNum for new tags, so it is 0
        // until allTags has run on this instance.
        tagCount = tags.size
        return tags
    }

    /**
     * Matches className exactly in both tables, listing own rows before defaults and leaving out
     * deleted ones. The result is always a new list, empty when nothing matches.
     */
    fun findByClassName(tagName: String): MutableList<ScheduleTagTypeModel>? {
        val condition = ScheduleTagTypeModel().apply {
            className = tagName
        }
        val realData = mutableListOf<ScheduleTagTypeModel>()
        val tags = query(condition)
        tags?.forEach {
            if (it.state != SyncState.DELETE.value) {
                realData.add(it)
            }
        }
        val defaultSvc =
            DatabaseManager.getInstance().getDao(ScheduleDefaultTagTypeDao::class.java, ScheduleDefaultTagTypeModel::class.java)
        val defaultTags = defaultSvc.query(
            ScheduleDefaultTagTypeModel().apply {
                className = tagName
            }
        )
        defaultTags.forEach {
            if (it.state != SyncState.DELETE.value) {
                realData.add(
                    ScheduleTagTypeModel().apply {
                        className = it.className
                        addTime = it.addTime
                        classLogo = it.classLogo
                        state = it.state
                        updateTime = it.updateTime
                        classLogoNew = it.classLogoNew
                        sortNum = it.sortNum
                        classLogoBackground = it.classLogoBackground
                        role = it.role
                        shared = it.shared
                    }
                )
            }
        }
        return realData
    }

    /**
     * Tries three lookups and returns the first non-deleted hit: this table with the trimmed key,
     * this table with one leading space added to the trimmed key, then the default DAO. Example:
     * for " 17" it tries "17", then " 17", then the default DAO with " 17".
     */
    fun findByAddTime(addTime: String): ScheduleTagTypeModel? {
        val queryCondition = ScheduleTagTypeModel().apply {
            this.addTime = addTime.trim()
        }
        val condition = query(queryCondition)
        for (con in condition) {
            if (con.state != SyncState.DELETE.value) {
                return con
            }
        }
        // The condition object is reused with only addTime changed, so the second query matches
        // rows stored with a single leading space.
        queryCondition.addTime = " ${addTime.trim()}"
        val selection = query(queryCondition)
        for (sel in selection) {
            if (sel.state != SyncState.DELETE.value) {
                return sel
            }
        }
        val defaultSvc =
            DatabaseManager.getInstance().getDao(ScheduleDefaultTagTypeDao::class.java, ScheduleDefaultTagTypeModel::class.java)
        // The default lookup receives the untrimmed argument. A deleted default yields null
        // instead of any further fallback.
        val defaultTag = defaultSvc.queryByAddTime(addTime) ?: return null
        if (defaultTag.state == SyncState.DELETE.value) return null
        return ScheduleTagTypeModel(
            defaultTag.state,
            defaultTag.addTime,
            defaultTag.updateTime,
            defaultTag.className,
            defaultTag.classLogo
        ).apply {
            sortNum = defaultTag.sortNum
            classLogoNew = defaultTag.classLogoNew
            classLogoBackground = defaultTag.classLogoBackground
            role = defaultTag.role
            shared = defaultTag.shared
        }
    }

    /**
     * Adds the row counts of both tag tables where state equals DeleteState.DEFAULT.value, using
     * raw SQL on mDataBase.
     */
    fun countTags(): Long {
        var cursor: Cursor? = null;
        var cursor2: Cursor? = null;
        var count: Long = 0
        // Any exception ends the count early, and the total reached so far is returned, e.g. 0 if
        // the first query fails.
        try {
            val defaultState = DeleteState.DEFAULT.value
            val sql = "select count(*) from tb_schedule_tag_type where state=${defaultState}"
            cursor = mDataBase.rawQuery(sql, null)
            cursor.moveToFirst()
            count = cursor.getLong(0)
            val defaultSql =
                "select count(*) from tb_schedule_default_tag_type where state=${defaultState}"
            cursor2 = mDataBase.rawQuery(defaultSql, null)
            cursor2.moveToFirst()
            count += cursor2.getLong(0)
        } catch (e: Exception) {
        } finally {
            // Both cursors are closed whether or not a query threw.
            cursor?.close()
            cursor2?.close()
        }
        return count
    }

    /**
     * Returns the addTimes of allTags in display order, reusing cachedAddTimes unless it is empty
     * or needRefresh is set.
     */
    fun addTimeList(): List<String?> {
        // An empty tag list leaves the cache empty, so every call then rebuilds it. Each rebuild
        // also runs allTags and so updates tagCount.
        if (cachedAddTimes.isEmpty() || needRefresh) {
            cachedAddTimes = allTags().map {
                it.addTime
            }
            needRefresh = false
        }
        return cachedAddTimes
    }

    /**
     * 标签addTime的缓存
     */
    private var cachedAddTimes: List<String?> = emptyList()

    /**
     * 将服务器标签同步到本地
     */
    @Synchronized
    fun syncTags(tags: MutableList<ScheduleTagTypeModel>): Boolean {
        // change records writes to this table and defaultTagSynced holds the result of the default
        // merge; either one makes the method return true.
        var change = false
        var defaultTagSynced = false
        // 0. 将默认标签的更新同步
        val usedDefaultTags = tags.filter {
            // Server tags whose addTime is a built-in default key are split off and merged through
            // the default DAO as default models; the rest of the method handles only ordinary
            // tags.
            it.addTime in ScheduleDefaultTagTypeDao.getDefaultAddTimes()
        }
        if (usedDefaultTags.isNotEmpty()) {
            // 有变化
            val defaultSvc = DatabaseManager.getInstance().getDao(ScheduleDefaultTagTypeDao::class.java, ScheduleDefaultTagTypeModel::class.java)
            defaultTagSynced = defaultSvc.mergeTags(usedDefaultTags.map {
                ScheduleDefaultTagTypeModel().apply {
                    addTime = it.addTime
                    classLogo = it.classLogo
                    className = it.className
                    updateTime = it.updateTime
                    state = it.state
                    classLogoBackground = it.classLogoBackground
                    sortNum = it.sortNum
                    classLogoNew = it.classLogoNew
                    role = it.role
                    shared = it.shared
                }
            } as MutableList<ScheduleDefaultTagTypeModel>)
        }
        // 1. 处理本地数据和服务器数据的一致性
        val localTags = query(ScheduleTagTypeModel())
        // 1.1 本地找不到匹配的项，直接添加到本地
        val serverTagMaps = mutableMapOf<String, ScheduleTagTypeModel>()
        // The caller's list is changed in place: first the default tags, then the matched tags
        // below, are removed, leaving only tags to insert or delete locally.
        tags.removeAll(usedDefaultTags)
        tags.forEach {
            // A null addTime on a server tag throws here, before the transaction begins. When two
            // tags share an addTime, the later one overwrites the earlier in the map.
            serverTagMaps[it.addTime!!] = it
        }
        // 2.2 本地找到匹配的项：比较修改日期，服务器的比较新则替换
        val replaceFilters = listOf<ScheduleTagTypeModel>().toMutableList()
        localTags.forEach {
            // Local rows with no server match are left alone. A server copy marked DELETE is
            // skipped here but stays in tags, so the delete branch below removes the local row.
            val serverMatch = serverTagMaps[it.addTime!!] ?: return@forEach
            if (serverMatch.state == SyncState.DELETE.value) return@forEach
            // The server copy wins only when strictly newer; on equal or older time the local row
            // is kept.
            if (serverMatch.updateTime!! > it.updateTime!!) {
                replaceFilters.add(serverMatch)
            }
            // A matched, non-deleted server tag leaves tags whether it won or not, so it is not
            // inserted a second time below.
            tags.remove(serverMatch)
        }
        // 先处理替换类型，然后处理剩余的服务器数据
        db.beginTransaction()
        // The writes run between beginTransaction and endTransaction. Exceptions from single rows
        // are caught inside the loops, so only an exception outside them stops
        // setTransactionSuccessful from being reached.
        try {
            replaceFilters.forEach {
                val condition = ScheduleTagTypeModel().apply {
                    addTime = it.addTime
                }
                // Rows taken from the server are stored as SYNC so that listForSync does not
                // upload them again.
                it.state = SyncState.SYNC.value
                try {
                    update(it, condition)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                change = true
            }
            tags.forEach {
                if (it.state != SyncState.DELETE.value) {
                    it.state = SyncState.SYNC.value
                    try {
                        // Any row findByAddTime finds for this key, including one stored with a
                        // leading space, is deleted before the insert, so the tag does not end up
                        // with two rows.
                        val oldTag = findByAddTime("${it.addTime}")
                        oldTag?.let {
                            delete(it)
                        }
                        insert(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // A server deletion removes the local row outright; no DELETE-state row is
                    // kept.
                    val condition = ScheduleTagTypeModel().apply {
                        addTime = it.addTime
                    }
                    try {
                        delete(condition)
                    } catch (e: Exception) {
                    }
                }
                change = true
            }
            db.setTransactionSuccessful()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            db.endTransaction()
        }
        // Set after every sync, even one that changed nothing, so the next addTimeList call
        // rebuilds its cache.
        needRefresh = true
        return (change || defaultTagSynced)
    }

    /**
     * Saves a finished-state row for one schedule with the CREATE role, credited to the given
     * user. A null user leaves nickname, ID and photo unset, and a non-numeric ID gives a null
     * userID.
     */
    private fun insertFinishedState(
        listingAddTime: Long,
        finishedStr: String,
        bean: UserInfoBean?
    ) {
        val finishedModel = SchedulePersonnelFinishedStateModel().apply {
            this.finishedStr = finishedStr
            this.listingAddTime = listingAddTime
            role = ScheduleTagTypeDao.TagRole.CREATE.value
            bean?.let {
                nickName = it.nickName
                userID = it.ID.toIntOrNull()
                photoUrl = it.photo
            }
        }
        DatabaseManager.getInstance().getDao(SchedulePersonnelFinishedStateDao::class.java, SchedulePersonnelFinishedStateModel::class.java)
            .saveOrUpdate(finishedModel)
    }

    /**
     * 从选择状态中移除标签
     */
    fun removeFromSelection(addTime: String) {
        // Nothing is saved and no event is posted unless the key is currently selected.
        val selectionState = CalendarPrefs.getScheduleMainUserChooseTag()
        if(selectionState.selectedKeys.contains(addTime)) {
            selectionState.selectedKeys.remove(addTime)
            // If the last selected key was removed, the filter switches to isAll.
            selectionState.isAll = selectionState.selectedKeys.isEmpty()
            CalendarPrefs.setScheduleMainUserChooseTag(selectionState)
            EventBus.getDefault().post(
                RecyclerRefreshEvent(
                    selectionState,
                    "popRecyclerView"
                )
            )
        }
    }

    /**
     * 从选择数据中移除标签
     */
    fun removeSelectedTag(delTag: ScheduleTagTypeModel) {
        // 在选择状态中更新选择列表
        CalendarPrefs.getScheduleMainUserChooseTag().removeFromState(delTag)?.apply {
            // removeFromState returns null when the filter is already isAll, and then nothing is
            // saved.
            CalendarPrefs.setScheduleMainUserChooseTag(this)
        }
        CalendarPrefs.getScheduleMainUserChooseTag().removeFromState(delTag)?.apply {
            CalendarPrefs.setScheduleMainUserChooseTag(this)
        }
    }

    /**
     * 根据addTime删除标签
     */
    fun deleteTagByAddTime(addTime: String): Int {
        // Hard-deletes by key. Default keys go to the default DAO's deleteByAddTime, and other
        // keys delete their rows here without leaving a DELETE-state row for listForSync.
        needRefresh = true
        val del = if (ScheduleDefaultTagTypeDao.getDefaultAddTimes().contains(addTime)) {
            val svc = DatabaseManager.getInstance().getDao(
                ScheduleDefaultTagTypeDao::class.java,
                ScheduleDefaultTagTypeModel::class.java
            )
            svc.deleteByAddTime(addTime)
        } else {
            val condition = ScheduleTagTypeModel().apply {
                this.addTime = addTime
            }
            delete(condition)
        }
        return del
    }

    /**
     * 获取需要同步的标签
     */
    fun listForSync(): MutableList<ScheduleTagTypeModel> {
        // Collects the tags to upload, in this order: rows in NO_SYNC state, rows in DELETE state,
        // then defaults that the default DAO reports as unsynced. Rows in SYNC state are left out.
        val tags = mutableListOf<ScheduleTagTypeModel>()
        // 1. 有变化的默认的需要同步
        val defaultSvc = DatabaseManager.getInstance().getDao(
            ScheduleDefaultTagTypeDao::class.java,
            ScheduleDefaultTagTypeModel::class.java
        )
        val changedTags = defaultSvc.queryUnsynced()
        // 2. 新建和未同步的
        val condition = ScheduleTagTypeModel().apply {
            state = SyncState.NO_SYNC.value
        }
        tags.addAll(query(condition))
        // 2.1 删除的
        condition.state = SyncState.DELETE.value
        // The same condition object is queried again after its state was switched to DELETE.
        val deleted = query(condition)
        if (!deleted.isNullOrEmpty()) {
            tags.addAll(deleted)
        }
        if (changedTags.isNotEmpty()) {
            // 默认标签同步
            tags.addAll(
                changedTags.map {
                    ScheduleTagTypeModel().apply {
                        addTime = it.addTime
                        classLogo = it.classLogo
                        state = it.state
                        updateTime = it.updateTime
                        className = it.className
                        classLogoNew = it.classLogoNew
                        sortNum = it.sortNum
                        classLogoBackground = it.classLogoBackground
                        role = it.role
                        shared = it.shared
                    }
                }
            )
        }
        return tags
    }

    /**
     * 对标签进行排序
     */
    fun sortTagList(tagList: ArrayList<ScheduleTagTypeModel>): ArrayList<ScheduleTagTypeModel> {
        // Applies the same two-pass ordering as allTags to the caller's list in place and returns
        // that same list; tagCount is not changed.
        val addTimeStr = DatabaseManager.getInstance().getDao(
            BaseListSortDao::class.java,
            ListSortModel::class.java
        ).getSortStringByType("Class")
        tagList.sortWith(compareBy({ it.sortNum }, { -(it.updateTime ?: 0L) }))
        val adds: MutableList<String> =
            addTimeStr.split(",").toMutableList()
        if (tagList.size > 1) {
            // Example: with saved order "x" and tags y, x, the result is x (index 0) then y (index
            // 2, the list size).
            tagList.sortWith(Comparator compare@{ src, dst ->
                val index1 = adds.indexOf(src.addTime).run {
                    if (this == -1) tagList.size else this
                }
                val index2 = adds.indexOf(dst.addTime).run {
                    if (this == -1) tagList.size else this
                }
                return@compare compareValues(index1, index2)
            })
        }
        return tagList
    }

    /**
     * 保存标签
     */
    fun saveTag(tagType: ScheduleTagTypeModel): Pair<Int /*changeCount*/, String /*addTime*/ > {
        // Returns (-1, "") when the name is blank or addTime is null or empty, after needRefresh
        // has already been set.
        needRefresh = true
        if (tagType.className.isNullOrBlank() || tagType.addTime.isNullOrEmpty()) {
            return Pair(-1, "")
        }
        // addTime 长度小于32的是本地标签，转为共享时更换为新的addTime
        if (tagType.addTime!!.length < 32) {
            // The short-key branch gives the tag a fresh addTime and moves every reference to the
            // old key onto the new one: schedules, uncoming schedules, the sort string and the
            // selection. It then deletes the old row and returns (deleteTag result, new key).
            with(DaoProvider) {
                val addTime = tagType.addTime
                // The old key is held in addTime, because tagType.addTime is overwritten a few
                // lines below.
                val cloveredAddTime = LoadingHelper.generateAddTime()
                // 新创建的看做根标签
                tagType.shared = "1"
                tagType.role = TagRole.ROOT_CREATE.value
                tagType.state = SyncState.NO_SYNC.value
                tagType.addTime = cloveredAddTime
                tagType.updateTime = TimeUtils.getNowMillis()
                // patch for current tags
                if (!tagType.classLogo.isNullOrEmpty() && tagType.classLogoNew.isNullOrEmpty()) {
                    // Example: classLogo "ClassLogo3" with no classLogoNew gets classLogoNew
                    // "ClassLogo3_New".
                    if (tagType.classLogo!!.startsWith("ClassLogo") && !tagType.classLogo!!.endsWith("New")) {
                        tagType.classLogoNew = tagType.classLogo + "_New"
                    }
                }
                val scheduleService = scheduleDao
                val uncomingService = uncomingScheduleDao
                // Schedules are looked up by the old key before being re-pointed to the new one
                // and marked shared.
                val tagDat = scheduleService.listByTag(addTime!!)
                val tagUncomings = uncomingService.getSchedulesByClassName(addTime)
                // loadUserInfo may give null; insertFinishedState then saves rows without user
                // details.
                val user = UserManager.apiService.loadUserInfo()
                tagDat.forEach {
                    it.className = cloveredAddTime
                    it.isShared = "1"
                    scheduleService.updateSchedule(it)
                    insertFinishedState(it.addTime!!, it.finishedListingDateString.orEmpty(), user)
                }
                tagUncomings.forEach {
                    it.className = cloveredAddTime
                    it.isShared = "1"
                    uncomingService.saveScheduleSilently(it)
                    insertFinishedState(it.addTime!!, it.finishedListingDateString.orEmpty(), user)
                }
                val tagSort = DatabaseManager.getInstance().getDao(
                    BaseListSortDao::class.java,
                    ListSortModel::class.java
                )
                val currentTagSort = tagSort.getSortStringByType("Class")
                // An empty sort string is left empty here, and saveOrUpdate then appends the new
                // key to it. Otherwise the replace already contains the new key, so saveOrUpdate
                // does not append it again.
                if (currentTagSort.isNotEmpty()) {
                    tagSort.saveSortString(
                        currentTagSort.replace(addTime, cloveredAddTime),
                        "Class"
                    )
                }
                // def2Share=true keeps saveOrUpdate from posting the "add" TagOperationEvent.
                // saveOrUpdate also restamps updateTime and NO_SYNC.
                saveOrUpdate(tagType, true)
                // 本地不存在云端标签
                val deleteCount = deleteTag(
                    addTime,
                    null,
                    false,
                    delByTag2Share = true
                )
                // 在选择列表中把旧的addTime替换为新的addTime
                with(CalendarPrefs) {
                    // The selection is rewritten here, because deleteTag was told through
                    // delByTag2Share not to remove the old key from it.
                    getScheduleMainUserChooseTag().apply {
                        if (selectedKeys.contains(addTime)) {
                            selectedKeys.remove(addTime)
                            selectedKeys.add(cloveredAddTime)
                            this@with.setScheduleMainUserChooseTag(this)
                            EventBus.getDefault().post(
                                RecyclerRefreshEvent(
                                    this,
                                    "popRecyclerView"
                                )
                            )
                        }
                    }
                }
                // 标签名变更事件
                EventBus.getDefault().post(
                    TagRenameEvent(
                        tagType,
                        addTime
                    )
                )
                // The TagRenameEvent above carries the updated tag together with the old key.
                return Pair(
                    deleteCount,
                    cloveredAddTime
                )
            }
        } else {
            // The long-key branch keeps the addTime. It marks the linked schedules shared, saves
            // their finished-state rows and then writes the tag itself through updateTagType.
            with(DaoProvider) {
                val selfService = scheduleDao
                // 云端标签put， addTime 作为唯一标识符
                val tagDat = selfService.listByTag(tagType.addTime!!)
                val tagUncomings =
                    uncomingScheduleDao.getSchedulesByClassName(tagType.addTime!!)
                val user = UserManager.apiService.loadUserInfo()
                tagDat.forEach {
                    it.isShared = "1"
                    selfService.updateSchedule(it)
                    insertFinishedState(it.addTime!!, it.finishedListingDateString.orEmpty(), user)
                }
                tagUncomings.forEach {
                    it.isShared = "1"
                    uncomingScheduleDao.saveScheduleSilently(it)
                    insertFinishedState(it.addTime!!, it.finishedListingDateString.orEmpty(), user)
                }
                // 当前列表创造的标签标记为根标签
                tagType.shared = "1"
                // The role is set before updateTagType is called, so a tag that was JOIN is no
                // longer refused by that method's guard.
                tagType.role = TagRole.ROOT_CREATE.value
                tagType.state = SyncState.NO_SYNC.value
                // For an ordinary tag, updateTagType stamps updateTime again with getNowMillis.
                tagType.updateTime = TimeUtils.currentTime()
                return Pair(
                    updateTagType(tagType),
                    tagType.addTime.toString()
                )
            }
        }
    }


    /**
     * 保存或更新标签
     */
    fun saveOrUpdate(tagType: ScheduleTagTypeModel, def2Share: Boolean = false): Int {
        // Returns -1 for a blank name, updateTagType's result when the key already exists in this
        // table or among the defaults, or otherwise the insert id converted to Int.
        if (tagType.className.isNullOrBlank()) {
            return -1
        }
        tagType.updateTime = TimeUtils.getNowMillis()
        tagType.state = SyncState.NO_SYNC.value
        // A missing addTime is generated here, so a new tag always has a key before the lookup and
        // insert.
        if (tagType.addTime == null) {
            tagType.addTime = LoadingHelper.generateAddTime()
        }
        val condition = ScheduleTagTypeModel().apply {
            addTime = tagType.addTime
        }
        var updateType = 0
        val temp = query(condition)
        val defaultTagTypes = ScheduleDefaultTagTypeDao.getDefaultTags().filter {
            it.addTime == tagType.addTime
        }
        needRefresh = true
        // A default key always takes the update path, even though it has no row in this table.
        if ((temp != null && temp.size > 0) || defaultTagTypes.isNotEmpty()) {
            Analytics.onEvent("operate","更新标签")
            updateType = updateTagType(tagType)
        } else {
            Analytics.onEvent("operate","创建标签")
            // A new tag without a sortNum gets tagCount, the list size from the last allTags call,
            // so it sorts after the tags known at that time.
            if (tagType.sortNum == null) {
                tagType.sortNum = tagCount
            }
            val id = insert(tagType)
            updateType = id.toInt()
            val sortService = DatabaseManager.getInstance().getDao(
                BaseListSortDao::class.java,
                ListSortModel::class.java
            )
            val currentTagSort = sortService.getSortStringByType("Class")
            // The key is appended with a comma only when the string is non-empty and lacks a
            // trailing comma: "a,b" becomes "a,b,c", "a," becomes "a,c", and "" becomes "c".
            if (!currentTagSort.contains(tagType.addTime ?: "")) {
                val tagSort =
                    if (currentTagSort.isNotEmpty() && !currentTagSort.endsWith(",")) "$currentTagSort,${tagType.addTime}" else "$currentTagSort${tagType.addTime}"
                sortService.saveSortString(tagSort, "Class")
            }
            EventBus.getDefault().post(TagRefreshEvent())
            // saveTag passes def2Share=true while re-keying, so a moved tag does not announce
            // itself as a new one.
            if(!def2Share) {
                val eve = TagOperationEvent()
                eve.action = "add"
                eve.addTime = tagType.addTime
                EventBus.getDefault().post(eve)
            }
        }
        return updateType
    }

    /**
     * Deletes every row of this table through an empty condition; default tags are not touched.
     */
    fun clearAll() {
        needRefresh = true
        delete(ScheduleTagTypeModel())
    }

    /**
     * Detaches a tag from its people and schedules, then removes it. JOIN tags are hard-deleted, a
     * default key is marked deleted in the default DAO, and any other tag is marked DELETE here so
     * listForSync uploads the removal. The result is -1 when no tag is found.
     */
    fun deleteTag(
        addTime: String,
        tagData: ScheduleTagTypeModel? = null,
        isShare: Boolean? = false,
        delByTag2Share: Boolean = false
    ): Int {
        return with(DaoProvider) {
            needRefresh = true
            // Passing tagData skips the lookup. findByAddTime also returns defaults, so default
            // tags take this path too.
            val data = tagData ?: findByAddTime(addTime)
            data?.let {
                val noSynced: Boolean
                if (data.role == TagRole.JOIN.value) {
                    // 看护人标签：解除当前用户与该标签的关联
                    val user = UserManager.apiService.loadUserInfo() ?: return@let
                    // This runs only with a logged-in user. Without one, the let block ends at the
                    // user check, but the removal further down still runs.
                    DatabaseManager.getInstance().getDao(
                        TagAssociatedPersonnelDao::class.java,
                        TagAssociatedPersonnelModel::class.java
                    ).markPersonDeletedByTagAndUser(addTime, user.ID)
                    // noSynced is true only for JOIN tags and is passed to both schedule DAOs when
                    // the tag's links are removed.
                    noSynced = true
                } else {
                    // 删除该标签的关联人员记录
                    DatabaseManager.getInstance().getDao(
                        TagAssociatedPersonnelDao::class.java,
                        TagAssociatedPersonnelModel::class.java
                    ).markPersonsDeletedByTag(addTime)
                    noSynced = false
                }
                // 解除 本地标签和日程的关联关系
                scheduleDao.updateTagShare(addTime, noSynced)
                uncomingScheduleDao.updateTagShare(addTime, noSynced)
                // 取消分享
                if (isShare != true) {
                    // Unless isShare is true (false and null both count as not true), every
                    // association of the tag is marked deleted, for a JOIN tag as well after the
                    // single-user mark above.
                    DatabaseManager.getInstance().getDao(
                        TagAssociatedPersonnelDao::class.java,
                        TagAssociatedPersonnelModel::class.java
                    ).markPersonsDeletedByTag(addTime)
                }
            }
            val defaultTagSvc = DatabaseManager.getInstance()
                .getDao(
                    ScheduleDefaultTagTypeDao::class.java,
                    ScheduleDefaultTagTypeModel::class.java
                )
            var updateType = -1
            // A null data means no tag was found, and the method returns -1 without writing
            // anything.
            if (null != data) {
                if (data.role == TagRole.JOIN.value) {
                    // The default DAO's hard delete is tried first. Only when it reports no row is
                    // the key deleted through deleteTagByAddTime.
                    updateType = defaultTagSvc.deleteByAddTime(addTime)
                    if (updateType > 0) {
                        EventBus.getDefault().post(TagRefreshEvent())
                        if(!delByTag2Share) {
                            removeFromSelection(addTime)
                        }
                        return updateType
                    }
                    updateType = deleteTagByAddTime(addTime)
                    EventBus.getDefault().post(TagRefreshEvent())
                    if(!delByTag2Share) {
                        removeFromSelection(addTime)
                    }
                    return updateType
                }
                // 标记默认标签删除
                updateType = defaultTagSvc.markDeleted(addTime)
                // Any result other than -1 from markDeleted is taken to mean the key was a default
                // tag, and the method stops there.
                if (updateType != -1) {
                    EventBus.getDefault().post(TagRefreshEvent())
                    if(!delByTag2Share) {
                        removeFromSelection(addTime)
                    }
                    return updateType
                }
                val condition = ScheduleTagTypeModel().apply {
                    this.addTime = addTime
                }
                val targets = query(condition)
                // -1 when no row in this table has the key.
                if (targets.isNullOrEmpty()) return -1
                // Only the first match is given the DELETE state, but the update's condition is
                // the addTime alone.
                val target = targets[0].apply {
                    state = SyncState.DELETE.value
                }
                val conOrig = ScheduleTagTypeModel().apply {
                    this.addTime = addTime
                }
                updateType = update(target, conOrig)
                // 需要手动发出通知
                EventBus.getDefault().post(TagRefreshEvent())
                if(!delByTag2Share) {
                    removeFromSelection(addTime)
                }
            }
            // The value of the with block, returned by the method: -1 unless one of the paths
            // above stored a result.
            updateType
        }
    }

    /**
     * Drops from the saved selection every key that is not among the current tag addTimes. The
     * check uses addTimeList, so it reflects the last cache rebuild.
     */
    fun clearSelection() {
        val allTagsAddTimes = addTimeList()
        // 删除失效标签
        CalendarPrefs.getScheduleMainUserChooseTag().apply {
            // The empty string is never treated as an invalid key, so it stays in the selection.
            val invalidTags = (selectedKeys - allTagsAddTimes.toSet()).toMutableList().apply {
                remove("")
            }
            removeAddTimes(invalidTags)?.apply {
                CalendarPrefs.setScheduleMainUserChooseTag(this)
            }
        }
        // 删除失效标签
        CalendarPrefs.getScheduleMainUserChooseTag().apply {
            val invalidTags = (selectedKeys - allTagsAddTimes.toSet()).toMutableList().apply {
                remove("")
            }
            removeAddTimes(invalidTags)?.apply {
                CalendarPrefs.setScheduleMainUserChooseTag(this)
            }
        }
    }

    /**
     * The schema has no primary key or unique constraint, so one row per addTime relies on the
     * update-or-insert logic in saveOrUpdate and syncTags.
     */
    override fun createTable(): String =
        "create table if not exists tb_schedule_tag_type(state integer,addTime text,updateTime integer,className text," +
                "classLogo text,classLogoNew text,classLogoBackground text,shared text,role text,sortNum integer)"

    /**
     * The string values are stored in the role text column. JOIN tags are refused by updateTagType
     * and treated separately by deleteTag.
     */
    enum class TagRole(var value: String) {
        // 根创建
        ROOT_CREATE("rootCreate"),
        // 过程创建
        CREATE("create"),
        // 被加入
        JOIN("join")
    }

    companion object {
        /**
         * Shared by all instances of this DAO. It is set by writes and cleared only by addTimeList
         * after a rebuild.
         */
        var needRefresh = false

        /**
         * Returns null when the filter already means all tags, which callers take as nothing to
         * save; otherwise the filter is changed in place and returned.
         */
        @JvmStatic
        fun ScheduleFilter.removeFromState(model: ScheduleTagTypeModel): ScheduleFilter? {
            if(this.isAll) return null
            this.selectedKeys.remove(model.addTime)
            // Example: selected {a}, removing a leaves no keys and sets isAll.
            if(this.selectedKeys.isEmpty()) {
                isAll = true
            }
            return this
        }

        /**
         * Removes a batch of keys in the same way as removeFromState. Example: selected {a,b}
         * minus [a,b] becomes isAll with no keys left.
         */
        @JvmStatic
        fun ScheduleFilter.removeAddTimes(model: MutableList<String?> /*addTimes*/): ScheduleFilter? {
            if(this.isAll) return null
            model.forEach {
                this.selectedKeys.remove(it)
            }
            if(this.selectedKeys.isEmpty()) {
                isAll = true
            }
            return this
        }
    }

    /** Marks every member of the tag added at [tagAddTime] deleted. */
    fun deleteAssociatedPersonnel(tagAddTime: String): Int = DatabaseManager.getInstance()
        .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java).markPersonsDeletedByTag(tagAddTime)
}
