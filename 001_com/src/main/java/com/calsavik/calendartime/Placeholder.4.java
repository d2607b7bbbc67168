package com.calsavik.calendartime;

/**
 * Final and empty: no fields or methods, only the implicit constructor.
 */
public final class Placeholder {
}
