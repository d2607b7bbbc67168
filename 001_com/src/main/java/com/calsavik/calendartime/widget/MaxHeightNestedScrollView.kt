/*
 * A NestedScrollView that caps its own height at a styled maximum and scrolls content taller than
 * that cap.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.calsavik.calendartime.R

class MaxHeightNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * Int.MAX_VALUE means no cap; it stays so when attrs is null or the attribute is absent.
     */
    private var maxHeight: Int = Int.MAX_VALUE

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.MaxHeightScrollView)
            maxHeight = a.getDimensionPixelSize(0, Int.MAX_VALUE)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With maxHeight 300 and content of 500, AT_MOST limits the view to 300. The parent's
        // height spec is then ignored.
        val height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, if (maxHeight != Int.MAX_VALUE) height else heightMeasureSpec)
    }
}
