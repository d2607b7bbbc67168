package com.calsavik.calendartime.data.syncbean

import com.calsavik.calendartime.DataTransform
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.friend.model.FriendModel
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelDao
import com.calsavik.calendartime.ui.schedule.dao.SchedulePersonnelFinishedStateDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleDefaultTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel
import com.calsavik.calendartime.ui.schedule.model.StickerModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.schedule.model.WeekNoteModel
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.ui.target.model.TargetSortModel

/**
 * What one pull returns, already turned into local rows: each server list (keyed as the push sends
 * it, e.g. slist, todolist, sp) is read into its Remote* bean and converted by DataTransform; lists the
 * server sends in the local shape are read directly. Lists absent from the answer stay null.
 */
class LocalAllDataBean {
    /**
     * From "slist"; never null after formJson, since formSlist returns an empty list when the key
     * is missing.
     */
    var scheduleList: MutableList<ScheduleModel>? = null
    var uncomingScheduleList: MutableList<UncomingScheduleModel>? = null
    /**
     * From "birthlist".
     */
    var birthScheduleList: MutableList<BirthScheduleModel>? = null
    /**
     * From "sclist".
     */
    var scheduleTagTypeList: MutableList<ScheduleTagTypeModel>? = null
    /**
     * From "sp"; like scheduleList it becomes an empty list, not null, when the key is absent.
     */
    var sp: MutableList<ScheduleOperateRecordModel>? = null
    /**
     * sd, su, cu and hy are read from answer keys of the same names.
     */
    var sd: MutableList<SchedulePersonnelFinishedStateModel>? = null
    var su: MutableList<SchedulePersonnelModel>? = null
    var cu: MutableList<TagAssociatedPersonnelModel>? = null
    var hy: MutableList<FriendModel>? = null
    var recycleBin: MutableList<RecycleBinModel>? = null
    var listingmultimedialist: MutableList<ScheduleMediaModel>? = null
    /**
     * targetList, targetRecordList, targetCountRecordList and systemConfigList come from "tlist",
     * "tloglist", "tcountrulelist" and "configlist".
     */
    var targetList: MutableList<TargetModel>? = null
    var targetRecordList: MutableList<TargetRecordModel>? = null
    var targetCountRecordList: MutableList<TargetCountRecordModel>? = null
    var targetsortlist: MutableList<TargetSortModel>? = null
    var systemConfigList: MutableList<SystemConfigModel>? = null
    /**
     * memosList, pomodoroList and lastDayList come from "memos", "pomodoro" and "lastday" and are
     * read straight into the local classes.
     */
    var memosList: MutableList<MemosModel>? = null
    var pomodoroList: MutableList<PomodoroModel>? = null
    var pomodoro_log: MutableList<PomodoroLogModel>? = null
    var lastDayList: MutableList<LastDayModel>? = null
    /**
     * From "diary".
     */
    var diaryList: MutableList<DiaryContentModel>? = null
    var sortedlistinglist: MutableList<SortScheduleModel>? = null
    var sortedtodolist: MutableList<SortUncomingModel>? = null
    /**
     * Both children lists are read as RemoteScheduleChildModel; only the DataTransform call
     * differs between them.
     */
    var listingChildrenlist: MutableList<ScheduleChildModel>? = null
    var todoChildrenlist: MutableList<UncomingChildModel>? = null
    var sortedListingChildrenlist: MutableList<SortScheduleChildModel>? = null
    var sortedTodoChildrenlist: MutableList<SortUncomingChildModel>? = null
    var schedule_sub: MutableList<ScheduleSubModel>? = null
    /**
     * The five course-side lists are filled through readList, so each is converted as a whole
     * list.
     */
    var term: MutableList<TermTable>? = null
    var course: MutableList<CourseTable>? = null
    var courseSub: MutableList<CourseSubTable>? = null
    var courseSubDel: MutableList<CourseSubDeleteTable>? = null
    var courseSubRelated: MutableList<CourseSubRelatedTable>? = null
    var sticker: MutableList<StickerModel>? = null
    var sortList: MutableList<ListSortModel>? = null
    var weekNote: MutableList<WeekNoteModel>? = null

    companion object {
        /**
         * One Gson instance shared by read, readList and the form* calls made from formJson.
         */
        private val gson = Gson()

        /** Reads the "data" object of a pull answer; null when the text is blank or has no data. */
        @JvmStatic
        fun formJson(json: String?): LocalAllDataBean? {
            if (json.isNullOrBlank()) return null
            // JSONObject throws JSONException on text that is not a JSON object; a missing or
            // non-object "data" returns null rather than an empty bean.
            val d = JSONObject(json).optJSONObject("data") ?: return null
            return LocalAllDataBean().apply {
                // The form* helpers never return null, so these three fields are empty lists when
                // their keys are absent, unlike the read fields below.
                scheduleList = formSlist(d.optJSONArray("slist"), gson, null)
                uncomingScheduleList = formTodoList(d.optJSONArray("todolist"), gson, null)
                sp = formSp(d.optJSONArray("sp"), gson, null)
                // read leaves a field null when its key is missing or its value is not an array;
                // an array gives a list, possibly empty.
                birthScheduleList = read(d, "birthlist", RemoteBirthScheduleModule::class.java) { DataTransform.toBirthSchedule(it) }
                scheduleTagTypeList = read(d, "sclist", RemoteScheduleTagTypeModule::class.java) { DataTransform.toLocalTagType(it) }
                sd = read(d, "sd", RemoteScPersonFinishModel::class.java) { DataTransform.toLocalPersonFinish(it) }
                su = read(d, "su", RemoteSchedulePersonModel::class.java) { DataTransform.toPersonModel(it) }
                cu = read(d, "cu", RemoteTagAssPersonModel::class.java) { DataTransform.toLocalTagAssPerson(it) }
                hy = read(d, "hy", RemoteFriendModel::class.java) { DataTransform.toFriendModel(it) }
                recycleBin = read(d, "recycleBin", RemoteRecycleBinModel::class.java) { DataTransform.toLocalRecycleBin(it) }
                listingmultimedialist = read(d, "listingmultimedialist", RemoteScheduleMediaModule::class.java) { DataTransform.toScheduleMedia(it) }
                targetList = read(d, "tlist", RemoteTargetModule::class.java) { DataTransform.toLocalTarget(it) }
                targetRecordList = read(d, "tloglist", RemoteTargetRecordModule::class.java) { DataTransform.toLocalRecord(it) }
                targetCountRecordList = read(d, "tcountrulelist", RemoteTargetCountRecordModule::class.java) { DataTransform.toLocalCountRecord(it) }
                targetsortlist = read(d, "targetsortlist", RemoteSortTargetModel::class.java) { DataTransform.toTargetSort(it) }
                systemConfigList = read(d, "configlist", RemoteSystemConfigModule::class.java) { DataTransform.toLocalSystemConfig(it) }
                sortedlistinglist = read(d, "sortedlistinglist", RemoteSortScheduleModule::class.java) { DataTransform.toLocalSortSchedule(it) }
                sortedtodolist = read(d, "sortedtodolist", RemoteSortUncomingModule::class.java) { DataTransform.toLocalSortUncoming(it) }
                listingChildrenlist = read(d, "listingChildrenlist", RemoteScheduleChildModel::class.java) { DataTransform.toScheduleChild(it) }
                // Same remote class as listingChildrenlist; the to-do conversion decides the local
                // type.
                todoChildrenlist = read(d, "todoChildrenlist", RemoteScheduleChildModel::class.java) { DataTransform.toUncomingChild(it) }
                sortedListingChildrenlist = read(d, "sortedListingChildrenlist", RemoteSortScheduleChildModel::class.java) { DataTransform.toLocalSortScheduleChild(it) }
                sortedTodoChildrenlist = read(d, "sortedTodoChildrenlist", RemoteSortScheduleChildModel::class.java) { DataTransform.toLocalSortChild(it) }
                schedule_sub = read(d, "schedule_sub", RemoteScheduleSubModel::class.java) { DataTransform.toLocalSubModel(it) }
                sticker = read(d, "sticker", RemoteSticker::class.java) { DataTransform.toLocalSticker(it) }
                weekNote = read(d, "weekNote", RemoteWeekNoteModel::class.java) { DataTransform.toWeekNote(it) }
                diaryList = read(d, "diary", RemoteDiaryContentModule::class.java) { DataTransform.toDiaryContentModel(it) }
                // readList hands the whole converted list to DataTransform, so the number of local
                // rows need not match the number of array elements.
                term = readList(d, "term", RemoteTermModel::class.java) { DataTransform.toTermTables(it) }
                course = readList(d, "course", RemoteCourseModel::class.java) { DataTransform.toCourseTableList(it) }
                courseSub = readList(d, "courseSub", RemoteCourseSubModel::class.java) { DataTransform.toCourseSubTableList(it) }
                courseSubDel = readList(d, "courseSubDel", RemoteCourseSubDelModel::class.java) { DataTransform.toCourseSubDeleteTableList(it) }
                courseSubRelated = readList(d, "courseSubRelated", RemoteCourseSubRelatedModel::class.java) { DataTransform.toCourseSubRelatedTableList(it) }
                // These tables travel in the local shape.
                memosList = read(d, "memos", MemosModel::class.java) { it }
                pomodoroList = read(d, "pomodoro", PomodoroModel::class.java) { it }
                pomodoro_log = read(d, "pomodoro_log", PomodoroLogModel::class.java) { it }
                lastDayList = read(d, "lastday", LastDayModel::class.java) { it }
                sortList = read(d, "sortList", ListSortModel::class.java) { it }
            }
        }

        /** One page of schedules (slist), appended to [into] when given. */
        @JvmStatic
        fun formSlist(array: JSONArray?, gson: Gson, into: MutableList<ScheduleModel>?): MutableList<ScheduleModel> =
            (into ?: mutableListOf()).apply { addAll(convert(array, gson, RemoteScheduleModule::class.java) { DataTransform.toScheduleModel(it) }) }

        /** One page of to-dos (todolist). */
        @JvmStatic
        fun formTodoList(array: JSONArray?, gson: Gson, into: MutableList<UncomingScheduleModel>?): MutableList<UncomingScheduleModel> =
            (into ?: mutableListOf()).apply { addAll(convert(array, gson, RemoteScheduleModule::class.java) { DataTransform.toUncomingSchedule(it) }) }

        /** One page of operate records (sp). */
        @JvmStatic
        fun formSp(array: JSONArray?, gson: Gson, into: MutableList<ScheduleOperateRecordModel>?): MutableList<ScheduleOperateRecordModel> =
            (into ?: mutableListOf()).apply { addAll(convert(array, gson, RemoteScOperateRecordModel::class.java) { DataTransform.toLocalOperateRecord(it) }) }

        /**
         * Per-item path: when [map] returns null, that item is dropped.
         */
        private fun <R, L> read(d: JSONObject, key: String, cls: Class<R>, map: (R) -> L?): MutableList<L>? =
            d.optJSONArray(key)?.let { convert(it, gson, cls, map) }

        /**
         * Elements are read into [cls] unchanged, then [map] converts the list in one call.
         */
        private fun <R, L> readList(d: JSONObject, key: String, cls: Class<R>, map: (List<R>) -> List<L>): MutableList<L>? =
            d.optJSONArray(key)?.let { map(convert(it, gson, cls) { r -> r }).toMutableList() }

        /**
         * Returns an empty list for a null array; an element Gson cannot parse throws, and the
         * exception reaches the caller, ending the whole formJson call.
         */
        private fun <R, L> convert(array: JSONArray?, gson: Gson, cls: Class<R>, map: (R) -> L?): MutableList<L> {
            val out = mutableListOf<L>()
            if (array == null) return out
            for (i in 0 until array.length()) {
                // org.json returns JSONObject.NULL for a null element; its text "null" makes Gson
                // return null, so the element is skipped.
                val remote = gson.fromJson(array.get(i).toString(), cls) ?: continue
                // A mapper may return null to drop a row; the identity mappers used by read keep
                // every row.
                map(remote)?.let { out += it }
            }
            return out
        }
    }
}
