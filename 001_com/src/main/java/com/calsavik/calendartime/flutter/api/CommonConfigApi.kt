package com.calsavik.calendartime.flutter.api

import io.flutter.plugin.common.BinaryMessenger

/** The app's current skin for Flutter pages: skin name, dark mode and colours (ARGB) by Flutter token. */
data class AppThemeSnapshot(val primaryHex: String, val isDarkMode: Boolean, val colors: Map<String, Long>) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(l: List<Any?>) = AppThemeSnapshot(l[0] as String, l[1] as Boolean, (l[2] as Map<String, Number>).mapValues { it.value.toLong() })
    }

    fun toList(): List<Any?> = listOf(primaryHex, isDarkMode, colors)
}

/** Common configuration host API: device id, theme, version, request suffix, channel. */
interface CommonConfigApi {
    fun getDeviceId(): String
    fun getAppTheme(callback: (Result<AppThemeSnapshot>) -> Unit)
    fun getVersion(callback: (Result<String>) -> Unit)
    fun getCommonUrlSuffix(callback: (Result<String>) -> Unit)
    fun getChannelName(callback: (Result<String>) -> Unit)

    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, api: CommonConfigApi?) {
            val n = "CommonConfigApi"
            Pigeon.handleSync(binaryMessenger, n, "getDeviceId", api) { a, _ -> a.getDeviceId() }
            Pigeon.handle(binaryMessenger, n, "getAppTheme", api) { a, _, reply -> a.getAppTheme(Pigeon.reply(reply)) }
            Pigeon.handle(binaryMessenger, n, "getVersion", api) { a, _, reply -> a.getVersion(Pigeon.reply(reply)) }
            Pigeon.handle(binaryMessenger, n, "getCommonUrlSuffix", api) { a, _, reply -> a.getCommonUrlSuffix(Pigeon.reply(reply)) }
            Pigeon.handle(binaryMessenger, n, "getChannelName", api) { a, _, reply -> a.getChannelName(Pigeon.reply(reply)) }
        }
    }
}

/** Theme API of the Dart side: told when the app's skin changes. */
class FlutterAppThemeApi(private val binaryMessenger: BinaryMessenger) {
    fun onThemeChanged(theme: AppThemeSnapshot, callback: (Result<Unit>) -> Unit) =
        Pigeon.call<Any?>(binaryMessenger, "FlutterAppThemeApi", "onThemeChanged", listOf(theme)) { callback(it.map { }) }
}
