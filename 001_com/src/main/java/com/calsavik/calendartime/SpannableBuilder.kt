/*
 * Builds styled Android text by appending segments and attaching spans to the most recent segment.
 * The calls append, image, subscript and superscript each add text to the inner
 * SpannableStringBuilder and record a SpanInfo holding that segment's start and end. Styling calls
 * only add span objects to the last SpanInfo. Nothing is applied until build() sets every recorded
 * span over its segment range. Because of this, every styling call must come after at least one
 * call that creates a segment.
 */
package com.calsavik.calendartime

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.os.Parcel
import android.text.Editable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.text.style.MaskFilterSpan
import android.text.style.QuoteSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.diary.component.edit.view.DeletableEditText

class SpannableBuilder {
    companion object {
        /**
         * The context argument is not used; colours and drawables come from ZjzyApplication.app.
         */
        fun create(context: Context): SpannableBuilder {
            return SpannableBuilder()
        }

        /**
         * The editable's text, along with any spans it already has, is copied into a new builder.
         * The spans list still starts empty, so a styling call made before the first append fails.
         */
        fun createFromEditable(context: Context, editable: Editable): SpannableBuilder {
            return SpannableBuilder(editable)
        }
    }

    private val builder: SpannableStringBuilder
    /**
     * Holds one entry per appended segment, in append order; the last entry receives every styling
     * call.
     */
    private var spans = mutableListOf<SpanInfo>()

    constructor(editable: Editable) {
        builder = SpannableStringBuilder(editable)
    }

    constructor() {
        builder = SpannableStringBuilder()
    }

    // ===== Names callers use for the builders below =====
    fun text(text: String): SpannableBuilder = append(text)
    fun color(colorRes: Int): SpannableBuilder = foregroundColorRes(colorRes)
    fun setColor(colorRes: Int): SpannableBuilder = foregroundColorRes(colorRes)
    fun setForegroundColor(colorRes: Int): SpannableBuilder = foregroundColorRes(colorRes)
    /**
     * Both size and setFontSize pass their value straight to absoluteSize.
     */
    fun size(sp: Int): SpannableBuilder = absoluteSize(sp)
    fun setFontSize(sp: Int): SpannableBuilder = absoluteSize(sp)
    fun setStyle(style: Int): SpannableBuilder = style(style)
    fun appendImage(resId: Int, width: Int, height: Int): SpannableBuilder = image(resId, width, height)
    fun setClickSpan(textView: TextView, linkListener: (String) -> Unit, isClickUnderLine: Boolean = false): SpannableBuilder =
        link(textView, linkListener, isClickUnderLine)
    fun linkSpan(textView: TextView, linkListener: (String) -> Unit, isClickUnderLine: Boolean = false): SpannableBuilder =
        link(textView, linkListener, isClickUnderLine)
    fun create(): SpannableStringBuilder = build()

    fun underline(): SpannableBuilder {
        currentSpan().spans.add(UnderlineSpan())
        return this
    }

    /**
     * Example: append("Hi").color(r).append("!").underline() records SpanInfo(0,2,[color]) and
     * SpanInfo(2,3,[underline]). With SPAN_INCLUSIVE_EXCLUSIVE, text inserted later at a segment's
     * start takes on its styling, but text inserted at its end does not. The returned object is
     * the inner builder itself, not a copy.
     */
    fun build(): SpannableStringBuilder {
        spans.forEach { info ->
            if (info.spans.size > 0) {
                for (i in 0 until info.spans.size) {
                    builder.setSpan(info.spans[i], info.start, info.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return builder
    }

    /**
     * Rounds to the nearest pixel. Example: 10dp at density 2.75 gives 27.5, plus 0.5 is 28.0, so
     * the result is 28.
     */
    fun dpToPx(dp: Float): Int = (dp * ZjzyApplication.app.resources.displayMetrics.density + 0.5f).toInt()
    fun currentSpan(): SpanInfo {
        // Throws IndexOutOfBoundsException when no segment exists yet.
        return spans[spans.size - 1]
    }

    fun alignment(align: Layout.Alignment): SpannableBuilder {
        currentSpan().spans.add(AlignmentSpan.Standard(align))
        return this
    }

    fun blurMask(radius: Float, style: BlurMaskFilter.Blur): SpannableBuilder {
        currentSpan().spans.add(MaskFilterSpan(BlurMaskFilter(radius, style)))
        return this
    }

    @SuppressLint("NewApi")
    fun bullet(colorRes: Int, gapWidth: Int = 10, radius: Int = 10): SpannableBuilder {
        currentSpan().spans.add(
            BulletSpan(gapWidth, ContextCompat.getColor(ZjzyApplication.app, colorRes), radius)
        )
        return this
    }

    fun link(
        textView: TextView,
        linkListener: (String) -> Unit,
        isClickUnderLine: Boolean = false
    ): SpannableBuilder {
        // LinkMovementMethod is what passes touches on to ClickableSpan.onClick. The transparent
        // highlight hides the selection colour while the link is pressed.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        val currentSpan = currentSpan()
        // The current SpanInfo is given to the span so that, on click, it can read back exactly
        // this segment's text.
        currentSpan.spans.add(
            LinkSpan(isClickUnderLine, textView, linkListener, this@SpannableBuilder, currentSpan)
        )
        return this
    }

    fun image(resId: Int, width: Int, height: Int): SpannableBuilder {
        val drawable = ContextCompat.getDrawable(ZjzyApplication.app, resId)

        // Width and height are pixel bounds for the drawable. If the resource cannot be loaded,
        // getDrawable returns null and this line throws.
        drawable!!.setBounds(0, 0, width, height)
        val imageSpan = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
        // A one-character placeholder is added for the ImageSpan to draw over, so the image
        // segment always spans length-1 to length.
        builder.append("0")
        spans.add(SpanInfo())
        val currentSpan = currentSpan()
        currentSpan.start = builder.length - 1
        currentSpan.end = builder.length
        currentSpan.spans.add(imageSpan)
        return this
    }

    @SuppressLint("NewApi")
    fun quote(colorRes: Int, stripeWidth: Int = 5, stripeGapWidth: Int = 20): SpannableBuilder {
        currentSpan().spans.add(
            QuoteSpan(ContextCompat.getColor(ZjzyApplication.app, colorRes), stripeWidth, stripeGapWidth)
        )
        return this
    }

    fun scaleX(proportion: Float): SpannableBuilder {
        currentSpan().spans.add(ScaleXSpan(proportion))
        return this
    }

    fun append(text: String): SpannableBuilder {
        builder.append(text)
        spans.add(SpanInfo())
        val currentSpan = currentSpan()
        // The start offset comes from the length after appending. Example: if the builder holds
        // "ab", append("cd") records start 2 and end 4. An empty string gives start equal to end,
        // so spans added to it cover no text.
        currentSpan.start = builder.length - text.length
        currentSpan.end = builder.length
        return this
    }

    fun backgroundColor(colorRes: Int): SpannableBuilder {
        currentSpan().spans.add(
            BackgroundColorSpan(
                ContextCompat.getColor(
                    ZjzyApplication.app, colorRes
                )
            )
        )
        return this
    }

    fun foregroundColorRes(colorRes: Int): SpannableBuilder {
        // The colorRes value is a resource id resolved through ColorUtils; foregroundColor below
        // takes a colour int that is already resolved.
        currentSpan().spans.add(
            ForegroundColorSpan(
                ColorUtils.getColor(
                    ZjzyApplication.app, colorRes
                )
            )
        )
        return this
    }

    fun foregroundColor(color: Int): SpannableBuilder {
        currentSpan().spans.add(
            ForegroundColorSpan(
                color
            )
        )
        return this
    }

    fun leadingMargin(first: Int, rest: Int = 0): SpannableBuilder {
        // The first and rest values are in dp and are converted to pixels. Bullet and quote pass
        // their widths through unchanged.
        currentSpan().spans.add(LeadingMarginSpan.Standard(dpToPx(first.toFloat()), dpToPx(rest.toFloat())))
        return this
    }

    fun relativeSize(proportion: Float): SpannableBuilder {
        currentSpan().spans.add(RelativeSizeSpan(proportion))
        return this
    }

    fun absoluteSize(sp: Int): SpannableBuilder {
        // With the true flag the size counts as density-independent, not as raw pixels.
        currentSpan().spans.add(AbsoluteSizeSpan(sp, true))
        return this
    }

    fun strikethrough(): SpannableBuilder {
        currentSpan().spans.add(StrikethroughSpan())
        return this
    }

    fun style(style: Int): SpannableBuilder {
        currentSpan().spans.add(StyleSpan(style))
        return this
    }

    /**
     * The number is appended as its own digits and the subscript span covers them. Example: after
     * "H", subscript(12) records the segment from 1 to 3. The parcel is recycled once the span has
     * been built.
     */
    fun subscript(sub: Int): SpannableBuilder {
        val subscriptParcel = Parcel.obtain()
        subscriptParcel.writeInt(sub)
        val subscriptSpan = SubscriptSpan(subscriptParcel)
        builder.append(sub.toString())
        spans.add(SpanInfo())
        val currentSpan = currentSpan()
        currentSpan.start = builder.length - sub.toString().length
        currentSpan.end = builder.length
        currentSpan.spans.add(subscriptSpan)
        subscriptParcel.recycle()

        return this;
    }

    fun superscript(sup: Int): SpannableBuilder {
        val superscriptParcel = Parcel.obtain()
        superscriptParcel.writeInt(sup)
        val superscriptSpan = SuperscriptSpan(superscriptParcel)
        builder.append(sup.toString())
        spans.add(SpanInfo())
        val currentSpan = currentSpan()
        currentSpan.start = builder.length - sup.toString().length
        currentSpan.end = builder.length
        currentSpan.spans.add(superscriptSpan)
        superscriptParcel.recycle()

        return this
    }

    /**
     * Holds the offsets into the builder (start inclusive, end exclusive) and the spans that
     * build() applies over that range.
     */
    class SpanInfo {
        var start = 0
        var end = 0
        var spans = mutableListOf<Any>()
    }

    class LinkSpan(
        private val isClickUnderLine: Boolean,
        private val textView: TextView,
        private val linkListener: (String) -> Unit,
        private val spannableBuilder: SpannableBuilder,
        private val spanInfo: SpanInfo
    ) : ClickableSpan() {

        /**
         * For a DeletableEditText, the listener fires only when the stored click point lies
         * horizontally between 0 and the text width of the tapped line. Example: with a line width
         * of 200px, a tap at x=250 falls in empty space to the right and is ignored.
         */
        override fun onClick(widget: View) {
            if (textView is DeletableEditText) {
                val locationManager = textView.clickPoint
                val layout = textView.layout
                if (layout != null) {
                    val lineClicked = layout.getLineForVertical(locationManager.y.toInt())
                    val rightWords = textView.layout.getLineWidth(lineClicked)

                    if (locationManager.x < rightWords && locationManager.x > 0) {
                        linkListener(
                            spannableBuilder.builder.subSequence(
                                spanInfo.start,
                                spanInfo.end
                            ).toString()
                        )
                    }
                }
            } else {
                linkListener(
                    spannableBuilder.builder.subSequence(
                        spanInfo.start,
                        spanInfo.end
                    ).toString()
                )
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The call to super turns on underline and the link colour. When isClickUnderLine is
            // false, only the underline and the background are cleared, so the link colour stays.
            if (!isClickUnderLine) {
                ds.isUnderlineText = false
                ds.bgColor = Color.TRANSPARENT;
            }
        }
    }

}
