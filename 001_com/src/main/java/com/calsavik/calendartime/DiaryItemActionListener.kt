package com.calsavik.calendartime

/** What a diary list row asks its page: whether rows can be swiped to delete, and open, delete or swipe-closed on a row. */
interface DiaryItemActionListener {
    fun isSwipeEnabled(): Boolean
    fun onItemClick(item: DiaryListItem)
    fun onDeleteItem(item: DiaryListItem)
    fun onCloseSwipe(item: DiaryListItem)
}
