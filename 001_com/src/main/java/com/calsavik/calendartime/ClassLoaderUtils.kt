package com.calsavik.calendartime

/** Finds a class by name with the given loader; null when it is not there. */
object ClassLoaderUtils {
    fun loadClass(classLoader: ClassLoader?, className: String?): Class<*>? = try {
        if (className.isNullOrEmpty()) null else Class.forName(className, false, classLoader)
    } catch (e: ClassNotFoundException) {
        null
    }
}
