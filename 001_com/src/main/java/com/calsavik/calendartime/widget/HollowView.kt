/*
 * Dims the whole view with a translucent black layer and cuts one hole in it, either square or
 * with 15dp rounded corners. Touches inside the hole pass through to what lies beneath, and all
 * other touches are consumed. setRect places the hole and redraws, and containsPoint is the box
 * test that onTouchEvent uses.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calsavik.calendartime.dipToPxFloat

/**
 * 圆角或直角的镂空区域
 */
class HollowView: View {
    // 镂空矩形区域
    private var rectLeft=0f
    private var rectTop=0f
    private var rectWidth=0f
    private var rectHeight=0f

    private val paint = Paint()
    private var shapeType = TYPE_ROUND_RECT

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        paint.color = Color.TRANSPARENT
        // DST_IN keeps existing pixels only where the drawn shape has alpha, and this paint has
        // none, so drawing the shape clears the dim layer inside it. The hardware layer keeps that
        // clearing within this view's own pixels.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    companion object{
        const val TYPE_ROUND_RECT = 0//圆角矩形
        const val TYPE_RECT = 1//矩形
    }
    fun setRect(left: Float, top: Float, width: Float, height: Float ,viewType : Int = TYPE_ROUND_RECT) {
        rectLeft = left
        rectTop = top
        rectWidth = width
        rectHeight = height
        shapeType = viewType
        invalidate()
    }

    /**
     * Edges count as inside, and the test uses the full box, so in round-rect mode the cut-off
     * corners still count as inside.
     */
    fun containsPoint(x: Float, y: Float): Boolean = x >= rectLeft &&
            x <= rectLeft + rectWidth &&
            y >= rectTop &&
            y <= rectTop + rectHeight

    override fun onDraw(canvas: Canvas) {
        // 绘制半透明黑色背景
        canvas.drawColor(Color.parseColor("#80000000"))

        val rectF = RectF(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight)

        // 使用 PorterDuffXfermode 来绘制镂空矩形区域
        if (shapeType == TYPE_RECT) {
            canvas.drawRect(rectF,paint)
        } else {
            canvas.drawRoundRect(rectF,dipToPxFloat(15f),dipToPxFloat(15f),paint)
        }

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (containsPoint(event!!.x, event.y)) {
            // 允许点击矩形区域内部进行交互
            return false
        }
        // 拦截点击事件，防止黑色区域穿透
        return true
    }
}
