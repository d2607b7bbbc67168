package com.calsavik.calendartime

import android.os.Build
import java.util.Locale

/** Which phone maker's system the app runs on ("huawei", "vivo", "oppo", ...: Build.BRAND in lower case). */
object RomUtils {
    @JvmStatic
    fun getBrand(): String = (Build.BRAND ?: "").lowercase(Locale.ROOT)
}
