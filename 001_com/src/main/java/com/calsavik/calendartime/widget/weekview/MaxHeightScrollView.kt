/*
 * ScrollView that caps its own measured height and reports both scroll changes and vertical-drag
 * state to optional callbacks. The cap comes from the first attribute of the MaxHeightScrollView
 * styleable, or from setMaxHeight, and onMeasure applies it as an AT_MOST spec. onTouchEvent
 * records the down point and reports true once a move has gone further vertically than
 * horizontally. It reports false on up or cancel, and every event still passes to ScrollView's own
 * handling.
 */
package com.calsavik.calendartime.widget.weekview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.R
import kotlin.math.abs

class MaxHeightScrollView : ScrollView {

    // 回调：是否正在上下滑动
    private var upDownCallback: ((isScrolling: Boolean) -> Unit)? = null

    /**
     * Down position used to measure a move's total horizontal and vertical travel.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * 0 means no cap; the one-argument constructor leaves it at 0.
     */
    private var maxHeight: Int = 0

    private var scrollListener: OnScrollListener? = null

    interface OnScrollListener {
        fun onScrolled(scrollView: ScrollView, x: Int, y: Int, oldX: Int, oldY: Int)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight =
            array.getDimensionPixelSize(0, Int.MAX_VALUE)
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight =
            array.getDimensionPixelSize(0, Int.MAX_VALUE)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        // The parent's height spec is replaced, not combined, so the view measures up to maxHeight
        // whatever the parent allows.
        if (maxHeight != 0) {
            newHeightMeasureSpec =
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    fun setMaxHeight(height: Int) {
        // Takes effect at the next measure pass; no new layout is requested here.
        maxHeight = height
    }

    fun setOnScrollviewListener(scrollViewListener: OnScrollListener?) {
        LogUtils.log("MyScrollView", "scrollViewListener:" + scrollViewListener)
        this.scrollListener = scrollViewListener
    }

    fun setOnUpDownScroll(callback: (isScrolling: Boolean) -> Unit) {
        upDownCallback = callback
    }

    //滚动监听
    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // Forwarded after ScrollView has updated its own state.
        scrollListener?.run {
            onScrolled(this@MaxHeightScrollView,x,y,oldX,oldY)
        }
    }

    //滑动监听

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val event = ev
        LogUtils.log("allDayScrollView", "event:$event")
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                // Compares total travel since the down event, so the callback can fire with true
                // on every later move.
                if (dy > dx) {
                    upDownCallback?.invoke(true)
                }
                return super.onTouchEvent(ev)
            }

            MotionEvent.ACTION_CANCEL -> {
                upDownCallback?.invoke(false)
            }

            MotionEvent.ACTION_UP -> {
                upDownCallback?.invoke(false)
            }
        }
        return super.onTouchEvent(ev)
    }


}
