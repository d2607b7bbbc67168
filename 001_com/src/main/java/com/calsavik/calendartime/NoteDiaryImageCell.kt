/*
 * Builds the diary list's loading row in code, with no layout file: a full-width frame around one
 * centred spinner, and nothing to bind.
 */
package com.calsavik.calendartime

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** Diary list row shown while the diaries load (DiaryListItem type 1): a spinner, nothing to bind. */
class NoteDiaryImageCell(inflater: LayoutInflater, parent: ViewGroup, operate: DiaryItemActionListener) : NoteDiaryCell(inflater, parent, operate) {
    override fun createView(): View = FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 24 dp of vertical padding converted to whole pixels, so at density 2.75 it is 66 px.
        val pad = (24 * resources.displayMetrics.density).toInt()
        setPadding(0, pad, 0, pad)
        addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Empty because the spinner shows no data.
     */
    override fun bind(model: DiaryListItem, position: Int, data: List<DiaryListItem>) {}
}
