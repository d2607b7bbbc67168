package com.calsavik.calendartime;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Static helpers that wrap a File in a FileTreeWalk with a given direction. Null arguments fail at
 * the checks before any walk object is made.
 */
public class FileWalkKt extends FileUtilsBase {
    @NonNull2
    public static final FileTreeWalk walk(@NonNull2 File file, @NonNull2 FileWalkDirection direction) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(direction, "direction");
        return new FileTreeWalk(file, direction);
    }

    // Default-argument form: bit 0 of mask means the direction was omitted and TOP_DOWN is used
    public static FileTreeWalk walk(File file, FileWalkDirection direction, int mask, Object marker) {
        return walk(file, (mask & 1) != 0 ? FileWalkDirection.TOP_DOWN : direction);
    }

    /**
     * Shorthand for walk with BOTTOM_UP. walkTopDown below is the same with TOP_DOWN.
     */
    @NonNull2
    public static final FileTreeWalk walkBottomUp(@NonNull2 File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        return walk(file, FileWalkDirection.BOTTOM_UP);
    }

    @NonNull2
    public static final FileTreeWalk walkTopDown(@NonNull2 File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        return walk(file, FileWalkDirection.TOP_DOWN);
    }
}
