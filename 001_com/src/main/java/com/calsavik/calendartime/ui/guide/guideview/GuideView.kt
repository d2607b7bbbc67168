package com.calsavik.calendartime.ui.guide.guideview

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One step of a feature guide over the whole activity: the screen is dimmed except the target area, a bubble
 * with the tip and its "next"/"skip" buttons sits below (or above) it, and touches elsewhere are swallowed.
 */
class GuideView(private val activity: Activity, private val options: GuideOptions) : FrameLayout(activity) {
    private val clear = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val bubble = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(40, 24, 40, 24) }
    val tipView = TextView(activity).apply { text = options.tip; setTextColor(Color.WHITE); textSize = 15f }
    val nextButton = TextView(activity).apply { text = options.next; setTextColor(Color.WHITE); setPadding(24, 16, 0, 0) }
    val skipButton = TextView(activity).apply {
        text = options.skip; setTextColor(0xCCFFFFFF.toInt()); setPadding(0, 16, 24, 0)
        visibility = if (options.skip == null) View.GONE else View.VISIBLE
    }

    init {
        setWillNotDraw(false)
        isClickable = true
        bubble.addView(tipView)
        bubble.addView(LinearLayout(activity).apply { gravity = Gravity.END; addView(skipButton); addView(nextButton) })
        addView(bubble, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Wires the bubble's buttons to the step's click handlers (each takes the clicked view). */
    @Suppress("UNCHECKED_CAST")
    fun setButtons(onNext: Function1<*, *>, onSkip: Function1<*, *>?) {
        nextButton.setOnClickListener { (onNext as (View) -> Any?)(it) }
        onSkip?.let { f -> skipButton.setOnClickListener { (f as (View) -> Any?)(it) } }
    }

    val isShowing: Boolean get() = parent != null

    fun show() {
        (activity.window.decorView as ViewGroup).addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        options.listener?.onShown()
    }

    /** Takes the step off screen without telling the listener (its page went away; it is shown again later). */
    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    fun dismiss() {
        if (!isShowing) return
        hide()
        options.listener?.onDismiss()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val rect = options.target ?: return
        val y = if (options.below) rect.bottom + 16 else rect.top - 16 - bubble.height
        bubble.translationY = y.coerceIn(0, (height - bubble.height).coerceAtLeast(0)).toFloat()
        bubble.translationX = rect.left.coerceAtMost(width - bubble.width).coerceAtLeast(0).toFloat()
    }

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(0x99000000.toInt())
        options.target?.let { canvas.drawRoundRect(RectF(it), 16f, 16f, clear) }
        canvas.restoreToCount(save)
        super.dispatchDraw(canvas)
    }
}
