package com.calsavik.calendartime

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Runs app work on the main thread (posted) or on background threads. */
object ThreadUtils {
    @JvmStatic val mainHandler = Handler(Looper.getMainLooper())
    private val pool = Executors.newCachedThreadPool { Thread(it, "app-bg").apply { isDaemon = true } }
    private val serial = Executors.newSingleThreadExecutor { Thread(it, "app-serial").apply { isDaemon = true } }

    @JvmStatic fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()
    @JvmStatic fun runOnUiThread(runnable: Runnable) { mainHandler.post(runnable) }
    @JvmStatic fun postDelayed(runnable: Runnable, delayMillis: Long) { mainHandler.postDelayed(runnable, delayMillis) }
    /** Runs [runnable] on a background thread; the Future lets callers check or cancel it. Failures are logged. */
    @JvmStatic fun runInBackground(runnable: Runnable): Future<*> =
        pool.submit { try { runnable.run() } catch (e: Throwable) { Log.e("ThreadUtils", "background task failed", e); throw e } }
    /** Background work that must run one task at a time, in order. */
    @JvmStatic fun runSerial(runnable: Runnable) = serial.execute(runnable)
}
