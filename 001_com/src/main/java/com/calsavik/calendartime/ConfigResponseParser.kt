package com.calsavik.calendartime

import org.json.JSONObject

/**
 * Reads an A/B test's server config, a JSON object such as {"flag":true,"groups":["A","B"]}: whether this device is in
 * the test's traffic and the groups to pick from. (null, null) when the text is not such an object.
 */
class ConfigResponseParser {
    fun parse(config: String): Pair<Boolean?, Array<String>?> = try {
        val json = JSONObject(config)
        val groups = json.optJSONArray("groups")
        Pair(json.getBoolean("flag"), groups?.let { a -> Array(a.length()) { a.getString(it) } })
    } catch (e: Exception) {
        Pair(null, null)
    }
}
