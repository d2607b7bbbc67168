package com.calsavik.calendartime.utils

import com.google.gson.Gson
import com.google.gson.JsonParser

/** JSON through one shared Gson: objects and lists to text and back; bad or empty text reads as null / empty. */
object GsonUtils {
    private val gson = Gson()

    @JvmStatic fun toJson(value: Any?): String = gson.toJson(value)
    @JvmStatic fun <T> fromJson(json: String?, cls: Class<T>): T? =
        if (json.isNullOrBlank()) null else runCatching { gson.fromJson(json, cls) }.getOrNull()
    @JvmStatic fun <T> fromJsonList(json: String?, cls: Class<T>): MutableList<T> =
        if (json.isNullOrBlank()) ArrayList() else runCatching {
            JsonParser.parseString(json).asJsonArray.mapTo(ArrayList()) { gson.fromJson(it, cls) }
        }.getOrDefault(ArrayList())
    @JvmStatic fun toStringList(json: String?): MutableList<String> = fromJsonList(json, String::class.java)
}
