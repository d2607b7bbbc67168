package com.calsavik.calendartime;

public class InvalidMessageException extends MessageException {
    /**
     * The message is passed unchanged to MessageException.
     */
    public InvalidMessageException(@NonNull2 String message) {
        super(message);
    }
}
