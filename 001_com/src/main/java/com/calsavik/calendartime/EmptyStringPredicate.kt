/*
 * Stateless predicate that is true only for zero-length strings; " " counts as non-empty.
 */
package com.calsavik.calendartime

/**
 * 值为空
 */
object EmptyStringPredicate : Function1<String, Boolean?> {
    override fun invoke(it: String): Boolean {
        return it.isEmpty()
    }

}
