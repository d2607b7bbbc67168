/*
 * Plays a one-shot animation sequence in a transparent full-screen dialog, then dismisses itself.
 * onCreate inflates the binding and calls startIntroAnimations, which registers onEnd handlers on
 * tvTenBits and tvBottomTenBits and then scales the root in. Each stage starts the next from an
 * end callback. The root scale starts the img6 rotation and the top setTexts calls. When tvTenBits
 * ends, tvSymbol slides and playExitAnimation runs, and its end runs the bottom setTexts calls.
 * When tvBottomTenBits ends, bottomCenter slides and the dialog is dismissed.
 */
package com.calsavik.calendartime.splashDialog

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DialogPriceReductionBinding
import com.calsavik.calendartime.visible

class PriceReductionDilaog(var mActivity: Activity) :
    AppCompatDialog(mActivity, R.style.Dialog_FullScreen) {

    /**
     * Assigned only in onCreate, so calling startIntroAnimations earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogPriceReductionBinding

    /**
     * The top and bottom ten-bits setTexts calls both get this same list instance.
     */
    val digits = arrayListOf("8", "7", "6", "5", "4", "3", "2", "1", "0", "9")

    /**
     * 开始旋转动画。
     */
    private fun startRotation() {
        // Pivots at the view's centre (0.5 of its own width and height) and repeats without end,
        // so the dismiss listener and the exit stage have to clear it.
        val rotation = RotateAnimation(
            0.0f, 359.0f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 3000
            repeatCount = Animation.INFINITE
            fillAfter = false
        }
        mBinding.img6.startAnimation(rotation)
    }
    /**
     * 播放退出动画（缩放并下移），结束后显示常驻区域并开始滚动。
     */
    private fun playExitAnimation() {
        // X starts at full size but Y starts at 0.8, so on the first frame the content jumps to
        // 80% height and then collapses to a point at its centre.
        val exitAnimation = ScaleAnimation(
            1f, 0f,
            0.8f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 500
        }

        // Moves the view down by its own height while it shrinks, over the same 500 ms.
        val slideAnimation = createSlideAnimation(0f, 0f, 0f, 1f)

        // With true, the set's interpolator replaces the children's, including the linear one from
        // createSlideAnimation.
        val animationSet = AnimationSet(true).apply {
            addAnimation(exitAnimation)
            addAnimation(slideAnimation)
            fillAfter = true
        }

        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                mBinding.img6.clearAnimation()
                mBinding.permanent.visible()
                mBinding.tvBottomHundred.setTexts(arrayListOf("0", " "), 100, false)
                mBinding.tvBottomTenBits.setTexts(digits, 100, true)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        mBinding.contentView.startAnimation(animationSet)
    }

    /**
     * 开始首次进入动画序列。
     */
    fun startIntroAnimations() {
        // 第一个切换完成后，立即执行滑动动画
        mBinding.tvTenBits.onEnd = {

            val slideAnimation = createSlideAnimation(
                0f, 1f,
                0f, 0f,
            ) {
                // Runs only after tvSymbol has slid right by its own width.
                playExitAnimation()
            }
            mBinding.tvSymbol.startAnimation(slideAnimation)
        }
        // Both onEnd handlers are set before the scale below starts, so they are in place by the
        // time the later end callbacks call setTexts.
        mBinding.tvBottomTenBits.onEnd = {
            val slideAnimation = createSlideAnimation(
                0f, -1 / 8f,
                0f, 0f,
            ) {
                // 动画结束后关闭对话框
                this@PriceReductionDilaog.dismiss()
            }
            mBinding.bottomCenter.startAnimation(slideAnimation)
        }
        val scaleAnimation = ScaleAnimation(
            0f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    startRotation()
                    mBinding.tvHundred.setTexts(arrayListOf("0", " "), 100, false)
                    mBinding.tvTenBits.setTexts(digits, 100, true)

                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            duration = 500
        }
        mBinding.root.startAnimation(scaleAnimation)
        // Each call replaces any earlier dismiss listener.
        setOnDismissListener {
            // 退出时停止动画
            mBinding.img6.clearAnimation()
        }

    }

    /**
     * 创建滑动动画工具方法。
     */
    fun createSlideAnimation(
        fromXDelta: Float = 0f,
        toXDelta: Float = 0f,
        fromYDelta: Float = 0f,
        toYDelta: Float = 0f,
        onEnd: (() -> Unit)? = null
    ): Animation {
        // Deltas are fractions of the animated view's own size. For example, toXDelta 1 moves a
        // 200 px wide view 200 px, and -1/8f moves it 25 px left. fillAfter keeps the view at its
        // end position.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, fromXDelta,
            Animation.RELATIVE_TO_SELF, toXDelta,
            Animation.RELATIVE_TO_SELF, fromYDelta,
            Animation.RELATIVE_TO_SELF, toYDelta
        ).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    onEnd?.invoke()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            interpolator = LinearInterpolator()
            duration = 500
            fillAfter = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogPriceReductionBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // 打开窗口时开始首次动画

        startIntroAnimations()
    }

}
