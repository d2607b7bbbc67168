/*
 * Shows text that scrolls inside its own bounds and decides, for each gesture, whether its parent
 * may intercept touches. On ACTION_DOWN the parent is barred from intercepting only when the text
 * has more lines than fit. Any move beyond the system touch slop, on either axis, bars
 * interception for the rest of the gesture. A release with no such move lifts the bar again. The
 * normal TextView handling still runs afterwards, so scrolling and clicks keep working.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView
import com.calsavik.calendartime.app.ZjzyApplication
import kotlin.math.abs

class CustomScrollableTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defstyle: Int = 0
) : AppCompatTextView(context, attrs, defstyle) {

    private var downX: Float = 0f
    private var downY: Float = 0f
    private var isTracking = false

    companion object {
        private val TOUCH_SLOP = ViewConfiguration.get(ZjzyApplication.getContext()).scaledTouchSlop
    }

    /**
     * 是否scrollable，高度超出了
     */
    fun hasOverflowLines(): Boolean {
        // Integer division floors the count of visible lines: with height 300 and lineHeight 48, 6
        // lines fit, so 7 or more count as overflow.
        return lineCount > (height / lineHeight)
    }

    init {
        // 支持滚动
        movementMethod = ScrollingMovementMethod.getInstance()
        isVerticalScrollBarEnabled = true
    }

    /**
     * 支持事件透传，当高度超出本身范围，支持滚动，且不拦截事件
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isTracking = true
                val hasOverflow = hasOverflowLines()
                parent.requestDisallowInterceptTouchEvent(hasOverflow)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isTracking) {
                    val xDiff = abs(downX - event.x)
                    val yDiff = abs(downY - event.y)
                    if (xDiff > TOUCH_SLOP || yDiff > TOUCH_SLOP) {
                        isTracking = false
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isTracking) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onTouchEvent(event)
    }

}
