/*
 * RelativeLayout that offers each dispatched touch to an optional listener first; a true result
 * swallows the event before children see it, otherwise normal dispatch runs.
 */
package com.calsavik.calendartime.ui.progress

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class DispatchTouchRelativeLayout : RelativeLayout {

    interface OnDispatchTouchListener {
        fun onDispatchTouch(ev: MotionEvent?, action: Int?): Boolean
    }

    private var dispatchTouchListener: OnDispatchTouchListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val touchResult = dispatchTouchListener?.onDispatchTouch(event, event?.action)
        // Comparing true with the nullable result makes both a missing listener and false fall
        // through to normal dispatch.
        return if (true == touchResult) {
            true
        } else {
            super.dispatchTouchEvent(event)
        }
    }

    fun setDispatchTouchEvent(cbk: OnDispatchTouchListener?) {
        dispatchTouchListener = cbk
    }

}
