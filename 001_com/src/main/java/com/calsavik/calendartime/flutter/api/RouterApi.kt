package com.calsavik.calendartime.flutter.api

import io.flutter.plugin.common.BinaryMessenger

/** A native page Dart asks to open, by name. */
data class PageData(val pageName: String, val params: Map<String, Any?>? = null) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(l: List<Any?>) = PageData(l[0] as String, l[1] as Map<String, Any?>?)
    }

    fun toList(): List<Any?> = listOf(pageName, params)
}

/** Router host API: Dart opens native pages and closes its own page. */
interface NativeRouterApi {
    fun openNativePage(data: PageData, callback: (Result<Any?>) -> Unit)
    fun popPage()
    fun popPageWithResult(result: Any?)

    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, api: NativeRouterApi?) {
            val n = "NativeRouterApi"
            Pigeon.handle(binaryMessenger, n, "openNativePage", api) { a, args, reply -> a.openNativePage(args[0] as PageData, Pigeon.reply(reply)) }
            Pigeon.handleSync(binaryMessenger, n, "popPage", api) { a, _ -> a.popPage(); null }
            Pigeon.handleSync(binaryMessenger, n, "popPageWithResult", api) { a, args -> a.popPageWithResult(args.getOrNull(0)); null }
        }
    }
}

/** Router API of the Dart side: tells a Flutter page it is shown or hidden. */
class FlutterRouterApi(private val binaryMessenger: BinaryMessenger) {
    fun show(route: String, callback: (Result<Unit>) -> Unit) =
        Pigeon.call<Any?>(binaryMessenger, "FlutterRouterApi", "show", listOf(route)) { callback(it.map { }) }

    fun hide(route: String, callback: (Result<Unit>) -> Unit) =
        Pigeon.call<Any?>(binaryMessenger, "FlutterRouterApi", "hide", listOf(route)) { callback(it.map { }) }
}
