package com.calsavik.calendartime

/** Whether the system is HarmonyOS (Huawei's BuildEx reports an OS brand "harmony"). */
object HarmonyOsUtils {
    @JvmStatic
    fun isHarmonyOs(): Boolean = try {
        val buildEx = Class.forName("com.huawei.system.BuildEx")
        "harmony".equals(buildEx.getMethod("getOsBrand").invoke(buildEx)?.toString(), ignoreCase = true)
    } catch (e: Throwable) {
        false
    }
}
