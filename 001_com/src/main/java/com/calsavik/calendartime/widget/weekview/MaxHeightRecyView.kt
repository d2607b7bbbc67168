/*
 * Extends RecyclerView with three additions: a cap on its measured height, forwarding of scroll
 * changes to a listener, and a report of whether a touch is a vertical drag. onMeasure replaces
 * the height spec with an AT_MOST cap once a max height is set. onTouchEvent records where a press
 * starts and calls the up/down callback with true on vertical moves and false on release or
 * cancel. Every event is then handed to RecyclerView's own handling.
 */
package com.calsavik.calendartime.widget.weekview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Logger
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class MaxHeightRecyView : RecyclerView {
    private var maxHeight = 0
    private var scrollListener: ScrollListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle)


    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val expandSpec = View.MeasureSpec.makeMeasureSpec(
            maxHeight,
            View.MeasureSpec.AT_MOST
        )

        // With maxHeight 0 (the default) the parent's spec passes through unchanged. Otherwise the
        // parent's spec is ignored and the list may be shorter than the cap but not taller. After
        // setMaxHeight(600), content 400 px tall measures 400.
        super.onMeasure(
            widthSpec,
            if (maxHeight != 0) expandSpec
            else heightSpec
        )
    }

    protected override fun onScrollChanged(
        scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        scrollListener?.onScrolled(this, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    private var upDownCallback: ((up: Boolean) -> Unit)? = null
    /**
     * No layout is requested here, so the cap applies on the next measure pass.
     */
    fun setMaxHeight(height: Int) {
        maxHeight = height
    }

    fun setOnScrollviewListener(scrollViewListener: ScrollListener?) {
        Logger.log("MyScrollView", "scrollViewListener:$scrollViewListener")
        this.scrollListener = scrollViewListener
    }

    fun setOnUpDownScroll(callback: (up: Boolean) -> Unit) {
        upDownCallback = callback
    }

    interface ScrollListener {
        fun onScrolled(
            scrollView: RecyclerView, x: Int, y: Int, oldx: Int, oldy: Int
        )
    }

    // 记录按下位置，上下滑动时回调 true，抬起或取消时回调 false
    private var downX = 0f
    private var downY = 0f
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        Logger.log("allDayScrollView","event:$ev")
        when (ev!!.action) {
            MotionEvent.ACTION_MOVE->{
                val deltaX = abs(ev!!.x - downX)
                val deltaY = abs(ev!!.y- downY)
                // A move counts as vertical when distance from the press point is larger in Y than
                // in X. A move 5 px right and 12 px down gives true. The callback fires on every
                // such move event, so it may run many times in one gesture.
                if (deltaY >deltaX) {
                    upDownCallback?.invoke(true)
                }
            }
            MotionEvent.ACTION_DOWN->{
                downX = ev.x
                downY = ev!!.y
            }
            MotionEvent.ACTION_UP->{
                upDownCallback?.invoke(false)
            }

            MotionEvent.ACTION_CANCEL->{
                upDownCallback?.invoke(false)
            }
            else->{
               // do nothing
            }

        }
        // The event is always passed on so normal scrolling still works, and RecyclerView's result
        // is returned.
        return super.onTouchEvent(ev)
    }
}
