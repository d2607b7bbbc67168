/*
 * Draws a filled circle whose color follows the selected state: setSelected switches the paint
 * between the theme color and the card background color and redraws.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R

/**
 * 圆形颜色View
 */
class SkinCircleView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    var mIsSelect: Boolean = false
    var mRadius = 0f
    var mSelectColor = 0
    var mUnSelectColor = 0
    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {

        mSelectColor = ColorUtils.getColor(context, R.color.a1_theme_main)
        mUnSelectColor = ColorUtils.getColor(context, R.color.b17_bg_card_α4)

        mPaint.color = mUnSelectColor
        mSelectColor = ColorUtils.getColor(context, R.color.a1_theme_main)
        mUnSelectColor = ColorUtils.getColor(context, R.color.b17_bg_card_α4)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The radius is fixed on the first draw as half the width; for example, 48 px wide gives
        // radius 24 centred at (24, 24), and it keeps that value unless set back to 0.
        if (mRadius == 0f) {
            mRadius = (width / 2).toFloat()
        }
        canvas.drawCircle(mRadius, mRadius, mRadius, mPaint!!)

    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        mIsSelect = selected
        if (selected) {
            mPaint.color = mSelectColor
        } else {
            mPaint.color = mUnSelectColor
        }
        invalidate() //重绘
    }


}
