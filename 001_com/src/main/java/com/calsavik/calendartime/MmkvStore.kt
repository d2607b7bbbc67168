/*
 * Wraps one MMKV instance, opened in multi-process mode under storeId when the object is first
 * initialised, and exposes typed put and get helpers over it. Every helper goes through the
 * nullable mmkv field, so writes do nothing and most getters return null whenever it is null.
 * Otherwise the getters fall back to fixed defaults when a key is absent.
 */
package com.calsavik.calendartime

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.util.Collections

/**
 * mmkv k-v存储
 */
object MmkvStore {
    const val storeId: String = "mkSaveCalendarTime"
    const val userEmailKey: String = "user_email"
    var mmkv: MMKV? = null;

    fun clearAll() {
        mmkv?.clearAll()
    }

    init {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE)
        }

    }

    fun putParcelable(key: String?, obj: Parcelable) {
        mmkv?.encode(key, obj)
    }

    fun putStringSet(key: String?, value: Set<String>) {
        mmkv?.encode(key, value)
    }

    fun getBoolean(key: String): Boolean? {
        return mmkv?.decodeBool(key, false)
    }

    /**
     * Differs from getBoolean only in the default, so an absent key reads as true here.
     */
    fun getBooleanOrTrue(key: String): Boolean? {
        return mmkv?.decodeBool(key, true)
    }

    fun getBytes(key: String): ByteArray? {
        return mmkv?.decodeBytes(key)
    }

    fun getDouble(key: String): Double? {
        return mmkv?.decodeDouble(key, 0.0)
    }

    fun getFloat(key: String): Float? {
        return mmkv?.decodeFloat(key, 0f)
    }

    fun getInt(key: String): Int? {
        return mmkv?.decodeInt(key, 0)
    }

    fun getLong(key: String): Long? {
        return mmkv?.decodeLong(key, 0L)
    }

    /**
     * Returns the value stored under key as tClass, or null when there is none.
     */
    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return mmkv?.decodeParcelable(key, tClass)
    }

    fun getString(key: String): String? {
        // An absent key yields an empty string rather than null, so callers cannot tell a missing
        // key from a stored empty string.
        return mmkv?.decodeString(key, "")
    }

    fun getStringOrDefault(key: String, defValue: String): String? {
        return mmkv?.decodeString(key, defValue)
    }

    fun getStringSet(key: String): Set<*> {
        return mmkv?.decodeStringSet(key, Collections.emptySet()) as Set<*>
    }

    fun remove(key: String) {
        mmkv?.removeValueForKey(key)
    }

    /**
     * 输入键值对
     */
    fun put(key: String, obj: Any?) {
        // Only the seven listed types are stored. Any other value, including null, reaches the
        // empty else branch and is silently dropped. Parcelables and string sets must go through
        // putParcelable or putStringSet instead.
        when (obj) {
            is String -> mmkv?.encode(key, obj)
            is Int -> mmkv?.encode(key, obj)
            is Long -> mmkv?.encode(key, obj)
            is Boolean -> mmkv?.encode(key, obj)
            is Float -> mmkv?.encode(key, obj)
            is Double -> mmkv?.encode(key, obj)
            is ByteArray -> mmkv?.encode(key, obj)
            else -> {
            }
        }
    }

}
