/*
 * Builds the key-prefixed log string from value only when invoked.
 */
package com.calsavik.calendartime.ui.main

class LogKey(private val value: String): () -> String{
    override fun invoke(): String {
        return "key:$value"
    }
}
