/*
 * Every public call ends in onEvent, which writes one info line under the tag "Analytics". Nothing
 * is sent or stored, so the other helpers only shape their arguments into that line.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.content.Context
import android.util.Log

/** Stand-in for the analytics services: every event the app reports is written to the log only. */
object Analytics {
    private const val TAG = "Analytics"
    const val CalendarMyGoalsclick = "CalendarMyGoalsclick"
    const val left_Sliding_Delete_Yes = "left_Sliding_Delete_Yes"

    /**
     * Joins key, label and value with " | " and drops the null ones: onEvent("AbTest",
     * "key_ab_guide_vip", "B") logs "AbTest | key_ab_guide_vip | B", and onEvent("sessionEnd")
     * logs the key alone. JvmOverloads gives Java callers the one-, two- and three-argument forms.
     */
    @JvmStatic @JvmOverloads
    fun onEvent(key: String?, eventLabel: Any? = null, value: Any? = null) { Log.i(TAG, listOfNotNull(key, eventLabel, value).joinToString(" | ")) }
    @JvmStatic fun onPurchase(context: Context?, productKey: String?, price: Any?) = onEvent("purchase", productKey, price)
    /**
     * Builds its parts with string templates, so nulls appear as the text "null" instead of being
     * dropped: onPayment("vip", null, 12, null) logs "payment | vip/null | 12 null".
     */
    @JvmStatic fun onPayment(productKey: String?, payway: String?, price: Any?, extra: Any?) = onEvent("payment", "$productKey/$payway", "$price $extra")
    @JvmStatic fun onSignIn(context: Context?, userId: Any?, channel: String?) = onEvent("signIn", userId, channel)
    @JvmStatic fun setUserProperty(value: Any?, channel: String?) = onEvent("userProperty", value, channel)
    @JvmStatic fun onSessionStart(context: Context?) = onEvent("sessionStart", context?.javaClass?.simpleName)
    @JvmStatic fun onSessionEnd() = onEvent("sessionEnd")
    @JvmStatic fun trackAddSchedule(context: Context?, key: String?) = onEvent(key)
    @JvmStatic fun onInviteCollaborate(activity: Activity?, source: Any?, title: Any?, type: Any?) = onEvent("inviteCollaborate", source, "$title $type")
    @JvmStatic fun activate(enabled: Boolean) = onEvent("activate", enabled)
    @JvmStatic fun processAbTagReport() = onEvent("abTagReport")
    @JvmStatic fun getAnalyticsId() = ""
    /** Ad-attribution (Honor) helpers: the event type travels as given, extras as key=value pairs. */
    @JvmStatic fun getEventType(type: String) = type
    /**
     * Each map entry prints as key=value, so mapOf("a" to "1", "b" to "2") gives "a=1&b=2".
     */
    @JvmStatic fun buildEventParams(extras: Map<String, String>) = extras.entries.joinToString("&")
    @JvmStatic fun reportHonorTrack(trackId: String?, type: Int, advertiserId: String?, oaid: String?) = onEvent("honorTrack", trackId, "$type $advertiserId $oaid")
}
