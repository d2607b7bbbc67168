/*
 * Computes one path relative to a base after normalizing both, rejecting bases whose leading ..
 * segments the path does not share and trimming any trailing separator from the result. When the
 * base normalizes to empty and differs from the path, the normalized path is returned unchanged.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import java.nio.file.FileSystem;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class RelativePaths {

    @NonNull
    public static final RelativePaths INSTANCE = new RelativePaths();

    public static final Path EMPTY_PATH = Paths.get("");

    public static final Path PARENT_PATH = Paths.get("..");

    @NonNull
    public final Path relativize(@NonNull Path path, @NonNull Path base) {

        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(base, "base");

        Path basePathNormalized = base.normalize();
        Path pathNormalized = path.normalize();
        Path result = basePathNormalized.relativize(pathNormalized);

        // Walks leading names only while the base has ..; the path must have .. at the same index.
        // Base ../a with path ../b passes, base ../a with path b throws.
        int maxNameCount = Math.min(basePathNormalized.getNameCount(), pathNormalized.getNameCount());

        for (int i = 0; i < maxNameCount; i++) {
            if (Intrinsics.areEqual(basePathNormalized.getName(i), PARENT_PATH)) {
                if (Intrinsics.areEqual(pathNormalized.getName(i), PARENT_PATH)) {
                    continue;
                } else {
                    throw new IllegalArgumentException("Unable to compute relative path");
                }
            }

            // no more leading "..'s"
            break;
        }

        // an empty base keeps the normalized path unless both are equal
        if (Intrinsics.areEqual(pathNormalized, basePathNormalized) || !Intrinsics.areEqual(basePathNormalized, EMPTY_PATH)) {
            // Reached when the two are equal or the base is non-empty, so the relativized result
            // is used.
            String resultString = result.toString();
            String separator = result.getFileSystem().getSeparator();
            Intrinsics.checkNotNullExpressionValue(separator, "getSeparator(...)");

            // A trailing separator is cut off, so a result printed as a/ becomes a.
            if (resultString.endsWith(separator)) {
                FileSystem fileSystem = result.getFileSystem();
                // remove the separator
                resultString = resultString.substring(0, resultString.length() - result.getFileSystem().getSeparator().length());
                pathNormalized = fileSystem.getPath(resultString);
            } else {
                pathNormalized = result;
            }
        }

        return pathNormalized;
    }
}
