/*
 * A HorizontalScrollView whose own touch handling is replaced, so its content moves only when code
 * scrolls it, not by a finger drag.
 */
package com.calsavik.calendartime.ui.progress

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class DispatchTouchHorScrollView : HorizontalScrollView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    private var touchDownX = 0F
    private var touchDownY = 0F
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Consumes every event without calling super, so no drag or fling starts.
        return true
    }

}
