/*
 * Collects the paths of files processed in a batch and saves them once every URI has been counted.
 * The counter and the URI list are shared by reference with the caller.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.net.Uri
import com.calsavik.calendartime.FileProcessor
import com.calsavik.calendartime.ProgressHelper
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 文件批量回调
 */
class FileBatchCallback(
    private val paths: MutableList<String>,
    private val doneCount: Ref.IntRef,
    private val uris: Ref.ObjectRef<List<Uri>>,
    private val fragment: EnterScheduleFragment
) : FileProcessor.FileResultCallback() {

    override fun onFileReady(file: File?) {
        file?.let { paths.add(it.absolutePath) }
    }

    override fun onProgress(progress: Int) {
        // Each progress call counts one item; with three URIs, the third call sets progress to 3
        // and saves the collected paths.
        doneCount.element++
        if (doneCount.element == uris.element.size) {
            ProgressHelper.setProgress(doneCount.element)
            fragment.saveWithMediaPaths(paths)
        }
    }
}
