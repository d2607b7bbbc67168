/*
 * A RelativeLayout that paints a row of week cells itself rather than using child views. In
 * onDraw, each cell from setViewsData gets its background, an optional icon, a label cut to fit,
 * an optional strikethrough and an optional thin coloured bar on the left. setViewsData also
 * records each cell's starting background and icon alpha, which onDraw applies again on every
 * frame. startBlink pulses the highlighted cells twice by animating alphaScale and redrawing on
 * each tick, and when it ends it clears every highlight. stopBlink or detaching the view cancels
 * the pulse and restores full scale.
 */
package com.calsavik.calendartime.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.calsavik.calendartime.FontProvider
import com.calsavik.calendartime.WeekCell
import com.calsavik.calendartime.dipToPx
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.manager.SpManager
import kotlin.math.min

class WeekRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * items, itemAlphas and itemIconAlphas line up by index and are filled together by
     * setViewsData; onDraw uses 255 where an alpha index is missing.
     */
    private val items = mutableListOf<WeekCell>()
    private val itemAlphas = mutableListOf<Int>()
    private val itemIconAlphas = mutableListOf<Int>()
    /**
     * Multiplier between 0.3 and 1 applied to highlighted cells while a blink runs; it is 1
     * otherwise.
     */
    private var alphaScale = 1f
    private var blinkAnimator: ValueAnimator? = null
    private var isBlinking = false

    /**
     * 复位所有items
     */
    private fun unhighlightItems() {
        // Builds a new list in the same order, with copies of the highlighted cells, so the saved
        // alpha lists still match by index.
        val newItems = mutableListOf<WeekCell>()
        items.forEach { item ->
            newItems.add(if (item.isHighlighted) {
                // 将高亮状态的item复位
                item.copy(isHighlighted = false)
            } else {
                item
            })
        }
        items.clear()
        items.addAll(newItems)
        invalidate()
    }

    /**
     * 开始闪烁动画
     */
    fun startBlink() {
        // Does nothing while a blink runs or when no cell is highlighted, so no animator starts
        // without something to pulse.
        if (isBlinking) return
        val hasHighlighted = items.any { it.isHighlighted }
        if (!hasHighlighted) return

        isBlinking = true
        blinkAnimator?.cancel()
        // The keyframes 1, 0.3, 1, 0.3, 1 at linear speed give two dim-and-return pulses.
        blinkAnimator = ValueAnimator.ofFloat(1f, 0.3f, 1f, 0.3f, 1f).apply {
            duration = 1200 // 0.6秒*2次
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                alphaScale = animator.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // alphaScale is reset before unhighlighting, so the redraw that
                    // unhighlightItems triggers shows every cell at its saved alpha.
                    isBlinking = false
                    alphaScale = 1f
                    unhighlightItems() // 闪烁结束后复位
                }
            })
            start()
        }
    }

    /**
     * 停止闪烁
     */
    fun stopBlink() {
        // Cancelling a running animator also delivers onAnimationEnd, so the highlights are
        // cleared here as well.
        blinkAnimator?.cancel()
        blinkAnimator = null
        isBlinking = false
        alphaScale = 1f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animator so that it no longer invalidates a detached view.
        stopBlink()
    }


    // 自定义绘制：背景、icon、文字、删除线、色块
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
            // Cells are drawn in list order, so a later cell paints over an earlier one where
            // their bounds overlap.
            items.forEachIndexed { i, item ->
                val alpha=itemAlphas.getOrNull(i)
                val iconAlpha=itemIconAlphas.getOrNull(i)
                var labelX: Float
                val textPaint = Paint().apply {
                    isAntiAlias = true
                    typeface = FontProvider.getTypeface(context)
                }
                // A cell pulses only when it is highlighted and a blink is running; a highlighted
                // cell outside a blink draws like any other.
                val isHighlight=item.isHighlighted&&isBlinking
                item.background.apply {
                    this.bounds = Rect(item.bounds.left.toInt(),item.bounds.top.toInt(),item.bounds.right.toInt(),item.bounds.bottom.toInt())
                }
                if(isHighlight) {
                    // A pulsing background ignores its saved alpha and scales full opacity
                    // instead: an alphaScale of 0.3 gives an alpha of 76.
                    item.background.apply { this.alpha = (255 * 1f *alphaScale).toInt() }
                    item.background.draw(canvas)
                } else {
                    // The saved alpha is applied again because a pulse may have overwritten the
                    // drawable's own alpha.
                    item.background.apply { this.alpha = alpha?:255 }
                    item.background.draw(canvas)
                }

                labelX = item.bounds.left + item.iconPadding
                item.icon?.let { icon ->
                    val iconHeight = item.bounds.height()
                    // The icon's height is capped at the cell height and centred vertically, while
                    // its width stays intrinsic. Example: in a cell 30 px tall, a 24 px icon sits
                    // 3 px below the top.
                    val iconViewSize = minOf(iconHeight.toInt(), icon.intrinsicHeight)
                    val iconLeft = item.bounds.left.toInt()
                    val iconTop = (item.bounds.top + (item.bounds.height() - iconViewSize) / 2).toInt()
                    val iconRight = iconLeft + icon.intrinsicWidth
                    val iconBottom = iconTop + iconViewSize
                    icon.bounds = Rect(iconLeft, iconTop, iconRight, iconBottom)
                    if(isHighlight){
                        icon.apply { this.alpha = (255 * 1f * alphaScale).toInt() }
                        icon.draw(canvas)
                    }
                    else{
                        icon.apply { this.alpha = iconAlpha?:255 }
                        icon.draw(canvas)
                    }
                    labelX += icon.intrinsicWidth + dipToPx(2f)
                }
                // A badge moves the label another 2 dp, which is the width of the bar drawn at the
                // cell's left edge.
                labelX += item.badgeColor?.let { dipToPx(2f) } ?: 0
                var textColor=item.textColor
                // Only the alpha channel of the text colour is replaced, so a pulse overrides any
                // alpha the colour already had.
                if(isHighlight){
                    val color = textColor
                    val newAlpha = (255 * alphaScale).toInt()
                    textColor = android.graphics.Color.argb(
                        newAlpha,
                        android.graphics.Color.red(color),
                        android.graphics.Color.green(color),
                        android.graphics.Color.blue(color)
                    )
                }
                textPaint.color = textColor
                // The font size is multiplied by the scale stored in SpManager.
                textPaint.textSize = item.textSize.toFloat() * SpManager.getFontScale()
                // Characters are dropped from the end until the measured text fits the width left
                // after the icon and badge. Example: with 100 px free, a label measuring 120 px
                // loses trailing characters until it measures 100 px or less. This can end with an
                // empty string.
                val availableWidth = item.bounds.width() - (labelX - item.bounds.left)
                val label = item.text
                val maxChars = label.length
                var end = maxChars
                while (textPaint.measureText(label, 0, end) > availableWidth && end > 0) {
                    end--
                }
                val displayText = label.substring(0, end)
                val textBounds = Rect()
                textPaint.getTextBounds(displayText, 0, displayText.length, textBounds)
                val textHeight = textBounds.height()
                // Centres the glyph box vertically, with textOffset added as a shift. Example: top
                // 0, height 40, glyph height 20, bounds bottom 4 and offset 0 give a baseline of
                // 30 - 4 = 26.
                val textBaseline =
                    item.bounds.top + (item.bounds.height() + textHeight) / 2 + item.textOffset - textBounds.bottom
                canvas.drawText(displayText, labelX, textBaseline, textPaint)
                if (item.strikethrough) {

                    val strokePaint = Paint(textPaint).apply {
                        style = Paint.Style.STROKE
                        strokeWidth = 2f
                    }

                    val textWidth = textPaint.measureText(displayText)
                    val textStartX = labelX
                    // The strike line stops at the cell's right edge at most and sits half the
                    // glyph height above the baseline.
                    val textEndX = min(textStartX + textWidth,item.bounds.right.toFloat())
                    val strikeY = textBaseline- textHeight / 2
                    canvas.drawLine(textStartX, strikeY, textEndX, strikeY, strokePaint)

                }
                // 绘制左侧色块
                item.badgeColor?.let { colorInt ->
                    var badgeColor = colorInt.toInt()
                    val badgeRect = RectF(
                        item.bounds.left,
                        item.bounds.top,
                        item.bounds.left + dipToPx(2f),
                        item.bounds.bottom
                    )
                    val cornerRadius = dipToPxFloat(3f)
                    if(isHighlight){
                        badgeColor = android.graphics.Color.argb(
                            (255 * alphaScale).toInt(),
                            android.graphics.Color.red(badgeColor),
                            android.graphics.Color.green(badgeColor),
                            android.graphics.Color.blue(badgeColor)
                        )
                    }
                    val drawable = android.graphics.drawable.GradientDrawable().apply {
                        setColor(badgeColor)
                        // The radii run top-left, top-right, bottom-right, bottom-left as x/y
                        // pairs, so only the two left corners are rounded.
                        cornerRadii = floatArrayOf(
                            cornerRadius, cornerRadius, 0f, 0f,
                            0f, 0f, cornerRadius, cornerRadius
                        )
                        setBounds(
                            android.graphics.Rect(
                                badgeRect.left.toInt(),
                                badgeRect.top.toInt(),
                                badgeRect.right.toInt(),
                                badgeRect.bottom.toInt()
                            )
                        )
                    }
                    drawable.draw(canvas)
                }
            }
        }



    // 设置子项并保存原始alpha值
    fun setViewsData(views: List<WeekCell>) {
        // The alphas are read from the drawables here, before any onDraw call rewrites them, so
        // the lists hold each cell's starting values.
        items.clear()
        items.addAll(views)
        // 保存每个item的原始alpha值
        itemAlphas.clear()
        itemIconAlphas.clear()
        views.forEach { item ->
            itemAlphas.add(item.background.alpha)
            itemIconAlphas.add(item.icon?.alpha ?:255)
        }
        invalidate()
    }
    init {
        setWillNotDraw(false) // 确保onDraw被调用
    }
}
