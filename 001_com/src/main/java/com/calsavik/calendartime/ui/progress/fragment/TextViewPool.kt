/*
 * Keeps one shared list of TextViews for reuse: obtain takes the oldest pooled view or inflates a
 * new one, recycle appends a view, and clearPool empties the list.
 */
package com.calsavik.calendartime.ui.progress.fragment

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.calsavik.calendartime.R

class TextViewPool  {

    companion object TextViewPoolCompanion {
        val viewPool = mutableListOf<TextView>()

        fun obtain(context: Context): TextView {
            val textView: TextView
            if (viewPool.isNotEmpty()) {
                textView = viewPool.removeAt(0)
            } else {
                // Inflated with a null parent, so the caller attaches it and must remove a view
                // from its parent before reusing it.
                textView = LayoutInflater.from(context).inflate(R.layout.layout_item_textview, null) as TextView
            }
            return textView
        }

        fun recycle(textView: TextView) {
            viewPool.add(textView)
        }

        fun clearPool() {
            viewPool.clear()
        }
    }
}
