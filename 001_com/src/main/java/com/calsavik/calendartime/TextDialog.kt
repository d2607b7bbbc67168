/*
 * Builds its layout in code on create: a padded vertical column with the text, then one tappable
 * label per widget size. A tap reports that label's provider class to the listener, if one is set,
 * and dismisses the dialog.
 */
package com.calsavik.calendartime

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.desktop_widget.LastDay42Widget
import com.calsavik.calendartime.desktop_widget.LastDay44Widget
import com.calsavik.calendartime.desktop_widget.LastDayWidget

/** Shows an anniversary's [text] and lets the user pick the widget size to put on the desktop; the listener gets the widget provider class. */
class TextDialog(context: Context, private val text: String) : Dialog(context) {
    interface OnWidgetTypePicked { fun onWidgetTypePicked(type: Class<*>) }

    private var listener: OnWidgetTypePicked? = null

    fun setOnWidgetTypePickedListener(l: OnWidgetTypePicked) { listener = l }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 16dp in pixels, e.g. 40 px at density 2.5.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        root.addView(TextView(context).apply { text = this@TextDialog.text; textSize = 18f })
        // The order of this list is the order of the labels on screen.
        listOf("2×2" to LastDayWidget::class.java, "4×2" to LastDay42Widget::class.java, "4×4" to LastDay44Widget::class.java).forEach { (label, cls) ->
            root.addView(TextView(context).apply {
                text = label; textSize = 16f; setPadding(0, pad, 0, 0)
                // The listener is read at tap time, so it may be set after the dialog is shown;
                // without one the tap only dismisses.
                setOnClickListener { listener?.onWidgetTypePicked(cls); dismiss() }
            })
        }
        setContentView(root)
    }
}
