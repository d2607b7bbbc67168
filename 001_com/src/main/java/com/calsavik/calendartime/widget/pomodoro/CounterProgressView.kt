/*
 * Draws a progress ring: a gray full circle plus a green arc that starts at twelve o'clock and
 * sweeps 360° times the progress fraction. onSizeChanged computes the centre, radius and arc
 * bounds that onDraw needs; until the first layout they are null and nothing is drawn. The setters
 * only record a target fraction and invalidate. When animation is on, onDraw itself starts a
 * ValueAnimator from currentProgress to the target, and the animator's frames trigger further
 * draws. Duration scales with distance, up to 2000 ms for a full ring.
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
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.getColorInt
import kotlin.math.min

/**
 * @description:专注模式专注状态view
 */
class CounterProgressView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Null until onSizeChanged runs. The draw helpers skip drawing while it is null.
     */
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
     * Null until the first animation frame, so with animation on no arc is drawn until an animator
     * has run.
     */
    private var animatedProgress: Float? = null
    /**
     * When false, onDraw draws targetProgress directly and starts no animator.
     */
    private var animateEnabled = true



    init {
        bgPaint.color = context.getColorInt(R.color.color_light_gray)
        bgPaint.style = Paint.Style.STROKE
        // The ring is 3 dp wide. onSizeChanged subtracts half of this 3 dp from the radius.
        bgPaint.strokeWidth = ScreenUtils.HELPER.dpToPxInt(3).toFloat()           //设置圆环的宽度
        bgPaint.strokeCap = Paint.Cap.ROUND                       //定义线段断电形状为圆头

        progressPaint.color = Color.parseColor("#00CE6C")
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = ScreenUtils.HELPER.dpToPxInt(3).toFloat() //设置圆环的宽度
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
            if (!animateEnabled) {
                // For example, a targetProgress of 0.25 gives a 90° sweep from the top (-90°)
                // clockwise to three o'clock.
                canvas?.drawArc(it, -90f, 360 * targetProgress, false, progressPaint) // 根据进度画圆弧
            } else {
                if (animatedProgress != null) {
                    canvas?.drawArc(it, -90f, 360 * animatedProgress!!, false, progressPaint) // 根据进度画圆弧
                }

                //动画中断，更新起始和目标值
                if (targetProgress != currentProgress) {
                    if (progressAnimator != null && progressAnimator!!.isRunning) {
                        return
                    }
                    val endProgress = targetProgress
                    progressAnimator = ValueAnimator.ofFloat(currentProgress, endProgress)
                    progressAnimator?.addUpdateListener { animation ->
                        animatedProgress = animation.animatedValue as Float
                        postInvalidate()
                    }
                    progressAnimator?.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {

                        }

                        // Taking this animation's target here, not the last frame, keeps later
                        // animations starting from where this one aimed.
                        override fun onAnimationEnd(animation: Animator) {
                            currentProgress = endProgress
                            postInvalidate()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            if (animatedProgress != null) {
                                currentProgress = animatedProgress!!
                            }
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }
                    })
                    // For example, animating from 0.2 to 0.7 takes 2000 × 0.5 = 1000 ms. Equal
                    // values never reach this line because of the check above.
                    progressAnimator?.duration = (2000 * Math.abs(targetProgress - currentProgress)).toLong()
                    progressAnimator?.start()
                }
            }

        }
    }

    /**
     * 设置进度，动画运行中时150毫秒后重试
     */
    fun setProgressDelayed(currentProgress: Long, lastProgress: Long, maxProgress: Long) {
        // A zero maximum is ignored, which avoids dividing by zero; the ring keeps its previous
        // state.
        if (maxProgress == 0L)
            return
        // While an animation runs, the call reposts itself every 150 ms with the same arguments.
        // Each pending call applies its values once it finds the animator stopped.
        if (progressAnimator != null && progressAnimator!!.isRunning) {
            postDelayed({
                setProgressDelayed(currentProgress, lastProgress, maxProgress)
            }, 150)
        } else {
            animateEnabled = true
            // For example, current 30, last 20 and max 60 give a target of 0.5 and a start of
            // 0.333. The next draw then animates for about 333 ms.
            targetProgress = currentProgress / maxProgress.toFloat()
            if (targetProgress > 1f) {
                targetProgress = 1f
            }
            // Sets the animation's start explicitly, whereas setProgress animates from wherever
            // currentProgress was left. Only values above 1 are clamped.
            this.currentProgress = lastProgress / maxProgress.toFloat()
            if (this.currentProgress > 1f) {
                this.currentProgress = 1f
            }
            postInvalidate()
        }
    }

    fun setProgress(currentProgress: Long, maxProgress: Long,withAnim: Boolean = true) {
        if (maxProgress == 0L) {
            return
        }
        // With withAnim false, the next draw jumps straight to the target. currentProgress is not
        // touched, so a later animated call starts from the old value.
        animateEnabled = withAnim
        targetProgress = currentProgress / maxProgress.toFloat()
        if (targetProgress > 1f) {
            targetProgress = 1f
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
        radius = min(viewWidth / 2, viewHeight / 2) - ScreenUtils.HELPER.dpToPxInt(3) / 2
        //圆弧的上下左右都确定了
        arcBounds = RectF(
            (viewWidth / 2 - radius).toFloat(), (viewHeight / 2 - radius).toFloat(),
            (viewWidth / 2 + radius).toFloat(), (viewHeight / 2 + radius).toFloat()
        )

    }

    /**
     * Changes only the background circle's colour; the arc colour is unaffected.
     */
    fun setCircleBg(bcg: Int) {
        bgPaint.color = bcg
        this.postInvalidate()
    }

    fun setCircleWidth(width: Int) {
        // Converts the dp width once for each paint. Both rings get the same stroke width.
        bgPaint.strokeWidth = ScreenUtils.HELPER.dpToPxInt(width).toFloat()           //设置圆环的宽度
        progressPaint.strokeWidth = ScreenUtils.HELPER.dpToPxInt(width).toFloat() //设置圆环的宽度
        postInvalidate()
    }

}
