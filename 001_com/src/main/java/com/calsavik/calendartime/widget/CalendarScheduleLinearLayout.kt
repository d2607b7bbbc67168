/*
 * A LinearLayout that handles its own touch events by scrolling a child RecyclerView with id
 * mContainRv by the vertical drag distance. It does this only when that list could still scroll
 * further down at ACTION_DOWN. ACTION_DOWN records the start y and the bottom state, and
 * ACTION_MOVE reads both.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.R
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class CalendarScheduleLinearLayout : LinearLayout {
    /**
     * This is set on each ACTION_DOWN. It is true when the RecyclerView cannot scroll further
     * toward its end.
     */
    private var atBottom = false
    private var mDownY = 0f

    /**
     * 这里构造函数也需要传入必备的两个
     */
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {}

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // The RecyclerView is looked up on every event, so the layout must contain a view with
        // this id.
        val mTabRecyclerView = findViewById<RecyclerView>(R.id.mContainRv)
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                //按住事件发生后执行代码的区域
                mDownY = ev!!.y
                mTabRecyclerView.canScrollVertically(-1)
                atBottom = !mTabRecyclerView.canScrollVertically(RecyclerView.VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                val mMoveY = ev!!.y
                // deltaY is measured from the down point, not from the previous move event.
                val deltaY = mMoveY - mDownY
                // Drags of 10 px or less go to LinearLayout. Larger drags scroll the list by the
                // negated distance and consume the event, unless the list was already at its
                // bottom.
                if (abs(deltaY) > 10f) {
                    if (!atBottom) {
                        mTabRecyclerView.scrollBy(0, -deltaY.toInt())
                        return true
                    } else if (deltaY < 0 && atBottom) {
                        //处理向上滑动的逻辑
                        return super.onTouchEvent(ev)
                    }
                }
            }
        }
        return super.onTouchEvent(ev)
    }
}
