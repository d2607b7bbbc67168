package com.calsavik.calendartime

import java.util.concurrent.Future

/** The app's background executor for short jobs (reminder dialog, sync pushes), with a hop back to the main thread. */
object AppExecutorHolder {
    val executor = AppExecutor()

    class AppExecutor {
        fun execute(runnable: Runnable) { ThreadUtils.runInBackground(runnable) }
        fun submit(runnable: Runnable): Future<*> = ThreadUtils.runInBackground(runnable)
        fun runOnMain(runnable: Runnable) = ThreadUtils.runOnUiThread(runnable)
    }
}
