/*
 * Binds each storage method to its own channel, named after the API and the method. Writes and
 * removal run when Dart calls and answer at once with a null value, while reads answer later
 * through their callback. Calling setUp with null removes all six handlers.
 */
package com.calsavik.calendartime.flutter.api

import io.flutter.plugin.common.BinaryMessenger

/** Key-value storage host API: Dart reads and writes the app's common preferences. */
interface LocalStorageApi {
    fun setBool(key: String, value: Boolean?)
    fun setString(key: String, value: String?)
    fun getBool(key: String, callback: (Result<Boolean>) -> Unit)
    fun getString(key: String, callback: (Result<String?>) -> Unit)
    fun remove(key: String)
    fun containsKey(key: String, callback: (Result<Boolean>) -> Unit)

    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, api: LocalStorageApi?) {
            val n = "LocalStorageApi"
            // Arguments arrive as [key, value], and a null value is passed to the implementation
            // as it is.
            Pigeon.handleSync(binaryMessenger, n, "setBool", api) { a, args -> a.setBool(args[0] as String, args[1] as Boolean?); null }
            Pigeon.handleSync(binaryMessenger, n, "setString", api) { a, args -> a.setString(args[0] as String, args[1] as String?); null }
            // A failure given to the callback goes back to Dart as an error list.
            Pigeon.handle(binaryMessenger, n, "getBool", api) { a, args, reply -> a.getBool(args[0] as String, Pigeon.reply(reply)) }
            Pigeon.handle(binaryMessenger, n, "getString", api) { a, args, reply -> a.getString(args[0] as String, Pigeon.reply(reply)) }
            Pigeon.handleSync(binaryMessenger, n, "remove", api) { a, args -> a.remove(args[0] as String); null }
            Pigeon.handle(binaryMessenger, n, "containsKey", api) { a, args, reply -> a.containsKey(args[0] as String, Pigeon.reply(reply)) }
        }
    }
}
