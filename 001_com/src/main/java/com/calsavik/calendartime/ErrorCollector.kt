package com.calsavik.calendartime

import java.nio.file.FileSystemException
import java.nio.file.Path

/**
 * Collects exceptions met while walking a file tree. All of them are counted, but at most
 * [maxErrors] of them are kept.
 */
class ErrorCollector(private val maxErrors: Int = 64) {
    var currentPath: Path? = null

    /**
     * Counts every exception passed in, including ones dropped once errors is full; e.g. with
     * maxErrors 64 and 70 failures, errorCount is 70 and errors holds the first 64.
     */
    var errorCount: Int = 0
        private set

    val errors: MutableList<Exception> = ArrayList()

    /** Add an exception. */
    fun addException(exception: Exception) {
        errorCount++
        if (errors.size < maxErrors) {
            // Wrap the exception together with the path at which it occurred.
            var out: Exception? = exception
            // With no current path the exception is stored unwrapped; otherwise the stored entry
            // carries the path and keeps the original as its cause.
            if (currentPath != null) {
                FileSystemHelper.prepare()
                out =
                    FileExceptionFactory.create(currentPath.toString()).initCause(exception) as FileSystemException
            }
            errors.add(out!!)
        }
    }

    /** Remember that in current path we traversed into an additional path component. */
    fun descend(name: Path) {
        // A null currentPath stays null, so descend and ascend do nothing until a root path is
        // set.
        currentPath = currentPath?.resolve(name)
    }

    /**
     * Remember that in the current path we went one level up; make sure that whatever path we
     * traversed sequentially last is consistent with what we since recorded.
     */
    fun ascend(name: Path) {
        // Throws IllegalArgumentException unless name is the last component of currentPath, so
        // every ascend must mirror the descend before it; while currentPath is null only a null
        // name passes.
        require(name == currentPath?.fileName)
        currentPath = currentPath?.parent
    }
}
