/*
 * Makes a floating container that the user can drag within its parent, that snaps to the nearer
 * side edge on release, and that stores its position through SpManager. onTouchEvent moves the
 * view with the finger, clamped to the parent. On release it snaps X, stores X and Y, animates
 * there and treats a near-still press as a click. A layout-change listener reads the stored values
 * back on every layout pass and animates to them, and clearSavedPosition zeroes those values.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.calsavik.calendartime.manager.SpManager

class DraggableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var dragOffsetX = 0f
    private var dragOffsetY = 0f
    private var dragState = 0
    private var savedX = 0f
    private var savedY = 0f
    /**
     * Preference keys under which the snapped X and the Y are stored.
     */
    private val keyX =
        "dragbelS"+ "a" +"v" +"e"+"x"
    private val keyY =
        "d" +"" +"r"+"a" +"g" +"b" +"e" +"l" +"S" +"a" +"v" +"e"+"y"
    private val animationDuration = 300L // 动画时长
    /**
     * Compared directly with raw pixel distances, without scaling by density.
     */
    private val touchSlop = 10 // 拖动判定阈值

    private var downRawX = 0f
    private var downRawY = 0f
    private var hasMoved = false
    init {
        // 注册布局变化监听器以实现位置恢复
        addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            restorePosition(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    /**
     * 布局完成后恢复保存的位置
     */
    private fun restorePosition(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val parentWidth = (parent as View).width
        val parentHeight = (parent as View).height

        // 读取保存的坐标
        savedX = SpManager.getCommontFloat(keyX)
        savedY = SpManager.getCommontFloat(keyY)

        // 确保位置在父容器范围内
        savedX = if (savedX + width / 2 < parentWidth / 2) 0f else parentWidth - width.toFloat()
        savedY = Math.min(savedY, parentHeight - height.toFloat())

        // 以动画移动到保存的位置
        if (savedX != 0f || savedY != 0f) {
            animate().x(savedX).y(savedY).setDuration(animationDuration).start()
        }
    }

    /**
     * 清除保存的位置数据
     */
    fun clearSavedPosition() {
        SpManager.setCommontFloat(keyX, 0f)
        SpManager.setCommontFloat(keyY, 0f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY

                // Keeps the gap between the view and the finger so the view does not jump. With x
                // at 880 and rawX at 950 the offset is -70, so a move to rawX 600 places the view
                // at 530.
                dragOffsetX = x - event.rawX
                dragOffsetY = y - event.rawY
                dragState = 0
            }

            MotionEvent.ACTION_MOVE -> {
                // 计算新位置并限制在父容器范围内
                var newX = event.rawX + dragOffsetX
                var newY = event.rawY + dragOffsetY

                val parentWidth = (parent as View).width
                val parentHeight = (parent as View).height

                // 限制在父容器边界内
                newX = Math.max(0f, Math.min(newX, parentWidth - width.toFloat()))
                newY = Math.max(0f, Math.min(newY, parentHeight - height.toFloat()))

                // 设置新位置
                x = newX
                y = newY

                hasMoved = true // 标记已产生移动
                dragState = 2 // 拖动中
            }

            MotionEvent.ACTION_UP -> {
                // 拖动结束，自动吸附左右边缘
                val left = x + width / 2
                savedX = if (left < (parent as View).width / 2) {
                    0f // 吸附到左边
                } else {
                    (parent as View).width - width.toFloat() // 吸附到右边
                }
                savedY = y

                // 保存位置
                SpManager.setCommontFloat(keyX, savedX)
                SpManager.setCommontFloat(keyY, savedY)
                dragState = 0

                // 带动画移动到保存位置
                animate()
                    .x(savedX)
                    .y(savedY)
                    .setDuration(animationDuration)
                    .start()

                // 点击事件处理：位移未超过阈值时触发点击
                if(Math.abs(event.rawX - downRawX) < touchSlop &&Math.abs(event.rawY - downRawY) < touchSlop) {
                    performClick()
                }
                dragState = 1
            }
            else -> return false
        }

        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

}
