/*
 * Draws a three-column rolling number that spins down to a fixed reading and drops its left column
 * once that column reaches its -1 entry. startSpin starts one ValueAnimator per column, sized by
 * calculateAdjustedOffset. Each animation frame writes scrollOffsets through onScrollUpdate, and
 * drawColumn turns each offset into a sequence index plus a partial-row shift. The
 * isFirstColumnHidden flag is shared by onScrollUpdate, onMeasure and onDraw, so setting it makes
 * the view one digitWidth narrower.
 */
package com.calsavik.calendartime.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.calsavik.calendartime.ThreadUtils

class SlotMachineNumberView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    private var paint: Paint? = null
    private var itemHeight = 0
    private var digitWidth = 0
    private var isFirstColumnHidden = false

    /**
     * Each row lists the digits a column shows in scroll order. A column's shown index is its
     * offset in whole itemHeight rows, modulo the row length, so the sequences wrap around.
     */
    private val digitSequences = arrayOf(
        intArrayOf(2, 1, 0, -1), // 百位
        intArrayOf(9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 8, 7, 6, 5, 4, 3, 2, 1, 0, 9), // 十位
        intArrayOf(8, 7, 6, 5, 4, 3, 2, 1, 0, 9, 7, 6, 5, 4, 3, 2, 1, 0, 9, 8)  // 个位
    )
    /**
     * Per-column scroll distance in pixels, written by the animators and read by drawing and by
     * the offset calculation.
     */
    private var scrollOffsets = FloatArray(3) { 0f }
    private var animEndCallback: OnSpinFinishedListener? = null

    init {
        initPaint()
    }

    fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF2E3C")
            textSize = spToPx(60f, context)
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            // 读取字体度量，结果未使用
            fontMetrics
        }
        // Row height is 70dp, the same value onMeasure uses for the view height, and digitWidth
        // sets the width of every column.
        itemHeight = dpToPx(70f, context).toInt()
        digitWidth = paint!!.measureText("0").toInt()
    }


    fun spToPx(sp: Float, context: Context): Float {
        return sp * context.resources.displayMetrics.scaledDensity
    }

    fun dpToPx(dp: Float, context: Context): Float {
        return dp * context.resources.displayMetrics.density
    }

    interface OnSpinFinishedListener {
        fun onFinished()
    }

    fun animateColumn(columnIndex: Int, scrollDistance: Int, duration: Long) {
        val animator = ValueAnimator.ofFloat(0f, scrollDistance.toFloat())
        animator.duration = duration
        animator.addUpdateListener { onScrollUpdate(columnIndex, it) }
        animator.addListener(ColumnAnimatorListener(columnIndex, this))
        animator.start()
    }

    private fun onScrollUpdate(index: Int, it: ValueAnimator) {
        scrollOffsets[index] = it.animatedValue as Float
        // 添加检查，确认是否到达需要隐藏的时机
        if (index == 0) {
            // Counts the whole rows scrolled so far. At offset 3 * itemHeight the index is 3,
            // which maps to -1, so the column is hidden well before its animation ends.
            val i = (Math.abs(scrollOffsets[0]) / itemHeight).toInt()
            // 滚动到第一列的 -1 位置时隐藏第一列
            if (digitSequences[0][i % digitSequences[0].size] == -1 && !isFirstColumnHidden) {
                // The flag lets requestLayout run only once, and onMeasure then takes one
                // digitWidth off the width.
                isFirstColumnHidden = true
                // 更新布局和绘制
                requestLayout() // 重新测量并重绘视图
            }
        }
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var xOffset = 0f
        val columnWidth = digitWidth
        // 对每个数字序列进行绘制，如果第一列需要隐藏，跳过第一列的数字绘制
        for (i in digitSequences.indices) {
            // 跳过第一列，如果需要隐藏
            if (isFirstColumnHidden && i == 0) continue // 跳过第一列
            // Columns sit side by side, each digitWidth wide, so once the first is hidden the
            // other two move left to start at x = 0.
            drawColumn(canvas, i, xOffset) // 绘制其他列
            xOffset += columnWidth.toFloat() // 更新X坐标
        }
    }
    /**
     * The shift comes from an absolute value, so it is in [0, itemHeight). For example, an offset
     * of 2.5 * itemHeight gives index 2 and shift 0.5 * itemHeight, so entry 2 and the next entry
     * are both drawn, one itemHeight apart.
     */
    fun drawColumn(canvas: Canvas, columnIndex: Int, x: Float) {
        // 获取该列数字动画过程中的滚动偏移量，用于确定当前绘制的起始位置。
        val offset = scrollOffsets[columnIndex]
        // 当前显示的数字索引
        var index = (Math.abs(offset) / itemHeight).toInt() % digitSequences[columnIndex].size
        // 不足一格的滚动余量
        var shift = Math.abs(offset) % itemHeight
        // 垂直居中后的基准Y坐标
        val baseY = height / 2 - itemHeight / 2 + shift
        // 绘制当前数字
        canvas.drawText(digitSequences[columnIndex][index].toString(), x, baseY + itemHeight - 10, paint!!)

        // 处理 shift > 0，在上方绘制将滑入的后一个数字
        if (shift > 0) {
            val upIndex = (index + 1) % digitSequences[columnIndex].size
            canvas.drawText(digitSequences[columnIndex][upIndex].toString(), x, baseY, paint!!)
        }
        // 处理 shift < 0，在下方绘制后一个数字
        else if (shift < 0) {
            val downIndex = (index + 1) % digitSequences[columnIndex].size
            canvas.drawText(digitSequences[columnIndex][downIndex].toString(), x, baseY + itemHeight, paint!!)
        }
    }

    fun startSpin() {
        for (index in digitSequences.indices) {
            val targetDigit = if (index == digitSequences.size - 2) {
                9  // 十位目标数字为 9
            } else if (index == digitSequences.size - 1) {
                8  // 个位目标数字为 8
            } else {
                -1 // 默认值
            }

            // Later columns run longer, so the ones column finishes last at 1500 ms, and only its
            // end fires the listener.
            val durationOffset = if (index == 0) 800L else if (index == 1) 1300L else 1500L
            val adjustedOffset = calculateAdjustedOffset(index, targetDigit)
            animateColumn(index, adjustedOffset, durationOffset)
        }
    }

    fun calculateAdjustedOffset(columnIndex: Int, finalNumber: Int): Int {
        // 计算当前偏移量对应的索引
        val offset = Math.abs(scrollOffsets[columnIndex])
        val baseIndex = (offset / itemHeight).toInt()
        // 计算滚动距离
        val size = digitSequences[columnIndex].size
        val targetIndex = digitSequences[columnIndex].indexOf(finalNumber)
        // Worked from offset 0: the tens target 9 is at index 0, and ((0 - 18) % 20 + 20) % 20 =
        // 2, so the column rolls 20 rows and 20 % 20 lands back on index 0. The hundreds target -1
        // is at index 3, and ((3 - 18) % 4 + 4) % 4 = 1, so that column rolls 19 rows, and 19 % 4
        // = 3.
        val adjustedOffset = (18 + ((targetIndex - 18) % size + size) % size - (baseIndex % size)) * itemHeight
        // A negative distance is lifted by one full cycle of the column's sequence.
        return if (adjustedOffset < 0) adjustedOffset + digitSequences[columnIndex].size * itemHeight else adjustedOffset
    }

    fun scheduleStart() {
        // Runs startSpin 800 ms later through ThreadUtils instead of right away.
        ThreadUtils.postDelayed({
            // 启动滚动动画
            startSpin()
        }, 800L)
    }

    /**
     * Both measure specs are ignored: the width is digitWidth per visible column and the height is
     * fixed at 70dp.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 测量宽度
        val desiredWidth = digitWidth * (digitSequences.size - if (isFirstColumnHidden) 1 else 0) // 减去隐藏的列
        val calculatedWidth = desiredWidth
        // 测量高度
        val desiredHeight = dpToPx(70f, context).toInt()
        // 设置测量尺寸
        setMeasuredDimension(calculatedWidth, desiredHeight)
    }

    fun setAnimEndCbk(animEndCbk: OnSpinFinishedListener) {
        animEndCallback = animEndCbk
    }

    private class ColumnAnimatorListener(
        private val index: Int, private val view: SlotMachineNumberView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        /**
         * Both targets sit at index 0, so the tens and ones offsets snap to 0 and no partial shift
         * is left over. The hundreds column gets no snap.
         */
        override fun onAnimationEnd(animation: Animator) {
            when (index) {
                view.digitSequences.size - 2 -> {
                    // 动画结束后对齐到数字 9
                    val closestDigit = 9 // 目标数字为 9
                    val targetIndex = view.digitSequences[index].indexOf(closestDigit) // 获取目标索引
                    view.scrollOffsets[index] = (targetIndex * view.itemHeight).toFloat() // 计算对齐后的文本Y轴偏移量
                }

                view.digitSequences.size - 1 -> {
                    // 动画结束后对齐到数字 8
                    val closestDigit = 8
                    val targetIndex = view.digitSequences[index].indexOf(closestDigit) // 获取目标索引
                    view.scrollOffsets[index] = (targetIndex * view.itemHeight).toFloat() // 计算对齐后的文本Y轴偏移量

                    view.animEndCallback?.onFinished() // 完成回调
                }
            }

            view.invalidate() // 刷新视图
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
