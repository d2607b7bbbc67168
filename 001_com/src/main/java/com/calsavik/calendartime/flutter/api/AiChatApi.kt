package com.calsavik.calendartime.flutter.api

import io.flutter.plugin.common.BinaryMessenger

/** Error the AI chat host answers Dart with. */
class AiChatApiFlutterError(code: String, message: String? = null, details: Any? = null) : FlutterError(code, message, details)

/** Where the AI chat picks an image from. */
enum class AiChatImageSource { CAMERA, ALBUM }

/** A picked image: JPEG bytes and the file they were saved to. */
class AiChatPickedImage(val bytes: ByteArray, val path: String)

/** AI chat API of the Dart side: points balance and sign-out. */
class FlutterAiChatApi(private val binaryMessenger: BinaryMessenger) {
    fun updateAvailablePoints(points: Long, callback: (Result<Unit>) -> Unit) =
        Pigeon.call<Any?>(binaryMessenger, "FlutterAiChatApi", "updateAvailablePoints", listOf(points)) { callback(it.map { }) }

    fun onUserSignedOut(callback: (Result<Unit>) -> Unit) =
        Pigeon.call<Any?>(binaryMessenger, "FlutterAiChatApi", "onUserSignedOut", null) { callback(it.map { }) }
}

/** Kind of a card the AI proposes: a timed schedule or a to-do. */
enum class AiChatCardKind(val raw: Int) { SCHEDULE(0), TODO(1) }

/** Which part of a card the user edits natively. */
enum class AiChatCardEditAction(val raw: Int) { TIME(0), TAG(1), PRIORITY(2) }

/** Period a report covers. */
enum class AiChatReportType(val raw: Int) { DAY(0), WEEK(1), MONTH(2) }

/** A card the AI drafted from the chat; times as "yyyy-MM-dd HH:mm", tag by name or id. */
data class AiChatCardDraft(
    val cardId: String,
    val kind: AiChatCardKind,
    val title: String,
    val remarks: String? = null,
    val importance: Long? = null,
    val isAllDay: String? = null,
    val trueStartTime: String? = null,
    val trueEndTime: String? = null,
    val finalEndTime: String? = null,
    val strCycle: String? = null,
    val jsonCycleJson: String? = null,
    val customRepeatString: String? = null,
    val remindTime: String? = null,
    val allDayRemindTime: String? = null,
    val longRemind: Boolean? = null,
    val scheduleType: String? = null,
    val scheduleTypeId: String? = null,
    val scheduleTypeIcon: ByteArray? = null,
    val scheduleTypeColor: Long? = null,
    val subtasks: List<String> = emptyList(),
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(l: List<Any?>) = AiChatCardDraft(
            l[0] as String, l[1] as AiChatCardKind, l[2] as String, l[3] as String?, (l[4] as Number?)?.toLong(),
            l[5] as String?, l[6] as String?, l[7] as String?, l[8] as String?, l[9] as String?, l[10] as String?,
            l[11] as String?, l[12] as String?, l[13] as String?, l[14] as Boolean?, l[15] as String?, l[16] as String?,
            l[17] as ByteArray?, (l[18] as Number?)?.toLong(), (l[19] as List<String>?).orEmpty()
        )
    }

    fun toList(): List<Any?> = listOf(cardId, kind, title, remarks, importance, isAllDay, trueStartTime, trueEndTime,
        finalEndTime, strCycle, jsonCycleJson, customRepeatString, remindTime, allDayRemindTime, longRemind,
        scheduleType, scheduleTypeId, scheduleTypeIcon, scheduleTypeColor, subtasks)
}

/** Outcome of saving one card: the local id when it was written, else the message to show. */
data class AiChatSaveResult(val cardId: String, val success: Boolean, val localId: String?, val message: String?) {
    companion object {
        fun fromList(l: List<Any?>) = AiChatSaveResult(l[0] as String, l[1] as Boolean, l[2] as String?, l[3] as String?)
    }

    fun toList(): List<Any?> = listOf(cardId, success, localId, message)
}

/** A report the AI wrote, to be kept as a memo. */
data class AiChatMemoDraft(val title: String, val content: String) {
    companion object {
        fun fromList(l: List<Any?>) = AiChatMemoDraft(l[0] as String, l[1] as String)
    }

    fun toList(): List<Any?> = listOf(title, content)
}

data class AiChatMemoSaveResult(val success: Boolean, val message: String?) {
    companion object {
        fun fromList(l: List<Any?>) = AiChatMemoSaveResult(l[0] as Boolean, l[1] as String?)
    }

    fun toList(): List<Any?> = listOf(success, message)
}

/** One schedule of a report period as the AI reads it. */
data class AiChatReportSchedule(
    val content: String,
    val className: String,
    val beginTime: Long,
    val endTime: Long,
    val finishedDates: String,
    val location: String,
    val note: String,
    val done: Boolean,
    val repeating: Boolean,
) {
    companion object {
        fun fromList(l: List<Any?>) = AiChatReportSchedule(l[0] as String, l[1] as String, (l[2] as Number).toLong(),
            (l[3] as Number).toLong(), l[4] as String, l[5] as String, l[6] as String, l[7] as Boolean, l[8] as Boolean)
    }

    fun toList(): List<Any?> = listOf(content, className, beginTime, endTime, finishedDates, location, note, done, repeating)
}

/** The local data a report is written from: the first day of the period and its schedules. */
data class AiChatReportSource(val startDay: Long, val schedules: List<AiChatReportSchedule>, val todos: List<AiChatReportSchedule>) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(l: List<Any?>) = AiChatReportSource((l[0] as Number).toLong(), l[1] as List<AiChatReportSchedule>, l[2] as List<AiChatReportSchedule>)
    }

    fun toList(): List<Any?> = listOf(startDay, schedules, todos)
}

/** AI chat host API: Dart asks the app to pick images, edit, tag and save cards, and read or keep reports. */
interface AiChatHostApi {
    fun pickImage(source: AiChatImageSource, callback: (Result<AiChatPickedImage>) -> Unit)
    fun editCard(card: AiChatCardDraft, action: AiChatCardEditAction, callback: (Result<AiChatCardDraft>) -> Unit)
    fun resolveScheduleTags(cards: List<AiChatCardDraft>, callback: (Result<List<AiChatCardDraft>>) -> Unit)
    fun saveCards(cards: List<AiChatCardDraft>, callback: (Result<List<AiChatSaveResult>>) -> Unit)
    fun loadReportSource(type: AiChatReportType, callback: (Result<AiChatReportSource>) -> Unit)
    fun saveReportMemo(memo: AiChatMemoDraft, callback: (Result<AiChatMemoSaveResult>) -> Unit)
    fun getAvailablePoints(callback: (Result<Long>) -> Unit)

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun setUp(binaryMessenger: BinaryMessenger, api: AiChatHostApi?) {
            val n = "AiChatHostApi"
            Pigeon.handle(binaryMessenger, n, "pickImage", api) { a, args, reply -> a.pickImage(args[0] as AiChatImageSource, Pigeon.reply(reply)) }
            Pigeon.handle(binaryMessenger, n, "editCard", api) { a, args, reply -> a.editCard(args[0] as AiChatCardDraft, args[1] as AiChatCardEditAction, Pigeon.reply(reply)) }
            Pigeon.handle(binaryMessenger, n, "resolveScheduleTags", api) { a, args, reply -> a.resolveScheduleTags(args[0] as List<AiChatCardDraft>, Pigeon.reply(reply)) }
            Pigeon.handle(binaryMessenger, n, "saveCards", api) { a, args, reply -> a.saveCards(args[0] as List<AiChatCardDraft>, Pigeon.reply(reply)) }
            Pigeon.handle(binaryMessenger, n, "loadReportSource", api) { a, args, reply -> a.loadReportSource(args[0] as AiChatReportType, Pigeon.reply(reply)) }
            Pigeon.handle(binaryMessenger, n, "saveReportMemo", api) { a, args, reply -> a.saveReportMemo(args[0] as AiChatMemoDraft, Pigeon.reply(reply)) }
            Pigeon.handle(binaryMessenger, n, "getAvailablePoints", api) { a, _, reply -> a.getAvailablePoints(Pigeon.reply(reply)) }
        }
    }
}
