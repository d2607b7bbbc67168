/*
 * Handles each upload result in a sequential batch. A success records a media model in both the
 * fragment's list and the batch list, and either outcome advances the shared counter and calls
 * continueUpload.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.OssUtil
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import kotlin.jvm.internal.Ref

/**
 * 图片批量处理回调
 */
class PicUploadCallback(
    private val fragment: EnterScheduleFragment,
    private val mediaList: MutableList<ScheduleMediaModel>,
    private val doneCount: Ref.IntRef,
    private val paths: List<String>
) : OssUtil.UploadListener {

    override fun complate(picPath: String) {
        fragment.mediaList.add(fragment.createMediaModel(picPath))
        mediaList.add(fragment.createMediaModel(picPath))
        doneCount.element++
        EnterScheduleFragment.continueUpload(paths, doneCount, fragment, mediaList)
    }

    override fun failed(string: String) {
        // A failed upload still counts, so the batch moves on without adding that media.
        doneCount.element++
        EnterScheduleFragment.continueUpload(paths, doneCount, fragment, mediaList)
    }
}
