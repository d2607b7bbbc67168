/*
 * Signals a serial format error for a field index with no known field, either built from the index
 * or from a ready message.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;

@ApiMarker
public final class UnknownFieldIndexException extends SerialFormatException {
    public UnknownFieldIndexException(int index) {
        // For example, index 7 gives the message "An unknown field for index 7".
        this(RuntimeHelpers.concat("An unknown field for index ", Integer.valueOf(index)));
    }

    public UnknownFieldIndexException(@Nullable String message) {
        super(message);
    }
}
