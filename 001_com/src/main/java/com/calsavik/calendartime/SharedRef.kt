package com.calsavik.calendartime

/** Mutable values that a load and its later callbacks share (a local var the callbacks read after it changed). */
class SharedRef {
    class LongHolder(@JvmField var element: Long = 0L)

    class IntHolder(@JvmField var element: Int = 0)
}
