/*
 * Returns mid minus offset, both parsed as Int; for example, "15" with offset "3" gives 12.
 */
package com.calsavik.calendartime

class SubtractOffsetFunction(private val offset: String?) : Function1<String, Int?> {
    override fun invoke(mid: String): Int {
        return mid.toInt() - offset!!.toInt()
    }
}
