package com.calsavik.calendartime

import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * One event bar that WeekRelativeLayout draws in a week row: its bounds and background, an optional icon and left colour
 * bar, and its text; a highlighted cell blinks.
 */
data class WeekCell(
    val bounds: RectF,
    val background: Drawable,
    val text: String,
    val textColor: Int,
    val textSize: Int,
    val textOffset: Float = 0f,
    val icon: Drawable? = null,
    val iconPadding: Float = 0f,
    val badgeColor: Int? = null,
    val strikethrough: Boolean = false,
    val isHighlighted: Boolean = false,
)
