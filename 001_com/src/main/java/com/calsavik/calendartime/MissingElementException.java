/*
 * Unchecked exception that behaves as a NoSuchElementException carrying a message, which may be
 * null.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import java.util.NoSuchElementException;

public final class MissingElementException extends NoSuchElementException {
    public MissingElementException(@Nullable String message) {
        super(message);
    }
}
