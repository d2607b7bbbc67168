package com.calsavik.calendartime

import java.util.concurrent.Future

/** Runs page work: post/postDelayed on the main thread, submit on a background thread (the Future lets a page cancel a stale load). */
object MainThreadPoster {
    @JvmStatic fun post(runnable: Runnable) = ThreadUtils.runOnUiThread(runnable)
    @JvmStatic fun postDelayed(runnable: Runnable, delayMillis: Long) = ThreadUtils.postDelayed(runnable, delayMillis)
    @JvmStatic fun submit(runnable: Runnable): Future<*> = ThreadUtils.runInBackground(runnable)
}
