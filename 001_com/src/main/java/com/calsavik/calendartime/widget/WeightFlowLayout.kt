/*
 * Lays out its children in a grid of equal-width cells with `rows` children per line, dividing the
 * available width minus the gaps among them. layoutChildren computes each child's cell rectangle
 * and stores it in the child's tag, and onLayout only reads those tags back, so each layout needs
 * a measure pass before it. onMeasure runs layoutChildren once to set child widths, measures the
 * children, then runs it again with the fresh heights to size itself. Spacing, cells per line and
 * stretching come from XML attributes; only setHeightAequilate requests a new layout itself.
 */
package com.calsavik.calendartime.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import com.calsavik.calendartime.R

open class WeightFlowLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    ViewGroup(context, attributeSet) {

    private var rows = DEFAULT_ROWS
    private var horiSpace = 0f
    private var vertSpace = 0f
    private var autoStretch: Boolean = false
    private var lastMeasuredHeight = 0

    private var heightAequilate = false

    companion object {
        val DEFAULT_ROWS = 3
    }

    init {
        readAttributes(context, attributeSet)
    }

    /**
     * Runs a full layoutChildren pass with the last measured width, so reading this value also
     * rewrites child layout params and tags.
     */
    val allChildsHeight: Int
        get() {
            return layoutChildren(measuredWidth - this.paddingRight - this.paddingLeft)["allChildHeight"]
                ?: 1
        }

    @SuppressLint("Recycle")
    private fun layoutChildren(flowWidth: Int): Map<String, Int> {
        var childTop: Int = paddingTop
        var childLeft: Int = paddingLeft

        val allChildsCount = this.childCount

        var maxChildHeight = 0

        var allChildsFitWidth = true

        for (i in 0 until allChildsCount) {
            val child = this.getChildAt(i)


            val params = child.layoutParams as MarginLayoutParams
            // With autoStretch on and fewer children than rows, the children share the whole
            // width; otherwise each child gets a 1/rows share. Example: flowWidth 300, rows 3 and
            // a 15 px gap give (300 - 30) / 3 = 90, while two stretched children get (300 - 15) /
            // 2 = 142.
            if (getChildCount() < rows && autoStretch) params.width =
                (flowWidth - (getChildCount() - 1) * horiSpace.toInt()) / getChildCount()
            else params.width =
                (flowWidth - (rows - 1) * horiSpace.toInt()) / rows
            if (heightAequilate) params.height = params.width
            child.layoutParams = params

            // measuredHeight comes from the most recent measure, so during the first call in
            // onMeasure it can be stale or zero.
            val childHeight = child.measuredHeight + params.topMargin + params.bottomMargin
            val childWidth = params.width

            // Every rows-th child after the first line starts a new line. The line advances by the
            // tallest child of the line it ends plus vertSpace.
            if (i >= rows && i % rows == 0) {
                childLeft = paddingLeft
                childTop += maxChildHeight + vertSpace.toInt()
                allChildsFitWidth = false
                maxChildHeight = childHeight
            }

            maxChildHeight = maxChildHeight.coerceAtLeast(childHeight)

            // Every child except the first in its line gets its gap added along with its width,
            // and its rect ends at childLeft. Example: with width 90 and a 15 px gap, the cells
            // land at 0–90, 105–195 and 210–300.
            childLeft += childWidth
            if (i % rows != 0) {
                childLeft += horiSpace.toInt()
                child.tag = Rect(
                    childLeft - childWidth,
                    params.topMargin + childTop,
                    childLeft,
                    childTop + childHeight - params.bottomMargin
                )
            } else
                child.tag = Rect(
                    childLeft - childWidth,
                    params.topMargin + childTop,
                    childLeft,
                    childTop + childHeight - params.bottomMargin
                )
        }
        val results = mutableMapOf<String, Int>()
        // A single line reports the width it actually used; more than one line reports the full
        // width including padding.
        if (allChildsFitWidth) results["allChildWidth"] = childLeft
        else results["allChildWidth"] = flowWidth + this.paddingLeft + this.paddingRight
        // The height is the top of the last line plus its tallest child plus the bottom padding.
        results["allChildHeight"] = childTop + maxChildHeight + this.paddingBottom
        return results
    }

    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.WeightFlowLayout
        )
        try {
            // rows defaults to 3, and the spacings are read as pixel dimensions with 0 as the
            // default.
            rows = typedArray.getInt(R.styleable.WeightFlowLayout_rows, DEFAULT_ROWS)

            horiSpace = typedArray.getDimension(R.styleable.WeightFlowLayout_hSpacing, 0f)
            vertSpace = typedArray.getDimension(R.styleable.WeightFlowLayout_vSpacing, 0f)

            autoStretch = typedArray.getBoolean(R.styleable.WeightFlowLayout_autoStretch, false)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Each child's tag must hold the Rect from a preceding measure; positions are in this view's
     * coordinates, and l, t, r and b are not used.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val allChildsCount: Int = this.childCount
        for (i in 0 until allChildsCount) {
            val child = this.getChildAt(i)
            (getChildAt(i).tag as Rect).let { childBounds ->
                child.layout(childBounds.left, childBounds.top, childBounds.right, childBounds.bottom)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each child is measured at the width of its cell (layoutChildren sets it), so its content
        // lays out for that width and the heights read during layoutChildren fit it.
        layoutChildren(MeasureSpec.getSize(widthMeasureSpec) - this.paddingRight - this.paddingLeft)
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        var measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        var measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // This second pass reads the heights that measureChildren has just produced.
        val results = layoutChildren(measuredWidth - this.paddingRight - this.paddingLeft)

        // AT_MOST takes the content width, EXACTLY keeps the given size and UNSPECIFIED gives 0.
        when (widthMode) {
            MeasureSpec.AT_MOST -> measuredWidth = results.getValue("allChildWidth")
            MeasureSpec.EXACTLY -> {}
            else -> measuredWidth = 0
        }

        // The height wraps the content for AT_MOST and UNSPECIFIED; EXACTLY keeps the given size.
        when (heightMode) {
            MeasureSpec.AT_MOST -> measuredHeight = results.getValue("allChildHeight")
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.UNSPECIFIED -> measuredHeight = results.getValue("allChildHeight")
            else -> measuredHeight = 0
        }

        this.setMeasuredDimension(measuredWidth, measuredHeight)
        lastMeasuredHeight = measuredHeight
    }

    fun setHeightAequilate(aequilate: Boolean) {
        heightAequilate = aequilate
        requestLayout()
    }

    /**
     * Unlike setHeightAequilate, this setter and the two below do not request a layout, so they
     * take effect on the next layout pass.
     */
    fun setHoriSpace(space: Float) {
        horiSpace = space
    }

    fun setIsAutoStretch(stretch: Boolean) {
        autoStretch = stretch
    }

    fun setRows(rows: Int) {
        this.rows = rows
    }
}
