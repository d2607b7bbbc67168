package com.calsavik.calendartime

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/** Small app-wide settings kept apart from SpManager: skin, chosen tag filter, recent custom reminders, sync version, one-time flags. */
object CalendarPrefs {
    private val sp: SharedPreferences get() = AppContextHolder.getContext().getSharedPreferences("calendar_prefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    private fun str(key: String) = sp.getString(key, "") ?: ""
    private fun put(key: String, value: String) = sp.edit().putString(key, value).apply()
    private fun flag(key: String) = sp.getBoolean(key, false)
    private fun setFlag(key: String) = sp.edit().putBoolean(key, true).apply()
    private fun list(key: String): MutableList<String> = str(key).split(',').filter { it.isNotEmpty() }.toMutableList()

    /** addTimes of schedules the app moved to the recycle bin by itself (kept there longer). */
    fun getAutoRecycledScheduleAddTimes(): MutableList<String> = list("auto_recycled_schedule_add_times")
    fun removeAutoRecycledScheduleAddTime(addTime: String?) =
        put("auto_recycled_schedule_add_times", getAutoRecycledScheduleAddTimes().filter { it != addTime }.joinToString(","))

    fun getUserSkin(): String = str("user_skin")
    fun setUserSkin(name: String) = put("user_skin", name)

    /** The tag filter chosen on the schedule home (all tags when none was saved). */
    fun getScheduleMainUserChooseTag(): ScheduleFilter =
        str("schedule_main_user_choose_tag").takeIf { it.isNotEmpty() }?.let { runCatching { gson.fromJson(it, ScheduleFilter::class.java) }.getOrNull() } ?: ScheduleFilter()
    fun setScheduleMainUserChooseTag(tag: ScheduleFilter) = put("schedule_main_user_choose_tag", gson.toJson(tag))

    fun getCustomRemindAllDay(): MutableList<String> = list("custom_remind_all_day")
    fun setCustomRemindAllDay(values: List<String>) = put("custom_remind_all_day", values.joinToString(","))
    fun getCustomRemindHalfDay(): MutableList<String> = list("custom_remind_half_day")
    fun setCustomRemindHalfDay(values: List<String>) = put("custom_remind_half_day", values.joinToString(","))

    fun setUserToken(token: String) = put("user_token", token)
    fun getSyncVersion(): String = str("sync_version")
    fun setSyncVersion(version: String) = put("sync_version", version)

    fun isSpMigrated(): Boolean = flag("sp_migrated")
    fun setSpMigrated() = setFlag("sp_migrated")
    val isForceUpdateV21: Boolean get() = flag("force_update_v21")
    fun setForceUpdateV21() = setFlag("force_update_v21")
    val isForceUpdateV27: Boolean get() = flag("force_update_v27")
    fun setForceUpdateV27() = setFlag("force_update_v27")

    /** After the user data are cleared: views reload their skin and settings from the (now reset) preferences. */
    fun refresh() = org.greenrobot.eventbus.EventBus.getDefault().post(SkinChangeEvent())
}
