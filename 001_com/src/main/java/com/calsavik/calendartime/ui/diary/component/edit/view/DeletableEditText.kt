package com.calsavik.calendartime.ui.diary.component.edit.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * The editor's text field: remembers where it was last touched (clickPoint, in view coordinates),
 * so a click span can tell a tap on its text from a tap in the blank rest of the line.
 */
open class DeletableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    val clickPoint = PointF()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
            clickPoint.set(event.x - totalPaddingLeft + scrollX, event.y - totalPaddingTop + scrollY)
        }
        return super.onTouchEvent(event)
    }
}
