/*
 * Stores and reads diaries in tb_diary_content, where each row is keyed by its addTime. Deletion
 * is soft: deleteState is set to the DELETE value and the row stays. The read queries filter out
 * deleteState 1. Local writes stamp updateTime and set state to NO_SYNC, so getUnsyncedDiaries
 * returns them for upload. mergeDiaries applies a cloud list inside one transaction and marks what
 * it writes as SYNC. Image URLs are saved through ScheduleMediaDao with listingAddTime set to the
 * diary's addTime. Changes are announced by a DiaryChangedEvent on EventBus or by an
 * UpdateDataReceiver broadcast. The shared isSyncing flag keeps migrateDiaryContent from running
 * while it is already in progress.
 */
package com.calsavik.calendartime.ui.diary.dao

import com.calsavik.calendartime.ForeignTable
import android.content.Context
import android.database.Cursor
import android.util.Log
import com.core.baselibrary.db.BaseDao
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.AlarmRefresher
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.DiaryChangedEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RawHyperEditData
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditSpanNew
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * 储存日记的dao
 */
class DiaryDao : BaseDao<DiaryContentModel>() {

    companion object {
        /**
         * Each access asks DatabaseManager for the DAO again and casts the result, so the getter
         * holds no reference of its own.
         */
        val instance: DiaryDao
            get() = DatabaseManager.getInstance().getDao(DiaryDao::class.java, DiaryContentModel::class.java) as DiaryDao

        /**
         * migrateDiaryContent sets this to true for the length of its conversion loop and returns
         * at once while it is true.
         */
        var isSyncing: Boolean = false
    }

    /**
     * 获取所有日记
     */
    fun getAllDiaries(): MutableList<DiaryContentModel>? {
        // Returns soft-deleted rows never, and lists the newest diaryTime first; a null result
        // from query is passed on to the caller as it is.
        val results = this.query("select * from tb_diary_content where deleteState != 1 order by diaryTime desc")
        return results
    }

    /**
     * 查询指定时间及之前的日记
     */
    fun getDiariesBefore(selectTime: Long): MutableList<DiaryContentModel>? {
        // selectTime is an inclusive upper bound on diaryTime.
        return this.query("select * from tb_diary_content where diaryTime <= " + selectTime + " and deleteState != 1 order by diaryTime desc")
    }

    fun getDiaryCount(): Long {
        var cursor: Cursor? = null
        return try {
            // Counts every row, soft-deleted ones included, so the figure can be larger than the
            // size of getAllDiaries.
            cursor = this.mDataBase.rawQuery(
                "select count(*) from tb_diary_content",
                null
            )
            cursor.moveToFirst()
            val count = cursor.getLong(0)
            count
        } catch (e: Exception) {
            // Any failure while running or reading the query yields 0 rather than an exception.
            0
        } finally {
            cursor?.close()
        }
    }

    /**
     * Only addTime is set on the example model, and that model is the filter given to query; this
     * filter does not exclude deleted rows.
     */
    fun getDiariesByAddTime(selectTime: Long): MutableList<DiaryContentModel>? {
        var list = DiaryContentModel()
        list?.addTime = selectTime
        val ret = this.query(list)
        // A null query result becomes an empty list, so callers never receive null despite the
        // nullable return type.
        if (ret == null) {
            return ArrayList()
        }
        return ret
    }

    /**
     * 日期范围内的日记数据
     * @param startTime 开始时间戳
     * @param endTime 结束时间戳
     */
    fun getDiariesBetweenWithTitles(startTime:Long, endTime: Long): MutableList<DiaryContentModel> {
        // Both bounds are inclusive, and a null result turns into an empty list.
        val diaries = this.query("select * from tb_diary_content where diaryTime >= " + startTime
                + " and diaryTime <= " + endTime + " and deleteState != 1 order by diaryTime desc") ?: ArrayList()
        // 对每条日记，如果标题为空则取文字内容的前 200 个字符作为标题
        diaries.forEach { diary ->
            if (diary.diaryTitle.isNullOrEmpty()) {
                try {
                    // diaryContent is parsed as a JSON array of blocks; only blocks whose type is
                    // 1 add their inputStr to the preview.
                    val type = object : TypeToken<List<HyperEditDataNew>>() {}.type
                    val dataList: List<HyperEditDataNew> =
                        Gson().fromJson(diary.diaryContent, type)
                    val sb = StringBuilder()
                    for (item in dataList) {
                        if (item.type != 1) {
                            continue
                        }
                        sb.append(item.inputStr)
                        // Stops after the first block that brings the text to 200 characters or
                        // more; take trims the excess, so blocks of 150 and 120 characters give
                        // 270 characters, cut to 200.
                        if (sb.length >= 200) {
                            break
                        }
                    }
                    val preview = sb.take(200).toString()
                    // The title is set only on the returned object and is never written back to
                    // the table. When the content is null or malformed, parsing throws, the
                    // exception is caught, and the title stays empty.
                    diary.diaryTitle = if(preview.isNotEmpty()) preview else ZjzyApplication.getAppContext().getString(R.string.record_you_today)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return diaries
    }

    /**
     * 按月份获取日记所在日期
     */
    fun getDiaryDatesInRange(year:Int, month: Int,startDay:Int,endDay:Int): MutableSet<String> {
        val list = mutableSetOf<String>()
        // Shadows the parameter with a two-digit string, so 3 becomes "03"; month.toInt() below
        // turns it back into a number.
        val month = if (month > 9) month.toString() else "0$month"  //   MM
        val thisMonthDay = TimeUtils.getDaysInMonth(year,month.toInt())
        // Clamps endDay to the length of the month, so February 2023 with endDay 31 uses 28. The
        // next line raises any startDay below 1 to 1.
        var realEnd = if (endDay >= thisMonthDay) {
            thisMonthDay  //   某一月的最后一天
        } else {
            endDay
        }
        val realStart = maxOf(startDay, 1)
        // Builds a string such as "20230305 00:00:00" for local parsing; the !! throws if the
        // parse returns null.
        val startMill = TimeUtils.parseTimeMillis(
            "${year}${month}${if (!(realStart > 9)) "0$realStart" else realStart} 00:00:00",
            "yyyyMMdd HH:mm:ss"
        )!!
        val endMill = TimeUtils.parseTimeMillis(
            "${year}${month}${if (!(realEnd > 9)) "0$realEnd" else realEnd} 23:59:59",
            "yyyyMMdd HH:mm:ss"
        )!!
        // The range covers realStart at 00:00:00 through realEnd at 23:59:59, both inclusive.
        val diaries = this.query("select * from tb_diary_content where diaryTime >= " + startMill + " and diaryTime <= " + endMill + " and deleteState != 1 order by diaryTime desc")!!
        diaries.forEach {
            // Dates use the pattern "yyyy:MM:dd", with colons as separators; the set keeps a
            // single entry for several diaries on the same day.
            val diaryDateStr = TimeUtils.formatTime(it.diaryTime!!, "yyyy:MM:dd")
            if (diaryDateStr != null) {
                list.add(diaryDateStr)
            }
        }
        return list
    }

    override fun createTable(): String {
        // addTime is both the creation time in milliseconds and the primary key, which every
        // lookup, update and media link in this class relies on.
        return "create table if not exists tb_diary_content(addTime integer NOT NULL PRIMARY KEY,state text,updateTime integer,deleteState integer,diaryContent text,diaryTitle text,diaryCover text,diaryTime integer,diaryTimeStr text,diaryTextSize integer,diaryTextColor text,diaryTextType text,diaryBg integer,diaryEditState integer)"
    }

    fun deleteDiary(addTime:Long) {
        // An addTime of zero or less changes nothing. It is logged and sent to Analytics together
        // with the current stack trace, cut to 1500 characters.
        if (addTime <= 0) {
            Log.e("DiaryDao", "deleteOneDiary failed: invalid addTime=$addTime")
            Analytics.onEvent(
                "笔记异常",
                "用户ID:" + (UserManager.apiService.loadUserInfo()?.ID ?: "未知") + " 删除 " + android.util.Log.getStackTraceString(
                    Throwable()
                ).let {
                    if (it.length > 1500) it.take(1500) else it
                } + " "
            )
            return
        }
        // The example model holding only addTime serves both as the lookup filter and as the
        // update filter.
        val where = DiaryContentModel()
        where.addTime = addTime

        val models: List<DiaryContentModel>? = query(where)
        if (models != null && models.size > 0){
            val model: DiaryContentModel? = models[0]
            model?.deleteState = DeleteState.DELETE.value
            // Setting NO_SYNC puts the deletion into getUnsyncedDiaries, so it can be uploaded and
            // the row is kept.
            model?.state= SyncState.NO_SYNC.value
            model?.updateTime = TimeUtils.getNowMillis()

            if (model != null) {
                update(model,where)
                UpdateDataReceiver.sendUpdateBroadcast()
            }
            //删除日记关联的图片数据
            val mScheduleMediaDao=DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
            // Media rows are linked by the diary's addTime, which is why the schedule-media delete
            // call receives addTime here.
            mScheduleMediaDao!!.deleteByScheduleId(addTime)

            // The event is posted only when a row with this addTime was found.
            EventBus.getDefault().post(DiaryChangedEvent("-"))
        }
    }

    /**
     * Returns the result of update, or -1 when addTime is null; the null check comes before any
     * filter is built from it.
     */
    fun editDiary(model: DiaryContentModel, srcMap: Map<String, String>? = null):Int{
        if (model.addTime == null) {
            Log.e("DiaryDao", "editDiary failed: addTime is null, this would update all diaries!")
            Analytics.onEvent(
                "笔记异常",
                "用户ID:" + (UserManager.apiService.loadUserInfo()?.ID ?: "未知") + " 编辑 " + android.util.Log.getStackTraceString(
                    Throwable()
                ).let {
                    if (it.length > 1500) it.take(1500) else it
                } + " "
            )
            return -1
        }
        Analytics.onEvent("operate","更新日记")

        // The filter also carries deleteState DEFAULT, so an edit is not applied to a diary that
        // has been soft-deleted.
        val where = DiaryContentModel()
        where.addTime = model.addTime
        where.deleteState=DeleteState.DEFAULT.value

        model.state= SyncState.NO_SYNC.value
        model.updateTime = TimeUtils.getNowMillis()

        //暂存图片完整地址
        val mScheduleMediaDao=DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
        // Each entry's key becomes serverUrl and its value becomes useType. Each media row's own
        // addTime is the current clock time.
        if (srcMap != null) {
            for (src in srcMap){
                val mediaModel= ScheduleMediaModel()
                mediaModel.addTime = System.currentTimeMillis()
                mediaModel.serverUrl=src.key
                mediaModel.foreignTableInt= ForeignTable.DIARY.code()
                mediaModel.useType=src.value
                mediaModel.listingAddTime=model.addTime
                mScheduleMediaDao!!.saveModel(mediaModel)
            }
        }

        return update(model,where)
    }

    fun insertDiary(model: DiaryContentModel, srcMap: Map<String, String>? = null): Long? {
        // This must run before the media loop, because it fills in a missing addTime and the media
        // rows copy it into listingAddTime.
        prepareDiary(model)
        Analytics.onEvent("operate","添加日记")
        Analytics.onEvent("Note_CreateClick", "笔记-成功创建笔记")
        Analytics.onEvent("addNote")
        //暂存图片完整地址
        val mScheduleMediaDao=DatabaseManager.getInstance().getDao(ScheduleMediaDao::class.java, ScheduleMediaModel::class.java)
        if (srcMap != null) {
            for (src in srcMap){
                val mediaModel= ScheduleMediaModel()
                mediaModel.addTime = System.currentTimeMillis()
                mediaModel.serverUrl=src.key
                mediaModel.foreignTableInt= ForeignTable.DIARY.code()
                mediaModel.useType=src.value
                mediaModel.listingAddTime=model.addTime
                //插入数据
                mScheduleMediaDao!!.saveModel(mediaModel)
            }
        }
        // Media rows are saved before this insert is attempted.
        val insertId = insert(model)
        if (insertId != -1L) {
            EventBus.getDefault().post(DiaryChangedEvent())
        }
        // insert 返回 -1 表示失败，此时返回 -1，否则返回 addTime
        return if (insertId == -1L) -1L else model.addTime
    }

    /**
     * Keeps any addTime and deleteState that are already set, and always returns 1.
     */
    fun prepareDiary(model: DiaryContentModel):Long {
        if (model.addTime==null) {
            model.addTime = System.currentTimeMillis()
        }
        model.updateTime=TimeUtils.getNowMillis()
        model.state= SyncState.NO_SYNC.value
        if (model.deleteState==null) {
            model.deleteState=DeleteState.DEFAULT.value
        }
        return 1L
    }

    /**
     * Entries are matched to local rows by addTime. When a cloud entry is not deleted and its
     * updateTime is greater (200 against 100, say), it is queued and removed from cloudData. Every
     * entry left in cloudData then goes through the second loop, including ones that match a local
     * row but are not newer. The caller's list is modified.
     */
    fun mergeDiaries(cloudData: MutableList<DiaryContentModel>): Boolean {
        var hasChanges = false
        val localData = this.query(DiaryContentModel())
        // 使用 addTime 作为唯一标识（日记使用 addTime 作为主键）
        val tagMap = cloudData.associateBy { it.addTime!! }
        // 遍历本地数据
        val updateList = mutableListOf<DiaryContentModel>()
        for (localTag in localData!!) {
            // If cloudData has duplicate addTime values, associateBy keeps the last of them; a
            // null addTime on either side throws.
            val cloudTag = tagMap[localTag.addTime!!] ?: continue
            if (cloudTag.deleteState != DeleteState.DELETE.value) {
                // 如果云数据比本地数据新，用云数据更新本地
                if (cloudTag.updateTime!! > localTag.updateTime!!) {
                    updateList.add(cloudTag)
                    cloudData.remove(cloudTag)
                }
            }
        }
        // All the writes share one transaction. Per-item failures are caught inside it, so the
        // transaction is still marked successful and committed.
        db.beginTransaction()
        try {
            for (tagItem in updateList) {
                val t = DiaryContentModel()  //更新条件
                t.addTime = tagItem.addTime
                //   本地库需要更改同步状态 为同步
                tagItem.state = SyncState.SYNC.value
                tagItem.updateTime = TimeUtils.getNowMillis()
                tagItem.deleteState = DeleteState.DEFAULT.value
                try {
                    update(tagItem,t)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                hasChanges = true
            }
            for (tagItem in cloudData) {
                // A cloud entry with deleteState 1 removes the local row outright, instead of
                // soft-deleting it.
                if (tagItem.deleteState == 1) {
                    // 云端已删除的数据，同步删除本地数据
                    val where = DiaryContentModel()
                    where.addTime = tagItem.addTime
                    try {
                        delete(where)
                    } catch (e: Exception) {
                    }
                } else {
                    tagItem.state = SyncState.SYNC.value
                    tagItem.updateTime = TimeUtils.getNowMillis()
                    tagItem.deleteState = DeleteState.DEFAULT.value
                    if (tagItem.addTime != null) {
                        try {
                            insert(tagItem)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // hasChanges becomes true for every remaining cloud entry, even when its delete or
                // insert failed.
                hasChanges = true
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        return hasChanges
    }

    /**
     * The lock is on this DAO instance, and isSyncing makes a nested or repeated call return
     * early.
     */
    @Synchronized
    fun migrateDiaryContent(context: Context) {
        if (isSyncing) return
        // The alarm refresh runs on every call that gets past the flag, even one that finds
        // nothing to migrate.
        AlarmRefresher.refresh()
        val myDiaries = this.query("select * from tb_diary_content where deleteState==0")
        if (myDiaries.isNullOrEmpty()) return
        val migrateDiaries = ArrayList<DiaryContentModel>()
        myDiaries.forEach {
            // Only content that is non-empty, not "[]" and without either the "hyperEditSpans" or
            // the "\"type\"" marker is picked; content already holding those keys is left as it
            // is.
            if (!it.diaryContent.equals("[]")
                && !it.diaryContent.isNullOrEmpty()
                && !it.diaryContent!!.contains("hyperEditSpans")
                && !it.diaryContent!!.contains("\"type\"")) {
                migrateDiaries.add(it)
            }
        }
        if (migrateDiaries.isEmpty()) return

        // 在主线程显示加载对话框，然后同步执行迁移
        ThreadUtils.runOnUiThread {
            LoadingHelper.showLoading(context)
        }

        isSyncing = true

        for (diary in migrateDiaries) {
            try {
                // Each raw block is copied through its accessors into a HyperEditDataNew, and its
                // spans are copied the same way.
                val type = object : TypeToken<List<RawHyperEditData>>() {}.type
                val rawData: List<RawHyperEditData>? = Gson().fromJson(diary.diaryContent, type)
                val hyperEditSpansNew = ArrayList<HyperEditDataNew>()
                rawData?.forEach {
                    val hyperEditDataNew = HyperEditDataNew()
                    val hyperEditSpanNewList = ArrayList<HyperEditSpanNew>()
                    it.spans()?.forEach {
                        val hyperEditSpanNew = HyperEditSpanNew()
                        hyperEditSpanNew.spanType = it.spanType()
                        hyperEditSpanNew.start = it.start()
                        hyperEditSpanNew.end = it.end()
                        hyperEditSpanNewList.add(hyperEditSpanNew)
                    }
                    hyperEditDataNew.type = it.type()
                    hyperEditDataNew.inputStr = it.inputStr()
                    hyperEditDataNew.imagePath = it.imagePath()
                    hyperEditDataNew.hyperEditSpans = hyperEditSpanNewList
                    hyperEditSpansNew.add(hyperEditDataNew)
                }
                // The return@forEach only skips to the next element, so the loop still finishes. A
                // diary is rewritten only when at least one block has a type other than 0; content
                // made only of type-0 blocks is left untouched.
                var isConfusion = false
                hyperEditSpansNew.forEach {
                    if(it.type!=0){
                        isConfusion = true
                        return@forEach
                    }
                }
                if (isConfusion) {
                    // Saving through editDiary marks the converted diary as NO_SYNC, so it is
                    // queued for upload.
                    diary.diaryContent = Gson().toJson(hyperEditSpansNew)
                    // 同步更新数据库
                    editDiary(diary)
                }
            } catch (e: Exception) {
                // 单个记录失败不影响其他记录
            }
        }

        // 通知数据已更新
        UpdateDataReceiver.sendUpdateBroadcast()

        // The flag is cleared once after the whole loop, because failures on single diaries are
        // caught inside it.
        isSyncing = false

        ThreadUtils.runOnUiThread {
            LoadingHelper.dismissLoading()
        }
    }

    /**
     * 获取所有待同步的日记
     */
    fun getUnsyncedDiaries(): MutableList<DiaryContentModel>? {
        // The filter is state NO_SYNC alone, so soft-deleted diaries are returned too, which lets
        // their deletion be synced.
        return query(DiaryContentModel().apply {
            state = SyncState.NO_SYNC.value
        })
    }

    /**
     * 搜索日记
     */
    fun searchDiaries(keyword: String):MutableList<DiaryContentModel>{
        // 转义单引号，避免拼接 SQL 出错
        val safeKeyword = keyword.replace("'", "''")
        // Matches the raw diaryContent JSON as well as the title and diaryTimeStr; % or _ in the
        // keyword still act as LIKE wildcards. The !! below throws if query returns null.
        val localData = this.query("select * from tb_diary_content where diaryTitle like '%$safeKeyword%'" +
                " or diaryContent like '%$safeKeyword%'" +
                " or diaryTimeStr like '%$safeKeyword%'" +
                " order by diaryTime desc")
        val result=ArrayList<DiaryContentModel>()
        localData!!.forEach {
            // Soft-deleted rows are filtered out here in code, because the SQL does not exclude
            // them.
            if (it.deleteState == 1){
                //剔除删除的日记
            }else{
                result.add(it)
            }
        }
        return result
    }

    /**
     * 获取指定日期的日记列表
     */
    fun getDiariesOfDay(time: Long):MutableList<DiaryContentModel>?{
        // The bounds come from the start and end of time's day as computed by ScheduleRepeatUtil,
        // and both are inclusive in the query.
        val diaryBegin=ScheduleRepeatUtil.getStartOfDay(time)
        val diaryEnd=ScheduleRepeatUtil.getEndOfDay(time)
        return query("select * from tb_diary_content where diaryTime >= " + diaryBegin + " and diaryTime <= " + diaryEnd + " and deleteState != 1 order by diaryTime desc")
    }

}
