package com.calsavik.calendartime;

/**
 * Declares no fields or methods; it exists only as a named type.
 */
public final class EmptyStub {
}
