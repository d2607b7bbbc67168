/*
 * Keeps schedule tag types in a local SQLite table and holds the built-in tag set. The companion
 * builds six default tags once from the app's string resources, along with their fixed addTime
 * keys, their names, sample schedule lines per name and a guide text per name; all of these share
 * one order and one set of names. The instance methods read and write rows keyed by addTime and
 * track sync through the state column. Local edits become NO_SYNC, local removals become DELETE,
 * queryUnsynced gathers both for upload, and mergeTags writes a server list back as SYNC.
 */
package com.calsavik.calendartime.ui.schedule.dao

import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.schedule.model.ScheduleDefaultTagTypeModel

/**
 * Each method builds a fresh model with only its key field set (addTime, className or state) and
 * passes it to BaseDao. Rows marked DELETE stay in the table and are hidden by the read methods
 * until a hard delete removes them.
 */
class ScheduleDefaultTagTypeDao : BaseDao<ScheduleDefaultTagTypeModel>() {

    /**
     * Every value below is computed once, when the companion is first touched, so
     * ZjzyApplication's context must already exist by then. The strings keep the locale that was
     * active at that moment.
     */
    companion object {
        /**
         * The first five constructor arguments follow the same order as the constructor call in
         * queryByAddTime: state, addTime, updateTime, className, classLogo. Each addTime here
         * matches defaultAddTimes entry by entry, and each name matches defaultNames, so an edit
         * here must be repeated in both lists.
         */
        private val defaultTags: List<ScheduleDefaultTagTypeModel> = arrayOf(
            ScheduleDefaultTagTypeModel(
                1,
                "197001010000010000",
                0,
                ZjzyApplication.getContext().getString(R.string.job),
                "ClassLogo_1",
                0,
                "classify_color_20"
            ),
            ScheduleDefaultTagTypeModel(
                1,
                "197001010000020000",
                0,
                ZjzyApplication.getContext().getString(R.string.life),
                "ClassLogo_2",
                1,
                "classify_color_0"
            ),
            ScheduleDefaultTagTypeModel(
                1,
                "197001010000030000",
                0,
                ZjzyApplication.getContext().getString(R.string.shopping),
                "ClassLogo_3",
                2,
                "classify_color_5"
            ),
            ScheduleDefaultTagTypeModel(
                1,
                "197001010000040000",
                0,
                ZjzyApplication.getContext().getString(R.string.travel),
                "ClassLogo_4",
                3,
                "classify_color_1"
            ),
            ScheduleDefaultTagTypeModel(
                1,
                "197001010000050000",
                0,
                ZjzyApplication.getContext().getString(R.string.text_tag_study),
                "ClassLogo_10",
                4,
                "classify_color_0"
            ),
            ScheduleDefaultTagTypeModel(
                1,
                "197001010000060000",
                0,
                ZjzyApplication.getContext().getString(R.string.text_tag_workout),
                "ClassLogo_18",
                5,
                "classify_color_24"
            )
        ).asList()

        fun getDefaultTags(): List<ScheduleDefaultTagTypeModel> {
            return ScheduleDefaultTagTypeDao.defaultTags
        }

        /**
         * Holds the same six keys as defaultTags, in the same order; they are kept as a separate
         * list and not derived from defaultTags.
         */
        private val defaultAddTimes: List<String> =
            arrayOf("197001010000010000", "197001010000020000", "197001010000030000", "197001010000040000", "197001010000050000", "197001010000060000").asList()

        fun getDefaultAddTimes(): List<String> {
            return ScheduleDefaultTagTypeDao.defaultAddTimes
        }

        /**
         * These exact strings are the keys of defaultSchedules and guideInfoMap, so a lookup by
         * tag name only succeeds while the resource text is identical.
         */
        val defaultNames: List<String> = arrayOf(
            ZjzyApplication.getContext().getString(R.string.job),
            ZjzyApplication.getContext().getString(R.string.life),
            ZjzyApplication.getContext().getString(R.string.shopping),
            ZjzyApplication.getContext().getString(R.string.travel),
            ZjzyApplication.getContext().getString(R.string.text_tag_study),
            ZjzyApplication.getContext().getString(R.string.text_tag_workout)
        ).asList()

        /**
         * Each line has five '*'-separated fields: a 0 or 1, the localized title, a time or 0, a
         * number, and a last field. In the lines whose number is 17, the number is followed by '|'
         * and a JSON-like object containing no '*', so splitting on '*' still yields five fields,
         * as long as the title itself holds no '*'. If two names resolve to the same text, toMap
         * keeps only the later list.
         */
        val defaultSchedules: Map<String, List<String>> = arrayOf(
            Pair(
                ZjzyApplication.getContext().getString(R.string.job), arrayOf(
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_work1) + "*0*10*无",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_work2) + "*9:00*12*准时",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_work3) + "*18:00*12*准时",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_work4) + "*17:30*12*准时",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_work5) + "*17:30*13*准时",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_work6) + "*9:00*14*准时",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_work7) + "*9:00*17|{CustomRepeatType:\"2002\",\"Days\":{\"SkipHoliday\":\"0\",\"SkipWeekEnd\":\"0\",\"content\":[],\"interval\":\"1\"},\"Months\":{\"SkipHoliday\":\"0\",\"SkipWeekEnd\":\"0\",\"content\":[\"31\"],\"interval\":\"1\"},\"Weeks\":{\"SkipHoliday\":\"0\",\"SkipWeekEnd\":\"0\",\"content\":[\"2\"],\"interval\":\"1\"},\"Years\":{\"SkipHoliday\":\"0\",\"SkipWeekEnd\":\"0\",\"content\":[\"06-27\"],\"interval\":\"1\"}}*准时"
                ).asList()
            ),
            Pair(
                ZjzyApplication.getContext().getString(R.string.life), arrayOf(
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_life1) + "*0*10*09:00",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_life2) + "*0*10*09:00",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_life3) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_life4) + "*0*10*无",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_life5) + "*07:30*11*无",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_life6) + "*09:00*17|{CustomRepeatType:\"2002\",\"Days\":{\"SkipHoliday\":\"0\",\"SkipWeekEnd\":\"0\",\"content\":[],\"interval\":\"1\"},\"Months\":{\"SkipHoliday\":\"0\",\"SkipWeekEnd\":\"0\",\"content\":[\"09\"],\"interval\":\"1\"},\"Weeks\":{\"SkipHoliday\":\"0\",\"SkipWeekEnd\":\"0\",\"content\":[\"2\"],\"interval\":\"1\"},\"Years\":{\"SkipHoliday\":\"0\",\"SkipWeekEnd\":\"0\",\"content\":[\"06-27\"],\"interval\":\"1\"}}*准时",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_life7) + "*0*10*无"
                ).asList()
            ),
            Pair(
                ZjzyApplication.getContext().getString(R.string.shopping), arrayOf(
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_shop1) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_shop2) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_shop3) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_shop4) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_shop5) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_shop6) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_shop7) + "*0*10*无"
                ).asList()
            ),
            Pair(
                ZjzyApplication.getContext().getString(R.string.travel), arrayOf(
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_travel1) + "*0*10*09:00",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_travel2) + "*0*10*09:00",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_travel3) + "*0*10*09:00",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_travel4) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_travel5) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_travel6) + "*0*10*无"
                ).asList()
            ),
            Pair(
                ZjzyApplication.getContext().getString(R.string.text_tag_study), arrayOf(
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_study1) + "*08:30*11*准时",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_study2) + "*08:30*11*准时",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_study3) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_study4) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_study5) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_study6) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_study7) + "*0*10*无"
                ).asList()
            ),
            Pair(
                ZjzyApplication.getContext().getString(R.string.text_tag_workout), arrayOf(
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_workout1) + "*0*13*09:00",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_workout2) + "*0*11*09:00",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_workout3) + "*0*10*09:00",
                    "1*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_workout4) + "*0*13*09:00",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_workout5) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_workout6) + "*0*10*无",
                    "0*" + ZjzyApplication.getContext().getString(R.string.text_tag_guidea_addschedule_workout7) + "*0*10*无"
                ).asList()
            )
        ).toMap()

        /**
         * Maps each default tag name to its guide text, using the same keys as defaultSchedules.
         */
        val guideInfoMap: Map<String, String> = arrayOf(
            Pair(
                ZjzyApplication.getContext().getString(R.string.job),
                ZjzyApplication.getContext().getString(R.string.text_tag_guideinfo_work)
            ),
            Pair(
                ZjzyApplication.getContext().getString(R.string.life),
                ZjzyApplication.getContext().getString(R.string.text_tag_guideinfo_life)
            ),
            Pair(
                ZjzyApplication.getContext().getString(R.string.shopping),
                ZjzyApplication.getContext().getString(R.string.text_tag_guideinfo_shop)
            ),
            Pair(
                ZjzyApplication.getContext().getString(R.string.travel),
                ZjzyApplication.getContext().getString(R.string.text_tag_guideinfo_travel)
            ),
            Pair(
                ZjzyApplication.getContext().getString(R.string.text_tag_study),
                ZjzyApplication.getContext().getString(R.string.text_tag_guideinfo_study)
            ),
            Pair(
                ZjzyApplication.getContext().getString(R.string.text_tag_workout),
                ZjzyApplication.getContext().getString(R.string.text_tag_guideinfo_workout)
            )
        ).toMap()

        fun getGuideInfo(): Map<String, String> {
            return ScheduleDefaultTagTypeDao.guideInfoMap
        }
    }

    /**
     * 根据日程标签类型修改
     */
    fun updateTagType(tagType: ScheduleDefaultTagTypeModel): Int {
        // tagType has a non-null type, so this block always runs. It returns -1 only when
        // className is null or blank, and nothing is written in that case.
        tagType?.run {
            val tagName = className
            if (tagName.isNullOrBlank()) {
                return -1
            } else {
                // The new timestamp and the NO_SYNC state are set on the caller's own object. They
                // make the row appear in queryUnsynced.
                updateTime = TimeUtils.getNowMillis()
                state = SyncState.NO_SYNC.value
                // The row is matched by addTime alone, so addTime must already be set on tagType,
                // and this call cannot change a tag's addTime.
                return update(this, ScheduleDefaultTagTypeModel().apply {
                    addTime = tagType.addTime
                })
            }
        }
        return -1
    }

    /**
     * 查询所有日程标签类型
     */
    fun queryAllValid(): MutableList<ScheduleDefaultTagTypeModel> {
        val result = mutableListOf<ScheduleDefaultTagTypeModel>()
        // An empty probe model is passed here, and the result is filtered below. A null or empty
        // result returns a new empty list.
        val datas = query(ScheduleDefaultTagTypeModel())
        if (datas.isNullOrEmpty()) {
            return result
        }
        for (data in datas) {
            // A row with a null state counts as live; only the DELETE state hides it.
            if (data.state == null || data.state != SyncState.DELETE.value) {
                result.add(data)
            }
        }
        return result
    }

    /**
     * 根据类型名称查询日程标签类型
     */
    fun queryByClassName(tagName: String): MutableList<ScheduleDefaultTagTypeModel>? {
        // The returned list is never null, even though the return type allows it; when no row
        // matches, it is empty.
        val entry = ScheduleDefaultTagTypeModel()
        entry.className = tagName
        val result = mutableListOf<ScheduleDefaultTagTypeModel>()
        val datas = query(entry)
        datas?.let {
            for (data in datas) {
                if (data.state == null || data.state != SyncState.DELETE.value) {
                    result.add(data)
                }
            }
        }
        return result
    }

    /**
     * 根据默认标签addtime，查询
     */
    fun queryByAddTime(addTime: String): ScheduleDefaultTagTypeModel? {
        val entry = ScheduleDefaultTagTypeModel()
        entry.addTime = addTime
        // Only the first row that is not DELETE is used, and any later rows with the same addTime
        // are ignored. The returned object is newly built and copies all ten table columns.
        for (data in query(entry)) {
            if (data.state == null || data.state != SyncState.DELETE.value) {
                return ScheduleDefaultTagTypeModel(
                    data.state,
                    data.addTime,
                    data.updateTime,
                    data.className,
                    data.classLogo
                ).also {
                    it.classLogoNew = data.classLogoNew
                    it.sortNum = data.sortNum
                    it.classLogoBackground = data.classLogoBackground
                    it.shared = data.shared
                    it.role = data.role
                }
            }
        }

        return null
    }

    /**
     * 合并远程返回的日程标签类型
     */
    @Synchronized
    fun mergeTags(tags: MutableList<ScheduleDefaultTagTypeModel>): Boolean {
        // The server list is compared against every local row by addTime, and the comparison
        // follows the rules below.
        val allTypes = query(ScheduleDefaultTagTypeModel())
        val toInsert = LinkedHashMap<String, ScheduleDefaultTagTypeModel>()
        for (tag in tags) {
            // If the server list repeats an addTime, the later tag wins in this map. A null
            // addTime throws here, as does a null updateTime on a matched pair below.
            toInsert.put(tag.addTime!!, tag)
        }
        //keep modified item after syncing
        val localModifiedList = mutableListOf<ScheduleDefaultTagTypeModel>()
        for (at in allTypes) {
            var tmpModel: ScheduleDefaultTagTypeModel? = toInsert.get(at.addTime!!)
            if (tmpModel != null) {
                if (tmpModel.state == null || tmpModel.state != SyncState.DELETE.value) {
                    // Example: local A has updateTime 100, server A has 150, so server A is queued
                    // for update. Local B has 200 and server B has 200, so nothing is written and
                    // the local row stays as is.
                    if (tmpModel.updateTime!! > at.updateTime!!) {
                        //needs keeping
                        localModifiedList.add(tmpModel)
                    }
                    //remove on beforehand
                    tags.remove(tmpModel)
                }
            }
        }
        var changed = false
        for (data in localModifiedList) {
            try {
                // data.state is set to SYNC while this where-model argument is built, which
                // happens before update runs, so the row that is written carries SYNC.
                update(data, ScheduleDefaultTagTypeModel().apply {
                    addTime = data.addTime
                    data.state = SyncState.SYNC.value
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // changed is set even when the update threw, so true means a write was attempted, not
            // that it succeeded.
            changed = true
        }
        // What is left are tags with no local row, plus server tags marked DELETE. The deleted
        // ones are removed from the table by addTime, and the rest are inserted as SYNC.
        for (st in tags) {
            if (st.state != null && st.state == SyncState.DELETE.value) {
                try {
                    delete(ScheduleDefaultTagTypeModel().apply { addTime = st.addTime })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    st.state = SyncState.SYNC.value
                    insert(st)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            changed = true
        }
        // This returns false only when nothing was queued for update and no tags were left over.
        return changed
    }

    /**
     * 根据时间删除
     */
    fun deleteByAddTime(addTime: String): Int {
        // This is a hard delete: the row disappears without ever reaching queryUnsynced.
        // markDeleted is the variant that keeps the row so the removal can be synced.
        return delete(ScheduleDefaultTagTypeModel().apply {
            this.addTime = addTime
        })
    }

    /**
     * 查询所有待同步的数据
     */
    fun queryUnsynced(): MutableList<ScheduleDefaultTagTypeModel> {
        // One probe object is reused for both queries, with only its state changed in between.
        val entry = ScheduleDefaultTagTypeModel()
        entry.state = SyncState.NO_SYNC.value
        val dbDatas = query(entry)
        entry.state = SyncState.DELETE.value
        val delDatas = query(entry)
        if (!delDatas.isNullOrEmpty()) {
            // NO_SYNC rows come first, followed by rows marked DELETE. dbDatas must be non-null
            // for addAll to work.
            dbDatas.addAll(delDatas)
        }

        return dbDatas
    }

    override fun createTable(): String {
        // The schema declares no key or unique constraint, so addTime uniqueness depends on
        // callers. mergeTags keeps it by dropping matched server tags before it inserts.
        return "create table if not exists tb_schedule_default_tag_type(state integer,addTime text,updateTime integer,className text,classLogo text,classLogoNew text,classLogoBackground text,shared text,role text,sortNum integer)"
    }

    /**
     * 删除表所有
     * */
    fun deleteAll() {
        // The probe model has no fields set, so no row is singled out.
        delete(ScheduleDefaultTagTypeModel());
    }

    /**
     * 切换为待删除状态
     */
    fun markDeleted(addTime: String): Int {
        val data = ScheduleDefaultTagTypeModel()
        data.addTime = addTime
        val existed = query(data)
        if (existed.isNullOrEmpty()) {
            // -1 means that no row with this addTime exists.
            return -1
        }
        // Only the first matching row is changed in memory, but the update itself is matched by
        // addTime. The row keeps its data and is then hidden from the read methods while
        // queryUnsynced returns it.
        val target = existed[0]
        target.state = SyncState.DELETE.value
        return update(target, ScheduleDefaultTagTypeModel().apply {
            this.addTime = addTime
        })
    }
}
