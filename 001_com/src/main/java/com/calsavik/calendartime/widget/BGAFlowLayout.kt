/*
 * A ViewGroup that places its children left to right and wraps to a new row when the next child
 * would pass the available width. onMeasure measures every child, packs the children greedily into
 * FlowRow objects kept in rows, and sums the row heights and vertical spacing. onLayout then walks
 * the same rows top to bottom, so each layout uses the row split from the latest measure pass.
 * Spacing defaults to 13 dp and 12 dp and can be overridden in XML. Justify mode stretches every
 * row but the last to fill the width.
 */
package com.calsavik.calendartime.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.calsavik.calendartime.R
import com.calsavik.calendartime.dipToPx

@StabilityInferred(parameters = 0)
class BGAFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ViewGroup(context, attrs, defStyleAttr) {
    private var horizontalSpacing = 0
    private var verticalSpacing = 0
    private var justifyRows = false
    /**
     * This list is rebuilt on each onMeasure and read by onLayout.
     */
    private val rows: MutableList<FlowRow> = ArrayList()

    /**
     * A FlowRow is one line of children. Its maxWidth is the width offered to the layout minus the
     * horizontal padding.
     */
    private inner class FlowRow(size: Int) {
        val children: MutableList<View> = ArrayList()
        val maxWidth = (size
                - paddingLeft
                - paddingRight)
        // usedWidth is the width of the accepted children plus the spacing between them.
        // runningWidth is scratch space filled by wouldOverflow and copied into usedWidth once the
        // child is accepted, so wouldOverflow must run before usedWidth is updated.
        var usedWidth = 0
        var runningWidth = 0
        var rowHeight = 0

        fun addChild(child: View): Boolean {
            var someChildren = false
            if (!wouldOverflow(child.measuredWidth)) {
                children.add(child)
                usedWidth = runningWidth
                val childHeight = child.measuredHeight
                if (rowHeight < childHeight) {
                    rowHeight = childHeight
                }
                someChildren = true
            }
            return someChildren
        }

        // One horizontalSpacing is added before each child except the first. Example: with
        // maxWidth 300, spacing 10 and usedWidth 200, a 95-wide child gives 305 and overflows,
        // while a 90-wide child gives exactly 300 and fits.
        fun wouldOverflow(childWidth: Int): Boolean {
            runningWidth = usedWidth + if (children.size == 0) 0 else horizontalSpacing
            runningWidth += childWidth
            return runningWidth > maxWidth
        }

        fun layoutChildren(shouldStretch: Boolean, top: Int) {
            val size = children.size
            if (size == 0) {
                return
            }
            var left = paddingLeft
            var extraSpacePerChild = 0
            if (shouldStretch) {
                // The leftover space is split by integer division, so up to size-1 pixels stay
                // unused at the right. Example: maxWidth 300, usedWidth 250 and 3 children give
                // each child 16 extra pixels, with 2 left over.
                val freeSpaceInRow = maxWidth - usedWidth
                extraSpacePerChild = freeSpaceInRow / size
            }
            for (i in 0 until size) {
                val currentChild = children[i]
                var width = currentChild.measuredWidth
                val height = currentChild.measuredHeight
                if (shouldStretch) {
                    width = width + extraSpacePerChild
                    // The widened width is written into the child's layoutParams. When the child
                    // actually grew, it is re-measured EXACTLY so its content matches the new
                    // bounds.
                    val lp = currentChild.layoutParams
                    lp.width = width
                    if (extraSpacePerChild > 0) {
                        currentChild.measure(
                            MeasureSpec.makeMeasureSpec(
                                width,
                                MeasureSpec.EXACTLY
                            ), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                        )
                    }
                }
                // This centres the child vertically in the row, rounding half up. Example: a row
                // 40 high and a child 25 high give 7.5 + 0.5, so the offset is 7.
                val childTop = top + ((rowHeight - height) / 2.0 + 0.5).toInt()
                currentChild.layout(left, childTop, left + width, childTop + height)
                left += width + horizontalSpacing
            }
        }

    }

    init {
        // Defaults must be set before the XML is read, because applyAttribute uses the current
        // values as fallbacks.
        applyDefaults()
        readAttributes(context, attrs)
    }

    private fun applyAttribute(attr: Int, a: TypedArray) {
        when (attr) {
            R.styleable.BGAFlowLayout_bga_fl_horizontalSpacing -> {
                horizontalSpacing =
                    a.getDimensionPixelOffset(attr, horizontalSpacing)
            }
            R.styleable.BGAFlowLayout_bga_fl_justify -> {
                justifyRows = a.getBoolean(attr, justifyRows)
            }
            R.styleable.BGAFlowLayout_bga_fl_verticalSpacing -> {
                verticalSpacing =
                    a.getDimensionPixelOffset(attr, verticalSpacing)
            }
            else -> {

            }
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a: TypedArray = context.obtainStyledAttributes(attrs,
            R.styleable.BGAFlowLayout)
        // The loop visits only the attributes actually present, so the applyDefaults values remain
        // for the others.
        for (i in 0 until a.indexCount) {
            applyAttribute(a.getIndex(i), a)
        }
        a.recycle()
    }

    private fun applyDefaults() {
        horizontalSpacing = dipToPx(13.0f)
        verticalSpacing = dipToPx(12.0f)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val rowCount: Int = rows.size
        var top = paddingTop
        for (i in 0 until rowCount) {
            val row: FlowRow = rows[i]
            // In justify mode the last row is not stretched, so a short final line stays
            // left-aligned.
            val shouldStretch = justifyRows && i != rowCount - 1
            row.layoutChildren(shouldStretch, top)
            top += row.rowHeight + verticalSpacing
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        rows.clear()
        var row = FlowRow(widthSize)
        val childCount: Int = getChildCount()
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            // Each child is measured against this layout's own specs and then offered to the
            // current row. If the row rejects it, that row is closed and the child starts a fresh
            // one.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (!row.addChild(child)) {
                rows.add(row)
                row = FlowRow(widthSize)
                row.addChild(child)
            }
        }
        // This adds the still-open final row. With no children it is a single empty row, so the
        // content height is 0.
        if (!rows.contains(row)) {
            rows.add(row)
        }
        val rowCount: Int = rows.size
        var height = 0
        for (i in 0 until rowCount) {
            height += rows[i].rowHeight
            if (i != rowCount - 1) {
                height += verticalSpacing
            }
        }
        // Padding is added only when the height spec is not EXACTLY; an EXACTLY spec uses the
        // given size as it stands. Example: rows 40 and 30 high with spacing 12 and padding 8+8
        // give 98. The width always takes the spec size.
        if (heightMode != MeasureSpec.EXACTLY) {
            height += paddingTop + paddingBottom
        } else {
            height = heightSize
        }
        //保存测量结果
        setMeasuredDimension(widthSize, height)
    }
}
