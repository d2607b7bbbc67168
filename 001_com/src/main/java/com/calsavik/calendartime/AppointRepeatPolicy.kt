/*
 * Decides how "appoint" (specific-date) custom repeats change a ScheduleModel. One shared Gson
 * parses the model's customRepeatString. A repeat counts as appoint only when it is CUSTOM with
 * the Appoint custom type, and then its end date is suppressed or cleared. pruneAppointDates
 * rewrites the JSON to drop listed dates on or after a target day. Days are compared at midnight
 * in the device's default zone.
 */
package com.calsavik.calendartime

import com.google.gson.Gson
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * 指定日期重复规则。
 */
internal object AppointRepeatPolicy {
    private val gson: Gson = Gson()

    /**
     * Blank, null or unparseable JSON all give null instead of throwing.
     */
    fun getCustomRepeatType(customRepeatString: String?): String? {
        if (customRepeatString.isNullOrBlank()) return null
        return runCatching {
            gson.fromJson(customRepeatString, CustomRepeateBean::class.java)?.customRepeatType
        }.getOrNull()
    }

    /**
     * Both checks must hold, so a null repeatType, or the Appoint type string under a non-CUSTOM
     * repeat, gives false.
     */
    fun isAppointType(repeatType: Int?, customRepeatType: String?): Boolean {
        val appointCustomType = CustomRepeateBean.RepeatType.Appoint.typeInt.toString()
        return repeatType == RepeatType.CUSTOM.value &&
            customRepeatType == appointCustomType
    }

    fun isAppointRepeat(model: ScheduleModel): Boolean {
        return isAppointType(model.repeatType, getCustomRepeatType(model.customRepeatString))
    }

    /**
     * A caller that has already parsed the custom type can pass it here and skip a second JSON
     * parse. A stored end date of 0 counts as no end.
     */
    fun getRepeatEndDate(
        model: ScheduleModel,
        cachedCustomRepeatType: String? = getCustomRepeatType(model.customRepeatString)
    ): Long? {
        if (isAppointType(model.repeatType, cachedCustomRepeatType)) {
            // 指定日期重复不返回结束日期。
            return null
        }
        if (model.notEnd == NotEndType.HAS_END.value) {
            return model.endRepeatDate?.takeIf { it != 0L }
        }
        return null
    }

    /**
     * Only changes appoint repeats, marking them endless with no end date so getRepeatEndDate has
     * nothing to return.
     */
    fun clearRepeatEnd(model: ScheduleModel) {
        if (!isAppointRepeat(model)) return
        model.endRepeatDate = null
        model.notEnd = NotEndType.NO_END.value
    }

    /**
     * Compares calendar days, not instants: a 23:00 begin is before a 01:00 target on the next
     * day, but not before 20:00 the same day. A null beginTime gives false.
     */
    fun isBeginBefore(model: ScheduleModel, targetTime: Long): Boolean {
        val beginTime = model.beginTime ?: return false
        return startOfDayMillis(beginTime) < startOfDayMillis(targetTime)
    }

    /**
     * Returns true for any appoint repeat, even when nothing was removed. Returns false when the
     * JSON fails to parse or the repeat is not appoint.
     */
    fun pruneAppointDates(model: ScheduleModel, targetTime: Long): Boolean {
        val appointRepeat = runCatching {
            gson.fromJson(model.customRepeatString, CustomRepeateBean::class.java)
        }.getOrNull() ?: return false
        if (!isAppointType(model.repeatType, appointRepeat.customRepeatType)) return false

        val targetDay = startOfDayMillis(targetTime)
        val oldDates = appointRepeat.appoint.content
        val newDates = oldDates.mapNotNull { dateString ->
            val dateTime = parseTimestamp(dateString) ?: return@mapNotNull dateString
            val zoned = convertToZoneMillis(dateTime, model.timeZoneName)
            val zonedDay = startOfDayMillis(zoned)
            // 按天比较，目标日当天及之后的日期移除。
            if (zonedDay >= targetDay) null else dateString
        }
        // The list is unchanged, so the stored JSON is left as it was.
        if (newDates == oldDates) return true

        appointRepeat.appoint = appointRepeat.appoint.copy(content = newDates)
        model.customRepeatString = gson.toJson(appointRepeat)
        return true
    }

    private fun startOfDayMillis(timestamp: Long): Long {
        return DateTime(timestamp).withTimeAtStartOfDay().millis
    }

    /**
     * Reads the wall-clock fields in the given zone and rebuilds them in the default zone, so
     * 09:00 there becomes 09:00 here. An unknown zone ID, or a local time that does not exist,
     * falls back to the input.
     */
    private fun convertToZoneMillis(timestamp: Long, zoneId: String?): Long {
        if (zoneId.isNullOrEmpty() || zoneId == TimeZone.getDefault().id) return timestamp
        return runCatching {
            val dateTime = DateTime(timestamp, DateTimeZone.forID(zoneId))
            DateTime(
                dateTime.year,
                dateTime.monthOfYear,
                dateTime.dayOfMonth,
                dateTime.hourOfDay,
                dateTime.minuteOfHour,
                dateTime.secondOfMinute,
                dateTime.millisOfSecond,
                DateTimeZone.getDefault()
            ).millis
        }.getOrDefault(timestamp)
    }

    /**
     * Values outside the accepted range give null, just like non-numeric text.
     */
    private fun parseTimestamp(value: String?): Long? {
        val timestamp = value?.trim()?.toLongOrNull() ?: return null
        return timestamp.takeIf { it in 0..4_102_444_800_000L }
    }
}
