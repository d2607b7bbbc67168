/*
 * Builds a borderless full-width EditText for a text block. After each edit, its watcher writes
 * the text back into the bound item's inputStr, so the diary data keeps the typed text without a
 * save step.
 */
package com.calsavik.calendartime

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

/** Text block of the diary editor: edits the block's inputStr in place. */
class DiaryTextCell(inflater: LayoutInflater, parent: ViewGroup, operate: DiaryOperate) : DiaryCell(inflater, parent, operate) {
    private lateinit var edit: EditText
    /**
     * This is the item the watcher writes to; it is null while bind fills the field.
     */
    private var item: DiaryItem? = null

    override fun createView(): View {
        edit = EditText(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            background = null
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { item?.data?.inputStr = s?.toString() }
            })
        }
        return edit
    }

    override fun bind(item: DiaryItem, position: Int, items: List<DiaryItem>) {
        // Clearing the item first keeps the watcher, which setText fires, from copying the new
        // item's text into the item this recycled row showed before.
        this.item = null
        edit.setText(item.data.inputStr ?: "")
        this.item = item
    }
}
