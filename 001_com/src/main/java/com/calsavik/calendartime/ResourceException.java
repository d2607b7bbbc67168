/*
 * Checked exception for resource failures, built from a message and optionally an underlying cause
 * that is kept for chaining.
 */
package com.calsavik.calendartime;

public class ResourceException extends Exception {
    private static final long serialVersionUID = 1L;

    public ResourceException(String message) {
        super(message);
    }

    public ResourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
