package com.calsavik.calendartime.ui.mine

internal class ConstantStringSupplier(private val value: String?) : () -> String {
    /**
     * A null value yields the string "null", not an empty string.
     */
    override fun invoke(): String = value.toString()
}
