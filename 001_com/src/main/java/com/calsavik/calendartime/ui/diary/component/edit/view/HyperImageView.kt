package com.calsavik.calendartime.ui.diary.component.edit.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image block of a diary: remembers the path (local file, content uri or server url) it shows. */
class HyperImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var absolutePath: String? = null
}
