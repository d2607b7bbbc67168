/*
 * Reserves a header-height gap above each row whose group letter differs from the row before,
 * paints that letter in the gap, and then paints the first child's letter over the top of the
 * list. Rows are matched to the data by layout position, so the list given here must hold the
 * adapter's rows in the same order.
 */
package com.calsavik.calendartime.widget.indexbar.suspension

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.widget.indexbar.bean.BaseIndexPinyinBean

/** Group headers (the rows' A–Z letter) above the first row of each group, and the current group's header pinned at the top. */
class SuspensionDecoration(context: Context?, private var data: List<BaseIndexPinyinBean>) : RecyclerView.ItemDecoration() {
    private val density = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.density
    /**
     * 28 dp, which is 56 px at density 2; it is both the gap height and the header height used
     * below.
     */
    private val titleHeight = (28 * density).toInt()
    private val bgPaint = Paint().apply { color = Color.parseColor("#F5F5F5") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 14 * density
    }

    fun setData(data: List<BaseIndexPinyinBean>) {
        this.data = data
    }

    /**
     * Null for positions past the end of the data, which then get no gap and no header.
     */
    private fun tag(position: Int) = data.getOrNull(position)?.getSuspensionTag()

    private fun startsGroup(position: Int) = position == 0 || tag(position) != tag(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        if (tag(position) != null && startsGroup(position)) outRect.set(0, titleHeight, 0, 0) else outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = (child.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            val t = tag(position) ?: continue
            // The header is drawn in the gap that getItemOffsets left above the row.
            if (startsGroup(position)) drawTitle(c, parent, child.top - titleHeight, t)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAt(0) ?: return
        val position = (first.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        val t = tag(position) ?: return
        var top = 0
        // When the next row starts another group and the first row's bottom is above the header's
        // height, the pinned header is pushed up with it: bottom 40 with a 56 px header gives top
        // -16.
        if (tag(position + 1) != t && first.bottom < titleHeight) top = first.bottom - titleHeight
        drawTitle(c, parent, top, t)
    }

    private fun drawTitle(c: Canvas, parent: RecyclerView, top: Int, text: String) {
        c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(), (parent.width - parent.paddingRight).toFloat(), (top + titleHeight).toFloat(), bgPaint)
        val fm = textPaint.fontMetrics
        c.drawText(text, parent.paddingLeft + 16 * density, top + titleHeight / 2f - (fm.ascent + fm.descent) / 2f, textPaint)
    }
}
