/*
 * Detects an upward swipe over the preview and reports it through a ScrollUpListener. Each
 * ACTION_DOWN records its Y position and is consumed. An ACTION_UP ending more than 100px above
 * that point fires the listener and is consumed. All other events go to the normal FrameLayout
 * dispatch.
 */
package com.calsavik.calendartime.widget.weekview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class WidgetPreviewFrameLayout : FrameLayout {

    private var scrollUpListener :ScrollUpListener?=null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Y of the latest ACTION_DOWN, compared against the ACTION_UP position.
     */
    private var touchDownY = 0f

    // A swipe up of more than 100px notifies the listener and consumes the event
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action==MotionEvent.ACTION_DOWN){
            touchDownY=ev.y
            return true
        }
        if (ev?.action==MotionEvent.ACTION_UP){
            // Down at y=400 and up at y=250 gives 150 > 100, which fires; up at y=320 gives 80 and
            // falls through to super.
            if (touchDownY-ev.y >100){
                scrollUpListener?.onScrollUp()
                return  true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setScrollUpListener(li: ScrollUpListener) {
        scrollUpListener = li
    }

    interface ScrollUpListener {
        fun onScrollUp()
    }

}
