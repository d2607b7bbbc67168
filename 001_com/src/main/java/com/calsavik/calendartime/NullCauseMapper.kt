/*
 * Supplies one shared function that maps every throwable to null.
 */
package com.calsavik.calendartime

internal class NullCauseMapper : (Throwable) -> Throwable? {

    override fun invoke(p1: Throwable): Throwable? = null

    companion object {
        val nullMapper = NullCauseMapper()
    }
}
