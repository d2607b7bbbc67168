/*
 * Draws the same kind of progress ring as CounterProgressView, with an orange arc on light gray, a
 * 5 dp stroke and animation always on. setProgress records the target fraction and cancels any
 * running animator. The cancel listener stores the last drawn fraction, so the next onDraw starts
 * a fresh animation from where the ring actually is toward the new target. Before onSizeChanged
 * runs, or before the first animation frame, only what is available is drawn.
 */
package com.calsavik.calendartime.widget.pomodoro

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.calsavik.calendartime.ScreenUtils
import kotlin.math.min

/**
 * @description:专注模式专注状态view
 */
class CounterView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
        View(context, attributeSet) {

    private var viewWidth = 0
    private var viewHeight = 0
    private var center: Point? = null
    private var radius = 0

    private var arcBounds: RectF? = null

    private var bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    //目标百分比
    private var targetProgress = 0.0f

    //当前动画的百分比
    private var currentProgress = 0.0f

    private var progressAnimator: ValueAnimator? = null
    /**
     * Null until the first animator frame, so no arc is drawn before an animation has run once.
     */
    private var animatedProgress: Float? = null


    init {
        bgPaint.color = Color.parseColor("#EFEFEF")
        bgPaint.style = Paint.Style.STROKE
        bgPaint.strokeWidth = ScreenUtils.HELPER.dpToPxInt(5).toFloat()           //设置圆环的宽度
        bgPaint.strokeCap = Paint.Cap.ROUND                       //定义线段断电形状为圆头

        progressPaint.color = Color.parseColor("#F77C26")
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = ScreenUtils.HELPER.dpToPxInt(5).toFloat() //设置圆环的宽度
        progressPaint.strokeCap = Paint.Cap.ROUND                 //定义线段断电形状为圆头

    }

    /**
     * 绘制底部的圈
     */
    private fun drawCircleBg(canvas: Canvas?) {
        center?.let {
            canvas?.drawCircle(it.x.toFloat(), center!!.y.toFloat(), radius.toFloat(), bgPaint)
        }
    }


    /**
     * 绘制进度表示的圆弧
     */
    private fun drawProgressArc(canvas: Canvas?) {
        arcBounds?.let {
            if (animatedProgress != null) {
                canvas?.drawArc(it, -90f, 360 * animatedProgress!!, false, progressPaint) // 根据进度画圆弧
            }

            //动画中断，更新起始和目标值
            if (targetProgress != currentProgress) {
                // Normally unreachable after setProgress, which cancels a running animator, but it
                // stops onDraw from stacking a second animator during frames.
                if (progressAnimator != null && progressAnimator!!.isRunning) {
                    return
                }
                // Starts from currentProgress, which after a cancel holds the last drawn fraction
                // rather than the old target.
                progressAnimator = ValueAnimator.ofFloat(currentProgress, targetProgress)
                progressAnimator?.addUpdateListener { animation ->
                    animatedProgress = animation.animatedValue as Float
                    postInvalidate()
                }
                progressAnimator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    // Stores the last frame's value, which equals the target when the animation
                    // runs to completion.
                    override fun onAnimationEnd(animation: Animator) {
                        animatedProgress?.let {
                            currentProgress = it
                        }
                    }

                    // ValueAnimator calls onAnimationEnd after a cancel as well, and both
                    // listeners write the same value.
                    override fun onAnimationCancel(animation: Animator) {
                        animatedProgress?.let {
                            currentProgress = it
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                // For example, going from 0.4 to 0.8 takes 2000 × 0.4 = 800 ms.
                progressAnimator?.duration = (2000 * Math.abs(targetProgress - currentProgress)).toLong()
                progressAnimator?.start()
            }
        }
    }

    /**
     * 设置进度
     */
    fun setProgress(currentProgress: Long, maxProgress: Long) {
        // A zero maximum is ignored to avoid dividing by zero. Values above 1 are clamped;
        // negative values are not.
        if (maxProgress == 0L) {
            return
        }
        targetProgress = currentProgress / maxProgress.toFloat()
        if (targetProgress > 1f) {
            targetProgress = 1f
        }
        if (progressAnimator != null && progressAnimator!!.isRunning) {
            // Cancelling synchronously updates currentProgress before the redraw. For example, a
            // ring at 0.5 heading to 0.6 and given a target of 0.8 restarts as 0.5 → 0.8 over 600
            // ms.
            progressAnimator!!.cancel()
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCircleBg(canvas)
        drawProgressArc(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        //中心点
        center = Point(viewWidth / 2, viewHeight / 2)
        //定义半径为view的高宽中较小的那个
        radius = min(viewWidth / 2, viewHeight / 2) - ScreenUtils.HELPER.dpToPxInt(5)
        //圆弧的上下左右都确定了
        arcBounds = RectF(
                (viewWidth / 2 - radius).toFloat(), (viewHeight / 2 - radius).toFloat(),
                (viewWidth / 2 + radius).toFloat(), (viewHeight / 2 + radius).toFloat()
        )

    }

    /**
     * Changes only the arc colour. The background circle keeps #EFEFEF.
     */
    fun setCirclePaintColor(forColor: Int) {
        progressPaint.color = forColor
        postInvalidate()
    }

}
