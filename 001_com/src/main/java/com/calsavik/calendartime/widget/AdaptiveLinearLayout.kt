/*
 * A LinearLayout whose measured width and height are held under configurable maxima and raised to
 * configurable minima. The four bounds come from XML in init or from the setters, and each setter
 * requests a new layout pass. onMeasure first clamps the incoming specs to the maxima and measures
 * once through LinearLayout. It then checks the result against the minima and measures a second
 * time with EXACTLY specs only when a minimum was not reached.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.calsavik.calendartime.R

@StabilityInferred(parameters = 0)
class AdaptiveLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * All four bounds are in pixels, and 0 (the default) turns that bound off. Setting any of them
     * requests a layout pass and a redraw.
     */
    var minWidth = 0
        set(value) {
            field = value
            refreshLayout()
        }

    var maxWidth = 0
        set(value) {
            field = value
            refreshLayout()
        }

    var minHeight = 0
        set(value) {
            field = value
            refreshLayout()
        }

    var maxHeight = 0
        set(value) {
            field = value
            refreshLayout()
        }

    init {
        // Dimensions are read as floats and truncated to whole pixels by toInt. A missing
        // attribute yields 0, which means no bound.
        val a = context.obtainStyledAttributes(attrs, R.styleable.AdaptiveLinearLayout)
        minWidth = a.getDimension(R.styleable.AdaptiveLinearLayout_minWidth, 0F).toInt()
        maxWidth = a.getDimension(R.styleable.AdaptiveLinearLayout_maxWidth, 0F).toInt()
        minHeight = a.getDimension(R.styleable.AdaptiveLinearLayout_minHeight, 0F).toInt()
        maxHeight = a.getDimension(R.styleable.AdaptiveLinearLayout_maxHeight, 0F).toInt()
        a.recycle()
    }

    /**
     * 约束最大尺寸
     */
    private fun clampMeasureSpec(measureSpec: Int, max: Int): Int {
        val spec: Int
        // The spec changes only when max is positive and smaller than the offered size. AT_MOST
        // stays AT_MOST at the cap, while EXACTLY and UNSPECIFIED both become EXACTLY at the cap.
        // Example: with max 300, AT_MOST 500 becomes AT_MOST 300, and UNSPECIFIED 500 becomes
        // EXACTLY 300.
        spec = if (max > 0 && View.MeasureSpec.getSize(measureSpec) > max) {
            if (View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.AT_MOST) {
                View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
            } else {
                View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY)
            }
        } else {
            measureSpec
        }
        return spec
    }

    /**
     * 修正最小高度
     */
    private fun applyMinHeight(measureSpec: Int): Int {
        // This reads measuredHeight, so it only gives a meaningful answer after super.onMeasure
        // has run. An EXACTLY spec is left untouched, so a fixed size from the parent wins over
        // minHeight. With minHeight 0 the check never triggers.
        return if (View.MeasureSpec.getMode(measureSpec) != View.MeasureSpec.EXACTLY && measuredHeight < minHeight) {
            View.MeasureSpec.makeMeasureSpec(minHeight, View.MeasureSpec.EXACTLY)
        } else {
            measureSpec
        }
    }

    /**
     * 修正最小宽度
     */
    private fun applyMinWidth(measureSpec: Int): Int {
        // This mirrors applyMinHeight for width. It depends on the first measure pass having set
        // measuredWidth.
        return if (View.MeasureSpec.getMode(measureSpec) != View.MeasureSpec.EXACTLY && measuredWidth < minWidth) {
            View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.EXACTLY)
        } else {
            measureSpec
        }
    }

    private fun refreshLayout() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpecNew = widthMeasureSpec
        var heightMeasureSpecNew = heightMeasureSpec
        widthMeasureSpecNew = clampMeasureSpec(widthMeasureSpecNew, maxWidth)
        heightMeasureSpecNew = clampMeasureSpec(heightMeasureSpecNew, maxHeight)
        super.onMeasure(widthMeasureSpecNew, heightMeasureSpecNew)
        // Example: minWidth 200 with spec AT_MOST 500, where the first pass measures 120 wide,
        // turns the width spec into EXACTLY 200, so the second pass below runs.
        val widthSpec = applyMinWidth(widthMeasureSpecNew)
        val heightSpec = applyMinHeight(heightMeasureSpecNew)
        // The second pass runs only when a minimum replaced a spec, so in the common case children
        // are measured once.
        if (widthMeasureSpecNew != widthSpec || heightMeasureSpecNew != heightSpec) {
            super.onMeasure(widthSpec, heightSpec)
        }
    }

}
