/*
 * Plays a list of strings one after another in a two-view TextSwitcher, each new string sliding
 * down from above and fading in while the old one slides down and fades out. setTexts fills a
 * queue and shows its head. The listener on the incoming translation then clears the animating
 * flag, may lengthen the duration, and rebuilds both animation sets. It then shows the next queued
 * string, or calls onEnd once the queue is empty. Each switch is started by the end of the
 * previous one, and the animating flag is the only guard against starting a switch mid-animation.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextSwitcher
import android.widget.TextView
import com.calsavik.calendartime.R
import java.util.LinkedList
import java.util.Queue

class ScrollTextSwitcher @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) :
    TextSwitcher(context, attr) {
    /**
     * Called from the end listener when no strings remain after a switch, that is, after the last
     * queued string has finished entering.
     */
    var onEnd: (() -> Unit)? = null
    private val pendingTexts: Queue<String> = LinkedList<String>()
    private val allTexts = ArrayList<String>()

    /**
     * True from the start to the end of the incoming translation; showNextText does nothing while
     * it is set.
     */
    private var animating = false

    private var interval = 0

    private var handler: Handler? = null

    private var speedDown = false

    private fun buildAnimations() {
        // Slides in from one own height above to its resting place: for a 40 px tall view the new
        // text starts at -40 px.
        val tIn = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        tIn.fillAfter = true

        val tOut = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )


        val alphaIn = AlphaAnimation(0f, 1f)
        alphaIn.fillAfter = true
        val alphaOut = AlphaAnimation(1f, 0f)
        alphaOut.fillAfter = true

        // 动画集合
        val animIn = AnimationSet(true)
        // 构建透明的动画
        animIn.addAnimation(tIn)
        animIn.addAnimation(alphaIn)

        val animOut = AnimationSet(true)
        animOut.addAnimation(tOut)
        animOut.addAnimation(alphaOut)

        // During init this is still 0, because the init block builds the animations before
        // assigning 300, so setTexts has to set the duration on the installed sets.
        animIn.duration = duration
        animOut.duration = duration

        animIn.interpolator = LinearInterpolator()
        animOut.interpolator = LinearInterpolator()

        setInAnimation(animIn)
        setOutAnimation(animOut)

        // Only the incoming translation carries the listener, so its start and end pace the whole
        // queue.
        tIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Must be cleared before showNextText below, which refuses to switch while
                // animating is true.
                animating = false

                if (speedDown) {
                    // Adds 50 ms while 3 to 5 strings remain after the poll: starting from 300 ms
                    // with 5, 4 and 3 left, the next switches run at 350, 400 and 450 ms and then
                    // stay at 450.
                    if (pendingTexts.size < 6 && pendingTexts.size > 2) {
                        duration += 50
                        tIn.duration = duration
                        tOut.duration = duration
                    }
                }

                // Fresh sets are built for every switch, so the next one uses the current
                // duration.
                buildAnimations()

                if (pendingTexts.isEmpty()) {
                    onEnd?.invoke()
                } else {
                    showNextText()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
    }

    private var duration = 0L

    private fun showNextText() {
        if (!animating && pendingTexts.isNotEmpty()) {
            setText(pendingTexts.poll())
        }
    }

    /**
     * Replaces the queue and starts the first switch; if a switch is already running, its end
     * listener picks up the new queue instead.
     */
    fun setTexts(texts: List<String>, duration: Long, speedDown: Boolean) {
        this.duration = duration
        allTexts.clear()
        allTexts.addAll(texts)
        pendingTexts.clear()
        pendingTexts.addAll(texts)
        this.speedDown = speedDown
        // Updates the sets already installed, which were built with the earlier duration, so the
        // first switch of this run uses the new value.
        inAnimation.duration = this.duration
        outAnimation.duration = this.duration
        showNextText()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        handler = Handler(Looper.getMainLooper())
    }

    override fun onDetachedFromWindow() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDetachedFromWindow()
    }

    /**
     * Sets the visible view's text directly, with no animation and without touching the queue.
     */
    fun setDefaultText(text: String) {
        (currentView as? TextView)?.text = text
    }

    fun setTextColor(color: Int) {
        for (i in 0 until childCount) (getChildAt(i) as? TextView)?.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        for (i in 0 until childCount) (getChildAt(i) as? TextView)?.setTextSize(size)
    }

    init {
        val ta = context.obtainStyledAttributes(attr, R.styleable.ScrollTextSwitcher)
        // Reads the first three styled attributes; 33 and red are the fallbacks, and the text may
        // be null.
        val dpSize = ta.getInt(0, 33)
        val color = ta.getColor(1, Color.RED)
        val text = ta.getString(2)
        ta.recycle()

        buildAnimations()


        setLayerType(LAYER_TYPE_HARDWARE, null)

        // The factory runs for each of the switcher's two views, so both share size, color and
        // initial text.
        setFactory {
            createTextView(context, dpSize, color, text)
        }

        duration = 300
    }

    companion object {
        private fun createTextView(context: Context, size: Int, color: Int, text: String?): View {
            val s = TextView(context)
            s.gravity = (Gravity.CENTER)
            s.textSize = size.toFloat()
            s.typeface = Typeface.DEFAULT_BOLD
            s.setTextColor(color)
            s.text = text
            return s
        }
    }
}
