package com.calsavik.calendartime

import com.calsavik.calendartime.ui.diary.model.DiaryContentModel

/** One row of the diary lists: itemType 1 top, 2 diary, 3 month header (title), 4 bottom. */
data class DiaryListItem(val itemType: Int, val diary: DiaryContentModel? = null, val title: String? = null)
