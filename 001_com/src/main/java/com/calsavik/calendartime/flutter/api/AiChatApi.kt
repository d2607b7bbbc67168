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
