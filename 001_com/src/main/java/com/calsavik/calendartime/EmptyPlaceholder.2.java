package com.calsavik.calendartime;

/**
 * Declares no members and cannot be subclassed.
 */
public final class EmptyPlaceholder {
}
