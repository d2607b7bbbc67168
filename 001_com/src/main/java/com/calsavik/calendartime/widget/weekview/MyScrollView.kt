/*
 * ScrollView whose touch handling can be switched off through scrollable, and which forwards
 * scroll-position changes to an OnCustomScrollListener. Each constructor creates an OverScroller
 * and registers a scroll-change listener that relays through notifyScrollChanged.
 * dispatchTouchEvent records scrollY on each ACTION_DOWN, so isDragging can tell whether the
 * current gesture has moved the content.
 */
package com.calsavik.calendartime.widget.weekview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.OverScroller
import android.widget.ScrollView
import com.calsavik.calendartime.LogUtils

class MyScrollView : ScrollView {

    private var lastScrollY = 0f
    private var scroller: OverScroller? = null
    private var scrollListener: OnCustomScrollListener? = null
    private var velocityTracker: VelocityTracker? = null

    interface OnCustomScrollListener {
        fun onScrolled(scrollView: MyScrollView, x: Int, y: Int, oldX: Int, oldY: Int)
    }

    constructor(context: Context) : super(context) {
        initScroller()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initScroller()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initScroller()
    }

    private fun initScroller() {
        scroller = OverScroller(context)
        // Relays through View.setOnScrollChangeListener; setting another listener on this view
        // from outside replaces this one and stops the relay.
        setOnScrollChangeListener{v,p1,p2,p3,p4->
            notifyScrollChanged(this,v,p1,p2,p3,p4)
        }
    }

    fun setOnCustomScrollviewListener(scrollViewListener: OnCustomScrollListener?) {
        LogUtils.log("MyScrollView", "scrollViewListener:" + scrollViewListener)
        this.scrollListener = scrollViewListener
    }

    private fun notifyScrollChanged(myScrollView: MyScrollView,v:View,x:Int,y:Int,oldX:Int,oldY:Int) {
        scrollListener?.onScrolled(myScrollView,x,y,oldX,oldY)
    }

    /**
     * When false, children keep their touch events because interception is refused, and this view
     * consumes its own touches without scrolling.
     */
    var scrollable = true
    override fun fling(velocityY: Int) {
        super.fling(velocityY)
        LogUtils.log("MyScrollView", "velocityY:" + velocityY)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (scrollable)
            super.onInterceptTouchEvent(event)
        else false
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (scrollable) {
            return super.onTouchEvent(event)
        } else {
            // Returning true consumes the event, so the gesture goes no further up the view tree.
            return true
        }
    }

    /**
     * Scroll offset captured at the latest ACTION_DOWN.
     */
    private var downScrollY = 0

    /** True when the current touch has scrolled the content. */
    fun isDragging() = scrollY != downScrollY

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Captured before dispatch, so isDragging compares against the start of this gesture.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downScrollY = scrollY
        return super.dispatchTouchEvent(ev)
    }
}
