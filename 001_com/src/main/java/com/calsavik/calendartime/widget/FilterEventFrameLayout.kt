package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** FrameLayout that can swallow all touches for a while (setFilter(true)), e.g. while its list rearranges. */
class FilterEventFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var filter = false

    fun setFilter(filter: Boolean) {
        this.filter = filter
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = filter || super.onInterceptTouchEvent(ev)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = if (filter) true else super.dispatchTouchEvent(ev)
}
