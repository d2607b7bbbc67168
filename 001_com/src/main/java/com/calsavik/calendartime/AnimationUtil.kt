package com.calsavik.calendartime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import com.airbnb.lottie.LottieAnimationView

/**
 * Small view animations used by the first-start guide pages (splash guide activity and its pager).
 * Every function that takes an end callback calls it exactly once, after the last animation ends.
 */
object AnimationUtil {

    private const val CLICK_DURATION = 120L
    private const val FADE_DURATION = 400L
    private const val FADE_STAGGER = 250L

    /**
     * Fades the views in together: they are made visible with alpha 0 first, then go to full alpha
     * after [startDelay] over [duration]. [onEnd] runs once when the fade is done.
     */
    @JvmStatic
    @JvmOverloads
    fun fadeIn(views: List<View>, duration: Long, startDelay: Long = 0L, onEnd: (() -> Unit)? = null) {
        if (views.isEmpty()) {
            onEnd?.invoke()
            return
        }
        val animators = views.map { view ->
            view.alpha = 0f
            view.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        }
        val set = AnimatorSet()
        set.playTogether(animators)
        set.duration = duration
        set.startDelay = startDelay
        set.addListener(endOnce(onEnd))
        set.start()
    }

    /**
     * Press feedback for a choice card: shrinks the view a little and springs it back, then runs
     * [onEnd] so the caller can move on once the user saw the tap.
     */
    @JvmStatic
    @JvmOverloads
    fun animateClick(view: View, onEnd: (() -> Unit)? = null) {
        val down = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.94f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.94f)
            )
            duration = CLICK_DURATION
        }
        val up = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.94f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.94f, 1f)
            )
            duration = CLICK_DURATION * 2
            interpolator = OvershootInterpolator()
        }
        val set = AnimatorSet()
        set.playSequentially(down, up)
        set.addListener(endOnce(onEnd))
        set.start()
    }

    /**
     * Fades the views in one after another (title first, then the lines under it), each starting
     * [FADE_STAGGER] ms after the previous one.
     */
    @JvmStatic
    fun animateFadeIns(views: List<View>) {
        if (views.isEmpty()) return
        val animators = views.mapIndexed { index, view ->
            view.alpha = 0f
            view.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                duration = FADE_DURATION
                startDelay = index * FADE_STAGGER
            }
        }
        val set = AnimatorSet()
        set.playTogether(animators)
        set.start()
    }

    /** Pops a single view in: it becomes visible and scales from 0 to its size with an overshoot. */
    @JvmStatic
    fun animateView(view: View) {
        view.visibility = View.VISIBLE
        view.scaleX = 0f
        view.scaleY = 0f
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f)
        )
        set.duration = FADE_DURATION
        set.interpolator = OvershootInterpolator()
        set.start()
    }

    /**
     * Waits until every view has finished its animation, then runs [onEnd]. A Lottie view counts
     * as finished when its (already started) composition ends; any other view is faded in.
     */
    @JvmStatic
    @JvmOverloads
    fun animateViews(views: List<View>, onEnd: (() -> Unit)? = null) {
        if (views.isEmpty()) {
            onEnd?.invoke()
            return
        }
        var pending = views.size
        val oneDone = {
            pending--
            if (pending == 0) onEnd?.invoke()
        }
        for (view in views) {
            if (view is LottieAnimationView) {
                view.visibility = View.VISIBLE
                view.addAnimatorListener(object : AnimatorListenerAdapter() {
                    private var done = false
                    override fun onAnimationEnd(animation: Animator) {
                        if (done) return
                        done = true
                        view.removeAnimatorListener(this)
                        oneDone()
                    }
                })
                if (!view.isAnimating) view.playAnimation()
            } else {
                fadeIn(listOf(view), FADE_DURATION, 0L, oneDone)
            }
        }
    }

    /** A listener that calls [onEnd] once, whether the animation ends or is cancelled. */
    private fun endOnce(onEnd: (() -> Unit)?): Animator.AnimatorListener =
        object : AnimatorListenerAdapter() {
            private var done = false
            override fun onAnimationEnd(animation: Animator) {
                if (done) return
                done = true
                onEnd?.invoke()
            }
        }
}
