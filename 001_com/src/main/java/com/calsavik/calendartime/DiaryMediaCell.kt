/*
 * Builds a plain full-width ImageView for a picture block and, on each bind, loads the block's
 * imagePath into it with Glide.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Picture block of the diary editor: shows the block's imagePath. */
class DiaryMediaCell(inflater: LayoutInflater, parent: ViewGroup, operate: DiaryOperate) : DiaryCell(inflater, parent, operate) {
    private lateinit var image: ImageView

    override fun createView(): View {
        image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // adjustViewBounds with a WRAP_CONTENT height lets the view follow the picture's
            // aspect ratio.
            adjustViewBounds = true
        }
        return image
    }

    override fun bind(item: DiaryItem, position: Int, items: List<DiaryItem>) {
        // The same fail picture shows while loading and when the path cannot be loaded.
        Glide.with(image).load(item.data.imagePath).placeholder(R.drawable.img_load_fail1).error(R.drawable.img_load_fail1).into(image)
    }
}
