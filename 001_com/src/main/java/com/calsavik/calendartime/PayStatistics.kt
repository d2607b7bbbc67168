package com.calsavik.calendartime

/** Properties of the current purchase for analytics (e.g. "vippayfrom": where the purchase started). */
object PayStatistics {
    private val properties = HashMap<String, String>()

    @JvmStatic
    fun put(key: String, value: () -> String) {
        val v = value()
        properties[key] = v
        Analytics.onEvent(key, v)
    }

    @JvmStatic
    fun get(key: String): String = properties[key] ?: ""
}
