package com.calsavik.calendartime.ui.diary.component.edit.view

import android.content.Context
import android.util.AttributeSet
import com.calsavik.calendartime.ImageLoader

/**
 * The diary's rich content shown read-only (diary preview): text blocks cannot be edited, images have no delete
 * button and are loaded by the loader the preview registers with ImageLoader.
 */
class HyperTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HyperTextEditor(context, attrs) {
    override val editable = false

    /** Removes the text and image blocks only: views the page put above them (the diary's title) stay. */
    override fun clearContent() {
        for (i in viewContent.childCount - 1 downTo 0) {
            if (viewContent.getChildAt(i).tag != null) viewContent.removeViewAt(i)
        }
    }

    override fun addImage(index: Int, path: String?): HyperImageView {
        val image = super.addImage(index, path)
        ImageLoader.diaryImageLoader?.invoke(path, image, index)
        return image
    }
}
