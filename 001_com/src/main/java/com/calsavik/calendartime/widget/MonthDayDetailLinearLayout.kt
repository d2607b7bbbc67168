package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The row column of a month-view day page (layout_fragment_item_monthview's lineLayout). */
class MonthDayDetailLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
