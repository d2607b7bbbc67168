package com.calsavik.calendartime.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/** ViewPager of a looping banner: auto-play moves to the next page every cut-down time, and page turns run for the set scroller duration. A touch pauses auto-play until it ends. */
class BannerViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var cutDownTime = 3000L
    private var autoPlay = false
    private val next = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) setCurrentItem((currentItem + 1) % count, true)
            postDelayed(this, cutDownTime)
        }
    }

    /** Page turns (swipe settle and auto-play) take this many ms. */
    fun setScrollerDuration(duration: Int) {
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(this, object : Scroller(context, DecelerateInterpolator()) {
                override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, d: Int) = super.startScroll(startX, startY, dx, dy, duration)
                override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) = super.startScroll(startX, startY, dx, dy, duration)
            })
        } catch (e: Exception) {
            // ViewPager without that field: its own duration stays.
        }
    }

    fun setCutDownTime(time: Int) {
        cutDownTime = time.toLong()
    }

    fun startAutoPlay() {
        autoPlay = true
        removeCallbacks(next)
        postDelayed(next, cutDownTime)
    }

    fun stopAutoPlay() {
        autoPlay = false
        removeCallbacks(next)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (autoPlay) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> removeCallbacks(next)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> postDelayed(next, cutDownTime)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
