/*
 * Turns touches on a floating ball into clicks or drags, snapping the ball to the screen edge on
 * the finger's side on release and saving its position after a drag. DOWN records the finger's
 * offset inside the view and its raw start point. MOVE past the slop reports positions through
 * onLocationUpdate, and UP animates x to the edge, updates the ball's state, then saves or clicks.
 * MOVE and UP rely on fields set by a prior DOWN.
 */
package com.calsavik.calendartime.widget.aifloat

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import kotlin.math.abs

/**
 * AI 悬浮球触摸事件处理器
 * 负责：单击、拖动、贴边吸附、位置持久化
 */
class AiFloatBallTouchHandler(
    private val floatBallView: AiFloatBallView,
    private val onLocationUpdate: (x: Int, y: Int) -> Unit,
    private val onClick: () -> Unit
) : View.OnTouchListener {

    /**
     * Offset of the finger inside the view at DOWN, subtracted later so the ball keeps the same
     * spot under the finger instead of jumping.
     */
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Set once the finger passes dragSlop; on UP it decides between saving a position and treating
     * the touch as a click.
     */
    private var isDragging = false
    
    // 拖动阈值（像素）
    private val dragSlop = DimenUtils.dpToPxInt(20f)

    companion object {
        const val POSITION_KEY = "ai_float_ball_position"
        const val DRAG_THRESHOLD_DP = 22f
        const val ANIM_DURATION_MS = 250L
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        view ?: return false
        event ?: return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchOffsetX = event.x
                touchOffsetY = event.y
                downRawX = event.rawX
                downRawY = event.rawY
                isDragging = false
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val newRawX = event.rawX
                // The y sent out grows as the finger moves up: for example, getStatusBarHeight()
                // 2000, view height 100, rawY 500 and offset 40 give 2000 + 50 - 500 - 40 = 1510.
                val newRawY = getStatusBarHeight() + (view.height / 2) - event.rawY
                // Nothing moves until either axis passes the slop from the DOWN point, so small
                // jitters still count as a click.
                if (abs(event.rawX - downRawX) > dragSlop || abs(event.rawY - downRawY) > dragSlop) {
                    if (!isDragging) {
                        floatBallView.setState(AiFloatBallView.State.FRONT)
                    }
                    onLocationUpdate(
                        (newRawX - touchOffsetX).toInt(),
                        (newRawY - touchOffsetY).toInt()
                    )
                    isDragging = true
                }
            }

            MotionEvent.ACTION_UP -> {
                val screenWidth = getScreenWidth()
                val leftX = event.rawX - touchOffsetX
                // The side follows the finger's raw x, not the ball's left edge: on a 1080 px
                // screen, rawX 700 is the right side, and a 150 px ball snaps to x = 930.
                val isLeftSide = event.rawX < screenWidth / 2

                val side = if (isLeftSide) {
                    AiFloatBallView.State.LEFT
                } else {
                    AiFloatBallView.State.RIGHT
                }

                floatBallView.applyState(AiFloatBallView.State.FRONT, 0)
                floatBallView.setState(side)

                // 计算贴边后的位置
                val viewWidth = if (view.width > 0) view.width else view.measuredWidth
                val x = if (isLeftSide) {
                    0f
                } else {
                    screenWidth.toFloat() - viewWidth
                }
                val thresholdPx = DimenUtils.dpToPxInt(DRAG_THRESHOLD_DP)

                // 动画移动到贴边位置
                animateBallTo(leftX.toFloat(), x) {
                    // 动画结束后设置状态
                    floatBallView.applyState(side, thresholdPx)
                }

                // The UP is consumed after a drag so no click follows; the saved y uses the same
                // formula as MOVE.
                if (isDragging) {
                    // 拖动后保存位置
                    savePosition(x.toInt(), (getStatusBarHeight() + (view.height / 2) - event.rawY - touchOffsetY).toInt())
                    return true
                } else {
                    // 单击
                    view.performClick()
                    onClick()
                }
            }
        }
        return false
    }

    /**
     * 动画将球移动到指定位置
     */
    fun animateBallTo(from: Float, to: Float, onEnd: (() -> Unit)? = null) {
        // Each frame reports only x, with y passed as -1.
        ValueAnimator.ofFloat(from, to).apply {
            duration = ANIM_DURATION_MS
            addUpdateListener {
                val floatValue = it.animatedValue as Float
                onLocationUpdate(floatValue.toInt(), -1)
            }
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(p0: Animator) {
                    onEnd?.invoke()
                }

                override fun onAnimationStart(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
            start()
        }
    }

    /**
     * 加载保存的位置
     * @return Pair(x, y) 或 null 如果没有保存的位置
     */
    fun loadPosition(): Pair<Int, Int>? {
        // Returns null for an empty value, a value that does not split into exactly two parts, or
        // a part that is not an integer; "930,1510" gives Pair(930, 1510).
        val saved = SpManager.getCommStringValue(POSITION_KEY, "")
        if (saved.isEmpty()) {
            return null
        }
        return try {
            val parts = saved.split(",")
            if (parts.size == 2) {
                Pair(parts[0].toInt(), parts[1].toInt())
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 保存位置
     */
    fun savePosition(x: Int, y: Int) {
        SpManager.setCommString(POSITION_KEY, "$x,$y")
    }

    // 根据 x 坐标判断贴靠左边还是右边
    fun getSideForX(x: Int): AiFloatBallView.State {
        return if (x < getScreenWidth() / 2) AiFloatBallView.State.LEFT else AiFloatBallView.State.RIGHT
    }

    fun getScreenWidth(): Int {
        return DimenUtils.getScreenWidth(ZjzyApplication.getAppContext())
    }

    fun getStatusBarHeight(): Int {
        return DimenUtils.getScreenHeight(ZjzyApplication.getAppContext())
    }
}
