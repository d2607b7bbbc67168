package com.calsavik.calendartime

/** What TargetItemTouchHelper asks of a list that rows can be dragged in. */
interface ItemTouchAdapter {
    /** A dragged row passes another; true if the two swapped. */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /** After a move was drawn. */
    fun onItemMoved(fromPosition: Int, toPosition: Int) {}

    /** Drag started or ended (ItemTouchHelper action state) on a row; false keeps the selection unchanged. */
    fun onItemStateChanged(actionState: Int, position: Int): Boolean

    fun canDropOver(fromPosition: Int, toPosition: Int): Boolean
}
