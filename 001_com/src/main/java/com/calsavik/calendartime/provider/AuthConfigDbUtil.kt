/*
 * Reads and writes name/value rows of an authentication table through the content resolver, and
 * offers one shared-preference lookup. Each method turns null input into an empty string, false or
 * a no-op instead of querying. getAuthentication and saveAuthentication each build their own
 * content URI, while existsByName and deleteByName use AUTHENTICATION_URI. saveAuthentication and
 * deleteByName both call existsByName before they write.
 */
package com.calsavik.calendartime.provider

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteBlobTooBigException
import android.net.Uri
import android.util.Log
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.utils.SpUtils

/**
 * 读写 authentication 表的工具
 */
object AuthConfigDbUtil {


    val TAG = "DBUtil"
    val AUTHENTICATION_URI = AuthConfigDB.AuthenticationEntry.contentUri

    /**
     * 返回Pref值
     *
     * @param context 当前ContentProvider或Activity
     * @param key     pref的key
     */
    fun getStringPref(context: Context?, key: String?): String {
        return if (context == null || key == null) "" else SpUtils.getPreference(context, key, "") as String
    }

    /**
     * 通过key取数据库中对应的value
     */
    fun getAuthentication(key: String?): String {
        if (key == null) return ""

        var value: String? = null

        val uri = Uri.Builder().scheme("content").authority("zjzyconfig")
            .appendPath("authentication").build()

        val cursor = ZjzyApplication.getContext().contentResolver.query(uri, null, "name=?", arrayOf(key), null)

            ?: return ""
        try {
            // If several rows share the name, the last row's value wins, and a null column becomes
            // an empty string.
            while (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex("value"))
                if (value == null) {
                    value = ""
                }
            }
        } catch (e: SQLiteBlobTooBigException) {
            Log.e(TAG, "authentication value too large to read: $key", e)
            value = null
        }

        cursor.close()
        return value ?: ""
    }

    /**
     * 通过key更新数据库中已存在的记录
     */
    fun saveAuthentication(key: String?, value: String?) {
        if (key == null || value == null) return

        val values = ContentValues()
        values.put("name", key)
        values.put("value", value)
        val uri = Uri.Builder().scheme("content").authority("zjzyconfig")
            .appendPath("authentication").build()
        // Only an existing row is updated; if no row has this key, nothing is written.
        if (existsByName(ZjzyApplication.getContext(), key)) {
            ZjzyApplication.getContext().contentResolver.update(uri, values, "name=?", arrayOf(key))
        }
    }

    fun existsByName(context: Context?, name: String?): Boolean {
        if (name == null) return false

        // A null cursor counts as not found, and any number of matching rows above zero counts as
        // found.
        val cursor = ZjzyApplication.getContext().contentResolver.query(AUTHENTICATION_URI, null , "name=?", arrayOf<String>(name), null) ?: return false

        val exists = cursor.count > 0
        cursor.close()
        return exists
    }

    fun deleteByName(context: Context?, name: String?) {
        // Nothing is deleted unless the context, the URI and the name are all non-null and a
        // matching row exists.
        context?.let { ctx ->
            AUTHENTICATION_URI?.let { uri ->
                name?.let { key ->
                    if (existsByName(ctx, key)) {
                        ZjzyApplication.getContext().contentResolver.delete(uri, "name=?", arrayOf<String>(key))
                    }
                }
            }
        }
    }
}
