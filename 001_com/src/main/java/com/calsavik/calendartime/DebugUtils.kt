package com.calsavik.calendartime

import android.content.Context
import android.util.Log

/** Debug output of a page: logged under the page's class name. */
object DebugUtils {
    fun print(context: Context, msg: String) { Log.d(context.javaClass.simpleName, msg) }
}
