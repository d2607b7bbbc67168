/*
 * Holds the machinery shared by the typed APIs: PigeonCodec turns the app's data classes and enums
 * into tagged values and back, and Pigeon opens one BasicMessageChannel per method under a common
 * prefix. Native-to-Dart calls go through Pigeon.call, which reads Dart's reply list.
 * Dart-to-native calls are served by handle and handleSync, which reply with a one-element list on
 * success or with the three-element list from wrapError on failure.
 */
package com.calsavik.calendartime.flutter.api

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** Error passed over a Pigeon channel: [code, message, details]. */
open class FlutterError(val code: String, override val message: String? = null, val details: Any? = null) : Throwable(message)
/**
 * These subclasses add only their type; each still goes out as [code, message, details].
 */
class CommonConfigApiFlutterError(code: String, message: String? = null, details: Any? = null) : FlutterError(code, message, details)
class CoreApiFlutterError(code: String, message: String? = null, details: Any? = null) : FlutterError(code, message, details)
class LocalStorageFlutterError(code: String, message: String? = null, details: Any? = null) : FlutterError(code, message, details)
class OtherCalendarError(code: String, message: String? = null, details: Any? = null) : FlutterError(code, message, details)
class UserApiFlutterError(code: String, message: String? = null, details: Any? = null) : FlutterError(code, message, details)
class UserBehaviorFlutterError(code: String, message: String? = null, details: Any? = null) : FlutterError(code, message, details)

/** Codec of every Pigeon data class and enum of the app's Flutter APIs (custom type tags from 129). */
internal object PigeonCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        // The type byte is signed in Kotlin, so tag 129 is read as -127; masking with 0xFF gives
        // back 129, so the comparison works.
        val tag = type.toInt() and 0xFF
        // Lower tags are the standard codec's own types, such as lists, maps, strings and numbers.
        if (tag < 129) return super.readValueOfType(type, buffer)
        // Each custom tag is followed by its body, read as an ordinary value: a number for enums
        // and a list for data classes.
        val v = readValue(buffer)
        val l = v as? List<Any?>
        return when (tag) {
            // Enums are matched by their raw field, and an unknown number or a body that is not a
            // number gives null rather than an error.
            129 -> (v as? Number)?.let { n -> PgEventType.values().firstOrNull { it.raw == n.toInt() } }
            130 -> (v as? Number)?.let { n -> CalendarType.values().firstOrNull { it.raw == n.toInt() } }
            131 -> (v as? Number)?.let { n -> PgRecurrencePattern.values().firstOrNull { it.raw == n.toInt() } }
            132 -> l?.let { PgTimelineEvent.fromList(it) }
            133 -> l?.let { PgEventLayoutResult.fromList(it) }
            134 -> l?.let { AnalyticsEventRequest.fromList(it) }
            135 -> l?.let { PgCalendarEvent.fromList(it) }
            136 -> l?.let { PgCalendarAccount.fromList(it) }
            137 -> l?.let { PgCalendarLabel.fromList(it) }
            138 -> l?.let { PageData.fromList(it) }
            139 -> l?.let { AppThemeSnapshot.fromList(it) }
            140 -> l?.let { AttributionAppData.fromList(it) }
            141 -> l?.let { AttributionDeviceData.fromList(it) }
            142 -> l?.let { AttributionReferrerData.fromList(it) }
            // This enum alone is looked up by ordinal, which matches writeValue, and an
            // out-of-range index gives null.
            143 -> (v as? Number)?.let { n -> AiChatImageSource.values().getOrNull(n.toInt()) }
            144 -> l?.let { AiChatPickedImage(it[0] as ByteArray, it[1] as String) }
            145 -> (v as? Number)?.let { n -> AiChatCardKind.values().firstOrNull { it.raw == n.toInt() } }
            146 -> (v as? Number)?.let { n -> AiChatCardEditAction.values().firstOrNull { it.raw == n.toInt() } }
            147 -> (v as? Number)?.let { n -> AiChatReportType.values().firstOrNull { it.raw == n.toInt() } }
            148 -> l?.let { AiChatCardDraft.fromList(it) }
            149 -> l?.let { AiChatSaveResult.fromList(it) }
            150 -> l?.let { AiChatMemoDraft.fromList(it) }
            151 -> l?.let { AiChatMemoSaveResult.fromList(it) }
            152 -> l?.let { AiChatReportSchedule.fromList(it) }
            153 -> l?.let { AiChatReportSource.fromList(it) }
            else -> null
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        // A type added here needs the same tag in readValueOfType, or it is written but decoded as
        // null.
        val (tag, body) = when (value) {
            is PgEventType -> 129 to value.raw
            is CalendarType -> 130 to value.raw
            is PgRecurrencePattern -> 131 to value.raw
            is PgTimelineEvent -> 132 to value.toList()
            is PgEventLayoutResult -> 133 to value.toList()
            is AnalyticsEventRequest -> 134 to value.toList()
            is PgCalendarEvent -> 135 to value.toList()
            is PgCalendarAccount -> 136 to value.toList()
            is PgCalendarLabel -> 137 to value.toList()
            is PageData -> 138 to value.toList()
            is AppThemeSnapshot -> 139 to value.toList()
            is AttributionAppData -> 140 to value.toList()
            is AttributionDeviceData -> 141 to value.toList()
            is AttributionReferrerData -> 142 to value.toList()
            is AiChatImageSource -> 143 to value.ordinal
            is AiChatPickedImage -> 144 to listOf(value.bytes, value.path)
            is AiChatCardKind -> 145 to value.raw
            is AiChatCardEditAction -> 146 to value.raw
            is AiChatReportType -> 147 to value.raw
            is AiChatCardDraft -> 148 to value.toList()
            is AiChatSaveResult -> 149 to value.toList()
            is AiChatMemoDraft -> 150 to value.toList()
            is AiChatMemoSaveResult -> 151 to value.toList()
            is AiChatReportSchedule -> 152 to value.toList()
            is AiChatReportSource -> 153 to value.toList()
            else -> return super.writeValue(stream, value)
        }
        stream.write(tag)
        // The body is written with this same method, so data classes nested in a list, such as the
        // PgTimelineEvent items of computeEventLayout's argument, get their own tags.
        writeValue(stream, body)
    }
}

/** Sending to Dart and answering Dart's calls the way Pigeon's generated code does. */
internal object Pigeon {
    /**
     * A channel name is this prefix plus the API and the method, e.g.
     * dev.flutter.pigeon.calendartime.UserApi.isVip, and Dart must use the same names.
     */
    private const val PREFIX = "dev.flutter.pigeon.calendartime."
    private val codec: MessageCodec<Any?> get() = PigeonCodec

    /**
     * Other exceptions are sent as [simple class name, toString, cause and stack trace], so an
     * IllegalStateException reaches Dart with the code IllegalStateException.
     */
    fun wrapError(e: Throwable): List<Any?> =
        if (e is FlutterError) listOf(e.code, e.message, e.details)
        else listOf(e.javaClass.simpleName, e.toString(), "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e))

    /** Calls method [api].[method] on the Dart side; no answer is a connection error. */
    @Suppress("UNCHECKED_CAST")
    fun <T> call(messenger: BinaryMessenger, api: String, method: String, args: List<Any?>?, callback: (Result<T>) -> Unit) {
        val name = "$PREFIX$api.$method"
        BasicMessageChannel(messenger, name, codec).send(args) { reply ->
            if (reply is List<*>) {
                // A list of more than one element is read as an error [code, message, details]. A
                // list of one element, or an empty one, is the result, with null for the empty
                // list.
                if (reply.size > 1) callback(Result.failure(FlutterError(reply[0] as String, reply[1] as String?, reply[2])))
                else callback(Result.success(reply.getOrNull(0) as T))
            } else {
                // A reply that is not a list, which is what arrives when Dart has no handler,
                // becomes a channel-error failure.
                callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$name'.", "")))
            }
        }
    }

    /** Answers Dart's calls of [api].[method] with [impl] through [handler] (null impl removes it); the handler replies once. */
    fun <T : Any> handle(messenger: BinaryMessenger, api: String, method: String, impl: T?, handler: (T, List<Any?>, (List<Any?>) -> Unit) -> Unit) {
        val channel = BasicMessageChannel(messenger, "$PREFIX$api.$method", codec)
        if (impl == null) channel.setMessageHandler(null)
        else channel.setMessageHandler { message, reply ->
            @Suppress("UNCHECKED_CAST")
            val args = (message as? List<Any?>) ?: emptyList()
            // A message that is not a list counts as no arguments, so a handler that indexes args
            // throws, and the throw is caught here.
            try {
                handler(impl, args) { reply.reply(it) }
            } catch (e: Throwable) {
                // Only exceptions thrown while the handler runs are caught; errors from later
                // asynchronous work reach Dart through the callback made by reply.
                reply.reply(wrapError(e))
            }
        }
    }

    /** Same for a method that answers at once with [block]'s value. */
    fun <T : Any> handleSync(messenger: BinaryMessenger, api: String, method: String, impl: T?, block: (T, List<Any?>) -> Any?) =
        handle(messenger, api, method, impl) { a, args, reply -> reply(listOf(block(a, args))) }

    /** Callback that turns an asynchronous result into the reply. */
    fun <T> reply(reply: (List<Any?>) -> Unit): (Result<T>) -> Unit = { r -> reply(r.fold({ listOf(it) }, { wrapError(it) })) }
}
