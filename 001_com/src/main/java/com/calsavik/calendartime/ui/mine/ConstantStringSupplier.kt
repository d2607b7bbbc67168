package com.calsavik.calendartime.ui.mine

/**
 * 返回构造时传入的字符串（为 null 时返回 "null"）。
 */
class ConstantStringSupplier(
    private val value: String?,
) : () -> String {
    /**
     * A null value yields the string "null", not an empty string.
     */
    override fun invoke(): String = value.toString()
}
