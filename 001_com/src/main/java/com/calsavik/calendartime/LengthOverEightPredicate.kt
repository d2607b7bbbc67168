/*
 * True only for nine or more characters; a string of exactly eight characters gives false.
 */
package com.calsavik.calendartime

/**
 * 字符串长度超过8位
 */
object LengthOverEightPredicate : Function1<String, Boolean?> {
    override fun invoke(it: String): Boolean {
        return it.length > 8
    }
}
