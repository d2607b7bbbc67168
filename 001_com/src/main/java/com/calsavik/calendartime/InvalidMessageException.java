/*
 * Signals an invalid message, passing a non-null text to MessageException.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;

public class InvalidMessageException extends MessageException {
    public InvalidMessageException(@NonNull String message) {
        super(message);
    }
}
