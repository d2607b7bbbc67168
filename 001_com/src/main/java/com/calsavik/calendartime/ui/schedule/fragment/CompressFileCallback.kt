/*
 * Handles the result of processing one file: a produced file sets progress to 1 and is saved as
 * the schedule's only media path.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.FileProcessor
import com.calsavik.calendartime.ProgressHelper
import com.calsavik.calendartime.utils.LoadingHelper
import java.io.File

/**
 * 单个文件处理回调
 */
class CompressFileCallback(
    private val fragment: EnterScheduleFragment
) : FileProcessor.FileResultCallback() {

    override fun onFileReady(file: File?) {
        if (file != null) {
            ProgressHelper.setProgress(1)
            fragment.saveWithMediaPaths(mutableListOf(file.absolutePath))
        } else {
            // A null file goes down the error path with no cause, so the loading state is still
            // reset.
            onError(null)
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        LoadingHelper.reset()
    }
}
