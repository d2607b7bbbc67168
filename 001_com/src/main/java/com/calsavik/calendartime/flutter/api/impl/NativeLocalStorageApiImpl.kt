/*
 * Serves Flutter's local storage calls by forwarding each key to SpManager's common preference
 * store. Writes return nothing, and reads answer through the callback, which is called directly on
 * the calling thread. A null value is dropped before any write, and the key appChannel is answered
 * from ChannelHelper instead of storage.
 */
package com.calsavik.calendartime.flutter.api.impl

import com.calsavik.calendartime.ChannelHelper
import com.calsavik.calendartime.flutter.api.LocalStorageApi
import com.calsavik.calendartime.manager.SpManager

/**
 * 本地存储 API (Pigeon) 的原生实现
 * 提供 SharedPreferences 操作能力
 */
class NativeLocalStorageApiImpl : LocalStorageApi {

    /**
     * 存储布尔值
     */
    override fun setBool(key: String, value: Boolean?) {
        // A null from Flutter leaves the stored value untouched instead of clearing it, so
        // deleting a key needs remove.
        if (value == null) return
        SpManager.commonSetBool(key, value)
    }

    /**
     * 存储字符串
     */
    override fun setString(key: String, value: String?) {
        if (value == null) return
        SpManager.setCommString(key, value)
    }

    /**
     * 获取布尔值
     */
    override fun getBool(key: String, callback: (Result<Boolean>) -> Unit) {
        val value = SpManager.getCommonBool(key)
        callback(Result.success(value))
    }

    /**
     * 获取字符串
     */
    override fun getString(key: String, callback: (Result<String?>) -> Unit) {
        // 特殊处理：appChannel 不从 SharedPreferences 读取，单独获取渠道号
        if (key == "appChannel") {
            val channelValue = ChannelHelper.getChannel()
            callback(Result.success(channelValue))
            return
        }

        // 获取字符串值，不存在时返回空字符串
        val value = SpManager.getCommStringValue(key, "")
        // A missing key reaches Flutter as an empty string, the same as a stored empty value, so
        // only containsKey separates the two cases.
        callback(Result.success(value))
    }

    /**
     * 删除键值
     */
    override fun remove(key: String) {
        SpManager.removeKey(key)
    }

    /**
     * 判断是否包含 Key
     */
    override fun containsKey(key: String, callback: (Result<Boolean>) -> Unit) {
        val value = SpManager.containeKey(key)
        callback(Result.success(value))
    }
}
