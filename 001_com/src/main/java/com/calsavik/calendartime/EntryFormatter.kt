/*
 * Formats one map entry as key=value; for example, key a with value 1 gives "a=1".
 */
package com.calsavik.calendartime

object EntryFormatter : Function1<Map.Entry<String, String>, CharSequence> {
    override fun invoke(entry: Map.Entry<String, String>): CharSequence {
        return "${entry.key}=${entry.value}"
    }
}
