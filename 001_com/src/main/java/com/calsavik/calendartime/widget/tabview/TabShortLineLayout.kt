package com.calsavik.calendartime.widget.tabview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A row of text tabs; the selected one is bold and has a short line under it. */
class TabShortLineLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private var listener: ((Int) -> Unit)? = null
    var selectedIndex = 0
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setWillNotDraw(false)
    }

    /** Shows `titles`, selects `selected` and reports each tap on another tab to `listener`. */
    fun setTabs(titles: List<String>, selected: Int, listener: (Int) -> Unit) {
        removeAllViews()
        this.listener = listener
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                textSize = 15f
                gravity = Gravity.CENTER
                setPadding((12 * density).toInt(), 0, (12 * density).toInt(), (8 * density).toInt())
                setOnClickListener {
                    if (index != selectedIndex) {
                        select(index)
                        this@TabShortLineLayout.listener?.invoke(index)
                    }
                }
            })
        }
        select(selected)
    }

    /** Marks `index` selected without telling the listener. */
    fun select(index: Int) {
        selectedIndex = index
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.apply {
                typeface = if (i == index) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                alpha = if (i == index) 1f else 0.6f
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = getChildAt(selectedIndex) ?: return
        val tv = tab as? TextView
        linePaint.color = tv?.currentTextColor ?: 0xFF333333.toInt()
        val cx = tab.left + tab.width / 2f
        val half = 8 * density
        canvas.drawRoundRect(cx - half, height - 3 * density, cx + half, height.toFloat(), density, density, linePaint)
    }
}package com.calsavik.calendartime.widget.tabview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/** Tab strip of the top bars (item_target_top_layout): fixed tabs under a short indicator line. */
class TabShortLineLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TabLayout(context, attrs, defStyleAttr) {
    init {
        tabMode = MODE_FIXED
        isTabIndicatorFullWidth = false
    }
}
