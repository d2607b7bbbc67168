package com.calsavik.calendartime

import com.calsavik.calendartime.ui.diary.model.DiaryContentModel

/** The diary shown in the preview, kept across an edit: [updateStore] tells the preview to show it again on return. */
class ModelStore private constructor() {
    lateinit var diaryContentData: DiaryContentModel
    var updateStore = false

    companion object {
        private val instance = ModelStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
