/*
 * A draggable floating add button that follows the finger inside its parent, then slides to the
 * left or right edge on release. It moves clear of an optional sibling view and saves its
 * position. Each position is stored as JSON under "moveLocation1" plus the current floatType.
 * restoreLocation must run first: it sets floatType, turns the saved dp offset back into layout
 * margins, and posts a clamp-and-save pass for after layout. onTouchEvent moves the view through
 * x/y, saves on release and later re-checks the sibling overlap. For type 0, a ripple hint runs
 * until the user first drags.
 */
package com.calsavik.calendartime.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.data.syncbean.MoveLocationModule
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.diary.component.utils.HyperLibUtils
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.utils.SpUtils

import skin.support.widget.SkinCompatButton

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

@SuppressLint("AppCompatCustomView")
class MoveFloatButton : SkinCompatButton {

    /**
     * Cached parent size in pixels, refreshed on ACTION_DOWN and in updateBounds; drag moves are
     * ignored while either value is zero.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Raw screen position of the last applied move, not of the original press, so each applied
     * delta is incremental.
     */
    private var touchDownX: Int = 0
    private var touchDownY: Int = 0
    /**
     * Selects the storage key suffix and per-screen behaviour: 0 enables the first-use hint, and 9
     * keeps a 20dp gap from the right edge. Only restoreLocation assigns it.
     */
    private var floatType: Int = 0
    private var animLayout: FrameLayout? = null
    private var primaryRipple: TextView? = null
    private var secondaryRipple: TextView? = null
    /**
     * SpManager flag that stays "first" until the first drag, while the ripple hint should still
     * be shown.
     */
    private val guideKey = "add_schedule_click_add"
    /**
     * View the button must not cover; ignored unless it is visible, has a non-zero size and shares
     * this button's parent.
     */
    private var adsorbTarget: View? = null

    // 拖动状态标记,用于区分点击和拖动
    private var isDragging = false

    // 波纹动画
    private var primaryRippleAnimators: AnimatorSet? = null
    private var secondaryRippleAnimators: AnimatorSet? = null

    /**
     * Only stores the reference; the button is not moved until the next snapToAdsorb, updateBounds
     * or drag release.
     */
    fun setAdsorbTarget(target: View) {
        adsorbTarget = target
    }

    /** The first-use hint around the button: its layout and the two ripple rings. */
    fun setAnimViews(layout: FrameLayout, ripple1: TextView, ripple2: TextView): MoveFloatButton {
        animLayout = layout
        primaryRipple = ripple1
        secondaryRipple = ripple2
        // Returns the button so calls can be chained; bindViews assigns the same three fields.
        return this
    }

    constructor(mCtx: Context) : super(mCtx) {
        // Each constructor sets the same background after super, so it replaces any background the
        // XML attributes gave.
        setBackgroundResource(R.drawable.homeui_touchadd_normal)
    }

    constructor(mCtx: Context, mAttrs: AttributeSet) : super(mCtx, mAttrs) {
        setBackgroundResource(R.drawable.homeui_touchadd_normal)
    }

    constructor(mCtx: Context, mAttrs: AttributeSet, defStyleAttr: Int) : super(mCtx, mAttrs, defStyleAttr) {
        setBackgroundResource(R.drawable.homeui_touchadd_normal)
    }

    /**
     * 强制执行边界检查和持久化
     */
    private fun clampAndPersist(floatingTarget: MoveFloatButton, moveLocation: MoveLocationModule, isType: Int) {
        // Does nothing until both parent and button have a measured height, which is why
        // restoreLocation posts this call instead of running it directly.
        val parent = floatingTarget.parent as? ViewGroup ?: return
        if (parent.height <= 0 || floatingTarget.height <= 0) return

        // Reads the top margin when margins are in use, else the y property. Example: parent
        // 1000px, button 85px gives maxY 915, so a restored top margin of 1200 becomes 915.
        val currentY = (floatingTarget.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: floatingTarget.y.toInt()
        val maxY = max(parent.height - floatingTarget.height, 0)
        val newY = currentY.coerceIn(0,maxY)
        // A position already in range is left as restored and nothing is written back.
        if (newY == currentY) return

        val newLayoutParams = (floatingTarget.layoutParams as? ViewGroup.MarginLayoutParams)
        if (newLayoutParams != null) {
            newLayoutParams.topMargin = newY
            floatingTarget.layoutParams = newLayoutParams
        } else {
            floatingTarget.y = newY.toFloat()
        }

        // While the type-0 hint is still pending, its layout is kept 20px above the button,
        // floored at 0; for newY 915 the hint top becomes 895.
        if (isType == 0) {
            if (SpManager.commonCheckFirst(guideKey)) {
                val height0 = max(newY - 20, 0)
                moveLocation.setAnimY(height0.toFloat())
                (animLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = height0
                    animLayout?.layoutParams = params
                }
            }
        }
        // Only y is converted to dp and replaced; the other stored fields keep their restored
        // values under the same key onTouchEvent writes.
        moveLocation.setGetY(HyperLibUtils.px2dp(context, newY))
        SpUtils.put("moveLocation1" + isType, GsonUtils.toJson(moveLocation))
    }

    /**
     * 与吸附目标重叠时纵向移开并保存位置
     */
    fun snapToAdsorb() {
        // Acts only on a real overlap at the current position; if findAdsorbY returns null, the
        // button stays where it is and nothing is saved.
        if (!isOverlappingTarget(x.toFloat(), y.toFloat())) return

        val anchorY = findAdsorbY(x.toFloat(), y)
        if (anchorY != null) {
            y = anchorY.toFloat()
            saveLocation()
        }
    }

    /**
     * Call after the parent is resized so that drag limits and findAdsorbY's lower bound use the
     * new size.
     */
    fun updateBounds() {
        val parentView = parent as? ViewGroup ?: return
        viewHeight = parentView.height
        viewWidth = parentView.width

        snapToAdsorb()
    }

    /**
     * Label sent with the MoveAddBtn analytics event; types 8 and 12 share a label, and types 10,
     * 11 and unknown values get an empty string.
     */
    fun getTypeTitle(isType: Int): String{
        return when(isType) {
            0-> "日程"
            1-> "月视图"
            2-> "打卡"
            3-> "待办页面"
            4-> "全部日程页面"
            5-> "纪念日"
            6-> "生日"
            7-> "笔记"
            8-> "番茄钟"
            9-> "月视图弹框"
            12-> "番茄钟"
            13-> "课程表"
            14-> "日程AI入口"
            15-> "视图AI入口"
            else-> ""
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Raw screen coordinates are used because the view moves under the finger, and local
        // coordinates would shift with it.
        val ex = event.rawX.toInt()
        val ey = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                isDragging = false
                // Keeps the parent from taking over the gesture, for example to scroll, while the
                // button is held.
                parent.requestDisallowInterceptTouchEvent(true)
                touchDownX = ex
                touchDownY = ey
                (parent as ViewGroup?)?.let {
                    viewHeight = it.height
                    viewWidth = it.width
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Any move on type 0, even one under the drag threshold, cancels the ripples,
                // clears the first-use flag and hides the hint.
                if (floatType == 0) {
                    // 动画停止
                    primaryRippleAnimators?.cancel()
                    secondaryRippleAnimators?.cancel()
                    // 设置指示不是第一次
                    SpManager.commonCheckFirst(guideKey).let {
                        if (it) {
                            SpManager.setKeyNotFirst(guideKey)
                        }
                    }
                    // 隐藏指引
                    animLayout?.visibility = View.GONE
                }
                if (viewHeight > 0 && viewWidth != 0) {
                    val dx = (ex - touchDownX)
                    val dy = (ey - touchDownY)
                    // Distance since the last applied move; 15px or less is ignored. Small moves
                    // still add up, because touchDownX/Y are not reset: 10px then another 10px
                    // gives one applied move of 20px.
                    val length = sqrt((dx * dx + dy * dy).toDouble()).toInt()
                    if (length in -15..15) return true
                    // 标记为拖动状态
                    isDragging = true
                    // Float plus Int: the whole accumulated delta is applied at once.
                    var newX = x + dx
                    var newY = y + dy
                    if (newX < 0) {
                        newX = 0f
                    } else if (newX > (viewWidth - width)) {
                        newX = (viewWidth - width).toFloat()
                    }
                    // The top limit is 100px, and the bottom keeps the button inside the parent;
                    // ACTION_UP clamps both again to [100, viewHeight - height].
                    if (y < 100) {
                        newY = 100f
                    } else if (y + height > viewHeight) {
                        newY = (viewHeight - height).toFloat()
                    }
                    x = newX //动态改变自己X坐标
                    y = newY //动态改变自己Y坐标
                    // Resetting the reference point makes the next delta relative to this applied
                    // move.
                    touchDownX = ex
                    touchDownY = ey
                }
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> if (isDragging) {
                // max is applied last, so the 100px top wins when the parent is too short to fit
                // the button below it.
                y = max(100f, min((viewHeight - height).toFloat(), y))
                x = max(min((viewWidth - width).toFloat(), x), 0f)

                var aminY = 0f
                var animX = 0f
                val flag: Int
                // Resting x used for the overlap check: 20dp in from the right edge for type 9,
                // otherwise the edge on the side of the parent's half that the release point falls
                // in.
                val targetX: Float =  if(floatType == 9) {
                    (viewWidth - width).toFloat() - HyperLibUtils.dp2px(context, 20.0f)
                } else {
                    if (ex >= viewWidth / 2) (viewWidth - width).toFloat() else 0f
                }
                // Checks the target at the resting edge position, not the current x; null leaves y
                // unchanged.
                val targetY = findAdsorbY(targetX, y)
                if (targetY != null) {
                    y = targetY
                }
                isPressed = false
                // Release side is the raw x against half the parent width; with a 1080px parent, a
                // release at 600 snaps right.
                if (ex >= viewWidth / 2) { //靠右吸附
                    if(floatType == 9) {
                        // xBy takes a delta, so the slide ends at the edge (less 20dp for type 9)
                        // from wherever the button is.
                        this@MoveFloatButton.animate()
                            .setInterpolator(DecelerateInterpolator()).setDuration(500)
                            .xBy(viewWidth - width - x - HyperLibUtils.dp2px(context, 20.0f)).start()
                    } else {
                        this@MoveFloatButton.animate()
                            .setInterpolator(DecelerateInterpolator()).setDuration(500)
                            .xBy((viewWidth - width - x)).start()
                    }
                    // 显示指引
                    if (floatType == 0 && SpManager.commonCheckFirst(guideKey)) {
                        // 停止上一个动画
                        primaryRippleAnimators?.cancel()
                        // The hint is redrawn at the new place only while the first-use flag is
                        // still set.
                        secondaryRippleAnimators?.cancel()

                        animX = (viewWidth - width).toFloat()
                        // The hint sits 20px above the button, in pixels; this value is saved as
                        // animY and later used directly as a margin.
                        aminY = y - 20f

                        // The 720ms delay lets the 500ms slide finish first; the hint is only
                        // shown again if it is still hidden.
                        Handler().postDelayed({
                            if (animLayout?.visibility == View.GONE) {
                                animLayout?.visibility = View.VISIBLE
                                // 85dp square hint aligned to the end edge, placed vertically by
                                // its top margin alone.
                                val animLayoutParams = FrameLayout.LayoutParams(HyperLibUtils.dp2px(context, 85.0f), HyperLibUtils.dp2px(context, 85.0f))
                                animLayoutParams.gravity = Gravity.END
                                animLayoutParams.setMargins(0 , aminY.toInt(), 0, 0)
                                animLayout?.setLayoutParams(animLayoutParams)

                                // 启动波纹动画
                                startRippleAnimation()
                            }
                        }, 720)
                    }
                    // Direction code saved as adsorbDirection: 0 means right/end and 1 means
                    // left/start; restoreLocation maps 0 to END gravity and anything else to
                    // START.
                    flag = 0
                } else { //靠左吸附
                   // Type 9 always goes right, matching its targetX, so it also saves direction 0.
                   if (floatType == 9) {
                       this@MoveFloatButton.animate()
                           .setInterpolator(DecelerateInterpolator()).setDuration(500)
                           .xBy(viewWidth - width - x - HyperLibUtils.dp2px(context, 20.0f)).start()
                       flag = 0
                   } else {
                       // Animates the x property from the current position to the left edge.
                       val oaLeft: ObjectAnimator = ObjectAnimator.ofFloat(this@MoveFloatButton, "x", x.toFloat(), 0f)
                       oaLeft.interpolator = DecelerateInterpolator()
                       oaLeft.setDuration(500)
                       oaLeft.start()
                       flag = 1
                   }
                    // 显示指引
                    if (floatType == 0 && SpManager.commonCheckFirst(guideKey)) {
                        // 停止上一个动画
                        primaryRippleAnimators?.cancel()
                        secondaryRippleAnimators?.cancel()

                        animX = 0f
                        aminY = y - 20f

                        Handler().postDelayed({
                            if (animLayout?.visibility == View.GONE) {
                                animLayout?.visibility = View.VISIBLE
                                val animLayoutParams = FrameLayout.LayoutParams(HyperLibUtils.dp2px(context, 85.0f), HyperLibUtils.dp2px(context, 85.0f))
                                animLayoutParams.gravity = Gravity.START
                                animLayoutParams.setMargins(0 , aminY.toInt(), 0, 0)
                                animLayout?.setLayoutParams(animLayoutParams)

                                // 启动波纹动画
                                startRippleAnimation()
                            }
                        }, 720)
                    }
                }

                // These locals shadow the view's x/y and hold the position before the slide ends.
                // restoreLocation reads back only y, animY and the direction.
                val x = HyperLibUtils.px2dp(context, x.toInt())
                val y = HyperLibUtils.px2dp(context, y.toInt())
                val moveLocation = MoveLocationModule()
                moveLocation.setGetX(x)
                moveLocation.setGetY(y)
                moveLocation.setAnimX(animX)
                moveLocation.setAnimY(aminY)
                moveLocation.setAdsorbDirection(flag)
                moveLocation.setFloatType(floatType)
                // Overwrites any earlier position saved for this type.
                SpUtils.put("moveLocation1" + floatType, GsonUtils.toJson(moveLocation))
                Analytics.onEvent("MoveAddBtn", getTypeTitle(floatType) )

                // Runs after the 500ms slide so the overlap check sees the final x.
                this@MoveFloatButton.postDelayed({
                    snapToAdsorb()
                }, 520)
            }
        }
        // Once a drag starts, every later event in the gesture, including UP, is consumed;
        // isDragging stays true until the next ACTION_DOWN.
        if (isDragging) return true
        return super.onTouchEvent(event)
    }

    /**
     * Refuses a click that arrives right after a drag, since isDragging is only cleared on the
     * next press.
     */
    override fun performClick(): Boolean {
        return if (isDragging) {
            false
        } else {
            super.performClick()
        }
    }

    /**
     * Axis-aligned rectangle test using this button's size at the candidate position; the
     * inequalities are strict, so shared edges do not count as overlap.
     */
    private fun isOverlappingTarget(candidateX: Float, candidateY: Float): Boolean {
        val target = adsorbTarget ?: return false
        if (target.visibility != View.VISIBLE || target.width <= 0 || target.height <= 0) return false
        if (target.parent !== parent) return false

        val left = candidateX
        val right = candidateX + width
        val top = candidateY
        val bottom = candidateY + height

        val targetLeft = target.x
        val targetRight = target.x + target.width
        val targetTop = target.y
        val targetBottom = target.y + target.height

        val xOverlap = left < targetRight && right > targetLeft
        val yOverlap = top < targetBottom && bottom > targetTop
        return xOverlap && yOverlap
    }

    /**
     * Returns desiredY when there is no usable target or no overlap at targetX. Otherwise it tries
     * directly above and directly below the target, clamped to [100, maxY], and returns the valid
     * one nearest desiredY. Example: target y 800 and height 200, button 85, desiredY 760 gives
     * 715 and 1000; 715 is chosen. Returns null when clamping pushes both back into overlap.
     */
    private fun findAdsorbY(targetX: Float, desiredY: Float): Float? {
        val target = adsorbTarget ?: return desiredY
        if (target.visibility != View.VISIBLE || target.width <= 0 || target.height <= 0) return desiredY
        if (target.parent !== parent) return desiredY

        val left = targetX
        val right = targetX + width
        val horizontalOverlap = left < target.x + target.width && right > target.x
        val verticalOverlap = desiredY < target.y + target.height && desiredY + height > target.y
        if (!horizontalOverlap || !verticalOverlap) return desiredY

        val minY = 100f
        // maxY is floored at 100 so coerceIn gets a valid range in a short parent.
        val maxY = maxOf(viewHeight - height, minY.toInt()).toFloat()

        val candidates = listOf(
            target.y - height,
            target.y + target.height
        ).map { it.coerceIn(minY, maxY) }

        // Clearance is checked after clamping, because a clamped candidate may still overlap.
        return candidates
            .filter { it + height <= target.y || it >= target.y + target.height }
            .minByOrNull { abs(it - desiredY) }
    }

    /**
     * Saves the current position with zero hint offsets; direction comes from the button's centre
     * rather than from the release point.
     */
    private fun saveLocation() {
        val moveLocation = MoveLocationModule()
        moveLocation.setGetX(HyperLibUtils.px2dp(context, x.toInt()))
        moveLocation.setGetY(HyperLibUtils.px2dp(context, y.toInt()))
        moveLocation.setAnimX(0f)
        moveLocation.setAnimY(0f)
        // Example: parent 1080px, button at x 900 and 85px wide has its centre at 942.5, which is
        // at least 540, so it is 0 (right).
        moveLocation.setAdsorbDirection(if (x + width / 2f >= viewWidth / 2f) 0 else 1)
        moveLocation.setFloatType(floatType)
        SpUtils.put("moveLocation1" + floatType, GsonUtils.toJson(moveLocation))
    }

    /**
     * Must be called with the button attached to a ViewGroup, because the parent is cast without a
     * null check; no saved data reads as an empty string.
     */
    fun restoreLocation(floatingTarget: MoveFloatButton, isType: Int) {
        this.floatType = isType

        val json = SpUtils.get("moveLocation1" + isType, "") as String
        // 添加提示层
        if (isType == 0) {
            // Decides hint visibility from the button's own visibility while the first-use flag is
            // set, and starts the ripples.
            ThreadUtils.runOnUiThread {
                if (SpManager.commonCheckFirst(guideKey)) {
                    if (visibility == View.VISIBLE) {
                        animLayout?.visibility = View.VISIBLE
                    } else {
                        animLayout?.visibility = View.GONE
                    }

                    // With nothing saved, the hint is placed at the bottom-end corner, 85 by
                    // 100dp.
                    if (json.isEmpty()) {
                        val animLayoutParams3 = FrameLayout.LayoutParams(HyperLibUtils.dp2px(context, 85.0f), HyperLibUtils.dp2px(context, 100.0f))
                        animLayoutParams3.gravity = Gravity.BOTTOM or Gravity.END
                        animLayout?.setLayoutParams(animLayoutParams3)
                    }

                    // 启动波纹动画
                    startRippleAnimation()
                } else {
                    animLayout?.visibility = View.GONE
                }
            }
        }

        if (json.isNotEmpty()) {
            // JSON that does not parse leaves the layout untouched and skips the clamp pass.
            val moveLocation = GsonUtils.fromJson(json, MoveLocationModule::class.java) ?: return
            // Layout width is 0 or negative for MATCH_PARENT/WRAP_CONTENT, so 85dp is used
            // instead; it also serves as the square size.
            val moveFloatButtonWidth = floatingTarget.layoutParams.width.takeIf { it > 0 } ?: HyperLibUtils.dp2px(context, 85.0f)
            // Saved y is in dp and becomes pixels here; animY was saved in pixels and is used as
            // is.
            var y = HyperLibUtils.dp2px(context, moveLocation.getGetY()!!.toInt())
            var animY = moveLocation.getAnimY()!!.toInt()
            var containerView = floatingTarget.parent as ViewGroup
            // Caps y and animY so the button stays clear of the navigation bar; an unmeasured
            // container (width 0) falls back to the screen height.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (containerView.width != 0) {
                    y = min(y, containerView.width - moveFloatButtonWidth - ScreenUtils.HELPER.navigationBarHeight)
                    animY = min(animY, containerView.width - moveFloatButtonWidth - ScreenUtils.HELPER.navigationBarHeight)
                } else {
                    // The x/y setters work through translation, so leftover drag translation is
                    // cleared before margins position the button.
                    floatingTarget.translationY = 0f
                    floatingTarget.translationX = 0f
                    y = min(y, ScreenUtils.HELPER.screenHeight - moveFloatButtonWidth - ScreenUtils.HELPER.navigationBarHeight)
                    animY = min(animY, ScreenUtils.HELPER.screenHeight - moveFloatButtonWidth - ScreenUtils.HELPER.navigationBarHeight)
                }
            } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (containerView.width != 0) {
                    y = min(y, containerView.height - moveFloatButtonWidth - ScreenUtils.HELPER.navigationBarHeight)
                    animY = min(animY, containerView.height - moveFloatButtonWidth - ScreenUtils.HELPER.navigationBarHeight)
                } else {
                    floatingTarget.translationY = 0f
                    floatingTarget.translationX = 0f
                    y = min(y, ScreenUtils.HELPER.screenHeight - moveFloatButtonWidth - ScreenUtils.HELPER.navigationBarHeight)
                    animY = min(animY, ScreenUtils.HELPER.screenHeight - moveFloatButtonWidth - ScreenUtils.HELPER.navigationBarHeight)
                }
            }
            // Direction 0 restores against the end edge and anything else against the start edge;
            // types not listed keep their current layout params.
            if (moveLocation.getAdsorbDirection() == 0) {
                when (isType) {
                    0 -> {
                        val lf: FrameLayout.LayoutParams
                        if(floatingTarget.parent is FrameLayout) {
                            lf = FrameLayout.LayoutParams(moveFloatButtonWidth, moveFloatButtonWidth)
                            lf.gravity = Gravity.END
                        } else {
                            lf =  FrameLayout.LayoutParams(moveFloatButtonWidth, moveFloatButtonWidth)
                            lf.gravity = Gravity.END
                        }
                        // Vertical position comes only from the top margin; the horizontal side
                        // comes from gravity.
                        lf.setMargins(0 , y, 0, 0)
                        floatingTarget.layoutParams = lf

                        // Places the hint from the saved pixel animY while the first-use flag is
                        // still set.
                        if (SpManager.commonCheckFirst(guideKey)) {
                            val animLayoutParams2 = FrameLayout.LayoutParams(moveFloatButtonWidth, moveFloatButtonWidth)
                            animLayoutParams2.gravity = Gravity.END
                            animLayoutParams2.setMargins(0 , animY, 0, 0)
                            animLayout?.setLayoutParams(animLayoutParams2)

                            // 启动波纹动画
                            startRippleAnimation()
                        }
                    }
                    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, TYPE_AI_SCHEDULE, TYPE_AI_VIEW -> {
                        val lf = FrameLayout.LayoutParams(moveFloatButtonWidth, moveFloatButtonWidth)
                        lf.gravity = Gravity.END
                        // Type 9 gets a 20dp end margin to match the resting point used when
                        // dragging.
                        if (isType == 9) {
                            lf.setMargins(0 , y, HyperLibUtils.dp2px(context, 20.0f), 0)
                        } else {
                            lf.setMargins(0 , y, 0, 0)
                        }
                        floatingTarget.layoutParams = lf
                    }
                }
            } else {
                when (isType) {
                    0 -> {
                        val lf: FrameLayout.LayoutParams
                        if(floatingTarget.parent is FrameLayout) {
                            lf = FrameLayout.LayoutParams(moveFloatButtonWidth, moveFloatButtonWidth)
                            lf.gravity = Gravity.START
                        } else {
                            lf =  FrameLayout.LayoutParams(moveFloatButtonWidth, moveFloatButtonWidth)
                            lf.gravity = Gravity.START
                        }
                        lf.setMargins(0 , y, 0, 0)
                        floatingTarget.layoutParams = lf

                        if (SpManager.commonCheckFirst(guideKey)) {
                            val animLayoutParams2 = FrameLayout.LayoutParams(moveFloatButtonWidth, moveFloatButtonWidth)
                            animLayoutParams2.gravity = Gravity.START
                            animLayoutParams2.setMargins(0 , animY, 0, 0)
                            animLayout?.setLayoutParams(animLayoutParams2)

                            // 启动波纹动画
                            startRippleAnimation()
                        }
                    }
                    1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, TYPE_AI_SCHEDULE, TYPE_AI_VIEW -> {
                        val lf = FrameLayout.LayoutParams(moveFloatButtonWidth, moveFloatButtonWidth)
                        lf.gravity = Gravity.START
                        lf.setMargins(0 , y, 0, 0)
                        floatingTarget.layoutParams = lf
                    }
                }
            }
            //如果当前没有计算高度，请尝试在视图布局后执行。
            floatingTarget.post { clampAndPersist(floatingTarget, moveLocation, isType) }
        }
    }

    /**
     * Same assignments as setAnimViews, returning the button for chaining.
     */
    fun bindViews(animLayout: FrameLayout, animView1: TextView, animView2: TextView): MoveFloatButton{
        this.animLayout = animLayout
        this.primaryRipple = animView1
        this.secondaryRipple = animView2
        return this
    }

    // 波纹动画实现 - 无缝循环效果
    @SuppressLint("ObjectAnimatorBinding")
    private fun startRippleAnimation() {
        // One interpolator instance is shared by all six animators.
        val acceleration: Interpolator = DecelerateInterpolator()

        // Any running ripples are cancelled before new sets replace the fields.
        primaryRippleAnimators?.cancel()
        // Replacing the sets without cancelling would leave infinitely repeating animators running
        // unreachable.
        secondaryRippleAnimators?.cancel()
        primaryRippleAnimators = AnimatorSet()
        secondaryRippleAnimators = AnimatorSet()

        // Inner ring scales 1 to 1.8 and outer ring 1 to 3, both fading from 0.8 to 0 over 800ms
        // and repeating forever from the start.
        val primaryScaleXAnimator = ObjectAnimator.ofFloat(primaryRipple, "scaleX", 1f, 1.8f)
        val primaryScaleYAnimator = ObjectAnimator.ofFloat(primaryRipple, "scaleY", 1f, 1.8f)
        val primaryAlphaAnimator = ObjectAnimator.ofFloat(primaryRipple, "alpha", 0.8f, 0f)

        primaryRippleAnimators?.playTogether(primaryScaleXAnimator, primaryScaleYAnimator, primaryAlphaAnimator)
        // Repeat is set on each child because the set itself offers no repeat count.
        primaryRippleAnimators?.childAnimations?.forEach {
            it.interpolator = acceleration
            (it as ObjectAnimator).repeatCount = ValueAnimator.INFINITE
            it.duration = 800
        }
        primaryRippleAnimators?.start()

        val secondaryScaleXAnimator = ObjectAnimator.ofFloat(secondaryRipple, "scaleX", 1f, 3f)
        val secondaryScaleYAnimator = ObjectAnimator.ofFloat(secondaryRipple, "scaleY", 1f, 3f)
        val secondaryAlphaAnimator = ObjectAnimator.ofFloat(secondaryRipple, "alpha", 0.8f, 0f)

        secondaryRippleAnimators?.playTogether(secondaryScaleXAnimator, secondaryScaleYAnimator, secondaryAlphaAnimator)
        secondaryRippleAnimators?.childAnimations?.forEach {
            it.interpolator = acceleration
            (it as ObjectAnimator).repeatCount = ValueAnimator.INFINITE
            it.duration = 800
        }
        secondaryRippleAnimators?.start()
    }

    /**
     * Reapplies the saved position for the new orientation before super, using the floatType from
     * the last restoreLocation call.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        translationY = 0f
        translationX = 0f
        restoreLocation(this, floatType)
        super.onConfigurationChanged(newConfig)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the ripples after reattachment, since detaching cancels them.
        if (floatType == 0 && animLayout?.visibility == View.VISIBLE && SpManager.commonCheckFirst(guideKey)) {
            startRippleAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        // Infinite animators keep running after the view leaves the window unless they are
        // cancelled here.
        primaryRippleAnimators?.cancel()
        secondaryRippleAnimators?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Type codes covered by restoreLocation's branches, and labelled 14 and 15 in
         * getTypeTitle.
         */
        const val TYPE_AI_SCHEDULE = 14 //日程AI悬浮入口
        const val TYPE_AI_VIEW = 15 //视图AI悬浮入口
    }
}
