/*
 * Reaches VMRuntime.setHiddenApiExemptions through reflection. Class.forName and getDeclaredMethod
 * are themselves fetched by reflection and called through Method.invoke, and that is how the
 * VMRuntime methods are looked up.
 */
package com.calsavik.calendartime

/** Lifts the hidden-API restriction for this process (API 26+), so reflective system calls keep working. */
object SystemApiHelper {
    fun init() {
        // Any Throwable is swallowed, so init never throws and a failed attempt leaves the
        // restriction as it was.
        try {
            val forName = Class::class.java.getDeclaredMethod("forName", String::class.java)
            val getMethod = Class::class.java.getDeclaredMethod("getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java)
            val runtimeClass = forName.invoke(null, "dalvik.system.VMRuntime") as Class<*>
            val getRuntime = getMethod.invoke(runtimeClass, "getRuntime", null) as java.lang.reflect.Method
            val setExemptions = getMethod.invoke(runtimeClass, "setHiddenApiExemptions", arrayOf<Class<*>>(Array<String>::class.java)) as java.lang.reflect.Method
            // Every class descriptor starts with "L", so this prefix exempts all members.
            setExemptions.invoke(getRuntime.invoke(null), arrayOf("L"))
        } catch (t: Throwable) {
        }
    }
}
