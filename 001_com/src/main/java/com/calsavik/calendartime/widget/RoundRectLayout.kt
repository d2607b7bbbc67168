package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.calsavik.calendartime.R

class RoundRectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // --- Drawing Components ---
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    // --- Paths & Storage ---
    private val clipPath = Path()
    private val backgroundPath = Path()
    private val strokePath = Path()

    // Corner radii as (x, y) pairs: top-left, top-right, bottom-right, bottom-left
    private val cornerRadii = FloatArray(8)

    // Reusable RectFs
    private val boundsF = RectF()
    private val strokeBoundsF = RectF()

    // --- Properties ---
    @ColorInt private var roundBackgroundColor = 0

    @ColorInt private var strokeColor = 0

    private var strokeWidth = 0f

    init {
        // Every draw of this view goes through a software layer, so the clipPath in dispatchDraw
        // runs on the CPU.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        loadAttributes(context, attrs)
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.RoundRectLayout).apply {
            try {
                // Read radii
                val defaultRadius = getDimension(1, 0f)
                // These indices are positions in R.styleable.RoundRectLayout. Each unset corner
                // falls back to the dimension at index 1, and that falls back to 0.
                val rTopLeft = getDimension(4, defaultRadius)
                val rTopRight = getDimension(5, defaultRadius)
                val rBottomRight = getDimension(3, defaultRadius)
                val rBottomLeft = getDimension(2, defaultRadius)

                // Apply radii
                setRadii(rTopLeft, rTopRight, rBottomRight, rBottomLeft)

                // Read background
                roundBackgroundColor = getColor(0, Color.TRANSPARENT)
                backgroundPaint.color = roundBackgroundColor

                // Read stroke
                strokeColor = getColor(6, Color.TRANSPARENT)
                strokePaint.color = strokeColor

                strokeWidth = getDimension(7, 0f)
                strokePaint.strokeWidth = strokeWidth
            } finally {
                recycle()
            }
        }
    }

    /**
     * This only stores the radii and invalidates nothing. The paths keep the old corners until
     * updatePaths runs on a size change, setStroke, setStrokeWidth or setCornerRadius.
     */
    fun setRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // [0, 1] is Top-Left (x, y)
        // [2, 3] is Top-Right (x, y)
        // [4, 5] is Bottom-Right (x, y)
        // [6, 7] is Bottom-Left (x, y)
        cornerRadii[0] = topLeft; cornerRadii[1] = topLeft
        cornerRadii[2] = topRight; cornerRadii[3] = topRight
        cornerRadii[4] = bottomRight; cornerRadii[5] = bottomRight
        cornerRadii[6] = bottomLeft; cornerRadii[7] = bottomLeft
    }

    fun setRadiiAndUpdate(
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float,
        updateLayout: Boolean = false
    ){
        // [0, 1] is Top-Left (x, y)
        // [2, 3] is Top-Right (x, y)
        // [4, 5] is Bottom-Right (x, y)
        // [6, 7] is Bottom-Left (x, y)
        cornerRadii[0] = topLeft; cornerRadii[1] = topLeft
        cornerRadii[2] = topRight; cornerRadii[3] = topRight
        cornerRadii[4] = bottomRight; cornerRadii[5] = bottomRight
        cornerRadii[6] = bottomLeft; cornerRadii[7] = bottomLeft

        // With updateLayout false this acts like setRadii, and the new corners appear only after
        // the next path rebuild.
        if (updateLayout) {
            updatePaths()
            invalidate()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Save the canvas state so the clip only applies to the background and children
        val saveCount = canvas.save()

        // 1. Clip to the outer round rect *before* any drawing happens.
        // This ensures the background doesn't bleed outside the rounded corners.
        canvas.clipPath(clipPath)

        // 2. Draw our custom round background
        if (roundBackgroundColor != Color.TRANSPARENT) {
            // This is drawn before super.dispatchDraw so the children paint over it.
            canvas.drawPath(backgroundPath, backgroundPaint)
        }

        // 3. Draw children
        // They are automatically clipped by step 1.
        super.dispatchDraw(canvas)

        // 4. Restore canvas to draw the stroke without clipping
        canvas.restoreToCount(saveCount)

        // 5. Draw stroke (outline) on top, inset by half its width
        if (strokeWidth > 0 && strokeColor != Color.TRANSPARENT) {
            // The stroke is centred on the inset path, so half its width lies outside it and its
            // outer edge meets the view bounds. It is drawn after the restore so it sits on top of
            // the children.
            canvas.drawPath(strokePath, strokePaint)
        }
    }

    fun setStroke(@ColorInt color: Int, width: Float) {
        strokeColor = color
        strokeWidth = width
        strokePaint.apply {
            this.color = color
            this.strokeWidth = width
        }
        updatePaths()
        invalidate()
    }

    /**
     * Pre-calculates paths only when Size or Properties change.
     */
    private fun updatePaths() {
        // These are sizes from the last layout. Before the first layout both are 0, so the paths
        // are empty rectangles.
        val w = width.toFloat()
        val h = height.toFloat()

        // "Float Bounds" for paths
        boundsF.set(0f, 0f, w, h)

        // 1. Clip Path (Full size for clipping children)
        clipPath.reset()
        clipPath.addRoundRect(boundsF, cornerRadii, Path.Direction.CW)

        // 2. Background Path (Full size)
        backgroundPath.reset()
        backgroundPath.addRoundRect(boundsF, cornerRadii, Path.Direction.CW)

        // 3. Stroke Path (Inset by half stroke width)
        if (strokeWidth > 0f) {
            // For example, strokeWidth 4 and radius 12 give bounds (2, 2, w-2, h-2) and radius 10,
            // so the stroke's outer edge follows the 12px outer corner.
            val halfStroke = strokeWidth / 2f
            // Calculate inset bounds
            strokeBoundsF.set(
                halfStroke,
                halfStroke,
                w - halfStroke,
                h - halfStroke
            )

            // The corner radii shrink by the inset amount.
            // If radius - inset is < 0, just use 0.
            val insetCornerRadii = FloatArray(8)
            // A radius smaller than half the stroke clamps to 0, which gives a square corner on
            // the stroke path.
            for (i in cornerRadii.indices) {
                insetCornerRadii[i] = (cornerRadii[i] - halfStroke).coerceAtLeast(0f)
            }

            strokePath.reset()
            strokePath.addRoundRect(strokeBoundsF, insetCornerRadii, Path.Direction.CW)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The paths depend on size, so they are rebuilt on every size change.
        updatePaths()
    }

    // --- Public API ---

    fun setCornerRadius(radius: Float) {
        setRadii(radius, radius, radius, radius)
        updatePaths()
        invalidate()
    }

    fun setRoundBackgroundColor(@ColorInt color: Int) {
        roundBackgroundColor = color
        backgroundPaint.color = color
        // A colour change only touches the paint, so the paths stay as they are.
        invalidate()
    }

    fun setStrokeColor(@ColorInt color: Int) {
        strokeColor = color
        strokePaint.color = color
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        strokePaint.strokeWidth = width
        updatePaths()
        invalidate()
    }
}
