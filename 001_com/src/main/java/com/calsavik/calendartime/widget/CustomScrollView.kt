/*
 * Lets a NestedScrollView take upward drags for itself until it has scrolled a set distance, which
 * setMaxSlideDis sets. dispatchTouchEvent and onInterceptTouchEvent both record the finger's
 * screen Y on ACTION_DOWN, and they measure each later move against that one point rather than
 * against the previous move. While scrollY is below the distance, an upward drag past the touch
 * slop goes straight to onTouchEvent and never reaches children; once past it, normal dispatch
 * resumes.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class   CustomScrollView(context: Context, attributeSet: AttributeSet?) : NestedScrollView(context, attributeSet) {
    /**
     * Scroll offset in pixels below which upward drags are taken over. At the default of 0 the
     * takeover never happens, because scrollY does not go below zero in normal scrolling.
     */
    private var maxSlideDistance: Float = 0f

    private var lastTouchY = 0f
    private var touchSlop = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    }

    private val isBeyondMaxSlide: Boolean
        get() = scrollY < maxSlideDistance

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = ev.rawY - lastTouchY
                // deltaY is negative when the finger moves up. For example, a down at rawY 800 and
                // a move at 780 give -20, which passes the check with a slop of 16.
                if (deltaY < 0) {
                    if (abs(deltaY) >= touchSlop) {
                        if (isBeyondMaxSlide) {
                            onTouchEvent(ev)
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 向上滑
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = ev.rawY - lastTouchY
                if (deltaY < 0) {
                    if (abs(deltaY) >= touchSlop) {
                        return false
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setMaxSlideDis(maxSlideDis: Float) {
        maxSlideDistance = maxSlideDis
    }
}
