/*
 * Builds a java.nio.file.FileSystemLoopException for the given path and returns it without
 * throwing it.
 */
package com.calsavik.calendartime;

import java.nio.file.FileSystemLoopException;

public final class ExceptionFactory {
    public static FileSystemLoopException createFileSystemLoopException(String path) {
        return new FileSystemLoopException(path);
    }
}
