/*
 * Animates views with ValueAnimator, ObjectAnimator or ViewPropertyAnimator, or sets visibility
 * and tint directly. expand and collapse change layoutParams.height on every frame and restore
 * WRAP_CONTENT when done; they can then call an AnimationEndListener. scaleLoop and translateX
 * return their started animator so a caller can cancel or restart it.
 */
package com.calsavik.calendartime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/** Small view animations and visibility/tint helpers of the VIP pages. */
object ViewAnimUtils {
    private fun onEnd(animator: Animator, listener: AnimationEndListener?) = animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) { listener?.end() }
    })

    /** Grows [view] from 0 to its measured height. */
    @JvmStatic @JvmOverloads
    fun expand(view: View, duration: Long = 300L, listener: AnimationEndListener? = null) {
        // Measuring at exactly the parent's width with unlimited height gives the height the
        // content wants. If the parent is not a View, width 0 is used.
        view.measure(View.MeasureSpec.makeMeasureSpec((view.parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        val target = view.measuredHeight
        // Zero height before VISIBLE keeps the view from flashing at full size before the first
        // frame.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE
        val animator = ValueAnimator.ofInt(0, target).setDuration(duration)
        animator.addUpdateListener { view.layoutParams.height = it.animatedValue as Int; view.requestLayout() }
        animator.addListener(object : AnimatorListenerAdapter() {
            // WRAP_CONTENT afterwards lets the view follow later content changes instead of
            // keeping the measured pixel height.
            override fun onAnimationEnd(animation: Animator) { view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; view.requestLayout() }
        })
        // This listener is added after the reset above, so the caller's end() sees WRAP_CONTENT
        // already in place.
        onEnd(animator, listener)
        animator.start()
    }

    /** Shrinks [view] to 0 height, then hides it. */
    @JvmStatic @JvmOverloads
    fun collapse(view: View, duration: Long = 300L, listener: AnimationEndListener? = null) {
        // Starts from the laid-out height. A view of height 0 just waits out the duration and is
        // then hidden.
        val animator = ValueAnimator.ofInt(view.height, 0).setDuration(duration)
        animator.addUpdateListener { view.layoutParams.height = it.animatedValue as Int; view.requestLayout() }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                // The height is reset while the view is GONE, so a later visible() shows it at its
                // wrapped size rather than 0.
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        })
        onEnd(animator, listener)
        animator.start()
    }

    @JvmStatic fun setTint(view: ImageView, colorRes: Int) { view.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(view.context, colorRes)) }

    @JvmStatic fun gone(view: View?) { view?.visibility = View.GONE }

    @JvmStatic fun visible(view: View?) { view?.visibility = View.VISIBLE }

    @JvmStatic fun makeVisible(view: View?) = visible(view)

    /** Slides [view] up from [distance] px below into place. */
    @JvmStatic
    fun slideUp(view: View, distance: Float) {
        view.translationY = distance
        view.animate().translationY(0f).setDuration(300L).start()
    }

    /** Runs [block] once [view] has been laid out. */
    @JvmStatic
    fun runWhenReady(view: View, block: () -> Unit) {
        if (view.isLaidOut) block() else view.post { block() }
    }

    /** Rocks [view] by [degrees] left and right for [duration] ms. */
    @JvmStatic
    fun shake(view: View, degrees: Float, duration: Long) {
        // The five keyframes share the duration evenly. With 10 degrees and 400 ms, each of the
        // four steps takes 100 ms and the view ends upright.
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, -degrees, degrees, -degrees / 2, 0f).setDuration(duration).start()
    }

    @JvmStatic fun shake(view: View, degrees: Float, duration: Int) = shake(view, degrees, duration.toLong())

    /** Scales [view] from [from] to [to] and back once; start() it again to repeat. */
    @JvmStatic
    fun scaleLoop(view: View, from: Float, to: Float, duration: Long): ValueAnimator {
        // from, to, from makes one pulse: 1.0, 1.2, 1.0 over 600 ms peaks at 300 ms.
        val animator = ValueAnimator.ofFloat(from, to, from).setDuration(duration)
        animator.addUpdateListener { val s = it.animatedValue as Float; view.scaleX = s; view.scaleY = s }
        animator.start()
        return animator
    }

    @JvmStatic fun scaleLoop(view: View, from: Float, to: Float, duration: Int) = scaleLoop(view, from, to, duration.toLong())

    /** Moves [view] horizontally from [fromX] to [toX]. */
    @JvmStatic
    fun translateX(view: View, fromX: Float, toX: Int, duration: Long): ValueAnimator {
        val animator = ValueAnimator.ofFloat(fromX, toX.toFloat()).setDuration(duration)
        // x is the position in the parent (left plus translationX), so fromX and toX are absolute
        // positions, not offsets.
        animator.addUpdateListener { view.x = it.animatedValue as Float }
        animator.start()
        return animator
    }

    @JvmStatic
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300L).start()
    }
}
