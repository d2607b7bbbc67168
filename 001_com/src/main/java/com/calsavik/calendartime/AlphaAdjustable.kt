package com.calsavik.calendartime

/**
 * A widget preview whose background follows the transparency bar of the widget settings (0 = opaque, 100 = clear).
 */
interface AlphaAdjustable {
    fun setTransparency(transparency: Int)
}
