/*
 * Static helpers that build a FileTreeWalk for a file in a chosen direction. walkTopDown and
 * walkBottomUp fix the direction, and the four-argument form fills in a default.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public class FileWalkKt extends FileUtilsBase {
    @NonNull
    public static final FileTreeWalk walk(@NonNull File file, @NonNull FileWalkDirection direction) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(direction, "direction");
        return new FileTreeWalk(file, direction);
    }

    // Default-argument form: bit 0 of mask means the direction was omitted and TOP_DOWN is used
    public static FileTreeWalk walk(File file, FileWalkDirection direction, int mask, Object marker) {
        // marker is ignored. Mask 1 gives TOP_DOWN whatever direction holds, and mask 0 passes
        // direction through.
        return walk(file, (mask & 1) != 0 ? FileWalkDirection.TOP_DOWN : direction);
    }

    @NonNull
    public static final FileTreeWalk walkBottomUp(@NonNull File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        return walk(file, FileWalkDirection.BOTTOM_UP);
    }

    @NonNull
    public static final FileTreeWalk walkTopDown(@NonNull File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        return walk(file, FileWalkDirection.TOP_DOWN);
    }
}
