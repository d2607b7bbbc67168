package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** Frame that shows every touch to a listener (with its action) before the normal dispatch, so a drag can be followed across its children. */
class MonthDayDetailFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface OnDispatchTouchListener {
        fun onDispatchTouch(event: MotionEvent?, type: Int?)
    }

    private var listener: OnDispatchTouchListener? = null

    fun setDispatchTouchEvent(listener: OnDispatchTouchListener?) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        listener?.onDispatchTouch(ev, ev.actionMasked)
        return super.dispatchTouchEvent(ev)
    }
}
