/*
 * Runs the fragment's imageToBase64 on the image path on the IO dispatcher and returns an empty
 * string for null.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 识别图片中的文字。
 *
 * @return 识别出的文本
 */
suspend fun ocrTextCoroutine(
    fragment: AiScheduleResultFragment,
    imagePath: String
): String = withContext(Dispatchers.IO) {
    fragment.imageToBase64(imagePath) ?: ""
}
