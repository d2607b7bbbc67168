package com.calsavik.calendartime.widget.indexbar.bean

import net.sourceforge.pinyin4j.PinyinHelper

/** A row of an A–Z indexed list: [getTarget] is the text it is sorted and grouped by (Chinese by its pinyin). */
abstract class BaseIndexPinyinBean {
    abstract fun getTarget(): String?

    /** Group letter A–Z, "#" for anything else. */
    fun getSuspensionTag(): String {
        val c = getTarget()?.trim()?.firstOrNull() ?: return "#"
        val letter = if (c.code < 128) c else PinyinHelper.toHanyuPinyinStringArray(c)?.firstOrNull()?.firstOrNull() ?: c
        val up = letter.uppercaseChar()
        return if (up in 'A'..'Z') up.toString() else "#"
    }
}
