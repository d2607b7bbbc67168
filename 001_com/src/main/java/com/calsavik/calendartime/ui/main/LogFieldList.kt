/*
 * Builds the filed-prefixed log string from the list's string form when invoked.
 */
package com.calsavik.calendartime.ui.main

class LogFieldList(private val value: java.util.List<String>) :  () -> String{
    override fun invoke(): String {
        return "filed:$value"
    }

}
