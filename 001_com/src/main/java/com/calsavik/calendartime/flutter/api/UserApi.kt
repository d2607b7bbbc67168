/*
 * Serves the user queries Dart makes. The id and the token answer through callbacks, so they can
 * be found later, while membership and registration time are returned at once as a one-element
 * reply. Calling setUp with null removes all four handlers.
 */
package com.calsavik.calendartime.flutter.api

import io.flutter.plugin.common.BinaryMessenger

/** User host API: Dart asks for the signed-in user's id, token, membership and registration time. */
interface UserApi {
    fun getUserId(callback: (Result<String?>) -> Unit)
    fun getUserToken(callback: (Result<String?>) -> Unit)
    fun isVip(): Boolean
    fun getRegisterTime(): Long

    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, api: UserApi?) {
            val n = "UserApi"
            Pigeon.handle(binaryMessenger, n, "getUserId", api) { a, _, reply -> a.getUserId(Pigeon.reply(reply)) }
            Pigeon.handle(binaryMessenger, n, "getUserToken", api) { a, _, reply -> a.getUserToken(Pigeon.reply(reply)) }
            Pigeon.handleSync(binaryMessenger, n, "isVip", api) { a, _ -> a.isVip() }
            Pigeon.handleSync(binaryMessenger, n, "getRegisterTime", api) { a, _ -> a.getRegisterTime() }
        }
    }
}
