package com.calsavik.calendartime.excel

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Zips the files of a folder for upload. */
object ZipUtil {
    /** Writes every file under [srcFolder] into [zipFolder][zipName].zip; false when it fails. */
    fun zipFolder(srcFolder: String, zipFolder: String, zipName: String): Boolean = try {
        val src = File(srcFolder)
        File(zipFolder).mkdirs()
        ZipOutputStream(FileOutputStream(File(zipFolder, "$zipName.zip"))).use { zos ->
            src.walkTopDown().filter { it.isFile }.forEach { f ->
                zos.putNextEntry(ZipEntry(f.relativeTo(src).path))
                f.inputStream().use { it.copyTo(zos) }
                zos.closeEntry()
            }
        }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
