package com.calsavik.calendartime

import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream

/** Stream helpers. */
object StreamUtils {
    /**
     * Copies [input] to [output] in 8 KB blocks; after each block [progress] gets the share copied so
     * far (0..1), or null when the input did not tell its size. Streams are left open.
     */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream, progress: (Float?) -> Unit) {
        val total = if (input is FileInputStream || input is ByteArrayInputStream) input.available().toLong() else 0L
        val buffer = ByteArray(8192)
        var done = 0L
        while (true) {
            val n = input.read(buffer)
            if (n < 0) break
            output.write(buffer, 0, n)
            done += n
            progress(if (total > 0) done.toFloat() / total else null)
        }
    }
}
