/*
 * Lets a horizontal scroller sit inside another scrolling parent. At each move it decides whether
 * the parent may intercept the gesture. It keeps the gesture while the drag is mostly horizontal
 * and the view can still scroll that way, and otherwise releases it. The down position in
 * downX/downY is the only state kept.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class NestedHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    private var downX = 0f
    private var downY = 0f

    /**
     * Example: down at (100,100), move to (60,110): dx=-40 and dy=10, so the drag is horizontal
     * and leftward. The view keeps the gesture only if canScrollHorizontally(1) is true; at the
     * right edge the parent may take it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // Claims the gesture at once so the parent cannot take it before the first move is
                // checked.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY

                val isHorizontalScroll = Math.abs(dx) > Math.abs(dy)

                if (isHorizontalScroll) {
                    val canScrollHorizontallyToLeft = canScrollHorizontally(-1)
                            val canScrollHorizontallyToRight = canScrollHorizontally(1)

                    val isScrollingLeft = ev.x < downX
                    val isScrollingRight = ev.x > downX

                    if ((isScrollingLeft && canScrollHorizontallyToRight) || (isScrollingRight && canScrollHorizontallyToLeft)) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Touch handling is unchanged; only the parent's right to intercept is adjusted.
        return super.dispatchTouchEvent(ev)
    }
}
