/*
 * Drags the floating window under the finger and, on release, animates it to one of two horizontal
 * margins. Finger positions become end and top margins through moveTo, which edits
 * FloatWindowManager.floatView. A drag only counts after the finger travels past touchSlop. If the
 * release spot lines up with a visible float button, the window springs back toward where the drag
 * began. Otherwise it snaps to a margin and that spot is saved to SpManager. Taps return false so
 * click listeners still fire.
 */
package com.calsavik.calendartime

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.guide.guideview.GuideViewUtils

class MovingDraggable() : TouchListenerBase() {

    /**
     * Finger offset inside the view at ACTION_DOWN; it is subtracted from raw positions so the
     * window does not jump by that offset.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Screen position at ACTION_DOWN, used for the slop test and as the spring-back target.
     */
    private var rawDownX: Float = 0f
    private var rawDownY: Float = 0f
    private var moved: Boolean = false
    /**
     * Top of the last visible float button found by findVisibleFloatButtonRect.
     */
    var lastTopY: Int = 0

    //用来判断是否移动了的，防止点击事件无效
    val touchSlop: Int  =DimenUtils.dpToPxInt(20f)

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if(v==null) return false
            when(event?.action){
                MotionEvent.ACTION_DOWN->{
                    downX = event.x
                    downY = event.y
                    rawDownX=event.rawX
                    rawDownY=event.rawY
                    Logger.log("MovingDraggable","downX:$downX")
                    Logger.log("MovingDraggable","downY:$downY")
                    moved = false
                }
                MotionEvent.ACTION_MOVE->{
                    // These values are passed to moveTo as the end and bottom distances: with
                    // screen width 1080, rawX 600 and downX 40, the end margin is 440.
                    val left = DimenUtils.getScreenWidth(ZjzyApplication.context)-(event.rawX) - downX
                    val bottom = (DimenUtils.getScreenHeight(ZjzyApplication.context)+ v.height/2-event.rawY) - downY
                    //判断偏移量是否超过移动阈值
                    if (kotlin.math.abs(event.rawX-rawDownX) > touchSlop || kotlin.math.abs(event.rawY-rawDownY) > touchSlop) {
                        //新的偏移量
                        moveTo(left.toInt(), bottom.toInt())
                        //标记为已移动
                        moved = true
                    }
                }
                MotionEvent.ACTION_UP->{
                    // 自动靠边
                    val rect=findVisibleFloatButtonRect()
                    // 判断是否需要回弹（手指松开之后，看 fab 最终是停在左还是右，决定要不要回弹）。
                    val offsetX = DimenUtils.getScreenWidth(ZjzyApplication.context)-event.rawX- downX
                    // fx takes the margin opposite to the one the snap below picks for the same
                    // offsetX, and it is compared with the visible button's left edge.
                    val fx=if (offsetX > DimenUtils.getScreenWidth(ZjzyApplication.context) / 2) {
                            DimenUtils.dpToPxInt(23f)
                        } else {
                            DimenUtils.getScreenWidth(ZjzyApplication.context) - (v.width * 1.1F).toInt()
                        }
                    // 靠边位置与可见悬浮球重合时回弹
                    if (moved && kotlin.math.abs(rect.top-event.rawY-(-v.height/2))<v.height
                            && kotlin.math.abs(rect.left-fx)<v.height) {
                        //回弹px
                        val offsetY = DimenUtils.getScreenHeight(ZjzyApplication.context) + v.height/2-event.rawY
                        // For spring-back, X heads for a margin chosen from the down point rather
                        // than the release point, and Y goes back to screenHeight - rawDownY. Both
                        // animations run together over 250 ms and the event is consumed.
                        val toX = DimenUtils.getScreenWidth(ZjzyApplication.context) - rawDownX
                        val toX2 = if ( toX > DimenUtils.getScreenWidth(ZjzyApplication.context) / 2) {
                            DimenUtils.getScreenWidth(ZjzyApplication.context) - (v.width * 1.1F).toInt()
                        } else {
                            DimenUtils.dpToPxInt(23f)
                        }
                        animateX(offsetX,toX2.toFloat(),250)
                        animateY(offsetY, DimenUtils.getScreenHeight(ZjzyApplication.context)-rawDownY,250)
                        return true
                    }else {
                        var shouldMoveTo = 0
                        // With screen width 1080 and view width 100, an offsetX of 700 (more than
                        // 540) animates to 1080 - 110 = 970, while anything up to 540 animates to
                        // 23 dp.
                        if (offsetX > DimenUtils.getScreenWidth(ZjzyApplication.context) / 2) {
                            shouldMoveTo=DimenUtils.getScreenWidth(ZjzyApplication.context) -(v.width * 1.1F).toInt();
                            animateX(
                                offsetX,
                                shouldMoveTo.toFloat(),
                                250
                            )
                        } else {
                            shouldMoveTo=DimenUtils.dpToPxInt(23f)
                            animateX(
                                offsetX,
                                DimenUtils.dipToPxFloat(23f),
                                250
                            )
                        }
                        // Only a real drag stores the position as "margin,offsetY" and consumes
                        // the UP event, so a plain tap still reaches the click listener.
                        if (moved) {
                            val offsetY = DimenUtils.getScreenHeight(ZjzyApplication.context)+v.height/2-event.rawY- downY
                            val lastPosition= "$shouldMoveTo,${offsetY.toInt()}"
                           //记录上次位置，便于下次记录
                            SpManager.setCommString("key_last_position",lastPosition)
                            return true
                        }
                    }
                }
            }
        //不拦截事件,还能继续触发点击事件
        return false
    }

    fun animateX(from:Float,to:Float,duration:Long=200) {
        // Each frame passes -1 as the vertical value so only the end margin changes, and
        // AccelerateInterpolator speeds the motion up toward its target.
        val animator = ValueAnimator.ofFloat(from, to)
        animator.setDuration(duration)
        animator.addUpdateListener { animation ->
            val value = animation.getAnimatedValue() as Float
            Logger.log("moveViewOnXWithAnim","value:$value")
            moveTo(value.toInt(),-1)
        }
        animator.setInterpolator(AccelerateInterpolator())
        animator.start()
    }

    fun animateY(from:Float,to:Float,duration:Long=200) {
        // Works like animateX but changes only the vertical position; paired with animateX, both
        // run at once and the window moves diagonally.
        var fl = ValueAnimator.ofFloat(from, to)
        fl.setDuration(duration)
        fl.addUpdateListener { animation ->
            val value=animation.getAnimatedValue() as Float
            Logger.log("moveViewOnXWithAnim","value:$value")
            moveTo(-1,value.toInt())
        }
        fl.setInterpolator(AccelerateInterpolator())
        fl.start()
    }

    /**
     * Places the float window [right] px from the right screen edge and [bottom] px from the bottom one
     * (its vertical centre); -1 keeps that coordinate.
     */
    private fun moveTo(right: Int, bottom: Int) {
        val view = FloatWindowManager.floatView ?: return
        val lp = view.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        if (right != -1) lp.marginEnd = right
        // With screen height 2000, bottom 600 and view height 100, the top margin is 2000 - 600 -
        // 50 = 1350.
        if (bottom != -1) lp.topMargin = DimenUtils.getScreenHeight(ZjzyApplication.context) - bottom - view.height / 2
        view.layoutParams = lp
    }

    /**
     * 找出目前显示的悬浮球的坐标矩形
     */
    fun findVisibleFloatButtonRect(): Rect {
        // Returns the rect of the first float button that is on screen and whose left edge is not
        // negative. If there is none, every side is -1, and the UP handler still compares against
        // that rect.
        for (floatButton in FloatWindowHelper.getFloatButtons()) {
                var tempRect = GuideViewUtils.getViewRect(floatButton,0,0)
                var lived = floatButton.getGlobalVisibleRect(Rect())
                if(lived&&tempRect.left>=0){
                    lastTopY = tempRect.top
                    return tempRect;
                }
            }
        return Rect(-1, -1, -1, -1);
    }
}
