package com.calsavik.calendartime

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.calsavik.calendartime.app.ZjzyApplication

/** Toasts shown near the top of the screen, just under an anchor view (a title bar, or the window's decor view). */
object ToastUtils {
    /** [duration] is Toast.LENGTH_SHORT / LENGTH_LONG, or a time in milliseconds (2 s or more shows long). */
    @JvmStatic @JvmOverloads
    fun showAnchoredToast(message: CharSequence?, anchor: View? = null, duration: Int = Toast.LENGTH_SHORT) {
        if (message.isNullOrEmpty()) return
        val length = if (duration == Toast.LENGTH_LONG || duration >= 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        val toast = Toast.makeText(anchor?.context?.applicationContext ?: ZjzyApplication.getContext(), message, length)
        val location = IntArray(2).also { anchor?.getLocationOnScreen(it) }
        val below = if (anchor == null || anchor.rootView === anchor) 0 else anchor.height
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, location[1] + below)
        toast.show()
    }

    /** A centred toast with [iconRes] above the message. */
    @JvmStatic fun showIconToast(message: CharSequence?, iconRes: Int, anchor: View, duration: Int) {
        val context = anchor.context
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER; setPadding(48, 32, 48, 32)
            background = GradientDrawable().apply { setColor(0xCC000000.toInt()); cornerRadius = 24f }
            addView(ImageView(context).apply { setImageResource(iconRes) })
            addView(TextView(context).apply { text = message; setTextColor(Color.WHITE) })
        }
        Toast(context.applicationContext).apply {
            @Suppress("DEPRECATION") view = box
            this.duration = if (duration == Toast.LENGTH_LONG || duration >= 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
