/*
 * A RecyclerView decoration that reserves dividerHeight pixels below each item and fills that gap
 * with a solid colour. getItemOffsets creates the space and onDraw paints into it, so both use the
 * same height.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class CustomDividerItemDecoration(context: Context, height: Int, color: Int) : RecyclerView.ItemDecoration() {

    private val dividerHeight = height // 分割线高度
    private val paint: Paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The offset applies to every item, including the last, so the list also ends with a
        // divider.
        outRect.set(0, 0, 0, dividerHeight)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The divider spans the RecyclerView's width inside its horizontal padding, not the
        // child's own width.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts below the child's bottom margin, so it fills the offset that
            // follows the margin.
            val top = child.bottom + params.bottomMargin
            val bottom = top + dividerHeight
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
