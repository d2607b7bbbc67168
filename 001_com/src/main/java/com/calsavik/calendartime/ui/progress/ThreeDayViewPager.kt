/*
 * ViewPager subclass that stores an optional DispatchTouchListener; the listener takes a touch
 * event and an optional content offset and returns a Boolean.
 */
package com.calsavik.calendartime.ui.progress

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ThreeDayViewPager : ViewPager {
    private var dispatchTouchListener: DispatchTouchListener? = null

    constructor(context: Context) : super(context)

    fun setDispatchTouchEvent(cbk: DispatchTouchListener?) {
        dispatchTouchListener = cbk
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    interface DispatchTouchListener {
        fun onDispatchTouch(ev: MotionEvent?, contentOffset: Int?): Boolean
    }
}
