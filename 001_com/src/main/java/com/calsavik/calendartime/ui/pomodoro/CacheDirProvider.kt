/*
 * Supplies the music dialog's cache directory on demand, or null while the dialog has no context.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.ui.pomodoro.PomodoroKeepTimeView.PomodoroMusicDialog
import java.io.File

/** 缓存目录获取。 */
class CacheDirProvider(private val dialog: PomodoroMusicDialog) : () -> File? {
    override fun invoke(): File? = dialog.context?.cacheDir
}
