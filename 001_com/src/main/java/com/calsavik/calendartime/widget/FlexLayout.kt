/*
 * Lays children out as a flexbox and reports every touch event it receives, with its action, to at
 * most one listener before normal dispatch. The listener only observes and cannot consume the
 * event.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.flexbox.FlexboxLayout

class FlexLayout: FlexboxLayout {
    constructor(context: Context):super(context)
    constructor(context: Context,attr: AttributeSet):super(context,attr)
    private var touchListener: OnDispatchTouchListener?=null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchListener?.onDispatchTouch(ev,ev?.action)
        return super.dispatchTouchEvent(ev)
    }

    fun setDispatchTouchEvent(cbk: OnDispatchTouchListener?) {
        touchListener = cbk
    }

    interface OnDispatchTouchListener{
        fun onDispatchTouch(ev: MotionEvent?,event: Int?)
    }
}
