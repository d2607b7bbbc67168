package com.calsavik.calendartime.flutter.api

import io.flutter.plugin.common.BinaryMessenger

/** An event of a linked Google/Outlook calendar, as Flutter caches it (reminders: minutes before start). */
data class PgCalendarEvent(
    val id: String,
    val type: CalendarType,
    val title: String,
    val description: String? = null,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val isAllDay: Boolean = false,
    val labelColor: String? = null,
    val reminders: List<Long> = emptyList(),
    val createTimeMillis: Long = 0L,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(l: List<Any?>) = PgCalendarEvent(l[0] as String, l[1] as CalendarType, l[2] as String, l[3] as String?,
            (l[4] as Number).toLong(), (l[5] as Number).toLong(), l[6] as Boolean, l[7] as String?,
            (l[8] as List<Number>).map { it.toLong() }, (l[9] as Number).toLong())
    }

    fun toList(): List<Any?> = listOf(id, type, title, description, startTimeMillis, endTimeMillis, isAllDay, labelColor, reminders, createTimeMillis)
}

/** A linked Google/Outlook account ("google"/"outlook" provider) with its sign-in state. */
data class PgCalendarAccount(
    val id: String,
    val name: String? = null,
    val email: String? = null,
    val provider: String,
    val state: String? = null,
    val accessToken: String? = null,
) {
    companion object {
        fun fromList(l: List<Any?>) = PgCalendarAccount(l[0] as String, l[1] as String?, l[2] as String?, l[3] as String, l[4] as String?, l[5] as String?)
    }

    fun toList(): List<Any?> = listOf(id, name, email, provider, state, accessToken)
}

/** A calendar (label) of a linked account, shown or hidden in the app. */
data class PgCalendarLabel(val id: String, val name: String, val color: String? = null, val isOpen: Boolean = true) {
    companion object {
        fun fromList(l: List<Any?>) = PgCalendarLabel(l[0] as String, l[1] as String, l[2] as String?, l[3] as Boolean)
    }

    fun toList(): List<Any?> = listOf(id, name, color, isOpen)
}

/** Linked-calendar API of the Dart side: accounts, labels and cached events. */
class OtherCalendarFlutterApi(private val binaryMessenger: BinaryMessenger) {
    private fun <T> call(method: String, args: List<Any?>?, callback: (Result<T>) -> Unit) =
        Pigeon.call(binaryMessenger, "OtherCalendarFlutterApi", method, args, callback)

    fun getCacheEvent(startTime: Long, endTime: Long, callback: (Result<List<PgCalendarEvent>>) -> Unit) =
        call("getCacheEvent", listOf(startTime, endTime), callback)

    /** Events of the linked calendars fetched from their servers (getCacheEvent answers from Dart's cache). */
    fun getEvents(startTime: Long, endTime: Long, callback: (Result<List<PgCalendarEvent>>) -> Unit) =
        call("getEvents", listOf(startTime, endTime), callback)

    fun getAllAccounts(callback: (Result<List<PgCalendarAccount>>) -> Unit) = call("getAllAccounts", null, callback)

    fun addCalendarAccounts(accounts: List<PgCalendarAccount>, callback: (Result<Boolean>) -> Unit) =
        call("addCalendarAccounts", listOf(accounts), callback)

    fun removeCalendarAccount(account: PgCalendarAccount, callback: (Result<Boolean>) -> Unit) =
        call("removeCalendarAccount", listOf(account), callback)

    fun getLabels(accountId: String, type: CalendarType, callback: (Result<List<PgCalendarLabel>>) -> Unit) =
        call("getLabels", listOf(accountId, type), callback)

    fun initLabelState(accountId: String, type: CalendarType, closeLabels: List<String>, callback: (Result<Boolean>) -> Unit) =
        call("initLabelState", listOf(accountId, type, closeLabels), callback)

    fun loadCalendarAccounts(callback: (Result<Unit>) -> Unit) = call<Any?>("loadCalendarAccounts", null) { callback(it.map { }) }

    fun reloadAllAccountsData(callback: (Result<Unit>) -> Unit) = call<Any?>("reloadAllAccountsData", null) { callback(it.map { }) }

    /** Tells Dart the user signed out, so it drops the accounts of that user. */
    fun onAppSignOut(callback: (Result<Unit>) -> Unit) = call<Any?>("onAppSignOut", null) { callback(it.map { }) }
}

/** Linked-calendar host API (native side); Dart calls no method of it yet. */
interface OtherCalendarHostApi {
    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, api: OtherCalendarHostApi?) = Unit
    }
}

/** An Outlook event's recurrence rule as the linked-calendar channel carries it: its fields in the order Dart lists them. */
data class PgOutlookRecurrenceRule(val fields: List<Any?>) {
    companion object {
        fun fromList(l: List<Any?>) = PgOutlookRecurrenceRule(l)
    }

    fun toList(): List<Any?> = fields
}
