package com.calsavik.calendartime;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;

public final class FileIdentityUtils {

    public static final boolean hasCycle(PathNode node) {
        return hasSameAncestor(node);
    }

    public static final Object getFileKey(Path path, LinkOption[] options) {
        return fileKey(path, options);
    }

    /**
     * Returns true if any parent shares the same file-key (e.g., a symlink directory).
     * Prefer fileKey when available; fall back to {@link Files#isSameFile} otherwise.
     */
    public static final boolean hasSameAncestor(PathNode node) {
        // Walks every ancestor up to the root. A match at any level counts as a cycle, such as a
        // symlink pointing back to a parent directory.
        for (PathNode parent = node.getParent(); parent != null; parent = parent.getParent()) {
            // Keys are compared only when both exist. Otherwise the file system checks path
            // identity.
            if (parent.getKey() != null && node.getKey() != null) {
                if (Intrinsics.areEqual(parent.getKey(), node.getKey())) {
                    return true;
                }
            } else {
                // Fallback when a file key is missing.
                try {
                    // Errors are skipped, so one unreadable ancestor does not stop the walk.
                    if (Files.isSameFile(parent.getPath(), node.getPath())) {
                        return true;
                    }
                } catch (IOException | SecurityException e) {
                    // ignore and continue up the chain
                }
            }
        }
        return false;
    }

    /**
     * Extract a file-key for the path (OS file identity); null on failure.
     */
    public static final Object fileKey(Path path, LinkOption[] options) {
        // Any failure, including a missing file, returns null.
        Object key = null;
        try {
            LinkOption[] optionsCopy = Arrays.copyOf(options, options.length);
            BasicFileAttributes attributes = Files.readAttributes(path, BasicFileAttributes.class,
                    Arrays.copyOf(optionsCopy, optionsCopy.length));
            // fileKey is null on file systems without one, which sends hasSameAncestor to the
            // isSameFile check.
            key = attributes.fileKey();
        } catch (Throwable e) {
        }
        return key;
    }
}
