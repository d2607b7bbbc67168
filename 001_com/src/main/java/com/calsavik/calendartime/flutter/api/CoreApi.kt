package com.calsavik.calendartime.flutter.api

import io.flutter.plugin.common.BinaryMessenger

/** One event of a day's timeline, in minutes of the day, sent to Flutter for layout. */
data class PgTimelineEvent(
    val id: String,
    val eventType: PgEventType,
    val startMinute: Long,
    val endMinute: Long,
    val reminderTimes: List<Long>,
    val createTimeMs: Long,
    val dayIndex: Long? = null,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(l: List<Any?>) = PgTimelineEvent(l[0] as String, l[1] as PgEventType, (l[2] as Number).toLong(), (l[3] as Number).toLong(),
            (l[4] as List<Number>).map { it.toLong() }, (l[5] as Number).toLong(), (l[6] as Number?)?.toLong())
    }

    fun toList(): List<Any?> = listOf(id, eventType, startMinute, endMinute, reminderTimes, createTimeMs, dayIndex)
}

/** Column placement Flutter computed for one timeline event (columnSpan: how many side-by-side columns it covers). */
data class PgEventLayoutResult @JvmOverloads constructor(val eventId: String, val columnIndex: Long, val totalColumns: Long, val columnSpan: Long = 1) {
    companion object {
        fun fromList(l: List<Any?>) = PgEventLayoutResult(l[0] as String, (l[1] as Number).toLong(), (l[2] as Number).toLong(), (l.getOrNull(3) as Number?)?.toLong() ?: 1)
    }

    fun toList(): List<Any?> = listOf(eventId, columnIndex, totalColumns, columnSpan)
}

/** One analytics event for Flutter's uploader. */
data class AnalyticsEventRequest(val distinctId: String, val appKey: String, val event: String, val label: String) {
    companion object {
        fun fromList(l: List<Any?>) = AnalyticsEventRequest(l[0] as String, l[1] as String, l[2] as String, l[3] as String)
    }

    fun toList(): List<Any?> = listOf(distinctId, appKey, event, label)
}

/** Core host API (native side); it has no methods for Dart to call yet. */
interface CoreApi {
    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, api: CoreApi?) = Unit
    }
}

/** Core API of the Dart side: timeline layout and analytics upload. */
class FlutterCoreApi(private val binaryMessenger: BinaryMessenger) {
    fun computeEventLayout(events: List<PgTimelineEvent>, callback: (Result<List<PgEventLayoutResult>>) -> Unit) =
        Pigeon.call(binaryMessenger, "FlutterCoreApi", "computeEventLayout", listOf(events), callback)

    fun uploadAnalyticsEvent(request: AnalyticsEventRequest, callback: (Result<Unit>) -> Unit) =
        Pigeon.call<Any?>(binaryMessenger, "FlutterCoreApi", "uploadAnalyticsEvent", listOf(request)) { callback(it.map { }) }

    fun uploadPendingAnalyticsEvents(callback: (Result<Unit>) -> Unit) =
        Pigeon.call<Any?>(binaryMessenger, "FlutterCoreApi", "uploadPendingAnalyticsEvents", null) { callback(it.map { }) }
}
