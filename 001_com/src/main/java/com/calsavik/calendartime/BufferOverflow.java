/*
 * Three choices for what a full buffer does with a new value.
 */
package com.calsavik.calendartime;

public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
