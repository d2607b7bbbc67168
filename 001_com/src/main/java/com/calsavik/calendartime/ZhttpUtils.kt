package com.calsavik.calendartime

import com.core.baselibrary.dao.UserConfigDao
import com.core.baselibrary.modle.UserConfigModel
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.json.JSONObject
import java.security.MessageDigest

/** Helpers of the account and sync requests (ZhttpIntegral): signed JSON bodies, the request signature, saved values. */
object ZhttpUtils {
    /** The parameters as a JSON body; the values under [rawKeys] already hold JSON text and go in as JSON, not as strings. */
    @JvmStatic @JvmOverloads
    fun signParams(params: Map<String, Any?>, rawKeys: List<String> = emptyList()): String {
        val gson = Gson()
        val obj = gson.toJsonTree(params.filterKeys { it !in rawKeys }).asJsonObject
        for (key in rawKeys) {
            val text = params[key]?.toString() ?: continue
            obj.add(key, runCatching { JsonParser.parseString(text) }.getOrElse { gson.toJsonTree(text) })
        }
        return obj.toString()
    }

    /** MD5 (hex) over timestamp, guid, bare URL, body and token, in that order. */
    @JvmStatic
    fun sign(timestamp: String, guid: String, url: String, body: String, token: String?): String =
        MessageDigest.getInstance("MD5").digest("$timestamp$guid$url$body${token ?: ""}".toByteArray())
            .joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun saveConfig(model: UserConfigModel) {
        DatabaseManager.getInstance().getDao(UserConfigDao::class.java, UserConfigModel::class.java).save(model)
    }

    @JvmStatic
    fun readString(key: String, json: JSONObject?): String = json?.optString(key) ?: ""
}
