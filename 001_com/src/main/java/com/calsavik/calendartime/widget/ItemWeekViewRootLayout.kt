package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** Root of the week/day timeline pages: a listener sees every touch first (with its action) and can take it, e.g. while an event is dragged. */
class ItemWeekViewRootLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface DispatchTouchListener {
        /** True when the listener has handled the touch. */
        fun onDispatchTouch(event: MotionEvent?, action: Int?): Boolean
    }

    private var listener: DispatchTouchListener? = null

    fun setDispatchTouchEvent(listener: DispatchTouchListener?) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (listener?.onDispatchTouch(ev, ev.actionMasked) == true) return true
        return super.dispatchTouchEvent(ev)
    }
}
