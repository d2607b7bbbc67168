package com.calsavik.calendartime

import android.util.Log

/**
 * Debug log lines: a tag (any object, shown by its text) and a message; the extra value may be a
 * Throwable, or a lambda building the message (`LogUtils.log("tag") { "text" }`).
 */
object LogUtils {
    @JvmStatic @JvmOverloads
    fun log(tag: Any?, msg: Any? = null, extra: Any? = null) {
        val t = (tag as? String ?: tag?.javaClass?.simpleName ?: "LogUtils").take(23)
        if (extra is Throwable) { Log.d(t, msg.toString(), extra); return }
        Log.d(t, listOfNotNull(msg, extra).joinToString(" ") { if (it is Function0<*>) it().toString() else it.toString() })
    }
}
