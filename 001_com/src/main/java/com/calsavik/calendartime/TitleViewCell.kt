/*
 * A note-list cell that inflates a title layout once in createView and keeps its text view. On
 * each bind it writes the item's title, or empty text when the title is null.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** A group title row of the note lists: shows NoteItem.title. */
class TitleViewCell(inflater: LayoutInflater, parent: ViewGroup, operate: ItemRemoveListener) : ViewCell(inflater, parent, operate) {
    private lateinit var titleView: TextView

    override fun createView(): View {
        val root = getInflater().inflate(R.layout.cell_view_note_birthday_title, getParent(), false)
        // bindItem relies on this assignment having run, since reading the lateinit field earlier
        // throws.
        titleView = root.findViewById(R.id.tv_title)
        return root
    }

    override fun bindItem(model: NoteItem, position: Int, data: List<NoteItem>) {
        titleView.text = model.title.orEmpty()
    }
}
