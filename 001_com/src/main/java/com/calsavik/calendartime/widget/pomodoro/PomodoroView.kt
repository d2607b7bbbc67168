/*
 * Draws the pomodoro ring in one of two styles chosen by setType. Style 0 paints a filled disc, a
 * smaller shadowed disc and 36 dots near the edge, with the progress arc in arcRect. Any other
 * style paints a shadowed disc inside a ring of 36 radial ticks, with the arc in innerArcRect.
 * Both arcs start at 12 o'clock and sweep clockwise by curProgress / maxProgress, using the same
 * progressPaint. onSizeChanged must run before anything is drawn, because it sets the center,
 * radius and both arc rectangles. Progress is set by resetProgress or setProgressGuarded and
 * advanced by startAnimation, which adds up to 1000 per one-second run.
 */
package com.calsavik.calendartime.widget.pomodoro

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.EventTracker
import kotlin.math.atan2

/**
 * 圆环View
 */
class PomodoroView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :  View(context,attributeSet)  {

    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Center and both arc rectangles stay null until onSizeChanged, and the draw helpers return
     * early until then.
     */
    private var center: Point?= null
    private var radius = 0f

    private var arcRect: RectF?= null
    private var innerArcRect: RectF?= null

    private var sweepAngle = 0f

    private var progressFraction = 0f

    private var startProgress=0L
    var curProgress=0L
        private set
    private var maxProgress:Long=0L

    private var animator: ValueAnimator? = null

    // 彩圈画笔宽度的一半
    private var strokeWidth = 0F

    // 背景环外圈小点半径
    private var dotRadius = 0F

    //画笔
    private var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    //背景填充圈画笔
    private var innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    //阴影层画笔
    private var shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var ringOffset = 0F // 边界距离中心的距离差

    private var evenTickPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 度数为0，20，40...的tick
    private var oddTickPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 其余的tick
    private var ringShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG) // ring的阴影画笔
    private var tickOffset = 0 // 阴影圈距离圆环外部的距离
    private var ringGap = 0F // 阴影圈距离背景圈的距离，即阴影圈的半径为arcRadius - ringGap
    private var arcInset = 0F // 彩圈的内切矩形基于背景圈的半径分别向内收缩arcInset，生成彩圈的矩形
    private var tickLength = 0F // tick的长度
    private var oddTickWidth = 0F // odd tick的宽度
    private var tickHeight = 0F // tick的高度

    init {
        strokeWidth = ScreenUtils.dpToPxInt(5).toFloat()
        dotRadius = ScreenUtils.dpToPxInt(2).toFloat()
        ringOffset = ScreenUtils.dpToPxInt(12).toFloat()
        ringGap = ScreenUtils.dpToPxInt(20).toFloat()
        arcInset = ScreenUtils.dpToPxInt(10).toFloat()
        tickLength = ScreenUtils.dpToPxInt(14).toFloat()
        oddTickWidth = ScreenUtils.dpToPx(8.3f).toFloat()
        tickHeight = ScreenUtils.dpToPxInt(2).toFloat()
        tickOffset = ScreenUtils.dpToPx(11.5f)

        dotPaint.color = ColorUtils.getColor(context, R.color.a2_font_main)
        dotPaint.alpha=25
        dotPaint.style = Paint.Style.FILL_AND_STROKE

        innerPaint.color = ColorUtils.getColor(context, R.color.b17_bg_card_α4)
        innerPaint.style = Paint.Style.FILL
        shadowPaint.color = ColorUtils.getColor(context, R.color.b26)
        shadowPaint.style = Paint.Style.FILL_AND_STROKE
        // Blurs 10 px around the smaller disc with no offset, so its shadow spreads evenly on all
        // sides.
        shadowPaint.setShadowLayer(10F, 0F, 0F, ColorUtils.getColor(context, R.color.b6_bg_schedule_view_divider))

        progressPaint.color = ColorUtils.getColor(context, R.color.a1_theme_main)
        progressPaint.style = Paint.Style.STROKE
        // strokeWidth holds half the stroke, so the arc stroke is 10 dp wide and centered on the
        // arc rectangle's outline.
        progressPaint.strokeWidth = strokeWidth * 2
        progressPaint.strokeCap = Paint.Cap.ROUND

        evenTickPaint.color = ColorUtils.getColor(context, R.color.a2_font_main)
        evenTickPaint.alpha=45
        evenTickPaint.style = Paint.Style.FILL_AND_STROKE
        oddTickPaint.color = ColorUtils.getColor(context, R.color.b6_bg_schedule_view_divider)
        oddTickPaint.style = Paint.Style.FILL_AND_STROKE
        ringShadowPaint.color = ColorUtils.getColor(context, R.color.b26)
        ringShadowPaint.style = Paint.Style.FILL_AND_STROKE
        ringShadowPaint.setShadowLayer(ScreenUtils.dpToPxInt(18).toFloat(), 0F, 0F, ColorUtils.getColor(context, R.color.b6_bg_schedule_view_divider))
        // Starting at 1 keeps the progress division from dividing by zero before resetProgress or
        // setProgressGuarded supplies the real maximum.
        maxProgress = 1L
    }

    /**
     * 0 selects the dot style; setType stores every other value as 1.
     */
    private var type: Int = 0

    /**
     * 绘制背景圆环
     */

    private fun drawBgRings(canvas: Canvas?) {
        center?: return
        // 绘制填充阴影圈
        canvas?.drawCircle(center!!.x.toFloat(), center!!.y.toFloat(), radius - (dotRadius * 2) - ringOffset, innerPaint)
        // 绘制阴影圈
        canvas?.drawCircle(center!!.x.toFloat(), center!!.y.toFloat(), radius - (dotRadius * 2) - ringOffset - ringGap, shadowPaint)

        // 绘制背景圆环
        //圆环的绘制角度
        val drawAngle = 10F

        // 36 steps of 10 degrees cover the circle once, and index 0 is at 12 o'clock.
        for (index in 0..35) {
            drawDot(canvas, index * drawAngle)
        }
    }

    /**
     * 绘制刻度圈
     */
    private fun drawTickRing(canvas: Canvas?) {
        center?: return
        // This disc's radius equals the inner arc's radius, because innerArcRect is inset by the
        // same tickLength + tickOffset.
        canvas?.drawCircle(center!!.x.toFloat(), center!!.y.toFloat(), radius - tickLength - tickOffset.toFloat(), ringShadowPaint)
        for (index in 0..35) {
            drawTick(canvas, index)
        }
    }


    private fun drawDot(canvas: Canvas?, angle: Float) {
        center?: return
        //绕着中心点旋转公式 x2 = (x1 - a)*cosθ - (y1 - b)*sinθ + a; y2 = (x1 - a)*sinθ + (y1 - b)*cosθ + b
        val dotCenterX = center!!.x.toDouble()
        // The start point sits dotRadius inside the outer edge at 12 o'clock, and the rotation
        // moves it clockwise on screen. For example, 90 degrees gives (center.x + radius -
        // dotRadius, center.y).
        var dotCenterY = (center!!.y - radius + dotRadius).toDouble()

        val dotX = (dotCenterX - center!!.x.toDouble()) * Math.cos(angle.toDouble() * Math.PI / 180) - (dotCenterY - center!!.y.toDouble()) * Math.sin(angle.toDouble() * Math.PI / 180) + center!!.x.toDouble()
        val dotY = (dotCenterX - center!!.x.toDouble()) * Math.sin(angle.toDouble() * Math.PI / 180) + (dotCenterY - center!!.y.toDouble()) * Math.cos(angle.toDouble() * Math.PI / 180) + center!!.y.toDouble()
        canvas?.drawCircle(dotX.toFloat(), dotY.toFloat(), dotRadius, dotPaint)
    }

    private fun drawTick(canvas: Canvas?, index: Int) {
        val angle = index * 10F
        center?:return
        //绕着中心点旋转公式 x2 = (x1 - a)*cosθ - (y1 - b)*sinθ + a; y2 = (x1 - a)*sinθ + (y1 - b)*cosθ + b
        val dotCenterX = center!!.x.toDouble()
        // Tick centers lie tickLength / 2 inside the edge, so a full-length even tick reaches the
        // edge, while the shorter odd ticks are centered on the same circle.
        val dotCenterY = (center!!.y - radius.toFloat() + tickLength / 2).toDouble()

        val dotX = (dotCenterX - center!!.x.toDouble()) * Math.cos(angle.toDouble() * Math.PI / 180) - (dotCenterY - center!!.y.toDouble()) * Math.sin(angle.toDouble() * Math.PI / 180) + center!!.x.toDouble()
        val dotY = (dotCenterX - center!!.x.toDouble()) * Math.sin(angle.toDouble() * Math.PI / 180) + (dotCenterY - center!!.y.toDouble()) * Math.cos(angle.toDouble() * Math.PI / 180) + center!!.y.toDouble()

        // Angle of the line from the tick toward the view center; rotating the canvas by it points
        // each tick radially. Example: index 9 lies right of center, atan2 gives pi, and a
        // 180-degree turn keeps the tick horizontal.
        val radian = atan2(center!!.y - dotY, center!!.x - dotX)
        // Even indices, every 20 degrees, get the long tick and evenTickPaint.
        val width: Float = if (index % 2 == 0) {
            tickLength
        } else {
            oddTickWidth
        }
        val height = tickHeight
        val paint = if (index % 2 == 0) {
            evenTickPaint
        } else {
            oddTickPaint
        }
        // save and restore limit the rotation to this tick, so rotations do not pile up over the
        // 36 calls.
        canvas?.save()
        canvas?.rotate(Math.toDegrees(radian.toDouble()).toFloat(), dotX.toFloat(), dotY.toFloat())
        canvas?.drawRoundRect((dotX - width / 2).toFloat(), (dotY - height / 2).toFloat(), (dotX + width / 2).toFloat(), (dotY + height / 2).toFloat(), 2f, 2f, paint)
        canvas?.restore()
    }


    //开始画弧 扇形是没有顶点偏差值的
    private fun drawProgressArc(canvas: Canvas?) {
        arcRect?:return
        canvas?.drawArc(arcRect!!, -90f, 360 * progressFraction, false, progressPaint)
    }
    //开始画弧 扇形是没有顶点偏差值的
    private fun drawInnerArc(canvas: Canvas?) {
        innerArcRect?:return
        // Same sweep as drawProgressArc, but drawn on innerArcRect for the tick style.
        canvas?.drawArc(innerArcRect!!, -90f, 360 * progressFraction, false, progressPaint)
    }

    fun startAnimation() {
        // Cancelling fires the cancel callback, which copies curProgress into startProgress, so a
        // restart continues from the shown value.
        if (animator != null) {
            animator?.cancel()
            animator?.removeAllUpdateListeners()
            animator = null
        }
        // 0 to 1000 over 1000 ms, linear, so curProgress gains one per millisecond and each call
        // covers exactly one second.
        animator = ValueAnimator.ofInt(0, 1000)
        animator?.let { it ->
            it.duration = 1000
            it.interpolator = LinearInterpolator()
            it.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                curProgress = startProgress + value
                // Example: startProgress 30000, value 1000 and maxProgress 1500000 give 31000 and
                // a fraction of about 0.0207, roughly 7.4 degrees.
                progressFraction = curProgress.toFloat()/maxProgress


                sweepAngle = if ( curProgress >=  maxProgress) {
                    360f
                } else {
                    (curProgress.toFloat() % (1 * 1000 * 60) * 360 / (1 * 1000 * 60)) }
                postInvalidate()
            }

            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // Saving the reached value lets the next startAnimation resume from it.
                    startProgress=curProgress

                }

                override fun onAnimationCancel(animation: Animator) {
                    startProgress=curProgress
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            EventTracker.onPomodoroStart()
            animator?.start()
        }

    }

    fun resetProgress(progress:Long,onCircleTime:Long){
        startProgress = progress
        curProgress = progress
        // Does not stop a running animation, whose remaining frames then add their value to this
        // new startProgress.
        maxProgress = onCircleTime
        progressFraction = (progress.toFloat()/onCircleTime)
        sweepAngle =  (progress.toFloat() % (1  * 1000 * 60) * 360 / (1  * 1000 * 60) )
        postInvalidate()
    }

    fun setProgressGuarded(progress: Long, maxProgress: Long) {
        // A zero maximum is ignored and all previous state is kept.
        if (maxProgress == 0L) return
        this.startProgress = progress
        this.curProgress = progress
        this.maxProgress = maxProgress
        this.progressFraction = (progress.toFloat()/maxProgress)
        sweepAngle =  (progress.toFloat() % (1  * 1000 * 60) * 360 / (1  * 1000 * 60) )
        postInvalidate()
    }

    /**
     * Reads the same colour resources as init again, so the colours follow the current resources.
     * It also replaces any colour set by setProgressColor with the theme colour.
     */
    fun refreshColors() {
        dotPaint.color = ColorUtils.getColor(context, R.color.a2_font_main)
        dotPaint.alpha=25
        innerPaint.color = ColorUtils.getColor(context, R.color.b17_bg_card_α4)
        shadowPaint.color = ColorUtils.getColor(context, R.color.b26)
        shadowPaint.setShadowLayer(10F, 0F, 0F, ColorUtils.getColor(context, R.color.b6_bg_schedule_view_divider))
        progressPaint.color = ColorUtils.getColor(context, R.color.a1_theme_main)
        evenTickPaint.color = ColorUtils.getColor(context, R.color.a2_font_main)
        evenTickPaint.alpha=45
        oddTickPaint.color = ColorUtils.getColor(context, R.color.b6_bg_schedule_view_divider)
        ringShadowPaint.color = ColorUtils.getColor(context, R.color.b26)
        ringShadowPaint.setShadowLayer(ScreenUtils.dpToPxInt(18).toFloat(), 0F, 0F, ColorUtils.getColor(context, R.color.b6_bg_schedule_view_divider))
        postInvalidate()
    }

    fun cancelAnimation(){
        if (animator != null) {
            animator?.cancel()
            animator?.removeAllUpdateListeners()
            animator = null
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // In each style the background is drawn first, so the arc is painted over it.
        if (type == 0) {
            drawBgRings(canvas)
            drawProgressArc(canvas)
        } else {
            drawTickRing(canvas)
            drawInnerArc(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        center = Point(viewWidth / 2, viewHeight / 2 )
        // Unlike the dots, radius takes the full half-size with no margin; every ring is measured
        // inward from it.
        radius = (minOf(viewWidth/2,viewHeight/2)).toFloat()
        // In dp, inset = 4 + 12 + 20 - 10 = 26. The arc therefore lies between the filled disc's
        // edge (16 dp in) and the shadow disc's edge (36 dp in), and its 10 dp stroke covers 21 to
        // 31 dp in.
        val inset = (dotRadius * 2) + ringOffset + ringGap - arcInset
        arcRect=RectF((viewWidth/2-radius) + inset,(viewHeight/2 -radius) + inset,(viewWidth/2 + radius) - inset,(viewHeight/2 + radius) - inset)
        // 14 + 11.5 = 25.5 dp puts the inner arc on the edge of the disc drawn by drawTickRing,
        // 11.5 dp inside the inner end of the tick band.
        val insetInner =  tickLength + tickOffset.toFloat()
        innerArcRect=RectF((viewWidth/2-radius) +insetInner,(viewHeight/2 -radius) + insetInner,(viewWidth/2 + radius)- insetInner,(viewHeight/2 + radius) - insetInner)
    }

    fun setType(type:Int){
        if(type==0) this.type = 0
        else this.type = 1
        postInvalidate()
    }

    /** Draws the progress arc in [color] (a focus item's own colour instead of the theme's). */
    fun setProgressColor(color: Int) {
        progressPaint.color = color
        postInvalidate()
    }
}
