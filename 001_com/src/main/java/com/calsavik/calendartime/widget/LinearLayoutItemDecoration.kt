/*
 * Adds equal spacing around each RecyclerView item, on its sides or top and bottom by orientation.
 */
package com.calsavik.calendartime.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutItemDecoration(val orientation: Int, val distance:Int) : RecyclerView.ItemDecoration() {
    /**
     * 设置分割线的尺寸
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Both edges get distance, so with distance 8 adjacent items sit 16 apart and the ends 8.
        if (orientation == RecyclerView.HORIZONTAL) { //水平方向, 侧面设置
            outRect.left = distance
            outRect.right = distance
        } else { //垂直方向, 上下设置
            outRect.top = distance
            outRect.bottom = distance
        }
    }
}
