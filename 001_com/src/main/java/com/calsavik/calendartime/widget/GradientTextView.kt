package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.R

/** TextView whose text is painted with a left-to-right gradient from the theme colour to the VIP gold. */
class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f,
            ColorUtils.getColor(context, R.color.a1_theme_main), 0xFFE8B25C.toInt(), Shader.TileMode.CLAMP)
    }
}
