package com.calsavik.calendartime

/** Which table a media row (tb_schedule_media.foreignTableInt) belongs to; schedule media leave it unset. */
enum class ForeignTable(private val code: Int) {
    DIARY(1);

    fun code(): Int = code
}
