package com.calsavik.calendartime

import android.util.Base64
import java.io.File

/** Writes a Base64 image (a "data:image/...;base64," prefix is allowed) to a file. */
object Base64ImageWriter {
    @JvmStatic
    fun write(base64: String, path: String) {
        File(path).writeBytes(Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT))
    }
}
