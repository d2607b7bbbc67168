/*
 * Image view that passes its selected state to one optional callback each time its drawable state
 * is refreshed.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SelectableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private var selectionListener: ((Boolean) -> Unit)? = null

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Runs on every drawable state change, such as pressed or focused, so the callback can
        // receive the same value several times in a row.
        selectionListener?.invoke(isSelected)
    }

    fun setOnSelectedChangeListener(listener: ((Boolean) -> Unit)?) {
        selectionListener = listener
    }
}
