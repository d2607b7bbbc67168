/*
 * Draws its drawable stretched over the whole view, clipped to an oval when the shape is 0.
 * setShape and setDrawable only store the value and ask for a redraw, so they can be called in any
 * order.
 */
package com.calsavik.calendartime.widget.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/** One dot of a banner's page indicator: a drawable clipped to a circle (shape 0) or a rectangle (any other shape). */
class DotIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private var shape = 0
    private var drawable: Drawable? = null
    private val clip = Path()

    fun setShape(shape: Int) {
        this.shape = shape
        invalidate()
    }

    fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val d = drawable ?: return
        // The clip lives between save and restore, so it does not stay on the canvas for whatever
        // is drawn after this view.
        canvas.save()
        if (shape == 0) {
            // The oval is rebuilt on every draw from the current width and height, so a resized
            // dot gets a matching circle.
            clip.reset()
            clip.addOval(RectF(0f, 0f, width.toFloat(), height.toFloat()), Path.Direction.CW)
            canvas.clipPath(clip)
        }
        d.setBounds(0, 0, width, height)
        d.draw(canvas)
        canvas.restore()
    }
}
