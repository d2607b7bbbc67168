/*
 * Draws a ring for a floating pomodoro ball: a full background circle with a progress arc on top.
 * The arc starts at 12 o'clock and sweeps clockwise by curProgress / maxProgress. onSizeChanged
 * sets the geometry, so nothing is drawn before the first layout. Progress is set by resetProgress
 * or setProgressGuarded and advanced by startAnimation, which saves the reached value as the next
 * base. setProgress instead stops any animation and writes the drawn fraction directly.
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

/**
 * 番茄钟悬浮球的进度圈
 */
class PomodoroFloatView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :  View(context,attributeSet)  {

    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Center, radius and arcRect keep their defaults until onSizeChanged runs, and the draw
     * helpers return early while center or arcRect is null.
     */
    private var center: Point?= null
    private var radius = 0

    private var arcRect: RectF?= null
    private var sweepAngle = 0f

    /**
     * Share of a full turn the arc covers; 1 or more draws a closed ring, because drawArc draws
     * the whole oval for a sweep of 360 degrees or more.
     */
    private var progressFraction = 0f
    private var progressScale:Float=0f

    /**
     * Base that each animation frame adds to; only the reset methods and the animation's end or
     * cancel callbacks change it.
     */
    private var startProgress=0L
    var curProgress=0L
        private set

    private var animator: ValueAnimator? = null

    private var dotRadius = 0
    private var fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var maxProgress = 0L
    init {
        dotRadius = ScreenUtils.dpToPxInt(6)
        fillPaint.color =  ColorUtils.getColor(context, R.color.a1_theme_main)
        fillPaint.style = Paint.Style.FILL_AND_STROKE

        bgPaint.color =  ColorUtils.getColor(context, R.color.b7_bg_schedule_view_sel)
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeWidth = ScreenUtils.dpToPxInt(5).toFloat()
        bgPaint.strokeCap = Paint.Cap.ROUND

        progressPaint.color =  ColorUtils.getColor(context, R.color.a1_theme_main)
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = ScreenUtils.dpToPxInt(5).toFloat()
        progressPaint.strokeCap = Paint.Cap.ROUND
        // Starting at 1 keeps the progress division from dividing by zero before a real maximum is
        // supplied; with it, any progress of 1 or more already shows a full ring.
        maxProgress = 1L

    }


    private fun drawDot(canvas: Canvas?, angle: Float) {
        center?:return
        //绕着中心点旋转公式 x2 = (x1 - a)*cosθ - (y1 - b)*sinθ + a; y2 = (x1 - a)*sinθ + (y1 - b)*cosθ + b
        val dotCenterX = center!!.x.toDouble()
        var dotCenterY = (center!!.y - radius).toDouble()

        val dotX = (dotCenterX - center!!.x.toDouble()) * Math.cos(angle.toDouble() * Math.PI / 180) - (dotCenterY - center!!.y.toDouble()) * Math.sin(angle.toDouble() * Math.PI / 180) + center!!.x.toDouble()
        val dotY = (dotCenterX - center!!.x.toDouble()) * Math.sin(angle.toDouble() * Math.PI / 180) + (dotCenterY - center!!.y.toDouble()) * Math.cos(angle.toDouble() * Math.PI / 180) + center!!.y.toDouble()
        canvas?.drawCircle(dotX.toFloat(), dotY.toFloat(), dotRadius.toFloat(), fillPaint)

    }

    private fun drawBgCircle(canvas: Canvas?) {
        center?:return
        canvas?.drawCircle(center!!.x.toFloat(),center!!.y.toFloat(),radius.toFloat(),bgPaint)
    }

    private fun drawProgressArc(canvas: Canvas?) {
        arcRect?:return
        canvas?.drawArc(arcRect!!, -90f, 360 * progressFraction, false, progressPaint)

    }

    fun startAnimation() {
        // Cancelling the old animator fires its cancel callback, which copies curProgress into
        // startProgress, so a restart continues from the shown value instead of jumping back.
        if (animator != null) {
            animator?.cancel()
            animator?.removeAllUpdateListeners()
            animator = null
        }
        // Counts 0 to 1000 over 1000 ms with a linear interpolator, so curProgress rises by one
        // per millisecond and each call covers exactly one second.
        animator = ValueAnimator.ofInt(0, 1000)
        animator?.let { it ->
            it.duration = 1000
            it.interpolator = LinearInterpolator()
            it.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                curProgress = startProgress + value
                // Example: startProgress 60000, value 500 and maxProgress 1500000 give curProgress
                // 60500 and a fraction of about 0.0403, roughly 14.5 degrees of arc.
                progressFraction = curProgress.toFloat()/maxProgress


                sweepAngle = if ( curProgress >=  maxProgress) {
                    360f
                } else {
                    (curProgress.toFloat() % (1 * 1000 * 60) * 360 / (1 * 1000 * 60)) }
                postInvalidate()
            }

            it.addListener(object :Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Saving the reached value here lets the next startAnimation resume from it.
                    startProgress = curProgress
                }

                override fun onAnimationCancel(animation: Animator) {
                    startProgress = curProgress
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

            EventTracker.onPomodoroStart()

            animator?.start()
        }

    }

    fun setProgress(progress:Float){
        // Leaves startProgress, curProgress and maxProgress untouched, so a later startAnimation
        // recomputes the fraction from them and replaces this value.
        cancelAnimation()
        progressFraction = progress
        sweepAngle =  (progress % (1  * 1000 * 60) * 360 / (1  * 1000 * 60) )
        postInvalidate()
    }

    /**
     * Does not stop a running animation, whose remaining frames then add their value to this new
     * startProgress.
     */
    fun resetProgress(progress:Long,onCircleTime:Long){
        startProgress = progress
        curProgress = progress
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

    fun setRingColors(floatCircleColor: Int, forColor: Int) {
        fillPaint.color =  floatCircleColor
        progressPaint.color =  forColor
        postInvalidate()
    }

    fun cancelAnimation(){
        if (animator != null) {
            animator?.cancel()
            animator?.removeAllUpdateListeners()
            animator = null
        }
    }

    fun setCircleBgPaintColor(color: Int) {
        bgPaint.color = color
        postInvalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Background first, so the progress arc is painted over it.
        drawBgCircle(canvas)
        drawProgressArc(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        center = Point(viewWidth / 2, viewHeight / 2 )
        // The dotRadius margin keeps the outer half of the stroke inside the view. Example: 120 x
        // 100 px with dotRadius 12 px gives center (60, 50), radius 38 and arcRect (22, 12, 98,
        // 88), so the arc lies exactly over the background circle.
        radius = minOf(viewWidth/2,viewHeight/2) - dotRadius
        arcRect = RectF((viewWidth/2 - radius).toFloat(),(viewHeight/2 - radius).toFloat(),(viewWidth/2 + radius).toFloat(),(viewHeight/2 + radius).toFloat())

    }


}
