package com.calsavik.calendartime

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Copies picked or photographed pictures (content or file uris) into the app's files, off the main thread;
 * each result comes back on the main thread: the file (null when it could not be read), then the count handled so far.
 */
object FileProcessor {

    abstract class FileResultCallback {
        open fun onFileReady(file: File?) {}
        open fun onProgress(progress: Int) {}
        open fun onError(e: Throwable?) {
            e?.printStackTrace()
        }
    }

    @JvmStatic
    fun process(context: Context, uri: Uri, callback: FileResultCallback) = processAll(context, listOf(uri), callback)

    @JvmStatic
    fun processAll(context: Context, uris: List<Uri>, callback: FileResultCallback) {
        val app = context.applicationContext
        ThreadUtils.runInBackground {
            uris.forEachIndexed { i, uri ->
                val file = try {
                    copy(app, uri, i)
                } catch (e: Exception) {
                    ThreadUtils.runOnUiThread { callback.onError(e) }
                    null
                }
                ThreadUtils.runOnUiThread {
                    if (file != null) callback.onFileReady(file)
                    callback.onProgress(i + 1)
                }
            }
        }
    }

    private fun copy(context: Context, uri: Uri, index: Int): File {
        val dir = File(context.filesDir, "schedule_media").apply { mkdirs() }
        val out = File(dir, "img_${System.currentTimeMillis()}_$index.jpg")
        context.contentResolver.openInputStream(uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
        return out
    }
}
