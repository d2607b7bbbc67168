package com.calsavik.calendartime;

/**
 * Empty class with no members.
 * Final and empty: no fields or methods, only the implicit constructor.
 */
public final class Stub {
}
