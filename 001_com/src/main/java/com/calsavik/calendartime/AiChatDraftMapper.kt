/*
 * Converts AI chat card drafts into ScheduleModel or UncomingScheduleModel objects, filling fields
 * the draft leaves out with fixed defaults and with stored preferences from SpManager. A scheduled
 * draft needs start and end times that parseDateTime can read, either from one of several date
 * patterns or from a numeric timestamp. To-do drafts ignore times and get today's all-day range
 * instead. Reminders travel as comma-separated ids: mergeRemindDescriptions turns preset labels
 * into ids, and applyReminder splits ids back into preset labels and custom ids on the model.
 * overrideDraft writes user edits into a draft copy with formatDateTime, so toScheduleModel can
 * read the result again.
 */
package com.calsavik.calendartime

import com.calsavik.calendartime.data.ZHttpAiSchedule
import com.calsavik.calendartime.flutter.api.AiChatCardDraft
import com.calsavik.calendartime.flutter.api.AiChatCardKind
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 将 AI 生成的卡片草稿映射为现有日程模型并应用默认值。
 */
object AiChatDraftMapper {

    /**
     * Applied by toScheduleModel whenever the draft has no allDayRemindTime.
     */
    const val DEFAULT_ALL_DAY_REMIND_TIME = "09:00"

    /**
     * Order matters because parse reads from the start of the text and may ignore trailing text:
     * seconds patterns come before minute patterns, and date-only patterns come last, so a longer
     * value is not cut short by a shorter pattern.
     */
    private val DATE_PATTERNS = listOf(
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd HH:mm",
        "yyyy/MM/dd HH:mm:ss",
        "yyyy/MM/dd HH:mm",
        "yyyy-MM-dd",
        "yyyy/MM/dd"
    )

    /**
     * Splits the comma-separated ids and keeps only those valid for the model's all-day mode.
     * Example with allDay 0 and "1002_0_0_5,1000_1_9_0,1002_0_0_10": the preset id becomes the
     * label "提前5分钟", the all-day id 1000_1_9_0 is dropped, and 1002_0_0_10 stays as a custom id,
     * so remind ends up as 1.
     */
    private fun applyReminder(description:String?,model: ScheduleModel) {
        val allowIds: MutableList<String> = (description ?: "").split(",").filter { it.isNotBlank() }.toMutableList()
        val reminds = mutableListOf<String>()
        val reminderOptions = if (model.allDay == 1) {
            mapOf(
                "1000_0_9_0" to "当天",
                "1000_1_9_0" to "提前1天",
                "1000_2_9_0" to "提前2天",
                "1000_3_9_0" to "提前3天",
                "1000_5_9_0" to "提前5天",
                "1001_1_9_0" to "提前1周"
            )
        } else {
            mapOf(
                "1002_0_0_0" to "准时",
                "1002_0_0_5" to "提前5分钟",
                "1002_0_0_30" to "提前30分钟",
                "1002_0_1_0" to "提前1小时",
                "1002_1_0_0" to "提前1天",
                "1002_2_0_0" to "提前2天"
            )
        }
        // 预设提醒转为文字后移出自定义列表，与全天状态不匹配的提醒也一并移除
        allowIds.removeAll {
            // The predicate also records each matched label, so labels keep the order of the input
            // ids.
            val remindTime = reminderOptions[it]
            if (remindTime!=null){
                reminds.add(remindTime)
            }

            remindTime!=null  ||
                    (model.allDay==1&&it.startsWith("1002_")) ||
                    (model.allDay!=1&&(it.startsWith("1000_")||it.startsWith("1001_")))

        }

        // A null or empty description gives remind 0 and two empty strings.
        model.remind = if (reminds.isEmpty() && allowIds.isEmpty()) 0 else 1
        model.remindTypeString = reminds.joinToString(",")
        model.selectedCustomRemindTypeString = allowIds.joinToString(",")
    }

    /**
     * Works the other way from applyReminder: labels in fixedDescription become ids, and unknown
     * entries pass through unchanged. Custom ids are appended after them and duplicates are kept.
     * For example, with allDay false, "准时,提前1小时" and "1002_0_0_10" give
     * "1002_0_0_0,1002_0_1_0,1002_0_0_10".
     */
    fun mergeRemindDescriptions(fixedDescription:String,custom:String,allDay: Boolean):String{
        val reminderOptions = if (allDay) {
            mapOf(
                "当天" to "1000_0_9_0",
                "当天(09:00)" to "1000_0_9_0",
                "提前1天" to "1000_1_9_0",
                "提前1天(09:00)" to "1000_1_9_0",
                "提前2天" to "1000_2_9_0",
                "提前2天(09:00)" to "1000_2_9_0",
                "提前3天" to "1000_3_9_0",
                "提前3天(09:00)" to "1000_3_9_0",
                "提前5天" to "1000_5_9_0",
                "提前5天(09:00)" to "1000_5_9_0",
                "提前1周" to "1001_1_9_0",
                "提前1周(09:00)" to "1001_1_9_0"
            )
        } else {
            mapOf(
                "准时" to "1002_0_0_0",
                "提前5分钟" to "1002_0_0_5",
                "提前30分钟" to "1002_0_0_30",
                "提前1小时" to "1002_0_1_0",
                "提前1天" to "1002_1_0_0",
                "提前2天" to "1002_2_0_0"
            )
        }

        val normalizedFixed = fixedDescription.split(",")
            .filter { it.isNotBlank() }
            .map { reminderOptions[it] ?: it }
        val normalizedCustom = custom.split(",").filter { it.isNotBlank() }
        return (normalizedFixed + normalizedCustom).joinToString(",")
    }

    /**
     * Output has minute precision and matches the second DATE_PATTERNS entry, so parseDateTime
     * reads it back with seconds dropped.
     */
    fun formatDateTime(timeMillis: Long): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }
        return formatter.format(Date(timeMillis))
    }

    fun parseDateTime(value: String?): Long? {
        if (value.isNullOrBlank()) {
            return null
        }
        // Non-lenient parsing rejects out-of-range fields such as month 13, so that pattern fails
        // and the next one is tried.
        for (pattern in DATE_PATTERNS) {
            val formatter = SimpleDateFormat(pattern, Locale.getDefault()).apply {
                isLenient = false
                timeZone = TimeZone.getDefault()
            }
            runCatching {
                formatter.parse(value)?.time
            }.getOrNull()?.let {
                return it
            }
        }
        // Reached only when no pattern matched, for example for a bare digit string.
        val numeric = value.toLongOrNull()
        // A ten-digit value such as 1700000000 counts as seconds and becomes 1700000000000.
        // Thirteen-digit millisecond values, zero and negatives are returned unchanged.
        if (numeric != null) {
            // 支持秒级时间戳，统一转换为毫秒
            return if (numeric in 1..9_999_999_999L) numeric * 1000 else numeric
        }
        return null
    }

    fun formatCycleJson(json: String?): String {
        return CycleJsonConverter.toCustomRepeatString(json)
    }

    /**
     * Returns "" when the id is blank, when the DAO returns null, or when no tag's addTime
     * matches.
     */
    fun resolveClassName(scheduleTypeId: String?): String {
        if (scheduleTypeId.isNullOrBlank()) {
            return ""
        }
        return DaoProvider.scheduleTagTypeDao.allTags()
            ?.firstOrNull { it.addTime == scheduleTypeId }
            ?.className
            .orEmpty()
    }

    /**
     * A draft id is trusted only if some tag has it as addTime. Otherwise the lookup falls back to
     * the class name, where "默认" counts as none. Returns "" when nothing resolves.
     */
    private fun resolveScheduleTypeId(draft: AiChatCardDraft): String {
        val tagTypes = DaoProvider.scheduleTagTypeDao.allTags().orEmpty()
        val scheduleTypeId = draft.scheduleTypeId
        if (!scheduleTypeId.isNullOrBlank() && tagTypes.any { it.addTime == scheduleTypeId }) {
            return scheduleTypeId
        }

        val scheduleType = draft.scheduleType.takeIf { it != "默认" }
        if (scheduleType.isNullOrBlank()) {
            return ""
        }
        return tagTypes.firstOrNull { it.className == scheduleType }?.addTime.orEmpty()
    }

    fun toScheduleModel(draft: AiChatCardDraft, addTime: Long): ScheduleModel? {
        // Either time missing or unreadable means no model is produced.
        val beginTime = parseDateTime(draft.trueStartTime) ?: return null
        val endTime = parseDateTime(draft.trueEndTime) ?: return null

        val model = ScheduleModel().apply {
            this.addTime = addTime
            listingContent = draft.title
            listingNote = draft.remarks.orEmpty()
            priorityType = toPriority(draft.importance)
            allDay = if (draft.isAllDay == "1") 1 else 0
            // When the draft says nothing, the stored constant-remind preference decides.
            longRemind = when (draft.longRemind) {
                true -> 1
                false -> 0
                null -> if (SpManager.getConstantRemindState()) 1 else 0
            }
            this.beginTime = beginTime
            this.endTime = endTime
            showBeginDate = beginTime
            showEndDate = endTime
            oriBeginTime = beginTime
            oriEndTime = endTime
            endRepeatDate = parseDateTime(draft.finalEndTime)
            // With no parsed finalEndTime, the repeat is marked as never ending.
            notEnd = if ((endRepeatDate ?: 0L) > 0L) 0 else 1
            repeatType = draft.strCycle?.toIntOrNull() ?: RepeatType.NONE.value
            // An explicit custom string wins, and only otherwise is jsonCycleJson converted.
            customRepeatString = draft.customRepeatString?.takeIf { it.isNotEmpty() }
                ?: formatCycleJson(draft.jsonCycleJson)
            // A custom repeat type with no rule text falls back to no repeat.
            if (repeatType == RepeatType.CUSTOM.value && customRepeatString.isNullOrEmpty()) {
                repeatType = RepeatType.NONE.value
            }
            // Computed only after repeatType is final, so the text matches any downgrade.
            repeatText = getRepeatTextStr()
            // Set only when the stored default is on and repeatType equals 10.
            autoPutOff = if (SpManager.getCommonBool("key_default_putoff") && repeatType == 10) 1 else 0
            bellString = "LovelyDays-16s"
            bellType = "mp3"
            role = ScheduleTagTypeDao.TagRole.CREATE.value
            isShared = "0"
            timeZoneName = TimeZone.getDefault().id
            fixedTime = 1
            createTime = System.currentTimeMillis()
            // className receives the tag's addTime id, not its display name, and monthBackground
            // is derived from that id.
            className = resolveScheduleTypeId(draft)
            monthBackground = ZHttpAiSchedule.getMonthBgByTagClassName(className.orEmpty())
        }

        // Must run after the apply block, because applyReminder reads model.allDay.
        applyReminder(draft.remindTime,model)
        model.allDayRemindTime = draft.allDayRemindTime ?: DEFAULT_ALL_DAY_REMIND_TIME

        return model
    }

    /**
     * Uses only the title, remarks, importance and tag from the draft. The item spans today from
     * the current clock, as all-day with no reminder and repeatType 10.
     */
    fun toUncomingScheduleModel(draft: AiChatCardDraft, addTime: Long): UncomingScheduleModel {
        val now = System.currentTimeMillis()
        return UncomingScheduleModel().apply {
            this.addTime = addTime
            listingContent = draft.title
            listingNote = draft.remarks.orEmpty()
            priorityType = toPriority(draft.importance)
            beginTime = TimeUtils.getStartOfDay(now)
            endTime = TimeUtils.getEndOfDay(now)
            showBeginDate = beginTime
            showEndDate = endTime
            allDay = 1
            remind = 0
            repeatType = 10
            repeatText = "无"
            customRepeatString = ""
            endRepeatDate = 0
            notEnd = 1
            bellString = "LovelyDays-16s"
            bellType = "mp3"
            role = ScheduleTagTypeDao.TagRole.CREATE.value
            isShared = "0"
            timeZoneName = TimeZone.getDefault().id
            fixedTime = 1
            createTime = System.currentTimeMillis()
            className = resolveScheduleTypeId(draft)
            monthBackground = ZHttpAiSchedule.getMonthBgByTagClassName(className.orEmpty())
        }
    }

    /**
     * A null importance gives 4000, and values outside the range are clamped: 4005 becomes 4003
     * and 3999 becomes 4000.
     */
    private fun toPriority(importance: Long?): Int {
        val raw = importance?.toInt() ?: 4000
        return raw.coerceIn(4000, 4003)
    }

    /**
     * For a to-do, the schedule-only fields become null while isAllDay is still written. An
     * endRepeatDate of zero or less gives a null finalEndTime, which toScheduleModel turns into
     * notEnd 1. Times are stored at minute precision.
     */
    fun overrideDraft(
        draft:AiChatCardDraft,
        beginTime:Long,
        endTime:Long,
        allDay:Boolean,
        todo:Boolean,
        remindTime:String,
        repeatType:Int,
        customRepeat:String,
        endRepeatDate:Long,
        longRemind: Boolean?,
        allDayRemindTime: String?): AiChatCardDraft {
        return draft.copy(
            kind = if (todo) AiChatCardKind.TODO else AiChatCardKind.SCHEDULE,
            trueStartTime = if (todo) null else formatDateTime(beginTime),
            trueEndTime = if (todo) null else formatDateTime(endTime),
            remindTime = if (todo) null else remindTime,
            customRepeatString = if (todo) null else customRepeat,
            strCycle = if (todo) null else repeatType.toString(),
            isAllDay = if (allDay) "1" else "0",
            finalEndTime = if (todo || endRepeatDate <= 0) null else formatDateTime(endRepeatDate),
            longRemind = if (todo) null else longRemind,
            allDayRemindTime = if (todo) null else allDayRemindTime,
        )
    }
}
