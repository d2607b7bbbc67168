/*
 * Keeps one table of key/value settings and syncs it both ways, then copies the stored values into
 * SpManager preferences. Remote lists go through mergeRemoteConfigs, which compares update times
 * against local rows, writes the winners inside one transaction and, if anything was written,
 * calls applyConfigToPrefs. Local edits go through saveOrUpdate or insertConfig, which stamp the
 * current time and the NO_SYNC state, and getUnsyncedConfigs reads those rows back out for upload.
 * applyConfigToPrefs reads keys one by one through findByKey, or in a batch through findByKeys,
 * and turns each text value into a preference, falling back to a default when a key is missing.
 */
package com.calsavik.calendartime.ui.target.dao

import android.util.Log
import com.core.baselibrary.db.BaseDao
import com.calsavik.calendartime.AlarmReminderHelper
import com.calsavik.calendartime.DeviceBrand
import com.calsavik.calendartime.DeleteState
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.CalendarStatisticsUtil
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.flutter.api.CalendarType
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.mine.bean.TabSet
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.utils.GsonUtils
import org.json.JSONObject

/**
 * Rows are SystemConfigModel objects whose configKey acts as the key, and configContent holds the
 * value as text: "1"/"0" flags, integers, comma lists or JSON.
 */
class SystemConfigDao : BaseDao<SystemConfigModel>() {

    /** 增量同步：合并远程系统配置到本地 */
    fun mergeRemoteConfigs(tags: MutableList<SystemConfigModel>): Boolean {
        // Remote configs that are newer than the local copy are taken out of tags while the local
        // rows are scanned, and older or equal ones are dropped. After that, tags holds only remote
        // keys with no local row or marked deleted, and those are deleted or inserted below.
        // A remote config with a null configKey throws here before
        // any write happens.
        val localTags = query(SystemConfigModel())
        // If two remote configs share a key, associateBy keeps the last one, so only that one is
        // compared against the local row.
        val remoteConfigByKey = tags.associateBy { it.configKey!! }

        //找出远端比本地更新的配置
        val localTagsToUpdate = mutableListOf<SystemConfigModel>()
        // A null result from query throws here, as does a local row with a null configKey or a
        // null updateTime below.
        localTags!!.forEach { local ->
            val remote = remoteConfigByKey[local.configKey!!]
            // If a remote config is marked deleted, it stays in tags, so it removes the local row
            // in the second loop. A remote config with an equal or older time that is not deleted
            // is dropped from tags and the local row is kept.
            if (remote != null && remote.deleteState != DeleteState.DELETE.value) {
                // 远端较新
                if (remote.updateTime!! > local.updateTime!!) {
                    // Example: the local row has time 1000 and the remote has 1200, so the remote
                    // is queued for update. At 1000 or 900 it is only dropped from tags.
                    localTagsToUpdate.add(remote)
                    // 从远程列表中移除，避免重复处理
                    tags.remove(remote)
                } else {
                    tags.remove(remote)
                }
            }
        }
        // op becomes true as soon as any update, insert or delete is attempted, even when that
        // write fails and its exception is swallowed.
        var op = false
        db.beginTransaction()
        try {
            localTagsToUpdate.forEach {
                op = true
                // The second argument to update is a model that carries only the key.
                var update = SystemConfigModel()
                update.configKey = it.configKey
                // Remote rows are stored as synced and not deleted, so they are not sent back to
                // the server as pending changes.
                it.state = SyncState.SYNC.value
                it.deleteState = DeleteState.DEFAULT.value
                try {
                    update(it, update)
                } catch (e: Exception) {
                }
            }

            // At this point tags holds remote keys with no local row, plus deleted remote entries
            // whose local row it did not drop.
            tags.forEach {
                op = true
                if (it.configKey != null) {
                    //其余远端配置：已删除的删掉本地，否则插入
                    if (it.deleteState == 1) {
                        val tmp = SystemConfigModel()
                        tmp.configKey = it.configKey
                        try {
                            delete(tmp)
                        } catch (e: Exception) {
                        }
                    } else {
                        it.state = SyncState.SYNC.value
                        it.deleteState = DeleteState.DEFAULT.value
                        try {
                            insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // A failure in any single write is caught inside its own loop step, so the transaction
            // is still committed. Only an exception outside those inner catches skips this line
            // and rolls the transaction back.
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
        // Preferences are refreshed after the transaction ends, including when it rolled back, so
        // they reflect whatever the table holds at that moment.
        if (op){
            applyConfigToPrefs()
        }
        return op
    }

    /**
     * Passes a model that carries only the key to delete, and returns delete's result.
     */
    fun deleteByKey(configKey: String) :Int{
        val model = SystemConfigModel()
        model.configKey = configKey
        return delete(model)
    }

    /** 获取待同步配置列表 */
    fun getUnsyncedConfigs(): MutableList<SystemConfigModel>? {
        // The query model has state set to NO_SYNC, the same value that saveOrUpdate, insertConfig
        // and saveWithoutSync write, so it returns local changes waiting for upload.
        val model = SystemConfigModel()
        model.state = SyncState.NO_SYNC.value
        return query(model)
    }

    /**
     * A null configKey goes into the lookup model as is. The row counts as existing whenever the
     * query returns at least one row.
     */
    fun saveOrUpdate(model: SystemConfigModel) {
        val where = SystemConfigModel()
        where.configKey = model.configKey
        val exists = query(where)
        if (exists != null && exists.isNotEmpty()) {
            // Stamping the current time makes the local edit newer than the synced copy, so a
            // later merge keeps it unless the remote time is greater.
            model.updateTime = TimeUtils.getNowMillis()
            model.state = SyncState.NO_SYNC.value
            model.deleteState = DeleteState.DEFAULT.value
            update(model, where)
        } else {
            // insertConfig applies the same time and state stamping to new rows.
            insertConfig(model)
        }
    }

    override fun createTable(): String {
        // The SQL has no primary key or unique constraint on configKey. Keys stay single only
        // because the save methods look a key up before inserting.
        return "create table if not exists tb_system_config(updateTime integer,configKey text,configContent text,state integer,deleteState integer)"
    }

    fun insertConfig(model: SystemConfigModel): Long {
        model.updateTime = TimeUtils.getNowMillis()
        model.state = SyncState.NO_SYNC.value
        model.deleteState = DeleteState.DEFAULT.value
        // A null result from insert is reported as -1.
        return insert(model) ?: -1L
    }

    fun deleteAll() {
        delete(SystemConfigModel())
    }

    /**
     * Returns the first matching row. A missing key, an empty result or an exception all give
     * null, which makes applyConfigToPrefs use its defaults.
     */
    fun findByKey(key: String): SystemConfigModel? {
        return try {
            val where = SystemConfigModel()
            where.configKey = key
            query(where)?.takeIf { it.isNotEmpty() }?.get(0)
        } catch (e: Exception) {
            null
        }
    }

    fun findByKeys(keys: List<String>): List<SystemConfigModel>? {
        // 单引号转义，避免拼接 SQL 被注入
        val inClause = keys.joinToString(",") { "'${it.replace("'", "''")}'" }
        return query("select * from tb_system_config where configKey in ($inClause)")
    }

    /**
     * Unlike saveOrUpdate, this leaves updateTime as the caller set it, and it still marks the row
     * NO_SYNC and not deleted.
     */
    fun saveWithoutSync(model: SystemConfigModel) {
        val where = SystemConfigModel()
        where.configKey = model.configKey
        val exists = query(where)
        if (exists != null && exists.isNotEmpty()) {
            model.state = SyncState.NO_SYNC.value
            model.deleteState = DeleteState.DEFAULT.value
            update(model, where)
        } else {
            model.state = SyncState.NO_SYNC.value
            model.deleteState = DeleteState.DEFAULT.value
            insert(model)
        }
    }

    /**
     * Keys read one at a time with findByKey fall back to a fixed default when their row is
     * missing. Keys read in the batch further down leave their preferences untouched when absent.
     */
    fun applyConfigToPrefs() {
        // With no row, the default "1" sets clock success to true. Any content other than exactly
        // "1" sets it to false.
        val clockPrompt = findByKey("target_clock_prompt")?.configContent ?: "1"
        SpManager.setClockSuccess(clockPrompt == "1")

        val wechatPrompt = findByKey("wechat_remind_prompt")?.configContent ?: "0"
        SpManager.setWecartRemindSuccess(wechatPrompt == "1")

        // 日历月视图背景
        val monthViewBg = findByKey("default_month_view_bg")?.configContent ?: ""
        SpManager.setMonthViewBgInSetting(monthViewBg)

        val monthFontSize = findByKey("month_fontsize")?.configContent ?: "0"
        SpManager.setMonthViewFontSizeConfig(monthFontSize)

        val weekState = findByKey("month_show_week")?.configContent ?: "1"
        SpManager.setMonthShowWeek(weekState)

        val delLineState = findByKey("month_show_deleteline")?.configContent ?: "1"
        SpManager.setMonthShowDelLine(delLineState)

        // 初始化筛选项
        val scheduleDisplay = findByKey("month_schedule")?.configContent ?: "1"
        val targetDisplay = findByKey("month_target")?.configContent ?: "0"
        val birthdayDisplay = findByKey("month_birthday")?.configContent ?: "1"
        val lunarDisplay = findByKey("month_lunar")?.configContent ?: "0"
        val effectDisplay = findByKey("month_click_effects")?.configContent ?: "1"
        val completedDisplay = findByKey("month_finishedlisting")?.configContent ?: "1"
        val todoDisplay = findByKey("month_showtodo")?.configContent ?: "1"
        val memoDisplay = findByKey("month_show_note_diary")?.configContent ?: "1"
        val courseDisplay = findByKey("month_display_course")?.configContent ?: "1"
        // Each enabled flag adds its fixed index followed by a comma. Index 7 is never added. With
        // every default in place, the text is "0,2,4,5,6,8,9" after the trailing comma is cut off.
        val filterText = buildString {
            if (scheduleDisplay == "1") append("0,")
            if (targetDisplay == "1") append("1,")
            if (birthdayDisplay == "1") append("2,")
            if (lunarDisplay == "1") append("3,")
            if (effectDisplay == "1") append("4,")
            if (completedDisplay == "1") append("5,")
            if (todoDisplay == "1") append("6,")
            if (memoDisplay == "1") append("8,")
            if (courseDisplay == "1") append("9,")
        }.let {
            // When every flag is off, the string is empty and is stored as is.
            if (it.endsWith(",")) it.take(it.length - 1) else it
        }
        SpManager.setMonthViewFilter(filterText)

        // 设置事项排序
        val listingSort = findByKey("listing_sort_sync")?.configContent ?: "0"
        // The content is parsed with toInt, so it must be a whole-number string.
        SpManager.setCommonInt("listing_sort_sync", listingSort.toInt())

        // 日历月视图中打卡
        val punchDisplay = findByKey("calendar_display_punch")?.configContent ?: "1"
        SpManager.commonSetBool("calendar_display_punch", punchDisplay == "1")

        // 主页日程过滤条件
        val homeScheduleBirthday = findByKey("schedule_birthday")?.configContent ?: "0"
        val homeScheduleDiary = findByKey("schedule_diary")?.configContent ?: "0"
        val homeScheduleDisplayCourse = findByKey("calendar_display_course")?.configContent ?: "0"
        // Example: birthday "1", diary "0" and course "1" give "0,12". The defaults are all "0",
        // which gives an empty string.
        val homeScheduleText = buildString {
            if (homeScheduleBirthday == "1") append("0,")
            if (homeScheduleDiary == "1") append("1,")
            if (homeScheduleDisplayCourse == "1") append("12,")
        }.let {
            if (it.endsWith(",")) it.take(it.length - 1) else it
        }
        SpManager.setHomeScheduleSetting(homeScheduleText)

        // 事项延期默认处理
        val listingPutOff =
            findByKey("ListingSetting_AutoPutOff")?.configContent ?: "0"
        SpManager.commonSetBool("key_default_putoff", listingPutOff == "1")

        // 推送通道：仅华为设备按配置切换
        val push_state = findByKey("push_path")?.configContent
        // The current path is "local" when alwaysEnabled() is false and "remote" otherwise, and it
        // is compared with the stored value as text.
        val curState = if(!AlarmReminderHelper.alwaysEnabled()) "local" else "remote"
        // The switch is applied only when the brand string is exactly "huawei", the stored value
        // is not blank and it differs from the current path. uploadToServer = false keeps the
        // change from being sent back.
        if (!push_state.isNullOrBlank() && DeviceBrand.INSTANCE.getBrand() == "huawei"){
            if (push_state != curState){
                AlarmReminderHelper.applyPushPath(push_state,uploadToServer = false)
            }
        }

        // 系统交互音
        val interSound = findByKey("system_interactive_sound")?.configContent ?: "1"
        SpManager.setInterActionSoundOpen(interSound=="1")
        // 系统触觉振动
        val interVibration = findByKey("system_tactile_vibration")?.configContent ?: "1"
        SpManager.setInterActionVibOpen(interVibration=="1")
        // 日程纪念日
        val scheduleAnniversary = findByKey("schedule_anniversary")?.configContent ?: "1"
        SpManager.commonSetBool("schedule_anniversary", scheduleAnniversary == "1")
        // 月视图纪念日
        val monthViewAnniversary = findByKey("month_anniversary")?.configContent ?: "1"
        SpManager.commonSetBool("month_anniversary", monthViewAnniversary == "1")

        //查询一堆keys
        val listKey =  listOf("tomato_fullscreen_open", "tomato_rest_timelength",
            "tomato_focus_finished_open",
            "tomato_rest_finished_open",
            "class_remind_time",
            "constant_reminder",
            "month_display_memo",
            "listing_display_memo",
            "sticker_guide",
            "daily_remind",
            "other_calendar_push",
            "googleLabel",
            "outlookLabel")
        // All listed keys are fetched in one query. Each returned row is matched in the when
        // below, and each listed key has a branch.
        val findByKeys = findByKeys(listKey)
        findByKeys?.let {
            it.forEach {configModel->
                configModel.configKey?.let { key ->
                    when(key){

                        "tomato_fullscreen_open"-> SpManager.setChenjinModelOpen(configModel.configContent == "1",false)
                        "constant_reminder"-> SpManager.setConstantRemindState(configModel.configContent == "1",false)
                        "daily_remind"-> {
                            // Eight stored values are compared with the JSON, and the weekday list
                            // is compared in the final test. If any of them differs, all nine are
                            // rewritten and notifications are rescheduled once. Example: the
                            // stored remind time 1 is "08:00" and the JSON has "07:30", so
                            // everything is rewritten.
                            var changed = false
                            try {
                                // A null content skips this block entirely. Invalid JSON is caught
                                // below, and nothing is written.
                                configModel.configContent?.let {
                                    val json = JSONObject(it)
                                    // Missing JSON fields take the defaults given here, so a
                                    // content of "{}" compares the current preferences with these
                                    // defaults.
                                    val remindSwitch = json.optInt("remindSwitch", 1)
                                    val remindTask1 = json.optString("remindTask1", "0,-1")
                                    val skipRemind = json.optInt("skipRemind", 0)
                                    val remindTask2 = json.optString("remindTask2", "0,1,-1")
                                    val repeatDay = json.optString("repeatDay", "1,2,3,4,5,6,7")
                                    val remindTask3 = json.optString("remindTask3", "0,1,-1")
                                    val remindTime1 = json.optString("remindTime1", "08:00")
                                    val remindTime2 = json.optString("remindTime2", "20:00")
                                    val remindTime3 = json.optString("remindTime3", "")


                                    if (SpManager.getDayPushState() != (remindSwitch == 1)){
                                        changed = true
                                    }
                                    if (SpManager.getDayPushHolidaySkip() != (skipRemind == 1)){
                                        changed = true
                                    }
                                    if (SpManager.getDayPushRemind1() != remindTime1){
                                        changed = true
                                    }
                                    if (SpManager.getDayPushRemind2() != remindTime2){
                                        changed = true
                                    }
                                    if (SpManager.getDayPushRemind3() != remindTime3){
                                        changed = true
                                    }

                                    if (SpManager.getDayPushTask1() != remindTask1){
                                        changed = true
                                    }
                                    if (SpManager.getDayPushTask2() != remindTask2){
                                        changed = true
                                    }
                                    if (SpManager.getDayPushTask3() != remindTask3){
                                        changed = true
                                    }

                                    if ( SpManager.getDayPushWeekDayState() != repeatDay || changed){
                                        SpManager.setDayPushState(remindSwitch == 1, false)
                                        SpManager.setDayPushHolidaySkip(skipRemind == 1, false)
                                        SpManager.setDayPushRemind1(remindTime1, false)
                                        SpManager.setDayPushRemind2(remindTime2, false)
                                        SpManager.setDayPushRemind3(remindTime3, false)

                                        SpManager.setDayPushTask1(remindTask1, false)
                                        SpManager.setDayPushTask2(remindTask2, false)
                                        SpManager.setDayPushTask3(remindTask3, false)
                                        // The weekday text is split on commas. Example:
                                        // "1,2,3,4,5,6,7" becomes a list of seven strings.
                                        SpManager.setDayPushWeekDayState(repeatDay.split(",").toMutableList(), false)
                                        CalendarStatisticsUtil.rescheduleNotifyTask()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.log("daily_remind","解析失败${Unit}")
                            }
                        }
                        "class_remind_time"-> SpManager.setClassRemindTime(configModel.configContent?.toIntOrNull() ?:5,false)
                        "listing_display_memo"-> SpManager.setShowScheduleMemoState(configModel.configContent =="1",false)
                        "googleLabel","outlookLabel"->{
                            // The expected content is a JSON object that maps each title to an
                            // array of strings. Example: {"Work":["a","b"]} gives Work → [a, b]. A
                            // value that is not an array gives an empty list.
                            val labelButton = mutableMapOf<String, List<String>>()
                            try {
                                val facilityObject = JSONObject(configModel.configContent)
                                val iterator = facilityObject.keys()
                                while (iterator.hasNext()) {
                                    val itemTitle = iterator.next()
                                    val labelObject = facilityObject.optJSONArray(itemTitle)
                                    val labelList = mutableListOf<String>()
                                    labelObject?.let {
                                        for (i in 0 until it.length()) {
                                            labelList.add(it.optString(i))
                                        }
                                    }
                                    // If parsing fails partway through, the entries read before
                                    // the failure stay in the map and are still applied.
                                    labelButton[itemTitle] = labelList
                                }
                            } catch (ex: Exception) {
                                Log.i("更新标签", "解析异常 ${ex.localizedMessage}")
                            }

                            if (labelButton.isNotEmpty()){
                                // The same branch serves both keys, and the key chooses the
                                // calendar type.
                                val type = if (configModel.configKey == "googleLabel") CalendarType.GOOGLE else CalendarType.OUTLOOK
                                // Label states are pushed on a background thread, so they may be
                                // applied after applyConfigToPrefs returns.
                                ThreadUtils.runInBackground {
                                    initLabelStates(labelButton,type)
                                }
                            }
                        }
                        "month_display_memo"-> SpManager.setShowViewMemoState(configModel.configContent =="1",false)
                        "tomato_rest_timelength"-> SpManager.setPomodoroRestTime(configModel.configContent?.toIntOrNull() ?:300,false)
                        "tomato_rest_finished_open"-> SpManager.setRestEndBellModelOpen(configModel.configContent =="1",false)
                        "other_calendar_push"-> SpManager.setOtherCalendarPush(configModel.configContent =="1",false)
                        "tomato_focus_finished_open"-> SpManager.setEndBellModelOpen(configModel.configContent =="1",false)
                        "sticker_guide"-> SpManager.setShowStickGuideState(configModel.configContent !="1",false)

                    }
                }
            }
        }

        val findByKey = findByKey("tabbar_setting")
        val tabSettingJson = findByKey?.configContent
        // A missing or empty setting and a parse failure both yield an empty list, and then the
        // stored tab setting is left unchanged.
        val tabsBean = if (tabSettingJson.isNullOrEmpty()) {
            emptyList()
        } else {
            try {
                TabSet.getTabsBean(tabSettingJson)
            } catch (e: Exception) {
                mutableListOf()
            }
        }
        try {
            if (tabsBean.isNotEmpty()) {
                val tabList = mutableListOf<TabSet>()
                // If one tab has no matching TabSetTrans, the exception is caught below and none
                // of the tabs are stored.
                tabsBean.forEach {
                    // 按 configName 匹配后替换为对应的 code，找不到时抛出异常
                    val trans = TabSet.TabSetTrans.values().first { trans ->
                        trans.configName==it.typeStr
                    }.code
                    // Each tab's typeStr is changed in place from its config name to its code
                    // before the list is serialized.
                    it.typeStr = trans
                    tabList.add(it)
                }
                val tabArray = GsonUtils.toJson(tabList)
                // The whole list is stored as one JSON string, replacing the previous tab setting.
                SpManager.setBottomTabSetInfo(tabArray)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * A callback shared by every initLabelState call, which ignores whatever result comes
         * back.
         */
        private val noOpResultCallback: (Result<Any?>) -> Unit = {}

        /**
         * Makes one initLabelState call per title, passing that title's label list. When
         * getOtherCalendarApi returns null, the safe call skips it without raising an error.
         */
        private fun initLabelStates(configMap: Map<String, List<String>>,
                                    type: CalendarType,) {

            configMap.forEach { (key, value) ->
                CoreServiceManager.getOtherCalendarApi()?.initLabelState(key,type,value,noOpResultCallback)
            }
        }
    }
}
