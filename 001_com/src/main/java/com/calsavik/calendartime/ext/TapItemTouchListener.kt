/*
 * Adds single-tap item clicks to a RecyclerView by feeding every touch event it offers into a
 * GestureDetector, whose SingleTapListener reports the tapped item through itemClickListener,
 * which stays null until a caller sets it.
 */
package com.calsavik.calendartime.ext

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TapItemTouchListener(rv: RecyclerView) : RecyclerView.SimpleOnItemTouchListener() {
    /**
     * SingleTapListener keeps this reference and reads itemClickListener only when a tap arrives,
     * so it can be set or changed at any time.
     */
    private val gestureListener = SingleTapListener(rv, this)
    private var gestureDetector: GestureDetector = GestureDetector(rv.context, gestureListener)
    var itemClickListener: OnItemClickListener? = null

    /**
     * 拦截事件，将事件交给手势识别器处理，由其返回值决定是否拦截
     * @param rv 被拦截的RecyclerView
     * @param e 事件e
     *
     * @return Boolean 是否拦截此次事件
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(e)
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        super.onTouchEvent(rv, e)
        gestureDetector.onTouchEvent(e)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, viewHolder: RecyclerView.ViewHolder?)
    }

}
