package com.calsavik.calendartime;

import java.util.NoSuchElementException;

/**
 * Unchecked; callers catching NoSuchElementException also catch this type.
 */
public final class MissingElementException extends NoSuchElementException {
    public MissingElementException(@Nullable2 String message) {
        super(message);
    }
}
