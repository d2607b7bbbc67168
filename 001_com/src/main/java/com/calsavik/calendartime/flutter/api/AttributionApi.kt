/*
 * Carries the install-attribution report from native code to Dart. The three data classes flatten
 * to positional lists with toList and are rebuilt by fromList, and PigeonCodec wraps each one
 * under its own tag (140 to 142). FlutterAttributionApi sends all three as one argument list to
 * reportInstall and hands Dart's answer to the callback.
 */
package com.calsavik.calendartime.flutter.api

import io.flutter.plugin.common.BinaryMessenger

/** App facts of an install report. */
data class AttributionAppData(val packageName: String?, val versionName: String?, val qid: String?) {
    companion object {
        /**
         * Reads by position, so the index order must stay the same as in toList and in Dart's
         * list; a shorter list throws.
         */
        fun fromList(l: List<Any?>) = AttributionAppData(l[0] as String?, l[1] as String?, l[2] as String?)
    }

    fun toList(): List<Any?> = listOf(packageName, versionName, qid)
}

/** Device facts of an install report. */
data class AttributionDeviceData(
    val taskId: String?, val deviceId: String?, val oaid: String?, val imeis: List<String>?, val androidId: String?,
    val vendor: String?, val model: String?, val device: String?, val os: String?, val osVersion: String?,
    val language: String?, val locale: String?, val timezone: String?, val ua: String?,
    val screenWidth: Long?, val screenHeight: Long?, val network: String?, val versionCode: Long?,
) {
    companion object {
        /**
         * Whole numbers are read as Number because the standard codec gives back Int for values
         * that fit 32 bits and Long otherwise, so a screen width of 1080 arrives as Int and toLong
         * makes it 1080L. The imeis cast checks only that the value is a list, not its elements.
         */
        @Suppress("UNCHECKED_CAST")
        fun fromList(l: List<Any?>) = AttributionDeviceData(l[0] as String?, l[1] as String?, l[2] as String?, l[3] as List<String>?,
            l[4] as String?, l[5] as String?, l[6] as String?, l[7] as String?, l[8] as String?, l[9] as String?, l[10] as String?,
            l[11] as String?, l[12] as String?, l[13] as String?, (l[14] as Number?)?.toLong(), (l[15] as Number?)?.toLong(),
            l[16] as String?, (l[17] as Number?)?.toLong())
    }

    fun toList(): List<Any?> = listOf(taskId, deviceId, oaid, imeis, androidId, vendor, model, device, os, osVersion,
        language, locale, timezone, ua, screenWidth, screenHeight, network, versionCode)
}

/** Where the install came from. */
data class AttributionReferrerData(
    val sourcePackageName: String?, val referrerUri: String?, val referrerClickTimestampSeconds: Long?,
    val installBeginTimestampSeconds: Long?, val clickId: String?,
) {
    companion object {
        fun fromList(l: List<Any?>) = AttributionReferrerData(l[0] as String?, l[1] as String?, (l[2] as Number?)?.toLong(),
            (l[3] as Number?)?.toLong(), l[4] as String?)
    }

    fun toList(): List<Any?> = listOf(sourcePackageName, referrerUri, referrerClickTimestampSeconds, installBeginTimestampSeconds, clickId)
}

/** Attribution API of the Dart side: reports the install once; true when accepted. */
class FlutterAttributionApi(private val binaryMessenger: BinaryMessenger) {
    /**
     * Dart's one-element reply is cast to Boolean without a check, and a Dart side with no handler
     * yields a channel-error failure.
     */
    fun reportInstall(app: AttributionAppData, device: AttributionDeviceData, referrer: AttributionReferrerData, callback: (Result<Boolean>) -> Unit) =
        Pigeon.call(binaryMessenger, "FlutterAttributionApi", "reportInstall", listOf(app, device, referrer), callback)
}
